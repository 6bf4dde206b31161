package com.veldator.dazhu;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;

import com.veldator.dazhu.receiver.LoginByotherDeviceReciver;
import com.veldator.dazhu.utils.LoginUtils;

import cn.sharesdk.framework.ShareSDK;
import io.rong.imkit.RongIM;

/**
 * The application: holds the one LoginUtils every screen shares and starts the messaging kit,
 * its event listener and sharing before the first screen.
 */
public class App extends Application {

    private static App instance;
    private static LoginUtils loginUtils;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        loginUtils = new LoginUtils(this);
        RongIM.init(this);
        RongCloudEvent.init(this);
        ShareSDK.initSDK(this);
        // The forced-logout broadcast (BaseObserver's 219, RongCloud's kicked-offline status) is implicit.
        registerReceiver(new LoginByotherDeviceReciver(), new IntentFilter("com.weizhu.loginByOtherDevice"));
    }

    public static App getApplication() {
        return instance;
    }

    public static LoginUtils getLoginUtils(Context context) {
        if (loginUtils == null) {
            loginUtils = new LoginUtils(context.getApplicationContext());
        }
        return loginUtils;
    }
}
