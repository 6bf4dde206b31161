// Stand-in for the Baidu map SDK (com.baidu.mapapi.*, a renderer, not rebuilt): nothing needs starting here.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
