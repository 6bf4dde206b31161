/*
 * Flat record for one hotel search result, with getters and setters only and no checks. Price,
 * distance, sales and coordinates are kept as strings while evanum, score, joinType and activities
 * are numbers, so callers convert as needed.
 */
package com.veldator.dazhu.entity;

public class HomeSearchEntity {
    /**
     * id is a String here, so it is compared with equals rather than ==.
     */
    private String id;
    private String hotelName;
    private String hotelAddress;
    private String hotelStart;
    /**
     * Coordinates as strings must be parsed before any numeric use.
     */
    private String hotelXcoordinate;
    private String hotelYcoordinate;
    private String hotelTitleImg;
    //最低价格
    private String hotelPrice;
    /**
     * distance is text too and carries whatever format it was given, with no unit conversion here.
     */
    private String distance;
    //推荐指数
    private String hotelSales;
    /**
     * evanum and score default to 0 and 0.0 when never set, indistinguishable from a real zero.
     */
    private int evanum;
    private double score;
    private int joinType; //酒店类型 1自如、2中介、3房东
    private String positionName;
    /**
     * activities is a plain int; with no setter call it reads 0.
     */
    private int activities;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getHotelAddress() {
        return hotelAddress;
    }

    public void setHotelAddress(String hotelAddress) {
        this.hotelAddress = hotelAddress;
    }

    public String getHotelStart() {
        return hotelStart;
    }

    public void setHotelStart(String hotelStart) {
        this.hotelStart = hotelStart;
    }

    public String getHotelXcoordinate() {
        return hotelXcoordinate;
    }

    public void setHotelXcoordinate(String hotelXcoordinate) {
        this.hotelXcoordinate = hotelXcoordinate;
    }

    public String getHotelYcoordinate() {
        return hotelYcoordinate;
    }

    public void setHotelYcoordinate(String hotelYcoordinate) {
        this.hotelYcoordinate = hotelYcoordinate;
    }

    public String getHotelTitleImg() {
        return hotelTitleImg;
    }

    public void setHotelTitleImg(String hotelTitleImg) {
        this.hotelTitleImg = hotelTitleImg;
    }


    /**
     * The price is text, so sorting by it directly is lexicographic: "100" sorts before "99"
     * because '1' comes before '9'; parse to a number first to order by price.
     */
    public String getHotelPrice() {
        return hotelPrice;
    }

    public void setHotelPrice(String hotelPrice) {
        this.hotelPrice = hotelPrice;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getHotelSales() {
        return hotelSales;
    }

    public void setHotelSales(String hotelSales) {
        this.hotelSales = hotelSales;
    }

    public int getEvanum() {
        return evanum;
    }

    public void setEvanum(int evanum) {
        this.evanum = evanum;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getJoinType() {
        return joinType;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public int getActivities() {
        return activities;
    }

    public void setActivities(int activities) {
        this.activities = activities;
    }
}
