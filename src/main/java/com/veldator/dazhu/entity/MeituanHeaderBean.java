package com.veldator.dazhu.entity;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * A header group of the city list (located, recent, hot): its own sticky title and index letter,
 * no pinyin.
 */
public class MeituanHeaderBean extends BaseIndexPinyinBean {

    private List<CityEntity> cityList;
    private String suspensionTag;

    public MeituanHeaderBean(List<CityEntity> cityList, String suspensionTag, String indexBarTag) {
        this.cityList = cityList;
        this.suspensionTag = suspensionTag;
        setBaseIndexTag(indexBarTag);
    }

    public List<CityEntity> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityEntity> cityList) {
        this.cityList = cityList;
    }

    @Override
    public String getTarget() {
        return null;
    }

    @Override
    public boolean isNeedToPinyin() {
        return false;
    }

    @Override
    public String getSuspensionTag() {
        return suspensionTag;
    }
}
