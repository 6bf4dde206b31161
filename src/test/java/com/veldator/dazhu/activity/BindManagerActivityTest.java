/*
 * Drives the bank-card screens one after another under Robolectric against the replacement
 * backend, then checks both the widgets and the backend's store. One test adds a card from the
 * card list through the relation screen and the password keypad, then unbinds the same card. The
 * other runs the bind-card form through its validation steps until a card is added. Each hand-off
 * between screens is simulated. The test takes the intent a screen started, builds that activity
 * itself, and feeds RESULT_OK back with receiveResult.
 */
package com.veldator.dazhu.activity;

import static com.veldator.dazhu.activity.TixianFromBonusActivityTest.typePassword;
import static com.veldator.dazhu.activity.TixianFromBonusActivityTest.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.veldator.dazhu.Backend;
import com.veldator.dazhu.R;
import com.veldator.dazhu.utils.BankIDCheck;
import com.veldator.dazhu.utils.IDCardUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class BindManagerActivityTest {
    /**
     * Each test instance reads the backend's store directly, both to look up seeded records and to
     * check what the screens wrote.
     */
    private final Store store = Backend.start().store;

    @Before
    public void setUp() {
        Backend.loginSeedUser();
    }

    @After
    public void tearDown() {
        // Runs whatever is still queued on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the keypad the caller started with the seed transaction password until it succeeds. */
    private static void payWithPassword(Intent pay) {
        // The keypad is built from the exact intent the screen under test started, so it gets that
        // screen's extras.
        TransactionPayActivity keypad = Robolectric.buildActivity(TransactionPayActivity.class, pay).setup().get();
        typePassword(keypad, R.id.passwordView, "888888");
        // The test waits for the success panel to appear rather than for the keypad to finish,
        // because success is shown on the keypad itself.
        Backend.waitFor(() -> keypad.findViewById(R.id.ll_succ).getVisibility() == View.VISIBLE);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling after the click lets work posted by the click run before the caller reads toasts
        // or started intents.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addsCardThroughRelationThenUnbindsIt() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BindManagerActivity.class).putExtra("renzheng_name", "张小住");
        BindManagerActivity manager = Robolectric.buildActivity(BindManagerActivity.class, start).setup().get();
        LinearLayout rows = manager.findViewById(R.id.ll_banklist);
        // The seed user starts with two bound cards. Rows are added only once the backend answers,
        // so the count is polled.
        Backend.waitFor(() -> rows.getChildCount() == 2);
        // The displayed number keeps the first five and last four digits around eight stars. For
        // example, 6222020200556677884 shows as 62220********7884.
        assertEquals("62220********3446", ((TextView) rows.getChildAt(0).findViewById(R.id.item_tv_bankNum)).getText().toString());
        // luhmCheck gives the string "true" for an accepted number and a message otherwise, which
        // the bind form shows as a toast.
        assertEquals("true", BankIDCheck.luhmCheck(store.findBy("cards", "id", "30001").get("cardId").getAsString()));

        manager.findViewById(R.id.right_iv).performClick();
        Intent toRelation = waitForStarted(manager);
        RelationActivity relation = Robolectric.buildActivity(RelationActivity.class, toRelation).setup().get();
        assertEquals("张小住", ((TextView) relation.findViewById(R.id.tv_renzheng_name)).getText().toString());
        ((EditText) relation.findViewById(R.id.et_bankNum)).setText("6222 0202 0055 6677 884");
        click(relation, R.id.btn_submit);
        Intent add = waitForStarted(relation);
        assertEquals("6222020200556677884", add.getStringExtra("bankCardNumber"));
        payWithPassword(add);
        JsonObject card = store.findBy("cards", "cardId", "6222020200556677884");
        // Only the number was entered, so the bank name on the stored card comes from the backend.
        assertEquals("工商银行", card.get("theBank").getAsString());
        // The relation screen gets the add screen's OK as if that screen had returned. It shows
        // the success toast and finishes.
        shadowOf(relation).receiveResult(add, Activity.RESULT_OK, null);
        assertEquals("绑定银行卡成功", ShadowToast.getTextOfLatestToast());
        assertTrue(relation.isFinishing());

        // The manager then gets the relation screen's OK, which triggers a reload that now lists
        // three cards.
        shadowOf(manager).receiveResult(toRelation, Activity.RESULT_OK, null);
        Backend.waitFor(() -> rows.getChildCount() == 3);
        // The new card is the third row, index 2, after the two seeded cards.
        rows.getChildAt(2).findViewById(R.id.tv_relieve).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("62220********7884", ((TextView) dialog.findViewById(R.id.tv_dialog_contnet)).getText().toString());
        dialog.findViewById(R.id.submit).performClick();
        Intent del = waitForStarted(manager);
        // Unbinding passes the card's store record id, not its card number.
        assertEquals(card.get("id").getAsString(), del.getStringExtra("bankCardId"));
        payWithPassword(del);
        assertNull(store.findBy("cards", "cardId", "6222020200556677884"));
        shadowOf(manager).receiveResult(del, Activity.RESULT_OK, null);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        // After the unbind result the list reloads back to the two seeded cards.
        Backend.waitFor(() -> rows.getChildCount() == 2);
    }

    @Test
    public void bindBankChecksCardAndIdThenAddsCard() {
        BindBankActivity bind = Robolectric.buildActivity(BindBankActivity.class).setup().get();
        ((EditText) bind.findViewById(R.id.edt_chikaren_name)).setText("张小住");
        ((EditText) bind.findViewById(R.id.edt_chikaren_number)).setText("6217000011223344550");
        click(bind, R.id.btn_submit);
        // With the ID field still empty, submitting raises no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.edt_chikaren_id)).setText("530102199005200011");
        click(bind, R.id.btn_submit);
        // A card number ending in 550 is rejected, and the toast is exactly luhmCheck's message
        // for it.
        assertEquals(BankIDCheck.luhmCheck("6217000011223344550"), ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.edt_chikaren_number)).setText("6217000011223344558");
        click(bind, R.id.btn_submit);
        // With the number fixed to one ending in 558, the form moves on to the ID. An ID ending in
        // 0011 is rejected with IDCardValidate's message, and nothing is started.
        assertEquals(IDCardUtil.IDCardValidate("530102199005200011"), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(bind).getNextStartedActivity());
        ((EditText) bind.findViewById(R.id.edt_chikaren_id)).setText("530102199005200013");
        click(bind, R.id.btn_submit);
        Intent add = waitForStarted(bind);
        // The add screen is told it was opened from the bind form.
        assertEquals("bindbank", add.getStringExtra("from"));
        payWithPassword(add);
        JsonObject card = store.findBy("cards", "cardId", "6217000011223344558");
        assertNotNull(card);
        assertEquals("张小住", card.get("cardName").getAsString());
        // The card this test added is removed from the store, leaving the cards list as seeded.
        store.list("cards").remove(card);
        shadowOf(bind).receiveResult(add, Activity.RESULT_OK, null);
        assertEquals("绑定银行卡成功", ShadowToast.getTextOfLatestToast());
        // The bind form passes RESULT_OK back to whatever opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
    }
}
