/*
 * Robolectric tests of the hotel map screen reached from search's map icon, and of
 * HotelLocationListEntity's Parcelable round trip. The first test takes its position from the
 * location system property, counts markers as MapView children, taps one to show its card, and
 * runs a name search with no hits. It then destroys the screen and checks that MainActivity's
 * static callback list no longer holds it. The second test fetches one hotel through the local
 * backend's location-list call and compares its fields after writing it to a Parcel and reading it
 * back.
 */
package com.veldator.dazhu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.veldator.dazhu.Backend;
import com.veldator.dazhu.R;
import com.veldator.dazhu.entity.HotelLocationListEntity;
import com.veldator.dazhu.fragment.HomeFragmentTest;
import com.veldator.dazhu.net.RetrofitFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchMapActivityTest {

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("dazhu.location");
    }

    static String text(SearchMapActivity map, int id) {
        return ((TextView) map.findViewById(id)).getText().toString();
    }

    /** Search's map icon: at the next fix, a marker per nearby hotel; a tap shows its card, which opens its page; name search. */
    @Test
    public void hotelsNearMe() {
        System.setProperty("dazhu.location", HomeFragmentTest.DALI);
        HomeFragmentTest.freshCities();
        MainActivity main = HomeFragmentTest.startMain();
        // Search is only opened once MainActivity.mapLocation is non-null.
        Backend.waitFor(() -> MainActivity.mapLocation != null);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("cityNumber", "532900").putExtra("cityName", "大理")).setup().get();
        search.findViewById(R.id.iv_map).performClick();
        ActivityController<SearchMapActivity> controller = Robolectric.buildActivity(SearchMapActivity.class,
                shadowOf(search).getNextStartedActivity()).setup();
        SearchMapActivity map = controller.get();
        assertEquals("大理", text(map, R.id.tv_city));
        MapView mapView = map.findViewById(R.id.bmapView);
        // Moves the main looper's clock forward three seconds so that delayed tasks posted by the
        // map screen run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Backend.waitFor(() -> mapView.getChildCount() == 2);           // 洱海畔 and 古城 within 20 km

        // Child 0 is the first marker; tapping it fills the card, which shows the price in double
        // form, such as 268.0.
        mapView.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, map.findViewById(R.id.ll_hotel_pop).getVisibility());
        assertEquals("洱海畔·云栖客栈", text(map, R.id.tv_home_hotel_name));
        assertEquals("4.8分", text(map, R.id.tv_fen));
        assertEquals("126条点评", text(map, R.id.tv_home_hotel_evaluatenum));
        assertEquals("268.0", text(map, R.id.tv_price));
        // Showing the card leaves the marker count unchanged.
        Backend.waitFor(() -> mapView.getChildCount() == 2);
        map.findViewById(R.id.ll_hotel_pop).performClick();
        Intent h5 = shadowOf(map).getNextStartedActivity();
        assertTrue(h5.getStringExtra(H5Activity.URL).endsWith("&hotelId=1"));

        ((TextView) map.findViewById(R.id.et_map_search)).setText("没有这家");
        map.findViewById(R.id.tv_search_sure).performClick();
        Backend.waitFor(() -> "抱歉未找到结果".equals(ShadowToast.getTextOfLatestToast()));
        // A search with no hits shows the toast and removes every marker.
        assertEquals(0, mapView.getChildCount());

        controller.destroy();                                           // closed: no more fixes
        // The static list is read by reflection; a destroyed map screen must have taken itself out
        // of it.
        List<?> callbacks = ReflectionHelpers.getStaticField(MainActivity.class, "locationCallbacks");
        assertFalse(callbacks.contains(map));
    }

    /** A marker's hotel handed on in a Bundle (as a Parcelable) keeps what the card and its page use. */
    @Test
    public void markerHotelKeepsItsFieldsThroughAParcel() {
        Backend.start();
        // blockingFirst waits for the first response; the third argument is passed empty and the
        // first hotel is used.
        HotelLocationListEntity hotel = RetrofitFactory.getInstance().getHotelLocationList("100.2456", "25.6068", "")
                .blockingFirst().getResponse().get(0);
        Parcel parcel = Parcel.obtain();
        hotel.writeToParcel(parcel, 0);
        // Rewinding to position 0 makes CREATOR read from the start of the parcel instead of from
        // its end.
        parcel.setDataPosition(0);
        HotelLocationListEntity copy = HotelLocationListEntity.CREATOR.createFromParcel(parcel);
        assertEquals(hotel.getHotelName(), copy.getHotelName());
        assertEquals(hotel.getId(), copy.getId());
        assertEquals(hotel.getHotelIMG(), copy.getHotelIMG());
        assertEquals(hotel.getHotelAdress(), copy.getHotelAdress());
        assertEquals(hotel.getHotelEvaluateNum(), copy.getHotelEvaluateNum());
        // A delta of 0 requires the doubles to come back exactly equal.
        assertEquals(hotel.getHotelEvaluateScore(), copy.getHotelEvaluateScore(), 0);
        assertEquals(hotel.getHotelLowestPrice(), copy.getHotelLowestPrice(), 0);
        assertEquals(hotel.getHousePrice(), copy.getHousePrice());
    }
}
