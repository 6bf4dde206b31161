/*
 * Binds JiaoyijiluActivity's four view fields and routes clicks on the back text to its onClick.
 * Each view is looked up in the given tree, and binding fails with an exception if one is missing
 * or has another type. unbind clears the fields and the click listener, and throws if called
 * twice.
 */
package com.veldator.dazhu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldator.dazhu.R;
import com.veldator.dazhu.widget.LoadMoreListView;

public class JiaoyijiluActivity_ViewBinding implements Unbinder {
  private JiaoyijiluActivity target;

  /**
   * Held so unbind can detach the listener after the target's field is nulled.
   */
  private View viewLeftTxt;

  @UiThread
  public JiaoyijiluActivity_ViewBinding(JiaoyijiluActivity target) {
    // Searches the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiaoyijiluActivity_ViewBinding(final JiaoyijiluActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_txt, "field 'tv_left' and method 'onClick'");
    target.tv_left = Utils.castView(view, R.id.left_txt, "field 'tv_left'", TextView.class);
    viewLeftTxt = view;
    // A tap that arrives before the previous one is handled is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    // The listView field is bound from the lv_jiaoyijilu id.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_jiaoyijilu, "field 'listView'", LoadMoreListView.class);
    target.ll_nocontent = Utils.findRequiredViewAsType(source, R.id.ll_nocontent, "field 'll_nocontent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiaoyijiluActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_left = null;
    target.title_txt = null;
    target.listView = null;
    target.ll_nocontent = null;

    // Removes the listener through the saved view, because target.tv_left is already null.
    viewLeftTxt.setOnClickListener(null);
    viewLeftTxt = null;
  }
}
