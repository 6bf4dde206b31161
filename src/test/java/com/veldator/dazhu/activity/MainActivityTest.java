/*
 * Drives MainActivity under Robolectric against the test Backend. It checks that tab clicks, two
 * broadcasts and a "paysuccess" new intent move the view pager, and that location fixes taken from
 * the "dazhu.location" property reach registered callbacks and the static mapLocation. It also
 * checks that an incoming RongIM message shows the unread badge, that a destroyed activity leaves
 * RongIM's observers map, and that back must be pressed twice to finish. Every test gets a freshly
 * set-up activity, which tearDown destroys after clearing the property.
 */
package com.veldator.dazhu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.location.BDLocation;
import com.veldator.dazhu.Backend;
import com.veldator.dazhu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so tearDown can destroy the activity and the paysuccess test can deliver a new intent
     * to it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        Backend.start();
        // Set before setup() so the fix it describes is in place when the activity is created; the
        // city field comes back as 杭州市 in the location test, and tearDown clears it so later
        // classes in the same JVM don't inherit it.
        System.setProperty("dazhu.location", "30.2741,120.1551,杭州市,179");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @After
    public void tearDown() {
        System.clearProperty("dazhu.location");
        controller.destroy();
    }

    /**
     * Drains the main looper after the click, so work the click posts, such as a page switch, has
     * run before the caller asserts.
     */
    private void click(int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsBroadcastsAndPaySuccessSwitchPages() throws Exception {
        int[] tabs = {R.id.radio1, R.id.radio2, R.id.radio3, R.id.radio4, R.id.radio5};
        // Walking from radio5 down to radio1 pairs each tab with page index one less than its
        // number (radio5 → 4 … radio1 → 0), and each click after the first must move the pager off
        // the page the previous click set.
        for (int i = tabs.length - 1; i >= 0; i--) {
            click(tabs[i]);
            assertEquals(i, main.viewPager.getCurrentItem());
        }
        // The loop leaves the pager on page 0, so landing on 3 and then 4 shows each broadcast
        // really moved it.
        main.sendBroadcast(new Intent("com.weizhu.ruzhu"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, main.viewPager.getCurrentItem());
        main.sendBroadcast(new Intent("com.weizhu.my"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, main.viewPager.getCurrentItem());
        // A later start reaches this Main's onNewIntent only under the manifest's singleTask.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, main.getPackageManager().getActivityInfo(main.getComponentName(), 0).launchMode);
        // One new intent must both switch to page 3 and record "paysuccess" in mFrom.
        controller.newIntent(new Intent().putExtra("from", "paysuccess"));
        assertEquals(3, main.viewPager.getCurrentItem());
        assertEquals("paysuccess", main.mFrom);
    }

    @Test
    public void locationFixesReachCallbacksAndUnreadShowsBadge() {
        List<BDLocation> fixes = new ArrayList<>();
        // A static registration: every fix delivered afterwards is appended to fixes.
        MainActivity.addLocationCallback(fixes::add);
        // The next fix comes one scan span (3 s) later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, fixes.size());
        assertEquals("杭州市", fixes.get(0).getCity());
        // mapLocation must be the very object the last callback received, not an equal copy.
        assertSame(fixes.get(fixes.size() - 1), MainActivity.mapLocation);

        // Before any message arrives the badge must be invisible, so the later VISIBLE is caused
        // by the receive.
        assertEquals(View.INVISIBLE, main.ivHomeMessageRed.getVisibility());
        TextMessage text = new TextMessage("你好");
        text.setUserInfo(new UserInfo("13900000002", "小打", Uri.parse("")));
        // Feeds a private text message from a fixed sender through RongIM; after the looper
        // drains, the activity's unread-count handling must have shown the badge.
        RongIM.getInstance().receive(new Message(Conversation.ConversationType.PRIVATE, "13900000002", "13900000002", text));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.ivHomeMessageRed.getVisibility());
    }

    @Test
    public void destroyedMainNoLongerObservesUnreadCount() {
        // A second activity, separate from the one in setUp, is built, set up and destroyed in one
        // chain.
        MainActivity gone = Robolectric.buildActivity(MainActivity.class).setup().destroy().get();
        // RongIM's private observers map is read by reflection; the destroyed activity must not
        // remain a key, so destroy has to unregister it.
        Map<?, ?> observers = ReflectionHelpers.getField(RongIM.getInstance(), "observers");
        assertFalse(observers.containsKey(gone));
    }

    @Test
    public void locationStartsAgainAfterStop() {
        List<BDLocation> fixes = new ArrayList<>();
        MainActivity.addLocationCallback(fixes::add);
        // A stop and start must yield one new fix on a plain idle, without waiting a scan span.
        main.locationService.stop();
        main.locationService.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fixes.size());
    }

    @Test
    public void backTwiceExits() {
        // The first back press only shows exit_app_tip and leaves the activity running; a second
        // press straight after must finish it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.exit_app_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
