/*
 * Groups a tag image and message with a list of hotel entries, each a plain HotelDataBean, all set
 * and read through unchecked getters and setters. Neither class implements Serializable, unlike
 * the beans in Activities1Entity, so Java serialization rejects these objects.
 */
package com.veldator.dazhu.entity;

import java.util.List;

public class ActivitiesZKEntity {


    private String tagImg;
    private String tagMSG;
    /**
     * The stored list is the caller's own instance and getHotelData returns it unchanged, so edits
     * through either reference affect both.
     */
    private List<HotelDataBean> hotelData;

    public String getTagImg() {
        return tagImg;
    }

    public void setTagImg(String tagImg) {
        this.tagImg = tagImg;
    }

    public String getTagMSG() {
        return tagMSG;
    }

    public void setTagMSG(String tagMSG) {
        this.tagMSG = tagMSG;
    }

    public List<HotelDataBean> getHotelData() {
        return hotelData;
    }

    public void setHotelData(List<HotelDataBean> hotelData) {
        this.hotelData = hotelData;
    }

    public static class HotelDataBean {

        private String hotelAddress;
        /**
         * An int here, while RotationAdvertisementBean.hotelId is a String, so matching hotels
         * across the two needs a conversion.
         */
        private int hotelId;
        private String hotelName;
        /**
         * The discount rate is kept as text while startPrice is a double; nothing here parses the
         * rate, and an unset startPrice reads 0.0.
         */
        private String lowestDiscountRate;
        private String hotelImg;
        private double startPrice;

        public double getStartPrice() {
            return startPrice;
        }

        public void setStartPrice(double startPrice) {
            this.startPrice = startPrice;
        }

        public String getHotelAddress() {
            return hotelAddress;
        }

        public void setHotelAddress(String hotelAddress) {
            this.hotelAddress = hotelAddress;
        }

        public int getHotelId() {
            return hotelId;
        }

        public void setHotelId(int hotelId) {
            this.hotelId = hotelId;
        }

        public String getHotelName() {
            return hotelName;
        }

        public void setHotelName(String hotelName) {
            this.hotelName = hotelName;
        }

        public String getLowestDiscountRate() {
            return lowestDiscountRate;
        }

        public void setLowestDiscountRate(String lowestDiscountRate) {
            this.lowestDiscountRate = lowestDiscountRate;
        }

        public String getHotelImg() {
            return hotelImg;
        }

        public void setHotelImg(String hotelImg) {
            this.hotelImg = hotelImg;
        }
    }
}
