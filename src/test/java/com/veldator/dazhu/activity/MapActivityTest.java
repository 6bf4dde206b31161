/*
 * Exercises MapActivity as opened from the hotel H5 page and as a type-12 route screen.
 * hotelOnMapAndMapApps turns a MyJs.showMap JSON call into a started intent, then checks the
 * title, the hotel name inside the MapView and the navigation tap, first without and then with the
 * Baidu map package installed. routeFromLocatedPosition binds one LocationService instance into
 * the shadow application and opens the route screen before and after that service holds a fix.
 * tearDown drains the looper and clears the location property the second test sets.
 */
package com.veldator.dazhu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapView;
import com.veldator.dazhu.Backend;
import com.veldator.dazhu.JS.MyJs;
import com.veldator.dazhu.R;
import com.veldator.dazhu.fragment.HomeFragmentTest;
import com.veldator.dazhu.service.LocationService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("dazhu.location");
    }

    /**
     * Type 12 with the hotel coordinates passed as strings; called twice so the no-fix and fixed
     * cases share the same intent.
     */
    static MapActivity route() {
        return Robolectric.buildActivity(MapActivity.class, new Intent().putExtra("type", 12)
                .putExtra("hotelXcoordinate", "100.1626").putExtra("hotelYcoordinate", "25.6957")).setup().get();
    }

    /** The hotel page's showMap: the hotel's info window; the map apps' dialog, or "您未安装地图应用" without one. */
    @Test
    public void hotelOnMapAndMapApps() {
        Backend.start();
        H5Activity page = Robolectric.buildActivity(H5Activity.class,
                new Intent().putExtra(H5Activity.URL, "https://h5.example/grogshop.html?from=native&token=empty&hotelId=1")).setup().get();
        // showMap must start an activity, and that intent is reused unchanged for both MapActivity
        // instances below.
        new MyJs(page, null).showMap("{\"hotelName\":\"洱海畔·云栖客栈\",\"hotelX\":\"100.2456\",\"hotelY\":\"25.6068\",\"hotelImg\":\"\"}");
        Intent asked = shadowOf(page).getNextStartedActivity();
        MapActivity map = Robolectric.buildActivity(MapActivity.class, asked).setup().get();
        assertEquals("酒店位置", ((TextView) map.findViewById(R.id.title_txt)).getText().toString());
        TextView name = ((MapView) map.findViewById(R.id.bmapView_ac)).findViewById(R.id.tv_map_hotel_name);
        assertEquals("洱海畔·云栖客栈", name.getText().toString());
        // With no map package installed on the shadow package manager, the navigation tap can only
        // toast.
        map.findViewById(R.id.tv_daohang).performClick();
        assertEquals("您未安装地图应用", ShadowToast.getTextOfLatestToast());

        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // After installing a package named com.baidu.BaiduMap, a new screen from the same intent
        // must offer a visible tv_baidumap entry in its latest dialog.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baidu);
        MapActivity withApp = Robolectric.buildActivity(MapActivity.class, asked).setup().get();
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.tv_baidumap);
        assertEquals(View.VISIBLE, dialog.getVisibility());
        dialog.performClick();
        // latlng puts latitude first: hotelY 25.6068, then hotelX 100.2456, from the JSON passed
        // to showMap, with the hotel name as destination and transit mode.
        assertEquals("baidumap://map/direction?origin=我的位置&destination=name:洱海畔·云栖客栈|latlng:25.6068,100.2456&mode=transit",
                shadowOf(withApp).getNextStartedActivity().getData().toString());
    }

    /** Type 12: a driving route from the located position to the hotel, drawn with its start and end; none without a fix. */
    @Test
    public void routeFromLocatedPosition() {
        Application app = RuntimeEnvironment.getApplication();
        // Created directly and registered so that binding to LocationService in this application
        // yields this instance's binder.
        LocationService service = Robolectric.buildService(LocationService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocationService.class), service.onBind(null));
        MapActivity noFix = route();
        shadowOf(Looper.getMainLooper()).idle();
        // No location property is set yet, so the first route screen finds no fix and toasts.
        assertEquals("未定位到您当前位置请稍后在试!", ShadowToast.getTextOfLatestToast());

        System.setProperty("dazhu.location", HomeFragmentTest.DALI);
        // The listener bodies are empty: the test only needs the service to hold the DALI fix
        // after start().
        service.setOnReceiveLocationListener(new LocationService.OnReceiveLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
            }

            @Override
            public void onLocationFail() {
            }
        });
        service.start();
        shadowOf(Looper.getMainLooper()).idle();
        // Built after the looper has drained the fix, so this screen gets the "导航" title and draws
        // the route.
        MapActivity map = route();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("导航", ((TextView) map.findViewById(R.id.title_txt)).getText().toString());
        assertEquals(2, ((MapView) map.findViewById(R.id.bmapView_ac)).getChildCount());
        // The no-fix screen must still have its map view even though no route was drawn.
        assertTrue(noFix.findViewById(R.id.bmapView_ac) != null);
    }
}
