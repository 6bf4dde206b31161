/*
 * Sends the image file at a given path to Baidu OCR's bank card recognizer, then reports a single
 * string to a listener supplied by the caller, on the thread where the SDK calls back.
 */
package com.veldator.dazhu.net;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;

import java.io.File;

/**
 * Bank card recognition through Baidu OCR. The listener gets "卡号：<number>\n" on success, or the
 * error message.
 */
public class RecognizeService {

    public interface ServiceListener {
        void onResult(String result);
    }

    /**
     * Returns at once, and the listener is called later from either branch. There is no separate
     * error signal, so the caller can tell success only by the text.
     */
    public static void recBankCard(Context ctx, String filePath, final ServiceListener listener) {
        BankCardParams param = new BankCardParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance(ctx).recognizeBankCard(param, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                listener.onResult("卡号：" + result.getBankCardNumber() + "\n");
            }

            @Override
            public void onError(OCRError error) {
                listener.onResult(error.getMessage());
            }
        });
    }
}
