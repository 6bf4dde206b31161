/*
 * Covers RegisterActivity as launched from LoginActivity and its input checks, using
 * LoginActivityTest's helpers. The first test starts from LoginActivity for request 1001, reads
 * the code sent to a fresh mobile back from the Backend store, and expects RESULT_OK, a
 * DES-encrypted password, the user's token in LoginUtils and, once the result reaches
 * LoginActivity, that screen finishing too. The second walks the submit checks in order and the
 * agreement link to H5Activity.
 */
package com.veldator.dazhu.activity;

import static com.veldator.dazhu.activity.LoginActivityTest.click;
import static com.veldator.dazhu.activity.LoginActivityTest.toast;
import static com.veldator.dazhu.activity.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.veldator.dazhu.App;
import com.veldator.dazhu.Backend;
import com.veldator.dazhu.R;
import com.veldator.dazhu.utils.DesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * Backend store, read for sent codes and for the created user.
     */
    private Store store;

    @Before
    public void setUp() {
        store = Backend.start().store;
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registerFromLoginLogsInAndClosesLogin() throws Exception {
        // A mobile not yet in the store, so registration creates a new user.
        String mobile = LoginActivityTest.freshMobile(store);
        LoginActivity login = LoginActivityTest.open(false);
        click(login, R.id.btn_register);
        ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(1001, asked.requestCode);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, asked.intent).setup().get();
        type(register, R.id.edt_username, mobile);
        click(register, R.id.btn_yzm);
        // Polls until the store records a code for this mobile under type "1", then types exactly
        // that code.
        Backend.waitFor(() -> store.sentCode(mobile, "1") != null);
        type(register, R.id.edt_yzm, store.sentCode(mobile, "1"));
        type(register, R.id.edt_password, "abc123");
        type(register, R.id.edt_password_makeSure, "abc123");
        click(register, R.id.imv_xieyi);
        click(register, R.id.btn_register);
        Backend.waitFor(register::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        JsonObject user = store.userByMobile(mobile);
        assertEquals(DesUtil.encrypt("abc123"), user.get("password").getAsString());
        assertEquals(user.get("token").getAsString(), App.getLoginUtils(register).getToken());
        // Hands RESULT_OK back to LoginActivity under the request's intent, after which it must
        // finish.
        shadowOf(login).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void submitChecksAndAgreementLink() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.edt_username, "13700000001");
        // Checks fire one at a time: a missing code is reported before a missing password, then a
        // mismatch, then the agreement.
        click(register, R.id.btn_register);
        assertEquals("验证码不能为空", toast());
        type(register, R.id.edt_yzm, "123456");
        click(register, R.id.btn_register);
        assertEquals("密码不能为空", toast());
        type(register, R.id.edt_password, "abc123");
        type(register, R.id.edt_password_makeSure, "abc124");
        // imv_xieyi toggles: this tap turns it on, so the mismatch is reported; the tap below
        // turns it off again, giving the agreement toast.
        click(register, R.id.imv_xieyi);
        click(register, R.id.btn_register);
        assertEquals("两次密码输入不一致", toast());
        assertFalse(register.isFinishing());
        click(register, R.id.imv_xieyi);
        type(register, R.id.edt_password_makeSure, "abc123");
        click(register, R.id.btn_register);
        assertEquals("请先阅读并选中协议", toast());
        // Two taps leave it off again (on, then off), so the agreement toast repeats and the
        // screen stays open.
        click(register, R.id.imv_xieyi);
        click(register, R.id.imv_xieyi);
        click(register, R.id.btn_register);
        assertEquals("请先阅读并选中协议", toast());
        assertFalse(register.isFinishing());

        click(register, R.id.tv_xieyi);
        Intent h5 = shadowOf(register).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        // The page URL travels in the "param1" extra and must contain the protocol path with
        // from=native and a token parameter.
        assertTrue(h5.getStringExtra("param1").contains("/h5/protocol.html?from=native&token="));
    }
}
