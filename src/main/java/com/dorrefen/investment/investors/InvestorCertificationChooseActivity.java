/*
 * Lets the user pick one of two investor certification routes using two checkboxes that act as an
 * exclusive choice. onCreate sets the layout, then initView wires both boxes. Each click marks its
 * own box, clears the other and at once opens the next screen: InvestorUploadProofActivity with an
 * "ordinary_type" extra, or ProfessionalInvestorsActivity. All view lookups go through
 * findCachedView, which stores findViewById results in a map created on first use.
 */
package com.dorrefen.investment.investors;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.utils.StatusBarUtils;

import java.util.HashMap;

public final class InvestorCertificationChooseActivity extends BaseActivity {
  /**
   * Keyed by view id as an autoboxed Integer.
   */
  private HashMap viewCache;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_investor_certification_choose);
    StatusBarUtils.setStatusBar(this);
    // initView must follow setContentView, because findCachedView relies on findViewById over the
    // inflated layout.
    this.initView();
  }

  private final void initView() {

    ((CheckBox) this.findCachedView(R.id.checkbox_one)).setOnClickListener(new OnClickListener() {
      @Override
      @Instrumented
      public final void onClick(View it) {
        // Reports the click to the VdsAgent hook before this handler does its own work.
        VdsAgent.onClick(this, it);
        CheckBox checkBox = (CheckBox) InvestorCertificationChooseActivity.this.findCachedView(R.id.checkbox_one);
        // The click has already toggled this box, so setting it to true keeps it checked even when
        // the tap would have unchecked it.
        checkBox.setChecked(true);
        checkBox = (CheckBox) InvestorCertificationChooseActivity.this.findCachedView(R.id.checkbox_two);
        checkBox.setChecked(false);
        Intent intent = new Intent(InvestorCertificationChooseActivity.this, InvestorUploadProofActivity.class);
        // This is the same extra value InvestorApplyResultActivity sends for an ordinary applied
        // type.
        intent.putExtra("investor_type", "ordinary_type");
        InvestorCertificationChooseActivity.this.startActivity(intent);
      }
    });
    ((CheckBox) this.findCachedView(R.id.checkbox_two)).setOnClickListener(new OnClickListener() {
      @Override
      @Instrumented
      public final void onClick(View it) {
        VdsAgent.onClick(this, it);
        CheckBox checkBox = (CheckBox) InvestorCertificationChooseActivity.this.findCachedView(R.id.checkbox_one);
        checkBox.setChecked(false);
        checkBox = (CheckBox) InvestorCertificationChooseActivity.this.findCachedView(R.id.checkbox_two);
        checkBox.setChecked(true);
        InvestorCertificationChooseActivity.this.startActivity(new Intent(InvestorCertificationChooseActivity.this, ProfessionalInvestorsActivity.class));
      }
    });
  }

  @Override
  protected void initViews() {
    // A white title is set directly here, since setPageTitle below is overridden to do nothing.
    this.divider.setVisibility(View.GONE);
    this.toolbar.setNavigationIcon(R.drawable.ic_back_white);
    this.toolbarTitle.setTextColor(ContextCompat.getColor(this.getApplicationContext(), android.R.color.white));
    this.toolbar.setBackgroundResource(R.drawable.bg_button);
    this.toolbarTitle.setText(this.getString(R.string.investor_qualifications_cert_title));
  }

  @Override
  protected void setPageTitle(@Nullable String pageTitle) {
  }

  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View) this.viewCache.get(id);
    // A null from findViewById is stored but reads back as null, so a missing id is looked up
    // again on every call.
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }
}
