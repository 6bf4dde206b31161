/*
 * Robolectric tests of MainActivity's radio5 tab, driven against the test backend that setUp
 * starts through Backend.start(); the tests also read and edit that backend's store through
 * Backend.start(). Every test opens the tab with openMyTab, which builds the activity, selects the
 * tab and forgets any activity started so far. The tests cover three cases: a logged-out user, a
 * logged-in seed user whose data fills the tab and whose entries open other screens, and a user
 * without an avatar who still reaches the chat user cache.
 */
package com.veldator.dazhu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.veldator.dazhu.Backend;
import com.veldator.dazhu.R;
import com.veldator.dazhu.activity.H5CZActivity;
import com.veldator.dazhu.activity.IntegralActivity;
import com.veldator.dazhu.activity.MainActivity;
import com.veldator.dazhu.activity.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.userInfoCache.RongUserInfoManager;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    /**
     * Set only by openMyTab, and tearDown destroys it, so a test that never calls openMyTab would
     * make tearDown throw a NullPointerException.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        // Runs the work still queued on the main looper before the activity is destroyed, so
        // nothing the last step posted is left pending.
        shadowOf(Looper.getMainLooper()).idle();
        controller.destroy();
    }

    private MainActivity openMyTab() {
        // setup() takes the activity through create, start and resume until it is visible, so its
        // views exist before the tab is clicked.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main, R.id.radio5);
        // Drops the activities started while building MainActivity and switching tabs, so next()
        // and the null check see only what the test's own clicks start.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    private static void click(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling after each click lets the click's posted work (toasts, started activities, view
        // updates) finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls check started
     * screens in order. If nothing was started it returns null, and the class check then fails
     * with a NullPointerException instead of an assertion message.
     */
    private static Intent next(MainActivity main, Class<?> expected) {
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void loggedOutShowsZerosAndAsksForLogin() {
        MainActivity main = openMyTab();
        assertEquals("0 张", text(main, R.id.tv_quan_number));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_login).getVisibility());
        // Without a login the wallet entry only shows a toast; the null check below proves no
        // screen was started.
        click(main, R.id.ll_wallet);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void loggedInFillsTabOpensEntriesAndReloads() {
        // The seed user is logged in before the tab opens, so the tab's first load already asks
        // for that user's data.
        Backend.loginSeedUser();
        com.google.gson.JsonObject user = Backend.start().store.userByMobile(Backend.SEED_MOBILE);
        // The user object is changed in place later, so the seed nickname is kept to be written
        // back at the end.
        String nick = user.get("nickName").getAsString();
        MainActivity main = openMyTab();
        // The data arrives asynchronously, and the test waits for both the nickname and a coupon
        // count other than "0 张", so the counts below are read only after they have been filled.
        Backend.waitFor(() -> nick.equals(text(main, R.id.tv_nick_name)) && !"0 张".equals(text(main, R.id.tv_quan_number)));
        assertEquals("¥ 588.50", text(main, R.id.tv_wallet_number));
        assertTrue(text(main, R.id.tv_ziliao).matches("资料完善度\\d+%"));
        assertEquals("共 3 个收藏", text(main, R.id.tv_collection_number));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_vip).getVisibility());
        click(main, R.id.ll_jifen);
        next(main, IntegralActivity.class);
        click(main, R.id.iv_setting);
        next(main, SettingActivity.class);
        click(main, R.id.tv_qiandao);
        // The intent is read without next(), so only the page address is checked here, not which
        // activity opens it.
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("param1").contains("signIn.html?from=native&token="));
        click(main, R.id.ll_persons);
        assertTrue(next(main, H5CZActivity.class).getStringExtra("param1").endsWith("&type=1"));
        click(main, R.id.ll_service);
        // The dialog may appear after the click, so the test polls for an AlertDialog whose
        // message matches instead of asserting at once.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && String.valueOf(
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage()).equals("拨打电话 400-000-0000"));

        user.addProperty("nickName", "新名字");
        // After the name changes in the store, this broadcast makes the tab load the user again,
        // and the wait proves the new name reached the view.
        main.sendBroadcast(new Intent("com.weizhu.login"));
        Backend.waitFor(() -> "新名字".equals(text(main, R.id.tv_nick_name)));
        user.addProperty("nickName", nick);
    }

    @Test
    public void userWithoutAvatarBecomesChatUser() {
        Backend.loginSeedUser();
        com.google.gson.JsonObject user = Backend.start().store.userByMobile(Backend.SEED_MOBILE);
        // Removing headImg gives a user without an avatar; the wait then shows that the tab still
        // puts this user, with the changed name, into RongUserInfoManager.
        user.remove("headImg");
        user.addProperty("nickName", "无头像");
        openMyTab();
        Backend.waitFor(() -> RongUserInfoManager.getInstance().getUserInfo(Backend.SEED_MOBILE) != null
                && "无头像".equals(RongUserInfoManager.getInstance().getUserInfo(Backend.SEED_MOBILE).getName()));
    }
}
