/*
 * Connects MapActivity's fields to views in its layout and sends clicks on the back text and the
 * navigation text to the activity's onClick, then undoes all of it in unbind. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches any root it is
 * given. The two clickable views are kept in fields so unbind can remove their listeners. unbind
 * may run only once, because a second call finds target null and throws.
 */
package com.veldator.dazhu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.veldator.dazhu.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  private View viewLeftTxt;

  private View viewTvDaohang;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when left_txt is missing from source, and the description string is
    // used only in that error message.
    view = Utils.findRequiredView(source, R.id.left_txt, "field 'tv_back' and method 'onClick'");
    target.tv_back = Utils.castView(view, R.id.left_txt, "field 'tv_back'", TextView.class);
    viewLeftTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'tv_title'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView_ac, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.tv_daohang, "field 'tvDaohang' and method 'onClick'");
    target.tvDaohang = Utils.castView(view, R.id.tv_daohang, "field 'tvDaohang'", TextView.class);
    viewTvDaohang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call fails the null check above.
    this.target = null;

    target.tv_back = null;
    target.tv_title = null;
    target.mMapView = null;
    target.tvDaohang = null;

    // Removing the listeners drops their references to the activity, which each anonymous listener
    // holds through the final target parameter.
    viewLeftTxt.setOnClickListener(null);
    viewLeftTxt = null;
    viewTvDaohang.setOnClickListener(null);
    viewTvDaohang = null;
  }
}
