/*
 * Robolectric tests of the hotel search screen, run against the local test backend: opening it
 * from the home box, the sort, area and theme pop-ups, paging and empty results, and a recycled
 * row's image. The static helpers unwrap the list's adapter, tap items inside pop-up windows
 * fetched by field name, and idle the main looper after clicks so that posted work runs before the
 * next assertion. setUp sets the location system property, and tearDown clears it only after
 * idling, so every test starts from the same fixed location.
 */
package com.veldator.dazhu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.veldator.dazhu.App;
import com.veldator.dazhu.Backend;
import com.veldator.dazhu.R;
import com.veldator.dazhu.adapter.HotelAdapter;
import com.veldator.dazhu.entity.HomeSearchEntity;
import com.veldator.dazhu.fragment.HomeFragmentTest;
import com.veldator.dazhu.utils.CitySelectHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() {
        // Set before any activity starts so the home screen's location step can read it;
        // HomeFragmentTest.DALI is used as it stands.
        System.setProperty("dazhu.location", HomeFragmentTest.DALI);
    }

    @After
    public void tearDown() {
        // Idling first lets pending main-thread tasks finish while the property is still set, and
        // only then clears it so the next test starts clean.
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("dazhu.location");
    }

    /**
     * The ListView's adapter is a HeaderViewListAdapter, so it is unwrapped to reach HotelAdapter;
     * the counts taken here leave out header and footer views.
     */
    static HotelAdapter rows(SearchActivity search) {
        ListView list = search.findViewById(R.id.listView);
        return (HotelAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /**
     * Indexes into the unwrapped adapter, so row 0 is the first hotel and not a header view.
     */
    static String id(SearchActivity search, int row) {
        return ((HomeSearchEntity) rows(search).getItem(row)).getId();
    }

    static void click(View v) {
        v.performClick();
        // Without this idle, handlers posted by the click would not have run when the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps row i of the list inside one of the screen's pop-ups (its content as shown). */
    static void tapPopup(SearchActivity search, String popup, int listId, int i) {
        // The pop-up is read from the activity's private field by its name, so renaming that field
        // breaks these tests; listId picks which list inside the pop-up's content view is tapped.
        ListView list = ((PopupWindow) ReflectionHelpers.getField(search, popup)).getContentView().findViewById(listId);
        // The pop-up's items can arrive after it opens, so this waits until row i exists, that is,
        // until the count is at least i + 1.
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > i);
        // Passing a freshly built row view with position i and id i fires the list's item-click
        // listener the way a tap would.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    static SearchActivity open(Intent intent) {
        // setup() drives the activity through create, start and resume, so its first load has
        // already been started when this returns.
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /** Home's search box: the city's hotels; a typed term searches, is saved to history; a row opens the hotel's page. */
    @Test
    public void searchFromHomeBox() {
        HomeFragmentTest.freshCities();
        MainActivity main = HomeFragmentTest.startMain();
        // The tap only happens once a location exists and the city label reads 大理, so the search
        // intent carries that city.
        Backend.waitFor(() -> MainActivity.mapLocation != null && "大理".equals(((TextView) main.findViewById(R.id.tv_city)).getText().toString()));
        main.findViewById(R.id.tv_search_head).performClick();
        // Robolectric records the intent instead of launching it; the test builds the search
        // screen from it below.
        Intent asked = shadowOf(main).getNextStartedActivity();
        assertEquals("532900", asked.getStringExtra("cityNumber"));

        SearchActivity search = open(asked);
        Backend.waitFor(() -> rows(search).getCount() == 4);
        assertEquals("大理", ((TextView) search.findViewById(R.id.tv_city)).getText().toString());
        ((TextView) search.findViewById(R.id.et_search)).setText("双 廊");
        click(search.findViewById(R.id.tv_search_sure));
        Backend.waitFor(() -> rows(search).getCount() == 1);
        assertTrue(App.getLoginUtils(search).getSearchHistorys().contains("双廊"));

        ListView list = search.findViewById(R.id.listView);
        // Tapping the single result opens H5Activity with a URL that ends in that hotel's id.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent h5 = shadowOf(search).getNextStartedActivity();
        assertTrue(h5.getStringExtra(H5Activity.URL).endsWith("grogshop.html?from=native&token=empty&hotelId=3"));
    }

    /** Sort (low price first), area (a landmark, then reset) and theme pop-ups each reload page 1. */
    @Test
    public void sortAreaAndThemeFilters() {
        Backend.start();
        // This test opens search directly with a city extra, without going through home.
        SearchActivity search = open(new Intent().putExtra("cityNumber", "532900").putExtra("cityName", "大理市"));
        Backend.waitFor(() -> rows(search).getCount() == 4);

        click(search.findViewById(R.id.ll_actions));
        // Item 3 of the sort list changes the label; after the reload the first row is hotel 4 and
        // the last is hotel 3.
        tapPopup(search, "popupWindow", R.id.category_list, 3);
        assertEquals("低价优先", ((TextView) search.findViewById(R.id.tv_epc)).getText().toString());
        Backend.waitFor(() -> rows(search).getCount() == 4 && "4".equals(id(search, 0)));
        assertEquals("3", id(search, 3));

        click(search.findViewById(R.id.ll_classify));
        View cate = ((PopupWindow) ReflectionHelpers.getField(search, "catePopupWindow")).getContentView();
        tapPopup(search, "catePopupWindow", R.id.category_list, 2);             // 行政区: 双廊
        // 确定 applies the district pick, which leaves only hotel 3.
        click(cate.findViewById(R.id.tv_ok));
        Backend.waitFor(() -> rows(search).getCount() == 1 && "3".equals(id(search, 0)));
        // listView1 holds the area categories; choosing item 1 refills the second list, which is
        // read straight from the activity's myReclassify field.
        tapPopup(search, "catePopupWindow", R.id.listView1, 1);                 // 景点
        Backend.waitFor(() -> search.myReclassify.size() == 3 && "崇圣寺三塔".equals(search.myReclassify.get(2).getItemName()));
        tapPopup(search, "catePopupWindow", R.id.category_list, 2);             // 崇圣寺三塔
        click(cate.findViewById(R.id.tv_ok));
        assertEquals("崇圣寺三塔", ((TextView) search.findViewById(R.id.tv_classify)).getText().toString());
        Backend.waitFor(() -> rows(search).getCount() == 1 && "2".equals(id(search, 0)));
        // The map intent carries the landmark's coordinates instead of the user's own position.
        click(search.findViewById(R.id.iv_map));                                // the map gets the landmark's place
        Intent map = shadowOf(search).getNextStartedActivity();
        assertEquals("100.1480", map.getStringExtra("hotelXcoordinate"));
        assertEquals("25.7110", map.getStringExtra("hotelYcoordinate"));
        // Reset restores the default label and reloads all four hotels.
        click(cate.findViewById(R.id.tv_clean));
        assertEquals("位置区域", ((TextView) search.findViewById(R.id.tv_classify)).getText().toString());
        Backend.waitFor(() -> rows(search).getCount() == 4);
        click(cate.findViewById(R.id.tv_ok));                                   // 确定 with no new pick keeps the reset
        assertEquals("位置区域", ((TextView) search.findViewById(R.id.tv_classify)).getText().toString());
        Backend.waitFor(() -> rows(search).getCount() == 4);

        click(search.findViewById(R.id.ll_filtrate));
        tapPopup(search, "sxPopupWindow", R.id.category_list, 2);               // 古风
        View sx = ((PopupWindow) ReflectionHelpers.getField(search, "sxPopupWindow")).getContentView();
        // A theme only applies on 确定; the result is two hotels with hotel 4 first.
        click(sx.findViewById(R.id.tv_ok));
        assertEquals("古风", ((TextView) search.findViewById(R.id.tv_rank)).getText().toString());
        Backend.waitFor(() -> rows(search).getCount() == 2 && "4".equals(id(search, 0)));
    }

    /** Load-more adds each later page once; an empty page ends it; pull-to-refresh, a new search or city starts over; no result shows nosearchdata. */
    @Test
    public void pagingAndNoResult() {
        // Adds 22 copies of the first hotel in a city code no seed hotel uses, with ids 9100 to
        // 9121 and sort values 100 to 121, so their order is predictable.
        JsonArray hotels = Backend.start().store.list("hotels");
        JsonObject seed = hotels.get(0).getAsJsonObject();
        for (int i = 0; i < 22; i++) {
            JsonObject h = seed.deepCopy();
            h.addProperty("id", 9100 + i);
            h.addProperty("cityId", 999900);
            h.addProperty("sort", 100 + i);
            hotels.add(h);
        }
        SearchActivity search = open(new Intent().putExtra("cityNumber", "999900").putExtra("cityName", "测试"));
        // The first page holds 20 of the 22 hotels, so the second page should hold 2.
        Backend.waitFor(() -> rows(search).getCount() == 20);
        View more = search.findViewById(R.id.loading);
        click(more);
        Backend.waitFor(() -> rows(search).getCount() >= 22);
        shadowOf(Looper.getMainLooper()).idle();
        // The wait accepts 22 or more; the exact check after idling catches a second page that was
        // appended twice.
        assertEquals(22, rows(search).getCount());
        // The last row is 9100 + 21, so page 2 came after page 1 in sort order.
        assertEquals("9121", id(search, 21));
        click(more);
        // A third page comes back empty and shows the no-more-data toast instead of adding rows.
        Backend.waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        PtrFrameLayout ptr = search.findViewById(R.id.store_house_ptr_frame);   // a finished pull (its animation never ends here)
        ((PtrHandler) ReflectionHelpers.getField(ptr, "mPtrHandler")).onRefreshBegin(ptr);
        // The pull handler, read from PtrFrameLayout's private field, is called directly; the list
        // must fall back to page 1 starting at 9100.
        Backend.waitFor(() -> rows(search).getCount() == 20);
        assertEquals("9100", id(search, 0));
        click(more);
        Backend.waitFor(() -> rows(search).getCount() == 22);
        EditText box = search.findViewById(R.id.et_search);
        // Pressing the keyboard's search action resets paging just as the button does.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);                       // a new search starts at page 1
        Backend.waitFor(() -> rows(search).getCount() == 20);
        click(more);
        Backend.waitFor(() -> rows(search).getCount() == 22);
        CitySelectHelper helper = HomeFragmentTest.freshCities();
        // The helper's selected city is set before the result is delivered, since the screen reads
        // the city from it on RESULT_CITY.
        helper.setCitySelected(helper.getCityInfo("大理市"));
        click(search.findViewById(R.id.tv_city));
        shadowOf(search).receiveResult(shadowOf(search).getNextStartedActivity(), CitySelectActivity.RESULT_CITY, null);
        Backend.waitFor(() -> rows(search).getCount() == 4);                    // so does another city
        box.setText("没有这家");
        click(search.findViewById(R.id.tv_search_sure));                        // so does 搜索
        // A term with no match shows the nosearchdata view.
        Backend.waitFor(() -> search.findViewById(R.id.nosearchdata).getVisibility() == View.VISIBLE);

        // A historyName extra fills in the box and searches right away; with no hits the
        // pull-to-refresh frame is GONE.
        SearchActivity none = open(new Intent().putExtra("cityNumber", "532900").putExtra("historyName", "没有这家"));
        Backend.waitFor(() -> none.findViewById(R.id.nosearchdata).getVisibility() == View.VISIBLE);
        assertEquals("没有这家", ((TextView) none.findViewById(R.id.et_search)).getText().toString());
        assertEquals(View.GONE, none.findViewById(R.id.store_house_ptr_frame).getVisibility());
    }

    /** The server's first page is no list at all: nosearchdata. */
    @Test
    public void firstPageWithoutList() {
        // Inside IntegralActivityTest.withNullList for the hotel search endpoint, the screen must
        // end on nosearchdata with an empty adapter instead of failing.
        IntegralActivityTest.withNullList("hotel/findHotelByContion", null, () -> {
            SearchActivity search = open(new Intent().putExtra("cityNumber", "532900"));
            Backend.waitFor(() -> search.findViewById(R.id.nosearchdata).getVisibility() == View.VISIBLE);
            assertEquals(0, rows(search).getCount());
        });
    }

    /** The theme pop-up's reset before any theme has come (none here) reloads page 1. */
    @Test
    public void themeResetBeforeThemes() {
        // An empty themes array means the theme pop-up has no items when reset is pressed.
        Backend.start().store.db.add("themes", new JsonArray());
        SearchActivity search = open(new Intent().putExtra("cityNumber", "532900"));
        Backend.waitFor(() -> rows(search).getCount() == 4);
        click(search.findViewById(R.id.ll_filtrate));
        click(((PopupWindow) ReflectionHelpers.getField(search, "sxPopupWindow")).getContentView().findViewById(R.id.tv_clean));
        // Reset puts the default 筛选 label back even though no theme was ever chosen.
        assertEquals("筛选", ((TextView) search.findViewById(R.id.tv_rank)).getText().toString());
        Backend.waitFor(() -> rows(search).getCount() == 4);
    }

    /** A recycled row bound to a hotel without a photo shows the default image. */
    @Test
    public void recycledRowWithoutPhotoShowsDefault() {
        // Hotel 2 gets an empty image value, so its row has no photo to load.
        Backend.start().store.findBy("hotels", "id", "2").addProperty("hotelTitleImg", "");
        SearchActivity search = open(new Intent().putExtra("cityNumber", "532900"));
        Backend.waitFor(() -> rows(search).getCount() == 4 && "2".equals(id(search, 1)));
        // The recycled view showing hotel 2 must hold morentu_fang and not the image left by the
        // row it was first used for.
        assertEquals(R.drawable.morentu_fang, ListActivitiesActivityTest.recycledImage(search.findViewById(R.id.listView), 0, 1, R.id.iv_lv_home_pic));
    }
}
