/*
 * OkHttp interceptor that lets the request proceed and replaces the response body with a
 * ProgressResponseBody, so reading the body reports percentage progress to the listener.
 */
package com.dorrefen.investment.api.install;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ProgressInterceptor implements Interceptor {

    private ProgressListener listener;

    public ProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        return originalResponse.newBuilder()

                .body(new ProgressResponseBody(originalResponse.body(), listener))
                .build();
    }
}
