/*
 * Connects SetInviterActivity to its layout. The constructor looks up each view by id, stores it
 * in the activity's matching field, and wires the back and save views to the activity's Onclick.
 * It keeps the two clickable views so that unbind can later remove their listeners and drop every
 * view reference. A second call to unbind throws.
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
import com.veldator.dazhu.widget.CircleImageView;

public class SetInviterActivity_ViewBinding implements Unbinder {
  private SetInviterActivity target;

  private View viewLeftTxt;

  private View viewTvSave;

  @UiThread
  public SetInviterActivity_ViewBinding(SetInviterActivity target) {
    // The window's decor view is the root, so each id is searched across all the content the
    // activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetInviterActivity_ViewBinding(final SetInviterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the message names the field and
    // the method that needed it.
    view = Utils.findRequiredView(source, R.id.left_txt, "field 'tv_left' and method 'Onclick'");
    target.tv_left = Utils.castView(view, R.id.left_txt, "field 'tv_left'", TextView.class);
    viewLeftTxt = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a quick double tap on save sends one bind request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'Onclick'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
    target.tv_invname = Utils.findRequiredViewAsType(source, R.id.tv_invname, "field 'tv_invname'", TextView.class);
    target.iv_circle_head = Utils.findRequiredViewAsType(source, R.id.iv_circle_head, "field 'iv_circle_head'", CircleImageView.class);
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetInviterActivity target = this.target;
    // Clearing target first makes unbind a one-time call; the null check turns any repeat into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_left = null;
    target.tv_save = null;
    target.et_number = null;
    target.tv_invname = null;
    target.iv_circle_head = null;
    target.tv_phone_number = null;

    // The listeners are removed so the views kept here no longer call back into the activity.
    viewLeftTxt.setOnClickListener(null);
    viewLeftTxt = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
