/*
 * Builds image and file URLs by appending an endpoint path and id to the api.base.url system
 * property, the same base that ApiClient reads; each call logs the URL it builds.
 */
package com.dorrefen.investment.net;

public class UrlBuilder {

    public static String getImageUrl(String imageId) {
        String imageUrl = System.getProperty("api.base.url", "https://server.example/") + "api/image?imageId=" + imageId;
        com.orhanobut.logger.Logger.d("getImageUrlById, imgUrl = " + imageUrl);
        return imageUrl;
    }

    public static String getFileUrl(String fileId) {
        String fileUrl = System.getProperty("api.base.url", "https://server.example/") + "api/essFile?fileId=" + fileId;
        com.orhanobut.logger.Logger.d("getFileUrlById, fileUrl = " + fileUrl);
        return fileUrl;
    }
}
