/*
 * Bundles ids, string dates, an int period, long times and an int tag as plain fields, each
 * reached only through a getter and setter with no checks or conversions; no field depends on
 * another.
 */
package com.veldator.dazhu.entity;

public class SignInfEntity {

    private int id;
    private int userId;
    /**
     * Both date fields are plain Strings that this class never parses or checks, so any text set
     * comes back unchanged.
     */
    private String signDate;
    private String signDateRecord;
    private int signperiod;
    /**
     * These two times are longs defaulting to 0, while the dates above are Strings, so comparing
     * them needs a conversion first.
     */
    private long signLastTime;
    private long createTime;
    private int signTag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public String getSignDateRecord() {
        return signDateRecord;
    }

    public void setSignDateRecord(String signDateRecord) {
        this.signDateRecord = signDateRecord;
    }

    public int getSignperiod() {
        return signperiod;
    }

    public void setSignperiod(int signperiod) {
        this.signperiod = signperiod;
    }

    public long getSignLastTime() {
        return signLastTime;
    }

    public void setSignLastTime(long signLastTime) {
        this.signLastTime = signLastTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getSignTag() {
        return signTag;
    }

    public void setSignTag(int signTag) {
        this.signTag = signTag;
    }
}
