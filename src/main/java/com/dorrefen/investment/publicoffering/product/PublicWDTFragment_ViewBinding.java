/*
 * Looks up the web container in source and stores it in the fragment, throwing
 * IllegalStateException if it is missing. unbind clears the reference and throws the same
 * exception if called a second time.
 */
package com.dorrefen.investment.publicoffering.product;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class PublicWDTFragment_ViewBinding<T extends PublicWDTFragment> implements Unbinder {
    protected T target;

    @UiThread
    public PublicWDTFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mContainer = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'mContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mContainer = null;

        this.target = null;
    }
}
