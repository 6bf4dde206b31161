/*
 * Connects SetEmailActivity's view fields to its layout. The constructor finds each required view
 * by id, stores it on the target and gives the back and done buttons debouncing click listeners
 * that call target.Onclick. unbind reverses this and throws if called twice.
 */
package com.veldator.dazhu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldator.dazhu.R;

public class SetEmailActivity_ViewBinding implements Unbinder {
  private SetEmailActivity target;

  private View leftTxtView;
  private View rightTxtView;

  @UiThread
  public SetEmailActivity_ViewBinding(SetEmailActivity target) {
    // Binds against the decor view, so the content view must already be set, as onCreate does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetEmailActivity_ViewBinding(final SetEmailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_txt, "field 'tv_left' and method 'Onclick'");
    target.tv_left = Utils.castView(view, R.id.left_txt, "field 'tv_left'", TextView.class);
    leftTxtView = view;
    // Rapid repeat taps are dropped, so one burst of taps on a button calls Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_txt, "field 'right_txt' and method 'Onclick'");
    target.right_txt = Utils.castView(view, R.id.right_txt, "field 'right_txt'", TextView.class);
    rightTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    // A missing or non-EditText view with this id makes binding fail here.
    target.edt_new_email = Utils.findRequiredViewAsType(source, R.id.edt_new_email, "field 'edt_new_email'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetEmailActivity target = this.target;
    // target doubles as the bound flag, so only the first unbind clears fields and listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_left = null;
    target.tv_title = null;
    target.right_txt = null;
    target.edt_new_email = null;

    leftTxtView.setOnClickListener(null);
    leftTxtView = null;
    rightTxtView.setOnClickListener(null);
    rightTxtView = null;
  }
}
