package com.dorrefen.investment.jpclub;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class JpClubActivity_ViewBinding<T extends JpClubActivity> implements Unbinder {
  protected T target;

  private View viewSubmit;

  @UiThread
  public JpClubActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvRefuseReason = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason, "field 'tvRefuseReason'", TextView.class);
    target.etCertValidStartDate = Utils.findRequiredViewAsType(source, R.id.et_cert_valid_start_date, "field 'etCertValidStartDate'", EditText.class);
    target.etCertValidEndDate = Utils.findRequiredViewAsType(source, R.id.et_cert_valid_end_date, "field 'etCertValidEndDate'", EditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", EditText.class);
    target.etSex = Utils.findRequiredViewAsType(source, R.id.et_sex, "field 'etSex'", EditText.class);
    target.etMaritalStatus = Utils.findRequiredViewAsType(source, R.id.et_marital_status, "field 'etMaritalStatus'", EditText.class);
    target.etEducationLevel = Utils.findRequiredViewAsType(source, R.id.et_education_level, "field 'etEducationLevel'", EditText.class);
    target.etHobby = Utils.findRequiredViewAsType(source, R.id.et_hobby, "field 'etHobby'", EditText.class);
    target.etIndustry = Utils.findRequiredViewAsType(source, R.id.et_industry, "field 'etIndustry'", EditText.class);
    target.etOccupation = Utils.findRequiredViewAsType(source, R.id.et_occupation, "field 'etOccupation'", EditText.class);
    target.etInvestChannels = Utils.findRequiredViewAsType(source, R.id.et_invest_channels, "field 'etInvestChannels'", EditText.class);
    target.etInvestmentMoney = Utils.findRequiredViewAsType(source, R.id.et_investment_money, "field 'etInvestmentMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmitClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRefuseReason = null;
    target.etCertValidStartDate = null;
    target.etCertValidEndDate = null;
    target.etCity = null;
    target.etSex = null;
    target.etMaritalStatus = null;
    target.etEducationLevel = null;
    target.etHobby = null;
    target.etIndustry = null;
    target.etOccupation = null;
    target.etInvestChannels = null;
    target.etInvestmentMoney = null;
    target.btnSubmit = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
