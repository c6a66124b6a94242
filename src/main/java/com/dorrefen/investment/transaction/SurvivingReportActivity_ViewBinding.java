package com.dorrefen.investment.transaction;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class SurvivingReportActivity_ViewBinding<T extends SurvivingReportActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SurvivingReportActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.llWebContainer = Utils.findRequiredViewAsType(source, R.id.ll_web_container, "field 'llWebContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llWebContainer = null;

        this.target = null;
    }
}
