/*
 * Tests the password keypad on its own, built from hand-made intents tagged with "from" for each
 * caller type. With a wrong password, every caller must show the server's failure text, return
 * RESULT_CANCELED, and reset when the fail panel is tapped. The failed attempts must also leave
 * the card count and order 20001 unchanged. With the right password, a copied order is paid, its
 * state and the balance change, and the balance is restored afterwards.
 */
package com.veldator.dazhu.activity;

import static com.veldator.dazhu.activity.TixianFromBonusActivityTest.typePassword;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.veldator.dazhu.Backend;
import com.veldator.dazhu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class TransactionPayActivityTest {
    /**
     * Backend.start() is called for each test instance, and the field gives every test direct
     * access to the store.
     */
    private final Store store = Backend.start().store;

    @Before
    public void setUp() {
        Backend.loginSeedUser();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The extras come in key/value pairs, so pay("tixian", "content", "fee") puts content=fee. An
     * odd number of strings runs past the end of the array.
     */
    private static Intent pay(String from, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TransactionPayActivity.class).putExtra("from", from);
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return i;
    }

    @Test
    public void wrongPasswordShowsServerMessageForEveryCallerAndTapRetries() {
        Intent[] callers = {
                pay("tixian", "content", "fee", "id", "30001").putExtra("much", 10.0),
                pay("tixianbonus", "content", "fee", "id", "30001").putExtra("much", 10.0),
                pay("orderpay", "orderid", "DZ2026121701001"),
                pay("bindbank", "id", "530102199005200013", "name", "张小住", "number", "6222020200556677884"),
                pay("Relation", "bankCardNumber", "6222020200556677884"),
                pay("BindManager", "bankCardId", "30001")};
        // The card count is taken before the loop so the end of the test can show that no failed
        // bind or relation call added a card.
        int cards = store.list("cards").size();
        for (Intent caller : callers) {
            TransactionPayActivity keypad = Robolectric.buildActivity(TransactionPayActivity.class, caller).setup().get();
            // 111111 is not the seeded user's transaction password; 888888, used in the other
            // tests, is.
            typePassword(keypad, R.id.passwordView, "111111");
            Backend.waitFor(() -> keypad.findViewById(R.id.ll_fail).getVisibility() == View.VISIBLE);
            // The caller's "from" value is the assertion message, so a failure names the caller
            // that broke.
            assertEquals(caller.getStringExtra("from"), "交易密码错误",
                    ((TextView) keypad.findViewById(R.id.tv_failContent)).getText().toString());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(keypad).getResultCode());

            // Tapping the fail panel must bring the password view back, hide the panel and clear
            // the digits.
            keypad.findViewById(R.id.ll_fail).performClick();
            assertEquals(View.VISIBLE, keypad.findViewById(R.id.passwordView).getVisibility());
            assertEquals(View.INVISIBLE, keypad.findViewById(R.id.ll_fail).getVisibility());
            assertEquals("", ((TextView) keypad.findViewById(R.id.edt_psw)).getText().toString());
        }
        assertEquals(cards, store.list("cards").size());
        // The failed orderpay attempt must leave order 20001 in state 1.
        assertEquals(1, store.findBy("orders", "id", "20001").get("houseState").getAsInt());
    }

    @Test
    public void orderPayFromMyJsPaysTheOrderAndShowsSuccess() {
        JsonObject user = store.userByMobile(Backend.SEED_MOBILE);
        double balance = user.get("rechargeMoney").getAsDouble();
        // A deep copy with a new id and code is paid instead of the seeded order, so order 20001
        // stays unpaid for other tests.
        JsonObject order = store.findBy("orders", "id", "20001").deepCopy();
        order.addProperty("id", store.newId());
        order.addProperty("orderCode", "DZT" + order.get("id").getAsString());
        store.list("orders").add(order);

        TransactionPayActivity keypad = Robolectric.buildActivity(TransactionPayActivity.class,
                pay("orderpay", "orderid", order.get("orderCode").getAsString())).setup().get();
        typePassword(keypad, R.id.passwordView, "888888");
        Backend.waitFor(() -> keypad.findViewById(R.id.ll_succ).getVisibility() == View.VISIBLE);
        assertEquals(Activity.RESULT_OK, shadowOf(keypad).getResultCode());
        // Paying moves the order to state 2 and takes its housePrice from rechargeMoney.
        assertEquals(2, order.get("houseState").getAsInt());
        assertEquals(balance - order.get("housePrice").getAsDouble(), user.get("rechargeMoney").getAsDouble(), 0.001);

        keypad.findViewById(R.id.tv_finish).performClick();
        assertTrue(keypad.isFinishing());
        // Restores the balance so later tests read the seeded value.
        user.addProperty("rechargeMoney", balance);
    }
}
