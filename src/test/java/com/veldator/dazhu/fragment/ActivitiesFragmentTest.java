/*
 * Tests of the discover tab (ActivitiesFragment) in MainActivity: the header blocks, where each
 * tap leads, the banner loop, the disk cache keyed by a find version, and pull-to-refresh. Each
 * call to discover starts a new MainActivity, keeps its controller in started, points main at it,
 * and switches to the tab with the radio2 button; tearDown stops every controller started. Taps go
 * through open, which takes the next intent started by main. Private fields such as the banner
 * pages, the banner handler and the pull handler are reached through ReflectionHelpers.
 */
package com.veldator.dazhu.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.veldator.dazhu.App;
import com.veldator.dazhu.Backend;
import com.veldator.dazhu.R;
import com.veldator.dazhu.activity.H5Activity;
import com.veldator.dazhu.activity.H5ForOutActivity;
import com.veldator.dazhu.activity.ListWeekActivity;
import com.veldator.dazhu.activity.MainActivity;
import com.veldator.dazhu.activity.SearchActivity;
import com.veldator.dazhu.adapter.HotelTHAdapter;
import com.veldator.dazhu.entity.ActivitiesTHEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesFragmentTest {
    private MainActivity main;
    /**
     * One test can open the tab three times, so every controller is kept here for tearDown to
     * stop.
     */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<MainActivity> c : started) OrderFragmentTest.stop(c);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ActivitiesFragment discover() {
        started.add(OrderFragmentTest.startMain());
        // main always refers to the most recent activity, and open reads started intents from it.
        main = started.get(started.size() - 1).get();
        main.findViewById(R.id.radio2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is looked up among the support fragments only after the looper has run the
        // tab switch.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof ActivitiesFragment) return (ActivitiesFragment) f;
        throw new AssertionError("no discover tab");
    }

    private static View head(ActivitiesFragment f) {
        // Position 0 of the list adapter is the header holding the banners, the label blocks and
        // the discount row. It is asked for again on each call, so polling conditions see what is
        // bound now.
        return f.listView.getAdapter().getView(0, null, f.listView);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Clicks the view and returns the screen it started. */
    private Intent open(View v) {
        v.performClick();
        // Idling runs any work the click queued. Each call then takes one intent off main's queue,
        // so every call checks only the screen its own click started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void discoverShowsBlocksAndOpensByLinkType() {
        Backend.loginSeedUser();
        ActivitiesFragment f = discover();
        // The wait covers the label, weekend and discount titles and more than two list rows, so
        // every part of the header has loaded before it is read.
        Backend.waitFor(() -> "浪漫情侣".equals(text(head(f), R.id.tv_b1)) && "周末去哪儿".equals(text(head(f), R.id.tv_zhoumo_name))
                && f.listView.getCount() > 2 && "精品折扣".equals(text(head(f), R.id.tv_zk)));
        View h = head(f);
        String token = App.getLoginUtils(main).getToken();
        // The server's find version is saved when the tab loads; the cache test depends on this
        // value.
        assertEquals("3", App.getLoginUtils(main).getFindVersion());
        ViewPager pager = h.findViewById(R.id.banner2_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        // Only the hotel rows are counted, leaving out header and footer views.
        assertEquals(6, f.listView.getCount() - f.listView.getHeaderViewsCount() - f.listView.getFooterViewsCount());
        assertEquals(5, ((RecyclerView) h.findViewById(R.id.rv_h_zk)).getAdapter().getItemCount());

        // Label blocks pass their link type in the jump extra.
        assertEquals("2", open(h.findViewById(R.id.ll_b1)).getStringExtra("jump"));
        assertEquals("5", open(h.findViewById(R.id.ll_b4)).getStringExtra("jump"));
        // The ad images open different screens by their link type: a search for a place name, an
        // in-app H5 page with the login token, or an outside page.
        Intent ad1 = open(h.findViewById(R.id.iv_ad1));
        assertEquals(SearchActivity.class.getName(), ad1.getComponent().getClassName());
        assertEquals("洱海", ad1.getStringExtra("historyName"));
        Intent ad3 = open(h.findViewById(R.id.iv_ad3));
        assertEquals(H5Activity.class.getName(), ad3.getComponent().getClassName());
        assertEquals("https://prepub.hotel-app.example/app.api/h5/invitePrize.html?from=native&token=" + token, ad3.getStringExtra(H5Activity.URL));
        Intent ad4 = open(h.findViewById(R.id.iv_ad4));
        assertEquals(H5ForOutActivity.class.getName(), ad4.getComponent().getClassName());
        assertEquals("https://www.hotel-app.example/about", ad4.getStringExtra("param1"));
        // The banner pages are private, so they are read by reflection. Each page opens by its own
        // link type, just as the ads do.
        List<View> pages = ReflectionHelpers.getField(f, "bannerListView");
        assertEquals("丽江", open(pages.get(0)).getStringExtra("historyName"));
        assertEquals(H5Activity.class.getName(), open(pages.get(1)).getComponent().getClassName());
        assertEquals(ListWeekActivity.class.getName(), open(h.findViewById(R.id.ll_zhoumo_more)).getComponent().getClassName());
        // The two discount entries open the same list and differ only in their hotelSales value.
        assertEquals("2", open(h.findViewById(R.id.ll_zk_more)).getStringExtra("hotelSales"));
        assertEquals("1", open(h.findViewById(R.id.ll_jinpin)).getStringExtra("hotelSales"));
        Handler turn = ReflectionHelpers.getField(f, "handler");   // what the 5 s banner loop sends
        // With two banner pages, each message 0 moves the pager one page on: from 0 to 1, then
        // wrapping back to 0.
        turn.sendEmptyMessage(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        turn.sendEmptyMessage(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void cacheVersionDecidesDiskOrServerAndRefreshReloads() {
        // These three objects are the backend's live records. They are changed below and put back
        // in finally so the store holds its seed values even when an assertion fails.
        JsonObject settings = Backend.start().store.db.getAsJsonObject("settings");
        JsonObject label = Backend.start().store.db.getAsJsonObject("find").getAsJsonArray("labels").get(0).getAsJsonObject();
        JsonObject sale = Backend.start().store.db.getAsJsonObject("saleTypes").getAsJsonObject("2");
        Backend.loginSeedUser();
        try {
            ActivitiesFragment f = discover();
            Backend.waitFor(() -> "浪漫情侣".equals(text(head(f), R.id.tv_b1)));
            assertEquals("3", App.getLoginUtils(main).getFindVersion());
            // The label is renamed while the version stays 3, so a tab that still shows the old
            // name must have drawn from its disk copy.
            label.addProperty("tagName", "海景度假");
            ActivitiesFragment cached = discover();   // same version: drawn from the disk copy
            Backend.waitFor(() -> "浪漫情侣".equals(text(head(cached), R.id.tv_b1)));
            // Raising the version to 4 makes the next tab fetch again, show the new name and store
            // version 4.
            settings.addProperty("findVersion", "4");
            ActivitiesFragment fresh = discover();    // new version: fetched again and remembered
            Backend.waitFor(() -> "海景度假".equals(text(head(fresh), R.id.tv_b1)) && "4".equals(App.getLoginUtils(main).getFindVersion()));

            sale.addProperty("tagMSG", "限时折扣");
            // The pull handler is private in the ptr frame. Calling onRefreshBegin directly
            // triggers what a user's pull would trigger.
            PtrHandler pull = ReflectionHelpers.getField(fresh.mPtrFrame, "mPtrHandler");
            pull.onRefreshBegin(fresh.mPtrFrame);
            // The refresh reloads the header from the server, so the changed discount title
            // appears.
            Backend.waitFor(() -> "限时折扣".equals(text(head(fresh), R.id.tv_zk)));
        } finally {
            label.addProperty("tagName", "浪漫情侣");
            settings.addProperty("findVersion", "3");
            sale.addProperty("tagMSG", "精品折扣");
        }
    }

    /** A recycled discount card bound to a hotel without a photo shows the default image. */
    @Test
    public void recycledDiscountCardWithoutPhotoShowsDefault() {
        // Clearing hotel 2's title image leaves a discount card without a photo for the recycling
        // check.
        Backend.start().store.findBy("hotels", "id", "2").addProperty("hotelTitleImg", "");
        ActivitiesFragment f = discover();
        // The test waits for the discount row's adapter before binding through it.
        Backend.waitFor(() -> ((RecyclerView) head(f).findViewById(R.id.rv_h_zk)).getAdapter() != null);
        // Card 1 is bound and given a bitmap, then the same holder is rebound to card 0. Card 0
        // must show error_image, not the bitmap left over from card 1.
        assertEquals(R.drawable.error_image, HomeFragmentTest.recycledImage(head(f).findViewById(R.id.rv_h_zk), 1, 0));
    }

    /** The list the adapter was made with, filled and passed to setData again, keeps its hotels. */
    @Test
    public void setDataWithHeldListKeepsHotels() {
        List<ActivitiesTHEntity.HotelDataBean> held = new ArrayList<>();
        // The adapter is built with held while held is still empty. Passing the same list to
        // setData after filling it must not clear it, so the count is 1.
        HotelTHAdapter adapter = new HotelTHAdapter(RuntimeEnvironment.getApplication(), held);
        held.add(new ActivitiesTHEntity.HotelDataBean());
        adapter.setData(held);
        assertEquals(1, adapter.getCount());
    }
}
