/*
 * Looks up the five radio buttons, the NoScrollViewPager and the red message ImageView in a
 * MainActivity's view tree, stores them in its fields, and sends clicks on each radio button to
 * MainActivity.onClick. The View fields keep the clicked views so that unbind can detach their
 * listeners after it clears the activity's fields. unbind may run only once.
 */
package com.veldator.dazhu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldator.dazhu.R;
import com.veldator.dazhu.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a second unbind is detected.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view; the other four View fields do
   * the same for radios 2 to 5.
   */
  private View radioButton1View;

  private View radioButton2View;

  private View radioButton3View;

  private View radioButton4View;

  private View radioButton5View;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout, which must already be set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method when radio1 is absent, so the layout
    // must contain all five radio ids plus viewPager and iv_home_message_red.
    view = Utils.findRequiredView(source, R.id.radio1, "field 'radioButton1' and method 'onClick'");
    target.radioButton1 = Utils.castView(view, R.id.radio1, "field 'radioButton1'", RadioButton.class);
    radioButton1View = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding; onClick receives the
    // clicked view so it can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio2, "field 'radioButton2' and method 'onClick'");
    target.radioButton2 = Utils.castView(view, R.id.radio2, "field 'radioButton2'", RadioButton.class);
    radioButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio3, "field 'radioButton3' and method 'onClick'");
    target.radioButton3 = Utils.castView(view, R.id.radio3, "field 'radioButton3'", RadioButton.class);
    radioButton3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio4, "field 'radioButton4' and method 'onClick'");
    target.radioButton4 = Utils.castView(view, R.id.radio4, "field 'radioButton4'", RadioButton.class);
    radioButton4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio5, "field 'radioButton5' and method 'onClick'");
    target.radioButton5 = Utils.castView(view, R.id.radio5, "field 'radioButton5'", RadioButton.class);
    radioButton5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These two views get no listener, so unbind only clears their fields.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.ivHomeMessageRed = Utils.findRequiredViewAsType(source, R.id.iv_home_message_red, "field 'ivHomeMessageRed'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.radioButton4 = null;
    target.radioButton5 = null;
    target.viewPager = null;
    target.ivHomeMessageRed = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // stop referencing it.
    radioButton1View.setOnClickListener(null);
    radioButton1View = null;
    radioButton2View.setOnClickListener(null);
    radioButton2View = null;
    radioButton3View.setOnClickListener(null);
    radioButton3View = null;
    radioButton4View.setOnClickListener(null);
    radioButton4View = null;
    radioButton5View.setOnClickListener(null);
    radioButton5View = null;
  }
}
