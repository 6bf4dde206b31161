/*
 * Connects MyFragment to its inflated layout. The constructor looks up each required view in
 * source by id, casts it to the field's type and stores it on the fragment. It also gives fifteen
 * views a debouncing click listener, and every one of these listeners calls target.onClickButton
 * with the clicked view. Clickable views are also kept in this object's own fields, so unbind can
 * later detach their listeners after it clears the fragment's fields. The constructor needs the
 * layout already inflated, and unbind may run only once; a second call throws.
 */
package com.veldator.dazhu.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldator.dazhu.R;
import com.veldator.dazhu.widget.CircleImageView;
import com.youth.banner.Banner;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private MyFragment target;

  /**
   * Each viewXxx field holds a view that got a click listener, kept only so that unbind can remove
   * that listener. For the setting, sign-in and list-row views below, which have no fragment
   * field, this is the only reference.
   */
  private View viewIvCircleHead;

  private View viewBtnLogin;

  private View viewLlHead;

  private View viewIvSetting;

  private View viewTvQiandao;

  private View viewLlInvite;

  private View viewLlWallet;

  private View viewLlMyYouhui;

  private View viewLlJifen;

  private View viewLlMyCollection;

  private View viewLlMySeeHistory;

  private View viewLlPersons;

  private View viewLlService;

  private View viewTvZiliao;

  private View viewLlBusinessJoin;

  /**
   * Runs on the UI thread. Each lookup fails at once if source lacks the id or the view has the
   * wrong type, and the quoted description names the field or method. So a layout change that
   * drops or retypes one of these views breaks binding here, not later as a null field.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // A scratch holder for the view just found, reused for every clickable view before it is cast
    // and saved.
    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // The description names both the field and the method because btn_login is stored on the
    // fragment and also routes clicks to onClickButton. findRequiredView followed by castView
    // keeps the uncast view at hand to take the listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClickButton'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    viewBtnLogin = view;
    // DebouncingOnClickListener ignores further clicks, on any view bound this way, until the main
    // thread has handled the click it just let through. So a fast double tap does not run
    // onClickButton twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // One handler serves all fifteen views; the clicked view is the only argument that tells
        // which one fired.
        target.onClickButton(clicked);
      }
    });
    target.ll_login_after = Utils.findRequiredViewAsType(source, R.id.ll_login_after, "field 'll_login_after'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_head, "field 'll_head' and method 'onClickButton'");
    target.ll_head = Utils.castView(view, R.id.ll_head, "field 'll_head'", LinearLayout.class);
    viewLlHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickButton(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ziliao, "field 'tv_ziliao' and method 'onClickButton'");
    target.tv_ziliao = Utils.castView(view, R.id.tv_ziliao, "field 'tv_ziliao'", TextView.class);
    viewTvZiliao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickButton(clicked);
      }
    });
    target.iv_head_huan = Utils.findRequiredViewAsType(source, R.id.iv_head_huan, "field 'iv_head_huan'", ImageView.class);
    // The layout id iv_circle_head binds to the field named iv_head, so renaming either side means
    // keeping this mapping in step.
    view = Utils.findRequiredView(source, R.id.iv_circle_head, "field 'iv_head' and method 'onClickButton'");
    target.iv_head = Utils.castView(view, R.id.iv_circle_head, "field 'iv_head'", CircleImageView.class);
    viewIvCircleHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickButton(clicked);
      }
    });
    // Display-only views are fetched and cast in one call; they get no listener and no entry among
    // the viewXxx fields.
    target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
    target.iv_superscriptimg = Utils.findRequiredViewAsType(source, R.id.iv_superscriptimg, "field 'iv_superscriptimg'", ImageView.class);
    target.tv_wallet_number = Utils.findRequiredViewAsType(source, R.id.tv_wallet_number, "field 'tv_wallet_number'", TextView.class);
    target.tv_quan_number = Utils.findRequiredViewAsType(source, R.id.tv_quan_number, "field 'tv_quan_number'", TextView.class);
    target.tv_collection_number = Utils.findRequiredViewAsType(source, R.id.tv_collection_number, "field 'tv_collection_number'", TextView.class);
    target.tv_rznumber = Utils.findRequiredViewAsType(source, R.id.tv_rznumber, "field 'tv_rznumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_service, "field 'll_service' and method 'onClickButton'");
    target.ll_service = Utils.castView(view, R.id.ll_service, "field 'll_service'", LinearLayout.class);
    viewLlService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickButton(clicked);
      }
    });
    // Kept as a plain View, so any view type in the layout satisfies it.
    target.status_bar_fix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'status_bar_fix'");
    target.iv_changzhu_new = Utils.findRequiredViewAsType(source, R.id.iv_changzhu_new, "field 'iv_changzhu_new'", ImageView.class);
    target.iv_jifen_new = Utils.findRequiredViewAsType(source, R.id.iv_jifen_new, "field 'iv_jifen_new'", ImageView.class);
    target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    target.ll_lunbo = Utils.findRequiredViewAsType(source, R.id.ll_lunbo, "field 'll_lunbo'", LinearLayout.class);
    // From here on, the clickable views have no fragment field, only a listener, so the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClickButton'");
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickButton(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qiandao, "method 'onClickButton'");
    viewTvQiandao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickButton(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite, "method 'onClickButton'");
    viewLlInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickButton(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wallet, "method 'onClickButton'");
    viewLlWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickButton(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_youhui, "method 'onClickButton'");
    viewLlMyYouhui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickButton(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jifen, "method 'onClickButton'");
    viewLlJifen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickButton(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_collection, "method 'onClickButton'");
    viewLlMyCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickButton(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_see_history, "method 'onClickButton'");
    viewLlMySeeHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickButton(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_persons, "method 'onClickButton'");
    viewLlPersons = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickButton(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_business_join, "method 'onClickButton'");
    viewLlBusinessJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickButton(clicked);
      }
    });
  }

  /**
   * Clears the fragment's fields first, then removes each listener and drops this object's
   * reference to its view. After that the old views no longer reach the fragment through the
   * listeners, and the fragment no longer holds the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws
    // here before it touches the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so any later call sees the binder as already unbound.
    this.target = null;

    target.banner = null;
    target.btn_login = null;
    target.ll_login_after = null;
    target.ll_head = null;
    target.tv_ziliao = null;
    target.iv_head_huan = null;
    target.iv_head = null;
    target.tv_nick_name = null;
    target.iv_superscriptimg = null;
    target.tv_wallet_number = null;
    target.tv_quan_number = null;
    target.tv_collection_number = null;
    target.tv_rznumber = null;
    target.ll_service = null;
    target.status_bar_fix = null;
    target.iv_changzhu_new = null;
    target.iv_jifen_new = null;
    target.tv_vip = null;
    target.ll_lunbo = null;

    // Listener removal covers all fifteen clickable views, including those without a fragment
    // field; each pair touches only its own view, so the order does not matter.
    viewIvCircleHead.setOnClickListener(null);
    viewIvCircleHead = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewLlHead.setOnClickListener(null);
    viewLlHead = null;
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewTvQiandao.setOnClickListener(null);
    viewTvQiandao = null;
    viewLlInvite.setOnClickListener(null);
    viewLlInvite = null;
    viewLlWallet.setOnClickListener(null);
    viewLlWallet = null;
    viewLlMyYouhui.setOnClickListener(null);
    viewLlMyYouhui = null;
    viewLlJifen.setOnClickListener(null);
    viewLlJifen = null;
    viewLlMyCollection.setOnClickListener(null);
    viewLlMyCollection = null;
    viewLlMySeeHistory.setOnClickListener(null);
    viewLlMySeeHistory = null;
    viewLlPersons.setOnClickListener(null);
    viewLlPersons = null;
    viewLlService.setOnClickListener(null);
    viewLlService = null;
    viewTvZiliao.setOnClickListener(null);
    viewTvZiliao = null;
    viewLlBusinessJoin.setOnClickListener(null);
    viewLlBusinessJoin = null;
  }
}
