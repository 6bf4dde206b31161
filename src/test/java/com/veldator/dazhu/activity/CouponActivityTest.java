/*
 * Checks the coupon list screen against coupon-log rows written straight into the test Backend
 * store. claim adds one log tying a user to a coupon id with a status, and the tests use statuses
 * 0 and 1. firstRow inflates adapter row 0 and reads one text field from it. The paging helpers
 * rows, loadMore, freshUser, withNullList and waitEmptyFirstPage come from IntegralActivityTest.
 * The last test checks CouponAdapter alone, with no screen.
 */
package com.veldator.dazhu.activity;

import static com.veldator.dazhu.activity.IntegralActivityTest.freshUser;
import static com.veldator.dazhu.activity.IntegralActivityTest.loadMore;
import static com.veldator.dazhu.activity.IntegralActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.veldator.dazhu.Backend;
import com.veldator.dazhu.R;
import com.veldator.dazhu.adapter.CouponAdapter;
import com.veldator.dazhu.entity.CouponListEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each log gets a new store id and copies the user's id, so it belongs to that user. In the
     * first test a status 1 log shows under the used tab, and a status 0 log for coupon 50004
     * shows under the past tab instead of the default list.
     */
    private static void claim(JsonObject user, String couponId, int status) {
        JsonObject log = new JsonObject();
        log.addProperty("couponLogId", Backend.start().store.newId());
        log.add("userId", user.get("id"));
        log.addProperty("couponId", couponId);
        log.addProperty("status", status);
        Backend.start().store.list("couponLogs").add(log);
    }

    private static String firstRow(ListView list, int id) {
        // Passing a null convertView inflates a fresh row, so the check does not depend on what
        // the ListView has laid out.
        View row = list.getAdapter().getView(0, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsByStatusAndPagesOnce() {
        JsonObject user = freshUser();
        // 22 unused coupons give a first page of 20 and a second page of 2, so a page that is
        // repeated or skipped changes the count.
        for (int i = 0; i < 22; i++) claim(user, "50001", 0);
        claim(user, "50005", 1);
        claim(user, "50004", 0);
        CouponActivity screen = Robolectric.buildActivity(CouponActivity.class, new Intent()).setup().get();
        ListView list = screen.findViewById(R.id.listView);
        Backend.waitFor(() -> rows(list) == 20);
        assertEquals("满100可用", firstRow(list, R.id.tv_need_money));
        loadMore(list);
        Backend.waitFor(() -> rows(list) >= 22);
        // Exactly 22 shows the second page was appended once.
        assertEquals(22, rows(list));

        screen.findViewById(R.id.tv_used).performClick();
        Backend.waitFor(() -> rows(list) == 1);
        assertEquals("连住优惠券", firstRow(list, R.id.tv_coupon_name));
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.iv_used).getVisibility());
        // Lets pending work from the used tab finish before the tab is switched.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tv_past).performClick();
        // The used tab also showed one row, so the coupon name is checked as well to be sure the
        // past list has loaded.
        Backend.waitFor(() -> rows(list) == 1 && "国庆出游券".equals(firstRow(list, R.id.tv_coupon_name)));
        assertEquals("有效期: 2025-10-01 至 2025-10-07", firstRow(list, R.id.tv_time));
    }

    /** A user without coupons: the server's first page is no list at all. */
    @Test
    public void firstPageWithoutList() {
        freshUser();
        // The server is made to answer coupon/userCouponList with no list, then the first page is
        // checked to stay empty.
        IntegralActivityTest.withNullList("coupon/userCouponList", null, () -> IntegralActivityTest.waitEmptyFirstPage(
                Robolectric.buildActivity(CouponActivity.class, new Intent()).setup().get().findViewById(R.id.listView)));
    }

    /** The list the adapter was made with, filled and passed to setData again, keeps its coupons. */
    @Test
    public void setDataWithHeldListKeepsCoupons() {
        List<CouponListEntity> held = new ArrayList<>();
        CouponAdapter adapter = new CouponAdapter(RuntimeEnvironment.getApplication(), held);
        held.add(new CouponListEntity());
        // setData receives the very list the adapter was built with; a count of 1 shows the added
        // coupon survived.
        adapter.setData(held);
        assertEquals(1, adapter.getCount());
    }
}
