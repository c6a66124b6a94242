/*
 * Looks up the activity's WebView by id and stores it in myWebView, failing with the field name if
 * the layout lacks that id. unbind clears that field and then the target, and throws if called a
 * second time.
 */
package com.dorrefen.investment.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class MessageDetailActivity_ViewBinding<T extends MessageDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MessageDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.myWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'myWebView'", WebView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.myWebView = null;

        this.target = null;
    }


}
