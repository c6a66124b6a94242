/*
 * Collects education, annual income, email, a certificate address and a mailing address,
 * prefilling them from a BasicInfo passed as "basic_info". Tapping a row opens ChooseInfoActivity
 * or BasicInfoAddressActivity with request codes 1 to 4; onActivityResult stores each returned
 * value in a field and shows it. Email is typed in place. Submit is enabled only when all five
 * displayed texts are non-empty. A successful save then refreshes the init info, and the page
 * closes only after that refresh succeeds.
 */
package com.dorrefen.investment.auth;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import rx.Observable;

import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.helper.InitManager;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.init.Init;
import com.dorrefen.investment.bean.user.BasicInfo;
import com.dorrefen.investment.bean.user.BasicInfoAddress;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;

public class BasicInfoRegisterActivity extends BaseActivity {

    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.tv_annual_income)
    TextView tvAnnualIncome;
    @BindView(R.id.tv_certificate_address)
    TextView tvCertificateAddress;
    @BindView(R.id.tv_post_address)
    TextView tvPostAddress;
    @BindView(R.id.et_email)
    EditText etEmail;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Null when no "basic_info" was passed; submit then creates a new one.
     */
    private BasicInfo basicInfo;
    /**
     * These fields, not the views, are what submit sends; the views only display them.
     */
    private String education, annualIncome, email;
    private BasicInfoAddress certAddress, postAddress;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_info_register);
        ButterKnife.bind(this);

        basicInfo = (BasicInfo) getIntent().getSerializableExtra("basic_info");

        // Without a passed BasicInfo, nothing is prefilled and updateSubmitButton is not run from
        // onCreate.
        if (basicInfo != null) {
            initView();
        }
    }

    private void initView() {
        education = basicInfo.getEducation();
        annualIncome = basicInfo.getAnnualIncome();
        email = basicInfo.getEmail();
        certAddress = basicInfo.getCertAddress();
        postAddress = basicInfo.getEmailingAddress();

        tvEducation.setText(education);
        tvAnnualIncome.setText(annualIncome);
        etEmail.setText(email);
        // The display joins country, province, city and street with spaces; the postcode is not
        // shown.
        tvCertificateAddress.setText(basicInfo.getCertAddress().getCountry()
                + " " + basicInfo.getCertAddress().getProvince()
                + " " + basicInfo.getCertAddress().getCity()
                + " " + basicInfo.getCertAddress().getAddress());
        tvPostAddress.setText(basicInfo.getEmailingAddress().getCountry()
                + " " + basicInfo.getEmailingAddress().getProvince()
                + " " + basicInfo.getEmailingAddress().getCity()
                + " " + basicInfo.getEmailingAddress().getAddress());

        updateSubmitButton();
    }

    /**
     * Request codes 1 to 4 must match the branches in onActivityResult.
     */
    @OnClick
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_education:
                intent = new Intent(this, ChooseInfoActivity.class);
                intent.putExtra("choose_key_word", "education");
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_annual_income:
                intent = new Intent(this, ChooseInfoActivity.class);
                intent.putExtra("choose_key_word", "annual_income");
                startActivityForResult(intent, 2);
                break;
            case R.id.tv_certificate_address:
                intent = new Intent(this, BasicInfoAddressActivity.class);
                if (certAddress != null) {
                    // The current address, stored or newly picked, is passed; the address page
                    // then prefills from it.
                    intent.putExtra("address_data", certAddress);
                }
                // "certificate_address" gives the address page its certificate title;
                // "post_address" falls through to the mailing title.
                intent.putExtra("address_type", "certificate_address");
                startActivityForResult(intent, 3);
                break;
            case R.id.tv_post_address:
                intent = new Intent(this, BasicInfoAddressActivity.class);
                if (postAddress != null) {
                    intent.putExtra("address_data", postAddress);
                }
                intent.putExtra("address_type", "post_address");
                startActivityForResult(intent, 4);
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    /**
     * The passed object is reused, so any BasicInfo fields not set below keep the values they had.
     */
    private void submit() {
        if (basicInfo == null) {
            basicInfo = new BasicInfo();
        }
        basicInfo.setEducation(education);
        basicInfo.setAnnualIncome(annualIncome);
        basicInfo.setEmail(email);
        basicInfo.setCertAddress(certAddress);
        basicInfo.setEmailingAddress(postAddress);

        Observable<HttpResult<Object>> apiCall = ApiClient.getApiService().saveBasicInfo(basicInfo);
        RequestManager.getInstance().execute(
                apiCall,
                new ApiSubscriber<Object>(this) {
                    @Override
                    protected void onSuccess(Object result) {
                        // The page does not close directly on save; it closes only after the init
                        // info is fetched.
                        loadInitThenFinish();
                    }

                    @Override
                    protected void onFailure(ErrorType type, String errorCode, String message) {
                        // The page stays open on failure, so the user can submit again.
                        Toast.makeText(BasicInfoRegisterActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                },
                true,
                ProductListType.DEFAULT,
                ActivityState.DESTROY,
                lifecycleSubject,
                false,
                true,
                TransactionMode.TRANDITIONAL);
    }

    private void loadInitThenFinish() {
        // finish() is called only from onInitSuccess; onInitFailed does nothing.
        InitManager.fetchInitInfo(this, false, lifecycleSubject, new InitManager.InitCallback() {
            @Override
            public void onInitSuccess(Init result) {
                finish();
            }

            @Override
            public void onInitFailed(ErrorType errorType, String errorMsg) {

            }
        });
    }

    @SuppressWarnings("unused")
    @OnTextChanged(R.id.et_email)
    public void onTextChanged() {
        // email is kept in sync on every keystroke because submit reads the field, not etEmail.
        email = etEmail.getText().toString();
        updateSubmitButton();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave the earlier value and its display unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // Both choice results use the "choose_data" key; the request code tells education
                // and income apart.
                education = data.getStringExtra("choose_data");
                tvEducation.setText(education);
            } else if (requestCode == 2) {
                annualIncome = data.getStringExtra("choose_data");
                tvAnnualIncome.setText(annualIncome);
            } else if (requestCode == 3) {
                // The address page returns the object under "address_data", the same key used to
                // send it.
                certAddress = (BasicInfoAddress) data.getSerializableExtra("address_data");
                tvCertificateAddress.setText(certAddress.getCountry()
                        + " " + certAddress.getProvince()
                        + " " + certAddress.getCity()
                        + " " + certAddress.getAddress());
            } else if (requestCode == 4) {
                postAddress = (BasicInfoAddress) data.getSerializableExtra("address_data");
                tvPostAddress.setText(postAddress.getCountry()
                        + " " + postAddress.getProvince()
                        + " " + postAddress.getCity()
                        + " " + postAddress.getAddress());
            }
            updateSubmitButton();
        }

    }

    /**
     * The check uses the displayed texts. An address display always contains the separating
     * spaces, so it counts as non-empty once any address has been returned.
     */
    private void updateSubmitButton() {
        if (!TextUtils.isEmpty(tvEducation.getText().toString())
                && !TextUtils.isEmpty(tvAnnualIncome.getText().toString())
                && !TextUtils.isEmpty(etEmail.getText().toString())
                && !TextUtils.isEmpty(tvCertificateAddress.getText().toString())
                && !TextUtils.isEmpty(tvPostAddress.getText().toString())) {
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }
    }

    @Override
    protected void initViews() {
        setToolbarTitle("基础信息登记");
    }

    @Override
    protected void setPageTitle(String action) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
