/*
 * Holds one order as plain mutable fields, each reached only through its getter and setter, with
 * no checks, conversions or derived values. Order figures, house and hotel details, contact
 * strings and money amounts sit side by side, and guests are kept as a list of the nested
 * PeopleDtosBean records. No state is shared between instances and no call order is required. A
 * field never set keeps its Java default: 0 for numbers, null for strings, objects and lists.
 */
package com.veldator.dazhu.entity;

import java.util.List;

public class OrderDetailEntity {

    /**
     * Defaults to 0 when never set, so reading 0 cannot tell an unset id from a real one.
     */
    private int id;
    private long addTime;
    /**
     * The start time is a long while the end time below is a String, so both must be converted to
     * one type before they are compared or subtracted.
     */
    private long orderStarttime;
    private String orderEndtime;
    /**
     * Money amounts in this class are doubles, so 0.1 plus 0.2 gives 0.30000000000000004; round or
     * format before showing or comparing them.
     */
    private double orderPrice;
    private String orderTimes;
    private double costGoodsMoney;
    /**
     * Declared as Object, like orderPeopleType and discountMoney, so any value or null can be
     * stored; test the runtime type with instanceof before casting, or a ClassCastException
     * follows.
     */
    private Object orderPeopleAccount;
    private Object orderPeopleType;
    private int orderStatus;
    private String orderCode;
    /**
     * Unlike the double money fields, this one cannot join arithmetic until it is checked and
     * converted.
     */
    private Object discountMoney;
    /**
     * Kept apart from peopleDtos and never checked against its size, so the count and the list can
     * disagree.
     */
    private int orderPeopleCount;
    private String houseName;
    private String houseTitleImg;
    private double houseDeposit;
    private String houseNumber;
    private double housePrice;
    private String hotelName;
    /**
     * Both coordinates default to 0.0, a valid number, so an unset position looks the same as one
     * at 0.0.
     */
    private double hotelXcoordinate;
    private double hotelYcoordinate;
    private String hotelAddress;
    private int houseId;
    private int hotelId;
    private String userName;
    private String mobile;
    private String email;
    private double timeMoney;
    private String beginMoneyTime;
    private String payMoneyTime;
    private double myMoney;
    private int couponNumber;
    private int theRoomCardType;
    /**
     * The getter returns this stored reference itself, so changes made through the returned list
     * show up in this entity.
     */
    private List<PeopleDtosBean> peopleDtos;
    /**
     * The wildcard lets any list be assigned, but readers see elements only as Object and can add
     * only null through the returned reference.
     */
    private List<?> houseMoneyDtos;
    private List<?> goodsCostDtos;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public long getOrderStarttime() {
        return orderStarttime;
    }

    public void setOrderStarttime(long orderStarttime) {
        this.orderStarttime = orderStarttime;
    }

    public String getOrderEndtime() {
        return orderEndtime;
    }

    public void setOrderEndtime(String orderEndtime) {
        this.orderEndtime = orderEndtime;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getOrderTimes() {
        return orderTimes;
    }

    public void setOrderTimes(String orderTimes) {
        this.orderTimes = orderTimes;
    }

    public double getCostGoodsMoney() {
        return costGoodsMoney;
    }

    public void setCostGoodsMoney(double costGoodsMoney) {
        this.costGoodsMoney = costGoodsMoney;
    }

    public Object getOrderPeopleAccount() {
        return orderPeopleAccount;
    }

    public void setOrderPeopleAccount(Object orderPeopleAccount) {
        this.orderPeopleAccount = orderPeopleAccount;
    }

    public Object getOrderPeopleType() {
        return orderPeopleType;
    }

    public void setOrderPeopleType(Object orderPeopleType) {
        this.orderPeopleType = orderPeopleType;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public Object getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(Object discountMoney) {
        this.discountMoney = discountMoney;
    }

    public int getOrderPeopleCount() {
        return orderPeopleCount;
    }

    public void setOrderPeopleCount(int orderPeopleCount) {
        this.orderPeopleCount = orderPeopleCount;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getHouseTitleImg() {
        return houseTitleImg;
    }

    public void setHouseTitleImg(String houseTitleImg) {
        this.houseTitleImg = houseTitleImg;
    }

    public double getHouseDeposit() {
        return houseDeposit;
    }

    public void setHouseDeposit(double houseDeposit) {
        this.houseDeposit = houseDeposit;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public double getHousePrice() {
        return housePrice;
    }

    public void setHousePrice(double housePrice) {
        this.housePrice = housePrice;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public double getHotelXcoordinate() {
        return hotelXcoordinate;
    }

    public void setHotelXcoordinate(double hotelXcoordinate) {
        this.hotelXcoordinate = hotelXcoordinate;
    }

    public double getHotelYcoordinate() {
        return hotelYcoordinate;
    }

    public void setHotelYcoordinate(double hotelYcoordinate) {
        this.hotelYcoordinate = hotelYcoordinate;
    }

    public String getHotelAddress() {
        return hotelAddress;
    }

    public void setHotelAddress(String hotelAddress) {
        this.hotelAddress = hotelAddress;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public int getHotelId() {
        return hotelId;
    }

    public void setHotelId(int hotelId) {
        this.hotelId = hotelId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public double getTimeMoney() {
        return timeMoney;
    }

    public void setTimeMoney(double timeMoney) {
        this.timeMoney = timeMoney;
    }

    public String getBeginMoneyTime() {
        return beginMoneyTime;
    }

    public void setBeginMoneyTime(String beginMoneyTime) {
        this.beginMoneyTime = beginMoneyTime;
    }

    public String getPayMoneyTime() {
        return payMoneyTime;
    }

    public void setPayMoneyTime(String payMoneyTime) {
        this.payMoneyTime = payMoneyTime;
    }

    public double getMyMoney() {
        return myMoney;
    }

    public void setMyMoney(double myMoney) {
        this.myMoney = myMoney;
    }

    public int getCouponNumber() {
        return couponNumber;
    }

    public void setCouponNumber(int couponNumber) {
        this.couponNumber = couponNumber;
    }

    public int getTheRoomCardType() {
        return theRoomCardType;
    }

    public void setTheRoomCardType(int theRoomCardType) {
        this.theRoomCardType = theRoomCardType;
    }

    public List<PeopleDtosBean> getPeopleDtos() {
        return peopleDtos;
    }

    /**
     * Stores the given reference without copying, so later changes to the caller's list are seen
     * here; null is accepted.
     */
    public void setPeopleDtos(List<PeopleDtosBean> peopleDtos) {
        this.peopleDtos = peopleDtos;
    }

    public List<?> getHouseMoneyDtos() {
        return houseMoneyDtos;
    }

    public void setHouseMoneyDtos(List<?> houseMoneyDtos) {
        this.houseMoneyDtos = houseMoneyDtos;
    }

    public List<?> getGoodsCostDtos() {
        return goodsCostDtos;
    }

    public void setGoodsCostDtos(List<?> goodsCostDtos) {
        this.goodsCostDtos = goodsCostDtos;
    }

    /**
     * Being static, a guest record can be created without an enclosing OrderDetailEntity.
     */
    public static class PeopleDtosBean {

        private int id;
        private String liveName;
        private String liveIdcard;
        private String liveMobile;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLiveName() {
            return liveName;
        }

        public void setLiveName(String liveName) {
            this.liveName = liveName;
        }

        public String getLiveIdcard() {
            return liveIdcard;
        }

        public void setLiveIdcard(String liveIdcard) {
            this.liveIdcard = liveIdcard;
        }

        public String getLiveMobile() {
            return liveMobile;
        }

        public void setLiveMobile(String liveMobile) {
            this.liveMobile = liveMobile;
        }
    }
}
