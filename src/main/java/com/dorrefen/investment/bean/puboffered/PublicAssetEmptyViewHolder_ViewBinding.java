/*
 * ButterKnife binding for PublicAssetEmptyViewHolder. The constructor finds the two required
 * TextViews in the source view and writes them into the holder's fields, and unbind() nulls them
 * again. unbind() works once per binding: it clears target, so a second call throws.
 */
package com.dorrefen.investment.bean.puboffered;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class PublicAssetEmptyViewHolder_ViewBinding<T extends PublicAssetEmptyViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public PublicAssetEmptyViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent from source,
        // so a layout without tv_title fails at bind time rather than later.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @CallSuper
    public void unbind() {
        T target = this.target;
        // Rejects a second unbind, since target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.tvContent = null;

        // Drops the holder reference so this binding no longer keeps it reachable.
        this.target = null;
    }
}
