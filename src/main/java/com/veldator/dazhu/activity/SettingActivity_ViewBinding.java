/*
 * Connects SettingActivity to its layout. It assigns four view fields and attaches a debouncing
 * click listener to each of nine views, and every listener forwards to the activity's single
 * Onclick switch. A reference to each clickable view is kept so unbind can detach its listener,
 * since the listeners capture the activity. left_txt is both an assigned field and a click source.
 */
package com.veldator.dazhu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldator.dazhu.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set on construction and nulled by unbind; a null value marks the bindings as already cleared.
   */
  private SettingActivity target;

  /**
   * The clickable-view references exist only so unbind can remove their listeners.
   */
  private View viewLeftTxt;

  private View viewSettingUser;

  private View viewSettingMessage;

  private View viewClearCache;

  private View viewSettingAboutApp;

  private View viewSettingInviter;

  private View viewUpdata;

  private View viewSettingLayout;

  private View viewSettingOpinion;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the decor view as the lookup root, which requires the layout to be inflated already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once as a plain view, then cast for the field, because the same view also receives
    // a click listener.
    view = Utils.findRequiredView(source, R.id.left_txt, "field 'tv_left' and method 'Onclick'");
    target.tv_left = Utils.castView(view, R.id.left_txt, "field 'tv_left'", TextView.class);
    viewLeftTxt = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks and forwards the click
    // to Onclick, where the switch uses the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'tv_title'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'version'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.version_progressBar, "field 'progressBar'", ProgressBar.class);
    // Bound for clicks only: this view is not assigned to an activity field, just remembered for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rl_setting_user, "method 'Onclick'");
    viewSettingUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_message, "method 'Onclick'");
    viewSettingMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'Onclick'");
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_about_app, "method 'Onclick'");
    viewSettingAboutApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_inviter, "method 'Onclick'");
    viewSettingInviter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_layout, "method 'Onclick'");
    viewSettingLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.updata, "method 'Onclick'");
    viewUpdata = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_opinion, "method 'Onclick'");
    viewSettingOpinion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Single-use: a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_left = null;
    target.tv_title = null;
    target.version = null;
    target.progressBar = null;

    // Detaching each listener before dropping the reference stops the views from keeping the
    // activity reachable through the captured target.
    viewLeftTxt.setOnClickListener(null);
    viewLeftTxt = null;
    viewSettingUser.setOnClickListener(null);
    viewSettingUser = null;
    viewSettingMessage.setOnClickListener(null);
    viewSettingMessage = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewSettingAboutApp.setOnClickListener(null);
    viewSettingAboutApp = null;
    viewSettingInviter.setOnClickListener(null);
    viewSettingInviter = null;
    viewSettingLayout.setOnClickListener(null);
    viewSettingLayout = null;
    viewUpdata.setOnClickListener(null);
    viewUpdata = null;
    viewSettingOpinion.setOnClickListener(null);
    viewSettingOpinion = null;
  }
}
