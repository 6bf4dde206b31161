// Stand-in for the Baidu map SDK (com.baidu.mapapi.*, a renderer, not rebuilt): a marker icon, from a bitmap or a drawable resource.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public class BitmapDescriptor {
    final Bitmap bitmap;
    final int resId;

    BitmapDescriptor(Bitmap bitmap, int resId) {
        this.bitmap = bitmap;
        this.resId = resId;
    }
}
