/*
 * Tests RenzhengActivity for an already verified seed user and for a new user filling in the form.
 * The verified case passes the Backend's status response as the "entity" extra and expects the
 * form hidden with name and id shown. The new case fast-logs a random mobile, returns camera
 * results for both scan buttons, then walks the form checks in order before a successful submit
 * shows the entered name and id, sets RESULT_OK and stores the bank card without spaces. Each
 * click idles the main looper.
 */
package com.veldator.dazhu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.gson.JsonObject;
import com.veldator.dazhu.App;
import com.veldator.dazhu.Backend;
import com.veldator.dazhu.R;
import com.veldator.dazhu.net.RetrofitFactory;
import com.veldator.dazhu.net.RetrofitService;
import com.veldator.dazhu.utils.LoginUtils;
import com.veldator.dazhu.utils.IDCardUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RenzhengActivityTest {
    /**
     * Set by each test before the click, type and text helpers are used.
     */
    private RenzhengActivity screen;

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String s) {
        ((EditText) screen.findViewById(id)).setText(s);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void verifiedUserSeesNameAndId() {
        LoginUtils login = Backend.loginSeedUser();
        // Fetches the seed user's status synchronously from the Backend and passes the response
        // unchanged as "entity".
        Intent intent = new Intent().putExtra("entity", RetrofitFactory.getInstance().getRenzhengStatus(login.getToken()).blockingFirst().getResponse());
        screen = Robolectric.buildActivity(RenzhengActivity.class, intent).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.ll_renzheng).getVisibility());
        assertEquals("张小住", text(R.id.tv_suc_name));
        assertEquals("530102199005200013", text(R.id.tv_suc_id));
        // IDCardValidate returns an empty string for a number it accepts, so the seeded id must
        // pass.
        assertEquals("", IDCardUtil.IDCardValidate(text(R.id.tv_suc_id)));
        assertEquals("实名认证", text(R.id.title_txt));
        click(R.id.left_txt);
        assertEquals(true, screen.isFinishing());
    }

    @Test
    public void newUserVerifiesThroughForm() {
        // "137" plus eight random digits zero-padded by %08d gives 11 digits; e.g. 0.00123 × 1e8 =
        // 123000 → "00123000" → 13700123000.
        String mobile = "137" + String.format("%08d", (int) (Math.random() * 1e8));
        RetrofitService api = RetrofitFactory.getInstance();
        // Logs in with the code the store recorded, so the token belongs to a new, unverified user
        // and no entity extra is passed.
        api.getValiCodeFastLogin(mobile, 0, "1").blockingFirst();
        String token = api.loginFast("", "", mobile, Backend.start().store.sentCode(mobile, "fast"), 1, "android", "t")
                .blockingFirst().getResponse().getToken();
        App.getLoginUtils(App.getApplication()).setToken(token);
        screen = Robolectric.buildActivity(RenzhengActivity.class, new Intent()).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_renzheng).getVisibility());

        // OCR scans: the camera returns, recognition reports its error and the fields stay empty.
        click(R.id.iv_camera_id);
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CameraActivity.CONTENT_TYPE_ID_CARD_FRONT, camera.intent.getStringExtra(CameraActivity.KEY_CONTENT_TYPE));
        // Both scans return RESULT_OK, the second without a content type; either way name and bank
        // number must stay empty.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT));
        click(R.id.iv_camera_card);
        camera = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        assertEquals("", text(R.id.edt_name) + text(R.id.edt_bankNum));

        click(R.id.btn_submit);
        // Submitting before any code request is refused first, even with every field empty.
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        click(R.id.btn_verificationCode);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(R.id.edt_mobile, "1380000");
        click(R.id.btn_verificationCode);
        assertEquals("手机号不合法", ShadowToast.getTextOfLatestToast());
        type(R.id.edt_mobile, mobile);
        click(R.id.btn_verificationCode);
        Backend.waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        Backend.waitFor(() -> text(R.id.btn_verificationCode).endsWith("s后重新获取"));
        // After sending, the button counts down with "s后重新获取" and stops taking clicks.
        assertEquals(false, screen.findViewById(R.id.btn_verificationCode).isClickable());

        click(R.id.btn_submit);
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        // "1101011990" plus the last eight mobile digits makes 18 characters, e.g. 13700123000 →
        // 110101199000123000, so each run uses its own id.
        String id = "1101011990" + mobile.substring(3);
        type(R.id.edt_name, "李四");
        type(R.id.edt_id, id);
        type(R.id.edt_bankNum, "6222 0202 0011 2233 446");
        // The code is read from the store under type "4" for the real mobile.
        type(R.id.edt_verificationCode, Backend.start().store.sentCode(mobile, "4"));
        // A mobile that never requested a code is rejected; putting the real mobile back lets the
        // same submit succeed.
        type(R.id.edt_mobile, "13800000001");
        click(R.id.btn_submit);
        assertEquals("该手机号尚未获取过验证码", ShadowToast.getTextOfLatestToast());
        type(R.id.edt_mobile, mobile);
        click(R.id.btn_submit);
        Backend.waitFor(() -> id.equals(text(R.id.tv_suc_id)));
        assertEquals("李四", text(R.id.tv_suc_name));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JsonObject user = Backend.start().store.userByMobile(mobile);
        // Spaces typed into the bank number are stripped: "6222 0202 0011 2233 446" →
        // "6222020200112233446".
        assertEquals("6222020200112233446", user.get("bankCard").getAsString());
        // A fresh status call with the same token must return the new real name.
        assertEquals("李四", api.getRenzhengStatus(token).blockingFirst().getResponse().getRealName());
    }
}
