/*
 * Extends the RongIM conversation list adapter only to change how discussion conversations signal
 * unread messages. View creation is passed straight to the superclass.
 */
package com.veldator.dazhu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

public class ConversationListAdapterEx extends ConversationListAdapter {

    public ConversationListAdapterEx(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        return super.newView(context, position, group);
    }

    @Override
    protected void bindView(View v, int position, UIConversation data) {
        // Discussion entries are switched to REMIND_ONLY before the superclass binds them, so
        // their row is drawn in that unread style. Null data and other conversation types pass
        // through unchanged.
        if(data!=null&&data.getConversationType().equals(Conversation.ConversationType.DISCUSSION)){
            data.setUnreadType(UIConversation.UnreadRemindType.REMIND_ONLY);
        }
        super.bindView(v, position, data);

    }
}
