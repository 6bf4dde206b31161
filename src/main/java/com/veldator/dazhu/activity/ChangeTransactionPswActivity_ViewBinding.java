/*
 * Looks up the four views of ChangeTransactionPswActivity by id, stores them in its
 * package-visible fields, and clears them again in unbind. The one-argument constructor searches
 * the window's decor view. findRequiredViewAsType fails if an id is missing or the view has a
 * different type.
 */
package com.veldator.dazhu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldator.dazhu.R;
import com.veldator.dazhu.widget.PasswordView;

public class ChangeTransactionPswActivity_ViewBinding implements Unbinder {
  private ChangeTransactionPswActivity target;

  @UiThread
  public ChangeTransactionPswActivity_ViewBinding(ChangeTransactionPswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeTransactionPswActivity_ViewBinding(ChangeTransactionPswActivity target, View source) {
    this.target = target;

    target.tv_left = Utils.findRequiredViewAsType(source, R.id.left_txt, "field 'tv_left'", TextView.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.psw = Utils.findRequiredViewAsType(source, R.id.psw, "field 'psw'", PasswordView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeTransactionPswActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_left = null;
    target.title_txt = null;
    target.tvUsername = null;
    target.psw = null;
  }
}
