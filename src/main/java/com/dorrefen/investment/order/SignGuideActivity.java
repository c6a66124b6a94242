package com.dorrefen.investment.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;

/**
 * 签约指引：说明在线签约的步骤，点“取消”关闭。
 */
public class SignGuideActivity extends BaseActivity {

    @BindView(R.id.cancel)
    TextView tvCancel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_guide);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.cancel)
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void initViews() {
        setToolbarTitleRes(R.string.sign_guide_title);
    }

    @Override
    protected void setPageTitle(String title) {
    }
}
