package com.veldator.dazhu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.veldator.dazhu.App;
import com.veldator.dazhu.R;
import com.veldator.dazhu.entity.BaseEntity;
import com.veldator.dazhu.utils.LoginUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of every screen: the shared LoginUtils, the request schedulers tied to the lifecycle, the
 * title row and the Umeng session.
 */
public class BaseActivity extends RxAppCompatActivity {

    protected Context mContext;
    protected LoginUtils mLoginUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mLoginUtils = App.getLoginUtils(this);
    }

    /**
     * Requests run on the io scheduler, answers arrive on the main thread, and nothing arrives
     * after the lifecycle bound by the given transformer has ended.
     */
    public <T> ObservableTransformer<BaseEntity<T>, BaseEntity<T>> compose(final LifecycleTransformer<T> lifecycle) {
        return ioToMain(lifecycle);
    }

    /** The transformer behind compose, shared with BaseFragment. */
    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<BaseEntity<T>, BaseEntity<T>> ioToMain(final LifecycleTransformer<T> lifecycle) {
        return new ObservableTransformer<BaseEntity<T>, BaseEntity<T>>() {
            @Override
            public ObservableSource<BaseEntity<T>> apply(Observable<BaseEntity<T>> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose((LifecycleTransformer<BaseEntity<T>>) (LifecycleTransformer) lifecycle);
            }
        };
    }

    /**
     * Shows the title in the layout's title row; its left button calls onHeadLeftButtonClick.
     */
    public void setTitle(String title) {
        TextView titleView = (TextView) findViewById(R.id.title_txt);
        if (titleView != null) {
            titleView.setText(title);
        }
        View left = findViewById(R.id.left_txt);
        if (left != null) {
            left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onHeadLeftButtonClick(v);
                }
            });
        }
    }

    public void onHeadLeftButtonClick(View v) {
        finish();
    }

    public void showH5Activity(String url) {
        Intent intent = new Intent(this, H5Activity.class);
        intent.putExtra(H5Activity.URL, url);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
