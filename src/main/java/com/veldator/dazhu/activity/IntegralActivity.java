/*
 * Shows the signed-in user's points screen: a header with the points total and a membership tier,
 * and a paged list of point records below it. onCreate binds the views, wires pull-to-refresh and
 * load-more, then fetches page 1. Both gestures change the shared page counter and call
 * findScoreRecord. Its success callback reads that counter to decide whether to replace or append
 * the list data. The right title button opens a dialog, and page visits are reported to Umeng
 * analytics from onResume and onPause.
 */
package com.veldator.dazhu.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.adapter.IntegralAdapter;
import com.veldator.dazhu.entity.IntegralEntity;
import com.veldator.dazhu.entity.UserInfoEntity;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.UIUtils;
import com.veldator.dazhu.widget.IntegralDialog;
import com.veldator.dazhu.widget.LoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @action: 我的积分
 */

public class IntegralActivity extends BaseActivity {
    @BindView(R.id.left_txt)
    TextView tv_left;
    @BindView(R.id.title_txt)
    TextView tv_title;
    @BindView(R.id.right_txt)
    TextView right_txt;
    @BindView(R.id.tv_vip)
    TextView tv_vip;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.tv_integral_canuse)
    TextView tv_integral_canuse;
    @BindView(R.id.tv_leiji)
    TextView tv_leiji;
    @BindView(R.id.store_house_ptr_frame)
    PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.listView)
    LoadMoreListView listView;

    /**
     * Backing list for the adapter. Each page-1 success points it at the list from the response
     * and hands it to the adapter through setData, and the refresh handler clears whatever list it
     * currently refers to.
     */
    public List<IntegralEntity.ScoreRecordDtoBean> listViewData;
    private IntegralAdapter listViewAdapter;
    /**
     * One-based page number shared by refresh, load-more and the response handler. The handler
     * reads it to choose between replacing and appending, so it must be set before each
     * findScoreRecord call.
     */
    private int page = 1;

    private IntegralEntity integralEntityData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        // Must run after setContentView and before any view field is used, because it fills the
        // @BindView fields from the inflated layout.
        ButterKnife.bind(this);
        tv_left.setVisibility(View.VISIBLE);
        // The first request goes out only after both setup helpers have run, since the response
        // handler uses listViewAdapter created in initListView.
        initPtrFrameLayout();
        initListView();
        findScoreRecord();
    }

    @OnClick({R.id.left_txt, R.id.right_txt})
    void Onclick(View v) {
        switch (v.getId()) {
            case R.id.left_txt:
                finish();
                break;
            case R.id.right_txt:
                showDialog(this);
                break;
        }
    }

    private void initPtrFrameLayout() {
        // Keeps a sideways drag from being taken as a pull-to-refresh.
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Goes back to page 1 and re-enables load-more, which the response handler turns
                // off when a later page comes back empty.
                page = 1;
                listViewData.clear();
                listView.canLoadMore(true);
                findScoreRecord();
            }
        });

    }

    private void initListView() {
        listViewData = new ArrayList<>();
        listViewAdapter = new IntegralAdapter(mContext, listViewData);
        listView.setAdapter(listViewAdapter);
        listView.addOnLoadMoreLintener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances the page before requesting so the handler sees page > 1 and appends;
                // after the first load, page goes from 1 to 2 and the second block of 20 is asked
                // for.
                page++;
                findScoreRecord();
            }
        });
    }

    private void findScoreRecord() {
        // Requests one page of 20 records with the stored token; bindToLifecycle ties the
        // subscription to this activity's lifecycle.
        RetrofitFactory.getInstance().findScoreRecord(mLoginUtils.getToken(), page, 20)
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<IntegralEntity>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, IntegralEntity entity) {
                        // Concatenating an empty string turns the number into a String, so
                        // setText(CharSequence) is called and not the resource-id overload.
                        tv_integral_canuse.setText(entity.getScoreAll() + "");
                        tv_leiji.setText("累计积分( " + entity.getScoreAll() + ")");

                        // Score levels 1 to 4 each pick a tier label and badge; any other value
                        // leaves the previous label and icon unchanged.
                        if (1 == entity.getScoreLevel()) {
                            tv_vip.setText("普通会员");
                            iv_vip.setImageResource(R.drawable.pt_vip);
                        } else if (2 == entity.getScoreLevel()) {
                            tv_vip.setText("白银会员");
                            iv_vip.setImageResource(R.drawable.by_vip);
                        } else if (3 == entity.getScoreLevel()) {
                            tv_vip.setText("黄金会员");
                            iv_vip.setImageResource(R.drawable.hj_vip);
                        } else if (4 == entity.getScoreLevel()) {
                            tv_vip.setText("钻石会员");
                            iv_vip.setImageResource(R.drawable.zs_vip);
                        }

                        // Page 1 replaces the adapter data (a null list counts as empty), and the
                        // footer is hidden only when that page is empty. On a later page, a null
                        // or empty result shows a toast and stops load-more until the next refresh.
                        if (page == 1) {
                            listViewData = entity.getScoreRecordDto() != null ? entity.getScoreRecordDto() : new ArrayList<>();
                            listViewAdapter.setData(listViewData);
                            if (listViewData.size() != 0) {
                                listView.hideFootView(false);
                            } else {
                                listView.hideFootView(true);
                            }
                        } else {
                            if (entity.getScoreRecordDto() != null && entity.getScoreRecordDto().size() != 0) {
                                listViewAdapter.addData(entity.getScoreRecordDto());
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


    /**
     * 获取用户信息
     */
    public void getUserinfo() {
        RetrofitFactory.getInstance().getUserInfo(mLoginUtils.getToken(), mLoginUtils.getMobile())
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<UserInfoEntity>(mContext) {
                    @Override
                    protected void onHandleSuccess(String message, UserInfoEntity entity) {
                        String phone = entity.getMobile();
                        // Masks the middle four of eleven digits, e.g. 12345678901 becomes
                        // 123****8901.
                        phone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                    }
                });
    }

    /**
     * 显示弹窗
     */
    public static void showDialog(Context context) {
        final IntegralDialog integralDialog = new IntegralDialog(context, true);
        // The cancel button only dismisses; the listener reaches the dialog through the final
        // local.
        integralDialog.setCancelButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                integralDialog.dismiss();
            }
        });
        integralDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so Umeng can time visits to
        // this screen.
        MobclickAgent.onPageStart("IntegralActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("IntegralActivity");
    }
}
