package com.veldator.dazhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.veldator.dazhu.activity.MainActivity;
import com.veldator.dazhu.activity.NewsCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

@RunWith(RobolectricTestRunner.class)
public class RongCloudEventTest {
    private Context app;
    private ShadowApplication shadowApp;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(RuntimeEnvironment.getApplication());
    }

    private static void receive(Conversation.ConversationType type, String sender, String name, MessageContent content) {
        content.setUserInfo(new UserInfo(sender, name, null));
        RongIM.getInstance().receive(new Message(type, sender, sender, content));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Notification notification(int id) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    private static String text(Notification n) {
        return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    /** The user taps the notification: its broadcast reaches the manifest's NotificationBroadcastReceiver. */
    private void tap(Notification n) {
        app.sendBroadcast(shadowOf(n.contentIntent).getSavedIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void systemMessageNotifiesNewsCenter() {
        receive(Conversation.ConversationType.SYSTEM, "system", "系统", new TextMessage("您的订单已确认"));
        Notification n = notification(0);
        assertEquals("您的订单已确认", text(n));
        assertTrue(shadowOf(n.contentIntent).isActivityIntent());
        assertEquals(NewsCenterActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void privateMessageTapOpensChatInRunningApp() {
        // Two agents write before the user taps: the one notification shows and opens the latest.
        receive(Conversation.ConversationType.PRIVATE, "13900000007c", "管家7号", new TextMessage("您好"));
        receive(Conversation.ConversationType.PRIVATE, "13900000005c", "管家5号", new TextMessage("欢迎入住"));
        Notification n = notification(2);
        assertEquals("欢迎入住", text(n));
        tap(n);
        assertEquals("rong://com.veldator.dazhu/conversation/private?targetId=13900000005c&title=%E7%AE%A1%E5%AE%B65%E5%8F%B7",
                shadowApp.getNextStartedActivity().getDataString());
        Intent main = shadowApp.getNextStartedActivity(); // started first, beneath the chat
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("chat", false));
    }

    @Test
    public void tapAfterAppWasKilledRelaunchesWithBundleAndOtherMessageKinds() {
        receive(Conversation.ConversationType.PRIVATE, "13900000006c", "管家6号", new ImageMessage());
        Notification n = notification(2);
        assertEquals("[图片]", text(n));
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(new ArrayList<>());
        tap(n);
        Intent launch = shadowApp.getNextStartedActivity();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), launch.getComponent());
        Bundle bundle = launch.getBundleExtra("launchBundle");
        assertTrue(bundle.getBoolean("chat"));
        assertEquals("13900000006c", bundle.getString("targetId"));
        assertEquals("管家6号", bundle.getString("title"));

        // A system text whose object name is not an "RC" type shows that name; sender "aaa" also reloads orders.
        List<String> pushed = new ArrayList<>();
        RongCloudEvent.getInstance().setReceivePushListener(() -> pushed.add("reload"));
        TextMessage push = new TextMessage("ignored");
        push.setUserInfo(new UserInfo("aaa", "aaa", null));
        Message message = new Message(Conversation.ConversationType.SYSTEM, "aaa", "aaa", push);
        message.setObjectName("订单状态已更新");
        RongIM.getInstance().receive(message);
        assertEquals("订单状态已更新", text(notification(0)));
        assertEquals(1, pushed.size());
        RongCloudEvent.getInstance().setReceivePushListener(null);
    }
}
