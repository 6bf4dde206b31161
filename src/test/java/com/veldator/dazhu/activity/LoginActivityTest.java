/*
 * Tests the login screen's SMS-code, password and QQ paths, the human check and input validation
 * against the in-process backend. It also provides helpers reused by other screen tests: open,
 * type, click, toast, started, registerUser and freshMobile. Checks read sent codes and user
 * records straight from the store and compare them with what LoginUtils holds after login. The
 * system property "dazhu.shareUser" supplies the QQ account the share login reports. It is cleared
 * before and after each test so one test's account cannot carry into the next.
 */
package com.veldator.dazhu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.veldator.dazhu.App;
import com.veldator.dazhu.Backend;
import com.veldator.dazhu.R;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.DesUtil;
import com.veldator.dazhu.utils.LoginUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private Store store;

    @Before
    public void setUp() {
        store = Backend.start().store;
        System.clearProperty("dazhu.shareUser");
    }

    @After
    public void tearDown() {
        System.clearProperty("dazhu.shareUser");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The "isgomain" extra is added only when asked for; with it, a password login is expected to
     * start MainActivity.
     */
    static LoginActivity open(boolean isGoMain) {
        Intent intent = new Intent(App.getApplication(), LoginActivity.class);
        if (isGoMain) {
            intent.putExtra("isgomain", true);
        }
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        // Idling after the click runs the work the click posted, so a toast from a local check can
        // be read straight away.
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void smsCodeLogsInAndStoresLogin() {
        LoginActivity login = open(false);
        // Typed with spaces, while the code is later read under SEED_MOBILE, so the screen is
        // expected to strip the spaces.
        type(login, R.id.edt_username, "138 0000 0000");
        click(login, R.id.btn_yzm);
        Backend.waitFor(() -> "验证码发送成功".equals(toast()));
        String code = store.sentCode(Backend.SEED_MOBILE, "fast");
        // The button text starting with "5" shows the countdown has started after the code was
        // sent.
        Backend.waitFor(() -> ((Button) login.findViewById(R.id.btn_yzm)).getText().toString().startsWith("5"));

        // Picks a code that cannot equal the one sent.
        type(login, R.id.edt_yzm, "000000".equals(code) ? "111111" : "000000");
        click(login, R.id.btn_login);
        Backend.waitFor(() -> "验证码错误".equals(toast()));
        // A wrong code leaves the screen open.
        assertFalse(login.isFinishing());

        type(login, R.id.edt_yzm, code);
        click(login, R.id.btn_login);
        Backend.waitFor(login::isFinishing);
        JsonObject user = store.userByMobile(Backend.SEED_MOBILE);
        LoginUtils utils = App.getLoginUtils(login);
        assertEquals(user.get("token").getAsString(), utils.getToken());
        assertEquals(user.get("ryToken").getAsString(), utils.getRyToken());
        assertEquals(Backend.SEED_MOBILE, utils.getMobile());
        assertEquals(user.get("nickName").getAsString(), utils.getNickname());
        // The store's isTranPwd of "1" must map to having a transaction password.
        assertEquals("1".equals(user.get("isTranPwd").getAsString()), utils.isHasTransactionPsw());
        // A successful login also connects the IM client with the user's IM token.
        assertEquals(ConnectionStatus.CONNECTED, RongIM.getInstance().getCurrentConnectionStatus());
        // 2001 is the result code returned to the caller; H5ActivityTest relies on it.
        assertEquals(2001, shadowOf(login).getResultCode());
        assertTrue(shadowOf(App.getApplication()).getBroadcastIntents().stream().anyMatch(i -> "com.weizhu.login".equals(i.getAction())));
        assertEquals(login.getString(R.string.login_success), toast());
    }

    @Test
    public void passwordLoginOpensMainWhenAsked() {
        LoginActivity login = open(true);
        // Switches the screen to password mode.
        click(login, R.id.tv_common_login);
        type(login, R.id.edt_username, Backend.SEED_MOBILE);
        EditText pwd = login.findViewById(R.id.edt_password);
        pwd.setText("1234567");
        // The eye toggles the field between plain text and masked; two clicks return it to masked.
        click(login, R.id.iv_eyes);
        assertFalse(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login, R.id.iv_eyes);
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);

        click(login, R.id.btn_login);
        Backend.waitFor(() -> "手机号或密码错误".equals(toast()));
        pwd.setText("123456");
        click(login, R.id.btn_login);
        Backend.waitFor(login::isFinishing);
        assertEquals(store.userByMobile(Backend.SEED_MOBILE).get("token").getAsString(), App.getLoginUtils(login).getToken());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void qqUserWithoutAccountBindsPhoneAndLogsIn() {
        String mobile = freshMobile(store);
        // The property gives an openId of "qq-" plus the mobile and a nickname. No user holds that
        // openId, so the screen sends the user to bind a phone.
        System.setProperty("dazhu.shareUser", "qq-" + mobile + ",小明,");
        LoginActivity login = open(false);
        click(login, R.id.ib_other_qq);
        Intent bind = started(login);
        assertEquals(BindMobileActivity_New.class.getName(), bind.getComponent().getClassName());
        // openIdType "1" is passed for a QQ login.
        assertEquals("1", bind.getStringExtra("openIdType"));

        BindMobileActivity_New bindScreen = Robolectric.buildActivity(BindMobileActivity_New.class, bind).setup().get();
        type(bindScreen, R.id.edt_username, mobile);
        click(bindScreen, R.id.btn_yzm);
        // The bind code is recorded under type "3"; waits until the server has stored it.
        Backend.waitFor(() -> store.sentCode(mobile, "3") != null);
        type(bindScreen, R.id.edt_yzm, store.sentCode(mobile, "3"));
        click(bindScreen, R.id.btn_bind);
        Backend.waitFor(bindScreen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bindScreen).getResultCode());

        // Hands the bind screen's result back to the login screen as if the user had returned from
        // it.
        shadowOf(login).receiveResult(bind, Activity.RESULT_OK, shadowOf(bindScreen).getResultIntent());
        assertTrue(login.isFinishing());
        JsonObject user = store.userByMobile(mobile);
        // Binding stores the QQ openId on the user record.
        assertEquals("qq-" + mobile, user.get("openId").getAsString());
        assertEquals(user.get("token").getAsString(), App.getLoginUtils(login).getToken());
    }

    @Test
    public void humanCheckPasses() {
        // The session count before the check; the check must add exactly one.
        int before = store.list("touchSessions").size();
        LoginActivity login = open(false);
        click(login, R.id.ll_risk_check);
        Backend.waitFor(() -> "人机验证成功".equals(toast()));
        assertEquals(before + 1, store.list("touchSessions").size());
    }

    @Test
    public void phoneAndInputChecks() {
        LoginActivity login = open(false);
        click(login, R.id.btn_yzm);
        assertEquals("请输入手机号", toast());
        // Ten digits, so the number is rejected before any code request.
        type(login, R.id.edt_username, "1380000000");
        click(login, R.id.btn_yzm);
        assertEquals("手机号不合法", toast());
        // No code was recorded, so the rejected number never reached the server.
        assertNull(store.sentCode("1380000000", "fast"));
        // With an invalid phone and no code, login reports the missing code.
        click(login, R.id.btn_login);
        assertEquals("验证码不能为空", toast());
        // With the phone empty, the phone is reported first.
        type(login, R.id.edt_username, "");
        click(login, R.id.btn_login);
        assertEquals("手机号不能为空", toast());
        click(login, R.id.tv_common_login);
        type(login, R.id.edt_username, Backend.SEED_MOBILE);
        click(login, R.id.btn_login);
        assertEquals("密码不能为空", toast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void knownQqUserLogsInDirectly() {
        JsonObject second = store.userByMobile("13900000002");
        // The second user's stored openId is already known, so login goes straight through without
        // binding.
        System.setProperty("dazhu.shareUser", second.get("openId").getAsString() + ",x,");
        LoginActivity login = open(false);
        click(login, R.id.ib_other_qq);
        Backend.waitFor(login::isFinishing);
        assertEquals("13900000002", App.getLoginUtils(login).getMobile());
    }

    static Intent started(Activity a) {
        // The one-element array lets the lambda hand out the intent it found.
        // getNextStartedActivity removes the intent it returns, so the found one must be kept.
        Intent[] next = new Intent[1];
        Backend.waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A new user registered through the app's own Retrofit service; returns the phone number. */
    static String registerUser(Store store, String password) throws Exception {
        String m = freshMobile(store);
        // Requests a register code, recorded under type "1", and registers with it. The nulls
        // leave the optional fields empty.
        RetrofitFactory.getInstance().getCode(m, "1").blockingFirst();
        RetrofitFactory.getInstance().register(m, DesUtil.encrypt(password), store.sentCode(m, "1"), null, null, null, "t").blockingFirst();
        return m;
    }

    static String freshMobile(Store store) {
        String m;
        do {
            // "137" plus eight zero-padded digits gives eleven digits, and the loop retries until
            // no stored user has the number.
            m = "137" + String.format("%08d", (long) (Math.random() * 1e8));
        } while (store.userByMobile(m) != null);
        return m;
    }
}
