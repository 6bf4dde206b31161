/*
 * A fixed point with longitude, latitude and a name, all set once in the constructor; there are no
 * setters.
 */
package com.veldator.dazhu.entity;

public class LngLat {

    private double longitude;
    private double latitude;
    private String name;

    public LngLat(double longitude, double latitude, String name) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.name = name;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getName() {
        return name;
    }
}
