/*
 * Handles the broadcast sent when this account signs in on another device. It logs out of RongIM,
 * clears the stored login data, and opens PopActivity.
 */
package com.veldator.dazhu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.veldator.dazhu.App;
import com.veldator.dazhu.activity.PopActivity;

import io.rong.imkit.RongIM;

public class LoginByotherDeviceReciver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.weizhu.loginByOtherDevice")) {

            RongIM.getInstance().logout(); //融云退出登录
            //清楚登录信息
            App.getLoginUtils(context).clearLoginInfo();
            Intent popIntent = new Intent(context, PopActivity.class);
            // The receiver's context is not an activity, so starting PopActivity from it needs the
            // new-task flag.
            popIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(popIntent);

        }
    }

}
