// Stand-in for the Baidu map SDK (com.baidu.mapapi.*, a renderer, not rebuilt): makes map status changes.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status.target, status.zoom, null);
    }

    public static MapStatusUpdate newLatLng(LatLng target) {
        return new MapStatusUpdate(target, Float.NaN, null);
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(null, zoom, null);
    }

    public static MapStatusUpdate newLatLngBounds(LatLng southwest, LatLng northeast) {
        return new MapStatusUpdate(null, Float.NaN, new LatLng[]{southwest, northeast});
    }
}
