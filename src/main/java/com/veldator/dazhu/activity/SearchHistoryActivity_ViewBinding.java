/*
 * Binds SearchHistoryActivity's five views with Butter Knife. Clicks on the back text, the city
 * text and the confirm text go to the activity's Onclick through debounced listeners. Those three
 * clickable views are kept here so unbind can remove their listeners. unbind also nulls the
 * activity's fields, and it works once per instance.
 */
package com.veldator.dazhu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldator.dazhu.R;

public class SearchHistoryActivity_ViewBinding implements Unbinder {
  private SearchHistoryActivity target;

  /**
   * Kept only so that unbind can remove their listeners.
   */
  private View leftTxtView;
  private View tvCityView;
  private View tvSearchSureView;

  @UiThread
  public SearchHistoryActivity_ViewBinding(SearchHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchHistoryActivity_ViewBinding(final SearchHistoryActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws IllegalStateException naming the field from
    // the description.
    view = Utils.findRequiredView(source, R.id.left_txt, "field 'tv_left' and method 'Onclick'");
    target.tv_left = Utils.castView(view, R.id.left_txt, "field 'tv_left'", TextView.class);
    leftTxtView = view;
    // All three listeners forward to Onclick, which picks the action by view id; a click that
    // arrives while another debounced click is pending is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'Onclick'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_sure, "field 'tv_search_sure' and method 'Onclick'");
    target.tv_search_sure = Utils.castView(view, R.id.tv_search_sure, "field 'tv_search_sure'", TextView.class);
    tvSearchSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // The search box and the tag list are bound as fields only, with no click handling.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.recommendNewsTagListView = Utils.findRequiredViewAsType(source, R.id.news_tag_list_view, "field 'recommendNewsTagListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHistoryActivity target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_left = null;
    target.tv_city = null;
    target.tv_search_sure = null;
    target.et_search = null;
    target.recommendNewsTagListView = null;

    leftTxtView.setOnClickListener(null);
    leftTxtView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvSearchSureView.setOnClickListener(null);
    tvSearchSureView = null;
  }
}
