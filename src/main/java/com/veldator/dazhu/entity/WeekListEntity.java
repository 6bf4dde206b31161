/*
 * A titled list: tagTitle labels a list of ActivityBean entries, each with an id, a thumbnail, a
 * titile and read and evaluate counts.
 */
package com.veldator.dazhu.entity;

import java.util.List;

public class WeekListEntity {

    private String tagTitle;
    private List<ActivityBean> activity;

    public String getTagTitle() {
        return tagTitle;
    }

    public List<ActivityBean> getActivity() {
        return activity;
    }

    public static class ActivityBean {
        private String activityId;
        private String thumbnail;
        private String titile;
        /**
         * readNum and evaluateNum are strings, so they show as received and need parsing before
         * any arithmetic.
         */
        private String readNum;
        private String evaluateNum;

        public String getActivityId() {
            return activityId;
        }

        public String getThumbnail() {
            return thumbnail;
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
