// Stand-in for Baidu OCR Android SDK (not served by Maven Central or any other registry): the licence and the recognition run on
// Baidu's servers, which are out of reach here. So no token is ever issued and every call ends in
// onError, posted to the main thread where the callers update their views.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public class OCR {
    private static OCR sInstance;

    private AccessToken accessToken;

    private OCR() {
    }

    public static synchronized OCR getInstance() {
        if (sInstance == null) {
            sInstance = new OCR();
        }
        return sInstance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        fail(listener, "OCR licence service is not reachable");
    }

    /** The token from the last successful initAccessToken, or null when none was issued. */
    public AccessToken getAccessToken() {
        return accessToken;
    }

    public void recognizeBankCard(BankCardParams params, OnResultListener<BankCardResult> listener) {
        fail(listener, "OCR recognition service is not reachable");
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        fail(listener, "OCR recognition service is not reachable");
    }

    public void release() {
        accessToken = null;
    }

    private static void fail(final OnResultListener<?> listener, final String message) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new OCRError(message));
            }
        });
    }
}
