/*
 * A named group of SubsBean entries, each with a display name, a pair of coordinates and a
 * district id, all read through getters only.
 */
package com.veldator.dazhu.entity;

import java.util.List;

public class PositionEntity {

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
        /**
         * Longitude and latitude are kept as strings, so map or distance code must parse them to
         * numbers first.
         */
        private String itemLongitude;
        private String itemLatitude;
        private String districtId;

        public String getItemName() {
            return itemName;
        }

        public String getItemLongitude() {
            return itemLongitude;
        }

        public String getItemLatitude() {
            return itemLatitude;
        }

        public String getDistrictId() {
            return districtId;
        }
    }
}
