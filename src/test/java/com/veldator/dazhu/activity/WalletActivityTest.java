/*
 * Tests the wallet screen opened with no extras: its balances and the gates in front of
 * withdrawals and card management, which are real name, transaction password, frozen account and
 * the unfinished-order notice. Tests change the live seeded user record in the store and open a
 * new screen, because the screen reads this state when it loads. The static helpers here are also
 * used by the withdrawal screen tests.
 */
package com.veldator.dazhu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.veldator.dazhu.Backend;
import com.veldator.dazhu.R;
import com.veldator.dazhu.entity.RenzhengEntity;
import com.veldator.dazhu.utils.LoginUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
    /**
     * Lets a test set the device-side has-password flag to match the isTranPwd value it puts in
     * the store.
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

    static JsonObject seedUser() {
        // Returns the stored object itself, so edits to it change what the server answers.
        return Backend.start().store.userByMobile(Backend.SEED_MOBILE);
    }

    /** The seeded user's records of a type and status on the server. */
    static int seedUserRecords(String type, String status) {
        // Counts matches on three string fields: userId "10001" (the seeded user), recType and
        // recStatus.
        int n = 0;
        for (com.google.gson.JsonElement e : Backend.start().store.list("records")) {
            JsonObject r = e.getAsJsonObject();
            if ("10001".equals(r.get("userId").getAsString()) && type.equals(r.get("recType").getAsString())
                    && status.equals(r.get("recStatus").getAsString())) n++;
        }
        return n;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling after the click lets posted toasts and activity starts appear before the test
        // asserts on them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String nextStarted(Activity a) {
        // Removes the intent it reads, so two calls check two different starts.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** As MyFragment starts it (no extras); waits for the card count, the last of its replies to fill a label. */
    private WalletActivity open() {
        WalletActivity w = Robolectric.buildActivity(WalletActivity.class, new Intent()).setup().get();
        View root = w.getWindow().getDecorView();
        Backend.waitFor(() -> text(root, R.id.tv_issetca).length() > 0 && text(root, R.id.wallet_yue).length() > 0);
        return w;
    }

    private static Dialog shownDialog(int id) {
        // Dialogs open only after server replies, so this waits until the latest dialog is showing
        // and contains the view it is looked up by.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void showsBalancesAndOpensEachWithdrawalAfterTheOrderNotice() {
        WalletActivity w = open();
        View root = w.getWindow().getDecorView();
        Backend.waitFor(() -> "张小住".equals(text(root, R.id.tv_renzheng_name)));
        // The total is the sum of the two balances: 500.00 + 88.50 = 588.50.
        assertEquals("588.50", text(root, R.id.wallet_yue));
        assertEquals("零钱余额: 500.00", text(root, R.id.tv_rechargeMoney));
        assertEquals("奖励金余额: 88.50", text(root, R.id.tv_p2cMoney));
        assertEquals("2张", text(root, R.id.tv_issetca));

        // The seeded user has orders in states 2/3: user/userStatus answers 631, a notice to confirm.
        click(root, R.id.wallet_tixian_jiangjin);
        Dialog notice = shownDialog(R.id.tv_dialog_content);
        assertTrue(text(notice.getWindow().getDecorView(), R.id.tv_dialog_content).contains("未完成的订单"));
        // Confirming the notice starts the bonus screen, passing the real-name entity as a
        // Parcelable extra.
        notice.findViewById(R.id.submit).performClick();
        Intent bonus = shadowOf(w).getNextStartedActivity();
        assertEquals(TixianFromBonusActivity.class.getName(), bonus.getComponent().getClassName());
        assertEquals("张小住", ((RenzhengEntity) bonus.getParcelableExtra("entity")).getRealName());

        // The balance withdrawal goes through the same notice before it starts its screen.
        click(root, R.id.wallet_tixian);
        shownDialog(R.id.tv_dialog_content).findViewById(R.id.submit).performClick();
        assertEquals(TixianActivity.class.getName(), nextStarted(w));
    }

    @Test
    public void gatesNeedRealNameThenPasswordAndStopAFrozenUser() {
        JsonObject user = seedUser();
        // With no real name and no transaction password set, the first gate refuses the withdrawal
        // with a toast.
        user.addProperty("realName", "");
        user.addProperty("isTranPwd", "0");
        View root = open().getWindow().getDecorView();
        click(root, R.id.wallet_tixian);
        assertEquals("请先完成实名认证", ShadowToast.getTextOfLatestToast());

        user.addProperty("realName", "张小住");
        // The device flag is set to match the store's isTranPwd of "0", so the screen shows the
        // password hint and card management asks for a password first.
        login.setHasTransactionPsw(false);
        WalletActivity w = open();
        Backend.waitFor(() -> w.findViewById(R.id.tv_renzheng_name).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, w.findViewById(R.id.tv_issetpsw).getVisibility());
        click(w.getWindow().getDecorView(), R.id.wallet_bankmanager);
        shownDialog(R.id.submit).findViewById(R.id.submit).performClick();
        assertEquals(SetTransactionPswActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        user.addProperty("isTranPwd", "1");
        login.setHasTransactionPsw(true);
        // Only the frozen flag is new now. The frozen check needs a server reply, so the toast is
        // awaited instead of read straight away.
        user.addProperty("frozen", true);
        WalletActivity frozen = open();
        Backend.waitFor(() -> frozen.findViewById(R.id.tv_renzheng_name).getVisibility() == View.VISIBLE);
        click(frozen.getWindow().getDecorView(), R.id.wallet_tixian);
        Backend.waitFor(() -> "账户已冻结，请联系客服".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void backFromRealNameWhileItsStatusFailsWaitsForTheStatus() {
        JsonObject user = seedUser();
        user.addProperty("realName", "");
        // Starting without a real name lets the test open the real-name screen for a result.
        WalletActivity w = open();
        View root = w.getWindow().getDecorView();
        click(root, R.id.wallet_renzheng);
        Backend.waitFor(() -> shadowOf(w).peekNextStartedActivityForResult() != null);
        Intent renzheng = shadowOf(w).getNextStartedActivityForResult().intent;
        // certified, but the server cannot read the record back: the status refresh answers 500
        user.add("realName", new JsonObject());
        // Counting toasts before the result arrives lets the wait below detect the toast raised by
        // the failed status refresh.
        int toasts = ShadowToast.shownToastCount();
        shadowOf(w).receiveResult(renzheng, Activity.RESULT_OK, null);
        Backend.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        click(root, R.id.wallet_bankmanager);
        // Because the refresh failed, the wallet still has no real name, so card management
        // remains gated.
        assertEquals("请先完成实名认证", ShadowToast.getTextOfLatestToast());
    }
}
