// Stand-in for the RongCloud IM SDK (io.rong.*): a message; messages handed to RongIM.receive are received ones.
package io.rong.imlib.model;

public class Message {

    public enum MessageDirection { SEND, RECEIVE }

    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final String senderUserId;
    private final MessageContent content;
    private String objectName;

    public Message(Conversation.ConversationType conversationType, String targetId, String senderUserId, MessageContent content) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.senderUserId = senderUserId;
        this.content = content;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public MessageContent getContent() {
        return content;
    }

    /**
     * Always RECEIVE in this stub, unlike the real SDK, which returns the message's stored
     * direction, SEND for sent messages.
     */
    public MessageDirection getMessageDirection() {
        return MessageDirection.RECEIVE;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }
}
