/*
 * Connects the layout's views to WalletActivity's fields and click handler, then releases them
 * again. The constructor looks up each view by id, failing with a message that names the field or
 * method if one is missing, and casts the view where a typed field needs it. Clicks from nine
 * views are routed through debouncing listeners to target.onClick. Those views are also held in
 * fields so unbind can detach their listeners; unbind clears every injected field and listener and
 * may run only once.
 */
package com.veldator.dazhu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldator.dazhu.R;

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which lets a second unbind call detect it and throw.
   */
  private WalletActivity target;

  /**
   * Each held view is kept only so its click listener can be removed in unbind.
   */
  private View viewLeftTxt;

  private View viewRightTxt;

  private View viewWalletChongzhi;

  private View viewWalletTixian;

  private View viewWalletTixianJiangjin;

  private View viewWalletTransactionPswChange;

  private View viewWalletBankmanager;

  private View viewWalletTransactionPswForget;

  private View viewWalletRenzheng;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // For an activity the root is its window's decor view, so every id is searched across the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // left_txt is both an injected field and a click source, so it is looked up once, then cast
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.left_txt, "field 'tv_left' and method 'onClick'");
    target.tv_left = Utils.castView(view, R.id.left_txt, "field 'tv_left'", TextView.class);
    viewLeftTxt = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so rapid taps do not
    // start a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_txt, "field 'right_txt' and method 'onClick'");
    target.right_txt = Utils.castView(view, R.id.right_txt, "field 'right_txt'", TextView.class);
    viewRightTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.wallet_yue = Utils.findRequiredViewAsType(source, R.id.wallet_yue, "field 'wallet_yue'", TextView.class);
    // forgetPsw is a plain View field, so no cast is needed.
    target.forgetPsw = Utils.findRequiredView(source, R.id.wallet_forgetPsw, "field 'forgetPsw'");
    target.tvRenzheng = Utils.findRequiredViewAsType(source, R.id.tv_renzheng_name, "field 'tvRenzheng'", TextView.class);
    target.tv_rechargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_rechargeMoney, "field 'tv_rechargeMoney'", TextView.class);
    target.tv_p2cMoney = Utils.findRequiredViewAsType(source, R.id.tv_p2cMoney, "field 'tv_p2cMoney'", TextView.class);
    target.tv_issetpsw = Utils.findRequiredViewAsType(source, R.id.tv_issetpsw, "field 'tv_issetpsw'", TextView.class);
    target.tv_issetca = Utils.findRequiredViewAsType(source, R.id.tv_issetca, "field 'tv_issetca'", TextView.class);
    // From here on the views only feed onClick and fill no field, so the error text names only the
    // method.
    view = Utils.findRequiredView(source, R.id.wallet_chongzhi, "method 'onClick'");
    viewWalletChongzhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_tixian, "method 'onClick'");
    viewWalletTixian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_tixian_jiangjin, "method 'onClick'");
    viewWalletTixianJiangjin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_transactionPsw_change, "method 'onClick'");
    viewWalletTransactionPswChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_bankmanager, "method 'onClick'");
    viewWalletBankmanager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_transactionPsw_forget, "method 'onClick'");
    viewWalletTransactionPswForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_renzheng, "method 'onClick'");
    viewWalletRenzheng = view;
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
    WalletActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the ten injected fields are cleared; the activity's other state is left alone.
    target.tv_left = null;
    target.title_txt = null;
    target.right_txt = null;
    target.wallet_yue = null;
    target.forgetPsw = null;
    target.tvRenzheng = null;
    target.tv_rechargeMoney = null;
    target.tv_p2cMoney = null;
    target.tv_issetpsw = null;
    target.tv_issetca = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    viewLeftTxt.setOnClickListener(null);
    viewLeftTxt = null;
    viewRightTxt.setOnClickListener(null);
    viewRightTxt = null;
    viewWalletChongzhi.setOnClickListener(null);
    viewWalletChongzhi = null;
    viewWalletTixian.setOnClickListener(null);
    viewWalletTixian = null;
    viewWalletTixianJiangjin.setOnClickListener(null);
    viewWalletTixianJiangjin = null;
    viewWalletTransactionPswChange.setOnClickListener(null);
    viewWalletTransactionPswChange = null;
    viewWalletBankmanager.setOnClickListener(null);
    viewWalletBankmanager = null;
    viewWalletTransactionPswForget.setOnClickListener(null);
    viewWalletTransactionPswForget = null;
    viewWalletRenzheng.setOnClickListener(null);
    viewWalletRenzheng = null;
  }
}
