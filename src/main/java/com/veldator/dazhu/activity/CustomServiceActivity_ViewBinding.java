/*
 * Finds left_txt and right_btn under the source view and sends their clicks to
 * CustomServiceActivity.onClick through debouncing listeners; neither view is stored on the
 * activity. unbind detaches both listeners and can run only once, throwing IllegalStateException
 * on a second call.
 */
package com.veldator.dazhu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldator.dazhu.R;

public class CustomServiceActivity_ViewBinding implements Unbinder {
  private CustomServiceActivity target;

  /**
   * Kept only so unbind can remove the left_txt listener.
   */
  private View view2131689739;

  /**
   * Kept only so unbind can remove the right_btn listener.
   */
  private View view2131690035;

  @UiThread
  public CustomServiceActivity_ViewBinding(CustomServiceActivity target) {
    // Searches the whole activity layout, starting from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomServiceActivity_ViewBinding(final CustomServiceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_txt, "method 'onClick'");
    view2131689739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "method 'onClick'");
    view2131690035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131689739.setOnClickListener(null);
    view2131689739 = null;
    view2131690035.setOnClickListener(null);
    view2131690035 = null;
  }
}
