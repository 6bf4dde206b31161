/*
 * Robolectric tests of four transaction-password screens, run against the local backend's seed
 * user. The user field is looked up when the test instance is built and setUp logs the seed user
 * in, so each test can edit that user's record directly. checkTransactionPsw, called with the
 * session token, shows which password the server accepts afterwards. The change and forget screens
 * hand off to SetTransactionPswActivity through a started intent; each test builds that screen
 * from the intent, submits, and where needed feeds a result back to the caller.
 */
package com.veldator.dazhu.activity;

import static com.veldator.dazhu.activity.TixianFromBonusActivityTest.typePassword;
import static com.veldator.dazhu.activity.TixianFromBonusActivityTest.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Job: set, change and reset the transaction password (Set/Change/ForgetTransactionPsw[New]Activity). */
@RunWith(RobolectricTestRunner.class)
public class SetTransactionPswActivityTest {
    private final JsonObject user = Backend.start().store.userByMobile(Backend.SEED_MOBILE);
    private LoginUtils login;

    @Before
    public void setUp() {
        login = Backend.loginSeedUser();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the server takes these six digits as the transaction password now. */
    private boolean accepts(String digits) throws Exception {
        // The digits are DES-encrypted like the other password calls, and only whether the first
        // response succeeds is returned.
        return RetrofitFactory.getInstance().checkTransactionPsw(login.getToken(), DesUtil.encrypt(digits)).blockingFirst().isSuccess();
    }

    /** Enters the new password twice on SetTransactionPsw and submits it. */
    private static void enterTwice(SetTransactionPswActivity set, String first, String again) {
        typePassword(set, R.id.psw, first);
        // Both entries go into the same pin field, first the new password and then its
        // confirmation.
        typePassword(set, R.id.psw, again);
        set.findViewById(R.id.btn_submit).performClick();
        // Idling lets the work posted by submit run before the caller checks toasts or finishing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SetTransactionPswActivity set(Intent started) {
        return Robolectric.buildActivity(SetTransactionPswActivity.class, started).setup().get();
    }

    @Test
    public void setAsksTwiceAndMustMatch() throws Exception {
        user.addProperty("isTranPwd", "0");
        // The store's flag and the local LoginUtils flag are both cleared, so the screen opens as
        // a first-time set.
        login.setHasTransactionPsw(false);
        SetTransactionPswActivity set = Robolectric.buildActivity(SetTransactionPswActivity.class).setup().get();
        assertEquals("请为账号138****0000", ((TextView) set.findViewById(R.id.tv_username)).getText().toString());
        enterTwice(set, "135790", "135791");
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        // A mismatch never reaches the server, so the stored flag is still "0".
        assertEquals("0", user.get("isTranPwd").getAsString());
        enterTwice(set, "135790", "135790");
        Backend.waitFor(set::isFinishing);
        assertEquals("交易密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        assertTrue(login.isHasTransactionPsw());
        assertTrue(accepts("135790"));
        // 888888 is the seed password that the change tests accept first; after the set it is
        // refused.
        assertFalse(accepts("888888"));
    }

    @Test
    public void changeChecksOldPasswordThenServerAcceptsOnlyNew() throws Exception {
        ChangeTransactionPswActivity change = Robolectric.buildActivity(ChangeTransactionPswActivity.class).setup().get();
        typePassword(change, R.id.psw, "111111");
        Backend.waitFor(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong old password starts no next screen.
        assertNull(shadowOf(change).getNextStartedActivity());

        typePassword(change, R.id.psw, "888888");
        Intent started = waitForStarted(change);
        // The old password is passed on in its encrypted form, equal to Backend.SEED_TRAN_PWD_DES.
        assertEquals(Backend.SEED_TRAN_PWD_DES, started.getStringExtra("transaction"));
        SetTransactionPswActivity set = set(started);
        assertEquals("请设置新的6位数字交易密码", ((TextView) set.findViewById(R.id.tv_username1)).getText().toString());
        enterTwice(set, "246802", "246802");
        Backend.waitFor(set::isFinishing);
        assertEquals("交易密码设置成功", ShadowToast.getTextOfLatestToast());
        // Even a RESULT_CANCELED result makes the change screen finish.
        shadowOf(change).receiveResult(started, Activity.RESULT_CANCELED, null);
        assertTrue(change.isFinishing());
        assertTrue(accepts("246802"));
        assertFalse(accepts("888888"));
    }

    @Test
    public void forgetNewChecksNameIdAndCodeThenResets() throws Exception {
        ActivityController<ForgetTransactionPswNewActivity> controller = Robolectric.buildActivity(ForgetTransactionPswNewActivity.class).setup();
        ForgetTransactionPswNewActivity forget = controller.get();
        Backend.waitFor(() -> "138****0000".equals(((TextView) forget.findViewById(R.id.tv_phone_number)).getText().toString()));
        forget.findViewById(R.id.tv_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With the fields empty, the name check fails first.
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());

        forget.findViewById(R.id.btn_yzm).performClick();
        // After the code request the button is no longer clickable.
        Backend.waitFor(() -> !forget.findViewById(R.id.btn_yzm).isClickable());
        ((EditText) forget.findViewById(R.id.et_name)).setText("张小住");
        ((EditText) forget.findViewById(R.id.et_carid)).setText(user.get("idCard").getAsString());
        ((EditText) forget.findViewById(R.id.et_yzm)).setText(Backend.start().store.sentCode(Backend.SEED_MOBILE, "tranPwd"));
        forget.findViewById(R.id.tv_next).performClick();
        Intent started = waitForStarted(forget);
        enterTwice(set(started), "864200", "864200");
        Backend.waitFor(() -> "交易密码重置成功".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(forget).receiveResult(started, Activity.RESULT_CANCELED, null);
        assertTrue(forget.isFinishing());
        controller.destroy();
        assertTrue(accepts("864200"));
        assertFalse(accepts("888888"));
    }

    @Test
    public void forgetWithCodeViewResetsByTheSentCode() throws Exception {
        // The code already stored before the screen opens is remembered so that the wait below can
        // tell when a new one has been sent.
        String before = Backend.start().store.sentCode(Backend.SEED_MOBILE, "tranPwd");
        ActivityController<ForgetTransactionPswActivity> controller = Robolectric.buildActivity(ForgetTransactionPswActivity.class).setup();
        ForgetTransactionPswActivity forget = controller.get();
        // A one-element array lets the lambda assign the code it reads.
        String[] code = new String[1];
        Backend.waitFor(() -> (code[0] = Backend.start().store.sentCode(Backend.SEED_MOBILE, "tranPwd")) != null && !code[0].equals(before));
        ((EditText) ((ViewGroup) forget.findViewById(R.id.codeView)).getChildAt(1)).setText(code[0]);
        Intent started = waitForStarted(forget);
        // The code is passed on to the set screen as an extra.
        assertEquals(code[0], started.getStringExtra("code"));
        enterTwice(set(started), "975310", "975310");
        Backend.waitFor(() -> "交易密码重置成功".equals(ShadowToast.getTextOfLatestToast()));
        controller.destroy();
        assertTrue(accepts("975310"));
        assertFalse(accepts("888888"));
    }
}
