/*
 * Drives the two password-recovery screens under Robolectric against the in-process backend store.
 * The first test registers a user and goes from the login screen through screen one (phone) and
 * screen two (code and new password). It then calls the app's Retrofit login directly to show that
 * only the new password is accepted. The second test submits bad input one step at a time and
 * reads the latest toast after each submit. The typing, clicking, toast and started-intent helpers
 * come from LoginActivityTest, and tearDown drains the main looper after each test.
 */
package com.veldator.dazhu.activity;

import static com.veldator.dazhu.activity.LoginActivityTest.click;
import static com.veldator.dazhu.activity.LoginActivityTest.started;
import static com.veldator.dazhu.activity.LoginActivityTest.toast;
import static com.veldator.dazhu.activity.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.veldator.dazhu.App;
import com.veldator.dazhu.Backend;
import com.veldator.dazhu.R;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.DesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class ForgetPswActivityTest {
    private Store store;

    @Before
    public void setUp() {
        // The store holds user records and the codes the server recorded as sent, so tests read
        // codes from it instead of receiving an SMS.
        store = Backend.start().store;
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Bypasses the UI: sends the password DES-encrypted as the app does, blocks for the first
     * reply and returns its status. The test expects 200 when the login is accepted and 400 when
     * it is refused.
     */
    static int loginStatus(String mobile, String password) throws Exception {
        return RetrofitFactory.getInstance().login(mobile, DesUtil.encrypt(password), "android", "t").blockingFirst().getStatus();
    }

    @Test
    public void lostPasswordIsReplaced() throws Exception {
        String mobile = LoginActivityTest.registerUser(store, "old111");
        LoginActivity login = LoginActivityTest.open(false);
        click(login, R.id.btn_forget);
        // Screen one is built from the intent the login screen started after the forget-password
        // click, so it gets whatever extras that screen passed.
        ForgetPswActivity1 first = Robolectric.buildActivity(ForgetPswActivity1.class, started(login)).setup().get();
        type(first, R.id.edt_username, mobile);
        click(first, R.id.btn_submit);
        Intent next = started(first);
        // Screen two depends on the phone number arriving in the "username" extra.
        assertEquals(mobile, next.getStringExtra("username"));

        ForgetPswActivity2 second = Robolectric.buildActivity(ForgetPswActivity2.class, next).setup().get();
        // Recovery codes are recorded under type "2" for this mobile.
        type(second, R.id.edt_yzm, store.sentCode(mobile, "2"));
        type(second, R.id.edt_password1, "new222");
        type(second, R.id.edt_password2, "new222");
        click(second, R.id.btn_submit);
        assertEquals(LoginActivity.class.getName(), started(second).getComponent().getClassName());
        assertEquals("密码找回成功", toast());
        assertEquals(200, loginStatus(mobile, "new222"));
        assertEquals(400, loginStatus(mobile, "old111"));
    }

    @Test
    public void phoneCodeAndPasswordChecks() {
        ForgetPswActivity1 first = Robolectric.buildActivity(ForgetPswActivity1.class).setup().get();
        click(first, R.id.btn_submit);
        assertEquals("手机号不能为空", toast());
        // Ten digits, so the local format check rejects it.
        type(first, R.id.edt_username, "1370000000");
        click(first, R.id.btn_submit);
        assertEquals("手机号不合法", toast());
        // freshMobile returns a number with no user in the store. The "not registered" answer
        // needs a server round trip, which is why this check waits instead of reading the toast at
        // once.
        String unknown = LoginActivityTest.freshMobile(store);
        type(first, R.id.edt_username, unknown);
        click(first, R.id.btn_submit);
        Backend.waitFor(() -> "该手机号未注册".equals(toast()));
        // A rejected number must not move on to screen two.
        assertNull(shadowOf(first).getNextStartedActivity());

        // Opens screen two directly for the seed user, skipping screen one.
        Intent intent = new Intent(App.getApplication(), ForgetPswActivity2.class).putExtra("username", Backend.SEED_MOBILE);
        ForgetPswActivity2 second = Robolectric.buildActivity(ForgetPswActivity2.class, intent).setup().get();
        click(second, R.id.btn_submit);
        assertEquals("验证码不能为空", toast());
        // Only needs to be non-empty to pass the local check; the final submit expects the server
        // to reject it as a wrong code.
        type(second, R.id.edt_yzm, "000000");
        click(second, R.id.btn_submit);
        assertEquals("密码不能为空", toast());
        type(second, R.id.edt_password1, "new222");
        click(second, R.id.btn_submit);
        assertEquals("确认密码不能为空", toast());
        // A confirmation that differs by one character gives the mismatch toast before any request
        // is made.
        type(second, R.id.edt_password2, "new223");
        click(second, R.id.btn_submit);
        assertEquals("请确保两次输入的密码一致", toast());
        type(second, R.id.edt_password2, "new222");
        click(second, R.id.btn_submit);
        Backend.waitFor(() -> "验证码错误".equals(toast()));
        // After the server rejects the code, no screen is started.
        assertNull(shadowOf(second).getNextStartedActivity());
    }
}
