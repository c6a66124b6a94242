/*
 * Connects MessageActivity's view fields and click handler to the views in its layout. The
 * constructor looks up each view by id in source and stores it in the target's fields. Taps on the
 * settings text and the close icon go to target.onClick. It keeps its own references to those two
 * clickable views so unbind can detach their listeners after clearing the target's fields, and
 * unbind can run only once.
 */
package com.dorrefen.investment.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.finalteam.loadingviewfinal.RecyclerViewFinal;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.dorrefen.investment.R;
import com.dorrefen.investment.widget.iconfont.IconFontView;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
    /**
     * Null after unbind, so a second unbind sees null and throws.
     */
    protected T target;

    /**
     * Kept so unbind can remove the listener set on this view.
     */
    private View notificationSettingView;

    private View notificationCloseView;

    @UiThread
    public MessageActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the field name when the id is missing from the layout, so a
        // layout edit that drops a bound view fails at bind time.
        target.popWindowPoint = Utils.findRequiredView(source, R.id.pop_window_point, "field 'popWindowPoint'");
        view = Utils.findRequiredView(source, R.id.tv_notification_setting, "field 'tvNotificationSetting' and method 'onClick'");
        // castView checks the view's class and reports the field name on a mismatch.
        target.tvNotificationSetting = Utils.castView(view, R.id.tv_notification_setting, "field 'tvNotificationSetting'", TextView.class);
        notificationSettingView = view;
        // DebouncingOnClickListener drops a click that follows another one immediately, so a quick
        // double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.if_notification_close, "field 'ifNotificationClose' and method 'onClick'");
        target.ifNotificationClose = Utils.castView(view, R.id.if_notification_close, "field 'ifNotificationClose'", IconFontView.class);
        notificationCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // These views have no click handler, so only their fields are filled.
        target.llNotificationContainer = Utils.findRequiredViewAsType(source, R.id.ll_notification_container, "field 'llNotificationContainer'", LinearLayout.class);
        target.recyclerViewFinal = Utils.findRequiredViewAsType(source, R.id.recycler_view_final, "field 'recyclerViewFinal'", RecyclerViewFinal.class);
        target.swipeRefreshLayoutFinal = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout_final, "field 'swipeRefreshLayoutFinal'", SwipeRefreshLayoutFinal.class);
        target.llEmptyContainer = Utils.findRequiredViewAsType(source, R.id.ll_empty_container, "field 'llEmptyContainer'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.popWindowPoint = null;
        target.tvNotificationSetting = null;
        target.ifNotificationClose = null;
        target.llNotificationContainer = null;
        target.recyclerViewFinal = null;
        target.swipeRefreshLayoutFinal = null;
        target.llEmptyContainer = null;

        // Listeners are detached so the views no longer reach the target through the click
        // handlers.
        notificationSettingView.setOnClickListener(null);
        notificationSettingView = null;
        notificationCloseView.setOnClickListener(null);
        notificationCloseView = null;

        this.target = null;
    }


}
