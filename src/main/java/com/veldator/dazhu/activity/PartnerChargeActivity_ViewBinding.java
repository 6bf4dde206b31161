/*
 * Wires PartnerChargeActivity's @BindView fields to layout views and sends clicks from six views
 * to its single onClick, which tells them apart by view id. The six are back, recharge, the three
 * payment rows and the submit button. The payment rows and submit button get no activity field and
 * are kept here so unbind can detach their listeners. unbind nulls the eight fields, clears the
 * six listeners and throws if called a second time.
 */
package com.veldator.dazhu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldator.dazhu.R;

public class PartnerChargeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which copies it into a local and checks it before
   * doing anything.
   */
  private PartnerChargeActivity target;

  private View viewLeftTxt;

  private View viewTvRecharge;

  private View viewWalletCzye;

  private View viewWalletCzvx;

  private View viewWalletCzzfb;

  private View viewWalletBtnSubmit;

  @UiThread
  public PartnerChargeActivity_ViewBinding(PartnerChargeActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set, as
    // onCreate does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnerChargeActivity_ViewBinding(final PartnerChargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing, so a layout that drops
    // left_txt fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.left_txt, "field 'tv_left' and method 'onClick'");
    target.tv_left = Utils.castView(view, R.id.left_txt, "field 'tv_left'", TextView.class);
    viewLeftTxt = view;
    // Each listener calls target.onClick through the final parameter, so it keeps the activity
    // referenced until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tvNomeney = Utils.findRequiredViewAsType(source, R.id.tv_nomeney, "field 'tvNomeney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tv_recharge' and method 'onClick'");
    target.tv_recharge = Utils.castView(view, R.id.tv_recharge, "field 'tv_recharge'", TextView.class);
    viewTvRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType also checks the view's class, so changing one of these icons to
    // anything but an ImageView makes binding throw.
    target.imvCheckye = Utils.findRequiredViewAsType(source, R.id.wallet_imv_checkye, "field 'imvCheckye'", ImageView.class);
    target.imvCheckvx = Utils.findRequiredViewAsType(source, R.id.wallet_imv_checkvx, "field 'imvCheckvx'", ImageView.class);
    target.imvCheckzfb = Utils.findRequiredViewAsType(source, R.id.wallet_imv_checkzfb, "field 'imvCheckzfb'", ImageView.class);
    // The payment rows and the submit button are bound for their click handler only, so just the
    // view reference is stored here.
    view = Utils.findRequiredView(source, R.id.wallet_czye, "method 'onClick'");
    viewWalletCzye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_czvx, "method 'onClick'");
    viewWalletCzvx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_czzfb, "method 'onClick'");
    viewWalletCzzfb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_btn_submit, "method 'onClick'");
    viewWalletBtnSubmit = view;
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
    PartnerChargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call fails the null check above.
    this.target = null;

    target.tv_left = null;
    target.title_txt = null;
    target.tv_money = null;
    target.tvNomeney = null;
    target.tv_recharge = null;
    target.imvCheckye = null;
    target.imvCheckvx = null;
    target.imvCheckzfb = null;

    // Clearing each listener drops the activity reference the anonymous listener captured.
    viewLeftTxt.setOnClickListener(null);
    viewLeftTxt = null;
    viewTvRecharge.setOnClickListener(null);
    viewTvRecharge = null;
    viewWalletCzye.setOnClickListener(null);
    viewWalletCzye = null;
    viewWalletCzvx.setOnClickListener(null);
    viewWalletCzvx = null;
    viewWalletCzzfb.setOnClickListener(null);
    viewWalletCzzfb = null;
    viewWalletBtnSubmit.setOnClickListener(null);
    viewWalletBtnSubmit = null;
  }
}
