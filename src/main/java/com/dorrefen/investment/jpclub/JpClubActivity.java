package com.dorrefen.investment.jpclub;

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

import rx.Observable;

import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.jp_club.JpClubApply;
import com.dorrefen.investment.bean.jp_club.JpClubRefuse;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;

/**
 * PKH 会员申请。isRefused 为 true（上次申请被拒）时先取回上次的申请，回填并显示拒绝原因；
 * 资产证明沿用上次提交的文件。
 */
public class JpClubActivity extends BaseActivity {

    @BindView(R.id.tv_refuse_reason)
    TextView tvRefuseReason;
    @BindView(R.id.et_cert_valid_start_date)
    EditText etCertValidStartDate;
    @BindView(R.id.et_cert_valid_end_date)
    EditText etCertValidEndDate;
    @BindView(R.id.et_city)
    EditText etCity;
    @BindView(R.id.et_sex)
    EditText etSex;
    @BindView(R.id.et_marital_status)
    EditText etMaritalStatus;
    @BindView(R.id.et_education_level)
    EditText etEducationLevel;
    @BindView(R.id.et_hobby)
    EditText etHobby;
    @BindView(R.id.et_industry)
    EditText etIndustry;
    @BindView(R.id.et_occupation)
    EditText etOccupation;
    @BindView(R.id.et_invest_channels)
    EditText etInvestChannels;
    @BindView(R.id.et_investment_money)
    EditText etInvestmentMoney;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private JpClubApply apply = new JpClubApply();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jp_club);
        ButterKnife.bind(this);
        tvRefuseReason.setVisibility(View.GONE);
        if (getIntent().getBooleanExtra("isRefused", false)) {
            loadRefusedApply();
        }
    }

    private void loadRefusedApply() {
        Observable<HttpResult<JpClubRefuse>> call = ApiClient.getApiService().getRefusedPkhApply();
        RequestManager.getInstance().execute(call, new ApiSubscriber<JpClubRefuse>(this) {
            @Override
            protected void onSuccess(JpClubRefuse refuse) {
                if (refuse != null) {
                    showRefusedApply(refuse);
                }
            }

            @Override
            protected void onFailure(ErrorType errorType, String errorCode, String message) {
                Toast.makeText(JpClubActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.TRANDITIONAL);
    }

    private void showRefusedApply(JpClubRefuse refuse) {
        tvRefuseReason.setVisibility(View.VISIBLE);
        tvRefuseReason.setText(refuse.getRefuseReason());
        etCertValidStartDate.setText(refuse.getCertValidStartDate());
        etCertValidEndDate.setText(refuse.getCertValidEndDate());
        etCity.setText(refuse.getCity());
        etSex.setText(refuse.getSex());
        etMaritalStatus.setText(refuse.getMaritalStatus());
        etEducationLevel.setText(refuse.getEducationLevel());
        etHobby.setText(refuse.getHobby());
        etIndustry.setText(refuse.getIndustry());
        etOccupation.setText(refuse.getOccupation());
        etInvestChannels.setText(refuse.getInvestChannels());
        etInvestmentMoney.setText(refuse.getInvestmentMoney());
        if (refuse.getAssetProof() != null) {
            apply.setAssetProof(refuse.getAssetProof());
        }
    }

    @OnClick(R.id.btn_submit)
    public void onSubmitClick() {
        EditText[] inputs = {
                etCertValidStartDate,
                etCertValidEndDate,
                etCity,
                etSex,
                etMaritalStatus,
                etEducationLevel,
                etHobby,
                etIndustry,
                etOccupation,
                etInvestChannels,
                etInvestmentMoney
        };
        for (EditText input : inputs) {
            if (TextUtils.isEmpty(text(input))) {
                Toast.makeText(this, R.string.jp_club_apply_incomplete, Toast.LENGTH_SHORT).show();
                input.requestFocus();
                return;
            }
        }
        apply.setCertValidStartDate(text(etCertValidStartDate));
        apply.setCertValidEndDate(text(etCertValidEndDate));
        apply.setCity(text(etCity));
        apply.setSex(text(etSex));
        apply.setMaritalStatus(text(etMaritalStatus));
        apply.setEducationLevel(text(etEducationLevel));
        apply.setHobby(text(etHobby));
        apply.setIndustry(text(etIndustry));
        apply.setOccupation(text(etOccupation));
        apply.setInvestChannels(text(etInvestChannels));
        apply.setInvestmentMoney(text(etInvestmentMoney));
        submitApply();
    }

    private void submitApply() {
        Observable<HttpResult<String>> call = ApiClient.getApiService().submitPkhApply(apply);
        RequestManager.getInstance().execute(call, new ApiSubscriber<String>(this) {
            @Override
            protected void onSuccess(String result) {
                Toast.makeText(JpClubActivity.this, R.string.submit_successful, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            protected void onFailure(ErrorType errorType, String errorCode, String message) {
                Toast.makeText(JpClubActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.TRANDITIONAL);
    }

    private String text(EditText input) {
        return input.getText().toString().trim();
    }

    @Override
    protected void initViews() {
        setToolbarTitleRes(R.string.jp_club_apply_title);
    }

    @Override
    protected void setPageTitle(String title) {
    }
}
