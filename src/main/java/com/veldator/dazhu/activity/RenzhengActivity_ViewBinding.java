/*
 * Wires a RenzhengActivity to its layout with Butter Knife. The constructor looks up ten views by
 * id and stores them in the activity's fields. It also attaches debounced click listeners to four
 * views, and every one of them calls the activity's onclick method. Those four views are kept in
 * this object so that unbind can later remove their listeners. The constructor must run on the UI
 * thread after the layout is inflated, and unbind works only once per instance.
 */
package com.veldator.dazhu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldator.dazhu.R;

public class RenzhengActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a repeated call.
   */
  private RenzhengActivity target;

  /**
   * These hold the four views that got click listeners, kept only so unbind can remove the
   * listeners; the other views are reached through the target's fields.
   */
  private View btnVerificationCodeView;
  private View ivCameraIdView;
  private View ivCameraCardView;
  private View btnSubmitView;

  @UiThread
  public RenzhengActivity_ViewBinding(RenzhengActivity target) {
    // Searches the whole window through its decor view, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenzhengActivity_ViewBinding(final RenzhengActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing from source or the view has
    // another type; the message names the field from the text argument.
    target.llRenzheng = Utils.findRequiredViewAsType(source, R.id.ll_renzheng, "field 'llRenzheng'", LinearLayout.class);
    target.llRenzhengSucc = Utils.findRequiredViewAsType(source, R.id.ll_renzhengSucc, "field 'llRenzhengSucc'", LinearLayout.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtId = Utils.findRequiredViewAsType(source, R.id.edt_id, "field 'edtId'", EditText.class);
    target.edtBankNum = Utils.findRequiredViewAsType(source, R.id.edt_bankNum, "field 'edtBankNum'", EditText.class);
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", EditText.class);
    target.edtVerificationCode = Utils.findRequiredViewAsType(source, R.id.edt_verificationCode, "field 'edtVerificationCode'", EditText.class);
    // The code button needs both a field and a click handler, so the view is found once, cast for
    // the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.btn_verificationCode, "field 'btnVerificationCode' and method 'onclick'");
    target.btnVerificationCode = Utils.castView(view, R.id.btn_verificationCode, "field 'btnVerificationCode'", Button.class);
    btnVerificationCodeView = view;
    // All four listeners call the same onclick, which must tell the views apart by id. The
    // debouncing base class drops a click that arrives while another debounced click is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_suc_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_suc_id, "field 'tvId'", TextView.class);
    // The two camera images and the submit button get click handling only; the activity has no
    // field for them.
    view = Utils.findRequiredView(source, R.id.iv_camera_id, "method 'onclick'");
    ivCameraIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera_card, "method 'onclick'");
    ivCameraCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onclick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RenzhengActivity target = this.target;
    // Clearing target first makes any later call fail here, before any fields are nulled a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRenzheng = null;
    target.llRenzhengSucc = null;
    target.edtName = null;
    target.edtId = null;
    target.edtBankNum = null;
    target.edtMobile = null;
    target.edtVerificationCode = null;
    target.btnVerificationCode = null;
    target.tvName = null;
    target.tvId = null;

    // Removing each listener stops the view from holding the activity through the anonymous class.
    btnVerificationCodeView.setOnClickListener(null);
    btnVerificationCodeView = null;
    ivCameraIdView.setOnClickListener(null);
    ivCameraIdView = null;
    ivCameraCardView.setOnClickListener(null);
    ivCameraCardView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
