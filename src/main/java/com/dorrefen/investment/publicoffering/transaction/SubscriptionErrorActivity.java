/*
 * Shows a failed subscription: the server's failure message arrives in the "errorMsg" extra and is
 * shown under a fixed result title. Each button opens a new screen and finishes this one, so Back
 * does not return here.
 */
package com.dorrefen.investment.publicoffering.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.publicoffering.product.PublicHomeActivity;
import com.dorrefen.investment.publicoffering.product.PublicProductDetailActivity;
import com.dorrefen.investment.utils.StatusBarUtils;

public class SubscriptionErrorActivity extends BaseActivity {

    @BindView(R.id.tv_result)
    TextView tvResult;

    @BindView(R.id.tv_reason)
    TextView tvReason;

    @BindView(R.id.btn_left)
    Button btnLeft;

    @BindView(R.id.btn_right)
    Button btnRight;

    private String errorMsg;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_error);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);

        // A missing extra gives null, which is then shown as the text "null" after the reason
        // label.
        errorMsg = getIntent().getStringExtra("errorMsg");
        initView();
    }

    private void initView() {
        tvResult.setText(R.string.subscription_result_error);
        tvReason.setText("失败原因：" + errorMsg);
        btnLeft.setText(R.string.redemption_result_view_other);
        btnRight.setText(R.string.subscription_result_continue);
    }

    /**
     * BaseActivity hook; it sets the result title and hides the divider.
     */
    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.subscription_result));
        divider.setVisibility(View.GONE);
    }

    @Override
    protected void setPageTitle(String name) {

    }

    @OnClick({R.id.btn_left, R.id.btn_right})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_left:
                startActivity(new Intent(this, PublicHomeActivity.class));
                finish();
                break;
            case R.id.btn_right:
                // Starts the product detail screen without extras.
                startActivity(new Intent(this, PublicProductDetailActivity.class));
                finish();
                break;
        }
    }
}
