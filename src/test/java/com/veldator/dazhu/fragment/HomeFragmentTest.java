package com.veldator.dazhu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.veldator.dazhu.Backend;
import com.veldator.dazhu.Constants;
import com.veldator.dazhu.R;
import com.veldator.dazhu.activity.H5Activity;
import com.veldator.dazhu.activity.MainActivity;
import com.veldator.dazhu.entity.CityEntity;
import com.veldator.dazhu.service.LocationService;
import com.veldator.dazhu.utils.CitySelectHelper;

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
    public static final String DALI = "25.6068,100.2456,大理市,179";

    @Before
    public void setUp() {
        Backend.start();
        System.setProperty("dazhu.location", DALI);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("dazhu.location");
    }

    /** The app's state before a start: no city chosen, the city list loaded as WelcomeActivity does. */
    public static CitySelectHelper freshCities() {
        Backend.start();
        CitySelectHelper helper = CitySelectHelper.getInstance(RuntimeEnvironment.getApplication());
        helper.setCitySelected(null);
        helper.removeCityRegionSelected();
        helper.setCityEntityRecentList(new ArrayList<CityEntity>());
        helper.init();
        Backend.waitFor(() -> helper.getCityEntityList() != null);
        return helper;
    }

    /** MainActivity with its LocationService bound as the system binds it (no callbacks or fix left from earlier tests). */
    public static MainActivity startMain() {
        ReflectionHelpers.setStaticField(MainActivity.class, "locationCallbacks", null);
        MainActivity.mapLocation = null;
        Backend.start();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeLoadsLocatedCityBlocksAndOpensHotelPage() {
        freshCities();
        MainActivity main = startMain();
        View home = main.findViewById(R.id.listView).getRootView();
        Backend.waitFor(() -> "大理".equals(text(home, R.id.tv_city)) && ((RecyclerView) home.findViewById(R.id.id_recyclerview_horizontal)).getAdapter() != null
                && text(home, R.id.tv_city_name3).length() > 0 && text(home, R.id.tv_huodong_name).length() > 0);
        assertEquals("532900", Constants.CITY_ID);
        assertEquals("大理市", text(home, R.id.tv_city_name1));
        assertEquals("三亚市", text(home, R.id.tv_city_name3));
        assertEquals("大理精品", text(home, R.id.tv_jp_title).substring(0, 4));
        // first fix offers to switch to the located city (nothing chosen yet)
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        RecyclerView grid = home.findViewById(R.id.id_recyclerview_horizontal);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 400);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent h5 = shadowOf(main).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        assertTrue(h5.getStringExtra(H5Activity.URL).endsWith("grogshop.html?from=native&token=empty&hotelId=1"));
    }
}
