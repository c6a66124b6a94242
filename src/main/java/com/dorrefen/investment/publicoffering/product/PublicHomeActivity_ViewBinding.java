/*
 * Connects PublicHomeActivity's mContainer field to the web_container view under the given root
 * view. The lookup fails if that view is missing or has the wrong type, and unbind clears the
 * field.
 */
package com.dorrefen.investment.publicoffering.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class PublicHomeActivity_ViewBinding<T extends PublicHomeActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PublicHomeActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mContainer = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'mContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind may run only once; a second call finds target cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mContainer = null;

        this.target = null;
    }
}
