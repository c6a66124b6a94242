// Stand-in for Baidu OCR Android SDK (not served by Maven Central or any other registry): result callback of the OCR calls.
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
