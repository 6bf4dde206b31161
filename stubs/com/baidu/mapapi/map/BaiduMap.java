// Stand-in for the Baidu map SDK (com.baidu.mapapi.*, a renderer, not rebuilt): the map behind a MapView. Markers, lines, the info window, the map status
// (centre and zoom), the my-location data and the listeners are kept in memory; MapView shows markers as child
// views placed by a Web Mercator projection, so tapping one reaches the marker click listener, and a long press
// reaches the long click listener with the point under the finger.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    private final MapView view;
    final List<Marker> markers = new ArrayList<>();
    final List<PolylineOptions> lines = new ArrayList<>();
    InfoWindow infoWindow;
    LatLng target = new LatLng(39.915, 116.404);
    float zoom = 12;
    boolean myLocationEnabled;
    MyLocationData myLocationData;
    OnMarkerClickListener markerClickListener;
    OnMapLongClickListener longClickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    /**
     * The configuration is ignored here, whereas the Baidu SDK applies its mode, direction and
     * custom marker.
     */
    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        view.invalidate();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        longClickListener = listener;
    }

    /**
     * Returns nothing here, whereas the Baidu SDK returns the created Overlay, such as a Marker.
     */
    public void addOverlay(OverlayOptions options) {
        options.addTo(this);
        view.refresh();
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        view.refresh();
    }

    public void clear() {
        markers.clear();
        lines.clear();
        infoWindow = null;
        view.refresh();
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) target = update.target;
        if (!Float.isNaN(update.zoom)) zoom = update.zoom;
        if (update.bounds != null) {
            LatLng a = update.bounds[0], b = update.bounds[1];
            target = new LatLng((a.latitude + b.latitude) / 2, (a.longitude + b.longitude) / 2);
            double spanX = Math.abs(worldX(a.longitude) - worldX(b.longitude)) * 256;
            double spanY = Math.abs(worldY(a.latitude) - worldY(b.latitude)) * 256;
            if (view.getWidth() > 0 && view.getHeight() > 0 && (spanX > 0 || spanY > 0)) {
                double fit = Math.min(spanX > 0 ? view.getWidth() * 0.8 / spanX : Double.MAX_VALUE,
                        spanY > 0 ? view.getHeight() * 0.8 / spanY : Double.MAX_VALUE);
                zoom = (float) Math.max(3, Math.min(19, Math.log(fit) / Math.log(2)));
            }
        }
        view.requestLayout();
        view.invalidate();
    }

    /**
     * Jumps to the new status at once here; the Baidu SDK animates the change.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    private static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double worldY(double latitude) {
        double s = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    private double scale() {
        return 256 * Math.pow(2, zoom);
    }

    float screenX(LatLng p) {
        return (float) ((worldX(p.longitude) - worldX(target.longitude)) * scale() + view.getWidth() / 2.0);
    }

    float screenY(LatLng p) {
        return (float) ((worldY(p.latitude) - worldY(target.latitude)) * scale() + view.getHeight() / 2.0);
    }

    LatLng fromScreen(float x, float y) {
        double wx = (x - view.getWidth() / 2.0) / scale() + worldX(target.longitude);
        double wy = (y - view.getHeight() / 2.0) / scale() + worldY(target.latitude);
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy)))), wx * 360 - 180);
    }
}
