// Stand-in for Baidu OCR Android SDK (not served by Maven Central or any other registry): the error handed to onError.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {

    public OCRError(String message) {
        super(message);
    }
}
