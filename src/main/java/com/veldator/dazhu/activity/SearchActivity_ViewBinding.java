/*
 * Binds a SearchActivity's views with Butter Knife. The constructor finds fifteen views by id and
 * assigns them to the activity's fields. Eight of those views also get debounced click listeners,
 * and every listener forwards to the activity's Onclick method. The eight clickable views are kept
 * in this object so that unbind can remove their listeners. unbind first clears the stored target,
 * so it can run only once per instance, and then nulls the activity's fields and listeners.
 */
package com.veldator.dazhu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldator.dazhu.R;
import com.veldator.dazhu.widget.LoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    /**
     * Held only for unbind, one for each view that received a click listener.
     */
    private View leftTxtView;
    private View tvCityView;
    private View tvSearchSureView;
    private View ivMapView;
    private View llCitysearchView;
    private View llActionsView;
    private View llClassifyView;
    private View llFiltrateView;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Uses the window's decor view as the search root, so setContentView must have run before
        // this.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        // The field and the click binding share one lookup. findRequiredView fails with the
        // description text if the id is missing, and castView fails if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.left_txt, "field 'tv_left' and method 'Onclick'");
        target.tv_left = Utils.castView(view, R.id.left_txt, "field 'tv_left'", TextView.class);
        leftTxtView = view;
        // Every listener forwards to Onclick, so that method must branch on the view id. The
        // debouncing base class drops a click that arrives while another debounced click is still
        // pending.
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
        // The search box is bound as a field only, with no click handling.
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_map, "field 'iv_map' and method 'Onclick'");
        target.iv_map = Utils.castView(view, R.id.iv_map, "field 'iv_map'", ImageView.class);
        ivMapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_citysearch, "field 'll_citysearch' and method 'Onclick'");
        target.ll_citysearch = Utils.castView(view, R.id.ll_citysearch, "field 'll_citysearch'", LinearLayout.class);
        llCitysearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        // findRequiredViewAsType checks that the inflated view is an instance of the given class,
        // so the layout must use PtrClassicFrameLayout and LoadMoreListView, or subclasses of
        // them, for these ids.
        target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.store_house_ptr_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", LoadMoreListView.class);
        // The three LinearLayouts below are click targets as well as fields, bound the same way as
        // the text views above.
        view = Utils.findRequiredView(source, R.id.ll_actions, "field 'll_actions' and method 'Onclick'");
        target.ll_actions = Utils.castView(view, R.id.ll_actions, "field 'll_actions'", LinearLayout.class);
        llActionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_classify, "field 'll_classify' and method 'Onclick'");
        target.ll_classify = Utils.castView(view, R.id.ll_classify, "field 'll_classify'", LinearLayout.class);
        llClassifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_filtrate, "field 'll_filtrate' and method 'Onclick'");
        target.ll_filtrate = Utils.castView(view, R.id.ll_filtrate, "field 'll_filtrate'", LinearLayout.class);
        llFiltrateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        // These three labels are bound as fields only.
        target.tv_epc = Utils.findRequiredViewAsType(source, R.id.tv_epc, "field 'tv_epc'", TextView.class);
        target.tv_classify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tv_classify'", TextView.class);
        target.tv_rank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
        // vNodata is stored as a plain View with no cast, so a view of any type with this id is
        // accepted.
        target.vNodata = Utils.findRequiredView(source, R.id.nosearchdata, "field 'vNodata'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind throws here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the activity holds no view references after unbind.
        target.tv_left = null;
        target.tv_city = null;
        target.tv_search_sure = null;
        target.et_search = null;
        target.iv_map = null;
        target.ll_citysearch = null;
        target.mPtrFrame = null;
        target.listView = null;
        target.ll_actions = null;
        target.ll_classify = null;
        target.ll_filtrate = null;
        target.tv_epc = null;
        target.tv_classify = null;
        target.tv_rank = null;
        target.vNodata = null;

        // Each listener is removed so the views no longer hold the activity through the anonymous
        // listener classes.
        leftTxtView.setOnClickListener(null);
        leftTxtView = null;
        tvCityView.setOnClickListener(null);
        tvCityView = null;
        tvSearchSureView.setOnClickListener(null);
        tvSearchSureView = null;
        ivMapView.setOnClickListener(null);
        ivMapView = null;
        llCitysearchView.setOnClickListener(null);
        llCitysearchView = null;
        llActionsView.setOnClickListener(null);
        llActionsView = null;
        llClassifyView.setOnClickListener(null);
        llClassifyView = null;
        llFiltrateView.setOnClickListener(null);
        llFiltrateView = null;
    }
}
