/*
 * Static helpers for the address picker: screen height sizes the popup, and readAssetText loads a
 * whole asset file as UTF-8 text.
 */
package com.dorrefen.investment.widget.location_picker.util;

import android.content.Context;
import android.util.DisplayMetrics;

import java.io.InputStream;

/**
 * 功能：地址选择器的资源文件管理类
 */
public class AssetUtils {
    /**
     * 获取屏幕的高度
     *
     * @param context 上下文
     */
    public static int getScreenHeight(Context context) {
        // Height in pixels of the current display metrics, e.g. 1920 on a 1080 by 1920 screen.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 读取asset目录下文件。
     * @return content
     */
    public static String readAssetText(Context context, String fileName){
        // Starts as an empty string, so a failure to open, read or decode the asset returns ""
        // after printing the stack trace.
        String Result="";
        // try-with-resources closes the stream whether the read succeeds or throws.
        try (InputStream in = context.getResources().getAssets().open(fileName)) {
            int lenght = in.available();
            byte[]  buffer = new byte[lenght];
            in.read(buffer);
            Result = new String(buffer, "utf-8");

        }catch(Exception e){
            e.printStackTrace();
        }
        return Result;
    }
}
