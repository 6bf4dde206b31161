/*
 * Home banners: each has an image, an int linkType and a link, with one date string for the whole
 * list.
 */
package com.veldator.dazhu.entity;

import java.util.List;

public class HomeBannerEntity {

    private List<WelcomeHomeDtosBean> welcomeHomeDtos;
    private String date;

    public List<WelcomeHomeDtosBean> getWelcomeHomeDtos() {
        return welcomeHomeDtos;
    }

    public String getDate() {
        return date;
    }

    public static class WelcomeHomeDtosBean {
        private String image;
        private int linkType;
        private String link;

        public String getImage() {
            return image;
        }

        public int getLinkType() {
            return linkType;
        }

        public String getLink() {
            return link;
        }
    }
}
