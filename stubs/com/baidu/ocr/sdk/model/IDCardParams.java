// Stand-in for Baidu OCR (com.baidu.ocr.*): an ID card recognition request (nothing reads it here).
package com.baidu.ocr.sdk.model;

import java.io.File;

public class IDCardParams {
    public static final String ID_CARD_SIDE_FRONT = "front";
    public static final String ID_CARD_SIDE_BACK = "back";

    public void setImageFile(File imageFile) { }

    public void setIdCardSide(String idCardSide) { }

    public void setDetectDirection(boolean detectDirection) { }

    public void setImageQuality(int imageQuality) { }
}
