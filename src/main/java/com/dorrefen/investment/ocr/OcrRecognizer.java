/*
 * Runs bank-card and ID-card recognition through the Baidu OCR SDK and reports to an OcrCallback
 * with a ResponseResult, or with null on error or timeout. Each call starts a 30-second RxJava
 * timer before sending the request. The SDK listener stops the timer when a result or error
 * arrives, and if the timer completes first it calls back with null. The timer's callback is
 * delivered on the Android main thread.
 */
package com.dorrefen.investment.ocr;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import com.orhanobut.logger.Logger;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.ResponseResult;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class OcrRecognizer {

    public interface OcrCallback {
        /**
         * OCR识别结束或超时后回调
         *
         * @param result 识别结果，失败或超时为null
         */
        void onRecognized(ResponseResult result);
    }

    public static void recognizeBankCard(final String imagePath, final OcrCallback callback) {
        // 银行卡识别参数设置
        BankCardParams param = new BankCardParams();
        param.setImageFile(new File(imagePath));

        // Started before the SDK call so the 30 s window covers the whole request. A result or an
        // error stops it, so the callback is not called a second time with null.
        final Subscription timeout = startTimeout(callback);

        // 调用银行卡识别服务
        OCR.getInstance().recognizeBankCard(param, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                Logger.d("recognizeBankCard onResult");
                // Once the timer has completed and given its null callback it is unsubscribed, so
                // a late result is dropped here.
                if (timeout.isUnsubscribed()) {
                    return;
                }
                timeout.unsubscribe();
                callback.onRecognized(result);
            }

            @Override
            public void onError(OCRError error) {
                Logger.d("recognizeBankCard onError, " + error.getMessage());
                // The same check applies to errors, so after a timeout no second null reaches the
                // caller.
                if (timeout.isUnsubscribed()) {
                    return;
                }
                timeout.unsubscribe();
                callback.onRecognized(null);
            }
        });
    }

    /**
     * idCardSide selects which face of the card the SDK reads; direction detection is turned on so
     * the SDK checks the photo's orientation.
     */
    public static void recognizeIDCard(final String idCardSide, final String imagePath, final OcrCallback callback) {
        // 身份证识别参数设置
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(imagePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);

        // 设置身份证质量检测异常参数
        param.setImageQuality(20);

        final Subscription timeout = startTimeout(callback);

        // 调用身份证识别服务
        OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                Logger.d("recognizeIDCard onResult");
                // Stopping the timer here keeps it from giving its null callback later.
                timeout.unsubscribe();
                callback.onRecognized(result);
            }

            @Override
            public void onError(OCRError error) {
                Logger.d("recognizeIDCard onError, " + error.getMessage());
                timeout.unsubscribe();
                callback.onRecognized(null);
            }
        });
    }

    // 30秒后以null回调，作为识别超时
    private static Subscription startTimeout(final OcrCallback callback) {
        // Only onCompleted reports to the caller, on the main thread where callers update their
        // views. Ticks are ignored and onError does nothing, so an error in the timer produces no
        // timeout callback.
        return Observable.timer(30L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        // Observable.timer emits a single tick before completing; that tick
                        // reaches onTick, which does nothing.
                        onTick((Long) o);
                    }

                    @Override
                    public void onCompleted() {
                        // The callback may be null, in which case the timer simply ends without
                        // notifying anyone.
                        if (callback != null) {
                            callback.onRecognized(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    public void onTick(Long aLong) {

                    }
                });
    }

}
