// Stand-in for the Baidu map SDK (com.baidu.mapapi.*, a renderer, not rebuilt): a plain view for the map. It draws no tiles: a plain background, the
// lines, the my-location dot, each marker as a clickable ImageView child at its point (a click goes to the
// marker click listener) and the info window's view above its point.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final List<Marker> shown = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX, downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xfff2efe9);
        setWillNotDraw(false);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (map.longClickListener != null) map.longClickListener.onMapLongClick(map.fromScreen(downX, downY));
                return true;
            }
        });
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Ignored here; the Baidu MapView shows or hides its zoom buttons.
     */
    public void showZoomControls(boolean show) {
    }

    /**
     * These lifecycle calls do nothing here, while the Baidu MapView resumes, pauses and frees its
     * renderer.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    void refresh() {
        removeAllViews();
        shown.clear();
        shown.addAll(map.markers);
        Collections.sort(shown, new Comparator<Marker>() {
            @Override
            public int compare(Marker a, Marker b) {
                return a.options.zIndex - b.options.zIndex;
            }
        });
        for (final Marker marker : shown) {
            ImageView icon = new ImageView(getContext());
            BitmapDescriptor d = marker.options.icon;
            if (d != null && d.bitmap != null) icon.setImageBitmap(d.bitmap);
            else if (d != null && d.resId != 0) icon.setImageResource(d.resId);
            icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (map.markerClickListener != null) map.markerClickListener.onMarkerClick(marker);
                }
            });
            addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        if (map.infoWindow != null) {
            View window = map.infoWindow.view;
            if (window.getParent() != null) ((ViewGroup) window.getParent()).removeView(window);
            addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LatLng p = i < shown.size() ? shown.get(i).options.position : map.infoWindow.position;
            int offset = i < shown.size() ? 0 : map.infoWindow.yOffset;
            int x = Math.round(map.screenX(p)), y = Math.round(map.screenY(p)) + offset;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            child.layout(x - w / 2, y - h, x - w / 2 + w, y);
        }
    }

    /**
     * Only the press point is kept, for the long press; dragging or pinching does not pan or zoom
     * as on the Baidu map.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        for (PolylineOptions line : map.lines) {
            Path path = new Path();
            for (int i = 0; i < line.points.size(); i++) {
                LatLng p = line.points.get(i);
                if (i == 0) path.moveTo(map.screenX(p), map.screenY(p));
                else path.lineTo(map.screenX(p), map.screenY(p));
            }
            paint.setColor(line.color);
            paint.setStrokeWidth(line.width);
            canvas.drawPath(path, paint);
        }
        // Accuracy and direction are ignored here, while the Baidu map also draws an accuracy
        // circle and heading.
        MyLocationData me = map.myLocationData;
        if (map.myLocationEnabled && me != null) {
            LatLng p = new LatLng(me.latitude, me.longitude);
            float r = 6 * getResources().getDisplayMetrics().density;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xffffffff);
            canvas.drawCircle(map.screenX(p), map.screenY(p), r * 1.4f, paint);
            paint.setColor(0xff2f7cf6);
            canvas.drawCircle(map.screenX(p), map.screenY(p), r, paint);
        }
    }
}
