// Stand-in for the Baidu map SDK (com.baidu.mapapi.*, a renderer, not rebuilt): a line through points (used by DrivingRouteOverlay for a route).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class PolylineOptions extends OverlayOptions {
    List<LatLng> points;
    int color = 0xff3a7fe0;
    int width = 8;

    public PolylineOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    @Override
    void addTo(BaiduMap map) {
        map.lines.add(this);
    }
}
