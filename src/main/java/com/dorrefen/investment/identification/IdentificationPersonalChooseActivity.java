/*
 * Shows three identity options as rows with checkboxes. Tapping a row or its checkbox marks that
 * option, maps it to "A", "B" or "C", and opens IdentificationPersonalActivity with that letter
 * and the isNationSelectable flag received at launch. onResume clears every box, and a RESULT_OK
 * for request 1 closes this screen as well.
 */
package com.dorrefen.investment.identification;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.utils.StatusBarUtils;

/**
 * 个人身份认证。选择身份
 */
public class IdentificationPersonalChooseActivity extends BaseActivity {
    @BindView(R.id.checkbox_one)
    CheckBox checkboxOne;
    @BindView(R.id.checkbox_two)
    CheckBox checkboxTwo;
    @BindView(R.id.checkbox_three)
    CheckBox checkboxThree;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.ll_three)
    LinearLayout llThree;

    /**
     * Read from the launching Intent, true when the extra is absent, and passed on unchanged to
     * the next screen.
     */
    private boolean nationSelectable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identification_personal_choose);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);
        nationSelectable = getIntent().getBooleanExtra("isNationSelectable", true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears all three so a mark set in OnClick does not remain after the user backs out of
        // the next screen.
        checkboxOne.setChecked(false);
        checkboxTwo.setChecked(false);
        checkboxThree.setChecked(false);
    }

    @Override
    protected void setPageTitle(String title) {
    }

    @Override
    protected void initViews() {
        divider.setVisibility(View.GONE);
        toolbar.setNavigationIcon(R.drawable.ic_back_white);
        toolbarTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
        toolbarTitle.setText(getString(R.string.title_choose_personal));
        toolbar.setBackgroundResource(R.drawable.bg_button);
    }

    @OnClick({R.id.ll_one, R.id.checkbox_one, R.id.ll_two, R.id.checkbox_two, R.id.ll_three, R.id.checkbox_three})
    public void OnClick(View view) {
        String chosenOption = "";
        // A tap on a CheckBox toggles it before this runs, so setChecked(true) keeps it checked
        // even if the tap unchecked it. Each of the six bound ids matches a branch, so
        // chosenOption is never left empty.
        if (view.getId() == R.id.ll_one || view.getId() == R.id.checkbox_one) {
            checkboxOne.setChecked(true);
            chosenOption = "A";
        } else if (view.getId() == R.id.ll_two || view.getId() == R.id.checkbox_two) {
            checkboxTwo.setChecked(true);
            chosenOption = "B";
        } else if (view.getId() == R.id.ll_three || view.getId() == R.id.checkbox_three) {
            checkboxThree.setChecked(true);
            chosenOption = "C";
        }
        Intent intent = new Intent(this, IdentificationPersonalActivity.class);
        intent.putExtra("chosenOption", chosenOption);
        intent.putExtra("isNationSelectable", nationSelectable);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, such as a back press on the next screen, keeps this screen open for
        // another choice.
        if (resultCode == RESULT_OK && requestCode == 1) {
            finish();
        }
    }

}
