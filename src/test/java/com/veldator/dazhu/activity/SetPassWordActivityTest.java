/*
 * Robolectric tests of the login-password change screen. setUp registers a user with an old
 * password in the local backend, logs in through RetrofitFactory with the password DES-encrypted,
 * and stores the token and mobile in LoginUtils so the screen opens logged in. open() waits for
 * the masked number and requests a code; the tests read that code from the store under
 * "modifyPwd". A successful change logs the user out and opens login, while an empty code,
 * mismatched passwords or a wrong code keep the session.
 */
package com.veldator.dazhu.activity;

import static com.veldator.dazhu.activity.LoginActivityTest.click;
import static com.veldator.dazhu.activity.LoginActivityTest.started;
import static com.veldator.dazhu.activity.LoginActivityTest.toast;
import static com.veldator.dazhu.activity.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.veldator.dazhu.App;
import com.veldator.dazhu.Backend;
import com.veldator.dazhu.R;
import com.veldator.dazhu.entity.LoginEntity;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.DesUtil;
import com.veldator.dazhu.utils.LoginUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class SetPassWordActivityTest {
    private Store store;
    private String mobile;

    @Before
    public void setUp() throws Exception {
        store = Backend.start().store;
        mobile = LoginActivityTest.registerUser(store, "old111");
        // The password goes over encrypted with DesUtil, the same form the store keeps and that
        // the check at the end of the first test compares.
        LoginEntity login = RetrofitFactory.getInstance().login(mobile, DesUtil.encrypt("old111"), "android", "t").blockingFirst().getResponse();
        App.getLoginUtils(App.getApplication()).setToken(login.getToken());
        App.getLoginUtils(App.getApplication()).setMobile(mobile);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SetPassWordActivity open() {
        SetPassWordActivity screen = Robolectric.buildActivity(SetPassWordActivity.class).setup().get();
        TextView phone = screen.findViewById(R.id.tv_phone_number);
        // Masks the number as its first three digits, four stars and everything from index 7; for
        // an 11-digit number such as 13800000000 this gives 138****0000.
        Backend.waitFor(() -> (mobile.substring(0, 3) + "****" + mobile.substring(7)).equals(phone.getText().toString()));
        click(screen, R.id.btn_yzm);
        // The code must be sent before a test can read it from the store.
        Backend.waitFor(() -> "验证码发送成功".equals(toast()));
        return screen;
    }

    @Test
    public void changedPasswordLogsOutAndOpensLogin() throws Exception {
        SetPassWordActivity screen = open();
        type(screen, R.id.edt_yzm, store.sentCode(mobile, "modifyPwd"));
        type(screen, R.id.edt_password1, "new333");
        type(screen, R.id.edt_password2, "new333");
        click(screen, R.id.right_txt);
        Intent next = started(screen);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isgomain", false));
        assertFalse(App.getLoginUtils(screen).isLogin());
        // The backend now stores the DES form of the new password.
        assertEquals(DesUtil.encrypt("new333"), store.userByMobile(mobile).get("password").getAsString());
    }

    @Test
    public void mismatchAndWrongCodeKeepTheLogin() {
        SetPassWordActivity screen = open();
        // With every field empty, the code check comes first.
        click(screen, R.id.right_txt);
        assertEquals("验证码不能为空", toast());
        // The x prefix makes the code wrong while keeping it non-empty.
        type(screen, R.id.edt_yzm, "x" + store.sentCode(mobile, "modifyPwd"));
        type(screen, R.id.edt_password1, "new333");
        type(screen, R.id.edt_password2, "new334");
        click(screen, R.id.right_txt);
        // The mismatch is reported at once with no wait, so it is caught before any request; the
        // wrong code below needs a wait for the server's reply.
        assertEquals("两次密码输入不一致，请重新输入", toast());
        type(screen, R.id.edt_password2, "new333");
        click(screen, R.id.right_txt);
        Backend.waitFor(() -> "验证码错误".equals(toast()));
        LoginUtils utils = App.getLoginUtils(screen);
        // A failed change keeps the login and the screen open.
        assertTrue(utils.isLogin());
        assertFalse(screen.isFinishing());
    }
}
