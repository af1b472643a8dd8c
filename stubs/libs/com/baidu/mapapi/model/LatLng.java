/* Stand-in for the Baidu Map SDK's LatLng (not served by any registry reachable here): a plain
 * latitude/longitude pair. */
package com.baidu.mapapi.model;

/**
 * 地理坐标点（纬度、经度）。
 */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
