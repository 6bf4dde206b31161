package com.veldator.dazhu.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.veldator.dazhu.Backend;
import com.veldator.dazhu.R;
import com.veldator.dazhu.activity.MainActivity;
import com.veldator.dazhu.adapter.HotelRuzhuAdapter;
import com.veldator.dazhu.entity.HotelRuzhuListEntity;
import com.veldator.dazhu.service.LocationService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest {
    static final String[] LABELS = {"", "待付款", "待入住", "入住中", "已取消", "已完成", "待评价", "退房(审核中)"};
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        if (main != null) stop(main);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MainActivity with its LocationService bound as the system binds it. */
    public static ActivityController<MainActivity> startMain() {
        Backend.start();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Destroys MainActivity, first dropping the order rows' minute timers. */
    public static void stop(ActivityController<MainActivity> c) {
        for (Fragment f : c.get().getSupportFragmentManager().getFragments())
            if (f instanceof OrderFragment)
                ((Handler) ReflectionHelpers.getField(ReflectionHelpers.getField(f, "adapter"), "handler")).removeCallbacksAndMessages(null);
        c.destroy();
    }

    /** MainActivity started as the app starts it, switched to the Orders tab. */
    public static OrderFragment ordersTab(ActivityController<MainActivity> c) {
        c.get().findViewById(R.id.radio4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : c.get().getSupportFragmentManager().getFragments())
            if (f instanceof OrderFragment) return (OrderFragment) f;
        throw new AssertionError("no orders tab");
    }

    /** A copy of a seeded order for the given user, added to the server. */
    public static JsonObject addOrder(String fromId, int userId, int state) {
        Store store = Backend.start().store;
        JsonObject o = store.findBy("orders", "id", fromId).deepCopy();
        o.addProperty("id", Integer.parseInt(store.newId()));
        o.addProperty("orderCode", "T" + o.get("id").getAsString());
        o.addProperty("userId", userId);
        o.addProperty("houseState", state);
        o.addProperty("addTime", System.currentTimeMillis());
        store.list("orders").add(o);
        return o;
    }

    public static int rows(ListView list) {
        return list.getCount() - list.getFooterViewsCount();
    }

    /** The orders the list holds (read without binding rows: each bind starts a row timer). */
    public static List<HotelRuzhuListEntity> data(OrderFragment f) {
        return ((HotelRuzhuAdapter) ReflectionHelpers.getField(f, "adapter")).getData();
    }

    /** The state of the listed order with that code, 0 while the list does not hold it. */
    public static int shownState(OrderFragment f, String code) {
        for (HotelRuzhuListEntity e : data(f)) if (code.equals(e.getOrderCode())) return e.getHouseState();
        return 0;
    }

    /** Every row bound in order, as a layout pass binds them; then their timers run. */
    public static List<View> views(OrderFragment f) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < data(f).size(); i++) rows.add(f.listView.getAdapter().getView(i, null, f.listView));
        shadowOf(Looper.getMainLooper()).idle();
        return rows;
    }

    /** The order's row as laid out once the list is scrolled to it (as a user would), null if not listed. */
    public static View rowOf(OrderFragment f, String code) {
        for (int i = 0; i < data(f).size(); i++) {
            if (!code.equals(data(f).get(i).getOrderCode())) continue;
            f.listView.setSelection(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return f.listView.getChildAt(i - f.listView.getFirstVisiblePosition());
        }
        return null;
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Order codes shown in the list, each checked against the server's state label. */
    static Set<String> shown(OrderFragment f) {
        Set<String> codes = new TreeSet<>();
        for (View r : views(f)) {
            String code = text(r, R.id.tv_orderid).substring("订单号: ".length());
            int state = Backend.start().store.findBy("orders", "orderCode", code).get("houseState").getAsInt();
            assertEquals(code, LABELS[state], text(r, R.id.tv_order_state));
            assertEquals(code, state == 1 ? "请在10分钟内完成支付" : state == 2 ? "请在60分钟内完成入住" : "",
                    r.findViewById(R.id.tv_time).getVisibility() == View.VISIBLE ? text(r, R.id.tv_time) : "");
            codes.add(code);
        }
        return codes;
    }

    static Set<String> expected(int userId, int... states) {
        Set<String> codes = new TreeSet<>();
        for (JsonElement e : Backend.start().store.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            int s = o.get("houseState").getAsInt();
            if (o.get("userId").getAsInt() == userId && !o.has("deleted") && Arrays.stream(states).anyMatch(x -> x == s))
                codes.add(o.get("orderCode").getAsString());
        }
        return codes;
    }

    @Test
    public void ordersTabListsInProgressAndFinishedOrders() {
        Backend.loginSeedUser();
        main = startMain();
        OrderFragment f = ordersTab(main);
        Set<String> doing = expected(10001, 1, 2, 3, 7);
        Backend.waitFor(() -> rows(f.listView) == doing.size());
        assertEquals(doing, shown(f));   // bound twice (layout, then shown): each row's tick writes its own hint
        View reused = f.listView.getAdapter().getView(3, views(f).get(0), f.listView);   // row 0's view, scrolled off, shows row 3 (入住中)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(View.INVISIBLE, reused.findViewById(R.id.tv_time).getVisibility());

        f.tv_over.performClick();
        Set<String> over = expected(10001, 4, 5, 6);
        Backend.waitFor(() -> f.mType == 2 && rows(f.listView) == over.size());
        assertEquals(over, shown(f));
        assertEquals(View.VISIBLE, f.v_over.getVisibility());
    }

    /** A reload to a shorter list drops every old row's minute timer (a stale one crashed the tab). */
    @Test
    public void reloadDropsEveryRowTimer() {
        Backend.loginSeedUser();
        main = startMain();
        OrderFragment f = ordersTab(main);
        Backend.waitFor(() -> rows(f.listView) == expected(10001, 1, 2, 3, 7).size());
        views(f);                                                      // rows 0-2 tick each minute
        for (JsonElement e : Backend.start().store.list("orders"))
            if (e.getAsJsonObject().get("id").getAsInt() != 20001) e.getAsJsonObject().addProperty("houseState", 5);
        main.pause().resume();                                         // back on Main: the tab reloads
        Backend.waitFor(() -> rows(f.listView) == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(1, rows(f.listView));
    }

    /** A row opens its own order's page, though an order above it left the list since it was drawn. */
    @Test
    public void rowOpensItsOrderAfterListChanged() {
        String token = Backend.loginSeedUser().getToken();
        main = startMain();
        OrderFragment f = ordersTab(main);
        Backend.waitFor(() -> shownState(f, "DZ2026121404004") == 3);
        int row = 0;
        while (data(f).get(row).getId() != 20004) row++;
        Backend.start().store.findBy("orders", "id", "20001").addProperty("deleted", true);
        f.listView.performItemClick(null, row, 0);
        Backend.waitFor(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        assertEquals("https://prepub.hotel-orders.example/app.api/h5/orderDetails_checkining.html?from=native&token="
                + token + "&orderId=20004", shadowOf(main.get()).getNextStartedActivity().getStringExtra("param1"));
    }

    @Test
    public void emptyListRetriesAndReloadTriggersPickTheTab() {
        Backend.loginSeedUser();
        JsonArray orders = Backend.start().store.list("orders"), all = orders.deepCopy();
        while (orders.size() > 0) orders.remove(0);
        main = startMain();
        OrderFragment f = ordersTab(main);
        Backend.waitFor(() -> f.vNodata.getVisibility() == View.VISIBLE && f.listView.getVisibility() == View.GONE);

        orders.addAll(all);
        f.vNodata.findViewById(R.id.tv_try).performClick();
        Backend.waitFor(() -> f.listView.getVisibility() == View.VISIBLE && rows(f.listView) == expected(10001, 1, 2, 3, 7).size());
        String code = addOrder("20002", 10001, 2).get("orderCode").getAsString();
        main.get().sendBroadcast(new Intent("com.weizhu.login"));
        Backend.waitFor(() -> shownState(f, code) == 2);

        main.pause().newIntent(new Intent().putExtra("from", "cancel")).resume();
        assertEquals(2, f.mType);
        assertEquals(View.VISIBLE, f.v_over.getVisibility());
        Backend.waitFor(() -> rows(f.listView) == expected(10001, 4, 5, 6).size() && "".equals(main.get().mFrom));
        main.pause().newIntent(new Intent().putExtra("from", "paysuccess")).resume();
        assertEquals(1, f.mType);
        Backend.waitFor(() -> shownState(f, code) == 2 && "".equals(main.get().mFrom));
    }
}
