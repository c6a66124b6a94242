/*
 * Shows the layout with the call-pay amount, phase and other-expense views, binds them with
 * ButterKnife and sets the toolbar title to the voucher string.
 */
package com.dorrefen.investment.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrefen.investment.R;
import com.dorrefen.investment.BaseActivity;

public class CheckCallPayActivity extends BaseActivity {

    @BindView(R.id.tv_call_pay_amount)
    TextView tvCallPayAmount;
    @BindView(R.id.tv_call_pay_phase)
    TextView tvCallPayPhase;
    @BindView(R.id.tv_other_expense)
    TextView tvOtherExpense;
    @BindView(R.id.ll_phase)
    LinearLayout llPhase;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_call_pay);
        // ButterKnife.bind must come after setContentView, because the bound views are looked up
        // in the layout just inflated.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        setToolbarTitleRes(R.string.voucher);
    }

    @Override
    protected void setPageTitle(String pageTitle) {

    }
}
