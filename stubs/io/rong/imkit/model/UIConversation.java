// Stand-in for the RongCloud IM SDK (io.rong.*): one conversation kept in memory, with its received messages.
package io.rong.imkit.model;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one conversation in memory: each added message is kept and raises the unread count until
 * clearUnread zeroes it, and the title is the cached user's name, else the target id.
 */
public class UIConversation {

    public enum UnreadRemindType { REMIND_ONLY, REMIND_WITH_COUNTING }

    private final Conversation.ConversationType type;
    private final String targetId;
    private final List<Message> messages = new ArrayList<>();
    private int unread;
    private UnreadRemindType unreadType = UnreadRemindType.REMIND_WITH_COUNTING;

    public UIConversation(Conversation.ConversationType type, String targetId) {
        this.type = type;
        this.targetId = targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return type;
    }

    public String getConversationTargetId() {
        return targetId;
    }

    /** The target's cached name, else its id. */
    public String getUIConversationTitle() {
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(targetId);
        return user != null ? user.getName() : targetId;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public void addMessage(Message message) {
        messages.add(message);
        unread++;
    }

    public int getUnReadMessageCount() {
        return unread;
    }

    public void clearUnread() {
        unread = 0;
    }

    public UnreadRemindType getUnReadType() {
        return unreadType;
    }

    public void setUnreadType(UnreadRemindType unreadType) {
        this.unreadType = unreadType;
    }

    /** A message as one line of text: a text message's content, else its kind. */
    public static String text(Message message) {
        if (message.getContent() instanceof TextMessage) {
            return ((TextMessage) message.getContent()).getContent();
        }
        return "[" + message.getContent().getClass().getSimpleName() + "]";
    }
}
