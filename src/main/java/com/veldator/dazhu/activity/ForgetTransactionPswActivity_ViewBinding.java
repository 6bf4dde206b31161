/*
 * Butter Knife binding for ForgetTransactionPswActivity. The constructor looks up six views by id
 * under the given root and stores them in the activity's package-private fields; the lookup helper
 * throws if a view is missing or of the wrong type. unbind() clears those fields and the stored
 * target, and a second call throws IllegalStateException.
 */
package com.veldator.dazhu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldator.dazhu.R;
import com.veldator.dazhu.widget.CodeView;

public class ForgetTransactionPswActivity_ViewBinding implements Unbinder {
  private ForgetTransactionPswActivity target;

  @UiThread
  public ForgetTransactionPswActivity_ViewBinding(ForgetTransactionPswActivity target) {
    // Uses the window's decor view as the root for the lookups, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetTransactionPswActivity_ViewBinding(ForgetTransactionPswActivity target,
      View source) {
    this.target = target;

    target.tv_left = Utils.findRequiredViewAsType(source, R.id.left_txt, "field 'tv_left'", TextView.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvUsername1 = Utils.findRequiredViewAsType(source, R.id.tv_username1, "field 'tvUsername1'", TextView.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.codeView, "field 'codeView'", CodeView.class);
    target.transactionCodeSend = Utils.findRequiredViewAsType(source, R.id.transaction_code_send, "field 'transactionCodeSend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetTransactionPswActivity target = this.target;
    // A null target marks bindings that were already cleared, which makes unbind usable only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_left = null;
    target.title_txt = null;
    target.tvUsername = null;
    target.tvUsername1 = null;
    target.codeView = null;
    target.transactionCodeSend = null;
  }
}
