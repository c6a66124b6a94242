package com.prilania.cysdk.circle;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Web 圈选时贴在页面顶部的提示条
 */
public class WebCircle {
    private Activity activity;
    private TextView contentView;
    private boolean shown = false;

    public WebCircle(Activity activity) {
        this.activity = activity;
        contentView = new TextView(activity);
        contentView.setBackgroundColor(0xCC333333);
        contentView.setTextColor(Color.WHITE);
        contentView.setGravity(Gravity.CENTER);
        int padding = (int) (8 * activity.getResources().getDisplayMetrics().density);
        contentView.setPadding(padding, padding, padding, padding);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void show() {
        if (shown || activity == null || activity.isFinishing()) {
            return;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP;
        params.token = activity.getWindow().getDecorView().getWindowToken();
        try {
            activity.getWindowManager().addView(contentView, params);
            shown = true;
        } catch (RuntimeException e) {
            // 页面尚未挂到窗口上时无法显示
        }
    }

    public void destory() {
        if (shown) {
            activity.getWindowManager().removeViewImmediate(contentView);
            shown = false;
        }
        activity = null;
    }
}
