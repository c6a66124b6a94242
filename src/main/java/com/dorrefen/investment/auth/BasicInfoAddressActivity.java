/*
 * Edits one address (the certificate address or the mailing address) and hands it back to the
 * caller. The caller may pass an existing address in the intent to prefill the form. Nothing is
 * set up until the country dictionary is available, either from the Hawk cache or from
 * CountryHelper; applyCountries then builds the province wheel and the nation spinner, and fills
 * in the form. The isChinaAddress flag chooses between two layouts: province and city come from
 * the wheel, or they are typed as free text. The same flag decides which fields updateSubmitButton
 * requires and where save reads the province and city. save writes the fields into a
 * BasicInfoAddress and returns it as RESULT_OK under "address_data".
 */
package com.dorrefen.investment.auth;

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

import com.orhanobut.hawk.Hawk;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.helper.CountryHelper;
import com.dorrefen.investment.bean.common.DataDictionary;
import com.dorrefen.investment.bean.user.BasicInfoAddress;
import com.dorrefen.investment.widget.MySpinner;
import com.dorrefen.investment.widget.location_picker.util.AssetUtils;
import com.dorrefen.investment.widget.location_picker.util.JsonParser;
import com.dorrefen.investment.widget.location_picker.model.AddressDtailsEntity;
import com.dorrefen.investment.widget.location_picker.model.AddressModel;
import com.dorrefen.investment.widget.location_picker.view.ChooseAddressWheel;
import com.dorrefen.investment.widget.location_picker.view.listener.AddressSelectListener;

import java.util.List;

/**
 * Implementing AddressSelectListener lets the wheel report picks through onAddressSelected.
 */
public class BasicInfoAddressActivity extends BaseActivity implements AddressSelectListener {

    @BindView(R.id.spinner_nation)
    MySpinner spinnerNation;
    @BindView(R.id.tv_nation)
    TextView tvNation;
    @BindView(R.id.tv_province_china)
    TextView tvProvinceChina;
    @BindView(R.id.ll_province_china)
    LinearLayout llProvinceChina;
    @BindView(R.id.et_province_abroad)
    EditText etProvinceAbroad;
    @BindView(R.id.ll_province_abroad)
    LinearLayout llProvinceAbroad;
    @BindView(R.id.et_city_abroad)
    EditText etCityAbroad;
    @BindView(R.id.ll_city_abroad)
    LinearLayout llCityAbroad;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_zip_code)
    EditText etZipCode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Read only to choose the toolbar title.
     */
    private String addressType;
    /**
     * Starts false, so the foreign field set is what updateSubmitButton checks until a prefill or
     * a spinner pick sets it.
     */
    private boolean isChinaAddress;//是否是中国地址

    private ChooseAddressWheel addressWheel;
    /**
     * Written by onAddressSelected, but save takes the province and city from tvProvinceChina's
     * text, not from these fields.
     */
    String selectedProvince = "", selectedCity = "";

    /**
     * The caller's address, or null; save changes this object in place, or creates one when it is
     * null.
     */
    private BasicInfoAddress address;

    /**
     * onItemSelected indexes this list by spinner position, so it must stay in the same order as
     * the adapter's names.
     */
    List<DataDictionary> countries;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_info_address);
        ButterKnife.bind(this);

        //数据准备
        addressType = getIntent().getStringExtra("address_type");
        // Any other value, null included, gets the mailing-address title.
        if ("certificate_address".equals(addressType)) {
            setToolbarTitle("证件地址");
        } else {
            setToolbarTitle("邮寄地址");
        }

        address = (BasicInfoAddress) getIntent().getSerializableExtra("address_data");

        //加载国家库，成功后才初始化页面
        loadCountries();
    }

    /**
     * 先加载国家字典，加载成功后再初始化数据
     */
    private void loadCountries() {
        // On a cache hit the countries are applied synchronously, before onCreate returns.
        if (Hawk.get("countryDictionary", null) != null) {
            applyCountries((List<DataDictionary>) Hawk.get("countryDictionary"));
        } else {
            CountryHelper.loadCountryDictionary(this, true, new CountryHelper.CountryCallback() {
                @Override
                public void onDataLoaded(List<DataDictionary> countries) {
                    applyCountries(countries);
                }

                @Override
                public void onError(String errorMsg) {
                    // finish() without setResult, so the caller receives RESULT_CANCELED and keeps
                    // its previous values.
                    Toast.makeText(BasicInfoAddressActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }
    }

    private void applyCountries(List<DataDictionary> countries) {
        this.countries = countries;

        // The wheel and spinner are built before the prefill so the layout switch below applies to
        // views that are fully set up.
        initAddressWheel();
        initNationSpinner();
        if (address != null) {
            // On prefill the layout is chosen by comparing the stored country name to the literal
            // 中国. A spinner pick instead compares the dictionary code.
            isChinaAddress = "中国".equals(address.getCountry());
            if (isChinaAddress) {
                showChinaFields();

                tvNation.setText(address.getCountry());
                // Province and city are joined by one space; save splits on that same space to
                // separate them again.
                tvProvinceChina.setText(address.getProvince() + " " + address.getCity());
                etAddress.setText(address.getAddress());
                etZipCode.setText(address.getPostCode());
            } else {
                showForeignFields();

                tvNation.setText(address.getCountry());
                etProvinceAbroad.setText(address.getProvince());
                etCityAbroad.setText(address.getCity());
                etAddress.setText(address.getAddress());
                etZipCode.setText(address.getPostCode());
            }
            // tvNation and tvProvinceChina have no text watchers, so the button state has to be
            // rechecked explicitly after prefilling.
            updateSubmitButton();
        }
    }

    private void showChinaFields() {
        llProvinceChina.setVisibility(View.VISIBLE);
        llProvinceAbroad.setVisibility(View.GONE);
        llCityAbroad.setVisibility(View.GONE);
        etAddress.setHint("点击填写");
    }

    private void showForeignFields() {
        llProvinceChina.setVisibility(View.GONE);
        llProvinceAbroad.setVisibility(View.VISIBLE);
        llCityAbroad.setVisibility(View.VISIBLE);
        etAddress.setHint("请使用英文填写");
    }

    /**
     * If any level of the parsed asset tree is missing, the method returns early: the wheel is
     * created and listening but has no provinces.
     */
    private void initAddressWheel() {
        addressWheel = new ChooseAddressWheel(this);
        addressWheel.setListener(this);
        addressWheel.setDistrictVisible(false);

        final String json = AssetUtils.readAssetText(this, "city/china_city.txt");
        AddressModel province = JsonParser.fromJson(json, AddressModel.class);
        if(province == null) return;
        // This local shadows the address field, so the initial wheel selection comes from the
        // asset's Result and not from the user's stored address.
        AddressDtailsEntity address = province.Result;
        if(address == null) return;
        if(address.ProvinceItems == null) return;
        if(address.ProvinceItems.Province == null) return;
        addressWheel.setProvinces(address.ProvinceItems.Province);
        addressWheel.selectAddress(address.Province, address.City, address.Area);
    }

    // The spinner fires once on setup; that first selection is ignored
    private boolean skipFirstSelection = true;
    private void initNationSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, CountryHelper.toNameArray(countries));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerNation.setAdapter(adapter);
        // tvNation displays the chosen name and forwards taps to the spinner, which opens its
        // dropdown.
        tvNation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerNation.performClick();
            }
        });
        spinnerNation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Without this skip, the spinner's setup callback would run clearData and wipe out
                // the prefilled address.
                if (!skipFirstSelection) {
                    // tvNation is blanked here too, then rewritten with the new country name on
                    // the next lines.
                    clearData();//清空原有数据
                    // A country whose code is "156" gets the wheel layout; every other code gets
                    // the free-text province and city.
                    isChinaAddress = "156".equals(countries.get(position).getCode());
                    tvNation.setText(countries.get(position).getName());
                    if (isChinaAddress) {
                        showChinaFields();
                    } else {
                        showForeignFields();
                    }
                    updateSubmitButton();
                }
                skipFirstSelection = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * selectedProvince and selectedCity are not reset here, and save does not read them.
     */
    private void clearData() {
        tvNation.setText("");
        tvProvinceChina.setText("");
        etProvinceAbroad.setText("");
        etCityAbroad.setText("");
        etAddress.setText("");
        etZipCode.setText("");
    }

    /**
     * Receives clicks from tv_province_china and btn_submit, which are wired up by the view
     * binding.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                save();
                break;
            case R.id.tv_province_china:
                addressWheel.showPopup(view);
                break;
        }
    }

    private void save() {
        if (address == null) {
            address = new BasicInfoAddress();
        }

        // The country stored is the displayed name, not the dictionary code.
        address.setCountry(tvNation.getText().toString());
        address.setAddress(etAddress.getText().toString());
        address.setPostCode(etZipCode.getText().toString());

        if (isChinaAddress) {
            // For example, "Guangdong Shenzhen" splits into province "Guangdong" and city
            // "Shenzhen".
            String[] split = tvProvinceChina.getText().toString().split(" ");
            address.setProvince(split[0]);
            address.setCity(split[1]);
        } else {
            address.setProvince(etProvinceAbroad.getText().toString());
            address.setCity(etCityAbroad.getText().toString());
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // BasicInfoRegisterActivity reads the result back under this same key.
        bundle.putSerializable("address_data", address);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);

        finish();
    }

    @SuppressWarnings("unused")
    @OnTextChanged({
            R.id.et_address,
            R.id.et_city_abroad,
            R.id.et_province_abroad,
            R.id.et_zip_code
    })
    public void onTextChanged() {
        updateSubmitButton();
    }

    /**
     * The China layout requires four non-empty values; the foreign layout requires five, because
     * province and city are typed separately.
     */
    private void updateSubmitButton() {
        if (isChinaAddress) {
            if (!TextUtils.isEmpty(tvNation.getText())
                    && !TextUtils.isEmpty(tvProvinceChina.getText())
                    && !TextUtils.isEmpty(etAddress.getText())
                    && !TextUtils.isEmpty(etZipCode.getText())) {
                btnSubmit.setEnabled(true);
            } else {
                btnSubmit.setEnabled(false);
            }
        } else {
            if (!TextUtils.isEmpty(tvNation.getText())
                    && !TextUtils.isEmpty(etProvinceAbroad.getText())
                    && !TextUtils.isEmpty(etCityAbroad.getText())
                    && !TextUtils.isEmpty(etAddress.getText())
                    && !TextUtils.isEmpty(etZipCode.getText())) {
                btnSubmit.setEnabled(true);
            } else {
                btnSubmit.setEnabled(false);
            }
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setPageTitle(String action) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * area is ignored because the wheel hides the district column.
     */
    @Override
    public void onAddressSelected(String province, String city, String area) {
        selectedProvince = province;
        selectedCity = city;
        tvProvinceChina.setText(province + " " + city);
        updateSubmitButton();
    }
}
