/*
 * Hooks the right_btn view so a click calls onClickRightBtn on the fragment, and keeps that view
 * so unbind can remove the listener; no fragment fields are assigned. The debouncing listener
 * ignores further clicks until its re-enable task has run on the main thread, so rapid taps count
 * once.
 */
package com.veldator.dazhu.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldator.dazhu.R;

public class CustomServiceFragment_ViewBinding implements Unbinder {
  private CustomServiceFragment target;

  private View viewRightBtn;

  @UiThread
  public CustomServiceFragment_ViewBinding(final CustomServiceFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.right_btn, "method 'onClickRightBtn'");
    viewRightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickRightBtn(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    viewRightBtn.setOnClickListener(null);
    viewRightBtn = null;
  }
}
