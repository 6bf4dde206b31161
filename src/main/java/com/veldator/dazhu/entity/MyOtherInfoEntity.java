/*
 * Holds one response's decimal figure, three int counts, an image path and a list of
 * WelcomeHomes3Bean items, all read through getters only; nothing here sets them.
 */
package com.veldator.dazhu.entity;

import java.util.List;

public class MyOtherInfoEntity {

    private double dataPre;
    private int usableCouponCount;
    private int collectNum;
    private int occupant;
    private String superscriptImgPath;
    private List<WelcomeHomes3Bean> welcomeHomes3;

    public double getDataPre() {
        return dataPre;
    }

    public int getUsableCouponCount() {
        return usableCouponCount;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public int getOccupant() {
        return occupant;
    }

    public String getSuperscriptImgPath() {
        return superscriptImgPath;
    }

    public List<WelcomeHomes3Bean> getWelcomeHomes3() {
        return welcomeHomes3;
    }

    /**
     * An item of the welcomeHomes3 list: an image string, a link string and an int linkType, all
     * read-only here.
     */
    public static class WelcomeHomes3Bean {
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
