/*
 * Connects a ChongZhiForVipActivity to its layout: the constructor looks up eight views by id and
 * stores them in the activity's fields, then attaches one click listener to each of five views,
 * each forwarding the clicked view to the activity's onClick. The five clicked views are also kept
 * in this object's own fields so that unbind can later detach their listeners and drop every
 * reference, after which the binding cannot be used again.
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

public class ChongZhiForVipActivity_ViewBinding implements Unbinder {
  /**
   * Set by the two-argument constructor and cleared by unbind; null here is what marks the
   * bindings as already released.
   */
  private ChongZhiForVipActivity target;

  private View view2131689720;

  private View view2131689739;

  private View view2131689713;

  private View view2131689715;

  private View view2131689717;

  /**
   * Uses the window's decor view as the search root, so every id must be somewhere in the
   * activity's content hierarchy.
   */
  @UiThread
  public ChongZhiForVipActivity_ViewBinding(ChongZhiForVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChongZhiForVipActivity_ViewBinding(final ChongZhiForVipActivity target, View source) {
    this.target = target;

    View view;
    // left_txt is both a field and a click source, so it is looked up once as a plain View and
    // then cast for the field; findRequiredView throws when the id is missing, and the quoted text
    // names what needed it.
    view = Utils.findRequiredView(source, R.id.left_txt, "field 'tv_left' and method 'onClick'");
    target.tv_left = Utils.castView(view, R.id.left_txt, "field 'tv_left'", TextView.class);
    view2131689739 = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable it posts after the
    // previous click has run, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.tv_vip_about = Utils.findRequiredViewAsType(source, R.id.tv_vip_about, "field 'tv_vip_about'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tvNomeney = Utils.findRequiredViewAsType(source, R.id.tv_nomeney, "field 'tvNomeney'", TextView.class);
    target.imvCheckye = Utils.findRequiredViewAsType(source, R.id.wallet_imv_checkye, "field 'imvCheckye'", ImageView.class);
    target.imvCheckvx = Utils.findRequiredViewAsType(source, R.id.wallet_imv_checkvx, "field 'imvCheckvx'", ImageView.class);
    target.imvCheckzfb = Utils.findRequiredViewAsType(source, R.id.wallet_imv_checkzfb, "field 'imvCheckzfb'", ImageView.class);
    // The remaining four views are only click sources, so they are never cast; each is kept in its
    // field so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.wallet_czye, "method 'onClick'");
    view2131689720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_czvx, "method 'onClick'");
    view2131689713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_czzfb, "method 'onClick'");
    view2131689715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_btn_submit, "method 'onClick'");
    view2131689717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Runs once: a second call finds target null and throws. The listeners are set to null so the
   * views no longer reach the activity through the anonymous listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChongZhiForVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_left = null;
    target.title_txt = null;
    target.tv_vip_about = null;
    target.tv_money = null;
    target.tvNomeney = null;
    target.imvCheckye = null;
    target.imvCheckvx = null;
    target.imvCheckzfb = null;

    view2131689739.setOnClickListener(null);
    view2131689739 = null;
    view2131689720.setOnClickListener(null);
    view2131689720 = null;
    view2131689713.setOnClickListener(null);
    view2131689713 = null;
    view2131689715.setOnClickListener(null);
    view2131689715 = null;
    view2131689717.setOnClickListener(null);
    view2131689717 = null;
  }
}
