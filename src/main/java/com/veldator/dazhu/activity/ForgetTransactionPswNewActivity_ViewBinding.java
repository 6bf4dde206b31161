/*
 * Looks up the views of the forgot-transaction-password screen in its layout, stores them in the
 * activity's fields and sends clicks on three of them to the activity's Onclick method. The
 * constructor keeps its own reference to each clickable view so that unbind can detach the
 * listeners later. unbind clears the activity's fields and those listeners, and it may run only
 * once: a second call throws.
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

public class ForgetTransactionPswNewActivity_ViewBinding implements Unbinder {
  private ForgetTransactionPswNewActivity target;

  private View viewLeftTxt;

  private View viewNext;

  private View viewBtnYzm;

  @UiThread
  public ForgetTransactionPswNewActivity_ViewBinding(ForgetTransactionPswNewActivity target) {
    // The decor view is the lookup root, so the activity's content view must already be set, or
    // each required lookup fails with an exception naming the missing field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetTransactionPswNewActivity_ViewBinding(final ForgetTransactionPswNewActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_txt, "field 'tv_left' and method 'Onclick'");
    target.tv_left = Utils.castView(view, R.id.left_txt, "field 'tv_left'", TextView.class);
    viewLeftTxt = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so Onclick runs once per burst. All
    // three clickable views share the same Onclick, which must tell them apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'Onclick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    // These views get no listener, so unbind only needs to null their fields and keeps no separate
    // reference to them.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_carid = Utils.findRequiredViewAsType(source, R.id.et_carid, "field 'et_carid'", EditText.class);
    target.et_yzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'et_yzm'", EditText.class);
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_yzm, "field 'btn_yzm' and method 'Onclick'");
    target.btn_yzm = Utils.castView(view, R.id.btn_yzm, "field 'btn_yzm'", TextView.class);
    viewBtnYzm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetTransactionPswNewActivity target = this.target;
    // target is nulled just below, which makes unbind one-shot: a second call throws here instead
    // of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_left = null;
    target.tv_next = null;
    target.et_name = null;
    target.et_carid = null;
    target.et_yzm = null;
    target.tv_phone_number = null;
    target.btn_yzm = null;

    // The saved view references let the listeners be removed even though the activity's fields
    // were nulled above.
    viewLeftTxt.setOnClickListener(null);
    viewLeftTxt = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewBtnYzm.setOnClickListener(null);
    viewBtnYzm = null;
  }
}
