/* Stand-in for the Baidu Map SDK's Overlay (not served by any registry reachable here): something
 * put on the map, carrying the app's extra info. */
package com.baidu.mapapi.map;

import android.os.Bundle;

/**
 * 地图覆盖物，可携带额外信息。
 */
public class Overlay {
    private Bundle mExtraInfo;

    Overlay() {
    }

    public void setExtraInfo(Bundle extraInfo) {
        mExtraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return mExtraInfo;
    }
}
