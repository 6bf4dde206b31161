/*
 * Lists activities 20 at a time with pull-to-refresh and load-more, and opens an activity's detail
 * page in H5Activity when a row is tapped. Refresh resets the shared page counter to 1 and
 * load-more increments it; both then call loadActivityList. Its success handler replaces the data
 * on page 1 and appends on later pages. Row taps index into listViewData by position, so that list
 * must stay in step with what the adapter shows.
 */
package com.veldator.dazhu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.adapter.ListActAdapter;
import com.veldator.dazhu.entity.ActListEntity;
import com.veldator.dazhu.net.ApiConstants;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.UIUtils;
import com.veldator.dazhu.widget.LoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @action: 活动列表
 */

public class ListActivitiesActivity extends BaseActivity {
    @BindView(R.id.left_txt)
    TextView tv_left;
    @BindView(R.id.title_txt)
    TextView tv_title;
    @BindView(R.id.store_house_ptr_frame)
    PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.listView)
    LoadMoreListView listView;

    /**
     * Reassigned from the response on page 1, and read by the item-click handler by position.
     */
    private List<ActListEntity.ActivityBean> listViewData;
    private ListActAdapter listViewAdapter;
    /**
     * Shared by refresh, load-more and the response handler, which reads it to choose between
     * replacing and appending.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listactivities);
        ButterKnife.bind(this);
        tv_left.setVisibility(View.VISIBLE);
        tv_title.setText("活动");
        initPtrFrameLayout();
        initListView();
        loadActivityList();
    }

    @OnClick(R.id.left_txt)
    void Onclick(View v) {
        switch (v.getId()) {
            case R.id.left_txt:
                finish();
                break;
        }
    }

    private void initPtrFrameLayout() {
        // Keeps a sideways drag from being taken as a pull-to-refresh.
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Goes back to page 1 and re-enables load-more, which an empty later page turns
                // off.
                page = 1;
                listViewData.clear();
                listView.canLoadMore(true);
                loadActivityList();
            }
        });
    }

    private void initListView() {
        listViewData = new ArrayList<>();
        listViewAdapter = new ListActAdapter(mContext, listViewData);
        listView.setAdapter(listViewAdapter);
        listView.addOnLoadMoreLintener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request, so page 2 fetches the second block of 20 and the
                // handler appends it.
                page++;
                loadActivityList();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Skips negative positions; any other position indexes listViewData directly.
                if (i >= 0) {
                    // ApiConstants adds the login token to the detail page address. The activity
                    // id is then appended with "&", which relies on the base address already
                    // having a query string.
                    showActivityH5Activity(ApiConstants.getUrlWithToken(mLoginUtils,
                            "https://prepub.app.example/api/h5/activityDetails.html?from=native") +
                            "&activityId=" + listViewData.get(i).getActivityId());
                }
            }
        });
    }

    private void loadActivityList() {
        // Requests the current page with 20 items per page.
        RetrofitFactory.getInstance().showActivity(page, 20, 1)
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<ActListEntity>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, ActListEntity entity) {
                        // Page 1 replaces the data (a null list counts as empty) and hides the
                        // footer only when empty. On a later page, a null or empty result shows a
                        // toast and stops load-more until the next refresh.
                        if (page == 1) {
                            listViewData = entity.getActivity() != null ? entity.getActivity() : new ArrayList<>();
                            listViewAdapter.setData(listViewData);
                            if (listViewData.size() != 0) {
                                listView.hideFootView(false);
                            } else {
                                listView.hideFootView(true);
                            }
                        } else {
                            if (entity.getActivity() != null && entity.getActivity().size() != 0) {
                                listViewAdapter.addData(entity.getActivity());
                            } else {
                                UIUtils.showToastSafeShort("没有更多数据了");
                                listView.canLoadMore(false);
                            }
                        }
                        // Redraws the list after either branch, including the no-more-data case.
                        listViewAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mPtrFrame.refreshComplete();
                        listView.onComplete();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd under the same name, so Umeng can time this screen.
        MobclickAgent.onPageStart("ListActivitiesActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ListActivitiesActivity");
    }

    /**
     * 活动入口H5
     */
    public void showActivityH5Activity(String url) {
        Intent intent = new Intent(mContext, H5Activity.class);
        // The URL reaches H5Activity under the param1 extra key.
        intent.putExtra("param1", url);
        startActivity(intent);
    }
}
