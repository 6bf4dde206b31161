// Stand-in for Baidu OCR (com.baidu.ocr.*): one recognised text field (never produced here).
package com.baidu.ocr.sdk.model;

public class Word {
}
