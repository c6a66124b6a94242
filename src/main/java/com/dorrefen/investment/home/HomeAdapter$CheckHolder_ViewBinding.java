/*
 * Looks up the title text, the "more" row and the divider inside a CheckHolder's item view and
 * stores them in the holder's fields. unbind later clears those fields, so the holder stops
 * referencing the views.
 */
package com.dorrefen.investment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class HomeAdapter$CheckHolder_ViewBinding<T extends HomeAdapter.CheckHolder> implements Unbinder {
    protected T target;

    @UiThread
    public HomeAdapter$CheckHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.llMore = null;
        target.divider = null;

        this.target = null;
    }
}
