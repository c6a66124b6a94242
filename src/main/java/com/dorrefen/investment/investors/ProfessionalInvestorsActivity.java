/*
 * Shows four single-choice professional investor categories. A tap on any item clears all four
 * boxes, checks the tapped one, stores its letter A to D under "investorExperience" in Hawk, and
 * opens InvestorUploadProofActivity with the investor type set to "professional_type". Unlike the
 * ordinary-to-professional path, it sets no isOrdinaryToPro flag and forwards no
 * "double_record_data" extra.
 */
package com.dorrefen.investment.investors;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.utils.StatusBarUtils;

/***
 * 说明：专业投资者情况列表提交, 单选
 */
public class ProfessionalInvestorsActivity extends BaseActivity {
    /**
     * Each checkbox pairs with an item row: checkbox_one with item_one, and so on. Only the rows
     * receive clicks.
     */
    @BindView(R.id.checkbox_one)
    CheckBox checkBoxOne;
    @BindView(R.id.checkbox_two)
    CheckBox checkBoxTwo;
    @BindView(R.id.checkbox_three)
    CheckBox checkBoxThree;
    @BindView(R.id.checkbox_four)
    CheckBox checkBoxFour;

    @Override
    protected void initViews() {
        divider.setVisibility(View.GONE);
        toolbar.setNavigationIcon(R.drawable.ic_back_white);
        toolbarTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
        toolbarTitle.setText(getString(R.string.professional_investors));
        toolbar.setBackgroundResource(R.drawable.bg_button);
    }

    @Override
    protected void setPageTitle(String title) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_professional_investors);
        // Binding follows setContentView so the four checkboxes exist in the inflated layout.
        ButterKnife.bind(this);
        StatusBarUtils.setTransparent(this);
    }


    @OnClick({R.id.item_one, R.id.item_two, R.id.item_three, R.id.item_four})
    public void onCheck(View view) {
        // All four are cleared before the switch so that exactly one remains checked, giving
        // radio-button behaviour with checkboxes.
        checkBoxOne.setChecked(false);
        checkBoxTwo.setChecked(false);
        checkBoxThree.setChecked(false);
        checkBoxFour.setChecked(false);
        // Item order maps to letters: item_one stores "A" and item_four stores "D". This letter is
        // the value left in Hawk that the later submit step deletes after a successful
        // application.
        switch (view.getId()) {
            case R.id.item_one:
                checkBoxOne.setChecked(true);
                Hawk.put("investorExperience", "A");
                break;
            case R.id.item_two:
                checkBoxTwo.setChecked(true);
                Hawk.put("investorExperience", "B");
                break;
            case R.id.item_three:
                checkBoxThree.setChecked(true);
                Hawk.put("investorExperience", "C");
                break;
            case R.id.item_four:
                checkBoxFour.setChecked(true);
                Hawk.put("investorExperience", "D");
                break;
        }
        //跳转上传资料
        Intent intent = new Intent(this, InvestorUploadProofActivity.class);
        // The upload screen receives only the investor type here, and it opens on every tap, so
        // changing the choice means coming back and tapping again.
        intent.putExtra("investor_type", "professional_type");
        startActivity(intent);
    }

}
