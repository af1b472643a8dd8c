/* Stand-in for the Baidu Map SDK's BaiduMap (not served by any registry reachable here): it keeps
 * what the app puts on the map (my-location flag and data, map status, markers, the info window).
 * Each marker becomes a small clickable icon in the MapView that reports to the marker click
 * listener; the info window's own view is added to the MapView. */
package com.baidu.mapapi.map;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图对象：保存定位数据、地图状态、覆盖物和信息窗。
 */
public class BaiduMap {
    private final MapView mMapView;
    private final List<Overlay> mOverlays = new ArrayList<>();
    private final List<View> mMarkerViews = new ArrayList<>();
    private boolean mMyLocationEnabled;
    private MyLocationData mMyLocationData;
    private MapStatus mMapStatus;
    private InfoWindow mInfoWindow;
    private OnMarkerClickListener mMarkerClickListener;

    BaiduMap(MapView mapView) {
        mMapView = mapView;
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        mMyLocationData = data;
    }

    /**
     * Moves the map to the update's status at once.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        // The status is only recorded and nothing moves, while the Baidu SDK's BaiduMap animates
        // the map to this centre and zoom.
        mMapStatus = update.mStatus;
    }

    /**
     * Adds a marker and shows its icon as a clickable view in the MapView.
     */
    public Overlay addOverlay(OverlayOptions options) {
        MarkerOptions markerOptions = (MarkerOptions) options;
        final Marker marker = new Marker(markerOptions.mPosition, markerOptions.mIcon);
        mOverlays.add(marker);

        ImageView icon = new ImageView(mMapView.getContext());
        if (marker.mIcon != null) {
            icon.setImageResource(marker.mIcon.mResId);
        }
        icon.setOnClickListener(v -> {
            if (mMarkerClickListener != null) {
                mMarkerClickListener.onMarkerClick(marker);
            }
        });
        mMarkerViews.add(icon);
        // Every icon sits at the MapView's top-left corner whatever the marker's position, unlike
        // the Baidu SDK, which draws each marker at its LatLng.
        mMapView.addView(icon, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return marker;
    }

    /**
     * Shows the info window's view in the MapView, replacing any earlier info window.
     */
    public void showInfoWindow(InfoWindow infoWindow) {
        hideInfoWindow();
        mInfoWindow = infoWindow;
        // The view is centred in the MapView, and the window's position and y offset are ignored,
        // where the Baidu SDK uses them to place the window.
        mMapView.addView(infoWindow.mView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Removes all markers and the info window.
     */
    public void clear() {
        for (View view : mMarkerViews) {
            mMapView.removeView(view);
        }
        mMarkerViews.clear();
        mOverlays.clear();
        hideInfoWindow();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListener = listener;
    }

    private void hideInfoWindow() {
        if (mInfoWindow != null) {
            mMapView.removeView(mInfoWindow.mView);
            mInfoWindow = null;
        }
    }

    /**
     * 标注点击回调。
     */
    public interface OnMarkerClickListener {
        /**
         * @return true when the click was handled
         */
        boolean onMarkerClick(Marker marker);
    }
}
