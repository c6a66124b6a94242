/*
 * Wires the six views of PlannerRecommendActivity's layout into its fields and clears them again.
 * The constructor looks up each id in source and throws if a view is missing or has the wrong
 * type, so the layout must contain all six ids. unbind nulls the same fields and may run only
 * once: a second call finds target already null and throws IllegalStateException.
 */
package com.dorrefen.investment.planner;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class PlannerRecommendActivity_ViewBinding<T extends PlannerRecommendActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PlannerRecommendActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.tvTtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTtitle'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, which lets a repeated unbind be detected by the
        // check above.
        this.target = null;

        target.btnSubmit = null;
        target.tvTtitle = null;
        target.tvInfo = null;
        target.tvLocation = null;
        target.llLocation = null;
        target.tvError = null;
    }
}
