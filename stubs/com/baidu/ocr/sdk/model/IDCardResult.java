// Stand-in for Baidu OCR (com.baidu.ocr.*): the fields read from an ID card (never produced here).
package com.baidu.ocr.sdk.model;

public class IDCardResult {

    public Word getName() {
        return null;
    }

    public Word getIdNumber() {
        return null;
    }
}
