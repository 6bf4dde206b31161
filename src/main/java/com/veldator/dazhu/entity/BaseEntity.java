/*
 * The payload sits in the typed response field next to its status and message.
 */
package com.veldator.dazhu.entity;

/**
 * Every backend reply: {"status":..,"message":..,"response":..}. Status 200 is success.
 */
public class BaseEntity<T> {

    private int status;
    private String message;
    private T response;

    /**
     * A reply without a status leaves the field at 0, so isSuccess returns false for it.
     */
    public boolean isSuccess() {
        return status == 200;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getResponse() {
        return response;
    }
}
