/*
 * Binds an InvestorInfoConfirm target to its layout: six TextViews, a yes and a no for each of
 * three options, plus a submit Button are found in the source view, type-checked and stored on the
 * target. Each of the seven views forwards clicks to target.onClick through a debouncing listener.
 * The constructor must run on the UI thread. unbind undoes this in order: it nulls the target's
 * fields, detaches every listener, then clears target, so calling it a second time throws.
 */
package com.dorrefen.investment.contract;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class InvestorInfoConfirm_ViewBinding<T extends InvestorInfoConfirm> implements Unbinder
{
    /**
     * Set by the constructor and nulled at the end of unbind; null means the bindings are already
     * cleared.
     */
    protected T target;
    /**
     * Each of these fields holds the same view assigned to the target, kept here so unbind can
     * still remove its listener after the target's field is nulled.
     */
    private View viewOptionOneYes;
    private View viewOptionOneNo;
    private View viewOptionTwoYes;
    private View viewOptionTwoNo;
    private View viewOptionThreeYes;
    private View viewOptionThreeNo;
    private View viewSubmit;
    @UiThread
    public InvestorInfoConfirm_ViewBinding(final T target, View source)
    {
        this.target = target;
        View view;
        // findRequiredView throws if the id is absent from the source; the description string
        // names the field and method for that error message.
        view = Utils.findRequiredView(source, R.id.tv_option_one_yes, "field 'tvOptionOneYes' and method 'onClick'");
        // castView checks that the found view really is a TextView before assigning it.
        target.tvOptionOneYes = Utils.castView(view, R.id.tv_option_one_yes, "field 'tvOptionOneYes'", TextView.class);
        viewOptionOneYes = view;
        // The debouncing listener filters rapid repeated clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                // All seven views share one handler, so the clicked view passed in is its only way
                // to tell which option was tapped.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_option_one_no, "field 'tvOptionOneNo' and method 'onClick'");
        target.tvOptionOneNo = Utils.castView(view, R.id.tv_option_one_no, "field 'tvOptionOneNo'", TextView.class);
        viewOptionOneNo = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_option_two_yes, "field 'tvOptionTwoYes' and method 'onClick'");
        target.tvOptionTwoYes = Utils.castView(view, R.id.tv_option_two_yes, "field 'tvOptionTwoYes'", TextView.class);
        viewOptionTwoYes = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_option_two_no, "field 'tvOptionTwoNo' and method 'onClick'");
        target.tvOptionTwoNo = Utils.castView(view, R.id.tv_option_two_no, "field 'tvOptionTwoNo'", TextView.class);
        viewOptionTwoNo = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_option_three_yes, "field 'tvOptionThreeYes' and method 'onClick'");
        target.tvOptionThreeYes = Utils.castView(view, R.id.tv_option_three_yes, "field 'tvOptionThreeYes'", TextView.class);
        viewOptionThreeYes = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_option_three_no, "field 'tvOptionThreeNo' and method 'onClick'");
        target.tvOptionThreeNo = Utils.castView(view, R.id.tv_option_three_no, "field 'tvOptionThreeNo'", TextView.class);
        viewOptionThreeNo = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        // Same pattern, but the submit view must be a Button rather than a TextView.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind()
    {
        T target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Fields are cleared first so the target no longer holds the views.
        target.tvOptionOneYes = null;
        target.tvOptionOneNo = null;
        target.tvOptionTwoYes = null;
        target.tvOptionTwoNo = null;
        target.tvOptionThreeYes = null;
        target.tvOptionThreeNo = null;
        target.btnSubmit = null;

        // Removing the listener drops the view's reference back to the target through the
        // anonymous class.
        viewOptionOneYes.setOnClickListener(null);
        viewOptionOneYes = null;

        viewOptionOneNo.setOnClickListener(null);
        viewOptionOneNo = null;

        viewOptionTwoYes.setOnClickListener(null);
        viewOptionTwoYes = null;

        viewOptionTwoNo.setOnClickListener(null);
        viewOptionTwoNo = null;

        viewOptionThreeYes.setOnClickListener(null);
        viewOptionThreeYes = null;

        viewOptionThreeNo.setOnClickListener(null);
        viewOptionThreeNo = null;

        viewSubmit.setOnClickListener(null);
        viewSubmit = null;

        // Cleared last, so the null check above rejects any later call.
        this.target = null;
    }
}
