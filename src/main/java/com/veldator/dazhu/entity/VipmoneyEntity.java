/*
 * Holds two double amounts behind getters and setters; neither is derived from the other, and both
 * read 0.0 until set.
 */
package com.veldator.dazhu.entity;

public class VipmoneyEntity {

    private double money;
    private double rechargeMoney;

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getRechargeMoney() {
        return rechargeMoney;
    }

    public void setRechargeMoney(double rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }
}
