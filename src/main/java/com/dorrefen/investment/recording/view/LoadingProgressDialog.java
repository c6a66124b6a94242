/*
 * Shows a modal dialog with a title, a progress bar and a percentage label; neither the back key
 * nor an outside tap cancels it. Callers push progress through setProgress. They close the dialog
 * either at once with dismissDialog or after some seconds with dismissDelayed, which share one
 * lazily created Handler.
 */
package com.dorrefen.investment.recording.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrefen.investment.R;

/**
 * 带进度条的加载Dialog
 * 1.    通过setTitle(String str)或构造函数中的第二个字符串参数来设置进度条显示的文字。
 * 2.    通过setProgress(int progress)来设置当前的进度条显示的百分比，这个值会显示到tv_progress_rate。
 * 3.    调用s.dismissDialog()来关闭弹窗操作。
 * 4.    调用s.dismissDelayed(int timeout)延时关闭弹窗操作。
 */
public class LoadingProgressDialog extends Dialog {
    private Context mContext;

    private TextView titleView;
    private ProgressBar progressbar;
    private TextView rateView;

    private String title;
    private int maxProgress;
    private Handler handler;

    public LoadingProgressDialog(Context context, String title) {
        super(context);
        this.mContext = context;
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        this.title = title;
        maxProgress = 10;
        initView();
        showProgressBar();
    }

    private void initView() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_progress_bar, null);
        setContentView(mView);

        titleView = (TextView) mView.findViewById(R.id.tv_progress_title);
        progressbar = (ProgressBar) mView.findViewById(R.id.progressbar);
        rateView = (TextView) mView.findViewById(R.id.tv_progress_rate);

        // Resolves to this class's setTitle(String), which writes into the layout's title view
        // rather than the window title.
        setTitle(title);
    }

    private void showProgressBar() {
        progressbar.setVisibility(View.VISIBLE);
    }

    public void setProgress(int mProgress) {
        progressbar.setProgress(mProgress);
        // The label only appends a percent sign to the raw value; the value is not scaled against
        // the bar's maximum.
        rateView.setText(mProgress + "%");
    }

    public void setTitle(String str) {
        titleView.setText(str);
    }

    public void dismissDialog() {
        if (handler != null) {
            // Clears pending delayed dismissals so that an earlier dismissDelayed cannot fire
            // after this close.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        dismiss();
    }

    public void dismissDelayed(int timeout) {
        if (handler == null) {
            handler = new Handler();
        }
        // The timeout is in seconds: dismissDelayed(3) posts dismissDialog 3000 ms later. Calling
        // it again adds another pending post on the same Handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
            }
        }, timeout * 1000);
    }
}
