/*
 * Pairs a label with a list of CityEntity.AreaBean; setTxt returns this for chaining, unlike
 * setArea.
 */
package com.veldator.dazhu.entity;

import java.util.List;

public class MeituanTopHeaderBean {
    private String txt;
    private List<CityEntity.AreaBean> area;

    public MeituanTopHeaderBean(String txt, List<CityEntity.AreaBean> datas) {
        this.txt = txt;
        // Keeps the caller's list itself, not a copy, so later edits to it show here.
        this.area = datas;
    }

    public List<CityEntity.AreaBean> getArea() {
        return area;
    }

    public void setArea(List<CityEntity.AreaBean> area) {
        this.area = area;
    }

    public String getTxt() {
        return txt;
    }

    public MeituanTopHeaderBean setTxt(String txt) {
        this.txt = txt;
        return this;
    }
    
}
