/*
 * Wraps one int field, isTranPwd, read and written through its getter and setter; it reads 0 until
 * set.
 */
package com.veldator.dazhu.entity;

public class PswEntity {

    private int isTranPwd;

    public int getIsTranPwd() {
        return isTranPwd;
    }

    public void setIsTranPwd(int isTranPwd) {
        this.isTranPwd = isTranPwd;
    }
}
