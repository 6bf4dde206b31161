/*
 * Covers the bonus withdrawal screen, which draws from p2cMoney and tags its keypad intent
 * "tixianbonus". fromWallet and typePassword are shared with other keypad tests. waitForStarted
 * polls until the screen starts an activity and keeps the intent, because reading it removes it.
 * The success test puts p2cMoney back at the end so later tests see the seeded value. The second
 * test checks the amount notices and tips, then sends the second card, which this screen accepts
 * locally but the server refuses.
 */
package com.veldator.dazhu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.veldator.dazhu.Backend;
import com.veldator.dazhu.R;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.LoginUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TixianFromBonusActivityTest {

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts a screen as WalletActivity does after its gates: with the server's real-name entity. */
    static Intent fromWallet(Class<?> screen, LoginUtils login) {
        // setClass gives the intent an explicit component, and blockingFirst fetches the entity
        // synchronously before the screen is built.
        return new Intent().setClass(org.robolectric.RuntimeEnvironment.getApplication(), screen).putExtra("entity",
                RetrofitFactory.getInstance().getRenzhengStatus(login.getToken()).blockingFirst().getResponse());
    }

    /** Types six digits into a PasswordView (TransactionPay, Set/ChangeTransactionPsw). */
    static void typePassword(Activity a, int passwordView, String digits) {
        ((EditText) a.findViewById(passwordView).findViewById(R.id.edt_psw)).setText(digits);
        // Idling lets the keypad react to the sixth digit, which is what submits the password.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withdrawsBonusToFirstCardThroughPasswordKeypad() {
        LoginUtils login = Backend.loginSeedUser();
        JsonObject user = Backend.start().store.userByMobile(Backend.SEED_MOBILE);
        // Reading the starting bonus from the store keeps the assertions correct whatever the seed
        // holds.
        double bonus = user.get("p2cMoney").getAsDouble();
        TixianFromBonusActivity screen = Robolectric.buildActivity(TixianFromBonusActivity.class,
                fromWallet(TixianFromBonusActivity.class, login)).setup().get();
        TextView balance = screen.findViewById(R.id.wallet_yue);
        LinearLayout cards = screen.findViewById(R.id.ll_banklist);
        // The balance label must equal String.valueOf of the stored double, so a bonus of 88.5
        // appears as "88.5".
        Backend.waitFor(() -> cards.getChildCount() == 2 && String.valueOf(bonus).equals(balance.getText().toString()));
        assertEquals("奖励金提现", ((TextView) screen.findViewById(R.id.title_txt)).getText().toString());

        ((EditText) screen.findViewById(R.id.wallet_edt_yuan)).setText("10");
        screen.findViewById(R.id.btn_submit).performClick();
        Intent pay = waitForStarted(screen);
        assertEquals("tixianbonus", pay.getStringExtra("from"));
        assertEquals("30001", pay.getStringExtra("id"));

        TransactionPayActivity keypad = Robolectric.buildActivity(TransactionPayActivity.class, pay).setup().get();
        // The keypad must show the content extra unchanged.
        assertEquals(pay.getStringExtra("content"), ((TextView) keypad.findViewById(R.id.tv_transactionType_content)).getText().toString());
        typePassword(keypad, R.id.passwordView, "888888");
        Backend.waitFor(() -> keypad.findViewById(R.id.ll_succ).getVisibility() == View.VISIBLE);
        // After the keypad succeeds, the store's p2cMoney must be lower by exactly 10.
        assertEquals(bonus - 10, user.get("p2cMoney").getAsDouble(), 0.001);

        // As with the balance screen, the keypad's result is handed back by hand, which triggers
        // the toast and a balance reload.
        shadowOf(screen).receiveResult(pay, Activity.RESULT_OK, null);
        assertEquals("提现申请成功", ShadowToast.getTextOfLatestToast());
        Backend.waitFor(() -> String.valueOf(bonus - 10).equals(balance.getText().toString()));
        user.addProperty("p2cMoney", bonus);
    }

    @Test
    public void amountNoticesTipsAndServerRefusesDisabledCard() {
        LoginUtils login = Backend.loginSeedUser();
        TixianFromBonusActivity screen = Robolectric.buildActivity(TixianFromBonusActivity.class,
                fromWallet(TixianFromBonusActivity.class, login)).setup().get();
        LinearLayout cards = screen.findViewById(R.id.ll_banklist);
        TextView balance = screen.findViewById(R.id.wallet_yue), notice = screen.findViewById(R.id.tv_moneyNotice);
        EditText amount = screen.findViewById(R.id.wallet_edt_yuan);
        Backend.waitFor(() -> cards.getChildCount() == 2 && balance.getText().length() > 0);
        // "0" is flagged as illegal, and 100000 as above the available bonus.
        amount.setText("0");
        assertEquals("您输入金额不合法", notice.getText().toString());
        amount.setText("100000");
        assertEquals("您输入的金额已超过可提现金额", notice.getText().toString());
        screen.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入合法金额", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.tv_wenti).performClick();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("提现申请提交后1-3个工作日内到账。",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_answer1)).getText().toString());
        // Dismissing the tips dialog keeps it from being mistaken for a later dialog.
        ShadowDialog.getLatestDialog().dismiss();

        amount.setText("1");
        assertEquals(View.INVISIBLE, notice.getVisibility());
        // Choosing the second card is accepted here, so id 30002 goes to the keypad. The server
        // refuses that card, and the keypad shows its fail panel with the server's message.
        cards.getChildAt(1).findViewById(R.id.item_rl_main).performClick();
        screen.findViewById(R.id.btn_submit).performClick();
        Intent pay = waitForStarted(screen);
        assertEquals("30002", pay.getStringExtra("id"));
        TransactionPayActivity keypad = Robolectric.buildActivity(TransactionPayActivity.class, pay).setup().get();
        typePassword(keypad, R.id.passwordView, "888888");
        Backend.waitFor(() -> keypad.findViewById(R.id.ll_fail).getVisibility() == View.VISIBLE);
        assertEquals("请选择可用的银行卡", ((TextView) keypad.findViewById(R.id.tv_failContent)).getText().toString());
    }

    static Intent waitForStarted(Activity a) {
        // A one-element array lets the lambda keep the intent. getNextStartedActivity removes what
        // it returns, so the intent found while polling has to be held on to.
        Intent[] next = new Intent[1];
        Backend.waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }
}
