/*
 * Connects an H5ForAdActivity to its layout views. The constructor looks up four views by id and
 * stores them in the activity's fields, and routes clicks on the left text view to the activity's
 * onClick. unbind reverses all of this. Every lookup is required, so construction must come after
 * the layout is set, and a layout missing any of these ids fails at once.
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

public class H5ForAdActivity_ViewBinding implements Unbinder {
  private H5ForAdActivity target;

  private View viewLeftTxt;

  @UiThread
  public H5ForAdActivity_ViewBinding(H5ForAdActivity target) {
    // With only the activity given, every id is searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5ForAdActivity_ViewBinding(final H5ForAdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_txt, "field 'tv_left' and method 'onClick'");
    target.tv_left = Utils.castView(view, R.id.left_txt, "field 'tv_left'", TextView.class);
    // The view is kept here because unbind clears tv_left before it removes the listener, and it
    // still needs a reference to do so.
    viewLeftTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_hotel_detail, "field 'webView'", WebView.class);
    target.vNonet = Utils.findRequiredView(source, R.id.nonet, "field 'vNonet'");
  }

  @Override
  @CallSuper
  public void unbind() {
    H5ForAdActivity target = this.target;
    // A second unbind call throws here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_left = null;
    target.title_txt = null;
    target.webView = null;
    target.vNonet = null;

    viewLeftTxt.setOnClickListener(null);
    viewLeftTxt = null;
  }
}
