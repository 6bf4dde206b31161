/*
 * Connects SearchMapActivity's package-private view fields to its layout. The constructor finds
 * each required view by id in the source view, casts it and stores it on the target, and gives the
 * back and search buttons debouncing click listeners that call target.Onclick. unbind nulls those
 * fields and detaches both listeners, and a second unbind throws IllegalStateException.
 */
package com.veldator.dazhu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.veldator.dazhu.R;
import com.veldator.dazhu.view.CustomRoundAngleImageView;

public class SearchMapActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses it to detect a repeated call.
   */
  private SearchMapActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on these two views.
   */
  private View leftTxtView;
  private View tvSearchSureView;

  @UiThread
  public SearchMapActivity_ViewBinding(SearchMapActivity target) {
    // Uses the window's decor view as the source, so the content view must already be set, as in
    // onCreate, where setContentView runs before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMapActivity_ViewBinding(final SearchMapActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup fail; the quoted text names the
    // field in that error.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.status_bar_fix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'status_bar_fix'");
    target.et = Utils.findRequiredViewAsType(source, R.id.et_map_search, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.left_txt, "field 'tv_left' and method 'Onclick'");
    target.tv_left = Utils.castView(view, R.id.left_txt, "field 'tv_left'", TextView.class);
    leftTxtView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on back calls Onclick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search_sure, "field 'tv_search_sure' and method 'Onclick'");
    target.tv_search_sure = Utils.castView(view, R.id.tv_search_sure, "field 'tv_search_sure'", TextView.class);
    tvSearchSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    target.ll_hotel_pop = Utils.findRequiredViewAsType(source, R.id.ll_hotel_pop, "field 'll_hotel_pop'", LinearLayout.class);
    target.iv_lv_home_pic = Utils.findRequiredViewAsType(source, R.id.iv_lv_home_pic, "field 'iv_lv_home_pic'", CustomRoundAngleImageView.class);
    target.tv_home_hotel_name = Utils.findRequiredViewAsType(source, R.id.tv_home_hotel_name, "field 'tv_home_hotel_name'", TextView.class);
    target.tv_home_hotel_address = Utils.findRequiredViewAsType(source, R.id.tv_home_hotel_address, "field 'tv_home_hotel_address'", TextView.class);
    target.tv_fen = Utils.findRequiredViewAsType(source, R.id.tv_fen, "field 'tv_fen'", TextView.class);
    target.tv_home_hotel_evaluatenum = Utils.findRequiredViewAsType(source, R.id.tv_home_hotel_evaluatenum, "field 'tv_home_hotel_evaluatenum'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMapActivity target = this.target;
    // Throws on a second call instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.status_bar_fix = null;
    target.et = null;
    target.tv_left = null;
    target.tv_city = null;
    target.tv_search_sure = null;
    target.ll_hotel_pop = null;
    target.iv_lv_home_pic = null;
    target.tv_home_hotel_name = null;
    target.tv_home_hotel_address = null;
    target.tv_fen = null;
    target.tv_home_hotel_evaluatenum = null;
    target.tv_price = null;

    leftTxtView.setOnClickListener(null);
    leftTxtView = null;
    tvSearchSureView.setOnClickListener(null);
    tvSearchSureView = null;
  }
}
