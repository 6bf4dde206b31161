// Stand-in for the RongCloud IM SDK (io.rong.*): the conversation list's rows, one text line each
// (title, last message, unread count or a dot when the unread type is REMIND_ONLY).
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * setList keeps the caller's list itself and refreshes the rows; a reused convertView is only
 * rebound, and a new row is a TextView padded by 30 pixels, so bindView assumes every row is a
 * TextView.
 */
public class ConversationListAdapter extends BaseAdapter {
    private final Context context;
    private List<UIConversation> list = new ArrayList<>();

    public ConversationListAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<UIConversation> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(context, position, parent);
        bindView(view, position, getItem(position));
        return view;
    }

    protected View newView(Context context, int position, ViewGroup group) {
        TextView view = new TextView(context);
        view.setPadding(30, 30, 30, 30);
        return view;
    }

    protected void bindView(View v, int position, UIConversation data) {
        List<Message> messages = data.getMessages();
        String line = data.getUIConversationTitle();
        if (!messages.isEmpty()) {
            line += "  " + UIConversation.text(messages.get(messages.size() - 1));
        }
        if (data.getUnReadMessageCount() > 0) {
            line += data.getUnReadType() == UIConversation.UnreadRemindType.REMIND_ONLY ? "  ●" : "  (" + data.getUnReadMessageCount() + ")";
        }
        ((TextView) v).setText(line);
    }
}
