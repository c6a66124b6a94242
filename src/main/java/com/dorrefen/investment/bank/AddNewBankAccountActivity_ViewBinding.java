/*
 * Wires the add-bank-account screen's views to fields of the target activity and routes their
 * events to its methods, keeping its own references so unbind can undo every registration. The
 * constructor looks up each view by id in the source view, assigns it to the matching target
 * field, and attaches either a debounced click listener or a TextWatcher that forwards to the
 * target. unbind must run at most once, after the constructor: it nulls the target's fields,
 * removes the listeners it added and then clears target, so a second call throws
 * IllegalStateException.
 */
package com.dorrefen.investment.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;
import com.dorrefen.investment.widget.IntervalAddTagEditText;

public class AddNewBankAccountActivity_ViewBinding<T extends AddNewBankAccountActivity> implements Unbinder {
    /**
     * Held from the constructor until unbind and null afterwards, which is how unbind detects a
     * repeated call.
     */
    protected T target;

    /**
     * These views and watchers are kept because unbind clears the target's fields before detaching
     * listeners, so it needs separate references to remove the exact instances it attached.
     */
    private View photoHintView;
    private View bankCardView;
    private View bankView;
    private View cityView;
    private TextWatcher branchWatcher;
    private View branchView;
    private View rootView;
    private View numberView;
    private TextWatcher numberWatcher;

    @UiThread
    public AddNewBankAccountActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from source, so a layout lacking any of
        // these ids fails at bind time rather than later with a null field; the description string
        // only feeds that error message.
        View view = Utils.findRequiredView(source, R.id.ll_photo_hint, "field 'llPhotoHint' and method 'onPhotoClick'");
        target.llPhotoHint = Utils.castView(view, R.id.ll_photo_hint, "field 'llPhotoHint'", LinearLayout.class);
        photoHintView = view;
        // Debounced listener, so a rapid second tap is dropped instead of calling onPhotoClick
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPhotoClick();
            }
        });
        // The card image and the hint row both lead to the same onPhotoClick handler.
        view = Utils.findRequiredView(source, R.id.iv_bank_card, "field 'ivBankCard' and method 'onPhotoClick'");
        target.ivBankCard = Utils.castView(view, R.id.iv_bank_card, "field 'ivBankCard'", ImageView.class);
        bankCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPhotoClick();
            }
        });
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_bank, "field 'llBank' and method 'onClick'");
        target.llBank = Utils.castView(view, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
        bankView = view;
        // onClick receives the clicked view, so the bank row, city row and root row share one
        // handler that can tell them apart by that view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onClick'");
        target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", LinearLayout.class);
        cityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_branch, "field 'etBranch' and method 'onTextChanged'");
        target.etBranch = Utils.castView(view, R.id.et_branch, "field 'etBranch'", EditText.class);
        branchView = view;
        // Only onTextChanged forwards to the target; the before and after callbacks are empty, so
        // the target runs once per edit, during the change notification.
        branchWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(branchWatcher);
        // btnSubmit, scrollView, flPhoto, tvHint and etAccount are bound as fields only; no
        // listener is attached to them here.
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        view = Utils.findRequiredView(source, R.id.ll_root, "field 'llRoot' and method 'onClick'");
        target.llRoot = Utils.castView(view, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        target.flPhoto = Utils.findRequiredViewAsType(source, R.id.fl_photo, "field 'flPhoto'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.et_number, "field 'etNumber', method 'onNumberChanged', and method 'onTextChanged'");
        target.etNumber = Utils.castView(view, R.id.et_number, "field 'etNumber'", IntervalAddTagEditText.class);
        numberView = view;
        // Each change to the card number calls onNumberChanged first and then onTextChanged, so
        // the shared onTextChanged sees whatever onNumberChanged has already updated.
        numberWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onNumberChanged();
                target.onTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(numberWatcher);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);

        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", IntervalAddTagEditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails fast here instead of reaching null views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this block the target's code sees null in each of these fields.
        target.llPhotoHint = null;
        target.ivBankCard = null;
        target.tvBankName = null;
        target.llBank = null;
        target.tvCity = null;
        target.llCity = null;
        target.etBranch = null;
        target.btnSubmit = null;
        target.llRoot = null;
        target.scrollView = null;
        target.flPhoto = null;
        target.etNumber = null;
        target.tvHint = null;
        target.etAccount = null;

        // Listeners are removed through the views held by this binding, since the target's fields
        // are already null at this point.
        photoHintView.setOnClickListener(null);
        photoHintView = null;
        bankCardView.setOnClickListener(null);
        bankCardView = null;
        bankView.setOnClickListener(null);
        bankView = null;
        cityView.setOnClickListener(null);
        cityView = null;
        ((TextView) branchView).removeTextChangedListener(branchWatcher);
        branchWatcher = null;
        branchView = null;
        rootView.setOnClickListener(null);
        rootView = null;
        ((TextView) numberView).removeTextChangedListener(numberWatcher);
        numberWatcher = null;
        numberView = null;
        // Cleared last; this is the flag checked at the top of unbind.
        this.target = null;
    }
}
