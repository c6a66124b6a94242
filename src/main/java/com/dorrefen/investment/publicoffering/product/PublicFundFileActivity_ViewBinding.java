/*
 * Connects PublicFundFileActivity's pdfView and agreeBtn fields to views found under the given
 * root view, and sends agree button clicks to the activity's onClick. The constructor fails if
 * either view is missing or has the wrong type. unbind clears both fields and the click listener,
 * and may run only once.
 */
package com.dorrefen.investment.publicoffering.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.dorrefen.investment.R;

public class PublicFundFileActivity_ViewBinding<T extends PublicFundFileActivity> implements Unbinder {
    protected T target;

    private View agreeBtnView;

    @UiThread
    public PublicFundFileActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.agree_btn, "field 'agreeBtn' and method 'onClick'");
        target.agreeBtn = Utils.castView(view, R.id.agree_btn, "field 'agreeBtn'", Button.class);
        agreeBtnView = view;
        // DebouncingOnClickListener filters out rapid repeated clicks before calling
        // target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.pdfView = null;
        target.agreeBtn = null;

        agreeBtnView.setOnClickListener(null);
        agreeBtnView = null;

        this.target = null;
    }
}
