/*
 * Displays the outcome of the latest risk assessment. The image, type name, description and expiry
 * all come from a RiskDisplayHelper built in onCreate. The button starts the intro screen for a
 * retake and closes this one. Back returns RESULT_OK, which QuestionnaireActivity treats as its
 * signal to finish too.
 */
package com.dorrefen.investment.questionnaire;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.utils.ClickThrottle;
import com.dorrefen.investment.utils.StatusBarUtils;

public class QuestionnaireResultActivity extends BaseActivity {

    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_expire)
    TextView tvExpire;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private RiskDisplayHelper riskResult;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionnaire_result);
        ButterKnife.bind(this);
        StatusBarUtils.setTransparent(this);
        // Created before showResult, which reads every displayed value from it.
        riskResult = new RiskDisplayHelper(this);
        showResult();
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        if (!ClickThrottle.isFastClick()) {
            Intent intent = new Intent(this, QuestionnaireIntroActivity.class);
            startActivity(intent);
            finish();
        }
    }

    private void showResult() {
        ivType.setImageResource(riskResult.getImageResId());
        tvType.setText(riskResult.getRiskTypeName());
        tvIntro.setText(riskResult.getRiskDesc());
        // Keeps only the first 10 characters of the expiry string, so the helper must return at
        // least 10. That prefix is appended to the expiry label text.
        tvExpire.setText(getString(R.string.questionnaire_expire) + riskResult.getExpiredTime().substring(0, 10));
    }

    @Override
    protected void initViews() {
        toolbar.setNavigationIcon(R.drawable.ic_back_white);
        toolbar.setBackgroundResource(R.drawable.bg_button);
        toolbarTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
        setToolbarTitleRes(R.string.questionnaire_result);
        divider.setVisibility(View.GONE);
    }

    @Override
    protected void setPageTitle(String title) {

    }

    @Override
    public void onBackPressed() {
        // RESULT_OK tells the caller the result was seen. The retake button path sets no result.
        setResult(RESULT_OK, getIntent());
        finish();
    }


}
