/*
 * One transaction record, all as strings: type, status, amount, id and time. JYjiluAdapter reads
 * types "1" and "2" and statuses "0" to "3".
 */
package com.veldator.dazhu.entity;

public class JYjiluEntity {

    private String recType;
    private String recStatus;
    private String recMoney;
    private String recid;
    private String recTime;

    public String getRecType() {
        return recType;
    }

    public String getRecStatus() {
        return recStatus;
    }

    public String getRecMoney() {
        return recMoney;
    }

    public String getRecid() {
        return recid;
    }

    public String getRecTime() {
        return recTime;
    }
}
