/*
 * A points summary: total and level as ints, and a record list giving each entry's type name,
 * points and time added.
 */
package com.veldator.dazhu.entity;

import java.util.List;

public class IntegralEntity {

    private int scoreAll;
    private int scoreLevel;
    private List<ScoreRecordDtoBean> scoreRecordDto;

    public int getScoreAll() {
        return scoreAll;
    }

    public int getScoreLevel() {
        return scoreLevel;
    }

    public List<ScoreRecordDtoBean> getScoreRecordDto() {
        return scoreRecordDto;
    }

    public static class ScoreRecordDtoBean {
        private String scoreTypeName;
        private int score;
        private String addTime;

        public String getScoreTypeName() {
            return scoreTypeName;
        }

        public int getScore() {
            return score;
        }

        public String getAddTime() {
            return addTime;
        }
    }
}
