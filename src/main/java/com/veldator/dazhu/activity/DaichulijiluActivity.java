/*
 * Lists records fetched with getDCLtxList page by page and lets a row request a cancel through
 * callback. getJiluList shows a progress dialog and requests the current page with the login
 * token. It then either replaces the adapter data or appends to it, depending on isLoadMore.
 * onComplete dismisses the dialog and ends the list's loading state. A successful cancelTX request
 * shows a toast, and 200 ms later the list reloads from page 1 with load-more turned back on.
 */
package com.veldator.dazhu.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.adapter.DCLTXAdapter;
import com.veldator.dazhu.entity.JYjiluEntity;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.DialogUtils;
import com.veldator.dazhu.utils.UIUtils;
import com.veldator.dazhu.widget.LoadMoreListView;

import java.util.List;

public class DaichulijiluActivity extends BaseActivity {
    @BindView(R.id.left_txt)
    TextView tv_left;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.lv_jiaoyijilu)
    LoadMoreListView listView;
    /**
     * 1-based, raised by load-more and set back to 1 by the reload after a cancel.
     */
    private int page = 1;
    private DCLTXAdapter adapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daichulijilu);
        ButterKnife.bind(this);
        tv_left.setVisibility(View.VISIBLE);
        title_txt.setText(R.string.wallet_title_daichulijilu);
        initData();
    }
    @OnClick({R.id.left_txt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_txt:
                finish();
                break;
        }
    }
    public void initData() {
        // callback is already set here: as a field initializer it is assigned when the activity is
        // constructed, before onCreate runs.
        adapter = new DCLTXAdapter(this,callback);
        listView.setAdapter(adapter);
        listView.addOnLoadMoreLintener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page rises before the request, for example from 1 to 2, and passing true makes
                // the handler append the result.
                page++;
                getJiluList(true);
            }
        });
        // The first load uses page 1 and replaces the adapter data.
        getJiluList(false);
    }
    private void getJiluList(boolean isLoadMore){
        // Shown for every request, including load-more; onComplete dismisses it.
        DialogUtils.showProDialog(this);
        RetrofitFactory.getInstance()
                .getDCLtxList(mLoginUtils.getToken(), page)
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<List<JYjiluEntity>>(this) {
                    @Override
                    protected void onHandleSuccess(String message, List<JYjiluEntity> entity) {
                        // isLoadMore is true only from load-more. A non-empty page is appended,
                        // while a null or empty page shows a toast and stops load-more.
                        if(isLoadMore) {
                            if (entity != null && entity.size() > 0) {
                                adapter.addData(entity);
                            } else {
                                UIUtils.showToastSafeShort("没有更多数据了");
                                listView.canLoadMore(false);
                            }
                        }else{
                            // With isLoadMore false the result replaces the list. A null or empty
                            // result disables load-more, and a non-empty one leaves it unchanged.
                            if(entity!=null){
                                adapter.setData(entity);
                                if(entity.size()==0){
                                    listView.canLoadMore(false);
                                }
                            }else{
                                listView.canLoadMore(false);
                            }
                        }
                    }
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Dismisses the progress dialog and ends the list's load-more state for
                        // both first loads and load-more.
                        DialogUtils.dismissProDialog();
                        listView.onComplete();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name is ended in onPause, so each start has a matching end.
        MobclickAgent.onPageStart("DaichulijiluActivity"); //统计页面
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DaichulijiluActivity");
    }
    /**
     * After a successful cancel, the list is reloaded from page 1 200 ms later with
     * getJiluList(false), which replaces the data; load-more is turned back on.
     */
    Callback callback=new Callback() {
        // Sends cancelTX with the login token and the row's id. The toast and the reload follow
        // only a successful response.
        @Override
        public void onCancelListener(String cancelId) {
            //取消提现
            RetrofitFactory.getInstance()
                    .cancelTX(mLoginUtils.getToken(),cancelId)
                    .compose(compose(bindToLifecycle()))
                    .subscribe(new BaseObserver<String>(mContext) {
                        @Override
                        protected void onHandleSuccess(String message, String entity) {
                            Toast.makeText(DaichulijiluActivity.this,"取消提现成功",Toast.LENGTH_SHORT).show();
                            UIUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    page = 1;
                                    listView.canLoadMore(true);
                                    getJiluList(false);
                                }
                            }, 200);
                        }

                    });
        }
    };
    /**
     * Implemented by the callback field and passed to DCLTXAdapter, so a row can ask the activity
     * to cancel by id.
     */
    public interface Callback{
        void onCancelListener(String cancelId);

    }
}
