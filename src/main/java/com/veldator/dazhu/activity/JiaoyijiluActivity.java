/*
 * Shows the user's wallet transaction history in a paged list, 30 records per request, with an
 * empty-state panel when the first page has nothing. onCreate binds views, sets the title and
 * calls initData, which installs the adapter, registers load-more and fetches page 1.
 * getWalletRecord takes a flag from its caller: load-more passes true so results are appended, and
 * the first load passes false so they replace the adapter's data. A progress dialog covers each
 * request, and page only grows because there is no refresh.
 */
package com.veldator.dazhu.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.R;
import com.veldator.dazhu.adapter.JYjiluAdapter;
import com.veldator.dazhu.entity.WalletRecordEntity;
import com.veldator.dazhu.net.BaseObserver;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.DialogUtils;
import com.veldator.dazhu.widget.LoadMoreListView;

import java.util.List;

/**
 * @action: 交易记录
 */

public class JiaoyijiluActivity extends BaseActivity {
    @BindView(R.id.left_txt)
    TextView tv_left;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.lv_jiaoyijilu)
    LoadMoreListView listView;
    @BindView(R.id.ll_nocontent)
    LinearLayout ll_nocontent;
    private JYjiluAdapter adapter;
    /**
     * Starts at 1 and is only incremented by load-more; the response handler reads it to decide on
     * the empty-state panel.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaoyijilu);//加载布局
        ButterKnife.bind(this);//初始化控件
        tv_left.setVisibility(View.VISIBLE);
        title_txt.setText(R.string.wallet_title_jiaoyijilu);
        initData();//初始化数据
    }
    @OnClick(R.id.left_txt)
    public void onClick(View view){
        if(view.getId()==R.id.left_txt){
            finish();
        }
    }
    public void initData() {
        adapter = new JYjiluAdapter(this);
        listView.setAdapter(adapter);
        listView.addOnLoadMoreLintener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request, so page 2 asks for the second block of 30;
                // passing true makes the handler append.
                page++;
                getWalletRecord(true);
            }
        });
        getWalletRecord(false);
    }

    /**
     * 获取交易记录
     */
    private void getWalletRecord(final boolean isload) {
        // Shown before every request, load-more included, and dismissed in onComplete.
        DialogUtils.showProDialog(this);
        RetrofitFactory.getInstance().getWalletRecord(mLoginUtils.getToken(), page, 30)
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<List<WalletRecordEntity>>(this) {
                    @Override
                    protected void onHandleSuccess(String message, List<WalletRecordEntity> list) {
                        // The empty panel replaces the list only when page 1 returns null or no
                        // items; an empty later page keeps the list visible.
                        if (page == 1 && (list == null || (list != null && list.size() == 0))) {
                            ll_nocontent.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }else{
                            ll_nocontent.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        }

                        // A null or empty result on any page shows the toast and turns off
                        // load-more, and nothing in this class turns it back on.
                        if (list != null && list.size() != 0) {
                            if (isload) {
                                adapter.addData(list);
                            } else {
                                adapter.setData(list);
                            }
                        } else {
                            Toast.makeText(JiaoyijiluActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                            listView.canLoadMore(false);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Hides the progress dialog and ends the list's loading state once the
                        // request finishes.
                        DialogUtils.dismissProDialog();
                        listView.onComplete();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd under the same name, so Umeng can time this screen.
        MobclickAgent.onPageStart("JiaoyijiluActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("JiaoyijiluActivity");
    }
}
