/*
 * Tests the list of orders awaiting review against the test Backend. The first test counts the
 * seed user's stored orders with houseState 6 and no deleted flag, adds 12 copies of order 20007,
 * and pages through them 10 at a time. It checks that page 2 is appended once and that a third tap
 * only toasts. The second test has a recycled row rebound to an order whose hotel has an empty
 * picture and expects the default image. Row counting and recycling come from
 * ListActivitiesActivityTest helpers.
 */
package com.veldator.dazhu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.veldator.dazhu.App;
import com.veldator.dazhu.Backend;
import com.veldator.dazhu.R;
import com.veldator.dazhu.fragment.OrderFragmentTest;
import com.veldator.dazhu.net.ApiConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class EvaluationListActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagesThroughOrdersAwaitingReviewOnceEachAndOpensReview() {
        Backend.loginSeedUser();
        Store store = Backend.start().store;
        int total = 0;
        // The count must use the same filter as the list (user 10001, state 6, not deleted), or
        // the expected total is wrong.
        for (JsonElement e : store.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("userId").getAsInt() == 10001 && o.get("houseState").getAsInt() == 6 && !o.has("deleted")) total++;
        }
        for (int i = 0; i < 12; i++, total++) {
            // Each copy gets a fresh numeric id and the order code EV plus that id. It keeps
            // 20007's user and state, so all 12 are counted.
            JsonObject o = store.findBy("orders", "id", "20007").deepCopy();
            o.addProperty("id", Integer.parseInt(store.newId()));
            o.addProperty("orderCode", "EV" + o.get("id").getAsString());
            store.list("orders").add(o);
        }
        // Copied into a final local so the waitFor lambdas below can use it.
        int all = total;
        EvaluationListActivity a = Robolectric.buildActivity(EvaluationListActivity.class, new Intent()).setup().get();
        // The first page holds 10 rows.
        Backend.waitFor(() -> ListActivitiesActivityTest.rows(a.listView) == 10);
        View first = a.listView.getAdapter().getView(0, null, a.listView);
        assertEquals("合计: ¥ 368.0 元", ((TextView) first.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("入住: 2026-12-08 14:02:00", ((TextView) first.findViewById(R.id.tv_in_time)).getText().toString());
        a.listView.performItemClick(null, 0, 0);    // a row opens its order's review page
        Intent h5 = shadowOf(a).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        // The review URL joins the evaluation H5 address, the login token and the id of order
        // 20007, the order shown in row 0.
        assertEquals(ApiConstants.H5_URL_EVALUATION + "&token=" + App.getLoginUtils(a).getToken() + "&orderId=20007",
                h5.getStringExtra(H5Activity.URL));

        // Tapping the loading footer inside the list asks for the next page.
        a.listView.findViewById(R.id.loading).performClick();
        // Reaching all here assumes more than 10 and at most 20 orders, so two pages hold every
        // order.
        Backend.waitFor(() -> ListActivitiesActivityTest.rows(a.listView) == all);   // page 2 appended once
        a.listView.findViewById(R.id.loading).performClick();
        Backend.waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        // The third tap appended nothing.
        assertEquals(all, ListActivitiesActivityTest.rows(a.listView));
    }

    /** A recycled row bound to an order whose hotel has no picture shows the default image. */
    @Test
    public void recycledRowWithoutPictureShowsDefault() {
        Backend.loginSeedUser();
        OrderFragmentTest.addOrder("20007", 10001, 6).addProperty("hotelId", 1);   // newest: row 0, with a picture
        // Clearing hotel 13's title image leaves one of the two rows without a picture.
        Backend.start().store.findBy("hotels", "id", "13").addProperty("hotelTitleImg", "");
        EvaluationListActivity a = Robolectric.buildActivity(EvaluationListActivity.class, new Intent()).setup().get();
        Backend.waitFor(() -> ListActivitiesActivityTest.rows(a.listView) == 2);
        // Row 0 has a picture; when its view is reused for row 1, that row must show error_image
        // and not the leftover picture.
        assertEquals(R.drawable.error_image, ListActivitiesActivityTest.recycledImage(a.listView, 0, 1, R.id.iv_house_pic));
    }
}
