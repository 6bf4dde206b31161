// Stand-in for the RongCloud IM SDK (io.rong.*): the messages received in one conversation, as plain lines;
// showing them marks them read. No sending: there is no messaging server.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConversationFragment extends Fragment {
    private Uri uri;

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Conversation.ConversationType type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        String targetId = uri.getQueryParameter("targetId");
        UIConversation conversation = RongIM.getInstance().getConversation(type, targetId);
        List<String> lines = new ArrayList<>();
        if (conversation != null) {
            // The lines are read once, when the view is made, so later messages appear only when
            // the view is built again; the SDK's fragment adds them as they arrive.
            for (Message message : conversation.getMessages()) {
                lines.add(UIConversation.text(message));
            }
        }
        ListView list = new ListView(getActivity());
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, lines));
        RongIM.getInstance().clearMessagesUnreadStatus(type, targetId);
        return list;
    }
}
