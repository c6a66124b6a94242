/*
 * Retrofit endpoint that streams a file from a full URL given per call.
 */
package com.dorrefen.investment.api.install;

import rx.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface DownloadApi {

    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

}
