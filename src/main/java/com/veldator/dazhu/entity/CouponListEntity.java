/*
 * Carries one coupon record as eleven independent fields read and written through plain accessors,
 * with no validation, parsing or links between fields.
 */
package com.veldator.dazhu.entity;

public class CouponListEntity {


    private String couponId;
    private String couponName;
    /**
     * Start and end times are Strings; nothing here parses them or checks that startTime comes
     * before endTime.
     */
    private String startTime;
    private String endTime;
    private String userRemark;
    private String contentRemarkImg;
    /**
     * quota and moneyLimint are text as well, so any arithmetic on them needs the caller to parse
     * them first.
     */
    private String quota;
    private String couponLogId;
    /**
     * Two separate status fields: the int status starts at 0, couponStatus starts as null, and
     * setting one never updates the other.
     */
    private int status;
    private String couponStatus;
    /**
     * The spelling moneyLimint is shared by the field, getter and setter, so the property name is
     * moneyLimint.
     */
    private String moneyLimint;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public String getCouponLogId() {
        return couponLogId;
    }

    public void setCouponLogId(String couponLogId) {
        this.couponLogId = couponLogId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContentRemarkImg() {
        return contentRemarkImg;
    }

    public void setContentRemarkImg(String contentRemarkImg) {
        this.contentRemarkImg = contentRemarkImg;
    }

    public String getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(String couponStatus) {
        this.couponStatus = couponStatus;
    }

    public String getMoneyLimint() {
        return moneyLimint;
    }

    public void setMoneyLimint(String moneyLimint) {
        this.moneyLimint = moneyLimint;
    }
}
