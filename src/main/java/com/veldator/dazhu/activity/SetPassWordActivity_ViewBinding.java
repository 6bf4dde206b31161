/*
 * Connects SetPassWordActivity to its layout. The constructor finds eleven views by id and stores
 * them in the activity's fields. Five of them, the back text, action text, code button and both
 * eye icons, send their clicks to the activity's Onclick. Those five are also kept here so unbind
 * can remove their listeners. unbind then drops every reference, and calling it a second time
 * throws.
 */
package com.veldator.dazhu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldator.dazhu.R;
import com.veldator.dazhu.widget.CircleImageView;

public class SetPassWordActivity_ViewBinding implements Unbinder {
  private SetPassWordActivity target;

  private View viewLeftTxt;

  private View viewRightTxt;

  private View viewBtnYzm;

  private View viewIvEyes1;

  private View viewIvEyes2;

  @UiThread
  public SetPassWordActivity_ViewBinding(SetPassWordActivity target) {
    // The decor view is the search root, so ids are resolved across all the content the activity
    // has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPassWordActivity_ViewBinding(final SetPassWordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if an id is missing from the layout, and the message names the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.left_txt, "field 'tv_left' and method 'Onclick'");
    target.tv_left = Utils.castView(view, R.id.left_txt, "field 'tv_left'", TextView.class);
    viewLeftTxt = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap calls Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // The title has no click handler, so it is only looked up and cast, with no listener to remove
    // later.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_txt, "field 'right_txt' and method 'Onclick'");
    target.right_txt = Utils.castView(view, R.id.right_txt, "field 'right_txt'", TextView.class);
    viewRightTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.edt_yzm = Utils.findRequiredViewAsType(source, R.id.edt_yzm, "field 'edt_yzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_yzm, "field 'btn_yzm' and method 'Onclick'");
    target.btn_yzm = Utils.castView(view, R.id.btn_yzm, "field 'btn_yzm'", Button.class);
    viewBtnYzm = view;
    // Without this debounce, two fast taps could both reach getIdentifyingCode before the
    // request's success callback stops the button from taking clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.edt_password1 = Utils.findRequiredViewAsType(source, R.id.edt_password1, "field 'edt_password1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eyes1, "field 'iv_eyes1' and method 'Onclick'");
    target.iv_eyes1 = Utils.castView(view, R.id.iv_eyes1, "field 'iv_eyes1'", ImageView.class);
    viewIvEyes1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.edt_password2 = Utils.findRequiredViewAsType(source, R.id.edt_password2, "field 'edt_password2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eyes2, "field 'iv_eyes2' and method 'Onclick'");
    target.iv_eyes2 = Utils.castView(view, R.id.iv_eyes2, "field 'iv_eyes2'", ImageView.class);
    viewIvEyes2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.iv_circle_head = Utils.findRequiredViewAsType(source, R.id.iv_circle_head, "field 'iv_circle_head'", CircleImageView.class);
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPassWordActivity target = this.target;
    // Clearing target first makes unbind a one-time call; a repeat hits the null check and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null clears the activity's references to its views.
    target.tv_left = null;
    target.tv_title = null;
    target.right_txt = null;
    target.edt_yzm = null;
    target.btn_yzm = null;
    target.edt_password1 = null;
    target.iv_eyes1 = null;
    target.edt_password2 = null;
    target.iv_eyes2 = null;
    target.iv_circle_head = null;
    target.tv_phone_number = null;

    // Each kept view loses its listener before it is dropped, so no later click can reach the
    // activity.
    viewLeftTxt.setOnClickListener(null);
    viewLeftTxt = null;
    viewRightTxt.setOnClickListener(null);
    viewRightTxt = null;
    viewBtnYzm.setOnClickListener(null);
    viewBtnYzm = null;
    viewIvEyes1.setOnClickListener(null);
    viewIvEyes1 = null;
    viewIvEyes2.setOnClickListener(null);
    viewIvEyes2 = null;
  }
}
