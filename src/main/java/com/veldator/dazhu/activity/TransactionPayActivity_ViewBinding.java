/*
 * Binds TransactionPayActivity's view fields to views found by id under a root view, and clears
 * them again. The one-argument constructor uses the window's decor view as the root. Each lookup
 * fails, naming the quoted field, if the view is missing or, for typed lookups, is of the wrong
 * class. unbind nulls target before it nulls the fields, so a second call throws
 * IllegalStateException instead of running again.
 */
package com.veldator.dazhu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldator.dazhu.R;
import com.veldator.dazhu.widget.PasswordView;

public class TransactionPayActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; null afterwards marks the bindings as cleared.
   */
  private TransactionPayActivity target;

  @UiThread
  public TransactionPayActivity_ViewBinding(TransactionPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionPayActivity_ViewBinding(TransactionPayActivity target, View source) {
    this.target = target;

    // imgClose and vFinish are declared as plain View, so their lookups need no class check.
    target.imgClose = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose'");
    target.vFinish = Utils.findRequiredView(source, R.id.tv_finish, "field 'vFinish'");
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'mContentView'", FrameLayout.class);
    target.llKeyboardHeight = Utils.findRequiredViewAsType(source, R.id.ll_keyboard_height, "field 'llKeyboardHeight'", FrameLayout.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.passwordView, "field 'mPasswordView'", PasswordView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.llSucc = Utils.findRequiredViewAsType(source, R.id.ll_succ, "field 'llSucc'", LinearLayout.class);
    target.llFail = Utils.findRequiredViewAsType(source, R.id.ll_fail, "field 'llFail'", LinearLayout.class);
    target.tvFailContent = Utils.findRequiredViewAsType(source, R.id.tv_failContent, "field 'tvFailContent'", TextView.class);
    target.tvTypeContent = Utils.findRequiredViewAsType(source, R.id.tv_transactionType_content, "field 'tvTypeContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity no longer refers to these views after
    // unbind.
    target.imgClose = null;
    target.vFinish = null;
    target.mContentView = null;
    target.llKeyboardHeight = null;
    target.mPasswordView = null;
    target.llLoading = null;
    target.llSucc = null;
    target.llFail = null;
    target.tvFailContent = null;
    target.tvTypeContent = null;
  }
}
