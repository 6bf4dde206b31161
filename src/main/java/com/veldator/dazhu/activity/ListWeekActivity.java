/*
 * Shows a paged list of weekend activities with pull-to-refresh and load-more. onCreate binds the
 * views, installs the refresh handler and the list listeners, then requests the first page. A
 * refresh resets the shared page field to 1 and a load-more raises it by one; both then call
 * loadActivityList, which reads page to decide whether the results replace the list or are
 * appended to it. The completion callback ends both loading indicators. Tapping an item opens its
 * detail page in H5Activity.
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
import com.veldator.dazhu.adapter.ListWeekAdapter;
import com.veldator.dazhu.entity.WeekListEntity;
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

public class ListWeekActivity extends BaseActivity {
    @BindView(R.id.listView)
    LoadMoreListView listView;
    @BindView(R.id.left_txt)
    TextView tv_left;
    @BindView(R.id.title_txt)
    TextView tv_title;
    @BindView(R.id.store_house_ptr_frame)
    PtrClassicFrameLayout mPtrFrame;
    /**
     * Handed to the adapter. Item clicks read the activity id from this list by position.
     */
    private List<WeekListEntity.ActivityBean> listViewData;
    private ListWeekAdapter listViewAdapter;
    /**
     * 1-based page number that loadActivityList sends with each request.
     */
    private int page = 1;
    private int status = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listweek);
        // Has to run after setContentView and before the bound fields are used below, because the
        // views are looked up in the inflated layout.
        ButterKnife.bind(this);
        tv_left.setVisibility(View.VISIBLE);
        tv_title.setText("周末去哪儿");
        initPtrFrameLayout();
        initListView();
        loadActivityList(status);
    }

    @OnClick({R.id.left_txt})
    void Onclick(View view) {
        switch (view.getId()) {
            case R.id.left_txt:
                finish();
                break;
        }
    }

    private void initPtrFrameLayout() {
        // Keeps a horizontal swipe from starting a pull-to-refresh.
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resets paging and turns load-more back on, since an earlier empty page may have
                // switched it off.
                page = 1;
                listViewData.clear();
                listView.canLoadMore(true);
                loadActivityList(status);
            }
        });
    }

    private void initListView() {
        listViewData = new ArrayList();
        listViewAdapter = new ListWeekAdapter(mContext, listViewData);
        listView.setAdapter(listViewAdapter);
        listView.addOnLoadMoreLintener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances before the request, so after pages 1 and 2 have loaded the next
                // load-more asks for page 3.
                page++;
                loadActivityList(status);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if(i>=0){
                    showActivityH5Activity(ApiConstants.getUrlWithToken(mLoginUtils,"https://prepub.example/api/h5/activityDetails.html?from=native") + "&activityId=" +listViewData.get(i).getActivityId());
                }
            }
        });
    }

    private void loadActivityList(int status) {
        // Asks for 20 items per page. The success branch reads page when the response arrives, not
        // when the request was sent.
        RetrofitFactory.getInstance()
                .showActivity(page,20,"2")
                .compose(compose(this.bindToLifecycle()))
                .subscribe(new BaseObserver<WeekListEntity>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, WeekListEntity resultDatas) {
                        // Replaces the title set in onCreate with the tag title from each
                        // successful response.
                        tv_title.setText(resultDatas.getTagTitle());
                        // Page 1 replaces both the list and the adapter data (a null list counts
                        // as empty). The footer stays hidden only when this first page is empty.
                        if (page == 1) {
                            listViewData = resultDatas.getActivity() != null ? resultDatas.getActivity() : new ArrayList<>();
                            listViewAdapter.setData(listViewData);
                            if (listViewData.size() != 0) {
                                listView.hideFootView(false);
                            } else {
                                listView.hideFootView(true);
                            }
                        } else {
                            // A null or empty later page ends paging. A toast is shown and
                            // load-more stays off until the next refresh turns it back on.
                            if (resultDatas.getActivity() != null && (resultDatas.getActivity().size() != 0)) {
                                listViewAdapter.addData(resultDatas.getActivity());
                            } else {
                                UIUtils.showToastSafeShort("没有更多数据了");
                                listView.canLoadMore(false);
                            }
                        }
                        listViewAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Both indicators are ended, because this one method serves refresh and
                        // load-more and either may be in progress.
                        mPtrFrame.refreshComplete();
                        listView.onComplete();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause under the same page name, so the two calls
        // stay paired.
        MobclickAgent.onPageStart("ListWeekActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ListWeekActivity");
    }

    /**
     * The URL travels to H5Activity in the param1 extra.
     */
    public void showActivityH5Activity(String url) {
        Intent intent = new Intent(mContext, H5Activity.class);
        intent.putExtra("param1", url);
        startActivity(intent);
    }
}
