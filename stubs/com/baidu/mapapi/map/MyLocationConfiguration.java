// Stand-in for the Baidu map SDK (com.baidu.mapapi.*, a renderer, not rebuilt): how the my-location dot is shown (accepted; MapView draws a plain dot).
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode {NORMAL}

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
    }
}
