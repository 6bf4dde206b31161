/*
 * Binds NewsCenterActivity's only field, wv_bg, to the view with id wv_hotel_detail and sets it
 * back to null in unbind. A second unbind call throws because target is already null.
 */
package com.veldator.dazhu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldator.dazhu.R;

public class NewsCenterActivity_ViewBinding implements Unbinder {
  private NewsCenterActivity target;

  @UiThread
  public NewsCenterActivity_ViewBinding(NewsCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsCenterActivity_ViewBinding(NewsCenterActivity target, View source) {
    this.target = target;

    // Binding throws if the id is missing or the view found is not a WebView.
    target.wv_bg = Utils.findRequiredViewAsType(source, R.id.wv_hotel_detail, "field 'wv_bg'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_bg = null;
  }
}
