/*
 * A list of activities, each with id, title image, titile, read count and evaluate count, all kept
 * as strings; the class has only getters, so nothing in it sets or converts these values.
 */
package com.veldator.dazhu.entity;

import java.util.List;

public class ActListEntity {

    private List<ActivityBean> activity;

    public List<ActivityBean> getActivity() {
        return activity;
    }

    public static class ActivityBean {
        private String activityId;
        private String titleImg;
        private String titile;
        private String readNum;
        private String evaluateNum;

        public String getActivityId() {
            return activityId;
        }

        public String getTitleImg() {
            return titleImg;
        }

        public String getTitile() {
            return titile;
        }

        public String getReadNum() {
            return readNum;
        }

        public String getEvaluateNum() {
            return evaluateNum;
        }
    }
}
