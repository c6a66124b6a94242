/*
 * Collects a user's nationality, occupation, gender, birth date and permanent address on one
 * screen, then either saves them or hands them to the next step. onCreate binds the views,
 * requests the occupation list and calls initView, which wires each spinner and picker to write
 * into a TextView. Text changes on those views call updateSubmitState, which enables or disables
 * the submit button. The address arrives from AddressActivity through onActivityResult, or is
 * rebuilt from the stored user in edit mode, and is kept in isoAddress for submit. In edit mode
 * submit posts UserAdditionalInfo and finishes; otherwise it stores the birthday locally and
 * starts CompleteInvestorInfoActivity or CRSChooseActivity with the info attached.
 */
package com.dorrefen.investment.identification;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Observable;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.bigkoo.pickerview.TimePickerView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.enums.CertificateType;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.helper.CountryHelper;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.certificate.Certificate;
import com.dorrefen.investment.bean.common.DataDictionary;
import com.dorrefen.investment.bean.crs.IsoAddressModel;
import com.dorrefen.investment.bean.user.User;
import com.dorrefen.investment.bean.user.UserAdditionalInfo;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.crs.AddressActivity;
import com.dorrefen.investment.product.ChooseProductTermActivity;
import com.dorrefen.investment.product.ProductDetailActivity;
import com.dorrefen.investment.transaction.TransactionDetailActivity;
import com.dorrefen.investment.widget.MySpinner;
import com.dorrefen.investment.widget.location_picker.model.AddressDtailsEntity;
import com.dorrefen.investment.widget.location_picker.model.AddressModel;
import com.dorrefen.investment.widget.location_picker.util.AssetUtils;
import com.dorrefen.investment.widget.location_picker.util.JsonParser;
import com.dorrefen.investment.widget.location_picker.view.ChooseAddressWheel;
import com.dorrefen.investment.widget.location_picker.view.listener.AddressSelectListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class IdentificationPersonalActivity extends BaseActivity implements TextWatcher, AddressSelectListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.tv_nation)
    TextView tvNation;
    @BindView(R.id.spinner_profession)
    MySpinner spinnerProfession;
    @BindView(R.id.ll_spinner_proffesion)
    LinearLayout llSpinnerProffesion;
    @BindView(R.id.spinner_gender)
    MySpinner spinnerGender;
    @BindView(R.id.ll_spinner_gender)
    LinearLayout llSpinnerGender;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.ll_birth)
    LinearLayout llBirth;
    @BindView(R.id.ll_personal)
    LinearLayout llPersonal;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_profession)
    TextView tvProfession;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.spinner_nation)
    MySpinner spinnerNation;
    @BindView(R.id.ll_spinner_nation)
    LinearLayout llSpinnerNation;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * Built once in setupBirthPicker and shown with tvBirth as its target view, so the chosen date
     * is written into tvBirth.
     */
    private TimePickerView datePicker;
    /**
     * Address chosen in AddressActivity, or rebuilt by fillCountryAddress in edit mode; submit
     * reads its nation code, province, city and address.
     */
    private IsoAddressModel isoAddress;
    private ChooseAddressWheel chooseAddressWheel;
    /**
     * Stays null until the occupations request returns a non-empty array; the profession spinner
     * gets its adapter only after that.
     */
    private String[] professions;
    // The first selection event is fired when the spinner is set up and is ignored
    private boolean professionSpinnerReady = true;
    /**
     * Gender and nation use the same rule: each flag is cleared in the spinner's first
     * onItemSelected call, so only later selections copy text into the TextView.
     */
    private boolean genderSpinnerReady = true;
    private boolean nationSpinnerReady = true;
    /**
     * Sex code sent to the server: "02" for the first entry of R.array.gender and "03" for any
     * other, or the stored code copied in fillUserInfo; empty until one is set.
     */
    private String gender = "";

    /**
     * Canonical class name of the launching screen from the "startFrom" extra; submit forwards it
     * only for three product or transaction screens.
     */
    private String startFrom;
    /**
     * Read from the "isEditMode" extra; picks the save-and-finish path in submit and the save
     * label on the button.
     */
    private boolean editMode;
    /**
     * When false, the nation, gender and birth rows are hidden and updateSubmitState requires only
     * address and profession.
     */
    private boolean nationSelectable;

    /**
     * Minimum trimmed address length; for example "  A " trims to "A", length 1 < 2, so a tap
     * shows the address error instead of submitting.
     */
    private static int MIN_ADDRESS_LENGTH = 2;

    /**
     * When true, submit takes the server save path just as edit mode does.
     */
    private boolean hasSubmitted;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(R.layout.activity_identification_personal);
        startFrom = getIntent().getStringExtra("startFrom");
        ButterKnife.bind(this);
        // Asynchronous; the profession spinner is set up later, when the result arrives.
        loadOccupations();
        initView();
    }

    /**
     * Requests the "occupations" dictionary; a null or empty result, or a failure, leaves the
     * profession spinner with no entries.
     */
    private void loadOccupations() {
        Observable<HttpResult<String[]>> apiCall = ApiClient.getApiService().getDataDictionary("occupations");
        RequestManager.getInstance().execute(apiCall, new ApiSubscriber<String[]>(this) {
            @Override
            protected void onSuccess(String[] result) {
                applyOptions(result);
            }

            protected void applyOptions(String[] param) {
                if (null == param || 0 == param.length) {
                    return;
                }

                professions = param;

                setupProfessionSpinner();
            }

            @Override
            protected void onFailure(ErrorType errorType, String code, String message) {
            }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, false, TransactionMode.TRANDITIONAL);
    }

    private void initView() {
        // setupSubmitButton sets a default label here, which the label chosen further down
        // replaces, so that step must stay after this call.
        setupBirthPicker();
        setupAddressPicker();
        setupNationSpinner();
        setupGenderSpinner();
        setupSubmitButton();
        tvTitle.setText(R.string.title_personal);
        divider.setVisibility(View.GONE);

        // Tapping blank space in the form hides the soft keyboard.
        llPersonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
            }
        });

        editMode = getIntent().getBooleanExtra("isEditMode", false);

        if (editMode) {
            // The nation is selectable unless the user's first certificate is an ID card; any
            // exception, such as a user with no certificates where get(0) throws, falls back to
            // selectable.
            try {
                Logger.d("证件 = " + UserManager.getUser().getCerts().get(0).getCertType());

                nationSelectable = UserManager.getUser().getCerts().get(0).getCertType() != CertificateType.ID_CARD.getValue();
            } catch (Exception e) {
                nationSelectable = true;
            }
        } else {
            // Outside edit mode the caller decides, defaulting to selectable.
            nationSelectable = getIntent().getBooleanExtra("isNationSelectable", true);
        }


        btnSubmit.setText(editMode ? R.string.btn_save : R.string.btn_next_step);

        if (!nationSelectable) {
            llSpinnerNation.setVisibility(View.GONE);
            llSpinnerGender.setVisibility(View.GONE);
            llBirth.setVisibility(View.GONE);
        }

        // Watchers are registered before fillUserInfo, so the prefilled text in edit mode runs
        // updateSubmitState and can enable the button.
        tvNation.addTextChangedListener(this);
        tvAddress.addTextChangedListener(this);
        tvProfession.addTextChangedListener(this);
        tvGender.addTextChangedListener(this);
        tvBirth.addTextChangedListener(this);

        if (editMode) {
            fillUserInfo();
        }
    }

    /**
     * Prefills the form from the stored user; a sex code of "02" shows R.string.male and any other
     * code shows R.string.female.
     */
    private void fillUserInfo() {
        User user = UserManager.getUser();

        String nation = CountryHelper.getCountryNameByCode(user.getNationality());
        tvNation.setText(nation);

        tvProfession.setText(user.getUserAdditionalMainInfo().getOccupation());

        String gender = user.getSex();
        this.gender = user.getSex();
        tvGender.setText(gender.equals("02") ? getString(R.string.male) : getString(R.string.female));

        tvBirth.setText(user.getBirthDay());

        // The address is filled only when a permanent country is stored; if the country dictionary
        // is not cached in Hawk it is loaded first, and a load error leaves the address blank.
        if (!TextUtils.isEmpty(user.getUserAdditionalMainInfo().getPermanentCountry())) {
            if (null == Hawk.get("countryDictionary", null)) {
                CountryHelper.loadCountryDictionary(this, true, new CountryHelper.CountryCallback() {
                    @Override
                    public void onDataLoaded(List<DataDictionary> countries) {
                        fillCountryAddress();
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
            } else {
                fillCountryAddress();
            }
        }
    }

    /**
     * Finds the stored country code in the cached dictionary, shows "name province city address"
     * and rebuilds isoAddress so submit has the address parts.
     */
    private void fillCountryAddress() {
        User user = UserManager.getUser();

        Logger.d("国家代码为： " + user.getUserAdditionalMainInfo().getPermanentCountry());

        selectedCountry = CountryHelper.findDictionaryByCode((List<DataDictionary>) Hawk.
                get("countryDictionary"), user.getUserAdditionalMainInfo().getPermanentCountry());

        String nationCode = selectedCountry.getCode();
        String nationName = selectedCountry.getName();
        // attribute1 becomes the model's CN name, or an empty string when it is blank.
        String nationNameCN = TextUtils.isEmpty(selectedCountry.getAttribute1()) ? "" : selectedCountry.getAttribute1();
        // The chinese flag is true only when the country code equals "156".
        boolean chinese = "156".equals(selectedCountry.getCode());

        String province = user.getUserAdditionalMainInfo().getPermanentProvince();
        String city = user.getUserAdditionalMainInfo().getPermanentCity();
        String address = user.getAddress();

        tvAddress.setText(nationName + " " + province + " " + city + " " + address);

        isoAddress = new IsoAddressModel(nationCode, nationName, nationNameCN, province, city, address, chinese);
    }

    /**
     * Set only by fillCountryAddress.
     */
    private DataDictionary selectedCountry;

    /**
     * Builds the nation list from the cached country dictionary; if nothing is cached yet it
     * returns early and the nation spinner gets no adapter.
     */
    private void setupNationSpinner() {
        final String[] nationNames = CountryHelper.toNameArray((List<DataDictionary>) Hawk.
                get("countryDictionary"));

        if (null == nationNames || 0 == nationNames.length) {
            return;
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, nationNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerNation.setAdapter(adapter);
        // The row and the text both open the spinner's dropdown through performClick, so the
        // spinner itself need not be tapped.
        llSpinnerNation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerNation.performClick();
            }
        });

        tvNation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerNation.performClick();
            }
        });

        spinnerNation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Skips the first callback; later selections copy the chosen name into tvNation
                // and recheck the button.
                if (!nationSpinnerReady) {
                    tvNation.setText(nationNames[position]);
                    updateSubmitState();
                }
                nationSpinnerReady = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Called only from the occupations callback, once professions holds at least one entry.
     */
    private void setupProfessionSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, professions);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerProfession.setAdapter(adapter);
        llSpinnerProffesion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerProfession.performClick();
            }
        });

        tvProfession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerProfession.performClick();
            }
        });

        spinnerProfession.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                if (!professionSpinnerReady) {
                    tvProfession.setText(professions[position]);
                    updateSubmitState();
                }
                professionSpinnerReady = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Labels come from R.array.gender; the selected position is mapped to the sex code below.
     */
    private void setupGenderSpinner() {
        final String[] genderNames = getResources().getStringArray(R.array.gender);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, genderNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerGender.setAdapter(adapter);
        llSpinnerGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerGender.performClick();
            }
        });

        tvGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerGender.performClick();
            }
        });


        spinnerGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                if (!genderSpinnerReady) {
                    tvGender.setText(genderNames[position]);
                    // Position 0 maps to "02" and every other position to "03".
                    gender = position == 0 ? "02" : "03";
                    updateSubmitState();
                }
                genderSpinnerReady = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * The button starts disabled until updateSubmitState enables it. throttleFirst passes only the
     * first click in each 500 ms window: taps at 0 ms and 300 ms submit once, while a tap at 600
     * ms submits again.
     */
    private void setupSubmitButton() {
        btnSubmit.setText(R.string.btn_submit);
        btnSubmit.setEnabled(false);
        com.jakewharton.rxbinding.view.RxView.clicks(btnSubmit)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(new rx.functions.Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onSubmitClicked(aVoid);
                    }

                    public void onSubmitClicked(Void param) {

                        if (isAddressValid()) {
                            submit();
                        } else {
                            setPageTitle(getString(R.string.input_valid_address));
                        }
                    }
                })
                .subscribe();
    }

    /**
     * Checks only the visible address text, not isoAddress.
     */
    private boolean isAddressValid() {
        return tvAddress.getText().toString().trim().length() >= MIN_ADDRESS_LENGTH;
    }

    /**
     * Builds UserAdditionalInfo from the visible fields plus isoAddress. The profession text is
     * passed in the argument named birthPlace.
     */
    private void submit() {
        String nation = tvNation.getText().toString();
        // The displayed nation name is turned back into a code, and an empty name gives "".
        String nationCode = !TextUtils.isEmpty(nation) ? CountryHelper.getCountryCodeByName(nation) : "";
        String birthPlace = !TextUtils.isEmpty(tvProfession.getText()) ? tvProfession.getText().toString() : "";
        String sex = !TextUtils.isEmpty(gender) ? gender : "";
        String birthDay = !TextUtils.isEmpty(tvBirth.getText()) ? tvBirth.getText().toString() : "";

        final UserAdditionalInfo userAdditionalInfo = new UserAdditionalInfo(sex, birthDay, nationCode,
                birthPlace, isoAddress.getNationCode(), isoAddress.getProvince(),
                isoAddress.getCity(), isoAddress.getAddress());
        // The save path marks the stored user as having base info, returns RESULT_OK and closes
        // the screen.
        if (editMode || hasSubmitted) {
            Observable<HttpResult<String>> apiCall = ApiClient.getApiService().saveUserAdditionalInfo(userAdditionalInfo);
            RequestManager.getInstance().execute(apiCall, new ApiSubscriber<String>(this) {
                @Override
                protected void onSuccess(String result) {
                    onSaveSuccess(result);
                }

                protected void onSaveSuccess(String param) {
                    Logger.d("Send userAdditionalInfo Successful!");

                    User user = UserManager.getUser();
                    user.setHasBaseInfo(true);
                    UserManager.saveUser(user);
                    setResult(RESULT_OK);
                    Toast toast = Toast.makeText(IdentificationPersonalActivity.this, getString(R.string.save_successful), Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    finish();
                }

                @Override
                protected void onFailure(ErrorType errorType, String code, String message) {
                    Logger.e(message);

                    // Business errors appear in the page's error line; other errors go to
                    // showError.
                    if (errorType == ErrorType.BUSINESS_ERROR) {
                        setPageTitle(message);
                    } else {
                        showError(getApplicationContext(), errorType, message, false, null);
                    }
                }
            }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.TRANDITIONAL);
        } else {

            // The first-time path keeps the birthday on the locally stored user and passes the
            // rest forward in the intent.
            User user = UserManager.getUser();
            user.setBirthDay(tvBirth.getText().toString());
            UserManager.saveUser(user);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The original launcher is forwarded only when it is a product detail, product term or
            // transaction detail screen; otherwise this class's name is sent.
            if (ProductDetailActivity.class.getCanonicalName().equals(startFrom) ||
                    ChooseProductTermActivity.class.getCanonicalName().equals(startFrom) ||
                    TransactionDetailActivity.class.getCanonicalName().equals(startFrom)) {
                intent.putExtra("startFrom", startFrom);
            } else {
                intent.putExtra("startFrom", IdentificationPersonalActivity.class.getCanonicalName());
            }

            bundle.putSerializable("UserAdditionalInfo", userAdditionalInfo);
            intent.putExtras(bundle);
            // If the first certificate is of the OFFICERS type the next screen is
            // CompleteInvestorInfoActivity; with no certificates, or any other type, it is
            // CRSChooseActivity.
            if (null != UserManager.getUser().getCerts() && !UserManager.getUser().getCerts().isEmpty() && UserManager.getUser().getCerts().get(0).getCertType() == CertificateType.OFFICERS.getValue()) {
                intent.setComponent(new ComponentName(IdentificationPersonalActivity.this, CompleteInvestorInfoActivity.class));
            } else {
                intent.setComponent(new ComponentName(IdentificationPersonalActivity.this, CRSChooseActivity.class));
            }
            startActivity(intent);
        }
    }

    /**
     * Left empty; the screen is built in initView.
     */
    @Override
    protected void initViews() {

    }

    /**
     * Offers year, month and day only, from 1 January 1900 (Calendar months start at 0) up to
     * today. The selected date is written into the view passed to show, which is tvBirth, and that
     * text change rechecks the button.
     */
    private void setupBirthPicker() {
        llBirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker.show(tvBirth);
            }
        });

        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);

        datePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                TextView textView = (TextView) v;
                String displayText = formatDate(date);
                textView.setText(displayText);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel(getString(R.string.date_picker_year), getString(R.string.date_picker_month), getString(R.string.date_picker_day), "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setSubmitColor(ContextCompat.getColor(this, R.color.picker_blue))
                .setCancelColor(ContextCompat.getColor(this, R.color.title_gray))
                .setSubCalSize(16)
                .setContentSize(20)
                .setDate(Calendar.getInstance())
                .setRangDate(startDate, Calendar.getInstance())
                .setDecorView((ViewGroup) null)
                .build();
    }

    /**
     * Formats the date in the default locale, for example 5 March 1990 becomes "1990-03-05".
     */
    private String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    private void setupAddressPicker() {
        initAddressWheel();
        loadAddressData();
    }

    private void initAddressWheel() {
        chooseAddressWheel = new ChooseAddressWheel(this);
        chooseAddressWheel.setListener(this);
    }

    /**
     * Reads the province and city tree from the asset "city/city.txt" into the wheel, and
     * preselects the parsed province, city and area; if parsing gives no province list the wheel
     * is left empty.
     */
    private void loadAddressData() {
        String jsonData = AssetUtils.readAssetText(this, "city/city.txt");
        AddressModel addressModel = JsonParser.fromJson(jsonData, AddressModel.class);
        if (addressModel != null) {
            AddressDtailsEntity addressDtailsEntity = addressModel.Result;
            if (addressDtailsEntity != null && addressDtailsEntity.ProvinceItems != null
                    && addressDtailsEntity.ProvinceItems.Province != null) {
                chooseAddressWheel.setProvinces(addressDtailsEntity.ProvinceItems.Province);
                chooseAddressWheel.selectAddress(addressDtailsEntity.Province, addressDtailsEntity.City, addressDtailsEntity.Area);
            }
        }
    }

    /**
     * Only rechecks the button; the wheel selection does not change tvAddress.
     */
    @Override
    public void onAddressSelected(String province, String city, String area) {
        updateSubmitState();
    }

    /**
     * Enables submit only when every required field has text. An address of "   " is non-empty but
     * trims to empty, so it keeps the button disabled.
     */
    private void updateSubmitState() {
        if (nationSelectable) {
            if (!TextUtils.isEmpty(tvNation.getText())
                    && !TextUtils.isEmpty(tvAddress.getText())
                    && !TextUtils.isEmpty(tvAddress.getText().toString().trim())
                    && !TextUtils.isEmpty(tvProfession.getText())
                    && !TextUtils.isEmpty(tvGender.getText())
                    && !TextUtils.isEmpty(tvBirth.getText())) {
                btnSubmit.setEnabled(true);
            } else {
                btnSubmit.setEnabled(false);
            }
        } else {
            if (!TextUtils.isEmpty(tvAddress.getText())
                    && !TextUtils.isEmpty(tvAddress.getText().toString().trim())
                    && !TextUtils.isEmpty(tvProfession.getText())) {
                btnSubmit.setEnabled(true);
            } else {
                btnSubmit.setEnabled(false);
            }
        }
    }

    /**
     * Passes the current address to AddressActivity for editing; request code 1 is matched in
     * onActivityResult.
     */
    @OnClick(R.id.ll_address)
    public void onAddressClick() {
        Intent intent = new Intent(this, AddressActivity.class);
        if (null != isoAddress) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("isoAddress", isoAddress);
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On RESULT_OK for request 1 this replaces isoAddress and shows the CN name with province,
        // city and address; the text change rechecks the button.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (null != data) {
                        isoAddress = (IsoAddressModel) data.getSerializableExtra("isoAddress");

                        if (null != isoAddress) {
                            tvAddress.setText(isoAddress.getNationNameCN() + " "
                                    + isoAddress.getProvince() + " "
                                    + isoAddress.getCity() + " "
                                    + isoAddress.getAddress());
                        }
                    }
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the message in the error line and hides the info line; INVISIBLE keeps its space in
     * the layout.
     */
    @Override
    protected void setPageTitle(String pageTitle) {
        tvError.setVisibility(View.VISIBLE);
        tvInfo.setVisibility(View.INVISIBLE);
        tvError.setText(pageTitle);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Any change in the nation, address, profession, gender or birth text reruns
     * updateSubmitState.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateSubmitState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
