/*
 * Binds the WebView, title text and left text of an H5ForOutActivity by id and stores them in the
 * activity's fields; unbind clears those three fields again. Each lookup is required, so a layout
 * lacking any of these ids fails at construction. No click listener is attached here because the
 * activity sets its own.
 */
package com.veldator.dazhu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldator.dazhu.R;

public class H5ForOutActivity_ViewBinding implements Unbinder {
  private H5ForOutActivity target;

  @UiThread
  public H5ForOutActivity_ViewBinding(H5ForOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5ForOutActivity_ViewBinding(H5ForOutActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_hotel_detail, "field 'webView'", WebView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.left_txt = Utils.findRequiredViewAsType(source, R.id.left_txt, "field 'left_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5ForOutActivity target = this.target;
    // Guards against unbinding twice, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tv_title = null;
    target.left_txt = null;
  }
}
