// Stand-in for Android-PickerView 3.2.x (not served by Maven Central): a date picker dialog at the bottom
// of the screen, built by TimePickerView.Builder. The date is picked with the platform DatePicker (plus a
// TimePicker when hours or minutes are asked for) within the range given; returnData() hands the picked
// date to OnTimeSelectListener together with the view passed to show(View). With a custom layout the
// pickers go into its "timepicker" container and the layout's own buttons call returnData()/dismiss();
// without one the dialog has a cancel and a confirm button. The wheel look (labels, divider, centre
// label, text size) belongs to the library's wheels, which the platform pickers draw their own way.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private final OnTimeSelectListener mTimeSelectListener;
    private final Dialog mDialog;
    private final DatePicker mDatePicker;
    private final TimePicker mTimePicker;
    private View mClickView;

    private TimePickerView(final Builder builder) {
        Context context = builder.context;
        mTimeSelectListener = builder.timeSelectListener;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.bgColor);

        mDatePicker = new DatePicker(context);
        if (builder.startDate != null) {
            mDatePicker.setMinDate(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null) {
            mDatePicker.setMaxDate(builder.endDate.getTimeInMillis());
        }
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        mDatePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        if (builder.type[3] || builder.type[4]) {
            mTimePicker = new TimePicker(context);
            mTimePicker.setIs24HourView(true);
            mTimePicker.setHour(date.get(Calendar.HOUR_OF_DAY));
            mTimePicker.setMinute(date.get(Calendar.MINUTE));
        } else {
            mTimePicker = null;
        }

        ViewGroup pickerParent = root;
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(builder.layoutRes, root, false);
            root.addView(custom);
            int containerId = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
            View container = containerId != 0 ? custom.findViewById(containerId) : null;
            if (container instanceof ViewGroup) {
                pickerParent = (ViewGroup) container;
            }
            if (builder.customListener != null) {
                builder.customListener.customLayout(custom);
            }
        } else {
            root.addView(createButtonBar(context, builder));
        }
        pickerParent.addView(mDatePicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (mTimePicker != null) {
            pickerParent.addView(mTimePicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private View createButtonBar(Context context, Builder builder) {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        Button submit = new Button(context);
        submit.setText(android.R.string.ok);
        // the ids of a platform dialog's buttons, so a test or the start can tap them
        cancel.setId(android.R.id.button2);
        submit.setId(android.R.id.button1);
        if (builder.cancelColor != null) {
            cancel.setTextColor(builder.cancelColor);
        }
        if (builder.submitColor != null) {
            submit.setTextColor(builder.submitColor);
        }
        if (builder.subCalSize > 0) {
            cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.subCalSize);
            submit.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.subCalSize);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        bar.addView(cancel, params);
        bar.addView(submit, new LinearLayout.LayoutParams(params));
        return bar;
    }

    /** Shows the picker; v comes back in onTimeSelect. */
    public void show(View v) {
        mClickView = v;
        mDialog.show();
    }

    public void show() {
        show(null);
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /** Reports the picked date to the OnTimeSelectListener. */
    public void returnData() {
        if (mTimeSelectListener == null) {
            return;
        }
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
        if (mTimePicker != null) {
            picked.set(Calendar.HOUR_OF_DAY, mTimePicker.getHour());
            picked.set(Calendar.MINUTE, mTimePicker.getMinute());
        }
        Date date = picked.getTime();
        mTimeSelectListener.onTimeSelect(date, mClickView);
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener timeSelectListener;
        private boolean[] type = new boolean[]{true, true, true, true, true, true};
        private Integer submitColor;
        private Integer cancelColor;
        private int bgColor = 0xFFFFFFFF;
        private int subCalSize;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private int layoutRes;
        private CustomListener customListener;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }

        /** Which of year, month, day, hour, minute, second are picked. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder setSubmitColor(int color) {
            this.submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            this.cancelColor = color;
            return this;
        }

        public Builder setBgColor(int color) {
            this.bgColor = color;
            return this;
        }

        /** Text size (sp) of the cancel and confirm buttons. */
        public Builder setSubCalSize(int size) {
            this.subCalSize = size;
            return this;
        }

        public Builder setContentSize(int size) {
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        /** The date shown first; today when not given. */
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /** The dialog sits over the whole window, so no decor view is needed. */
        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public Builder setLayoutRes(int res, CustomListener customListener) {
            this.layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
