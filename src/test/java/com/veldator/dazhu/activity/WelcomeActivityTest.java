/*
 * Robolectric tests of the launch screen. Each test builds WelcomeActivity from a MAIN intent,
 * lets StartApp.grantAsked answer what it asked for, and checks which screen comes next. On a
 * first start, a three-dot guide follows the pager, and its skip link opens MainActivity, finishes
 * the welcome screen and clears the first-open flag. On later starts with a stored login, the
 * RongIM client connects and MainActivity opens once, carrying any launch bundle. setUp starts
 * Backend before each test.
 */
package com.veldator.dazhu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.veldator.dazhu.App;
import com.veldator.dazhu.Backend;
import com.veldator.dazhu.R;
import com.veldator.dazhu.StartApp;
import com.veldator.dazhu.utils.LoginUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    /**
     * setup() runs the activity through create, start and resume before grantAsked is called on
     * it. The chat notification test repeats these two steps by hand because it needs extras on
     * the intent.
     */
    private WelcomeActivity launch() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        StartApp.grantAsked(welcome);
        return welcome;
    }

    @Test
    public void firstStartShowsGuideAndSkipOpensMain() {
        WelcomeActivity welcome = launch();
        LinearLayout dots = welcome.findViewById(com.veldator.dazhu.R.id.ll_dot_group);
        assertEquals(3, dots.getChildCount());
        // The enabled dot marks the shown page, which is page 0 at first.
        assertTrue(dots.getChildAt(0).isEnabled());
        welcome.vp_welcome.setCurrentItem(1);
        // Idling the main looper lets any page-change work queued by setCurrentItem run before the
        // dots are read again.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dots.getChildAt(0).isEnabled());
        assertTrue(dots.getChildAt(1).isEnabled());

        welcome.tv_jump.performClick();
        Intent started = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // Skipping also records that the app has been opened, which is the flag the stored-login
        // test clears by hand to take the returning-user path.
        assertFalse(App.getLoginUtils(welcome).isFirstOpenApp());

        // A visitor's Orders tab asks with no login: an empty list, not a forced logout.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        // The empty-state view turning visible is what tells the test the orders request has been
        // answered.
        Backend.waitFor(() -> main.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
        // No broadcast with the other-device login action may have been sent during that request.
        assertTrue(shadowOf(App.getApplication()).getBroadcastIntents().stream()
                .noneMatch(i -> "com.weizhu.loginByOtherDevice".equals(i.getAction())));
        // This drains the application's whole started-activity queue; not one of the started
        // screens may be PopActivity.
        for (Intent next; (next = shadowOf(App.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(new ComponentName(main, PopActivity.class), next.getComponent());
        }
    }

    @Test
    public void laterStartWithStoredLoginConnectsAndOpensMain() {
        // loginSeedUser returns the LoginUtils holding the stored login. Clearing the first-open
        // flag sends the launch down the returning-user path instead of the guide.
        LoginUtils login = Backend.loginSeedUser();
        login.setFirstOpenApp(false);
        WelcomeActivity welcome = launch();
        // The splash image is shown rather than the guide pager.
        assertEquals(View.VISIBLE, welcome.imvWel.getVisibility());
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED,
                RongIM.getInstance().getCurrentConnectionStatus());
        // The IM user cache is looked up by the mobile number and must hold the stored nickname as
        // the name.
        assertEquals(login.getNickname(), RongUserInfoManager.getInstance().getUserInfo(login.getMobile()).getName());
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterStartFromChatNotificationOpensMainOnceWithItsBundle() {
        Backend.loginSeedUser().setFirstOpenApp(false);
        Bundle chat = new Bundle();
        chat.putBoolean("chat", true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(Intent.ACTION_MAIN).putExtra("launchBundle", chat)).setup().get();
        StartApp.grantAsked(welcome);
        // One second of looper time lets any delayed work queued by the launch run before the
        // started intents are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent main = shadowOf(welcome).getNextStartedActivity();
        assertTrue(main.getBundleExtra("launchBundle").getBoolean("chat"));
        // Every further started activity must differ from the first one, so MainActivity was
        // opened exactly once.
        for (Intent next; (next = shadowOf(welcome).getNextStartedActivity()) != null; ) {
            assertNotEquals(main.getComponent(), next.getComponent());
        }
    }
}
