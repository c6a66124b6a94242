/*
 * Requests the Baidu OCR SDK's access token and reports whether the token the SDK holds can still
 * be used. initAccessToken2 runs asynchronously, and its listener only logs the outcome, so
 * callers learn nothing of success or failure from the call itself.
 */
package com.dorrefen.investment.ocr;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;

public class OcrTokenManager {

    public static void initAccessToken2(Context context) {
        // The application context is passed so the SDK receives a context that outlives the
        // calling activity.
        OCR.getInstance().initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                // 调用成功，返回AccessToken对象
                if (accessToken != null) {
                    Logger.d("license方式获取token successful");
                }
            }

            @Override
            public void onError(OCRError error) {
                // 调用失败，返回OCRError子类SDKError对象
                error.printStackTrace();
                Logger.e("license方式获取token失败" + error.getMessage());
            }
        }, context.getApplicationContext());
    }

    /**
     * AccessToken为空或未过期时返回true
     *
     * @return *
     */
    public static boolean isAccessTokenValid() {
        AccessToken accessToken = OCR.getInstance().getAccessToken();
        return accessToken == null || !accessToken.hasExpired();
    }

}
