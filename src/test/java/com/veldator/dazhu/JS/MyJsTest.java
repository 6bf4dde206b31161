package com.veldator.dazhu.JS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.gson.JsonObject;
import com.veldator.dazhu.App;
import com.veldator.dazhu.Backend;
import com.veldator.dazhu.R;
import com.veldator.dazhu.activity.ChongZhiForVipActivity;
import com.veldator.dazhu.activity.ChongzhiActivity;
import com.veldator.dazhu.activity.H5Activity;
import com.veldator.dazhu.activity.LoginActivity;
import com.veldator.dazhu.activity.MainActivity;
import com.veldator.dazhu.activity.MapActivity;
import com.veldator.dazhu.activity.PartnerChargeActivity;
import com.veldator.dazhu.activity.RenzhengActivity;
import com.veldator.dazhu.activity.SimpleVrPanoramaActivity;
import com.veldator.dazhu.activity.TixianFromBonusActivity;
import com.veldator.dazhu.activity.TransactionPayActivity;
import com.veldator.dazhu.entity.HotelMapEntity;
import com.veldator.dazhu.net.ApiConstants;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.utils.LoginUtils;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyJsTest {
    private LoginUtils login;
    private H5Activity host;
    private MyJs js;

    @Before
    public void setUp() {
        login = Backend.loginSeedUser();
        host = Robolectric.buildActivity(H5Activity.class, new Intent().putExtra("param1",
                ApiConstants.getUrlWithToken(login, ApiConstants.H5_URL_ABOUT))).setup().get();
        js = host.mMyJs;
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the bridge opened last, with its request code (-1: no result asked). */
    private Intent opened(Class<?> screen, int requestCode) {
        ShadowActivity.IntentForResult next = shadowOf(host).getNextStartedActivityForResult();
        if (screen != null) {
            assertEquals(screen.getName(), next.intent.getComponent().getClassName());
        }
        assertEquals(requestCode, next.requestCode);
        assertNull("opened once", shadowOf(host).peekNextStartedActivityForResult());
        return next.intent;
    }

    private String lastBroadcast() {
        List<Intent> sent = shadowOf(App.getApplication()).getBroadcastIntents();
        return sent.get(sent.size() - 1).getAction();
    }

    @Test
    public void bridgeCallsAsThePageSendsThem() {
        js.goBack("\"changelistFinished\"");
        assertEquals("cancel", opened(MainActivity.class, -1).getStringExtra("from"));
        assertTrue(host.isFinishing());
        js.callphone("\"0871-2345678\"");
        assertEquals("tel:0871-2345678", opened(null, -1).getDataString());
        js.gotoChargeMoney("\"\"");
        opened(ChongzhiActivity.class, -1);
        js.updateImg("1");
        opened(null, 5001);
        js.updateImg("2");
        opened(null, 5003);
        js.takePhoto("\"\"");
        opened(null, 5002);
        js.service("\"小住,13800000000,null\"");
        assertEquals("13800000000c", opened(null, -1).getData().getQueryParameter("targetId"));
        js.customService("\"\"");
        assertTrue(opened(null, -1).getDataString().contains("YOUR_CUSTOMER_SERVICE_ID"));
        js.startOnlineChat("\"\"");
        assertTrue(opened(null, -1).getDataString().contains("YOUR_CUSTOMER_SERVICE_ID"));
        js.openVideo("{\"url\":\"http://127.0.0.1/room.mp4\"}");
        assertEquals("http://127.0.0.1/room.mp4", opened(null, -1).getDataString());
        js.checkIn("2");
        assertEquals("paysuccess", opened(MainActivity.class, -1).getStringExtra("from"));
        js.checkIn("\"1\"");
        assertEquals("com.weizhu.ruzhu", lastBroadcast());
        js.goToMyPersonCenter("\"\"");
        assertEquals("com.weizhu.my", lastBroadcast());
        js.showMap("{\"hotelName\":\"洱海小院\",\"hotelX\":\"100.24\",\"hotelY\":\"25.60\",\"hotelImg\":\"\"}");
        Intent map = opened(MapActivity.class, -1);
        assertEquals(13, map.getIntExtra("type", 0));
        assertEquals("洱海小院", ((HotelMapEntity) map.getSerializableExtra("HOTEL")).getHotelName());
        js.login("\"\"");
        opened(LoginActivity.class, 1001);
        js.orderPay("\"20001\"");
        assertEquals("20001", opened(TransactionPayActivity.class, 1002).getStringExtra("orderid"));
        js.walletRecordp2cPartnerChargeH("\"20005,88.5,DZ20005,198.0\"");
        Intent charge = opened(PartnerChargeActivity.class, 1005);
        assertEquals("20005|DZ20005|198.0", charge.getStringExtra("orderId") + "|"
                + charge.getStringExtra("orderCode_get") + "|" + charge.getStringExtra("HousePrices"));
        js.cameraId("\"\"");
        assertEquals("IDCardFront", opened(CameraActivity.class, 102).getStringExtra("contentType"));
        js.vrPanorama("\"\"");
        opened(SimpleVrPanoramaActivity.class, -1);
        js.vipForTogoChargeMoney("\"\"");
        opened(ChongZhiForVipActivity.class, 1003);
        js.closeKeyBoard("\"\"");
        js.h5back();
        assertEquals(host.getString(R.string.exit_app_tip), ShadowToast.getTextOfLatestToast());
        js.updataPswLogin("\"\"");
        assertTrue(opened(LoginActivity.class, -1).getBooleanExtra("isgomain", false));
        assertEquals("com.weizhu.login", lastBroadcast());
        assertEquals("", login.getToken());
    }

    @Test
    public void shareWithCouponsOpensTheCouponPage() {
        js.inShare("{\"sharetit\":\"洱海小院\",\"shareurl\":\"https://app.example/h.html\",\"sharetext\":\"好去处\",\"shareimg\":\"\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(host).peekNextStartedActivityForResult());
        js.share("\"\"");
        Backend.waitFor(() -> shadowOf(host).peekNextStartedActivityForResult() != null);
        assertEquals("https://app.example/api/h5/couponDetail.html?from=native&token=" + login.getToken(),
                opened(H5Activity.class, -1).getStringExtra("param1"));
    }

    @Test
    public void drawMoneyFromBonusOpensTheNextScreenOnce() {
        // the seeded user is verified but has open orders: the status notice asks first
        js.drawMoneyFromBonus("\"\"");
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) notice.findViewById(R.id.tv_dialog_content)).getText().toString().contains("未完成的订单"));
        assertNull(shadowOf(host).peekNextStartedActivityForResult());
        notice.findViewById(R.id.submit).performClick();
        assertEquals("张小住", ((com.veldator.dazhu.entity.RenzhengEntity) opened(TixianFromBonusActivity.class, -1)
                .getParcelableExtra("entity")).getRealName());

        // no transaction password yet: the set-password dialog
        login.setHasTransactionPsw(false);
        js.drawMoneyFromBonus("\"\"");
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.submit) != null && ShadowDialog.getLatestDialog() != notice);

        // an unverified user without open orders: verification first, once
        login.setToken(RetrofitFactory.getInstance().login("13900000002", "nbiNUHl4rUA=\n", "android", "test")
                .blockingFirst().getResponse().getToken());
        login.setHasTransactionPsw(true);
        js.drawMoneyFromBonus("\"\"");
        Backend.waitFor(() -> shadowOf(host).peekNextStartedActivityForResult() != null);
        long settle = System.currentTimeMillis() + 500;
        Backend.waitFor(() -> System.currentTimeMillis() > settle);
        assertEquals("请先完成实名认证", ShadowToast.getTextOfLatestToast());
        opened(RenzhengActivity.class, 103);
    }

    @Test
    public void aFailedRealNameStatusIsAskedForOnce() {
        // a user without open orders whose real-name record the server cannot read: it answers 500
        login.setToken(RetrofitFactory.getInstance().login("13900000002", "nbiNUHl4rUA=\n", "android", "test")
                .blockingFirst().getResponse().getToken());
        Backend.start().store.userByMobile("13900000002").add("realName", new JsonObject());
        login.setHasTransactionPsw(true);
        js.drawMoneyFromBonus("\"\"");
        Backend.waitFor(() -> ShadowToast.shownToastCount() > 0);
        long settle = System.currentTimeMillis() + 1500;
        Backend.waitFor(() -> System.currentTimeMillis() > settle);
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(host).peekNextStartedActivityForResult());
    }
}
