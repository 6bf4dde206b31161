/*
 * Shows the user's coupons in a paged list with three tabs, which send status 0, 1 or 2 with each
 * request. Tab taps, pull-to-refresh and load-more all change the shared page and status fields
 * and then call userCouponList. userCouponList asks for 20 items per page. Its handler reads page
 * when the response arrives to decide whether to replace the list or append to it, and its
 * onComplete ends both the refresh animation and the list's loading state. Page-view start and end
 * are reported to the analytics agent in onResume and onPause.
 */
package com.veldator.dazhu.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.adapter.CouponAdapter;
import com.veldator.dazhu.entity.CouponListEntity;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.UIUtils;
import com.veldator.dazhu.widget.LoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity {
    @BindView(R.id.left_txt)
    TextView tv_left;
    @BindView(R.id.title_txt)
    TextView tv_title;
    @BindView(R.id.tv_unused)
    TextView tv_unused;
    @BindView(R.id.tv_used)
    TextView tv_used;
    @BindView(R.id.tv_past)
    TextView tv_past;

    @BindView(R.id.v_unused)
    View v_unused;
    @BindView(R.id.v_used)
    View v_used;
    @BindView(R.id.v_past)
    View v_past;
    @BindView(R.id.store_house_ptr_frame)
    PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.listView)
    LoadMoreListView listView;
    /**
     * Backs the adapter: it is created in initListView, emptied before each page-1 reload and then
     * replaced by the page-1 response list.
     */
    private List<CouponListEntity> listViewData;
    private CouponAdapter listViewAdapter;
    /**
     * 1-based page number sent with each request. Tab taps and pull-to-refresh reset it to 1, and
     * load-more raises it by one.
     */
    private int page=1;
    /**
     * Coupon filter sent with each request, set to 0, 1 or 2 by the tab taps. It starts at 0, the
     * value the tv_unused tab sets, so the first load matches that tab.
     */
    private int status=0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        tv_left.setVisibility(View.VISIBLE);
        tv_title.setText("我的优惠券");
        // initListView must run before userCouponList, because the response handler uses the
        // listViewData and listViewAdapter that it creates.
        initPtrFrameLayout();
        initListView();
        userCouponList(status);
    }
    /**
     * Each tab case sets status, resets page to 1 and empties the list. It gives its own label
     * title_bg_color and the other two the fixed colour 0xff333333, shows only its own underline
     * view, then requests page 1.
     */
    @OnClick({R.id.left_txt,R.id.tv_unused,R.id.tv_used,R.id.tv_past})
    void Onclick(View v) {
        switch (v.getId()) {
            case R.id.left_txt:
                finish();
                break;
            case R.id.tv_unused://未使用
                status=0;
                page=1;
                listViewData.clear();
                tv_unused.setTextColor(getResources().getColor(R.color.title_bg_color));
                tv_used.setTextColor(0xff333333);
                tv_past.setTextColor(0xff333333);
                v_unused.setVisibility(View.VISIBLE);
                v_used.setVisibility(View.INVISIBLE);
                v_past.setVisibility(View.INVISIBLE);
                userCouponList(status);
                break;
            case R.id.tv_used://已使用
                status=1;
                page=1;
                listViewData.clear();
                tv_used.setTextColor(getResources().getColor(R.color.title_bg_color));
                tv_unused.setTextColor(0xff333333);
                tv_past.setTextColor(0xff333333);
                v_used.setVisibility(View.VISIBLE);
                v_unused.setVisibility(View.INVISIBLE);
                v_past.setVisibility(View.INVISIBLE);
                userCouponList(status);
                break;
            case R.id.tv_past://过期
                status=2;
                page=1;
                listViewData.clear();
                tv_past.setTextColor(getResources().getColor(R.color.title_bg_color));
                tv_unused.setTextColor(0xff333333);
                tv_used.setTextColor(0xff333333);
                v_past.setVisibility(View.VISIBLE);
                v_unused.setVisibility(View.INVISIBLE);
                v_used.setVisibility(View.INVISIBLE);
                userCouponList(status);
                break;

        }
    }
    private void initPtrFrameLayout() {
        // Horizontal drags do not start a pull-to-refresh.
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                listViewData.clear();
                // Load-more is turned back on here because an empty later page switches it off in
                // the response handler.
                listView.canLoadMore(true);
                userCouponList(status);
            }
        });
    }

    private void initListView(){
        listViewData=new ArrayList<>();
        listViewAdapter = new CouponAdapter(mContext,listViewData);
        listView.setAdapter(listViewAdapter);
        listView.addOnLoadMoreLintener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is raised before the request, so the handler sees a value above 1 and
                // appends. For example, after page 1 a load-more asks for page 2.
                page++;
                userCouponList(status);
            }
        });
    }
    //优惠券
    private void userCouponList(int status){
        // Sends the login token, the status argument, the current page field and a page size of
        // 20, with the request tied to the activity lifecycle through bindToLifecycle.
        RetrofitFactory.getInstance()
                .userCouponList( mLoginUtils.getToken(),status, page,20)
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<List<CouponListEntity>>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, List<CouponListEntity> entity) {
                        // The page field is read when the response arrives. Page 1 replaces the
                        // data (a null list counts as empty) and hides the footer only when that
                        // first page is empty. Later pages append, and an empty or null page shows
                        // a toast and stops further load-more.
                        if (page == 1) {
                            listViewData = entity != null ? entity : new ArrayList<>();
                            listViewAdapter.setData(listViewData);
                            if (listViewData.size() != 0) {
                                listView.hideFootView(false);
                            } else {
                                listView.hideFootView(true);
                            }
                        } else {
                            if (entity ==null||entity.size()==0) {
                                UIUtils.showToastSafeShort("没有更多数据了");
                                listView.canLoadMore(false);
                            }else{
                                listViewAdapter.addData(entity);
                            }
                        }
                        // Runs in every branch, including an empty later page where nothing was
                        // added.
                        listViewAdapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Ends the pull-to-refresh animation and the list's load-more state,
                        // whichever of the three triggers started the request.
                        mPtrFrame.refreshComplete();
                        listView.onComplete();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name is ended in onPause, so each start has a matching end.
        MobclickAgent.onPageStart("CouponActivity"); //统计页面
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CouponActivity");
    }
}
