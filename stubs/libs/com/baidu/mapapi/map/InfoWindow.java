/* Stand-in for the Baidu Map SDK's InfoWindow (not served by any registry reachable here): a view
 * the app shows on the map at a point. */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

/**
 * 信息窗：要显示的 View、位置和 y 方向偏移。
 */
public class InfoWindow {
    final View mView;
    final LatLng mPosition;
    final int mYOffset;

    public InfoWindow(View view, LatLng position, int yOffset) {
        mView = view;
        mPosition = position;
        mYOffset = yOffset;
    }
}
