/*
 * Connects OrderFragment's annotated fields and its onClickButton method to views in the inflated
 * layout. The constructor looks each id up in source, checks its type and stores it in the
 * target's field. The tab labels and the retry button get click listeners that forward to
 * onClickButton. unbind reverses this by nulling the fields and detaching the listeners, and it
 * may run only once.
 */
package com.veldator.dazhu.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldator.dazhu.R;
import com.veldator.dazhu.widget.LoadMoreListView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class OrderFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target means the bindings were already cleared.
   */
  private OrderFragment target;

  /**
   * Click sources kept so that unbind can detach their listeners.
   */
  private View viewTvDoing;

  private View viewTvOver;

  private View viewTvTry;

  @UiThread
  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    // The findRequired calls fail if the layout lacks the id; the AsType and castView variants
    // also check the view's class.
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.rotate_header_list_view_frame, "field 'mPtrFrame'", PtrFrameLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_occupancy, "field 'listView'", LoadMoreListView.class);
    target.vNodata = Utils.findRequiredView(source, R.id.nodata, "field 'vNodata'");
    target.status_bar_fix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'status_bar_fix'");
    View view;
    // tv_doing is both a field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_doing, "field 'tv_doing' and method 'onClickButton'");
    target.tv_doing = Utils.castView(view, R.id.tv_doing, "field 'tv_doing'", TextView.class);
    viewTvDoing = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // then calls onClickButton.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickButton(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_over, "field 'tv_over' and method 'onClickButton'");
    target.tv_over = Utils.castView(view, R.id.tv_over, "field 'tv_over'", TextView.class);
    viewTvOver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickButton(clicked);
      }
    });
    target.v_doing = Utils.findRequiredView(source, R.id.v_doing, "field 'v_doing'");
    target.v_over = Utils.findRequiredView(source, R.id.v_over, "field 'v_over'");
    // tv_try has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.tv_try, "method 'onClickButton'");
    viewTvTry = view;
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
    OrderFragment target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrFrame = null;
    target.listView = null;
    target.vNodata = null;
    target.status_bar_fix = null;
    target.tv_doing = null;
    target.tv_over = null;
    target.v_doing = null;
    target.v_over = null;

    // Removing the listeners means the views no longer refer to the fragment.
    viewTvDoing.setOnClickListener(null);
    viewTvDoing = null;
    viewTvOver.setOnClickListener(null);
    viewTvOver = null;
    viewTvTry.setOnClickListener(null);
    viewTvTry = null;
  }
}
