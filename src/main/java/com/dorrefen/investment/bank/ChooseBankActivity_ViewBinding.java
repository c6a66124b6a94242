/*
 * Connects the bank-choice screen's views to ChooseBankActivity: each text change in the bank name
 * field calls onTextChanged, taps on the submit view call onSubmitClick, and taps on the root
 * layout call onClick. The root layout is looked up only to attach its listener, so it is held
 * here but never stored in a target field. unbind nulls the target's fields, detaches each
 * listener through the views and watcher kept here, then clears target, so calling it twice throws
 * IllegalStateException.
 */
package com.dorrefen.investment.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class ChooseBankActivity_ViewBinding<T extends ChooseBankActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the same watcher instance it added, since
     * removeTextChangedListener needs that reference.
     */
    private TextWatcher bankNameWatcher;
    private View bankNameView;
    private View submitView;
    private View rootView;

    @UiThread
    public ChooseBankActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName' and method 'onTextChanged'");
        target.tvBankName = Utils.castView(view, R.id.tv_bank_name, "field 'tvBankName'", AutoCompleteTextView.class);
        bankNameView = view;
        bankNameWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires for a programmatic setText as well as for typing, so a tapped list row
                // also updates the target's selection state.
                target.onTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(bankNameWatcher);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onSubmitClick'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        submitView = view;
        // Debounced, so a quick double tap on submit reaches onSubmitClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSubmitClick();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
        target.tvChooseTitle = Utils.findRequiredViewAsType(source, R.id.tv_choose_title, "field 'tvChooseTitle'", TextView.class);
        // The description names only the method, since ll_root has no matching field in the
        // target.
        view = Utils.findRequiredView(source, R.id.ll_root, "method 'onClick'");
        rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvBankName = null;
        target.tvSubmit = null;
        target.mRecyclerView = null;
        target.llName = null;
        target.tvChooseTitle = null;

        ((TextView) bankNameView).removeTextChangedListener(bankNameWatcher);
        bankNameWatcher = null;
        bankNameView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        rootView.setOnClickListener(null);
        rootView = null;
        this.target = null;
    }
}
