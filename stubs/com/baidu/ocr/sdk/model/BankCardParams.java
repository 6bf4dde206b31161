// Stand-in for Baidu OCR (com.baidu.ocr.*): a bank card recognition request (nothing reads it here).
package com.baidu.ocr.sdk.model;

import java.io.File;

public class BankCardParams {

    public void setImageFile(File imageFile) { }
}
