/*
 * Shows the RongIM conversation list through a custom adapter, and can report whether any
 * conversation has unread messages.
 */
package com.veldator.dazhu.fragment;

import android.content.Context;

import com.veldator.dazhu.adapter.ConversationListAdapterEx;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;

/**
 * The conversation list, drawn by ConversationListAdapterEx.
 */
public class MyConversationListFragment extends ConversationListFragment {

    /**
     * Overrides the adapter factory, so the list uses ConversationListAdapterEx in place of the
     * default adapter.
     */
    @Override
    protected ConversationListAdapter onResolveAdapter(Context context) {
        return new ConversationListAdapterEx(context);
    }

    /** True when any conversation has unread messages. */
    public boolean haveUnRead() {
        // Reads RongIM's shared instance, not this fragment's adapter, and stops at the first
        // count above zero; an empty list gives false.
        for (UIConversation conversation : RongIM.getInstance().getConversations()) {
            if (conversation.getUnReadMessageCount() > 0) {
                return true;
            }
        }
        return false;
    }
}
