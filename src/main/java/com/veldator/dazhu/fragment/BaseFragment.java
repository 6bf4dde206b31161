package com.veldator.dazhu.fragment;

import android.content.Context;
import android.content.Intent;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.veldator.dazhu.App;
import com.veldator.dazhu.activity.BaseActivity;
import com.veldator.dazhu.activity.H5Activity;
import com.veldator.dazhu.entity.BaseEntity;
import com.veldator.dazhu.utils.LoginUtils;

import butterknife.Unbinder;
import io.reactivex.ObservableTransformer;

/**
 * Base of the tab fragments: the host context and shared LoginUtils from attach on, the request
 * schedulers tied to the lifecycle, and the ButterKnife binding released with the view.
 */
public class BaseFragment extends RxFragment {

    protected Context mContext;
    protected LoginUtils mLoginUtils;
    protected Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mLoginUtils = App.getLoginUtils(context);
    }

    public <T> ObservableTransformer<BaseEntity<T>, BaseEntity<T>> compose(final LifecycleTransformer<T> lifecycle) {
        return BaseActivity.ioToMain(lifecycle);
    }

    public void showH5Activity(String url) {
        Intent intent = new Intent(mContext, H5Activity.class);
        intent.putExtra(H5Activity.URL, url);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
