/* Stand-in for the Baidu Location SDK's BDLocationListener (not served by any registry reachable
 * here): receives the fixes of a LocationClient. */
package com.baidu.location;

/**
 * 定位结果回调，在主线程调用。
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);

    /**
     * Reports the kind of hotspot the device is connected to; the stand-in never calls it.
     */
    void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState);
}
