/*
 * Connects the activity's views to its fields and routes taps on the camera icon and the submit
 * button to the activity's onClick through debouncing listeners. unbind reverses this by clearing
 * the fields and listeners, and a second call throws because the target reference is already gone.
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

public class RelationActivity_ViewBinding implements Unbinder {
  private RelationActivity target;

  private View cameraView;

  private View submitView;

  @UiThread
  public RelationActivity_ViewBinding(RelationActivity target) {
    // Uses the window's decor view as the root, so every bound view must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelationActivity_ViewBinding(final RelationActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with the quoted field or method name if the id is missing or has the
    // wrong type.
    target.tvRenzhengName = Utils.findRequiredViewAsType(source, R.id.tv_renzheng_name, "field 'tvRenzhengName'", TextView.class);
    target.etBankNum = Utils.findRequiredViewAsType(source, R.id.et_bankNum, "field 'etBankNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_camera, "method 'onClick'");
    // Views are kept so unbind can remove their listeners.
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRenzhengName = null;
    target.etBankNum = null;

    cameraView.setOnClickListener(null);
    cameraView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
