/*
 * Connects an AddressActivity to its inflated layout. The constructor looks up each view by id,
 * stores it in the activity's fields and attaches listeners that forward to the activity's
 * handlers; unbind reverses every step. Clicks on the nation row, the province/city row and the
 * rest area all go to the single onClick(View), which switches on the id, while submit goes to
 * onSubmitClick. Each text change in the four edit fields calls the parameterless onTextChanged.
 * The views that carry listeners are also kept in private fields so unbind can detach exactly the
 * listeners it added.
 */
package com.dorrefen.investment.crs;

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

public class AddressActivity_ViewBinding<T extends AddressActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which makes a second unbind call do nothing.
   */
  protected T target;

  private View viewNationChoose;

  /**
   * Each text field is paired with its watcher so removeTextChangedListener gets the same instance
   * that was added.
   */
  private View viewAddressChina;

  private TextWatcher viewAddressChinaTextWatcher;

  private View viewProvince;

  private TextWatcher viewProvinceTextWatcher;

  private View viewCity;

  private TextWatcher viewCityTextWatcher;

  private View viewAddress;

  private TextWatcher viewAddressTextWatcher;

  private View viewSubmit;

  private View viewRest;

  private View viewProvinceCityChoose;

  @UiThread
  public AddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.spinnerNation = Utils.findRequiredViewAsType(source, R.id.spinner_nation, "field 'spinnerNation'", MySpinner.class);
    target.tvNation = Utils.findRequiredViewAsType(source, R.id.tv_nation, "field 'tvNation'", TextView.class);
    // This view is both assigned to a field and given a click handler, so it is looked up once and
    // then cast to its field type.
    view = Utils.findRequiredView(source, R.id.ll_nation_choose, "field 'llNationChoose' and method 'onClick'");
    target.llNationChoose = Utils.castView(view, R.id.ll_nation_choose, "field 'llNationChoose'", LinearLayout.class);
    viewNationChoose = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llCountry = Utils.findRequiredViewAsType(source, R.id.ll_country, "field 'llCountry'", LinearLayout.class);
    target.tvProvinceCity = Utils.findRequiredViewAsType(source, R.id.tv_province_city, "field 'tvProvinceCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_address_china, "field 'etAddressChina' and method 'onTextChanged'");
    target.etAddressChina = Utils.castView(view, R.id.et_address_china, "field 'etAddressChina'", EditText.class);
    viewAddressChina = view;
    // Only onTextChanged forwards; the activity reads the field itself, so the CharSequence
    // arguments go unused.
    viewAddressChinaTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewAddressChinaTextWatcher);
    target.llAddressChinaDetail = Utils.findRequiredViewAsType(source, R.id.ll_address_china_detail, "field 'llAddressChinaDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_province, "field 'etProvince' and method 'onTextChanged'");
    target.etProvince = Utils.castView(view, R.id.et_province, "field 'etProvince'", EditText.class);
    viewProvince = view;
    viewProvinceTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewProvinceTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_city, "field 'etCity' and method 'onTextChanged'");
    target.etCity = Utils.castView(view, R.id.et_city, "field 'etCity'", EditText.class);
    viewCity = view;
    viewCityTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewCityTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_address, "field 'etAddress' and method 'onTextChanged'");
    target.etAddress = Utils.castView(view, R.id.et_address, "field 'etAddress'", EditText.class);
    viewAddress = view;
    viewAddressTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewAddressTextWatcher);
    target.llAddressOtherDetail = Utils.findRequiredViewAsType(source, R.id.ll_address_other_detail, "field 'llAddressOtherDetail'", LinearLayout.class);
    // Submit gets its own listener so its taps reach onSubmitClick rather than the shared onClick.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmitClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick();
      }
    });
    // ll_rest and ll_province_city_choose have no field in the activity; only their listeners are
    // kept here for unbind.
    view = Utils.findRequiredView(source, R.id.ll_rest, "method 'onClick'");
    viewRest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_province_city_choose, "method 'onClick'");
    viewProvinceCityChoose = view;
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
    if (target == null) return;

    // Drops the activity's references to every bound view before the listeners are detached.
    target.spinnerNation = null;
    target.tvNation = null;
    target.llNationChoose = null;
    target.llCountry = null;
    target.tvProvinceCity = null;
    target.etAddressChina = null;
    target.llAddressChinaDetail = null;
    target.etProvince = null;
    target.etCity = null;
    target.etAddress = null;
    target.llAddressOtherDetail = null;
    target.btnSubmit = null;

    // Each listener is removed from the same view it was attached to, then both references are
    // released.
    viewNationChoose.setOnClickListener(null);
    viewNationChoose = null;
    ((TextView) viewAddressChina).removeTextChangedListener(viewAddressChinaTextWatcher);
    viewAddressChinaTextWatcher = null;
    viewAddressChina = null;
    ((TextView) viewProvince).removeTextChangedListener(viewProvinceTextWatcher);
    viewProvinceTextWatcher = null;
    viewProvince = null;
    ((TextView) viewCity).removeTextChangedListener(viewCityTextWatcher);
    viewCityTextWatcher = null;
    viewCity = null;
    ((TextView) viewAddress).removeTextChangedListener(viewAddressTextWatcher);
    viewAddressTextWatcher = null;
    viewAddress = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewRest.setOnClickListener(null);
    viewRest = null;
    viewProvinceCityChoose.setOnClickListener(null);
    viewProvinceCityChoose = null;

    this.target = null;
  }
}
