/* Stand-in for the Baidu Map SDK's BitmapDescriptorFactory (not served by any registry reachable
 * here): builds marker icons from drawable resources. */
package com.baidu.mapapi.map;

/**
 * 图标工厂。
 */
public class BitmapDescriptorFactory {

    /**
     * An icon showing the given drawable or mipmap resource.
     */
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
