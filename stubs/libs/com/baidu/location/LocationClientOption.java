/* Stand-in for the Baidu Location SDK's LocationClientOption (not served by any registry reachable
 * here): keeps the location settings the app makes. */
package com.baidu.location;

/**
 * 定位参数：保存 app 设置的各项值。
 */
public class LocationClientOption {
    LocationMode mLocationMode;
    String mCoorType;
    int mScanSpan;
    boolean mDisableCache;
    boolean mIsNeedAddress;
    boolean mOpenGps;
    boolean mLocationNotify;
    boolean mIsNeedLocationDescribe;
    boolean mIsNeedLocationPoiList;
    boolean mIgnoreKillProcess;
    boolean mIgnoreCacheException;
    boolean mEnableSimulateGps;

    public void setLocationMode(LocationMode mode) {
        mLocationMode = mode;
    }

    /**
     * Coordinate system of the fixes, e.g. "bd09ll".
     */
    public void setCoorType(String coorType) {
        mCoorType = coorType;
    }

    /**
     * Interval between fixes in ms; 0 means a single fix.
     */
    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }

    public void disableCache(boolean disableCache) {
        mDisableCache = disableCache;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        mIsNeedAddress = isNeedAddress;
    }

    public void setOpenGps(boolean openGps) {
        mOpenGps = openGps;
    }

    public void setLocationNotify(boolean locationNotify) {
        mLocationNotify = locationNotify;
    }

    public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
        mIsNeedLocationDescribe = isNeedLocationDescribe;
    }

    public void setIsNeedLocationPoiList(boolean isNeedLocationPoiList) {
        mIsNeedLocationPoiList = isNeedLocationPoiList;
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
        mIgnoreKillProcess = ignoreKillProcess;
    }

    /**
     * Spelled with a capital S, as the app calls it.
     */
    public void SetIgnoreCacheException(boolean ignoreCacheException) {
        mIgnoreCacheException = ignoreCacheException;
    }

    public void setEnableSimulateGps(boolean enableSimulateGps) {
        mEnableSimulateGps = enableSimulateGps;
    }

    /**
     * 定位模式。
     */
    public enum LocationMode {
        /**
         * 高精度模式（拼写与 app 调用一致）
         */
        Hight_Accuracy
    }
}
