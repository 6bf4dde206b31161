// Stand-in for the Baidu map SDK (com.baidu.mapapi.*, a renderer, not rebuilt): a marker on the map; MapView shows it as a clickable child view.
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Marker {
    final MarkerOptions options;

    Marker(MarkerOptions options) {
        this.options = options;
    }

    public Bundle getExtraInfo() {
        return options.extraInfo;
    }
}
