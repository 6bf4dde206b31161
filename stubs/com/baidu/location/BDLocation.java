// Stand-in for the Baidu location SDK's BDLocation: one fix made by LocationClient from the system property
// dazhu.location = "lat,lng[,city[,cityCode]]" (see LocationClient).
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final int locType;
    private final double latitude, longitude;
    private final String city, cityCode;

    BDLocation(int locType, double latitude, double longitude, String city, String cityCode) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.cityCode = cityCode;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * This stub gives a fixed 30 m for network fixes and 0 otherwise, while the Baidu SDK reports
     * each fix's accuracy radius.
     */
    public float getRadius() {
        return locType == TypeNetWorkLocation ? 30f : 0f;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }
}
