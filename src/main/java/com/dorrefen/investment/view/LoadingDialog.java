package com.dorrefen.investment.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrefen.investment.net.Retryable;

/**
 * 网络请求时的加载框。只在 Activity 上显示；可取消时按返回键关闭并通过 retryable 结束本次请求。
 */
public class LoadingDialog {

    private final Context context;
    private final Retryable retryable;
    private final boolean cancelable;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Dialog dialog;
    private boolean dismissed = false;

    public LoadingDialog(Context context, Retryable retryable, boolean cancelable) {
        this.context = context;
        this.retryable = retryable;
        this.cancelable = cancelable;
    }

    /**
     * show 为 false 时不显示。
     */
    public void show(final boolean show) {
        if (!show) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (dismissed || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
                    return;
                }
                if (dialog == null) {
                    dialog = createDialog();
                }
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        });
    }

    public void dismiss() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // 请求在加载框显示之前就结束时，之后的 show 不再显示
                dismissed = true;
                if (dialog != null && dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                    } catch (IllegalArgumentException e) {
                        // 页面已销毁，窗口已不在
                    }
                }
            }
        });
    }

    private Dialog createDialog() {
        Dialog loading = new Dialog(context);
        loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(20);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(8));
        layout.setBackground(background);

        layout.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        message.setText("加载中...");
        message.setTextColor(Color.WHITE);
        message.setPadding(0, padding / 2, 0, 0);
        layout.addView(message);

        loading.setContentView(layout);
        if (loading.getWindow() != null) {
            loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loading.getWindow().setDimAmount(0f);
        }
        loading.setCancelable(cancelable);
        loading.setCanceledOnTouchOutside(false);
        loading.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (retryable != null) {
                    retryable.retry();
                }
            }
        });
        return loading;
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
