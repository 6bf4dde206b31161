/*
 * Binds each view field of HotelRuzhuAdapter.ViewHolder to its view in an inflated row, and later
 * releases them, under ButterKnife's Unbinder contract. ButterKnife.bind in the holder's
 * constructor finds this class by the holder's binary name plus _ViewBinding. The constructor
 * fills all twelve fields, and unbind clears the same twelve. A binding can be unbound once only.
 */
package com.veldator.dazhu.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldator.dazhu.R;

public class HotelRuzhuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotelRuzhuAdapter.ViewHolder target;

  @UiThread
  public HotelRuzhuAdapter$ViewHolder_ViewBinding(HotelRuzhuAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view is not of the given class, with the
    // quoted field name in the message. So a layout missing any of these ids fails when the holder
    // is built.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_orderid = Utils.findRequiredViewAsType(source, R.id.tv_orderid, "field 'tv_orderid'", TextView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_order_state = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tv_order_state'", TextView.class);
    target.tv_start_date = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_start_price = Utils.findRequiredViewAsType(source, R.id.tv_start_price, "field 'tv_start_price'", TextView.class);
    target.tv_imprest = Utils.findRequiredViewAsType(source, R.id.tv_imprest, "field 'tv_imprest'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_details = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tv_details'", TextView.class);
    target.ll_button = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'll_button'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelRuzhuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a second unbind hits the check above
    // and throws instead of clearing again.
    this.target = null;

    target.tv_name = null;
    target.tv_orderid = null;
    target.iv_pic = null;
    target.tv_order_state = null;
    target.tv_start_date = null;
    target.tv_start_time = null;
    target.tv_start_price = null;
    target.tv_imprest = null;
    target.tv_time = null;
    target.tv_cancel = null;
    target.tv_details = null;
    target.ll_button = null;
  }
}
