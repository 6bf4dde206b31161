package com.veldator.dazhu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.veldator.dazhu.activity.MainActivity;
import com.veldator.dazhu.utils.Utils;

/*是自定义通知栏消息的BroadcastReceiver
* */
public class NotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The targetId and title extras read later come from this bundle.
        Bundle bundle = intent.getExtras();
        if (intent.getAction().equals("notification_clicked")) {
            openNotification(context, bundle);
        }
    }

    /**
     * 点击通知后需要跳转到聊天界面
     */

    private void openNotification(Context context, Bundle bundle) {
        Intent intent;
        String packName = context.getPackageName();
        if (Utils.isAppAlive(context, packName)) {//app在后台运行（在手机中运行但没有退出应用）
            intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("chat", true);
            Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversation").appendPath("private")
                    .appendQueryParameter("targetId", bundle.getString("targetId"))//接收者ID
                    .appendQueryParameter("title", bundle.getString("title"))//昵称
                    .build();

            Intent intentConversation = new Intent("android.intent.action.VIEW");
            intentConversation.setData(uri);
            // Both intents start together, with MainActivity placed under the conversation, so
            // leaving the chat returns to MainActivity.
            context.startActivities(new Intent[]{intent, intentConversation});
        } else {//apk已经退出了后台（杀过进程，重新启动了App）
            PackageManager pm = context.getPackageManager();
            intent = pm.getLaunchIntentForPackage(/*包名*/packName);
            // These are the flags of a launcher start, so an existing task is brought forward and
            // reset if needed rather than duplicated.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            Bundle resultBundle = new Bundle();
            // The chat flag and target travel inside one bundle rather than as separate extras,
            // and are read back from the launchBundle key.
            resultBundle.putBoolean("chat", true);
            resultBundle.putString("targetId", bundle.getString("targetId"));//接收者ID
            resultBundle.putString("title", bundle.getString("title"));  //保存返回Intent值
            intent.putExtra("launchBundle", resultBundle);
            context.startActivity(intent);
        }

    }
}
