// Stand-in for the RongCloud IM SDK (io.rong.*): no messaging server. connect succeeds for a non-empty
// token; user info, unread counts and conversations are kept in memory; a conversation opens the app's own
// ConversationActivity by its rong://<package>/conversation/<type>?targetId=..&title=.. address.
// receive(Message) is where a message from the server would arrive (tests hand messages to it): it is
// stored, passed to the receive listener and counted for the unread observers.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RongIM {
    private static final RongIM instance = new RongIM();
    private static RongIMClient.OnReceiveMessageListener receiveListener;
    private static RongIMClient.ConnectionStatusListener statusListener;

    private ConnectionStatus status = ConnectionStatus.DISCONNECTED;
    private String currentUserId;
    private final List<UIConversation> conversations = new ArrayList<>();
    private final Map<IUnReadMessageObserver, List<Conversation.ConversationType>> observers = new LinkedHashMap<>();

    public static void init(Context context) {
        RongContext.init(context);
    }

    public static RongIM getInstance() {
        return instance;
    }

    /**
     * The callback runs at once, on the calling thread, and onSuccess gets the id last passed to
     * setCurrentUserInfo, which is null before that call; the SDK connects to its server
     * asynchronously and reports the user id bound to the token.
     */
    public static RongIM connect(String token, RongIMClient.ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            callback.onTokenIncorrect();
        } else {
            instance.setStatus(ConnectionStatus.CONNECTED);
            callback.onSuccess(instance.currentUserId);
        }
        return instance;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        statusListener = listener;
    }

    private void setStatus(ConnectionStatus status) {
        this.status = status;
        if (statusListener != null) {
            statusListener.onChanged(status);
        }
    }

    public ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public void logout() {
        setStatus(ConnectionStatus.DISCONNECTED);
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserId = userInfo.getUserId();
        refreshUserInfoCache(userInfo);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
    }

    /** Received messages keep the user info their senders attached; there is nothing to switch. */
    public void setMessageAttachedUserInfo(boolean attached) {
    }

    /**
     * This stub always answers NOTIFY and does not use the type or targetId, whereas the SDK
     * returns the notification setting stored for that conversation.
     */
    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        callback.onSuccess(Conversation.ConversationNotificationStatus.NOTIFY);
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * The CSCustomServiceInfo argument is ignored, and the customer service chat opens as an
     * ordinary conversation of type CUSTOMER_SERVICE.
     */
    public void startCustomerServiceChat(Context context, String customServiceId, String title, CSCustomServiceInfo info) {
        startConversation(context, Conversation.ConversationType.CUSTOMER_SERVICE, customServiceId, title);
    }

    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer, Conversation.ConversationType... types) {
        observers.put(observer, Arrays.asList(types));
        observer.onCountChanged(unreadCount(observers.get(observer)));
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        observers.remove(observer);
    }

    public void receive(Message message) {
        UIConversation conversation = getConversation(message.getConversationType(), message.getTargetId());
        if (conversation == null) {
            conversation = new UIConversation(message.getConversationType(), message.getTargetId());
            conversations.add(0, conversation);
        }
        if (message.getContent().getUserInfo() != null) {
            refreshUserInfoCache(message.getContent().getUserInfo());
        }
        conversation.addMessage(message);
        if (receiveListener != null) {
            receiveListener.onReceived(message, 0);
        }
        notifyUnreadObservers();
    }

    public List<UIConversation> getConversations() {
        return conversations;
    }

    public UIConversation getConversation(Conversation.ConversationType type, String targetId) {
        for (UIConversation conversation : conversations) {
            if (conversation.getConversationType() == type && conversation.getConversationTargetId().equals(targetId)) {
                return conversation;
            }
        }
        return null;
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        UIConversation conversation = getConversation(type, targetId);
        if (conversation != null) {
            conversation.clearUnread();
            notifyUnreadObservers();
        }
    }

    private int unreadCount(List<Conversation.ConversationType> types) {
        int count = 0;
        for (UIConversation conversation : conversations) {
            if (types.contains(conversation.getConversationType())) {
                count += conversation.getUnReadMessageCount();
            }
        }
        return count;
    }

    private void notifyUnreadObservers() {
        for (Map.Entry<IUnReadMessageObserver, List<Conversation.ConversationType>> e : new ArrayList<>(observers.entrySet())) {
            e.getKey().onCountChanged(unreadCount(e.getValue()));
        }
    }
}
