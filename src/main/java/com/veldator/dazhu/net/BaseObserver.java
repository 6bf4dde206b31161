/*
 * Unwraps each BaseEntity that an RxJava stream emits and routes it to subclass hooks. On success,
 * onNext passes the message and payload to onHandleSuccess. On failure, it passes the status,
 * message and payload to onHandleError, which by default shows the message in a toast. Status 219
 * first broadcasts a logout intent. Stream errors end in onError, which runs onComplete and then
 * shows a toast.
 */
package com.veldator.dazhu.net;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.veldator.dazhu.R;
import com.veldator.dazhu.entity.BaseEntity;
import com.veldator.dazhu.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T>  implements Observer<BaseEntity<T>> {

    private Context mContext;
    /**
     * Keeps the application context rather than the caller's, so the observer never holds on to an
     * Activity. It is used for toasts and for the broadcast.
     */
    protected BaseObserver(Context context){
        this.mContext = context.getApplicationContext();
    }
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseEntity<T> value) {
        if (value.isSuccess()) {
            onHandleSuccess(value.getMessage(), value.getResponse());
        } else {
            // After the broadcast, onHandleError still runs, so subclasses see status 219 as well.
            if ((value.getStatus()==219)){
                tokenExpired();
                onHandleError(value.getStatus(), value.getMessage(), value.getResponse());
            }else {
                onHandleError(value.getStatus(), value.getMessage(), value.getResponse());
            }
        }
    }

    /**
     * 发送广播通知app下线
     */
    private void tokenExpired() {
        Intent intent = new Intent("com.weizhu.loginByOtherDevice");
        mContext.sendBroadcast(intent);
    }

    @Override
    public void onError(Throwable e) {
        // Calls onComplete itself, because RxJava does not call it after an error. Completion
        // logic in a subclass therefore runs on failure too.
        onComplete();
        LogUtils.e("error:"+e.toString());
        // Only an exact match on this message gets its own text. Any other error shows the
        // loading_failed string.
        if ("验证码错误".equals(e.getMessage())){
            Toast.makeText(mContext, "验证码错误", Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(mContext, R.string.loading_failed, Toast.LENGTH_SHORT).show();

        }
    }
    @Override
    public void onComplete() {
    }
    protected  void onHandleError(int status, String message, T response){
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    protected abstract void onHandleSuccess(String message, T response);
}
