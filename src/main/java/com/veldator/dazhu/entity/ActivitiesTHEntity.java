/*
 * Hotel entries, each with id, image, name and starting price; the price is a string, so any
 * number formatting is up to the caller.
 */
package com.veldator.dazhu.entity;

import java.util.List;

public class ActivitiesTHEntity {

    private List<HotelDataBean> hotelData;

    public List<HotelDataBean> getHotelData() {
        return hotelData;
    }

    public static class HotelDataBean {
        private String hotelId;
        private String hotelImg;
        private String hotelName;
        private String startPrice;

        public String getHotelId() {
            return hotelId;
        }

        public String getHotelImg() {
            return hotelImg;
        }

        public String getHotelName() {
            return hotelName;
        }

        public String getStartPrice() {
            return startPrice;
        }
    }
}
