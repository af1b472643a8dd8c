/* Stand-in for the Baidu Map SDK's Marker (not served by any registry reachable here): a marker
 * added through BaiduMap.addOverlay, keeping its position and icon. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * 地图标注。
 */
public final class Marker extends Overlay {
    final LatLng mPosition;
    final BitmapDescriptor mIcon;

    Marker(LatLng position, BitmapDescriptor icon) {
        mPosition = position;
        mIcon = icon;
    }
}
