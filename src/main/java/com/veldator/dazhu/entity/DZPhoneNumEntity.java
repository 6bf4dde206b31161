/*
 * Holds a single phone number string, read through getPhone.
 */
package com.veldator.dazhu.entity;

public class DZPhoneNumEntity {

    private String phone;

    public String getPhone() {
        return phone;
    }
}
