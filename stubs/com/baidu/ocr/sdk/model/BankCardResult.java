// Stand-in for Baidu OCR (com.baidu.ocr.*): the number read from a bank card (never produced here).
package com.baidu.ocr.sdk.model;

public class BankCardResult {

    public String getBankCardNumber() {
        return null;
    }
}
