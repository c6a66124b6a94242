/*
 * Gathers app version, a fixed platform tag, the local IP, device model and OS release into an
 * EnvironmentInfo and returns it as Base64 of its Gson JSON; the other methods are the individual
 * readers that buildEnvironmentJson calls.
 */
package com.dorrefen.investment.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Base64;

import com.google.gson.Gson;
import com.dorrefen.investment.bean.EnvironmentInfo;

/**
 * 工具类:获取系统版本等信息
 */
public class EnvironmentUtils {

    /**
     * 获取app的版本
     *
     * @param mContext context
     * @return 获取VersionName
     */
    public static String getVersionName(Context mContext) {
        String versionName;
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            versionName = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            // When the package lookup fails, callers get the placeholder "0.0.0" instead of null.
            versionName = "0.0.0";
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 用户 终端使用的是 Android 系统
     *
     * @return env
     */
    public static String getAppEnvironment() {
        return "Android";
    }

    /**
     * 获取设备型号
     */
    public static String getDeviceModel() {
        // Sent as the unitType field in buildEnvironmentJson.
        return Build.MODEL;
    }

    /**
     * 获取系统版本
     *
     * @return 系统版本号
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * get Environment Json
     *
     * @param context context
     * @return EnvironmentJson
     */
    public static String buildEnvironmentJson(Context context) {
        EnvironmentInfo info = new EnvironmentInfo();
        info.setAppVersion(getVersionName(context));
        info.setAppEnvironment(getAppEnvironment());
        info.setClientIp(NetworkUtils.getLocalIpAddress());
        info.setUnitType(getDeviceModel());
        info.setSystemVersion(getSystemVersion());

        // NO_WRAP keeps the Base64 output on one line without newlines; getBytes uses the platform
        // default charset, which is UTF-8 on Android.
        return Base64.encodeToString(new Gson().toJson(info).getBytes(), Base64.NO_WRAP);
    }
}
