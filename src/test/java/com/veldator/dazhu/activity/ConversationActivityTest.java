package com.veldator.dazhu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.veldator.dazhu.Backend;
import com.veldator.dazhu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        RongIM.getInstance().logout();
    }

    /** Resolves the rong:// address as the system does and starts the activity it names. */
    private ConversationActivity open(String targetId, String title) {
        Uri.Builder uri = Uri.parse("rong://com.veldator.dazhu/conversation/private").buildUpon()
                .appendQueryParameter("targetId", targetId);
        // A null title leaves the parameter out, which differs from passing the text "null"; the
        // title-rules test uses both.
        if (title != null) {
            uri.appendQueryParameter("title", title);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build());
        // Fails the test if the manifest's intent filter stops matching this URI.
        assertEquals(ConversationActivity.class.getName(), intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
        return Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
    }

    private static String title(ConversationActivity activity) {
        return activity.title_txt.getText().toString();
    }

    @Test
    public void disconnectedChatConnectsThenShowsMessagesUnderCachedName() {
        Backend.loginSeedUser();
        TextMessage text = new TextMessage("几点退房?");
        text.setUserInfo(new UserInfo("13900000004c", "管家4号", null));
        // Receiving the message before the screen opens caches the sender's name 管家4号 and leaves
        // one unread message.
        RongIM.getInstance().receive(new Message(Conversation.ConversationType.PRIVATE, "13900000004c", "13900000004c", text));
        // The title is the literal text "null", so the header falls back to the cached name.
        ConversationActivity chat = open("13900000004c", "null");
        assertEquals("管家4号", title(chat));
        // A loading dialog shows while the client is still connecting.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Advances main-looper time by 300 ms so the connection can complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(ConnectionStatus.CONNECTED, RongIM.getInstance().getCurrentConnectionStatus());
        ListView messages = (ListView) chat.getSupportFragmentManager().findFragmentById(R.id.rong_content).getView();
        assertEquals("几点退房?", messages.getAdapter().getItem(0));
        // Opening the chat marks its message read, so the unread count drops to 0.
        assertEquals(0, RongIM.getInstance().getConversation(Conversation.ConversationType.PRIVATE, "13900000004c").getUnReadMessageCount());
    }

    @Test
    public void titleRulesAndReconnectWithRongCloudTokenOnly() {
        // With no title the header shows the target id; the text "null" with no cached name gives
        // an empty header; any other title is shown as given.
        assertEquals("13700000009c", title(open("13700000009c", null)));
        assertEquals("", title(open("13700000008c", "null")));
        assertEquals("前台", title(open("13700000007c", "前台")));

        // Logged in with the API token but without a RongCloud token: no connection, the chat stays loading.
        Backend.loginSeedUser().setRyToken("");
        ConversationActivity chat = open("13700000006c", "前台");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(ConnectionStatus.DISCONNECTED, RongIM.getInstance().getCurrentConnectionStatus());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The message fragment is never attached while the client stays disconnected.
        assertNull(chat.getSupportFragmentManager().findFragmentById(R.id.rong_content));
    }
}
