/*
 * Shows the declaration that an ordinary investor signs to become a professional one, and opens
 * the signature screen when its sign button is tapped. Any "double_record_data" extra received
 * here is forwarded so that InvestorTransformSignActivity can attach it to the application.
 */
package com.dorrefen.investment.investors;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;

/**
 * 说明：普通投资者签署专业投资者声明书
 */
public class OrdinaryToProfessionalTableActivity extends BaseActivity {
    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.ordinary_to_professional_table_title));
    }

    @Override
    protected void setPageTitle(String title) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordinary_to_professional_table);
        // Binding here only wires the sign button. The class has no @BindView fields.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.sign)
    public void onClick() {
        //电子签名
        Intent intent = new Intent(this, InvestorTransformSignActivity.class);
        // The bundle is created only when the extra exists, so otherwise the signature screen
        // starts with no extras.
        if (getIntent().getSerializableExtra("double_record_data") != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("double_record_data", getIntent().getSerializableExtra("double_record_data"));
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
