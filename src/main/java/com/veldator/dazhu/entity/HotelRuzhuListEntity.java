/*
 * Data holder for one order entry together with the house and hotel it concerns: order times,
 * code, prices and status, house details, hotel name, location and contact, plus a set of switches
 * and status strings. It has no logic; every accessor reads or replaces one field. Types are
 * mixed: orderStarttime is a long while orderEndtime and most other times are strings, and
 * coordinates are doubles here, unlike the string coordinates in the other hotel entities.
 */
package com.veldator.dazhu.entity;

public class HotelRuzhuListEntity {

    private int id;
    /**
     * orderStarttime is a long but orderEndtime is a String, so comparing start and end means
     * parsing the end value first; this class has no conversion between the two forms.
     */
    private long orderStarttime;
    private String orderEndtime;
    /**
     * Money values are doubles, so a sum such as 0.1 + 0.2 gives 0.30000000000000004; round or
     * format before showing or comparing them.
     */
    private double orderPrice;
    private double housePrice;
    private String orderTimes;
    private String orderCode;
    /**
     * orderStatus is an int code; nothing here limits its range.
     */
    private int orderStatus;
    private String houseName;
    /**
     * Image fields hold strings and are not checked for format.
     */
    private String houseTitleImg;
    private String houseNumber;
    private String hotelName;
    /**
     * Coordinates are doubles that default to 0.0 when absent, which is a real point on the map
     * rather than a missing one.
     */
    private double hotelXcoordinate;
    private double hotelYcoordinate;
    private String hotelAddress;
    /**
     * houseId and hotelId are ints here, so they compare with == and default to 0 when unset.
     */
    private int houseId;
    private int hotelId;
    private String hotelTitleImg;
    private String buildNo;
    private String communityNo;
    private String type;
    private String liveOrStateTime;
    /**
     * costMoney, myMoney, houseDeposit and timeMoney are independent stored doubles; none is
     * computed from the others here.
     */
    private double costMoney;
    private double myMoney;
    private String liveTime;
    private String beginMoneyTime;
    private String hotelTel;
    /**
     * openLockSwitch is a String flag, so a check must use equals on its text; comparing it with
     * == against a literal tests identity, not content.
     */
    private String openLockSwitch;
    private String payMoneyTimeover;
    private double houseDeposit;
    private double timeMoney;
    /**
     * signStatus is a String while houseState is an int, so the two statuses are checked in
     * different ways.
     */
    private String signStatus;
    private int houseState;
    private int couponNumber;
    private int theRoomCardType;

    public int getHouseState() {
        return houseState;
    }

    public void setHouseState(int houseState) {
        this.houseState = houseState;
    }

    public String getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }

    /**
     * Returns a field declared further down; Java allows a field to be used in the class body
     * before its declaration line.
     */
    public String getChangeHouseStatus() {
        return changeHouseStatus;
    }

    public void setChangeHouseStatus(String changeHouseStatus) {
        this.changeHouseStatus = changeHouseStatus;
    }

    /**
     * As text, the values are compared as "0" and "1" with equals; an unset field is null, so
     * calling "1".equals(changeHouseStatus) avoids a NullPointerException.
     */
    private String changeHouseStatus;//更换房间开关 0-关闭 1-开启
    /**
     * Same string convention and null default as changeHouseStatus.
     */
    private String urlAndInteface;//协议开关 0-关闭 1-开启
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

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public String getBeginMoneyTime() {
        return beginMoneyTime;
    }

    public void setBeginMoneyTime(String beginMoneyTime) {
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

    /**
     * housePrice is a separate double from orderPrice; this class never derives one from the
     * other.
     */
    public double getHousePrice() {
        return housePrice;
    }

    public void setHousePrice(double housePrice) {
        this.housePrice = housePrice;
    }
}
