/*
 * Binds an InvestorSubmitActivity's views from a source view into the activity's fields and sends
 * clicks on three views to the activity's single onClick. The constructor fills five fields and
 * attaches debounced click listeners. It keeps its own references to the clickable views so that
 * unbind can detach them later. A lookup of a required view that is absent from the source fails
 * straight away instead of leaving a null field. unbind clears the activity's fields and the
 * listeners, and then marks the binding as spent.
 */
package com.dorrefen.investment.investors;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

/**
 * The target's fields are package-visible, so this binder must sit in the same package to assign
 * them.
 */
public class InvestorSubmitActivity_ViewBinding<T extends InvestorSubmitActivity> implements Unbinder {
    protected T target;
    /**
     * These three references exist only so unbind can remove the listeners. The target's own
     * fields cannot be used because two of the views are never stored there.
     */
    private View viewSubmit;
    private View viewShowTemplate;
    private View viewContact;

    @UiThread
    public InvestorSubmitActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        target.flAdd = Utils.findRequiredViewAsType(source, R.id.fl_add, "field 'flAdd'", FrameLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", HorizontalScrollView.class);
        target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
        // btn_submit is both a field and a click source, so it is looked up once and then cast for
        // the field. The same view instance also gets the listener.
        View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'submitBtn' and method 'onClick'");
        target.submitBtn = Utils.castView(view, R.id.btn_submit, "field 'submitBtn'", Button.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // show_template and contact only route clicks. The activity receives them through
        // onClick(v) and must tell them apart by v.getId().
        view = Utils.findRequiredView(source, R.id.show_template, "method 'onClick'");
        viewShowTemplate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.contact, "method 'onClick'");
        viewContact = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the "still bound" flag, so a second unbind call throws instead of
        // dereferencing the nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivAdd = null;
        target.flAdd = null;
        target.scrollView = null;
        target.llPhoto = null;
        target.submitBtn = null;

        // Removing the listener drops the anonymous listener's captured reference to the activity.
        // The view can then no longer keep the activity alive.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;

        viewShowTemplate.setOnClickListener(null);
        viewShowTemplate = null;

        viewContact.setOnClickListener(null);
        viewContact = null;

        this.target = null;
    }
}
