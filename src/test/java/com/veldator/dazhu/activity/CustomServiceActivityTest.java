/*
 * Tests the customer-service screen, which lists conversations and opens a complaint dialog from
 * its right button. setUp starts the backend; tearDown drains the looper and clears
 * Constants.DZ_TELEPHONE, which the second test sets. The first test opens the screen the way
 * MainActivity does for the chat extra and follows the dialog's second button to the service chat.
 * The second checks that complaints need a login and that the first button calls the cached
 * number. The third recreates the screen.
 */
package com.veldator.dazhu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.veldator.dazhu.Backend;
import com.veldator.dazhu.Constants;
import com.veldator.dazhu.R;
import com.veldator.dazhu.fragment.MyConversationListFragment;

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

@RunWith(RobolectricTestRunner.class)
public class CustomServiceActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        Constants.DZ_TELEPHONE = "";
    }

    @Test
    public void openedByMainForChatListsConversationsAndComplaintStartsServiceChat() {
        Backend.loginSeedUser();
        // MainActivity given chat=true starts CustomServiceActivity at once. It is destroyed and
        // the looper drained before the service screen is built.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("chat", true)).setup();
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        main.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CustomServiceActivity.class.getName(), started.getComponent().getClassName());

        CustomServiceActivity cs = Robolectric.buildActivity(CustomServiceActivity.class, started).setup().get();
        assertTrue(cs.getSupportFragmentManager().findFragmentById(R.id.rong_content) instanceof MyConversationListFragment);
        // The conversation-list fragment's view is a ListView.
        assertTrue(cs.getSupportFragmentManager().findFragmentById(R.id.rong_content).getView() instanceof ListView);
        cs.findViewById(R.id.right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tousu_btn2).performClick();
        Intent chat = shadowOf(cs).getNextStartedActivity();
        // The title parameter is 打住客服 in URL-encoded form, as the next check confirms through the
        // chat header.
        assertEquals("rong://com.veldator.dazhu/conversation/customer_service?targetId=KEFU_ID_PLACEHOLDER&title=%E6%89%93%E4%BD%8F%E5%AE%A2%E6%9C%8D",
                chat.getDataString());
        assertEquals("打住客服", Robolectric.buildActivity(ConversationActivity.class, chat).setup().get().title_txt.getText().toString());
    }

    @Test
    public void complaintNeedsLoginAndUsesCachedPhone() {
        // Built without an intent and before any login.
        CustomServiceActivity cs = Robolectric.buildActivity(CustomServiceActivity.class).setup().get();
        cs.findViewById(R.id.right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());

        Backend.loginSeedUser();
        // The number is taken from Constants.DZ_TELEPHONE, so setting it here is enough.
        Constants.DZ_TELEPHONE = "0872-1234567";
        cs.findViewById(R.id.right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tousu_btn1).performClick();
        AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("拨打电话 0872-1234567", shadowOf(call).getMessage().toString());
        // Confirming the call dialog starts a tel: URI with the same number.
        call.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("tel:0872-1234567", shadowOf(cs).getNextStartedActivity().getDataString());
        // The left text finishes the screen.
        cs.findViewById(R.id.left_txt).performClick();
        assertTrue(cs.isFinishing());
    }

    /** Recreated (a rotation, say), the screen shows the one restored conversation list. */
    @Test
    public void recreatedKeepsOneConversationList() {
        // recreate destroys the activity and rebuilds it with its saved state; one fragment
        // afterwards shows that the restored list is reused and no second one is added.
        ActivityController<CustomServiceActivity> cs = Robolectric.buildActivity(CustomServiceActivity.class).setup().recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, cs.get().getSupportFragmentManager().getFragments().size());
    }
}
