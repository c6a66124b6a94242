/*
 * Base RxJava subscriber that receives each API call's results. It shows a loading dialog,
 * dismisses it on the first event, and turns any error into an ErrorType, a result code and a
 * localized message passed to onFailure. Subclasses supply only onSuccess and onFailure.
 * Connectivity is sampled once in the constructor, so a subscriber should be created just before
 * the request it watches.
 */
package com.dorrefen.investment.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorrefen.investment.R;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.utils.NetworkUtils;
import com.dorrefen.investment.view.LoadingDialog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava.HttpException;

public abstract class ApiSubscriber<T> extends rx.Subscriber<T> implements Retryable {

    private Context mContext;
    private LoadingDialog loadingDialog;
    /**
     * Connection state when the subscriber was built, not when an error arrives; when false, every
     * error is reported as NO_INTERNET whatever its cause.
     */
    private boolean isConnected;

    public ApiSubscriber(Context context) {
        mContext = context;
        isConnected = NetworkUtils.isConnected(context);
        loadingDialog = new LoadingDialog(context, this, true);
    }

    /**
     * Runs after onNext has already dismissed the dialog, so it matters only when the stream
     * completes with no item, as when ResponseTransformers ends a call on a lifecycle event.
     */
    @Override
    public void onCompleted() {
        dismissLoading();
    }

    /**
     * Dismissal happens on the first item; when CacheHelper delivers a cached value and then a
     * fresh one, onSuccess runs twice and the second run finds no dialog.
     */
    @Override
    public void onNext(T t) {
        dismissLoading();
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // The outer try keeps an exception thrown by onFailure from escaping; it is printed, and
        // the dialog is still dismissed below.
        try {
            e.printStackTrace();

            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();
            com.orhanobut.logger.Logger.e("e.printStackTrace() = " + exceptionAsString);

            if (!isConnected) {
                onFailure(ErrorType.NO_INTERNET, "", mContext.getString(R.string.error_no_internet));
            } else {
                if (e instanceof HttpException) {
                    HttpException httpException = (HttpException) e;
                    int statusCode = httpException.code();
                    com.orhanobut.logger.Logger.e("statusCode = " + statusCode);
                    httpException.getMessage();
                    // A 401 is reported as UNAUTHORIZE without reading the body.
                    if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        com.orhanobut.logger.Logger.e("Token过期");
                        onFailure(ErrorType.UNAUTHORIZE, "", mContext.getString(R.string.error_token_expired));
                    } else {
                        try {
                            // Other HTTP errors parse the body as HttpResult. A non-empty result
                            // code becomes BUSINESS_ERROR with the server message, otherwise
                            // UNKNOWN_ERROR. If reading or parsing throws, it is logged and
                            // reported as UNKNOWN_ERROR.
                            String errorResponse = httpException.response().errorBody().string();
                            com.orhanobut.logger.Logger.e("Error Response = " + errorResponse);
                            HttpResult errorResult = new Gson().fromJson(errorResponse, HttpResult.class);
                            if (null != errorResult && !TextUtils.isEmpty(errorResult.getResultCode())) {
                                onFailure(ErrorType.BUSINESS_ERROR, errorResult.getResultCode(), errorResult.getResultMsg());
                            } else {
                                onFailure(ErrorType.UNKNOWN_ERROR, "", mContext.getString(R.string.error_http_unknown));
                            }
                        } catch (Exception e1) {
                            com.orhanobut.logger.Logger.e("Exception e1 = " + e1.toString());
                            e1.printStackTrace();
                            onFailure(ErrorType.UNKNOWN_ERROR, "", mContext.getString(R.string.error_http_unknown));
                        }
                    }
                } else if (e instanceof ConnectException || e instanceof SocketException) {
                    com.orhanobut.logger.Logger.e("连接错误");
                    onFailure(ErrorType.TIMEOUT, "", mContext.getString(R.string.error_connect));
                } else if (e instanceof SocketTimeoutException) {
                    com.orhanobut.logger.Logger.e("请求超时");
                    onFailure(ErrorType.TIMEOUT, "", mContext.getString(R.string.error_timeout));
                } else if (e instanceof IllegalStateException) {
                    com.orhanobut.logger.Logger.e("parse json错误");
                    onFailure(ErrorType.UNKNOWN_ERROR, "", mContext.getString(R.string.error_unknown));
                } else {
                    // BusinessException from ResponseTransformers, which carries only a result
                    // code, also lands here and becomes UNKNOWN_ERROR.
                    com.orhanobut.logger.Logger.e("APP错误");
                    onFailure(ErrorType.UNKNOWN_ERROR, "", mContext.getString(R.string.error_unknown));
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Outside the try, so the dialog closes even when classifying the error fails.
        dismissLoading();
    }

    /**
     * Cancels the request by unsubscribing; it does not resubscribe, so running the call again is
     * up to the caller.
     */
    @Override
    public void retry() {
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

    protected abstract void onSuccess(T data);

    /**
     * resultCode is empty for every category except BUSINESS_ERROR, where it holds the server's
     * code.
     */
    protected abstract void onFailure(ErrorType errorType, String resultCode, String errorMsg);

    /**
     * Has no effect once the dialog has been dismissed, because dismissLoading nulls it; a
     * subscriber cannot show loading again.
     */
    public void showLoading(boolean show) {
        if (null != loadingDialog) {
            loadingDialog.show(show);
        }
    }

    private void dismissLoading() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
