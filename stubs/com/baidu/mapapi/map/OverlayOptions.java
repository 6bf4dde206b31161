// Stand-in for the Baidu map SDK (com.baidu.mapapi.*, a renderer, not rebuilt): what BaiduMap.addOverlay takes.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract void addTo(BaiduMap map);
}
