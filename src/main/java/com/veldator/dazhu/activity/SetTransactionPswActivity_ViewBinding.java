/*
 * Looks up the activity's seven view fields by id under a root view and assigns them, then nulls
 * them again on unbind. findRequiredViewAsType fails at bind time if an id is absent from the
 * layout or the view has a different type.
 */
package com.veldator.dazhu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldator.dazhu.R;
import com.veldator.dazhu.widget.PasswordView;

public class SetTransactionPswActivity_ViewBinding implements Unbinder {
  private SetTransactionPswActivity target;

  @UiThread
  public SetTransactionPswActivity_ViewBinding(SetTransactionPswActivity target) {
    // Uses the window's decor view as the lookup root, so it only works after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetTransactionPswActivity_ViewBinding(SetTransactionPswActivity target, View source) {
    this.target = target;

    target.tv_left = Utils.findRequiredViewAsType(source, R.id.left_txt, "field 'tv_left'", TextView.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvUsername1 = Utils.findRequiredViewAsType(source, R.id.tv_username1, "field 'tvUsername1'", TextView.class);
    target.psw = Utils.findRequiredViewAsType(source, R.id.psw, "field 'psw'", PasswordView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.tvUsernameAgain = Utils.findRequiredViewAsType(source, R.id.tv_username_again, "field 'tvUsernameAgain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetTransactionPswActivity target = this.target;
    // unbind is single-use: target is nulled here, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_left = null;
    target.title_txt = null;
    target.tvUsername = null;
    target.tvUsername1 = null;
    target.psw = null;
    target.btnSubmit = null;
    target.tvUsernameAgain = null;
  }
}
