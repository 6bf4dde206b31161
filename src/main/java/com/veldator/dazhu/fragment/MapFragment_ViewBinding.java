/*
 * Fills the fragment's map view, search box and status bar spacer fields from its layout by id. It
 * also hooks tv_map_see_hitory so a click reaches onClickButton through a debouncing listener.
 * unbind nulls the three fields and detaches that listener; a second call throws.
 */
package com.veldator.dazhu.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.veldator.dazhu.R;

public class MapFragment_ViewBinding implements Unbinder {
  private MapFragment target;

  private View viewSeeHistory;

  @UiThread
  public MapFragment_ViewBinding(final MapFragment target, View source) {
    this.target = target;

    View view;
    // The map view is set here before onCreateView calls initMapView, which reads
    // mMapView.getMap().
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et_map_search, "field 'et'", EditText.class);
    target.status_bar_fix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'status_bar_fix'");
    view = Utils.findRequiredView(source, R.id.tv_map_see_hitory, "method 'onClickButton'");
    viewSeeHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickButton(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.et = null;
    target.status_bar_fix = null;

    // Detaching the listener keeps the view from calling into the unbound fragment.
    viewSeeHistory.setOnClickListener(null);
    viewSeeHistory = null;
  }
}
