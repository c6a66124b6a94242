/*
 * Asks three yes/no questions about investment experience and returns the answers to the caller as
 * a string of letters. Each question is a pair of text views whose selected state marks the
 * choice, and setOptionSelected keeps exactly one of a pair selected. init decodes the incoming
 * string, each click sets a pair and re-checks the button, and submit encodes the yes answers and
 * finishes with RESULT_OK.
 */
package com.dorrefen.investment.contract;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.R;
import com.dorrefen.investment.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.helper.StringUtil;

/**
 * 合格投资者信息确认
 */
public class InvestorInfoConfirm extends BaseActivity {
    @BindView(R.id.tv_option_one_yes)
    TextView tvOptionOneYes;
    @BindView(R.id.tv_option_one_no)
    TextView tvOptionOneNo;
    @BindView(R.id.tv_option_two_yes)
    TextView tvOptionTwoYes;
    @BindView(R.id.tv_option_two_no)
    TextView tvOptionTwoNo;
    @BindView(R.id.tv_option_three_yes)
    TextView tvOptionThreeYes;
    @BindView(R.id.tv_option_three_no)
    TextView tvOptionThreeNo;
    @BindView(R.id.btn_submit)
    Button   btnSubmit;

    /**
     * Overwritten in onCreate by the intent extra, which may be null; init treats null and empty
     * alike.
     */
    private String investorExperience = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investor_info_confirm);
        ButterKnife.bind(this);

        investorExperience = getIntent().getStringExtra("investorExperience");

        init();
    }

    private void init() {
        if (!TextUtils.isEmpty(investorExperience)) {
            // Decoding only checks for each letter anywhere in the string: "AC" selects yes, no,
            // yes.
            if (investorExperience.contains("A")) {
                setOptionSelected(tvOptionOneYes, tvOptionOneNo, true);
            } else {
                setOptionSelected(tvOptionOneYes, tvOptionOneNo, false);
            }
            if (investorExperience.contains("B")) {
                setOptionSelected(tvOptionTwoYes, tvOptionTwoNo, true);
            } else {
                setOptionSelected(tvOptionTwoYes, tvOptionTwoNo, false);
            }
            if (investorExperience.contains("C")) {
                setOptionSelected(tvOptionThreeYes, tvOptionThreeNo, true);
            } else {
                setOptionSelected(tvOptionThreeYes, tvOptionThreeNo, false);
            }
        } else {
            // With no previous answer the defaults are yes, no, yes.
            setOptionSelected(tvOptionOneYes, tvOptionOneNo, true);
            setOptionSelected(tvOptionTwoYes, tvOptionTwoNo, false);
            setOptionSelected(tvOptionThreeYes, tvOptionThreeNo, true);
        }
    }

    @OnClick({R.id.tv_option_one_yes, R.id.tv_option_one_no, R.id.tv_option_two_yes, R.id.tv_option_two_no,
            R.id.tv_option_three_yes, R.id.tv_option_three_no, R.id.btn_submit})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_option_one_yes:
                setOptionSelected(tvOptionOneYes, tvOptionOneNo, true);
                break;
            case R.id.tv_option_one_no:
                setOptionSelected(tvOptionOneYes, tvOptionOneNo, false);
                break;
            case R.id.tv_option_two_yes:
                setOptionSelected(tvOptionTwoYes, tvOptionTwoNo, true);
                break;
            case R.id.tv_option_two_no:
                setOptionSelected(tvOptionTwoYes, tvOptionTwoNo, false);
                break;
            case R.id.tv_option_three_yes:
                setOptionSelected(tvOptionThreeYes, tvOptionThreeNo, true);
                break;
            case R.id.tv_option_three_no:
                setOptionSelected(tvOptionThreeYes, tvOptionThreeNo, false);
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
        // Runs after every click, including submit, which has already called finish. The button's
        // state before the first click is not set by this class.
        updateSubmitState();
    }

    private void submit() {
        // Each question adds its letter or an empty string, in order, and joining with no
        // separator drops the blanks. For example, yes, no, yes gives "AC", and all no gives "".
        List<String> stringList = new ArrayList<>();
        if (tvOptionOneYes.isSelected()) {
            stringList.add("A");
        } else {
            stringList.add("");
        }
        if (tvOptionTwoYes.isSelected()) {
            stringList.add("B");
        } else {
            stringList.add("");
        }
        if (tvOptionThreeYes.isSelected()) {
            stringList.add("C");
        } else {
            stringList.add("");
        }

        Intent intent = new Intent();
        intent.putExtra("investorExperience", StringUtil.join(stringList, ""));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void setPageTitle(String title) {

    }

    @Override
    protected void initViews() {
        setToolbarTitleRes(R.string.investor_info_confirm_title);
        toolbar.setNavigationIcon(R.drawable.ic_back_white);
        toolbar.setBackgroundResource(R.drawable.bg_button);
        divider.setVisibility(View.GONE);
        toolbarTitle.setTextColor(ContextCompat.getColor(this, android.R.color.white));
    }

    /**
     * true selects the first (yes) view and deselects the second, false does the reverse, so after
     * a call a pair never has both or neither selected.
     */
    private void setOptionSelected(View view1, View view2, boolean isFirstView) {
        if (isFirstView) {
            view1.setSelected(true);
            view2.setSelected(false);
        } else {
            view1.setSelected(false);
            view2.setSelected(true);
        }
    }

    // 三项全部选择"否"时不可提交
    private void updateSubmitState() {
        // Reads only the no view of each pair: no, no, yes gives true, and only all three on no
        // gives false.
        boolean hasExperience = !tvOptionOneNo.isSelected() || !tvOptionTwoNo.isSelected() || !tvOptionThreeNo.isSelected();
        btnSubmit.setEnabled(hasExperience);
    }
}
