/*
 * Wires SettingActivity's eight view fields and its five clickable rows to a layout root. Each row
 * view is looked up, kept in its own field and given a separate DebouncingOnClickListener. Every
 * listener forwards to the activity's single onClick, which switches on the view id. unbind()
 * nulls the eight target fields and the target, and a second call throws IllegalStateException.
 */
package com.dorrefen.investment.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;
import com.dorrefen.investment.widget.switchview.SwitchView;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
    protected T target;
    /**
     * Hold the five rows that got click listeners. unbind() clears only the target's fields, not
     * these.
     */
    private View bindingView;
    private View changePasswordView;
    private View transactionPasswordView;
    private View gestureView;
    private View cleanCacheView;

    @UiThread
    public SettingActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // Every lookup throws if the id is missing or the type differs, so all eight ids must
        // exist in activity_setting for the bind in onCreate to succeed.
        target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvGesture = Utils.findRequiredViewAsType(source, R.id.tv_gesture, "field 'tvGesture'", TextView.class);
        target.swBtn = Utils.findRequiredViewAsType(source, R.id.sw_btn, "field 'swBtn'", SwitchView.class);
        target.swBtnError = Utils.findRequiredViewAsType(source, R.id.sw_btn_error, "field 'swBtnError'", SwitchView.class);
        target.llFingerprint = Utils.findRequiredViewAsType(source, R.id.ll_fingerprint, "field 'llFingerprint'", LinearLayout.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.tvTest = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tvTest'", TextView.class);
        // The description text names the method, so a missing row reports onClick rather than a
        // field.
        bindingView = Utils.findRequiredView(source, R.id.ll_binding, "method 'onClick'");
        // Debouncing drops a second tap that arrives before the main thread runs the re-enable
        // posted by the first, so a double tap starts one activity.
        bindingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        changePasswordView = Utils.findRequiredView(source, R.id.ll_change_password, "method 'onClick'");
        changePasswordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        transactionPasswordView = Utils.findRequiredView(source, R.id.ll_transaction_password, "method 'onClick'");
        transactionPasswordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        gestureView = Utils.findRequiredView(source, R.id.ll_gesture, "method 'onClick'");
        gestureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The clean-cache row uses the same forwarding, so clearCache() and its 500 ms sleep run
        // on the main thread that delivers the click.
        cleanCacheView = Utils.findRequiredView(source, R.id.ll_clean_cache, "method 'onClick'");
        cleanCacheView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind after target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvCache = null;
        target.tvNumber = null;
        target.tvGesture = null;
        target.swBtn = null;
        target.swBtnError = null;
        target.llFingerprint = null;
        target.tvVersion = null;
        target.tvTest = null;
        this.target = null;
    }
}
