/*
 * Fills six view fields of the fragment from its inflated layout by id. Each lookup throws when
 * the id is missing, and the typed ones also throw when the view has another class. unbind nulls
 * the same fields and throws if called twice, so the fragment may use them only between the two
 * calls.
 */
package com.veldator.dazhu.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldator.dazhu.R;
import com.veldator.dazhu.widget.LoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // status_bar_fix is looked up without a type, so any View class in the layout is accepted.
    target.status_bar_fix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'status_bar_fix'");
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.ll_citysearch = Utils.findRequiredViewAsType(source, R.id.ll_citysearch, "field 'll_citysearch'", LinearLayout.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.store_house_ptr_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", LoadMoreListView.class);
    target.ll_all_background = Utils.findRequiredViewAsType(source, R.id.ll_all_background, "field 'll_all_background'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.status_bar_fix = null;
    target.tvCity = null;
    target.ll_citysearch = null;
    target.mPtrFrame = null;
    target.listView = null;
    target.ll_all_background = null;
  }
}
