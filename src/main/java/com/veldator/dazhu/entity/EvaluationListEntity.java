/*
 * Holds one order record with its house, hotel, money and status details as flat fields, each
 * reached only through a getter and setter pair that stores or returns the value with no checks or
 * conversions. Numeric fields are primitives that read 0 or 0.0 until set, Strings read null, and
 * four fields are typed Object so they accept any value. The class does not implement Serializable
 * and has no nested types.
 */
package com.veldator.dazhu.entity;

public class EvaluationListEntity {

    /**
     * id, houseId and hotelId are separate ints, each 0 until set; nothing here ties houseId or
     * hotelId to another entity.
     */
    private int id;
    /**
     * The start time is a long but orderEndtime is a String, so working out a duration means
     * parsing orderEndtime first; neither value is checked against the other.
     */
    private long orderStarttime;
    private String orderEndtime;
    /**
     * This and costMoney, myMoney, houseDeposit, timeMoney and housePrice are doubles that start
     * at 0.0; none is computed from another, so each must be set on its own.
     */
    private double orderPrice;
    /**
     * Typed Object, like changeHouseStatus, couponNumber and theRoomCardType: the setter takes any
     * value including null, and the getter returns it as Object, so callers must check its runtime
     * type before casting or a ClassCastException follows.
     */
    private Object orderTimes;
    private String orderCode;
    private String houseName;
    private String houseTitleImg;
    private String houseNumber;
    private String hotelName;
    /**
     * Both coordinates are stored as given with no range check, and an unset pair reads as 0.0,
     * 0.0.
     */
    private double hotelXcoordinate;
    private double hotelYcoordinate;
    private String hotelAddress;
    private int houseId;
    private int hotelId;
    private String hotelTitleImg;
    private String buildNo;
    private String communityNo;
    /**
     * type, signStatus and openLockSwitch are free Strings; no set of allowed values is enforced.
     */
    private String type;
    private String liveOrStateTime;
    private double costMoney;
    private double myMoney;
    /**
     * liveTime, liveOrStateTime, beginMoneyTime and payMoneyTimeover are all text, unlike the long
     * orderStarttime, so comparing any of them with it needs a conversion.
     */
    private String liveTime;
    private String beginMoneyTime;
    private String hotelTel;
    private String openLockSwitch;
    private String payMoneyTimeover;
    private double houseDeposit;
    private double timeMoney;
    private double housePrice;
    private Object changeHouseStatus;
    /**
     * The spelling urlAndInteface is shared by the field, getter and setter, so the property name
     * is urlAndInteface.
     */
    private String urlAndInteface;
    /**
     * orderStatus is an int kept apart from the String signStatus and the Object
     * changeHouseStatus; setting one leaves the others unchanged.
     */
    private int orderStatus;
    private Object couponNumber;
    private String signStatus;
    private Object theRoomCardType;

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

    public String getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }

    public Object getTheRoomCardType() {
        return theRoomCardType;
    }

    public void setTheRoomCardType(Object theRoomCardType) {
        this.theRoomCardType = theRoomCardType;
    }
}
