/*
 * Tests of the home tab in MainActivity, with a location taken from the dazhu.location system
 * property that setUp sets and tearDown clears. freshCities and startMain are public helpers that
 * reset process-wide state before a start: the CitySelectHelper singleton's chosen city, region
 * and recent list, and MainActivity's static location callbacks and last fix. The tests check the
 * located city's blocks, how edits to the backend's seed data show on screen, and the dialog
 * offering to switch to the located city. recycledImage is shared with ActivitiesFragmentTest for
 * the default-image checks.
 */
package com.veldator.dazhu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.veldator.dazhu.Backend;
import com.veldator.dazhu.Constants;
import com.veldator.dazhu.R;
import com.veldator.dazhu.activity.H5Activity;
import com.veldator.dazhu.activity.MainActivity;
import com.veldator.dazhu.entity.CityEntity;
import com.veldator.dazhu.service.LocationService;
import com.veldator.dazhu.utils.CitySelectHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Public so other test classes can set the same location; setUp writes it to dazhu.location.
     */
    public static final String DALI = "25.6068,100.2456,大理市,179";

    @Before
    public void setUp() {
        Backend.start();
        // The property is set before any activity is built, and the tests expect the home tab to
        // resolve it to the city shown in tv_city.
        System.setProperty("dazhu.location", DALI);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        // Cleared so the property does not outlive this class's tests.
        System.clearProperty("dazhu.location");
    }

    /** The app's state before a start: no city chosen, the city list loaded as WelcomeActivity does. */
    public static CitySelectHelper freshCities() {
        Backend.start();
        CitySelectHelper helper = CitySelectHelper.getInstance(RuntimeEnvironment.getApplication());
        // The helper is a shared instance, so its chosen city, region and recent list are emptied
        // before each start.
        helper.setCitySelected(null);
        helper.removeCityRegionSelected();
        helper.setCityEntityRecentList(new ArrayList<CityEntity>());
        helper.init();
        // init loads the city list; the wait ends once getCityEntityList no longer returns null.
        Backend.waitFor(() -> helper.getCityEntityList() != null);
        return helper;
    }

    /** MainActivity with its LocationService bound as the system binds it (no callbacks or fix left from earlier tests). */
    public static MainActivity startMain() {
        // Both values are static and would otherwise carry over from an earlier test's activity.
        ReflectionHelpers.setStaticField(MainActivity.class, "locationCallbacks", null);
        MainActivity.mapLocation = null;
        Backend.start();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Card `from` is bound and its photo arrives; its holder is then recycled for card `to`: the image resource shown. */
    @SuppressWarnings("unchecked")
    static int recycledImage(RecyclerView list, int from, int to) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = list.getAdapter();
        // A new holder is created directly with view type 0 rather than taken from the list, so
        // the test controls both binds.
        RecyclerView.ViewHolder holder = a.createViewHolder(list, 0);
        a.bindViewHolder(holder, from);
        ImageView image = holder.itemView.findViewById(R.id.wd_lv_iv);
        // A 1x1 bitmap plays the photo that arrived for card from.
        image.setImageBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        a.bindViewHolder(holder, to);
        // The resource id the shown drawable was made from. A leftover bitmap drawable would not
        // carry the expected default id.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void homeLoadsLocatedCityBlocksAndOpensHotelPage() {
        freshCities();
        MainActivity main = startMain();
        View home = main.findViewById(R.id.listView).getRootView();
        // The wait covers the city name, the boutique row's adapter, the third city block and the
        // activity block before anything is asserted.
        Backend.waitFor(() -> "大理".equals(text(home, R.id.tv_city)) && ((RecyclerView) home.findViewById(R.id.id_recyclerview_horizontal)).getAdapter() != null
                && text(home, R.id.tv_city_name3).length() > 0 && text(home, R.id.tv_huodong_name).length() > 0);
        // The located city's code is written to the static Constants.CITY_ID.
        assertEquals("532900", Constants.CITY_ID);
        assertEquals("大理市", text(home, R.id.tv_city_name1));
        assertEquals("三亚市", text(home, R.id.tv_city_name3));
        assertEquals("大理精品", text(home, R.id.tv_jp_title).substring(0, 4));
        // first fix offers to switch to the located city (nothing chosen yet)
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        RecyclerView grid = home.findViewById(R.id.id_recyclerview_horizontal);
        // The row is measured and laid out by hand so that a holder exists at position 0 to be
        // clicked.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 400);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent h5 = shadowOf(main).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        // With no login the URL carries token=empty, and the first boutique card is hotel 1.
        assertTrue(h5.getStringExtra(H5Activity.URL).endsWith("grogshop.html?from=native&token=empty&hotelId=1"));
    }

    @Test
    public void twoCityPicksShowTwoRows() {
        // Removing the featured flag from one city leaves two city picks, so the second row shows
        // and the third is hidden.
        Backend.start().store.findBy("cities", "cityNumber", "460200").remove("featured");
        freshCities();
        View home = startMain().findViewById(R.id.listView).getRootView();
        Backend.waitFor(() -> "丽江市".equals(text(home, R.id.tv_city_name2)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_city2).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_city3).getVisibility());
    }

    @Test
    public void activitiesOpenWithoutMiniImage() {
        // Activity type 1 gets an empty mini image; tapping the first activity must still open its
        // page with activityId 101.
        Backend.start().store.db.getAsJsonObject("activityTypes").getAsJsonObject("1").addProperty("miniImg", "");
        freshCities();
        MainActivity main = startMain();
        View home = main.findViewById(R.id.listView).getRootView();
        Backend.waitFor(() -> text(home, R.id.tv_huodong_name).length() > 0);
        home.findViewById(R.id.iv_huodong1).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("param1").endsWith("&activityId=101"));
    }

    /** No activities, then a pull-to-refresh after some are published: the block shows them. */
    @Test
    public void activitiesShowAgainAfterRefresh() {
        // The removed activities are kept so they can be put back after the first load has found
        // none.
        JsonElement activities = Backend.start().store.db.remove("activities");
        freshCities();
        View home = startMain().findViewById(R.id.listView).getRootView();
        Backend.waitFor(() -> home.findViewById(R.id.ll_huodong).getVisibility() == View.GONE);
        Backend.start().store.db.add("activities", activities);
        // The settings' activityDate is changed along with the restored activities before the
        // refresh is triggered.
        Backend.start().store.db.getAsJsonObject("settings").addProperty("activityDate", 1704153600000L);
        PtrFrameLayout ptr = home.findViewById(R.id.store_house_ptr_frame);
        ReflectionHelpers.<PtrHandler>getField(ptr, "mPtrHandler").onRefreshBegin(ptr);   // the user pulls
        Backend.waitFor(() -> home.findViewById(R.id.ll_huodong).getVisibility() == View.VISIBLE);
    }

    /** A city chosen earlier; the first fix offers the located city, whose code the switch then uses. */
    @Test
    public void acceptingLocatedCityUsesItsCode() {
        CitySelectHelper helper = freshCities();
        // Another city is already chosen, so the tab first loads that city's blocks while the
        // dialog offers the located one.
        helper.setCitySelected(helper.getCityInfo("丽江市"));
        View home = startMain().findViewById(R.id.listView).getRootView();
        Backend.waitFor(() -> text(home, R.id.tv_huodong_name).length() > 0 && text(home, R.id.tv_jp_title).startsWith("丽江"));
        // Accepting the switch sets CITY_ID to the located city's code, and the blocks then reload
        // for it.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertEquals("532900", Constants.CITY_ID);
        Backend.waitFor(() -> text(home, R.id.tv_jp_title).startsWith("大理"));
    }

    /** Recycled boutique and city-block cards bound to a hotel without a photo show the default image. */
    @Test
    public void recycledCardsWithoutPhotoShowDefault() {
        // Hotel 2 loses its title image; in both rows, card 1 is expected to show a default image
        // after recycling.
        Backend.start().store.findBy("hotels", "id", "2").addProperty("hotelTitleImg", "");
        freshCities();
        View home = startMain().findViewById(R.id.listView).getRootView();
        RecyclerView boutique = home.findViewById(R.id.id_recyclerview_horizontal), city = home.findViewById(R.id.rv_h_city1);
        Backend.waitFor(() -> text(home, R.id.tv_jp_title).startsWith("大理") && boutique.getAdapter() != null && city.getAdapter() != null);
        assertEquals(R.drawable.error_image, recycledImage(boutique, 0, 1));
        // The city row uses a different default drawable from the boutique row.
        assertEquals(R.drawable.morentu, recycledImage(city, 0, 1));
    }
}
