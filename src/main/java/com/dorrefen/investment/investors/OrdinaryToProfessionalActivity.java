/*
 * Lets an ordinary investor pick one of two experience options on the way to becoming a
 * professional investor. A tap on either item checks only its box, stores "E" or "F" under
 * "investorExperience" in Hawk, and opens InvestorUploadProofActivity. The intent marks the flow
 * with isOrdinaryToPro and the professional investor type, and forwards any "double_record_data"
 * extra.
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

/**
 * The option letters E and F differ from the A to D used by ProfessionalInvestorsActivity under
 * the same Hawk key, so this path can be told apart from that one.
 */
public class OrdinaryToProfessionalActivity extends BaseActivity {
    @BindView(R.id.checkbox_one)
    CheckBox checkBoxOne;
    @BindView(R.id.checkbox_two)
    CheckBox checkBoxTwo;

    @Override
    protected void initViews() {
        // The toolbar is restyled to white-on-background with a white back icon to suit the
        // transparent status bar set in onCreate.
        divider.setVisibility(View.GONE);
        toolbar.setNavigationIcon(R.drawable.ic_back_white);
        toolbarTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
        toolbarTitle.setText(getString(R.string.investor_ordinary_to_professional_title));
        toolbar.setBackgroundResource(R.drawable.bg_button);
    }

    @Override
    protected void setPageTitle(String title) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordinary_to_professional);
        StatusBarUtils.setTransparent(this);
        // Binding follows setContentView because the checkbox fields and item click targets come
        // from that layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.item_one, R.id.item_two})
    public void onCheck(View view) {
        // Both boxes are cleared first, so exactly one is checked after the switch and the pair
        // acts as a single choice.
        checkBoxOne.setChecked(false);
        checkBoxTwo.setChecked(false);
        switch (view.getId()) {
            case R.id.item_one:
                checkBoxOne.setChecked(true);
                Hawk.put("investorExperience", "E");
                break;
            case R.id.item_two:
                checkBoxTwo.setChecked(true);
                Hawk.put("investorExperience", "F");
                break;
        }
        // Navigation happens on every tap, so choosing an option also moves on. Returning and
        // tapping again overwrites the stored letter.
        Intent intent = new Intent(this, InvestorUploadProofActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isOrdinaryToPro", true);
        bundle.putString("investor_type", "professional_type");
        // The extra is copied only when present, so the next screen sees the same optional record
        // data this one received.
        if (getIntent().getSerializableExtra("double_record_data") != null) {
            bundle.putSerializable("double_record_data", getIntent().getSerializableExtra("double_record_data"));
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
