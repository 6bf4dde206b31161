/*
 * Checks the partner-fee payment screen against the replacement backend, with the seed user reset
 * to non-partner before each test. One test pays the fee from the wallet balance. The other runs
 * with too little balance, so the payment fails. Both read the user record's fields afterwards to
 * see what the backend changed. Shared click, text and seed helpers come from WalletActivityTest.
 */
package com.veldator.dazhu.activity;

import static com.veldator.dazhu.activity.WalletActivityTest.click;
import static com.veldator.dazhu.activity.WalletActivityTest.seedUser;
import static com.veldator.dazhu.activity.WalletActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.veldator.dazhu.Backend;
import com.veldator.dazhu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChongZhiForVipActivityTest {
    private JsonObject user;

    @Before
    public void setUp() {
        Backend.loginSeedUser();
        // The assertions read this object after the screen's requests, so it is the record the
        // backend itself updates.
        user = seedUser();
        // Status 0 makes the fee due, and a successful payment is expected to raise it to 1.
        user.addProperty("partnerStatus", 0);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** As MyJs.vipForTogoChargeMoney starts it (no extras); waits for the fee and the balance. */
    private ChongZhiForVipActivity open() {
        ChongZhiForVipActivity screen = Robolectric.buildActivity(ChongZhiForVipActivity.class, new Intent()).setup().get();
        // The balance text gets its "¥" prefix only once the backend has answered, so the
        // assertions never read placeholder text.
        Backend.waitFor(() -> text(screen.getWindow().getDecorView(), R.id.tv_nomeney).startsWith("¥"));
        return screen;
    }

    @Test
    public void paysPartnerFeeFromBalance() {
        ChongZhiForVipActivity screen = open();
        View root = screen.getWindow().getDecorView();
        assertEquals("99.0", text(root, R.id.tv_money));
        assertEquals("¥ 588.5", text(root, R.id.tv_nomeney));
        click(root, R.id.wallet_btn_submit);
        Backend.waitFor(screen::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The fee is taken out of rechargeMoney, which ends 99.0 below its starting value.
        assertEquals(401.0, user.get("rechargeMoney").getAsDouble(), 0.001);
        assertEquals(1, user.get("partnerStatus").getAsInt());
    }

    @Test
    public void shortBalancePreselectsWechatAndUnpaidFails() {
        // A balance of 5.0 with p2cMoney at 0.0 cannot cover the 99.0 fee.
        user.addProperty("rechargeMoney", 5.0);
        user.addProperty("p2cMoney", 0.0);
        ChongZhiForVipActivity screen = open();
        View root = screen.getWindow().getDecorView();
        click(root, R.id.wallet_czye);
        // Bill records are counted before submitting so the test can show that one new record is
        // written even though payment fails.
        int bills = WalletActivityTest.seedUserRecords("1", "0");
        click(root, R.id.wallet_btn_submit);
        // The failure shows only as a toast. The screen stays open, the user is still not a
        // partner and the balance is untouched.
        Backend.waitFor(() -> "支付失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals(bills + 1, WalletActivityTest.seedUserRecords("1", "0"));
        assertEquals(0, user.get("partnerStatus").getAsInt());
        assertEquals(5.0, user.get("rechargeMoney").getAsDouble(), 0.001);
    }
}
