// Stand-in for the Baidu map SDK (com.baidu.mapapi.*, a renderer, not rebuilt): a change of centre and/or zoom, or a fit to two corner points.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
    final LatLng target;
    final float zoom;
    final LatLng[] bounds;

    MapStatusUpdate(LatLng target, float zoom, LatLng[] bounds) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
    }
}
