/*
 * Binds BasicInfoAddressActivity's fields to the views in its layout. It also routes taps on the
 * China province text and on the submit button to the activity's onClick, and text changes in the
 * four EditTexts to onTextChanged. Each bound view and watcher is kept in a field so unbind can
 * detach exactly those listener instances and drop its references. Views that have no handler here
 * (the spinner, tvNation and the three layouts) are only assigned.
 */
package com.dorrefen.investment.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;
import com.dorrefen.investment.widget.MySpinner;

public class BasicInfoAddressActivity_ViewBinding<T extends BasicInfoAddressActivity> implements Unbinder {
    /**
     * Non-null while bound; unbind clears it first and uses a null value to reject a second call.
     */
    protected T target;

    /**
     * These view and watcher references exist only so unbind can remove the same instances it
     * added.
     */
    private View viewProvinceChina;
    private View viewAddress;
    private TextWatcher addressTextWatcher;
    private View viewZipCode;
    private TextWatcher zipCodeTextWatcher;
    private TextWatcher cityAbroadTextWatcher;
    private View viewCityAbroad;
    private View viewProvinceAbroad;
    private TextWatcher provinceAbroadTextWatcher;
    private View viewSubmit;

    @UiThread
    public BasicInfoAddressActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The description string names the field in the error raised when a required view is
        // missing or has the wrong type.
        target.spinnerNation = Utils.findRequiredViewAsType(source, R.id.spinner_nation, "field 'spinnerNation'", MySpinner.class);
        target.tvNation = Utils.findRequiredViewAsType(source, R.id.tv_nation, "field 'tvNation'", TextView.class);
        // Reused for each view that serves as both a field and a listener target.
        View view;
        target.llProvinceChina = Utils.findRequiredViewAsType(source, R.id.ll_province_china, "field 'llProvinceChina'", LinearLayout.class);
        target.llProvinceAbroad = Utils.findRequiredViewAsType(source, R.id.ll_province_abroad, "field 'llProvinceAbroad'", LinearLayout.class);
        target.llCityAbroad = Utils.findRequiredViewAsType(source, R.id.ll_city_abroad, "field 'llCityAbroad'", LinearLayout.class);
        // Looked up once with findRequiredView, because this view is both a field and the target
        // of onClick; it is then cast for the field.
        view = Utils.findRequiredView(source, R.id.tv_province_china, "field 'tvProvinceChina' and method 'onClick'");
        target.tvProvinceChina = Utils.castView(view, R.id.tv_province_china, "field 'tvProvinceChina'", TextView.class);
        viewProvinceChina = view;
        // The debouncing listener filters out rapid repeat taps before forwarding the tap to the
        // activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_city_abroad, "field 'etCityAbroad' and method 'onTextChanged'");
        target.etCityAbroad = Utils.castView(view, R.id.et_city_abroad, "field 'etCityAbroad'", EditText.class);
        viewCityAbroad = view;
        // Each watcher ignores its arguments and forwards only onTextChanged, so every edit in any
        // of the four fields re-runs the submit check.
        cityAbroadTextWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) viewCityAbroad).addTextChangedListener(cityAbroadTextWatcher);
        view = Utils.findRequiredView(source, R.id.et_province_abroad, "field 'etProvinceAbroad' and method 'onTextChanged'");
        target.etProvinceAbroad = Utils.castView(view, R.id.et_province_abroad, "field 'etProvinceAbroad'", EditText.class);
        viewProvinceAbroad = view;
        provinceAbroadTextWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) viewProvinceAbroad).addTextChangedListener(provinceAbroadTextWatcher);
        view = Utils.findRequiredView(source, R.id.et_address, "field 'etAddress' and method 'onTextChanged'");
        target.etAddress = Utils.castView(view, R.id.et_address, "field 'etAddress'", EditText.class);
        viewAddress = view;
        addressTextWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) viewAddress).addTextChangedListener(addressTextWatcher);
        view = Utils.findRequiredView(source, R.id.et_zip_code, "field 'etZipCode' and method 'onTextChanged'");
        target.etZipCode = Utils.castView(view, R.id.et_zip_code, "field 'etZipCode'", EditText.class);
        viewZipCode = view;
        zipCodeTextWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) viewZipCode).addTextChangedListener(zipCodeTextWatcher);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        viewSubmit = view;
        // Submit taps reach the same onClick, which tells the source apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice fails here, before any listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        viewProvinceChina.setOnClickListener(null);
        viewProvinceChina = null;
        ((TextView) viewCityAbroad).removeTextChangedListener(cityAbroadTextWatcher);
        cityAbroadTextWatcher = null;
        viewCityAbroad = null;
        ((TextView) viewProvinceAbroad).removeTextChangedListener(provinceAbroadTextWatcher);
        provinceAbroadTextWatcher = null;
        viewProvinceAbroad = null;
        ((TextView) viewAddress).removeTextChangedListener(addressTextWatcher);
        addressTextWatcher = null;
        viewAddress = null;
        ((TextView) viewZipCode).removeTextChangedListener(zipCodeTextWatcher);
        zipCodeTextWatcher = null;
        viewZipCode = null;
        // The click listener is cleared by setting null, since a view holds only one.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
