/*
 * Tests the pending-withdrawal list, which loads the seed user's records from the test Backend.
 * Cancelling a row refunds it and reloads the list. The first test reads the two seeded rows and
 * cancels the first. The second adds 21 copies of record 40005 to force a second page, then
 * cancels and checks the list and its paging restart from page 1.
 */
package com.veldator.dazhu.activity;

import static com.veldator.dazhu.activity.WalletActivityTest.seedUser;
import static com.veldator.dazhu.activity.WalletActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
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
public class DaichulijiluActivityTest {

    @Before
    public void setUp() {
        Backend.loginSeedUser();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cancelsPendingWithdrawalAndMoneyComesBack() {
        // Nothing in the app starts it: started by its intent, with no extras.
        DaichulijiluActivity screen = Robolectric.buildActivity(DaichulijiluActivity.class, new Intent()).setup().get();
        ListView list = screen.findViewById(R.id.lv_jiaoyijilu);
        // The seed data gives two pending rows.
        Backend.waitFor(() -> list.getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("提现", text(row, R.id.tv_type));
        assertEquals("待处理", text(row, R.id.tv_state));
        assertEquals("-50.00", text(row, R.id.tv_much));
        assertEquals("2026-12-16 18:20", text(row, R.id.tv_time));

        row.findViewById(R.id.tv_tixian_cancel).performClick();
        Backend.waitFor(() -> "取消提现成功".equals(ShadowToast.getTextOfLatestToast()));
        // The refund is checked on the stored user, whose rechargeMoney ends at 550.0 after the
        // 50.00 cancel.
        assertEquals(550.0, seedUser().get("rechargeMoney").getAsDouble(), 0.001);
        // Advances main-looper time by 300 ms, then waits for the reloaded list with one row.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        Backend.waitFor(() -> list.getCount() == 1);
    }

    /** A cancel after load-more reloads the list from page 1, and load-more goes on from there. */
    @Test
    public void cancelAfterLoadMoreReloadsFromFirstPage() {
        JsonArray records = Backend.start().store.list("records");
        for (int i = 0; i < 21; i++) {
            // Each copy is a deep copy of record 40005 under a new recid from 4900 to 49020, so it
            // adds a new row without changing the original.
            JsonObject r = Backend.start().store.findBy("records", "recid", "40005").deepCopy();
            r.addProperty("recid", "490" + i);
            records.add(r);
        }
        DaichulijiluActivity screen = Robolectric.buildActivity(DaichulijiluActivity.class, new Intent()).setup().get();
        ListView list = screen.findViewById(R.id.lv_jiaoyijilu);
        // The first page holds 20 rows.
        Backend.waitFor(() -> IntegralActivityTest.rows(list) == 20);
        IntegralActivityTest.loadMore(list);
        Backend.waitFor(() -> IntegralActivityTest.rows(list) == 22);
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_tixian_cancel).performClick();
        Backend.waitFor(() -> "取消提现成功".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        // After the cancel the list is back to the 20 rows of page 1 instead of keeping both
        // pages.
        Backend.waitFor(() -> IntegralActivityTest.rows(list) == 20);
        IntegralActivityTest.loadMore(list);
        // Load-more then adds just 1 row, which shows the page counter was reset to page 1 as
        // well.
        Backend.waitFor(() -> IntegralActivityTest.rows(list) == 21);
    }
}
