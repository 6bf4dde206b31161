/*
 * Tests the weekend-activity list in the same way as the general activity list, reusing that
 * test's helpers. Activities of type "2" are added so the list spans two pages of 20. The test
 * checks the first row's title and read count, and that clicking the last row opens the detail
 * page for the last added activity. It also covers a first page whose activity list is null and a
 * recycled row whose thumbnail is empty.
 */
package com.veldator.dazhu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.veldator.dazhu.App;
import com.veldator.dazhu.Backend;
import com.veldator.dazhu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListWeekActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagesThroughWeekendActivitiesOnceEachAndOpensDetail() {
        Backend.loginSeedUser();
        // 25 added plus the existing type-"2" activities give the total to wait for.
        int total = ListActivitiesActivityTest.addActivities("2", 25);
        ListWeekActivity a = Robolectric.buildActivity(ListWeekActivity.class, new Intent()).setup().get();
        // The first page holds 20 rows.
        Backend.waitFor(() -> ListActivitiesActivityTest.rows(a.listView) == 20);
        View first = a.listView.getAdapter().getView(0, null, a.listView);
        assertEquals("周末去大理：洱海骑行", ((TextView) first.findViewById(R.id.tv_coupon_name)).getText().toString());
        assertEquals("预览2210", ((TextView) first.findViewById(R.id.tv_readnum)).getText().toString());

        a.listView.findViewById(R.id.loading).performClick();
        Backend.waitFor(() -> ListActivitiesActivityTest.rows(a.listView) == total);   // page 2 appended once
        // The last row is the last added activity, whose id is "9" + "2" + 24 = "9224".
        a.listView.performItemClick(null, total - 1, 0);
        Intent h5 = shadowOf(a).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals("https://prepub.example/api/h5/activityDetails.html?from=native&token="
                + App.getLoginUtils(a).getToken() + "&activityId=9224", h5.getStringExtra(H5Activity.URL));
    }

    /** No weekend activities: the server's first page has no activity list. */
    @Test
    public void firstPageWithoutActivityList() {
        // Same endpoint and null field as the general list test.
        IntegralActivityTest.withNullList("homePageActivity/showActivity", "activity", () -> IntegralActivityTest.waitEmptyFirstPage(
                Robolectric.buildActivity(ListWeekActivity.class, new Intent()).setup().get().listView));
    }

    /** A recycled row bound to an activity without a thumbnail shows the default image. */
    @Test
    public void recycledRowWithoutThumbnailShowsDefault() {
        // One added activity with an empty thumbnail becomes the last row.
        int total = ListActivitiesActivityTest.addActivities("2", 1);
        ListWeekActivity a = Robolectric.buildActivity(ListWeekActivity.class, new Intent()).setup().get();
        Backend.waitFor(() -> ListActivitiesActivityTest.rows(a.listView) == total);
        assertEquals(R.drawable.error_image, ListActivitiesActivityTest.recycledImage(a.listView, 0, total - 1, R.id.wd_lv_iv));
    }
}
