/* Stand-in for the Baidu Map SDK's MapStatus (not served by any registry reachable here): the
 * centre and zoom the app asks the map to show. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * 地图状态：中心点和缩放级别。
 */
public final class MapStatus {
    final LatLng mTarget;
    final float mZoom;

    MapStatus(LatLng target, float zoom) {
        mTarget = target;
        mZoom = zoom;
    }

    /**
     * 地图状态构造器。
     */
    public static final class Builder {
        private LatLng mTarget;
        private float mZoom;

        public Builder target(LatLng target) {
            mTarget = target;
            return this;
        }

        public Builder zoom(float zoom) {
            mZoom = zoom;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(mTarget, mZoom);
        }
    }
}
