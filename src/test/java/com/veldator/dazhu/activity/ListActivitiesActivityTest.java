/*
 * Tests the activity-list screen and provides helpers reused by the weekend-list test. The helpers
 * add activities of one type to the store, count rows without footers, and report which image a
 * recycled row shows. addActivities returns the existing count of that type plus the added count,
 * and the paging waits compare rows against that total.
 */
package com.veldator.dazhu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.veldator.dazhu.App;
import com.veldator.dazhu.Backend;
import com.veldator.dazhu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListActivitiesActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds n activities of the given type to the server so the list has more than one page of 20. */
    static int addActivities(String type, int n) {
        JsonArray all = Backend.start().store.list("activities");
        int count = 0;
        // Counts the activities already stored with this type, compared as strings.
        for (int i = 0; i < all.size(); i++) if (type.equals(all.get(i).getAsJsonObject().get("type").getAsString())) count++;
        for (int i = 0; i < n; i++) {
            JsonObject a = new JsonObject();
            // The id is "9", then the type, then the index: type "1" with index 0 gives "910", and
            // type "2" with index 24 gives "9224".
            a.addProperty("activityId", "9" + type + i);
            a.addProperty("type", Integer.parseInt(type));
            a.addProperty("titile", "活动" + i);
            // The title image and thumbnail are empty, so a row bound to these has no photo to
            // load.
            a.addProperty("titleImg", "");
            a.addProperty("thumbnail", "");
            a.addProperty("readNum", i);
            a.addProperty("evaluateNum", 1);
            all.add(a);
        }
        return count + n;
    }

    static int rows(ListView list) {
        // Footers are excluded, so only activity rows count.
        return list.getCount() - list.getFooterViewsCount();
    }

    /** Row `from` is bound and its photo arrives; its view is then recycled for row `to`: the image resource shown. */
    public static int recycledImage(ListView list, int from, int to, int imageId) {
        // Binds a fresh view for the first row.
        View row = list.getAdapter().getView(from, null, list);
        ImageView image = row.findViewById(imageId);
        // Sets a bitmap to act as a photo that has already arrived.
        image.setImageBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // Rebinding the same view to the second row must replace that bitmap if the row has no
        // image of its own.
        list.getAdapter().getView(to, row, list);
        // Returns the resource id the shown drawable was created from, which the tests compare
        // with the default image.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pagesThroughActivitiesOnceEachAndOpensDetail() {
        Backend.loginSeedUser();
        int total = addActivities("1", 20);
        ListActivitiesActivity a = Robolectric.buildActivity(ListActivitiesActivity.class, new Intent()).setup().get();
        // The seed activities plus 20 more exceed one page, so the first load stops at 20.
        Backend.waitFor(() -> rows(a.listView) == 20);
        TextView first = a.listView.getAdapter().getView(0, null, a.listView).findViewById(R.id.tv_content);
        // The first seeded activity's read and comment counts are formatted into a single line.
        assertEquals("1520人预览•36评论", first.getText().toString());

        a.listView.findViewById(R.id.loading).performClick();
        Backend.waitFor(() -> rows(a.listView) == total);   // page 2 appended once
        a.listView.findViewById(R.id.loading).performClick();
        Backend.waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        // An extra load-more click adds nothing beyond the total.
        assertEquals(total, rows(a.listView));

        // Clicking row 0 opens the detail page for the first seeded activity, id 101, with the
        // token before the activity id.
        a.listView.performItemClick(null, 0, 0);
        Intent h5 = shadowOf(a).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals("https://prepub.app.example/api/h5/activityDetails.html?from=native&token="
                + App.getLoginUtils(a).getToken() + "&activityId=101", h5.getStringExtra(H5Activity.URL));
    }

    /** No activities: the server's first page has no activity list. */
    @Test
    public void firstPageWithoutActivityList() {
        // The general list uses the same activity endpoint as the weekend list, with its
        // "activity" list made null.
        IntegralActivityTest.withNullList("homePageActivity/showActivity", "activity", () -> IntegralActivityTest.waitEmptyFirstPage(
                Robolectric.buildActivity(ListActivitiesActivity.class, new Intent()).setup().get().listView));
    }

    /** A recycled row bound to an activity without a title image shows the default image. */
    @Test
    public void recycledRowWithoutImageShowsDefault() {
        // The single added activity, which has no image, is the last row at index total − 1.
        int total = addActivities("1", 1);
        ListActivitiesActivity a = Robolectric.buildActivity(ListActivitiesActivity.class, new Intent()).setup().get();
        Backend.waitFor(() -> rows(a.listView) == total);
        // Reuses row 0's view for the image-less last row.
        assertEquals(R.drawable.error_image, recycledImage(a.listView, 0, total - 1, R.id.wd_lv_iv));
    }
}
