/*
 * Binds H5Activity's web view and no-network panel from the layout into its fields, and clears
 * both on unbind, which may run only once.
 */
package com.veldator.dazhu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldator.dazhu.R;

public class H5Activity_ViewBinding implements Unbinder {
  private H5Activity target;

  @UiThread
  public H5Activity_ViewBinding(H5Activity target) {
    // ButterKnife.bind(activity) in H5Activity ends up here with the decor view as root, so
    // setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5Activity_ViewBinding(H5Activity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_hotel_detail, "field 'webView'", WebView.class);
    target.vNonet = Utils.findRequiredView(source, R.id.nonet, "field 'vNonet'");
  }

  @Override
  @CallSuper
  public void unbind() {
    H5Activity target = this.target;
    // Nulling target makes a second unbind throw instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.vNonet = null;
  }
}
