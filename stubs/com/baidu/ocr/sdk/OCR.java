// Stand-in for Baidu OCR (com.baidu.ocr.*): no recognition service. The access token is a local one, so the
// app goes on to take its picture; recognition answers with an OCRError saying no recognition service is here.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public class OCR {
    private static final OCR instance = new OCR();

    public static OCR getInstance(Context context) {
        return instance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        listener.onResult(new AccessToken("local"));
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        listener.onError(new OCRError("no recognition service is here"));
    }

    public void recognizeBankCard(BankCardParams params, OnResultListener<BankCardResult> listener) {
        listener.onError(new OCRError("no recognition service is here"));
    }

    public void release() {
    }
}
