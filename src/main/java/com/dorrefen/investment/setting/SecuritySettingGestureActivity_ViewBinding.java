/*
 * Binds the seven layout views to the gesture activity's fields and sends clicks from two of them
 * to its onClick. Only llSetting and llChangeGesture get a listener, and the other bound views
 * receive no click handling here. unbind() clears every field and the target, and it throws if
 * called twice.
 */
package com.dorrefen.investment.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;
import com.dorrefen.investment.widget.switchview.SwitchView;

public class SecuritySettingGestureActivity_ViewBinding<T extends SecuritySettingGestureActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SecuritySettingGestureActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // A missing id or a wrong view type throws here, so the layout must define all seven ids,
        // including those that get no listener.
        target.llSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
        target.llChange = Utils.findRequiredViewAsType(source, R.id.ll_change, "field 'llChange'", LinearLayout.class);
        target.swBtn = Utils.findRequiredViewAsType(source, R.id.sw_btn, "field 'swBtn'", SwitchView.class);
        target.llSettingGesture = Utils.findRequiredViewAsType(source, R.id.ll_setting_gesture, "field 'llSettingGesture'", LinearLayout.class);
        target.llChangeGesture = Utils.findRequiredViewAsType(source, R.id.ll_change_gesture, "field 'llChangeGesture'", LinearLayout.class);
        target.llEnableGesture = Utils.findRequiredViewAsType(source, R.id.ll_enable_gesture, "field 'llEnableGesture'", LinearLayout.class);
        target.llGesture = Utils.findRequiredViewAsType(source, R.id.ll_gesture, "field 'llGesture'", LinearLayout.class);
        // Both rows that onClick handles lead into it; it dispatches by view id.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        };
        // DebouncingOnClickListener drops a click that arrives before the main thread has
        // processed the earlier one, so a double tap opens one screen or dialog.
        target.llSetting.setOnClickListener(click);
        target.llChangeGesture.setOnClickListener(click);
    }
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind after target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.llSetting = null;
        target.llChange = null;
        target.swBtn = null;
        target.llSettingGesture = null;
        target.llChangeGesture = null;
        target.llEnableGesture = null;
        target.llGesture = null;
        this.target = null;
    }
}
