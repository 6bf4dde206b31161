/*
 * Tests the transaction-history screen with the seed user logged in. It checks the newest-first
 * display of the seeded records, paging in steps of 30 until the server has no more, and the
 * no-content view for a user without records. Opening waits until either a row appears beyond the
 * footer or the no-content view is shown.
 */
package com.veldator.dazhu.activity;

import static com.veldator.dazhu.activity.WalletActivityTest.click;
import static com.veldator.dazhu.activity.WalletActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JiaoyijiluActivityTest {

    @Before
    public void setUp() {
        Backend.loginSeedUser();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** As WalletActivity's "交易明细" starts it (no extras); waits for the first page's reply. */
    private JiaoyijiluActivity open() {
        // An empty intent with no extras.
        JiaoyijiluActivity screen = Robolectric.buildActivity(JiaoyijiluActivity.class, new Intent()).setup().get();
        ListView list = screen.findViewById(R.id.lv_jiaoyijilu);
        // A count above 1 means at least one record, because the footer always takes one row.
        Backend.waitFor(() -> list.getCount() > 1 || screen.findViewById(R.id.ll_nocontent).getVisibility() == View.VISIBLE);
        return screen;
    }

    /** The rows shown (the list's last row is its load-more footer). */
    private static int rows(JiaoyijiluActivity screen) {
        // Subtracts the footer row.
        return ((ListView) screen.findViewById(R.id.lv_jiaoyijilu)).getCount() - 1;
    }

    @Test
    public void listsRecordsNewestFirst() {
        JiaoyijiluActivity screen = open();
        ListView list = screen.findViewById(R.id.lv_jiaoyijilu);
        // The seed data holds six records for this user.
        assertEquals(6, rows(screen));
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("充值", text(newest, R.id.tv_type));
        assertEquals("正在付款", text(newest, R.id.tv_state));
        assertEquals("+100.00", text(newest, R.id.tv_much));
    }

    @Test
    public void pagesByThirtyThenStopsAndEmptyUserSeesNoContent() throws Exception {
        JsonArray records = Backend.start().store.list("records");
        for (int i = 0; i < 30; i++) {
            // Copies record 1 and gives it a new recid so each copy is a distinct record. Adding
            // 30 makes 36 in all.
            JsonObject r = records.get(1).getAsJsonObject().deepCopy();
            r.addProperty("recid", "9" + i);
            records.add(r);
        }
        JiaoyijiluActivity screen = open();
        // The first page is capped at 30.
        assertEquals(30, rows(screen));
        click(screen.getWindow().getDecorView(), R.id.loading);
        // The second page adds the remaining 6: 30 + 6 = 36.
        Backend.waitFor(() -> rows(screen) == 36);
        click(screen.getWindow().getDecorView(), R.id.loading);
        // The next click finds nothing more, so only the toast appears.
        Backend.waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(36, rows(screen));

        // Logs in the second seeded user by password and swaps its token into LoginUtils, so the
        // next screen asks for that user's records.
        String token = RetrofitFactory.getInstance().login("13900000002", DesUtil.encrypt("654321"), "android", "test")
                .blockingFirst().getResponse().getToken();
        App.getLoginUtils(App.getApplication()).setToken(token);
        JiaoyijiluActivity empty = open();
        // With no records, the no-content view is shown and the list is hidden.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_nocontent).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.lv_jiaoyijilu).getVisibility());
    }
}
