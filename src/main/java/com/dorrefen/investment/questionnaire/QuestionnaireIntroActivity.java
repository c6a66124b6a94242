/*
 * Shows the risk questionnaire introduction with a single start button, which opens the web
 * questionnaire and closes this screen.
 */
package com.dorrefen.investment.questionnaire;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.utils.ClickThrottle;
import com.dorrefen.investment.utils.StatusBarUtils;

public class QuestionnaireIntroActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionnaire_intro);
        ButterKnife.bind(this);

        StatusBarUtils.setLightMode(this);
        btnSubmit.setText(R.string.questionnaire_intro_btn);
        // The activity itself is the listener, so onClick below handles this button.
        btnSubmit.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.questionnaire_intro_title));
    }

    @Override
    protected void setPageTitle(String title) {

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // isFastClick drops rapid repeat taps, so only one web questionnaire opens. Finishing
        // afterwards removes the intro from the back stack, so leaving the questionnaire does not
        // return here.
        if (!ClickThrottle.isFastClick()) {
            Intent intent = new Intent(this, QuestionnaireH5Activity.class);
            startActivity(intent);
            finish();
        }
    }
}
