/* Stand-in for the Baidu Map SDK's MyLocationData (not served by any registry reachable here): the
 * user's position the map is told about. */
package com.baidu.mapapi.map;

/**
 * 定位数据：精度、方向、纬度、经度。
 */
public class MyLocationData {
    final float mAccuracy;
    final float mDirection;
    final double mLatitude;
    final double mLongitude;

    MyLocationData(Builder builder) {
        mAccuracy = builder.mAccuracy;
        mDirection = builder.mDirection;
        mLatitude = builder.mLatitude;
        mLongitude = builder.mLongitude;
    }

    /**
     * 定位数据构造器。
     */
    public static class Builder {
        private float mAccuracy;
        private float mDirection;
        private double mLatitude;
        private double mLongitude;

        public Builder accuracy(float accuracy) {
            mAccuracy = accuracy;
            return this;
        }

        public Builder direction(float direction) {
            mDirection = direction;
            return this;
        }

        public Builder latitude(double latitude) {
            mLatitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            mLongitude = longitude;
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData(this);
        }
    }
}
