/*
 * Binds the pager of a WelcomeGuideActivity. The constructor looks up view_pager in the source
 * view and stores it in mViewPager, failing if the view is absent or of another type. unbind
 * clears the field and the target, and throws if it is called twice.
 */
package com.dorrefen.investment;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WelcomeGuideActivity_ViewBinding<T extends WelcomeGuideActivity> implements Unbinder {
    protected T target;

    @UiThread
    public WelcomeGuideActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }


    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mViewPager = null;

        this.target = null;
    }
}
