/*
 * Connects a ListWeekActivity to its layout. Four required views are looked up by id under the
 * given root, which defaults to the decor view, and assigned to the activity's fields. Clicks on
 * the left text view reach the activity's Onclick through a debouncing listener. unbind reverses
 * this once: it nulls the fields, removes the click listener and rejects any repeat call.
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
import com.veldator.dazhu.widget.LoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ListWeekActivity_ViewBinding implements Unbinder {
  private ListWeekActivity target;

  /**
   * Holds the clickable view so its listener can be removed in unbind.
   */
  private View leftTxtView;

  @UiThread
  public ListWeekActivity_ViewBinding(ListWeekActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListWeekActivity_ViewBinding(final ListWeekActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the tv_left field and the click handler, so its description names
    // both.
    view = Utils.findRequiredView(source, R.id.left_txt, "field 'tv_left' and method 'Onclick'");
    target.tv_left = Utils.castView(view, R.id.left_txt, "field 'tv_left'", TextView.class);
    leftTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'tv_title'", TextView.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.store_house_ptr_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", LoadMoreListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListWeekActivity target = this.target;
    // target is nulled on the first call, so a repeat call throws here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_left = null;
    target.tv_title = null;
    target.mPtrFrame = null;
    target.listView = null;

    leftTxtView.setOnClickListener(null);
    leftTxtView = null;
  }
}
