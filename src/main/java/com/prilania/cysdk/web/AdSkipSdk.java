package com.prilania.cysdk.web;

import android.content.Context;

import com.prilania.cysdk.web.loader.WebViewLoader;

/**
 * 功能描述：创建实例，加载网页
 *          报出aid
 */

public class AdSkipSdk {
    public static String url = "https://sdkstatic.example/adskip/aid_getter.html";
    private static WebViewLoader loader;
    private static boolean isInit  = false;

    /**
     * Only the first call loads; load() swallows its own errors, so a failed load still sets
     * isInit.
     */
    public static void init(Context context) {
        if (!isInit){
            loader = new WebViewLoader(context);
            loader.load();
            isInit = true;
        }
    }

}
