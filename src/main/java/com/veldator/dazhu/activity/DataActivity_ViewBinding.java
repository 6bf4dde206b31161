/*
 * Connects DataActivity's annotated fields and click handler to its layout. The constructor looks
 * up each required view under the given root and assigns it to the activity field. For the five
 * clickable views it installs a DebouncingOnClickListener that forwards to Onclick, and keeps each
 * of those views in a field so unbind can detach its listener. unbind clears every bound field on
 * the activity and may run only once.
 */
package com.veldator.dazhu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldator.dazhu.R;
import com.veldator.dazhu.widget.CircleImageView;

public class DataActivity_ViewBinding implements Unbinder {
  private DataActivity target;

  private View view2131689739;

  private View view2131689740;

  private View view2131689695;

  private View view2131689742;

  private View view2131689744;

  @UiThread
  public DataActivity_ViewBinding(DataActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView has inflated
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataActivity_ViewBinding(final DataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is missing; the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.left_txt, "field 'tv_left' and method 'Onclick'");
    target.tv_left = Utils.castView(view, R.id.left_txt, "field 'tv_left'", TextView.class);
    view2131689739 = view;
    // The debouncing wrapper drops a click that arrives before the main thread has run again after
    // the previous one, so a quick double tap reaches Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'Onclick'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    view2131689740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_circle_head, "field 'iv_circle_head' and method 'Onclick'");
    target.iv_circle_head = Utils.castView(view, R.id.iv_circle_head, "field 'iv_circle_head'", CircleImageView.class);
    view2131689695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // Views without a click handler are found and cast in one step and need no stored reference
    // for unbind.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'll_sex' and method 'Onclick'");
    target.ll_sex = Utils.castView(view, R.id.ll_sex, "field 'll_sex'", LinearLayout.class);
    view2131689742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birthday, "field 'll_birthday' and method 'Onclick'");
    target.ll_birthday = Utils.castView(view, R.id.ll_birthday, "field 'll_birthday'", LinearLayout.class);
    view2131689744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DataActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_left = null;
    target.tv_save = null;
    target.iv_circle_head = null;
    target.et_name = null;
    target.tv_sex = null;
    target.tv_birthday = null;
    target.ll_sex = null;
    target.ll_birthday = null;

    // Clearing the listeners stops these views from holding the activity through the anonymous
    // listeners.
    view2131689739.setOnClickListener(null);
    view2131689739 = null;
    view2131689740.setOnClickListener(null);
    view2131689740 = null;
    view2131689695.setOnClickListener(null);
    view2131689695 = null;
    view2131689742.setOnClickListener(null);
    view2131689742 = null;
    view2131689744.setOnClickListener(null);
    view2131689744 = null;
  }
}
