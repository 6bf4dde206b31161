/*
 * Assigns WelcomeActivity's ButterKnife fields by looking up each required view by id in a root
 * view, which by default is the activity's decor view, and clears them again on unbind.
 * Construction fails if a view is missing or has the wrong type. unbind may run only once, because
 * a second call finds the target already cleared and throws.
 */
package com.veldator.dazhu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldator.dazhu.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Uses the window's decor view, so setContentView must already have run. onCreate calls
    // ButterKnife.bind after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the message, so a missing or mistyped view reports which
    // binding failed.
    target.vp_welcome = Utils.findRequiredViewAsType(source, R.id.vp_welcom, "field 'vp_welcome'", ViewPager.class);
    target.rl_welcom = Utils.findRequiredViewAsType(source, R.id.rl_welcom, "field 'rl_welcom'", RelativeLayout.class);
    target.tv_jump = Utils.findRequiredViewAsType(source, R.id.tv_jump, "field 'tv_jump'", TextView.class);
    target.imvWel = Utils.findRequiredViewAsType(source, R.id.imv_wel, "field 'imvWel'", ImageView.class);
    target.ll_dot_group = Utils.findRequiredViewAsType(source, R.id.ll_dot_group, "field 'll_dot_group'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_welcome = null;
    target.rl_welcom = null;
    target.tv_jump = null;
    target.imvWel = null;
    target.ll_dot_group = null;
  }
}
