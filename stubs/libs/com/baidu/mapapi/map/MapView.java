/* Stand-in for the Baidu Map SDK's MapView (not served by any registry reachable here): a plain
 * FrameLayout that draws no map; it holds the views of the markers and the info window that the
 * app puts on its BaiduMap. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 地图控件：不绘制地图，只承载标注和信息窗的 View。
 */
public class MapView extends FrameLayout {
    private final BaiduMap mMap;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMap = new BaiduMap(this);
    }

    /**
     * The map shown by this view; always the same object.
     */
    public BaiduMap getMap() {
        return mMap;
    }

    /**
     * Nothing is drawn from map data, so there is nothing to resume.
     */
    public void onResume() {
    }

    /**
     * Nothing is drawn from map data, so there is nothing to pause.
     */
    public void onPause() {
    }

    /**
     * Takes everything off the map.
     */
    public void onDestroy() {
        // Only the marker and info-window views are removed; the Baidu SDK's MapView.onDestroy
        // also releases the map itself.
        mMap.clear();
    }
}
