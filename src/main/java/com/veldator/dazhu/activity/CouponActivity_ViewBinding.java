/*
 * Binds CouponActivity's view fields to views found under a source view and routes clicks on
 * left_txt, tv_unused, tv_used and tv_past to its Onclick method. Each required lookup throws at
 * construction if the view is missing or has the wrong type, and the message names the field.
 * unbind nulls every bound field and removes the four click listeners. It can run only once,
 * because a second call finds target cleared and throws IllegalStateException.
 */
package com.veldator.dazhu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldator.dazhu.R;
import com.veldator.dazhu.widget.LoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CouponActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as spent.
   */
  private CouponActivity target;

  /**
   * Holds the left_txt view so unbind can detach its listener.
   */
  private View view2131689739;

  /**
   * Holds the tv_unused view so unbind can detach its listener.
   */
  private View view2131689729;

  /**
   * Holds the tv_used view so unbind can detach its listener.
   */
  private View view2131689730;

  /**
   * Holds the tv_past view so unbind can detach its listener.
   */
  private View view2131689731;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    // left_txt is both stored as tv_left and given a click listener, so it is looked up once and
    // the same view is cast and kept.
    view = Utils.findRequiredView(source, R.id.left_txt, "field 'tv_left' and method 'Onclick'");
    target.tv_left = Utils.castView(view, R.id.left_txt, "field 'tv_left'", TextView.class);
    view2131689739 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click has been
    // released on the main thread, so a quick double tap calls Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_unused, "field 'tv_unused' and method 'Onclick'");
    target.tv_unused = Utils.castView(view, R.id.tv_unused, "field 'tv_unused'", TextView.class);
    view2131689729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_used, "field 'tv_used' and method 'Onclick'");
    target.tv_used = Utils.castView(view, R.id.tv_used, "field 'tv_used'", TextView.class);
    view2131689730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_past, "field 'tv_past' and method 'Onclick'");
    target.tv_past = Utils.castView(view, R.id.tv_past, "field 'tv_past'", TextView.class);
    view2131689731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // The underline views are bound as plain View, so no type check is made for them.
    target.v_unused = Utils.findRequiredView(source, R.id.v_unused, "field 'v_unused'");
    target.v_used = Utils.findRequiredView(source, R.id.v_used, "field 'v_used'");
    target.v_past = Utils.findRequiredView(source, R.id.v_past, "field 'v_past'");
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.store_house_ptr_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", LoadMoreListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_left = null;
    target.tv_title = null;
    target.tv_unused = null;
    target.tv_used = null;
    target.tv_past = null;
    target.v_unused = null;
    target.v_used = null;
    target.v_past = null;
    target.mPtrFrame = null;
    target.listView = null;

    // Clearing the listeners drops the inner classes' hold on target, which they captured as a
    // final parameter.
    view2131689739.setOnClickListener(null);
    view2131689739 = null;
    view2131689729.setOnClickListener(null);
    view2131689729 = null;
    view2131689730.setOnClickListener(null);
    view2131689730 = null;
    view2131689731.setOnClickListener(null);
    view2131689731 = null;
  }
}
