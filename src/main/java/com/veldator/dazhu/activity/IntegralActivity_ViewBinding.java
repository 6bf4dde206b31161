/*
 * Connects IntegralActivity's annotated view fields and its Onclick handler to views found in a
 * layout tree, and undoes that in unbind. The one-argument constructor searches the window's decor
 * view. The two-argument one does the lookups, throwing if a required view is missing or has the
 * wrong type. It keeps the two clickable views so unbind can detach their listeners, and unbind
 * throws if called a second time.
 */
package com.veldator.dazhu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldator.dazhu.R;
import com.veldator.dazhu.widget.LoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class IntegralActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a repeated unbind is detected.
   */
  private IntegralActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View viewLeftTxt;

  private View viewRightTxt;

  @UiThread
  public IntegralActivity_ViewBinding(IntegralActivity target) {
    // Looks up views under the decor view, so binding must happen after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
    this.target = target;

    View view;
    // The description string becomes part of the exception message if the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.left_txt, "field 'tv_left' and method 'Onclick'");
    target.tv_left = Utils.castView(view, R.id.left_txt, "field 'tv_left'", TextView.class);
    viewLeftTxt = view;
    // The debouncing listener ignores a click that arrives before the previous one is handled,
    // then forwards to Onclick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_txt, "field 'right_txt' and method 'Onclick'");
    target.right_txt = Utils.castView(view, R.id.right_txt, "field 'right_txt'", TextView.class);
    viewRightTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.tv_integral_canuse = Utils.findRequiredViewAsType(source, R.id.tv_integral_canuse, "field 'tv_integral_canuse'", TextView.class);
    target.tv_leiji = Utils.findRequiredViewAsType(source, R.id.tv_leiji, "field 'tv_leiji'", TextView.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.store_house_ptr_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", LoadMoreListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralActivity target = this.target;
    // A second call lands here because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_left = null;
    target.tv_title = null;
    target.right_txt = null;
    target.tv_vip = null;
    target.iv_vip = null;
    target.tv_integral_canuse = null;
    target.tv_leiji = null;
    target.mPtrFrame = null;
    target.listView = null;

    // Listeners are removed through the saved views, since the target's fields were already set to
    // null above.
    viewLeftTxt.setOnClickListener(null);
    viewLeftTxt = null;
    viewRightTxt.setOnClickListener(null);
    viewRightTxt = null;
  }
}
