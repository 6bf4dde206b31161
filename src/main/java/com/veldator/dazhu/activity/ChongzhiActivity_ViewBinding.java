/*
 * Connects a ChongzhiActivity to its layout: the constructor finds twelve views by id and stores
 * them in the activity's fields, then attaches one click listener to each of five views, each
 * forwarding the clicked view to the activity's onClick, whose switch tells them apart by id.
 * unbind reverses this once, nulling those fields and detaching the five listeners kept in this
 * object's own fields.
 */
package com.veldator.dazhu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldator.dazhu.R;

public class ChongzhiActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  private ChongzhiActivity target;

  private View view2131689739;

  private View view2131689702;

  private View view2131689713;

  private View view2131689715;

  private View view2131689717;

  /**
   * Searches from the window's decor view, so the content view must already be set; onCreate calls
   * ButterKnife.bind only after setContentView.
   */
  @UiThread
  public ChongzhiActivity_ViewBinding(ChongzhiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChongzhiActivity_ViewBinding(final ChongzhiActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once as a View and then cast, because left_txt serves both as the tv_left field
    // and as a click source; a missing id or a wrong type throws, naming the field in the message.
    view = Utils.findRequiredView(source, R.id.left_txt, "field 'tv_left' and method 'onClick'");
    target.tv_left = Utils.castView(view, R.id.left_txt, "field 'tv_left'", TextView.class);
    view2131689739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.wallet_yue = Utils.findRequiredViewAsType(source, R.id.wallet_yue, "field 'wallet_yue'", TextView.class);
    target.edtYuan = Utils.findRequiredViewAsType(source, R.id.wallet_edt_yuan, "field 'edtYuan'", EditText.class);
    target.imvCheckvx = Utils.findRequiredViewAsType(source, R.id.wallet_imv_checkvx, "field 'imvCheckvx'", ImageView.class);
    target.imvCheckzfb = Utils.findRequiredViewAsType(source, R.id.wallet_imv_checkzfb, "field 'imvCheckzfb'", ImageView.class);
    // The six preset buttons are only fields here; their check listeners are set by the activity
    // itself in onCreate.
    target.rb_50 = Utils.findRequiredViewAsType(source, R.id.rb_50, "field 'rb_50'", RadioButton.class);
    target.rb_100 = Utils.findRequiredViewAsType(source, R.id.rb_100, "field 'rb_100'", RadioButton.class);
    target.rb_150 = Utils.findRequiredViewAsType(source, R.id.rb_150, "field 'rb_150'", RadioButton.class);
    target.rb_200 = Utils.findRequiredViewAsType(source, R.id.rb_200, "field 'rb_200'", RadioButton.class);
    target.rb_300 = Utils.findRequiredViewAsType(source, R.id.rb_300, "field 'rb_300'", RadioButton.class);
    target.rb_500 = Utils.findRequiredViewAsType(source, R.id.rb_500, "field 'rb_500'", RadioButton.class);
    // wallet_jilu, wallet_czvx, wallet_czzfb and wallet_btn_submit are click sources only and are
    // never cast, so any view type works for them.
    view = Utils.findRequiredView(source, R.id.wallet_jilu, "method 'onClick'");
    view2131689702 = view;
    // DebouncingOnClickListener ignores clicks until the re-enable it posts after a handled click
    // has run, a separate guard in front of the submit branch's own 1000 ms check.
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
   * Throws IllegalStateException on a second call because target is null by then. The activity
   * fields are nulled and each listener removed, so the activity and the views no longer reference
   * each other through this binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChongzhiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_left = null;
    target.title_txt = null;
    target.wallet_yue = null;
    target.edtYuan = null;
    target.imvCheckvx = null;
    target.imvCheckzfb = null;
    target.rb_50 = null;
    target.rb_100 = null;
    target.rb_150 = null;
    target.rb_200 = null;
    target.rb_300 = null;
    target.rb_500 = null;

    view2131689739.setOnClickListener(null);
    view2131689739 = null;
    view2131689702.setOnClickListener(null);
    view2131689702 = null;
    view2131689713.setOnClickListener(null);
    view2131689713 = null;
    view2131689715.setOnClickListener(null);
    view2131689715 = null;
    view2131689717.setOnClickListener(null);
    view2131689717 = null;
  }
}
