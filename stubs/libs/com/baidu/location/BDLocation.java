/* Stand-in for the Baidu Location SDK's BDLocation (not served by any registry reachable here): one
 * position fix reported by LocationClient. */
package com.baidu.location;

/**
 * 定位结果：纬度、经度和精度半径（米）。
 */
public class BDLocation {
    private final double mLatitude;
    private final double mLongitude;
    private final float mRadius;

    BDLocation(double latitude, double longitude, float radius) {
        mLatitude = latitude;
        mLongitude = longitude;
        mRadius = radius;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public float getRadius() {
        return mRadius;
    }
}
