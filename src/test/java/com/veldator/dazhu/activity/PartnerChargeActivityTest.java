/*
 * Pays seeded order 20001 through PartnerChargeActivity. setUp logs in the seed user and keeps the
 * order's store record, which tests read and edit directly, so backend updates and a price set
 * before opening are both visible. open builds the intent from that record and waits until the
 * balance shows as ¥. One test pays from balance; the other raises the price past the balance,
 * sees failure and follows the recharge link.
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
public class PartnerChargeActivityTest {
    /**
     * Read after payment without refetching, so houseState changes made by the backend show up
     * here.
     */
    private JsonObject order;

    @Before
    public void setUp() {
        Backend.loginSeedUser();
        order = Backend.start().store.findBy("orders", "id", "20001");
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** As the unpaid order's "去支付" (HotelRuzhuAdapter) starts it; waits for the balance. */
    private PartnerChargeActivity open() {
        Intent intent = new Intent().putExtra("orderId", order.get("id").getAsString())
                .putExtra("orderCode_get", order.get("orderCode").getAsString())
                .putExtra("HousePrices", order.get("housePrice").getAsDouble() + "");
        PartnerChargeActivity screen = Robolectric.buildActivity(PartnerChargeActivity.class, intent).setup().get();
        // Submitting only after tv_nomeney shows a ¥ amount means the balance has loaded first.
        Backend.waitFor(() -> text(screen.getWindow().getDecorView(), R.id.tv_nomeney).startsWith("¥"));
        return screen;
    }

    @Test
    public void paysOrderFromBalance() {
        PartnerChargeActivity screen = open();
        View root = screen.getWindow().getDecorView();
        // The shown amount is housePrice passed as a double string, 268.0.
        assertEquals("268.0", text(root, R.id.tv_money));
        click(root, R.id.wallet_btn_submit);
        Backend.waitFor(screen::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(2, order.get("houseState").getAsInt());
        // 232.0 remaining after the 268.0 payment implies a starting rechargeMoney of 500.0.
        assertEquals(232.0, seedUser().get("rechargeMoney").getAsDouble(), 0.001);
    }

    @Test
    public void shortBalanceGoesOnlineUnpaidAndOffersRecharge() {
        // Set before open() so the intent carries 9999.0, above the balance.
        order.addProperty("housePrice", 9999.0);
        PartnerChargeActivity screen = open();
        View root = screen.getWindow().getDecorView();
        click(root, R.id.wallet_czye);
        click(root, R.id.wallet_btn_submit);
        Backend.waitFor(() -> "支付失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // After failure houseState stays 1 and the screen stays open for the recharge link.
        assertEquals(1, order.get("houseState").getAsInt());
        click(root, R.id.tv_recharge);
        assertEquals(ChongzhiActivity.class.getName(), WalletActivityTest.nextStarted(screen));
    }
}
