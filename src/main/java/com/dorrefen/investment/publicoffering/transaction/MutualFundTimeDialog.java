package com.dorrefen.investment.publicoffering.transaction;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 定投扣款日选择：按月选 1–28 日，按周（双周）选周一至周五。
 * onTimeSelected 的 cycleType 是选择器的类型：0 按周，1 按月（扣款日补足两位）；day 从 0 开始。
 */
public class MutualFundTimeDialog {

    private static final int TYPE_WEEK = 0;
    private static final int TYPE_MONTH = 1;
    private static final String[] WEEK_DAYS = {"周一", "周二", "周三", "周四", "周五"};

    private Activity activity;
    private OnTimeSelectedListener listener;

    public MutualFundTimeDialog(Activity activity) {
        this.activity = activity;
    }

    public void setListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    public void showDayPicker() {
        String[] days = new String[28];
        for (int i = 0; i < days.length; i++) {
            days[i] = (i + 1) + "日";
        }
        show(TYPE_MONTH, days);
    }

    public void showWeekPicker() {
        show(TYPE_WEEK, WEEK_DAYS);
    }

    private void show(final int cycleType, final String[] items) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialogInterface, int which) {
                        VdsAgent.onClick(this, dialogInterface, which);
                        if (listener != null) {
                            listener.onTimeSelected(cycleType, which, items[which]);
                        }
                    }
                })
                .create();
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    public interface OnTimeSelectedListener {
        void onTimeSelected(int cycleType, int day, String dayStr);
    }
}
