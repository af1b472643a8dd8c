/* Stand-in for the Baidu Map SDK's MapStatusUpdate (not served by any registry reachable here): a
 * change of map status handed to BaiduMap.animateMapStatus. */
package com.baidu.mapapi.map;

/**
 * 地图状态更新：要切换到的 MapStatus。
 */
public final class MapStatusUpdate {
    final MapStatus mStatus;

    MapStatusUpdate(MapStatus status) {
        mStatus = status;
    }
}
