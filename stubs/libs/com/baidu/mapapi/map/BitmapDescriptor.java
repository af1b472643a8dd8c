/* Stand-in for the Baidu Map SDK's BitmapDescriptor (not served by any registry reachable here):
 * it names the drawable resource of a marker icon. */
package com.baidu.mapapi.map;

/**
 * 覆盖物图标：保存图标的资源 id。
 */
public class BitmapDescriptor {
    final int mResId;

    BitmapDescriptor(int resId) {
        mResId = resId;
    }
}
