/*
 * Tests that the app logs out and starts PopActivity when the session is lost to another device.
 * In the first test, a second login with the same account replaces the token, and a screen opened
 * afterwards leads to the prompt. In the second, the RongIM connection reports
 * KICKED_OFFLINE_BY_OTHER_CLIENT. Both tests start from loggedIn, which logs the seed user in and
 * connects RongIM. Both then use startedPop to wait for the prompt on the application and check
 * that the stored login was cleared.
 */
package com.veldator.dazhu.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.veldator.dazhu.App;
import com.veldator.dazhu.Backend;
import com.veldator.dazhu.RongCloudEvent;
import com.veldator.dazhu.activity.LoginActivity;
import com.veldator.dazhu.activity.PopActivity;
import com.veldator.dazhu.activity.SetPassWordActivity;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.LoginUtils;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;

@RunWith(RobolectricTestRunner.class)
public class LoginByotherDeviceReciverTest {

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LoginUtils loggedIn() {
        LoginUtils utils = Backend.loginSeedUser();
        // The callbacks are empty, so the test does not wait for the connection result; the first
        // test only checks that the status is DISCONNECTED after logout.
        RongIM.connect(utils.getRyToken(), new RongIMClient.ConnectCallback() {
            public void onTokenIncorrect() {
            }

            public void onSuccess(String s) {
            }

            public void onError(RongIMClient.ErrorCode e) {
            }
        });
        return utils;
    }

    private static Intent startedPop() {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled. getNextStartedActivity
        // removes that intent, so polling again would lose it. The intent is read from the
        // application because the prompt is started from outside any activity.
        Backend.waitFor(() -> (next[0] = shadowOf(App.getApplication()).getNextStartedActivity()) != null);
        assertEquals(PopActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** RongCloudEvent.init keeps the first instance, which an earlier test's App made (statics outlive it). */
    private static void freshRongCloudEvent() throws Exception {
        Field instance = RongCloudEvent.class.getDeclaredField("mRongCloudInstance");
        instance.setAccessible(true);
        // Clearing the static field lets the following init build a new instance for this test's
        // App instead of keeping the old one.
        instance.set(null, null);
        RongCloudEvent.init(App.getApplication());
    }

    @Test
    public void loginOnOtherDeviceLogsOutAndPromptOpensLogin() {
        LoginUtils utils = loggedIn();
        // Another device logs the same user in: the app's token is no longer held.
        RetrofitFactory.getInstance().login(Backend.SEED_MOBILE, Backend.SEED_PASSWORD_DES, "android", "other").blockingFirst();
        // Opening this screen is the step after which the app is expected to notice the replaced
        // token and start the prompt.
        Robolectric.buildActivity(SetPassWordActivity.class).setup();
        Intent pop = startedPop();
        assertFalse(utils.isLogin());
        assertEquals(ConnectionStatus.DISCONNECTED, RongIM.getInstance().getCurrentConnectionStatus());

        // The prompt is built from the same intent that was started, so it gets the same extras.
        PopActivity prompt = Robolectric.buildActivity(PopActivity.class, pop).setup().get();
        // The positive button is expected to open LoginActivity with isgomain set to true and to
        // finish the prompt.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(prompt).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isgomain", false));
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void kickedOfflineByOtherClientLogsOut() throws Exception {
        LoginUtils utils = loggedIn();
        freshRongCloudEvent();
        // onChanged is called directly on the fresh instance, the same way the connection would
        // report a kick, without any server involved.
        RongCloudEvent.getInstance().onChanged(ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        startedPop();
        assertFalse(utils.isLogin());
        assertEquals("", utils.getRyToken());
    }
}
