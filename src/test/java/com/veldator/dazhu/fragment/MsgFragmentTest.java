/*
 * Tests of the message tab in MainActivity: its RongIM conversation list, the complaint button
 * with and without a login, and what happens when the fragment's view is made again. openTab
 * builds MainActivity, keeps the controller for tearDown to destroy, switches tabs with the radio3
 * button and returns the MsgFragment it finds. setUp sets a location property, and tearDown clears
 * it before destroying the activity.
 */
package com.veldator.dazhu.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.veldator.dazhu.Backend;
import com.veldator.dazhu.Constants;
import com.veldator.dazhu.R;
import com.veldator.dazhu.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

@RunWith(RobolectricTestRunner.class)
public class MsgFragmentTest {
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        Backend.start();
        System.setProperty("dazhu.location", "25.6068,100.2456,大理市,111");
    }

    @After
    public void tearDown() {
        System.clearProperty("dazhu.location");
        shadowOf(Looper.getMainLooper()).idle();
        // Every test here calls openTab, so controller is set by the time tearDown runs.
        controller.destroy();
    }

    private MsgFragment openTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.radio3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MsgFragment) {
                return (MsgFragment) f;
            }
        }
        throw new AssertionError("no MsgFragment");
    }

    @Test
    public void tabListsConversationAndComplaintDialsServicePhone() {
        Backend.loginSeedUser();
        // DZ_TELEPHONE is emptied first so the test can see the service phone from the backend
        // being stored there.
        Constants.DZ_TELEPHONE = "";
        MsgFragment msg = openTab();
        TextMessage text = new TextMessage("房间已备好");
        text.setUserInfo(new UserInfo("13900000003c", "管家3号", null));
        // A private text message with sender info is handed to the IM kit as if it had been
        // received.
        RongIM.getInstance().receive(new Message(Conversation.ConversationType.PRIVATE, "13900000003c", "13900000003c", text));
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) msg.getmConversationListFragment().getView();
        // The row shows the sender name, the text and an unread count of 1, separated by two
        // spaces.
        assertEquals("管家3号  房间已备好  (1)", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());

        msg.getView().findViewById(R.id.right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first complaint option asks to call the service phone, whose number the backend
        // settings hold.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tousu_btn1).performClick();
        Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        String phone = Backend.start().store.db.getAsJsonObject("settings").get("servicePhone").getAsString();
        assertEquals("拨打电话 " + phone, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(phone, Constants.DZ_TELEPHONE);
    }

    /** The tab's view made again, as a pager does when it detaches and attaches a page. */
    @Test
    public void recreatedViewShowsListAndKeepsOneReceiver() {
        MsgFragment msg = openTab();
        android.support.v4.app.FragmentManager fm = controller.get().getSupportFragmentManager();
        // Detaching and attaching the fragment destroys and recreates its view while the fragment
        // itself stays the same.
        fm.beginTransaction().detach(msg).commitNow();
        fm.beginTransaction().attach(msg).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // The conversation list must be placed again inside the new rong_content container.
        assertEquals(msg.getView().findViewById(R.id.rong_content), msg.getmConversationListFragment().getView().getParent());
        // Only one status receiver may stay registered, so recreating the view must not register a
        // second.
        assertEquals(1, shadowOf(controller.get().getApplication()).getRegisteredReceivers().stream()
                .filter(w -> w.broadcastReceiver instanceof CustomServiceFragment.CustomServiceStatusBroadcast).count());
    }

    @Test
    public void complaintNeedsLogin() {
        MsgFragment msg = openTab();
        // Without a login, the complaint button shows a toast instead of opening the dialog.
        msg.getView().findViewById(R.id.right_btn).performClick();
        assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
    }
}
