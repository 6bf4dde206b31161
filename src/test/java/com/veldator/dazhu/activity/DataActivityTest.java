/*
 * Tests the profile screen. setUp logs in the seed user, keeps that user's JSON from the store,
 * and waits for the birthday field to fill, which shows the profile has loaded. Edits go through
 * the screen's dialogs and save button, and the checks then read the stored user object, so each
 * one shows what reached the Backend. The avatar test follows the picked image into
 * ClipImageActivity and back, then waits for the stored head image to change.
 */
package com.veldator.dazhu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.clipimagedemo.ClipImageActivity;
import com.google.gson.JsonObject;
import com.veldator.dazhu.Backend;
import com.veldator.dazhu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DataActivityTest {
    private JsonObject user;
    private DataActivity data;

    @Before
    public void setUp() {
        Backend.loginSeedUser();
        user = Backend.start().store.userByMobile(Backend.SEED_MOBILE);
        data = Robolectric.buildActivity(DataActivity.class).setup().get();
        Backend.waitFor(() -> !text(R.id.tv_birthday).isEmpty());
    }

    @After
    public void tearDown() {
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drains the looper after the click so any dialog it opens is showing before the test reads
     * it.
     */
    private void click(int id) {
        data.findViewById(id).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) data.findViewById(id)).getText().toString();
    }

    @Test
    public void editsAndSavesProfile() {
        assertEquals(user.get("nickName").getAsString(), text(R.id.et_name));
        click(R.id.ll_sex);
        Dialog sex = ShadowDialog.getLatestDialog();
        // The ll_dont_call choice sets the sex to 女.
        sex.findViewById(R.id.ll_dont_call).performClick();
        idle();
        assertEquals("女", text(R.id.tv_sex));
        click(R.id.ll_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 6 is July and the field shows 1995-07-09.
        picker.updateDate(1995, 6, 9);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("1995-07-09", text(R.id.tv_birthday));
        ((EditText) data.findViewById(R.id.et_name)).setText("大住");
        click(R.id.tv_save);
        Backend.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stored user object itself has changed, not only the screen.
        assertEquals("大住", user.get("nickName").getAsString());
        assertEquals("女", user.get("userSex").getAsString());
        assertEquals("1995-07-09", user.get("birthday").getAsString());
    }

    @Test
    public void picksCropsAndUploadsAvatar() throws Exception {
        String before = user.get("headImg").getAsString();
        click(R.id.iv_circle_head);
        ShadowActivity.IntentForResult pick = shadowOf(data).getNextStartedActivityForResult();
        assertEquals(5003, pick.requestCode);
        // A real 40 by 30 PNG in the cache directory gives the crop screen a file it can decode.
        File picture = new File(data.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returning the file URI as a successful pick makes the screen start ClipImageActivity.
        shadowOf(data).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(data).getNextStartedActivity();
        assertEquals(ClipImageActivity.class.getName(), crop.getComponent().getClassName());

        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, crop).setup().get();
        // The confirm button is found by its label 确定.
        clickText((ViewGroup) clip.getWindow().getDecorView(), "确定");
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        // The crop screen's own result intent is passed back unchanged.
        shadowOf(data).receiveResult(crop, Activity.RESULT_OK, shadowOf(clip).getResultIntent());
        Backend.waitFor(() -> !before.equals(user.get("headImg").getAsString()));
        assertTrue(user.get("headImg").getAsString().contains("/files/head/10001-"));
    }

    /**
     * Walks the view tree depth first and clicks every TextView whose text equals label; it does
     * not stop at the first match.
     */
    private static void clickText(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
                v.performClick();
            } else if (v instanceof ViewGroup) {
                clickText((ViewGroup) v, label);
            }
        }
    }
}
