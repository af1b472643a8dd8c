/* Stand-in for the Baidu Location SDK's BDLocation (not served by any registry reachable here): one
 * position fix reported by LocationClient. */
package com.baidu.location;

/**
 * 定位结果：纬度、经度、精度半径（米）和结果类型。
 */
public class BDLocation {
    /**
     * Result types: a fix from GPS, the network or the offline cache, or no fix at all.
     */
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private final double mLatitude;
    private final double mLongitude;
    private final float mRadius;
    private final int mLocType;

    /**
     * Only code in this package can build a fix here, while the real BDLocation has a public
     * constructor and setters.
     */
    BDLocation(double latitude, double longitude, float radius, int locType) {
        mLatitude = latitude;
        mLongitude = longitude;
        mRadius = radius;
        mLocType = locType;
    }

    public int getLocType() {
        return mLocType;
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
