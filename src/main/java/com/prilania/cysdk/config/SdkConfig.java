/*
 * Holds process-wide mutable settings and state as public static fields that other SDK classes
 * read and assign directly, with no accessors or synchronization. The endpoint URLs are fixed when
 * the class loads, from system properties with built-in fallbacks. getSdkUrl chooses between the
 * off and on endpoints on every call, using SdkSettings.loggingOnly.
 */
package com.prilania.cysdk.config;

import android.app.Activity;

import com.prilania.cysdk.collection.SdkSettings;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

/**
 * 系统的配置类
 */
public class SdkConfig {

    public static String SDK_VERSION = "1.4.1.1";

    public static Random random = new Random();

    public static String lastUrl = null;

    public static Activity foregroundActivity;
    public static Activity topActivity;

    // 区分包名的常量
    public static String vendorName = "eju";
    public static String packageName = "com.prilania.cydc";

    public static String dbFileName = "cyio.db";
    public static String logTableName = "clientlog";

    public static boolean debugMode = false;
    public static boolean initialized = false;
    public static boolean needNewSessionId = false;
    public static boolean crashReportEnabled = false;
    public static boolean wifiOnly = true;
    public static boolean batchEnabled = true;
    public static boolean h5Logged = false;
    public static boolean lastActivityWasWeb = false;
    public static boolean locationEnabled = false;

    public static double longitude;
    public static double latitude;

    /**
     * Locale.US keeps the digits and separators produced by this pattern independent of the device
     * locale.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    /**
     * System properties are read only once, at class load, so setting the base-url property
     * afterwards does not change these four URLs. The selected-manager URL is read from its own
     * property.
     */
    public static String sdkOffUrl = System.getProperty("cysdk.base.url", "http://sdkstatic.cdn-one.example") + "/sdkoff";
    public static String sdkOnUrl = System.getProperty("cysdk.base.url", "http://sdkstatic.cdn-one.example") + "/sdkon";
     public static String sdkSelectedManagerUrl = System.getProperty("cysdk.circle.base.url", "https://sdkstatic.cdn-two.example") + "/sdk-selected_manager/";
    public static String sdkConfigUrl = System.getProperty("cysdk.base.url", "http://sdkstatic.cdn-one.example") + "/sdkconf/get";

    // 圈选相关：应用标识、圈选链接前缀、当前 H5 页面所在的 Activity 及其地址
    public static String appId;
    public static String circleScheme = "cyio";
    public static Activity webActivity;
    public static String webUrl;

    public static String getSdkUrl() {
		return SdkSettings.loggingOnly ? sdkOffUrl : sdkOnUrl;
    }

}
