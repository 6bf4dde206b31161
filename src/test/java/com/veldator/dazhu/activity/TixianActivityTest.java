/*
 * Covers the balance withdrawal screen, opened the way the wallet starts it: with the real-name
 * entity fetched from the server. Each test waits for the asynchronous replies (the fee message
 * and the card list) before driving amount input, card choice, the tips dialog or the no-card
 * case. A valid submit starts the password keypad for a result. The test builds that keypad from
 * the captured intent and later hands RESULT_OK back to the withdrawal screen itself. The click
 * and text helpers and the store lookups come from WalletActivityTest.
 */
package com.veldator.dazhu.activity;

import static com.veldator.dazhu.activity.WalletActivityTest.click;
import static com.veldator.dazhu.activity.WalletActivityTest.seedUser;
import static com.veldator.dazhu.activity.WalletActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.veldator.dazhu.Backend;
import com.veldator.dazhu.R;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.LoginUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TixianActivityTest {
    /**
     * Set in setUp and used by open, which needs its token to fetch the entity.
     */
    private LoginUtils login;

    @Before
    public void setUp() {
        login = Backend.loginSeedUser();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** As WalletActivity starts it after its gates: "entity" = the server's real-name entity. */
    private TixianActivity open() {
        // blockingFirst runs the status request on the test thread, so the extra is filled before
        // the activity is created.
        Intent intent = new Intent().putExtra("entity",
                RetrofitFactory.getInstance().getRenzhengStatus(login.getToken()).blockingFirst().getResponse());
        TixianActivity screen = Robolectric.buildActivity(TixianActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        // The fee message is filled from a server reply, so a non-empty label means the screen has
        // finished loading.
        Backend.waitFor(() -> text(root, R.id.tv_charge_message).length() > 0);
        return screen;
    }

    private static void amount(View root, String text) {
        ((EditText) root.findViewById(R.id.wallet_edt_yuan)).setText(text);
    }

    @Test
    public void withdrawsBalanceThroughPasswordKeypad() {
        TixianActivity screen = open();
        View root = screen.getWindow().getDecorView();
        LinearLayout cards = screen.findViewById(R.id.ll_banklist);
        Backend.waitFor(() -> cards.getChildCount() == 2);
        assertEquals("500.0", text(root, R.id.wallet_yue));
        assertEquals("提现手续费为提现金额的0.5%，1-3个工作日到账", text(root, R.id.tv_charge_message));
        amount(root, "20");
        click(root, R.id.btn_submit);
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivityForResult can
        // still take it along with its request data.
        Backend.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent pay = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("tixian", pay.getStringExtra("from"));
        assertEquals("30001", pay.getStringExtra("id"));
        // The fee is 0.5% of the amount: 20 × 0.005 = 0.10, which matches the charge message
        // asserted above.
        assertTrue(pay.getStringExtra("content").contains("手续费0.10元"));

        TransactionPayActivity keypad = Robolectric.buildActivity(TransactionPayActivity.class, pay).setup().get();
        ((EditText) keypad.findViewById(R.id.passwordView).findViewById(R.id.edt_psw)).setText("888888");
        Backend.waitFor(() -> keypad.findViewById(R.id.ll_succ).getVisibility() == View.VISIBLE);
        assertEquals(Activity.RESULT_OK, shadowOf(keypad).getResultCode());
        // The balance drops by exactly the amount, 500 − 20 = 480. The 0.10 fee does not come out
        // of rechargeMoney.
        assertEquals(480.0, seedUser().get("rechargeMoney").getAsDouble(), 0.001);
        // Counts the seeded user's records of type "2" and status "0" after the withdrawal; any
        // such records already in the seed data are included in the count.
        assertEquals(2, WalletActivityTest.seedUserRecords("2", "0"));

        // The keypad's result has to be delivered by hand to the withdrawal screen. Only then does
        // it show its toast and reload the balance.
        shadowOf(screen).receiveResult(pay, Activity.RESULT_OK, null);
        assertEquals("提现申请成功", ShadowToast.getTextOfLatestToast());
        Backend.waitFor(() -> "480.0".equals(text(root, R.id.wallet_yue)));
    }

    @Test
    public void aGrayedCardCannotBeChosen() {
        TixianActivity screen = open();
        View root = screen.getWindow().getDecorView();
        LinearLayout cards = screen.findViewById(R.id.ll_banklist);
        Backend.waitFor(() -> cards.getChildCount() == 2);
        cards.getChildAt(1).findViewById(R.id.item_rl_main).performClick(); // 建设银行, marked unusable (isNew "0")
        amount(root, "20");
        click(root, R.id.btn_submit);
        Backend.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // The click on the grayed card is ignored, so the first card stays selected and its id is
        // still sent to the keypad.
        assertEquals("30001", shadowOf(screen).getNextStartedActivityForResult().intent.getStringExtra("id"));
    }

    @Test
    public void amountChecksNoticesAndTips() {
        TixianActivity screen = open();
        View root = screen.getWindow().getDecorView();
        Backend.waitFor(() -> ((LinearLayout) screen.findViewById(R.id.ll_banklist)).getChildCount() == 2);
        // The notice updates as the text changes: a non-number is flagged as illegal, and 500.01
        // is flagged as above the 500 balance.
        amount(root, "abc");
        assertEquals("您输入金额不合法", text(root, R.id.tv_moneyNotice));
        amount(root, "500.01");
        assertEquals("您输入的金额已超过可提现金额", text(root, R.id.tv_moneyNotice));
        // Submitting while the amount is invalid only shows a toast and starts nothing.
        click(root, R.id.btn_submit);
        assertEquals("请输入合法金额", ShadowToast.getTextOfLatestToast());
        amount(root, "500");
        // An amount equal to the whole balance hides the notice, so the upper limit is inclusive.
        assertEquals(View.INVISIBLE, root.findViewById(R.id.tv_moneyNotice).getVisibility());

        click(root, R.id.tv_wenti);
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_answer1) != null);
        Dialog tips = ShadowDialog.getLatestDialog();
        // Each of the three answers in the tips dialog must have text.
        for (int id : new int[]{R.id.tv_answer1, R.id.tv_answer2, R.id.tv_answer3})
            assertTrue(text(tips.getWindow().getDecorView(), id).length() > 0);
    }

    @Test
    public void withoutCardsOffersToBindOne() {
        // findBy returns the stored card objects themselves, so removing them from the list leaves
        // the user with no cards for this screen.
        Backend.start().store.list("cards").remove(Backend.start().store.findBy("cards", "id", "30001"));
        Backend.start().store.list("cards").remove(Backend.start().store.findBy("cards", "id", "30002"));
        TixianActivity screen = open();
        // With no cards, the screen opens a dialog with a submit button as soon as it loads.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.submit) != null);
        amount(screen.getWindow().getDecorView(), "10");
        // Submitting anyway is refused with a toast that asks the user to link a bank card first.
        click(screen.getWindow().getDecorView(), R.id.btn_submit);
        assertEquals("请先关联银行卡，再进行提现操作", ShadowToast.getTextOfLatestToast());
        // Confirming the dialog starts RelationActivity with renzheng_name taken from the
        // real-name entity.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        Intent relation = shadowOf(screen).getNextStartedActivity();
        assertEquals(RelationActivity.class.getName(), relation.getComponent().getClassName());
        assertEquals("张小住", relation.getStringExtra("renzheng_name"));
    }
}
