/*
 * Tests the points screen against the in-process backend and provides helpers reused by the
 * activity-list tests. The helpers log in a fresh user, swap one server route for a reply with a
 * null list, wait for an empty first page, count rows and click load-more. The paging test seeds
 * 25 point records and expects a first page of 20, then 5 more after load-more, then a "no more
 * data" toast with no rows added on the next click.
 */
package com.veldator.dazhu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.veldator.dazhu.App;
import com.veldator.dazhu.Backend;
import com.veldator.dazhu.R;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.net.RetrofitService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import backend.Handler;

@RunWith(RobolectricTestRunner.class)
public class IntegralActivityTest {

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs a new user in (fast login) and returns its server record. */
    static JsonObject freshUser() {
        // "136" plus a zero-padded eight-digit random number gives an eleven-digit mobile.
        String mobile = "136" + String.format("%08d", (int) (Math.random() * 1e8));
        RetrofitService api = RetrofitFactory.getInstance();
        // Requesting a fast-login code makes the store record one under type "fast" for this
        // mobile.
        api.getValiCodeFastLogin(mobile, 0, "1").blockingFirst();
        // Saving the token in the app's LoginUtils makes later screens send requests as this user.
        App.getLoginUtils(App.getApplication()).setToken(api.loginFast("", "", mobile,
                Backend.start().store.sentCode(mobile, "fast"), 1, "android", "t").blockingFirst().getResponse().getToken());
        return Backend.start().store.userByMobile(mobile);
    }

    /** Runs the steps while the server answers path with no list: the reply's field, or the whole reply if field is null. */
    static void withNullList(String path, String field, Runnable steps) {
        // Reads the backend's private route map by reflection. The replacement handler serves
        // every request to this path until it is put back.
        Map<String, Handler> routes = ReflectionHelpers.getField(Backend.start(), "routes");
        Handler real = routes.get(path);
        routes.put(path, r -> {
            // With no field named, the whole reply is null.
            if (field == null) return null;
            // Otherwise the real handler still answers and only the named list is replaced with
            // JSON null.
            JsonObject reply = (JsonObject) real.handle(r);
            reply.add(field, JsonNull.INSTANCE);
            return reply;
        });
        try {
            steps.run();
        } finally {
            routes.put(path, real);
        }
    }

    /** Waits until page 1 has come back empty: the footer's label is hidden. */
    static void waitEmptyFirstPage(ListView list) {
        // The footer label being hidden is the signal that page 1 arrived with nothing to add.
        Backend.waitFor(() -> list.findViewById(R.id.loadmore).getVisibility() == View.GONE);
        assertEquals(0, rows(list));
    }

    static int rows(ListView list) {
        // The footer makes the list wrap its adapter, so the wrapped adapter's count is the rows
        // without the footer.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    static void loadMore(ListView list) {
        // The footer's loading view acts as the load-more button; idling runs the work the click
        // posted.
        list.findViewById(R.id.loading).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagesThroughPointRecordsOnce() {
        JsonObject user = freshUser();
        for (int i = 1; i <= 25; i++) {
            JsonObject r = new JsonObject();
            r.add("userId", user.get("id"));
            r.addProperty("scoreTypeName", "签到");
            r.addProperty("score", 10);
            // Days 01 to 25 give each record a distinct time.
            r.addProperty("addTime", String.format("2026-01-%02d 08:00:00", i));
            Backend.start().store.list("scores").add(r);
        }
        IntegralActivity screen = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listView);
        // The first page holds 20 of the 25 records.
        Backend.waitFor(() -> rows(list) == 20);
        // 25 records of 10 points give 250, shown as both the usable and the cumulative total.
        assertEquals("250", ((TextView) screen.findViewById(R.id.tv_integral_canuse)).getText().toString());
        assertEquals("累计积分( 250)", ((TextView) screen.findViewById(R.id.tv_leiji)).getText().toString());
        assertEquals("普通会员", ((TextView) screen.findViewById(R.id.tv_vip)).getText().toString());
        loadMore(list);
        // Waits for at least 25 and then asserts exactly 25, so a page appended twice would fail.
        Backend.waitFor(() -> rows(list) >= 25);
        assertEquals(25, rows(list));
        loadMore(list);
        // A third page has nothing to add, so only the toast appears and the count stays 25.
        Backend.waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(25, rows(list));
    }

    /** A user without point history: the server's first page has no record list. */
    @Test
    public void firstPageWithoutRecordList() {
        freshUser();
        // Replaces the record list in the points endpoint's reply with null for this run.
        withNullList("score/findScoreRecord", "scoreRecordDto", () ->
                waitEmptyFirstPage(Robolectric.buildActivity(IntegralActivity.class).setup().get().findViewById(R.id.listView)));
    }
}
