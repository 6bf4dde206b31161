/*
 * Binds EvaluationListActivity's four view fields from its layout and routes clicks on the back
 * text to onClick through a debouncing listener. Only that clickable view is stored, so unbind can
 * remove its listener after nulling the activity's fields. unbind throws if it is called a second
 * time.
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

public class EvaluationListActivity_ViewBinding implements Unbinder {
  private EvaluationListActivity target;

  private View view2131689739;

  @UiThread
  public EvaluationListActivity_ViewBinding(EvaluationListActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationListActivity_ViewBinding(final EvaluationListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_txt, "field 'tv_left' and method 'onClick'");
    target.tv_left = Utils.castView(view, R.id.left_txt, "field 'tv_left'", TextView.class);
    view2131689739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    // A missing id or a view of the wrong type fails here with an error naming the field, instead
    // of leaving the field null.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_eva_list, "field 'listView'", LoadMoreListView.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.store_eva_list_ptr_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_left = null;
    target.title_txt = null;
    target.listView = null;
    target.mPtrFrame = null;

    view2131689739.setOnClickListener(null);
    view2131689739 = null;
  }
}
