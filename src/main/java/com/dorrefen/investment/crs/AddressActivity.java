/*
 * Lets the user choose a nation and enter a province, city and street address, then returns the
 * edited IsoAddressModel as the activity result. The model comes from the "isoAddress" extra, or
 * is a blank one. onCreate first loads the country list, from the Hawk cache or through
 * CountryHelper, and that list builds both the province/city wheel and the nation spinner. init
 * then fills the form from the incoming model. Nation code "156" shows the wheel-based panel; any
 * other code shows three free-text fields. Every edit, wheel pick and spinner change writes into
 * the shared address model, then recomputes whether submit is enabled.
 */
package com.dorrefen.investment.crs;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.orhanobut.logger.Logger;
import com.orhanobut.hawk.Hawk;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.helper.CountryHelper;
import com.dorrefen.investment.bean.common.DataDictionary;
import com.dorrefen.investment.bean.crs.IsoAddressModel;
import com.dorrefen.investment.widget.MySpinner;
import com.dorrefen.investment.widget.location_picker.util.AssetUtils;
import com.dorrefen.investment.widget.location_picker.util.JsonParser;
import com.dorrefen.investment.widget.location_picker.model.AddressDtailsEntity;
import com.dorrefen.investment.widget.location_picker.model.AddressModel;
import com.dorrefen.investment.widget.location_picker.view.ChooseAddressWheel;
import com.dorrefen.investment.widget.location_picker.view.listener.AddressSelectListener;

import java.util.List;

public class AddressActivity extends BaseActivity implements AddressSelectListener {

    @BindView(R.id.spinner_nation)
    MySpinner spinnerNation;
    @BindView(R.id.tv_nation)
    TextView tvNation;
    @BindView(R.id.ll_nation_choose)
    LinearLayout llNationChoose;
    @BindView(R.id.ll_country)
    LinearLayout llCountry;
    @BindView(R.id.tv_province_city)
    TextView tvProvinceCity;
    @BindView(R.id.et_address_china)
    EditText etAddressChina;
    @BindView(R.id.ll_address_china_detail)
    LinearLayout llAddressChinaDetail;
    @BindView(R.id.et_province)
    EditText etProvince;
    @BindView(R.id.et_city)
    EditText etCity;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.ll_address_other_detail)
    LinearLayout llAddressOtherDetail;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Country entries backing the spinner; spinner position i maps to nationList.get(i), so the
     * adapter must be built from this same list.
     */
    List<DataDictionary> nationList;
    /**
     * Last province and city picked on the wheel, kept apart from the model so collectFormData can
     * put them back when the user returns to the "156" panel after the free-text fields overwrote
     * the model.
     */
    String province = "", city = "";

    private ChooseAddressWheel addressWheel;
    /**
     * Single model every handler writes into and the one returned on submit; it is non-null once
     * init has run.
     */
    IsoAddressModel address;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);

        // Null when the caller passes no address; init then replaces it.
        address = (IsoAddressModel) getIntent().getSerializableExtra("isoAddress");

        // Runs before init, so with a cached list the spinner is built before the form is filled;
        // its first selection event is skipped through initialSelection so it cannot overwrite the
        // incoming nation.
        loadCountryDictionary();
        init();
    }

    private void loadCountryDictionary() {
        // A cached list from an earlier load skips the CountryHelper request entirely.
        Object object = Hawk.get("countryDictionary", null);
        if (object != null) {
            //noinspection unchecked
            setCountryList((List<DataDictionary>) object);
        } else {
            // Without a cache the pickers are built only when data arrives; a failure shows the
            // message and closes the screen without setting a result.
            CountryHelper.loadCountryDictionary(this, true,
                    new CountryHelper.CountryCallback() {
                        @Override
                        public void onDataLoaded(List<DataDictionary> list) {
                            setCountryList(list);
                        }

                        @Override
                        public void onError(String errorMessage) {
                            Toast toast = Toast.makeText(AddressActivity.this, errorMessage, Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                            finish();
                        }
                    });
        }
    }

    /**
     * Both pickers read nationList or the asset file, so the list must be stored before they are
     * built.
     */
    private void setCountryList(List<DataDictionary> list) {
        nationList = list;
        setupAddressWheel();
        setupNationSpinner();
    }

    /**
     * Submit starts disabled and only updateSubmitState enables it, once all four parts are
     * non-empty.
     */
    private void init() {
        btnSubmit.setText(R.string.ok);
        btnSubmit.setEnabled(false);

        if (address != null) {
            // The incoming nation code decides which panel is visible and which fields are
            // pre-filled; for "156" province and city share one label, e.g. province "A" and city
            // "B" show as "A B".
            if ("156".equals(address.getNationCode())) {
                llAddressChinaDetail.setVisibility(View.VISIBLE);
                llAddressOtherDetail.setVisibility(View.GONE);
                tvNation.setText(address.getNationNameCN()); //中国
                tvProvinceCity.setText(address.getProvince() + " " + address.getCity()); //北京市 北京城区
                etAddressChina.setText(address.getAddress());
            } else {
                llAddressChinaDetail.setVisibility(View.GONE);
                llAddressOtherDetail.setVisibility(View.VISIBLE);
                tvNation.setText(CountryHelper.getCountryNameByCode(address.getNationCode()));
                etProvince.setText(address.getProvince());
                etCity.setText(address.getCity());
                etAddress.setText(address.getAddress());
            }
        } else {
            // Replaces the missing model with one built from empty strings and false, so later
            // handlers never see a null address.
            address = new IsoAddressModel("", "", "", "", "", "", false);
        }

        updateSubmitState();
    }

    /**
     * Builds the wheel popup from the bundled asset city/china_city.txt with the district column
     * hidden; if the parse yields no model or no province list, the method returns before
     * setProvinces, leaving the wheel with no provinces instead of failing.
     */
    private void setupAddressWheel() {
        addressWheel = new ChooseAddressWheel(this);
        addressWheel.setListener(this);
        addressWheel.setDistrictVisible(false);
        String cityJson = AssetUtils.readAssetText(this, "city/china_city.txt");
        AddressModel addressModel = JsonParser.fromJson(cityJson, AddressModel.class);
        if (addressModel == null) return;
        AddressDtailsEntity result = addressModel.Result;
        if (result == null || result.ProvinceItems == null || result.ProvinceItems.Province == null)
            return;
        addressWheel.setProvinces(result.ProvinceItems.Province);

        // Preselects the province, city and area named in the parsed file itself, not those of the
        // incoming address.
        addressWheel.selectAddress(result.Province, result.City, result.Area);
    }

    /**
     * Spinner entries are the names from CountryHelper.toNameArray in nationList order; tapping
     * the nation label opens the same spinner.
     */
    private void setupNationSpinner() {
        ArrayAdapter<String> nationAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, CountryHelper.toNameArray(nationList));
        nationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerNation.setAdapter(nationAdapter);
        tvNation.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                spinnerNation.performClick();
            }
        });
        spinnerNation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            @Instrumented
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemSelected(this, parent, view, position, id);
                // A Spinner reports its initial selection once after its adapter is set; skipping
                // that first event keeps the nation loaded by init instead of replacing it with
                // entry 0.
                if (!initialSelection) {
                    // Copies code, Chinese name, English name (empty if missing) and the isCn flag
                    // from the chosen entry, then re-reads the panel that matches the new code.
                    String nameEn = nationList.get(position).getAttribute1();
                    boolean isChina = "156".equals(nationList.get(position).getCode());
                    address.setNationCode(nationList.get(position).getCode());
                    address.setNationNameCN(nationList.get(position).getName());
                    address.setNationNameEn(TextUtils.isEmpty(nameEn) ? "" : nameEn);
                    address.setCn(isChina);
                    tvNation.setText(nationList.get(position).getName());

                    collectFormData();
                    updateSubmitState();
                }
                // Cleared after every event, so only the very first one is skipped.
                initialSelection = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * True until the spinner's first selection callback has run.
     */
    private boolean initialSelection = true;

    /**
     * Shows the panel for the current nation code and rewrites province, city and address from it:
     * the stored wheel values for "156", the trimmed text fields otherwise. Switching nation
     * therefore replaces the previous panel's values.
     */
    private void collectFormData() {
        if ("156".equals(address.getNationCode())) {
            llAddressChinaDetail.setVisibility(View.VISIBLE);
            llAddressOtherDetail.setVisibility(View.GONE);
            address.setProvince(province);
            address.setCity(city);
            address.setAddress(TextUtils.isEmpty(etAddressChina.getText()) ? "" : etAddressChina.getText().toString().trim());
        } else {
            llAddressChinaDetail.setVisibility(View.GONE);
            llAddressOtherDetail.setVisibility(View.VISIBLE);
            address.setProvince(TextUtils.isEmpty(etProvince.getText()) ? "" : etProvince.getText().toString().trim());
            address.setCity(TextUtils.isEmpty(etCity.getText()) ? "" : etCity.getText().toString().trim());
            address.setAddress(TextUtils.isEmpty(etAddress.getText()) ? "" : etAddress.getText().toString().trim());
        }
    }

    /**
     * Submit is enabled only when nation code, province, city and address are all non-empty; for
     * example nation "156" with no wheel pick yet has an empty province, so submit stays disabled.
     */
    private void updateSubmitState() {
        if (address == null) return;
        if (!TextUtils.isEmpty(address.getNationCode())
                && !TextUtils.isEmpty(address.getProvince())
                && !TextUtils.isEmpty(address.getCity())
                && !TextUtils.isEmpty(address.getAddress())) {
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }
    }


    /**
     * Wheel callback; the county value is ignored because the district column is hidden.
     */
    @Override
    public void onAddressSelected(String province, String city, String county) {
        if (address != null) {
            this.province = province;
            this.city = city;
            address.setProvince(this.province);
            address.setCity(this.city);
        }
        tvProvinceCity.setText(province + " " + city);
        updateSubmitState();
    }

    /**
     * Bound to all four text fields; the focused view decides which model value is rewritten, so a
     * change to a field that does not have focus updates nothing in the model.
     */
    @OnTextChanged({R.id.et_address_china, R.id.et_province, R.id.et_city, R.id.et_address})
    public void onTextChanged() {
        try {
            switch (getCurrentFocus().getId()) {
                case R.id.et_address:
                    address.setAddress(TextUtils.isEmpty(etAddress.getText()) ? "" : etAddress.getText().toString().trim());
                    break;
                case R.id.et_address_china:
                    address.setAddress(TextUtils.isEmpty(etAddressChina.getText()) ? "" : etAddressChina.getText().toString().trim());
                    break;
                case R.id.et_city:
                    address.setCity(TextUtils.isEmpty(etCity.getText()) ? "" : etCity.getText().toString().trim());
                    break;
                case R.id.et_province:
                    address.setProvince(TextUtils.isEmpty(etProvince.getText()) ? "" : etProvince.getText().toString().trim());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Any exception from the focus lookup is logged and swallowed, so the submit state
            // below is still refreshed.
            e.printStackTrace();
            Logger.d("onTextChanged error = " + e.toString());
        }
        updateSubmitState();
    }

    @OnClick({R.id.ll_nation_choose, R.id.ll_province_city_choose, R.id.ll_rest})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Nation row opens the spinner, province/city row shows the wheel popup anchored to the
        // row, and the rest area hides the keyboard.
        switch (v.getId()) {
            case R.id.ll_nation_choose:
                spinnerNation.performClick();
                break;
            case R.id.ll_province_city_choose:
                addressWheel.showPopup(v);
                break;
            case R.id.ll_rest:
                hideSoftInput();
                break;
        }
    }

    @OnClick(R.id.btn_submit)
    public void onSubmitClick() {
        // Blocks submit when the street address is shorter than two characters: "A" shows a toast
        // and stays on the screen, "AB" passes.
        if (address != null && address.getAddress() != null && address.getAddress().length() < 2) {
            Toast toast = Toast.makeText(this, "详细地址最少输入两个字", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }
        Intent intent = new Intent();
        Bundle b = new Bundle();
        // The caller reads the edited model back under the same "isoAddress" key it passed in.
        b.putSerializable("isoAddress", address);
        intent.putExtras(b);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initViews() {
        setToolbarTitleRes(R.string.address);
    }

    @Override
    protected void setPageTitle(String pageTitle) {

    }
}
