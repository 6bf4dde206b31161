/*
 * Holds one order with its house, hotel and money details as plain mutable fields, each reached
 * only through a getter and setter with no checks or derived values. Many names match
 * OrderDetailEntity but not always the type: couponNumber and theRoomCardType are Object here and
 * int there, and orderEndtime and orderTimes are Object here and String there. Values moved
 * between the two classes therefore need checking and conversion. Unset fields keep Java defaults.
 */
package com.veldator.dazhu.entity;

public class StatusOrderEntity {

    private int id;
    private long orderStarttime;
    /**
     * Declared as Object, like orderTimes, couponNumber, changeHouseStatus, liveTime,
     * beginMoneyTime and theRoomCardType, so any value or null can be stored; test the runtime
     * type with instanceof before casting, or a ClassCastException follows.
     */
    private Object orderEndtime;
    private double orderPrice;
    private Object orderTimes;
    /**
     * A bare int with no range check; this class gives no value a special meaning.
     */
    private int orderStatus;
    private String orderCode;
    private Object couponNumber;
    private Object changeHouseStatus;
    private String houseName;
    private String houseTitleImg;
    private String houseNumber;
    private String hotelName;
    /**
     * Both coordinates default to 0.0, so an unset position looks the same as a real one at 0.0.
     */
    private double hotelXcoordinate;
    private double hotelYcoordinate;
    private String hotelAddress;
    private int houseId;
    private int hotelId;
    private String hotelTitleImg;
    private String buildNo;
    private String communityNo;
    private String type;
    private String liveOrStateTime;
    /**
     * This and the other money doubles carry binary rounding, e.g. 0.1 plus 0.2 gives
     * 0.30000000000000004, so round before display or comparison.
     */
    private double costMoney;
    private double myMoney;
    private Object liveTime;
    private Object beginMoneyTime;
    private String hotelTel;
    /**
     * This and the other String flags here are free text; nothing in this class restricts or
     * parses them.
     */
    private String openLockSwitch;
    private String payMoneyTimeover;
    private Object theRoomCardType;
    private double houseDeposit;
    private double timeMoney;
    private double housePrice;
    /**
     * Held as one String that this class neither splits nor checks.
     */
    private String urlAndInteface;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getOrderStarttime() {
        return orderStarttime;
    }

    public void setOrderStarttime(long orderStarttime) {
        this.orderStarttime = orderStarttime;
    }

    public Object getOrderEndtime() {
        return orderEndtime;
    }

    public void setOrderEndtime(Object orderEndtime) {
        this.orderEndtime = orderEndtime;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public Object getOrderTimes() {
        return orderTimes;
    }

    public void setOrderTimes(Object orderTimes) {
        this.orderTimes = orderTimes;
    }


    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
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

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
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

    public String getHotelTitleImg() {
        return hotelTitleImg;
    }

    public void setHotelTitleImg(String hotelTitleImg) {
        this.hotelTitleImg = hotelTitleImg;
    }

    public String getBuildNo() {
        return buildNo;
    }

    public void setBuildNo(String buildNo) {
        this.buildNo = buildNo;
    }

    public String getCommunityNo() {
        return communityNo;
    }

    public void setCommunityNo(String communityNo) {
        this.communityNo = communityNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public String getLiveOrStateTime() {
        return liveOrStateTime;
    }

    public void setLiveOrStateTime(String liveOrStateTime) {
        this.liveOrStateTime = liveOrStateTime;
    }

    public double getCostMoney() {
        return costMoney;
    }

    public void setCostMoney(double costMoney) {
        this.costMoney = costMoney;
    }

    public double getMyMoney() {
        return myMoney;
    }

    public void setMyMoney(double myMoney) {
        this.myMoney = myMoney;
    }

    public Object getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(Object liveTime) {
        this.liveTime = liveTime;
    }

    public Object getBeginMoneyTime() {
        return beginMoneyTime;
    }

    public void setBeginMoneyTime(Object beginMoneyTime) {
        this.beginMoneyTime = beginMoneyTime;
    }

    public String getHotelTel() {
        return hotelTel;
    }

    public void setHotelTel(String hotelTel) {
        this.hotelTel = hotelTel;
    }

    public String getOpenLockSwitch() {
        return openLockSwitch;
    }

    public void setOpenLockSwitch(String openLockSwitch) {
        this.openLockSwitch = openLockSwitch;
    }

    public String getPayMoneyTimeover() {
        return payMoneyTimeover;
    }

    public void setPayMoneyTimeover(String payMoneyTimeover) {
        this.payMoneyTimeover = payMoneyTimeover;
    }

    public double getHouseDeposit() {
        return houseDeposit;
    }

    public void setHouseDeposit(double houseDeposit) {
        this.houseDeposit = houseDeposit;
    }

    public double getTimeMoney() {
        return timeMoney;
    }

    public void setTimeMoney(double timeMoney) {
        this.timeMoney = timeMoney;
    }

    public double getHousePrice() {
        return housePrice;
    }

    public void setHousePrice(double housePrice) {
        this.housePrice = housePrice;
    }

    public Object getChangeHouseStatus() {
        return changeHouseStatus;
    }

    public void setChangeHouseStatus(Object changeHouseStatus) {
        this.changeHouseStatus = changeHouseStatus;
    }


    public String getUrlAndInteface() {
        return urlAndInteface;
    }

    public void setUrlAndInteface(String urlAndInteface) {
        this.urlAndInteface = urlAndInteface;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public Object getCouponNumber() {
        return couponNumber;
    }

    public void setCouponNumber(Object couponNumber) {
        this.couponNumber = couponNumber;
    }

    /**
     * Declared among the methods, which in Java has no effect; like the other fields it starts as
     * null.
     */
    private String signStatus;

    public String getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }

    /**
     * Returns Object, unlike OrderDetailEntity's int getter of the same name, so the result needs
     * a type check and cast before numeric use.
     */
    public Object getTheRoomCardType() {
        return theRoomCardType;
    }

    public void setTheRoomCardType(Object theRoomCardType) {
        this.theRoomCardType = theRoomCardType;
    }
}
