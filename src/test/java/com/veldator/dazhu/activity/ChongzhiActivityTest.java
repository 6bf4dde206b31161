/*
 * Drives the top-up screen against the test Backend. setUp logs in the seed user, builds the
 * activity and waits until the balance reads 588.50, so each test starts after the wallet has
 * loaded. Each test fills the amount field through submit, presses the submit button, then reads
 * the latest toast and the count of the seed user's records. BCPay.resultForTests decides whether
 * a payment succeeds, and tearDown sets it back to FAIL.
 */
package com.veldator.dazhu.activity;

import static com.veldator.dazhu.activity.WalletActivityTest.click;
import static com.veldator.dazhu.activity.WalletActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.veldator.dazhu.Backend;
import com.veldator.dazhu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.beecloud.BCPay;

@RunWith(RobolectricTestRunner.class)
public class ChongzhiActivityTest {
    private ChongzhiActivity screen;
    private View root;

    @Before
    public void setUp() {
        Backend.loginSeedUser();
        screen = Robolectric.buildActivity(ChongzhiActivity.class, new Intent()).setup().get();
        root = screen.getWindow().getDecorView();
        // Waiting on the balance text lets the asynchronous wallet load finish before any test
        // touches the form.
        Backend.waitFor(() -> "588.50".equals(text(root, R.id.wallet_yue)));
    }

    @After
    public void tearDown() {
        // Resets the payment outcome, so a test that set SUCCESS cannot make a later test's
        // payment succeed.
        BCPay.resultForTests = "FAIL";
        // Runs what is left on the main looper, so callbacks from this test do not fire during the
        // next one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen takes one submit a second (its own guard): wait that long as a user would. */
    private void submit(String amount) throws InterruptedException {
        ((EditText) root.findViewById(R.id.wallet_edt_yuan)).setText(amount);
        Thread.sleep(1001);
        click(root, R.id.wallet_btn_submit);
    }

    /**
     * Counts the seed user's records through the wallet test's helper; tests compare it before and
     * after a submit to see whether exactly one record was added.
     */
    private int bills() {
        return WalletActivityTest.seedUserRecords("1", "0");
    }

    @Test
    public void presetAmountPaidByAlipayFinishes() throws InterruptedException {
        ((RadioButton) root.findViewById(R.id.rb_100)).setChecked(true);
        // Checking the 100 button fills the amount field by itself, so the preset path is checked
        // before submit writes the same value again.
        assertEquals("100", text(root, R.id.wallet_edt_yuan));
        click(root, R.id.wallet_czzfb);
        // Set after choosing Alipay and before submitting, so the payment this submit starts
        // reports success.
        BCPay.resultForTests = "SUCCESS";
        int before = bills();
        submit("100");
        // A successful payment finishes the activity, and waiting on isFinishing covers the
        // asynchronous payment callback.
        Backend.waitFor(screen::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, bills());
    }

    @Test
    public void amountChecksThenUnpaidShowsFailure() throws InterruptedException {
        int before = bills();
        submit("");
        // An empty amount is dropped without any toast, so no toast exists yet.
        assertNull(ShadowToast.getTextOfLatestToast());
        submit("abc");
        assertEquals("请输入合法金额", ShadowToast.getTextOfLatestToast());
        submit("0");
        assertEquals("请输入合法金额", ShadowToast.getTextOfLatestToast());
        // Clears the recorded toasts, so the next check cannot pass on a toast from an earlier
        // submit.
        ShadowToast.reset();
        submit("29.9");
        assertEquals("充值金额不能小于30元", ShadowToast.getTextOfLatestToast());
        // None of the rejected amounts reached payment, so no record was added.
        assertEquals(before, bills());

        // 30 is accepted where 29.9 was not. With the result still FAIL, the payment fails and the
        // screen stays open, but one record is still added.
        submit("30");
        Backend.waitFor(() -> "支付失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals(before + 1, bills());
    }
}
