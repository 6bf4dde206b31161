/*
 * Tests of the order rows that HotelRuzhuAdapter draws in MainActivity's orders tab, driven
 * through helpers shared with OrderFragmentTest. Each test logs in the seed user and adds an order
 * with addOrder. The returned JsonObject is the backend's live record: tests read it to see what
 * the app changed, and write to it to mimic a payment made on another screen. ordersTab starts
 * MainActivity and keeps its controller in main so tearDown can stop it. Row buttons are pressed
 * through confirm, which checks and answers the dialog they open.
 */
package com.veldator.dazhu.adapter;

import static com.veldator.dazhu.fragment.OrderFragmentTest.addOrder;
import static com.veldator.dazhu.fragment.OrderFragmentTest.rowOf;
import static com.veldator.dazhu.fragment.OrderFragmentTest.shownState;
import static com.veldator.dazhu.fragment.OrderFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.veldator.dazhu.App;
import com.veldator.dazhu.Backend;
import com.veldator.dazhu.R;
import com.veldator.dazhu.activity.H5Activity;
import com.veldator.dazhu.activity.MainActivity;
import com.veldator.dazhu.activity.PartnerChargeActivity;
import com.veldator.dazhu.fragment.OrderFragment;
import com.veldator.dazhu.fragment.OrderFragmentTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HotelRuzhuAdapterTest {
    /**
     * Set by ordersTab; null when nothing is left to stop, either because no tab was opened or
     * because the test destroyed it itself.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        // Only a controller still held is stopped; destroyEndsRowTimers destroys its own and nulls
        // the field so it is not stopped twice.
        if (main != null) OrderFragmentTest.stop(main);
        // This runs whatever the stop left queued on the main looper, so nothing spills into the
        // next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private OrderFragment ordersTab() {
        main = OrderFragmentTest.startMain();
        return OrderFragmentTest.ordersTab(main);
    }

    /** Taps the row's button, checks the question asked and confirms it. */
    private static void confirm(OrderFragment f, String code, String question) {
        // The same tv_cancel button carries the cancel action and, once the order is cancelled,
        // the delete action, so this helper serves both steps. The dialog is waited for rather
        // than read at once.
        rowOf(f, code).findViewById(R.id.tv_cancel).performClick();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(question, text(d.getWindow().getDecorView(), R.id.tv_dialog_content));
        d.findViewById(R.id.submit).performClick();
        // Idling after submit runs the work the confirmation queued, such as the request result
        // and its toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The state comes from the backend's record of the order, so it shows what the server side
     * stored, not what the row displays.
     */
    private static int state(JsonObject o) {
        return o.get("houseState").getAsInt();
    }

    @Test
    public void cancelUnpaidOrderThenDeleteIt() {
        Backend.loginSeedUser();
        JsonObject o = addOrder("20001", 10001, 1);
        String code = o.get("orderCode").getAsString();
        OrderFragment f = ordersTab();
        // The freshly added order first appears in the default tab with state 1.
        Backend.waitFor(() -> shownState(f, code) == 1);
        confirm(f, code, "确认取消订单?");
        Backend.waitFor(() -> f.mType == 2 && shownState(f, code) == 4);   // switched to the finished tab
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        // The cancel reached the backend: its record of the order now holds state 4.
        assertEquals(4, state(o));
        assertEquals("已取消", text(rowOf(f, code), R.id.tv_order_state));

        confirm(f, code, "确认删除订单?");
        // After the delete, shownState reads 0 for the code. The backend record is flagged deleted
        // rather than removed, so o can still be read.
        Backend.waitFor(() -> "删除订单成功".equals(ShadowToast.getTextOfLatestToast()) && shownState(f, code) == 0);
        assertTrue(o.get("deleted").getAsBoolean());
    }

    @Test
    public void payThenOpenDetailPage() {
        String token = Backend.loginSeedUser().getToken();
        JsonObject o = addOrder("20001", 10001, 1);
        String code = o.get("orderCode").getAsString(), id = o.get("id").getAsString();
        OrderFragment f = ordersTab();
        Backend.waitFor(() -> rowOf(f, code) != null);
        // On this unpaid row, tv_details opens PartnerChargeActivity with the order's id, code and
        // price as extras.
        rowOf(f, code).findViewById(R.id.tv_details).performClick();
        Intent pay = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(PartnerChargeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(id, pay.getStringExtra("orderId"));
        assertEquals(code, pay.getStringExtra("orderCode_get"));
        assertEquals(o.get("housePrice").getAsString(), pay.getStringExtra("HousePrices"));

        o.addProperty("houseState", 2);   // paid in PartnerChargeActivity (its own test); it finishes
        // Pausing and resuming makes the tab load its orders again, which is how it picks up the
        // new state 2.
        main.pause().resume();
        Backend.waitFor(() -> shownState(f, code) == 2);
        View row = rowOf(f, code);
        assertEquals("待入住", text(row, R.id.tv_order_state));
        ListView list = (ListView) row.getParent();
        // A plain item click on the paid row opens the H5 detail page, whose URL ends with the
        // login token and the order id.
        list.performItemClick(row, list.getPositionForView(row), 0);
        // The detail page may be started after the click returns, so the test peeks until it is
        // queued before taking it.
        Backend.waitFor(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        Intent h5 = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals("https://prepub.hotel-orders.example/app.api/h5/orderDetails_waitcheckin.html?from=native&token="
                + token + "&orderId=" + id, h5.getStringExtra("param1"));
    }

    /** Leaving the app (Main destroyed) ends the rows' minute timers. */
    @Test
    public void destroyEndsRowTimers() {
        Backend.loginSeedUser();
        String code = addOrder("20001", 10001, 1).get("orderCode").getAsString();
        OrderFragment f = ordersTab();
        Backend.waitFor(() -> rowOf(f, code) != null);
        // The adapter is private in OrderFragment, so it is read by reflection. Each row's timer
        // message uses the row position as its what code, which is why positions 0 to rows-1 are
        // checked.
        HotelRuzhuAdapter a = ReflectionHelpers.getField(f, "adapter");
        int rows = a.getCount();
        // Destroying the activity must remove every queued timer message. main is then nulled so
        // tearDown skips it.
        main.destroy();
        main = null;
        for (int i = 0; i < rows; i++) assertFalse(a.handler.hasMessages(i));
    }
}
