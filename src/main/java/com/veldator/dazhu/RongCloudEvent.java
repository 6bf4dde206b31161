/*
 * Registers one shared handler as RongIM's message receiver and connection-status listener, and
 * swaps RongIM's default extension module for SealExtensionModule. init must run before
 * getInstance returns anything but null. Incoming system-conversation messages post a notification
 * that opens NewsCenterActivity, and can also alert a registered push listener. Chat messages
 * first ask RongIM, asynchronously, for the sender's notification status and then post a
 * notification. Being kicked offline by another client is sent on as an app broadcast.
 */
package com.veldator.dazhu;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.util.Log;

import com.veldator.dazhu.activity.NewsCenterActivity;
import com.veldator.dazhu.fragment.OrderFragment;
import com.veldator.dazhu.receiver.NotificationBroadcastReceiver;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.List;

public final class RongCloudEvent implements RongIMClient.OnReceiveMessageListener, RongIMClient.ConnectionStatusListener {
    /**
     * Stays null until init runs, and getInstance returns this field unchanged.
     */
    private static RongCloudEvent mRongCloudInstance;
    private Context mContext;
    private OrderFragment.ReceivePushListener receivePushListener;

    public static void init(Context context) {

        if (mRongCloudInstance == null) {

            synchronized (RongCloudEvent.class) {

                // Checked again inside the lock, so threads racing past the first check build only
                // one instance. Later calls to init, with any context, are ignored.
                if (mRongCloudInstance == null) {
                    mRongCloudInstance = new RongCloudEvent(context);
                }
            }
        }
    }


    /**
     * The constructor is private, so init is the only way to create the instance. Building it is
     * what registers the listeners.
     */
    private RongCloudEvent(Context context) {
        mContext = context;
        initDefaultListener();
    }


    /**
     * RongCloud 事件监听初始化。
     */
    private void initDefaultListener() {
        RongIM.setOnReceiveMessageListener(this);// 设置消息接收监听器。
        RongIM.setConnectionStatusListener(this);// 设置连接状态监听器。
        RongIM.getInstance().setMessageAttachedUserInfo(true);
        setInputProvider();
    }

    private void setInputProvider() {
        RongIM.setOnReceiveMessageListener(this);// 设置消息接收监听器。

        // Only the first DefaultExtensionModule found is replaced. A null list, or a list without
        // that module, leaves the registered modules as they are.
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();//用SealExtensionModule替换默认的扩展模块
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new SealExtensionModule());
            }
        }
    }

    /**
     * 获取App的图标
     *
     * @return 返回App图标的bitmap资源
     */
    private Bitmap getAppIcon() {
        // The cast needs the app icon to load as a BitmapDrawable; any other drawable type throws
        // ClassCastException.
        return ((BitmapDrawable) RongContext.getInstance().getApplicationInfo().loadIcon(RongContext.getInstance().getPackageManager())).getBitmap();
    }

    /**
     * 获取RongCloud 实例。
     *
     * @return RongCloud。
     */
    public static RongCloudEvent getInstance() {
        return mRongCloudInstance;
    }

    /**
     * 收到消息的回调
     *
     * @param message 收到的消息实体。
     * @param left    剩余未拉取消息数目。
     * @return 收到消息是否处理完成，true 表示自己处理铃声和后台通知，false 走融云默认处理方式。
     */
    @Override
    public boolean onReceived(Message message, int left) {
        MessageContent messageContent = message.getContent();
        Log.d("oxbix","onReceived-message-type:"+message.getMessageDirection());
        if (message.getConversationType() == Conversation.ConversationType.SYSTEM) {
            String content;
            // An object name that is present and does not start with "RC" is shown as the text
            // itself. For example, "OrderNotice" appears literally. Otherwise the content must be
            // a TextMessage, or the cast throws.
            if (message.getObjectName() != null && !message.getObjectName().startsWith("RC")) {
                content = message.getObjectName();
            } else {
                content = ((TextMessage) messageContent).getContent();
            }

            Intent intent = new Intent(mContext, NewsCenterActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(RongContext.getInstance(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = new Notification.Builder(RongContext.getInstance()).setLargeIcon(getAppIcon()).setSmallIcon(R.drawable.icon_wz).setTicker(content).setContentTitle("打住").setContentText(content).setContentIntent(pendingIntent).setAutoCancel(true).setDefaults(Notification.DEFAULT_ALL).build();
            NotificationManager manager = (NotificationManager) RongContext.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            // Id 0 makes each new system notification replace the last one. Chat notifications use
            // id 2, so the two kinds never overwrite each other.
            manager.notify(0, notification);
            // The listener is told only about system messages whose sender id is "aaa", and only
            // when one has been set through setReceivePushListener.
            if ("aaa".equals(message.getSenderUserId())) {
                if (receivePushListener != null) {
                    receivePushListener.onReceivePushMessage();
                }
            }
            return true;
        } else {

            // Every branch reads getUserInfo() without a null check; initDefaultListener turns on
            // attaching user info to messages.
            if (messageContent instanceof TextMessage) {//文本消息
                TextMessage textMessage = (TextMessage) messageContent;
                // Text shows its own body and returns true. Voice, image, location and file
                // messages show a bracketed label instead and then fall through to return false.
                buildNotificationMessage(messageContent.getUserInfo().getUserId(), messageContent.getUserInfo().getName(), textMessage.getContent());
                return true;
            } else if (messageContent instanceof VoiceMessage) {//语音消息
                buildNotificationMessage(messageContent.getUserInfo().getUserId(), messageContent.getUserInfo().getName(), "[语音]");
            } else if (messageContent instanceof ImageMessage) {//图片消息
                buildNotificationMessage(messageContent.getUserInfo().getUserId(), messageContent.getUserInfo().getName(), "[图片]");
            } else if (messageContent instanceof LocationMessage) {//位置消息
                buildNotificationMessage(messageContent.getUserInfo().getUserId(), messageContent.getUserInfo().getName(), "[位置]");
            } else if (messageContent instanceof FileMessage) {//文件消息
                buildNotificationMessage(messageContent.getUserInfo().getUserId(), messageContent.getUserInfo().getName(), "[文件]");
            }
        }
        // Reached by non-text chat content and by unmatched types. Returning false leaves ringtone
        // and notification handling to RongIM's default.
        return false;
    }


    private void buildNotificationMessage(final String targetId, final String title, final String content) {
        // The status is always looked up as a PRIVATE conversation keyed by the sender's user id.
        // Any notification is posted later, in the callback.
        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(final Conversation.ConversationNotificationStatus conversationNotificationStatus) {

                // DO_NOT_DISTURB, any other status, and onError all post nothing.
                if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
                } else if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.NOTIFY) {

                    // A click on the notification is delivered to NotificationBroadcastReceiver
                    // with action "notification_clicked", carrying the targetId and title extras.
                    final Intent clickIntent = new Intent(mContext, NotificationBroadcastReceiver.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("targetId", targetId);
                    bundle.putString("title", title);

                    clickIntent.setAction("notification_clicked");
                    clickIntent.putExtras(bundle);
                    // FLAG_ONE_SHOT makes the click intent usable once. Request code 0 is shared
                    // by every chat notification, so FLAG_UPDATE_CURRENT puts the latest sender's
                    // extras into it.
                    PendingIntent pi = PendingIntent.getBroadcast(mContext, 0,
                            clickIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
                    Notification.Builder builder = new Notification.Builder(mContext);
                    builder.setAutoCancel(true).setContentTitle(mContext.getString(R.string.app_name)).setContentText(content).setLargeIcon(getAppIcon()).setSmallIcon(R.drawable.icon_wz).setAutoCancel(true).setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).setContentIntent(pi);
                    Notification notification = builder.build();
                    NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                    // The fixed id 2 means a newer chat notification replaces the one currently
                    // shown.
                    notificationManager.notify(2, notification);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }

        });
    }


    /**
     * Only one listener is held: each call replaces the previous one, and passing null stops the
     * forwarding.
     */
    public void setReceivePushListener(OrderFragment.ReceivePushListener receivePushListener) {
        this.receivePushListener = receivePushListener;
    }


    @Override
    public void onChanged(ConnectionStatus connectionStatus) {
        // Only KICKED_OFFLINE_BY_OTHER_CLIENT is acted on; every other status is ignored.
        // Receivers of the broadcast action handle the logout.
        switch (connectionStatus) {
            case KICKED_OFFLINE_BY_OTHER_CLIENT:
                Intent intent = new Intent("com.weizhu.loginByOtherDevice");
                mContext.sendBroadcast(intent);
        }
    }
}
