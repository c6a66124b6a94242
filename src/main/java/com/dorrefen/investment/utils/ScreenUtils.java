/*
 * Reads screen metrics (size, status bar and navigation bar heights, dp-to-pixel conversion),
 * shows a tap-to-close dialog with an enlarged copy of an ImageView's bitmap, and encodes a Bitmap
 * as Base64. The methods are independent; each takes what it needs from the given Context or from
 * system resources.
 */
package com.dorrefen.investment.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.R;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;

/**
 * Android 屏幕相关的工具类
 */
public class ScreenUtils {

    /**
     * 获取屏幕的宽度
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 获取屏幕的高度
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 弹出显示 ImageView 中图片的大图弹窗，点击图片关闭
     *
     * @param context      context
     * @param imageAbsPath imageAbsPath
     */
    public static void showImageDialog(Context context, ImageView imageAbsPath) {
        final Dialog dialog = new Dialog(context);
        // requestFeature has to run before setContentView, which is called later inside the try.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View imgEntryView = LayoutInflater.from(context).inflate(R.layout.image_layout, null);
        ImageView img = (ImageView) imgEntryView.findViewById(R.id.iv_image);
        try {
            // Only a BitmapDrawable works; any other drawable, or none, throws inside the try,
            // which is caught, and the dialog is never shown.
            BitmapDrawable bm = (BitmapDrawable) imageAbsPath.getDrawable();
            img.setImageBitmap(bm.getBitmap());
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Tapping the enlarged image closes the dialog.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            dialog.setContentView(imgEntryView);
            dialog.show();
            // Reports the dialog to VdsAgent right after it is shown.
            VdsAgent.showDialog(dialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param bitmap  “要转换的图片”,
     * @param format  ”编码,JPEG、PNG等编码格式"
     * @param quality ”编码质量0~100,50指中等质量“
     * @return Base64 字符串
     */
    public static String bitmapToBase64(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // quality matters for lossy formats such as JPEG and is ignored for PNG; NO_WRAP keeps the
        // Base64 result free of line breaks.
        bitmap.compress(format, quality, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
    }

    public static int dipToPx(float dipValue) {
        // Uses system resources, so no Context is needed; 10 dp at density 2.75 gives 27.5 + 0.5 =
        // 28.0, cast to 28 px.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // 四舍五入取整
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * @return 获得状态栏的高度
     */
    public static int getStatusBarHeight(Context context) {
        int statusHeight = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is absent, which leaves the height at 0.
        if (resourceId > 0) {
            statusHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusHeight;
    }

    /**
     * @return 底部导航栏高度
     */
    public static int getNavigationBarHeight(Context activity) {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics point = new DisplayMetrics();
        int navigationBarHeight = 0;
        try {
            // getRealMetrics is reached by reflection; any exception on the way leaves the result
            // at 0.
            @SuppressWarnings("rawtypes") Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked") Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            // getRealMetrics fills point with the full display size; subtracting the usable height
            // gives the bar, e.g. 2340 real minus 2210 usable is 130.
            method.invoke(display, point);
            // 获取navigation bar真实的高度
            navigationBarHeight = point.heightPixels - display.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return navigationBarHeight;
    }
}
