/*
 * Binds DaichulijiluActivity's tv_left, title_txt and listView from the source view and routes
 * left_txt clicks to onClick through a debouncing listener. The list is cast to LoadMoreListView,
 * so a view of any other type under lv_jiaoyijilu makes the binding throw. unbind clears the three
 * fields and the listener, and throws IllegalStateException if called a second time.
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

public class DaichulijiluActivity_ViewBinding implements Unbinder {
  private DaichulijiluActivity target;

  /**
   * Holds the left_txt view only so unbind can detach its listener.
   */
  private View view2131689739;

  @UiThread
  public DaichulijiluActivity_ViewBinding(DaichulijiluActivity target) {
    // Searches the whole activity layout, starting from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DaichulijiluActivity_ViewBinding(final DaichulijiluActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_txt, "field 'tv_left' and method 'onClick'");
    target.tv_left = Utils.castView(view, R.id.left_txt, "field 'tv_left'", TextView.class);
    view2131689739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_jiaoyijilu, "field 'listView'", LoadMoreListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaichulijiluActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_left = null;
    target.title_txt = null;
    target.listView = null;

    view2131689739.setOnClickListener(null);
    view2131689739 = null;
  }
}
