/*
 * A city with its number and its areas, each area repeating the city name and number next to its
 * own name and number. The index library reads the city name through getTarget to sort and group
 * the list.
 */
package com.veldator.dazhu.entity;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * A city with its areas, indexed by the pinyin of its name in the city list.
 */
public class CityEntity extends BaseIndexPinyinBean {

    private String cityName;
    private String cityNumber;
    private List<AreaBean> area;

    /**
     * Only the name is set here; cityNumber and area stay null when the entity is built through
     * this constructor.
     */
    public CityEntity(String cityName) {
        this.cityName = cityName;
    }

    /**
     * The index bar takes this name as the text to index by, so two cities with the same name sort
     * together.
     */
    @Override
    public String getTarget() {
        return cityName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityNumber() {
        return cityNumber;
    }

    public List<AreaBean> getArea() {
        return area;
    }

    public static class AreaBean {
        private String cityName;
        private String cityNumber;
        private String areaName;
        private String areaNumber;

        public String getCityName() {
            return cityName;
        }

        public String getCityNumber() {
            return cityNumber;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getAreaNumber() {
            return areaNumber;
        }
    }
}
