/*
 * Shows the user's orders awaiting evaluation as a paged list with pull-to-refresh and load-more.
 * initData sets up the adapter and listeners and loads the first page. Reaching the end of the
 * list increments page and appends; pulling down resets page to 1, re-enables load-more and
 * replaces the rows. Both paths go through getEvaluationList, whose onComplete stops both the
 * refresh and the load-more indicators. Tapping a row opens the evaluation H5 page for that order.
 */
package com.veldator.dazhu.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.adapter.EvaluationAdapter;
import com.veldator.dazhu.entity.EvaluationListEntity;
import com.veldator.dazhu.net.ApiConstants;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.widget.LoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class EvaluationListActivity extends BaseActivity {
    @BindView(R.id.left_txt)
    TextView tv_left;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.lv_eva_list)
    LoadMoreListView listView;
    @BindView(R.id.store_eva_list_ptr_frame)
    PtrClassicFrameLayout mPtrFrame;
    private EvaluationAdapter adapter;
    private List<EvaluationListEntity> listViewData;
    /**
     * One-based page index shared by refresh and load-more.
     */
    private int page = 1;                       //页数


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_list);
        ButterKnife.bind(this);
        tv_left.setVisibility(View.VISIBLE);
        title_txt.setText("待评价订单");
        initData();
        initPtrFrameLayout();
    }


    @OnClick({R.id.left_txt})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_txt:
                finish();
                break;

            default:
                break;
        }
    }

    public void initData() {

        listViewData = new ArrayList<>();
        adapter = new EvaluationAdapter(EvaluationListActivity.this, listViewData);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d("测试", "onItemClick: ==" + position);
                // The URL is the token URL for H5_URL_EVALUATION plus an orderId parameter read
                // from listViewData at the tapped position.
                showH5Activity(ApiConstants.getUrlWithToken(mLoginUtils, ApiConstants.H5_URL_EVALUATION) + "&orderId=" + listViewData.get(position).getId());
            }
        });
        listView.addOnLoadMoreLintener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is advanced before the request, so the first load-more asks for page 2.
                page++;
                getEvaluationList(true);
            }
        });
        getEvaluationList(false);
    }


    /**
     * 获取待评价订单数据
     *
     * @param listAdd
     */
    private void getEvaluationList(final boolean listAdd) {
        // After the token come the fixed value 2, the current page and a page size of 10; listAdd
        // chooses appending for load-more and replacing for the first load and refresh.
        RetrofitFactory.getInstance().getEvaluationList(mLoginUtils.getToken(), 2, page, 10)
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<List<EvaluationListEntity>>(this) {
                    @Override
                    protected void onHandleSuccess(String message, List<EvaluationListEntity> list) {
                        // A null or empty page counts as the end: load-more is switched off until
                        // a pull-down refresh turns it back on, and the adapter is left as it is.
                        if (list == null || list.size() == 0) {
                            Toast.makeText(EvaluationListActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                            listView.canLoadMore(false);
                            return;
                        }
                        // The appended page goes into the list that listViewData and the adapter share.
                        if (listAdd) {
                            adapter.addData(list);
                        } else {
                            //                             下啦刷新 清空 数据
                            if (1 == page) {
                                // For page 1 the activity's own list is refilled with the new rows
                                // before the adapter receives them.
                                listViewData.clear();
                                listViewData.addAll(list);
                            }
                            adapter.setData(list);
                        }

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {
                        // Both indicators are stopped here, whichever action started the request.
                        super.onComplete();
                        mPtrFrame.refreshComplete();
                        listView.onComplete();
                    }
                });
    }

    //  初始化上啦下拉刷新控件
    private void initPtrFrameLayout() {
        // Pull-to-refresh ignores drags that move mainly sideways.
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Resets to the first page and re-enables load-more, which an earlier empty page
                // may have switched off.
                page = 1;
                listView.canLoadMore(true);
                getEvaluationList(false);

            }
        });

    }

    public interface Callback {

        void onCancelListener(String url);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("EvaluationListActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("EvaluationListActivity");
    }
}
