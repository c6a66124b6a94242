/*
 * Fills the activity's four view fields from a layout root and clears them again. The constructor
 * must run before those fields are read, and unbind() nulls both the fields and the held target.
 */
package com.dorrefen.investment.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;
import com.dorrefen.investment.widget.switchview.SwitchView;

public class SecuritySettingActivity_ViewBinding<T extends SecuritySettingActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SecuritySettingActivity_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing from source or the view has another type, so
        // binding fails at once instead of leaving a null field.
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvGesture = Utils.findRequiredViewAsType(source, R.id.tv_gesture, "field 'tvGesture'", TextView.class);
        target.swBtn = Utils.findRequiredViewAsType(source, R.id.sw_btn, "field 'swBtn'", SwitchView.class);
        target.llFingerprint = Utils.findRequiredViewAsType(source, R.id.ll_fingerprint, "field 'llFingerprint'", LinearLayout.class);
    }
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvNumber = null;
        target.tvGesture = null;
        target.swBtn = null;
        target.llFingerprint = null;
        this.target = null;
    }
}
