/*
 * Binds an H5OtherActivity's left text, title text and WebView by id. Clicks on the left text go
 * to the activity's onClick through a debouncing listener that drops rapid repeat clicks. unbind
 * nulls the fields, throws on a second call, and removes the listener from the saved view so the
 * view no longer refers to the activity.
 */
package com.veldator.dazhu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldator.dazhu.R;

public class H5OtherActivity_ViewBinding implements Unbinder {
  private H5OtherActivity target;

  private View viewLeftTxt;

  @UiThread
  public H5OtherActivity_ViewBinding(H5OtherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5OtherActivity_ViewBinding(final H5OtherActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_txt, "field 'tv_left' and method 'onClick'");
    target.tv_left = Utils.castView(view, R.id.left_txt, "field 'tv_left'", TextView.class);
    // The view is kept here because unbind clears tv_left before it removes the listener.
    viewLeftTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_hotel_detail, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5OtherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_left = null;
    target.title_txt = null;
    target.webView = null;

    viewLeftTxt.setOnClickListener(null);
    viewLeftTxt = null;
  }
}
