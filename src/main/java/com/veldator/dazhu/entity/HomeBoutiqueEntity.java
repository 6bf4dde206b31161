/*
 * A boutique section with title, context text and an image address, plus its hotels, each with id,
 * title image, name and lowest price. The price is kept as a string.
 */
package com.veldator.dazhu.entity;

import java.util.List;

public class HomeBoutiqueEntity {

    private String title;
    private String context;
    private String imgUrl;
    private List<HotelDtosBean> hotelDtos;

    public String getTitle() {
        return title;
    }

    public String getContext() {
        return context;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<HotelDtosBean> getHotelDtos() {
        return hotelDtos;
    }

    public static class HotelDtosBean {
        private String id;
        private String hotelTitleImg;
        private String hotelName;
        private String hotelLowestPrice;

        public String getId() {
            return id;
        }

        public String getHotelTitleImg() {
            return hotelTitleImg;
        }

        public String getHotelName() {
            return hotelName;
        }

        public String getHotelLowestPrice() {
            return hotelLowestPrice;
        }
    }
}
