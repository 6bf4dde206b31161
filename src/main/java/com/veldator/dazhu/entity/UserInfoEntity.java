/*
 * Holds a user's profile and account figures, read through getters. userId is the only field with
 * a setter; nothing here fills the rest, so they are set from outside these methods.
 */
package com.veldator.dazhu.entity;

public class UserInfoEntity {

    private long id;
    private long userId;
    private String mobile;
    private String email;
    private String headImg;
    private String nickName;
    private String userSex;
    private String birthday;
    /**
     * money, rechargeMoney and p2cMoney are kept as text, so any sum or comparison needs them
     * parsed first.
     */
    private String money;
    private String rechargeMoney;
    private String p2cMoney;
    private String chargeMessage;
    private int partnerStatus;

    public long getId() {
        return id;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserSex() {
        return userSex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getMoney() {
        return money;
    }

    public String getRechargeMoney() {
        return rechargeMoney;
    }

    public String getP2cMoney() {
        return p2cMoney;
    }

    public String getChargeMessage() {
        return chargeMessage;
    }

    public int getPartnerStatus() {
        return partnerStatus;
    }
}
