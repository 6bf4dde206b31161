/*
 * One bank card entry with id, bank, card number and an isNew string, readable through getters
 * only.
 */
package com.veldator.dazhu.entity;

public class BankEntity {

    private String id;
    private String theBank;
    private String cardId;
    private String isNew;

    public String getId() {
        return id;
    }

    public String getTheBank() {
        return theBank;
    }

    public String getCardId() {
        return cardId;
    }

    public String getIsNew() {
        return isNew;
    }
}
