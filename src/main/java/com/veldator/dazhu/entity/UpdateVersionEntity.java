/*
 * Holds versionNo, url, remark text and an int status, read through getters only; nothing here
 * sets them.
 */
package com.veldator.dazhu.entity;

public class UpdateVersionEntity {

    private String versionNo;
    private String url;
    private String remark;
    private int status;

    public String getVersionNo() {
        return versionNo;
    }

    public String getUrl() {
        return url;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }
}
