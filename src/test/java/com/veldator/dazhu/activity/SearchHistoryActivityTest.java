/*
 * A single Robolectric test of the search-history screen. It seeds two stored terms, reaches the
 * screen from home's search row and taps a tag. On a second instance it then changes the city and
 * submits a typed term. Started intents are captured, not launched, so each screen is built from
 * the intent the one before it asked for; tearDown idles the looper and clears the location
 * property the test set.
 */
package com.veldator.dazhu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.veldator.dazhu.App;
import com.veldator.dazhu.Backend;
import com.veldator.dazhu.R;
import com.veldator.dazhu.fragment.HomeFragmentTest;
import com.veldator.dazhu.utils.CitySelectHelper;
import com.veldator.dazhu.utils.LoginUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryActivityTest {

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("dazhu.location");
    }

    /** Home's search row shows the stored terms as tags; a tag opens the search; the city can be changed; a typed term is saved. */
    @Test
    public void historyTagsAndCityChange() {
        System.setProperty("dazhu.location", HomeFragmentTest.DALI);
        CitySelectHelper helper = HomeFragmentTest.freshCities();
        LoginUtils login = App.getLoginUtils(org.robolectric.RuntimeEnvironment.getApplication());
        login.getSearchHistorys();
        // The terms are stored through LoginUtils before home starts, so the history screen shows
        // them as tags.
        login.addSearchHistorys("洱海");
        login.addSearchHistorys("古城");
        MainActivity main = HomeFragmentTest.startMain();
        Backend.waitFor(() -> "大理".equals(((TextView) main.findViewById(R.id.tv_city)).getText().toString()));
        main.findViewById(R.id.ll_citysearch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent asked = shadowOf(main).getNextStartedActivity();

        SearchHistoryActivity history = Robolectric.buildActivity(SearchHistoryActivity.class, asked).setup().get();
        ListView tags = history.findViewById(R.id.news_tag_list_view);
        // Row 0 of the tag list holds the tags as child TextViews; the loop finds 古城 by its text
        // and does not rely on the order.
        ViewGroup row = (ViewGroup) tags.getAdapter().getView(0, null, tags);
        TextView tag = null;
        for (int i = 0; i < row.getChildCount(); i++) {
            if ("古城".equals(((TextView) row.getChildAt(i)).getText().toString())) tag = (TextView) row.getChildAt(i);
        }
        // If no child matches, tag stays null and this click fails the test.
        tag.performClick();
        Intent search = shadowOf(history).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("古城", search.getStringExtra("historyName"));
        assertEquals("532900", search.getStringExtra("cityNumber"));
        // Starting the search also finishes the history screen.
        assertTrue(history.isFinishing());

        // A second instance is built from the same intent because the first one is finishing.
        SearchHistoryActivity again = Robolectric.buildActivity(SearchHistoryActivity.class, asked).setup().get();
        again.findViewById(R.id.tv_city).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(again).getNextStartedActivity();
        // The helper's selection is set before the result arrives; the label then shows 杭州 without
        // the 市.
        helper.setCitySelected(helper.getCityInfo("杭州市"));
        shadowOf(again).receiveResult(pick, CitySelectActivity.RESULT_CITY, null);
        assertEquals("杭州", ((TextView) again.findViewById(R.id.tv_city)).getText().toString());
        ((TextView) again.findViewById(R.id.et_search)).setText("西 湖");
        again.findViewById(R.id.tv_search_sure).performClick();
        Intent typed = shadowOf(again).getNextStartedActivity();
        // The space typed in the term is dropped, and the city number now follows the newly chosen
        // city.
        assertEquals("西湖", typed.getStringExtra("historyName"));
        assertEquals("330100", typed.getStringExtra("cityNumber"));
        assertTrue(login.getSearchHistorys().contains("西湖"));
    }
}
