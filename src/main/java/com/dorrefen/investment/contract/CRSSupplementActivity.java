/*
 * Screen with two check boxes whose initial states come from the hasHabitualResidence and
 * longTermResidence extras; the submit button is enabled only while at least one box is ticked. On
 * submit it returns both current states under the same extra keys with RESULT_OK and finishes, so
 * the caller can read them back in its result handler.
 */
package com.dorrefen.investment.contract;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;

/**
 * CRS补充申报
 */
public class CRSSupplementActivity extends BaseActivity {

    @BindView(R.id.check_box_one)
    CheckBox checkBoxOne;
    @BindView(R.id.check_box_two)
    CheckBox checkBoxTwo;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Initial states from the intent, false when an extra is absent; they are used only to seed
     * the boxes and the first button state.
     */
    private boolean hasHabitualResidence;
    private boolean longTermResidence;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crs_supplement);
        ButterKnife.bind(this);
        hasHabitualResidence = getIntent().getBooleanExtra("hasHabitualResidence",false);
        longTermResidence = getIntent().getBooleanExtra("longTermResidence",false);
        init();
    }

    private void init() {
        checkBoxOne.setChecked(hasHabitualResidence);
        checkBoxTwo.setChecked(longTermResidence);
        // The initial button state follows the same rule as updateSubmitState: with both boxes
        // unticked, submit is disabled.
        if(!hasHabitualResidence && !longTermResidence){
            btnSubmit.setEnabled(false);
        }else{
            btnSubmit.setEnabled(true);
        }

        // Listeners are attached after the initial setChecked calls, so seeding the boxes does not
        // trigger updateSubmitState.
        checkBoxOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                updateSubmitState();
            }
        });
        checkBoxTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                updateSubmitState();
            }
        });
    }

    @Override
    protected void initViews() {
        divider.setVisibility(View.GONE);
        toolbar.setNavigationIcon(R.drawable.ic_back_white);
        toolbarTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
        toolbarTitle.setText(getString(R.string.crs_supplement_title));
        toolbar.setBackgroundResource(R.drawable.bg_button);

    }

    @Override
    protected void setPageTitle(String title) {

    }

    /**
     * 根据选择的情况来定提交按钮是否可点击
     */
    private void updateSubmitState(){
        // Recomputed on every tick change, e.g. unticking the last ticked box disables submit
        // again.
        if(checkBoxOne.isChecked() || checkBoxTwo.isChecked()){
            btnSubmit.setEnabled(true);
        }else{
            btnSubmit.setEnabled(false);
        }
    }

    @OnClick({R.id.btn_submit})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_submit:
                Intent intent = new Intent();
                // The keys match those read in onCreate, so the caller can use the same names to
                // send and to read back.
                intent.putExtra("hasHabitualResidence",checkBoxOne.isChecked());
                intent.putExtra("longTermResidence",checkBoxTwo.isChecked());
                setResult(Activity.RESULT_OK,intent);
                finish();
                break;
        }
    }
}
