/*
 * Connects a TixianActivity to its layout. The constructor looks up each required view by id,
 * stores the typed views in the activity's fields, and routes clicks on four views and text
 * changes in edtYuan back to the activity's onClick and onTextChange. The views that carry
 * listeners are also kept here so unbind can detach those listeners later. Calling unbind a second
 * time throws, because the first call clears the target.
 */
package com.veldator.dazhu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldator.dazhu.R;

public class TixianActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private TixianActivity target;

  /**
   * These views are held only so unbind can remove the listeners that the constructor attached to
   * them.
   */
  private View leftTxtView;
  private View edtYuanView;
  private TextWatcher edtYuanTextWatcher;
  private View tvWentiView;
  private View walletJiluView;
  private View btnSubmitView;

  @UiThread
  public TixianActivity_ViewBinding(TixianActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TixianActivity_ViewBinding(final TixianActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted description is used in that
    // error message. castView then checks the type.
    view = Utils.findRequiredView(source, R.id.left_txt, "field 'tv_left' and method 'onClick'");
    target.tv_left = Utils.castView(view, R.id.left_txt, "field 'tv_left'", TextView.class);
    leftTxtView = view;
    // A debouncing listener, so rapid repeated taps are collapsed before they reach
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.wallet_yue = Utils.findRequiredViewAsType(source, R.id.wallet_yue, "field 'wallet_yue'", TextView.class);
    target.llBanklist = Utils.findRequiredViewAsType(source, R.id.ll_banklist, "field 'llBanklist'", LinearLayout.class);
    target.slBankList = Utils.findRequiredViewAsType(source, R.id.sl_banklist, "field 'slBankList'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.wallet_edt_yuan, "field 'edtYuan' and method 'onTextChange'");
    target.edtYuan = Utils.castView(view, R.id.wallet_edt_yuan, "field 'edtYuan'", EditText.class);
    edtYuanView = view;
    // Only onTextChanged forwards to the activity. The other two callbacks exist only to satisfy
    // the interface. The watcher is kept in a field because removal needs the same instance.
    edtYuanTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChange(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(edtYuanTextWatcher);
    target.rlRelation = Utils.findRequiredViewAsType(source, R.id.wallet_relation, "field 'rlRelation'", RelativeLayout.class);
    target.tvMoneyNotice = Utils.findRequiredViewAsType(source, R.id.tv_moneyNotice, "field 'tvMoneyNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wenti, "field 'tvWenti' and method 'onClick'");
    target.tvWenti = Utils.castView(view, R.id.tv_wenti, "field 'tvWenti'", TextView.class);
    tvWentiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_charge_message = Utils.findRequiredViewAsType(source, R.id.tv_charge_message, "field 'tv_charge_message'", TextView.class);
    // wallet_jilu and btn_submit are click targets only, so no activity field is assigned for
    // them.
    view = Utils.findRequiredView(source, R.id.wallet_jilu, "method 'onClick'");
    walletJiluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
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
    TixianActivity target = this.target;
    // Guard against a second unbind, which would otherwise dereference listener views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields releases the view hierarchy once the screen is torn
    // down.
    target.tv_left = null;
    target.title_txt = null;
    target.wallet_yue = null;
    target.llBanklist = null;
    target.slBankList = null;
    target.edtYuan = null;
    target.rlRelation = null;
    target.tvMoneyNotice = null;
    target.tvWenti = null;
    target.tv_charge_message = null;

    // Listeners are detached before the references are dropped, so the views stop holding
    // callbacks into the activity.
    leftTxtView.setOnClickListener(null);
    leftTxtView = null;
    ((TextView) edtYuanView).removeTextChangedListener(edtYuanTextWatcher);
    edtYuanTextWatcher = null;
    edtYuanView = null;
    tvWentiView.setOnClickListener(null);
    tvWentiView = null;
    walletJiluView.setOnClickListener(null);
    walletJiluView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
