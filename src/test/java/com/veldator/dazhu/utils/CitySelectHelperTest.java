/*
 * A Robolectric test of CitySelectHelper that uses a helper obtained from
 * HomeFragmentTest.freshCities. It checks the recent-city list, the names returned for modes 1, 2
 * and 3 of getCurrentCityRegionName, and the two-slot array from getCityRegionNumber.
 */
package com.veldator.dazhu.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.veldator.dazhu.entity.CityEntity;
import com.veldator.dazhu.fragment.HomeFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CitySelectHelperTest {

    private CityEntity city(CitySelectHelper helper, String name) {
        return helper.getCityInfo(name);
    }

    /** Recent cities: at most three, oldest dropped, no repeats; names and numbers of city and area. */
    @Test
    public void recentCitiesAndCurrentNames() {
        CitySelectHelper helper = HomeFragmentTest.freshCities();
        // Before anything is selected, mode 1 gives "" and both number slots are null.
        assertEquals("", helper.getCurrentCityRegionName(1));
        assertNull(helper.getCityRegionNumber()[0]);
        // Trace: 北京 and 上海 are added; the second 北京 is skipped; 广州 makes three entries; 深圳 then
        // drops the oldest entry, 北京, leaving 上海, 广州, 深圳. If a repeat moved 北京 to the end instead,
        // the list would start with 北京, so the first-entry check also pins that repeats are
        // skipped, not moved.
        for (String n : new String[]{"北京市", "上海市", "北京市", "广州市", "深圳市"}) {
            helper.saveCityEntityRecent(city(helper, n));
        }
        List<CityEntity> recent = helper.getCityEntityRecentList();
        assertEquals(3, recent.size());
        assertEquals("上海市", recent.get(0).getCityName());
        assertEquals("深圳市", recent.get(2).getCityName());

        CityEntity sz = city(helper, "深圳市");
        helper.setCitySelected(sz);
        // With only a city selected, mode 3 gives the city name, and the area slot stays null.
        assertEquals("深圳市", helper.getCurrentCityRegionName(3));
        assertEquals("440300", helper.getCityRegionNumber()[0]);
        assertNull(helper.getCityRegionNumber()[1]);
        // Index 1 of this city's area list is 南山区 (440305). After it is selected, mode 1 gives
        // city plus area, mode 2 the city and mode 3 the area.
        helper.setCityRegionSelected(sz.getArea().get(1));
        assertEquals("深圳市南山区", helper.getCurrentCityRegionName(1));
        assertEquals("深圳市", helper.getCurrentCityRegionName(2));
        assertEquals("南山区", helper.getCurrentCityRegionName(3));
        assertEquals("440305", helper.getCityRegionNumber()[1]);
        // what is stored reads back the same (Gson into preferences)
        assertEquals(new Gson().toJson(sz), new Gson().toJson(helper.getCitySelected()));
    }
}
