/*
 * Holds a string id, couponName, userRemark text and a contentRemarkImg reference, all read-only
 * through getters.
 */
package com.veldator.dazhu.entity;

public class YouhuiEntity {

    private String id;
    private String couponName;
    private String userRemark;
    private String contentRemarkImg;

    public String getId() {
        return id;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public String getContentRemarkImg() {
        return contentRemarkImg;
    }
}
