/*
 * Tests the city picker both when Home opens it and when it is opened alone. setUp sets the
 * dazhu.location system property to HomeFragmentTest.DALI, and the first test expects 大理 from it.
 * tearDown drains the looper and clears the property. row lays out the picker's RecyclerView so
 * the row at a given adapter position gets bound, then returns the nested grid inside that row.
 * name reads one cell's label from such a grid. One test follows a choice from Home into the
 * picker and back, then opens the picker again to choose an area; the other taps a located city
 * that the list lacks.
 */
package com.veldator.dazhu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.veldator.dazhu.Backend;
import com.veldator.dazhu.Constants;
import com.veldator.dazhu.R;
import com.veldator.dazhu.fragment.HomeFragmentTest;
import com.veldator.dazhu.utils.CitySelectHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CitySelectActivityTest {

    @Before
    public void setUp() {
        System.setProperty("dazhu.location", HomeFragmentTest.DALI);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("dazhu.location");
    }

    /**
     * Measures and lays out the list at exactly 480 by 4000 pixels, because
     * findViewHolderForAdapterPosition finds nothing before a layout pass. Returns the rvCity grid
     * inside the row at the given position, or null while that row has no bound holder, so callers
     * test it again inside waitFor.
     */
    static RecyclerView row(CitySelectActivity picker, int header) {
        RecyclerView rv = picker.findViewById(R.id.rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(header);
        return holder == null ? null : holder.itemView.findViewById(R.id.rvCity);
    }

    /**
     * Reads the tvName label of the grid's i-th child; the grid must already be laid out, as row
     * ensures.
     */
    static String name(RecyclerView grid, int i) {
        return ((TextView) grid.getChildAt(i).findViewById(R.id.tvName)).getText().toString();
    }

    /** Home's tv_city opens the picker; it lists located, recent, hot and all cities; the choice comes back to Home. */
    @Test
    public void pickCityFromHomeAndAreaOfIt() {
        // The returned helper is kept so the stored city and recent lists can be checked after the
        // picks.
        CitySelectHelper helper = HomeFragmentTest.freshCities();
        MainActivity main = HomeFragmentTest.startMain();
        Backend.waitFor(() -> "大理".equals(((TextView) main.findViewById(R.id.tv_city)).getText().toString()));
        main.findViewById(R.id.tv_city).performClick();
        Intent asked = shadowOf(main).getNextStartedActivity();
        // The picker receives the located name in the cityNameLocation extra as 大理市, while Home
        // itself shows 大理.
        assertEquals("大理市", asked.getStringExtra("cityNameLocation"));

        CitySelectActivity picker = Robolectric.buildActivity(CitySelectActivity.class, asked).setup().get();
        // Position 1 holds the located city, position 2 the recent cities (empty on fresh lists)
        // and position 3 a grid that fills to 8 cells. Waiting for all 8 covers the asynchronous
        // load.
        Backend.waitFor(() -> row(picker, 3) != null && row(picker, 3).getChildCount() == 8);
        assertEquals("当前：", ((TextView) picker.findViewById(R.id.tvCurrent)).getText().toString());
        assertEquals("大理市", name(row(picker, 1), 0));
        assertEquals(0, row(picker, 2).getChildCount());
        assertEquals("北京市", helper.getCityEntityList().get(0).getCityName());

        ((EditText) picker.findViewById(R.id.et_map_search)).setText("州");
        ListView found = picker.findViewById(R.id.country_lvcountry);
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals(2, found.getAdapter().getCount());
        found.getAdapter().getView(1, null, found).performClick();   // 杭州市
        // Picking a search match returns RESULT_CITY, finishes the picker and moves the city to
        // the head of the recent list.
        assertEquals(CitySelectActivity.RESULT_CITY, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
        assertEquals("杭州市", helper.getCityEntityRecentList().get(0).getCityName());

        // The result is handed to Home by hand. Home then shows the short name 杭州 and sets
        // Constants.CITY_ID to 330100.
        shadowOf(main).receiveResult(asked, CitySelectActivity.RESULT_CITY, null);
        assertEquals("杭州", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
        assertEquals("330100", Constants.CITY_ID);

        // again: the current city's areas; an area returns 2002
        main.findViewById(R.id.tv_city).performClick();
        // Drains the looper so Home's click handler has started the next activity before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        CitySelectActivity again = Robolectric.buildActivity(CitySelectActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The second picker shows 杭州市 as current and, after the first pick, lists it first among
        // the recent cities at position 2.
        assertEquals("当前：杭州市", ((TextView) again.findViewById(R.id.tvCurrent)).getText().toString());
        assertEquals("杭州市", name(row(again, 2), 0));
        // Calling getRegion and draining the looper fills the grid at position 0 with the current
        // city's areas, where index 1 is 西湖区.
        again.getRegion(null);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView areas = row(again, 0);
        assertEquals("西湖区", name(areas, 1));
        areas.getChildAt(1).performClick();
        assertEquals(CitySelectActivity.RESULT_CITY_REGION, shadowOf(again).getResultCode());
        // With RESULT_CITY_REGION, Home shows the area name and not a city.
        shadowOf(main).receiveResult(asked, CitySelectActivity.RESULT_CITY_REGION, null);
        assertEquals("西湖区", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
    }

    /** A located city the list does not know stays a placeholder: tapping it says so. */
    @Test
    public void unknownLocatedCityCannotBeChosen() {
        HomeFragmentTest.freshCities();
        // 定位中 is passed as the located name; it is not in the city list, so position 1 shows one
        // placeholder cell.
        CitySelectActivity picker = Robolectric.buildActivity(CitySelectActivity.class,
                new Intent().putExtra("cityNameLocation", "定位中")).setup().get();
        Backend.waitFor(() -> row(picker, 1) != null && row(picker, 1).getChildCount() == 1);
        row(picker, 1).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap only toasts and the picker stays open.
        assertEquals("没有获取到该城市信息", ShadowToast.getTextOfLatestToast());
        assertTrue(!picker.isFinishing());
    }
}
