// Replacement for the Baidu map sample overlay DrivingRouteOverlay (sample code, not part of the map SDK): puts a
// driving route on the map stand-in as a line through each step's way points with a start (green) and an end
// (red) marker, and fits the map to it.
package com.baidu.mapapi.overlayutil;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one polyline through every step's way points and two drawn dots at its ends, with no
 * step-node markers, unlike the sample overlay; an empty route adds nothing, and zoomToSpan fits
 * the points' bounding box.
 */
public class DrivingRouteOverlay implements BaiduMap.OnMarkerClickListener {
    private final BaiduMap map;
    private final List<LatLng> points = new ArrayList<>();

    public DrivingRouteOverlay(BaiduMap map) {
        this.map = map;
    }

    public void setData(DrivingRouteLine line) {
        points.clear();
        for (DrivingRouteLine.DrivingStep step : line.getAllStep()) points.addAll(step.getWayPoints());
    }

    public void addToMap() {
        if (points.isEmpty()) return;
        map.addOverlay(new PolylineOptions().points(points));
        map.addOverlay(new MarkerOptions().position(points.get(0)).icon(dot(0xff2bb24c)).zIndex(10));
        map.addOverlay(new MarkerOptions().position(points.get(points.size() - 1)).icon(dot(0xffe5484d)).zIndex(10));
    }

    public void zoomToSpan() {
        if (points.isEmpty()) return;
        double south = 90, west = 180, north = -90, east = -180;
        for (LatLng p : points) {
            south = Math.min(south, p.latitude);
            north = Math.max(north, p.latitude);
            west = Math.min(west, p.longitude);
            east = Math.max(east, p.longitude);
        }
        map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(new LatLng(south, west), new LatLng(north, east)));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    private static BitmapDescriptor dot(int color) {
        Bitmap bitmap = Bitmap.createBitmap(36, 36, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xffffffff);
        new Canvas(bitmap).drawCircle(18, 18, 18, paint);
        paint.setColor(color);
        new Canvas(bitmap).drawCircle(18, 18, 13, paint);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
