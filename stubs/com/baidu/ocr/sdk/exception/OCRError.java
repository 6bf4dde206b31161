// Stand-in for Baidu OCR (com.baidu.ocr.*): a failed request.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public OCRError(String message) {
        super(message);
    }
}
