/* Stand-in for the Baidu Map SDK's MapStatusUpdateFactory (not served by any registry reachable
 * here): wraps a MapStatus into an update. */
package com.baidu.mapapi.map;

/**
 * 地图状态更新工厂。
 */
public final class MapStatusUpdateFactory {

    /**
     * An update that moves the map to the given status.
     */
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
