/*
 * Binds AssetDetailActivity's web container. The constructor finds R.id.ll_web_container in the
 * source view as a LinearLayout and fails if it is missing. unbind clears both the field and the
 * target, so calling it again does nothing.
 */
package com.dorrefen.investment.transaction;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class AssetDetailActivity_ViewBinding<T extends AssetDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public AssetDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.llWebContainer = Utils.findRequiredViewAsType(source, R.id.ll_web_container, "field 'llWebContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        if (target != null) {
            target.llWebContainer = null;
            target = null;
        }
    }
}
