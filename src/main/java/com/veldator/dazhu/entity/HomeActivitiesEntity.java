/*
 * Home page activities: a list of entries with title image and id, plus miniTag, miniMsg, miniImg
 * and date strings, all read through getters only.
 */
package com.veldator.dazhu.entity;

import java.util.List;

public class HomeActivitiesEntity {

    private List<ActivityBean> activity;
    private String miniTag;
    private String miniMsg;
    private String miniImg;
    private String date;

    public List<ActivityBean> getActivity() {
        return activity;
    }

    public String getMiniTag() {
        return miniTag;
    }

    public String getMiniMsg() {
        return miniMsg;
    }

    public String getMiniImg() {
        return miniImg;
    }

    public String getDate() {
        return date;
    }

    public static class ActivityBean {
        private String titleImg;
        private String activityId;

        public String getTitleImg() {
            return titleImg;
        }

        public String getActivityId() {
            return activityId;
        }
    }
}
