/*
 * A named group of SubsBean items; each pairs a display name with a search term held in
 * searchKeywork, and both are read-only here.
 */
package com.veldator.dazhu.entity;

import java.util.List;

public class ThemeEntity {

    private String name;
    private List<SubsBean> subs;

    public String getName() {
        return name;
    }

    public List<SubsBean> getSubs() {
        return subs;
    }

    public static class SubsBean {
        private String itemName;
        private String searchKeywork;

        public String getItemName() {
            return itemName;
        }

        public String getSearchKeywork() {
            return searchKeywork;
        }
    }
}
