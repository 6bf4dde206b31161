/*
 * Drives the settings screen, and the account, email and inviter screens it opens, under
 * Robolectric against the test Backend. Before each test the seeded user is logged in. The helpers
 * click a view and then drain the main looper, so queued work has run before anything is asserted;
 * next takes the following started activity and checks its class. Server-side effects are checked
 * by reading the Backend's store directly, so the tests rely on its seeded user, inviter and
 * second user.
 */
package com.veldator.dazhu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.veldator.dazhu.App;
import com.veldator.dazhu.Backend;
import com.veldator.dazhu.R;
import com.veldator.dazhu.net.RetrofitFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/** Settings and the screens it opens: account, email, inviter. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        // The login has to be redone before every test because the logout test clears it.
        Backend.loginSeedUser();
    }

    @After
    public void tearDown() {
        // Runs any callbacks still queued on the main looper so they cannot fire during the next
        // test.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(android.app.Activity a, int id) {
        // A click often only posts work, such as a toast or an activity start. Idling right after
        // it makes those results visible to the next assertion.
        a.findViewById(id).performClick();
        idle();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent next(android.app.Activity a, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so successive calls check
        // successive starts in order. If nothing was started, it returns null and the next line
        // throws instead of asserting.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void entriesUpgradeCacheAndLogout() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(text(setting, R.id.version_name).startsWith("v "));
        click(setting, R.id.rl_setting_user);
        next(setting, AccountActivity.class);
        click(setting, R.id.ll_setting_inviter);
        next(setting, SetInviterActivity.class);
        click(setting, R.id.rl_setting_opinion);
        // The feedback entry opens the H5 screen with a URL in param1 that carries the login token
        // as a query parameter.
        assertTrue(next(setting, H5Activity.class).getStringExtra("param1").contains("requirements.html?from=native&token="));
        click(setting, R.id.updata);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        // The file itself is never written. Only its parent directory is created, which gives
        // clear-cache something to delete, and that directory's absence afterwards shows the
        // deletion happened.
        File cache = new File(setting.getCacheDir(), "webviewCache/a.db");
        cache.getParentFile().mkdirs();
        assertTrue(cache.getParentFile().exists());
        click(setting, R.id.rl_clear_cache);
        assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cache.getParentFile().exists());

        // A one-element array lets the anonymous receiver set a flag that the test reads
        // afterwards.
        boolean[] broadcast = {false};
        setting.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcast[0] = true;
            }
        }, new IntentFilter("com.weizhu.login"));
        // Logout asks for confirmation. The positive button of the latest dialog confirms it, and
        // idling runs the logout work before the checks.
        click(setting, R.id.rl_setting_layout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(App.getLoginUtils(setting).isLogin());
        assertTrue(broadcast[0]);
        // Logout must end on the login screen with isgomain set to true, and the settings screen
        // must be finishing.
        assertTrue(next(setting, LoginActivity.class).getBooleanExtra("isgomain", false));
        assertTrue(setting.isFinishing());
        assertTrue(RongIM.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
    }

    @Test
    public void accountShowsMaskedPhoneAndChangesEmail() {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // The account data arrives asynchronously, so the test waits until the phone label is
        // filled. The number is then shown with its middle four digits masked.
        Backend.waitFor(() -> !text(account, R.id.tv_phone).isEmpty());
        assertEquals("138****0000", text(account, R.id.tv_phone));
        assertEquals("xiaozhu@hotel-app.example", text(account, R.id.tv_mailbox));
        click(account, R.id.ll_password);
        next(account, SetPassWordActivity.class);
        click(account, R.id.ll_mailbox);

        // The email screen is built from the exact intent the account screen started, so it
        // receives the same extras.
        SetEmailActivity email = Robolectric.buildActivity(SetEmailActivity.class, next(account, SetEmailActivity.class)).setup().get();
        // Saving with an empty field is refused on the device with a toast.
        click(email, R.id.right_txt);
        assertEquals("邮箱不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) email.findViewById(R.id.edt_new_email)).setText("new@hotel-app.example");
        click(email, R.id.right_txt);
        // The screen finishes only after the server accepts the new email, so waiting for
        // isFinishing makes sure the reply has arrived before the toast and the store are checked.
        Backend.waitFor(email::isFinishing);
        assertEquals("邮箱修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("new@hotel-app.example", Backend.start().store.userByMobile(Backend.SEED_MOBILE).get("email").getAsString());
    }

    @Test
    public void inviterShownWhenBoundElseBoundByCode() {
        // The seeded user already has an inviter, so the screen shows that inviter's masked
        // number.
        SetInviterActivity seeded = Robolectric.buildActivity(SetInviterActivity.class).setup().get();
        Backend.waitFor(() -> !text(seeded, R.id.tv_phone_number).isEmpty());
        assertEquals("138****0000", text(seeded, R.id.tv_phone_number));

        // Blanking the second user's inviter in the store and then swapping in that user's token
        // makes the next screen load an unbound account. That screen should show the code field
        // and hide the name.
        JsonObject other = Backend.start().store.userByMobile("13900000002");
        other.addProperty("inviter", "");
        App.getLoginUtils(seeded).setToken(RetrofitFactory.getInstance()
                .login("13900000002", "nbiNUHl4rUA=\n", "android", "test").blockingFirst().getResponse().getToken());
        SetInviterActivity inviter = Robolectric.buildActivity(SetInviterActivity.class).setup().get();
        Backend.waitFor(() -> inviter.findViewById(R.id.et_number).getVisibility() == android.view.View.VISIBLE
                && inviter.findViewById(R.id.tv_invname).getVisibility() == android.view.View.GONE);
        // Saving with an empty code is refused with a toast.
        click(inviter, R.id.tv_save);
        assertEquals("邀请码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) inviter.findViewById(R.id.et_number)).setText("DZ 10001");
        // After this save, the store records the seeded mobile as the second user's inviter, so
        // the code entered, space included, must resolve to the seeded user.
        click(inviter, R.id.tv_save);
        Backend.waitFor(inviter::isFinishing);
        assertEquals("绑定邀请人成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Backend.SEED_MOBILE, other.get("inviter").getAsString());

        // A fresh screen for the now-bound user must show the seeded mobile in the inviter name
        // label.
        SetInviterActivity again = Robolectric.buildActivity(SetInviterActivity.class).setup().get();
        Backend.waitFor(() -> Backend.SEED_MOBILE.equals(text(again, R.id.tv_invname)));
    }
}
