/*
 * Connects ProfileActivity's view fields and its onClick handler to an inflated layout. The
 * constructor looks up each view by id, stores it in the target's field and, for clickable rows,
 * installs a listener that forwards to target.onClick, keeping its own reference to each such
 * view. unbind undoes this once: it clears the target's fields, detaches each listener and drops
 * the target, so a second call throws.
 */
package com.dorrefen.investment.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;
import com.dorrefen.investment.widget.iconfont.IconFontView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity_ViewBinding<T extends ProfileActivity> implements Unbinder {
  /**
   * The activity being bound; it becomes null in unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept separately from the target's fields because the help center and favor rows have no field,
   * and unbind needs these references to detach their listeners.
   */
  private View profileClickView;
  private View bankCardClickView;
  private View plannerClickView;
  private View questionnaireClickView;
  private View identificationClickView;
  private View systemSettingsClickView;
  private View taxIdentificationClickView;
  private View helpCenterClickView;
  private View favorClickView;

  @UiThread
  public ProfileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has a different type; the
    // quoted description names the field in that failure.
    target.civProfile = Utils.findRequiredViewAsType(source, R.id.civ_profile, "field 'civProfile'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    // tvIdentifier gets no listener here; its clicks are handled by the RxView stream in
    // ProfileActivity.onCreate.
    target.tvIdentifier = Utils.findRequiredViewAsType(source, R.id.tv_identifier, "field 'tvIdentifier'", TextView.class);
    // The view is looked up once and then cast, because it serves as both the llProfile field and
    // the click source.
    View profileView = Utils.findRequiredView(source, R.id.ll_profile, "field 'llProfile' and method 'onClick'");
    target.llProfile = Utils.castView(profileView, R.id.ll_profile, "field 'llProfile'", LinearLayout.class);
    profileClickView = profileView;
    // The listener passes on the clicked view, so ProfileActivity.onClick can pick the row by its
    // id; the anonymous class holds a reference to target until unbind detaches it.
    profileView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View bankCardView = Utils.findRequiredView(source, R.id.ll_bank_card, "field 'llBankCard' and method 'onClick'");
    target.llBankCard = Utils.castView(bankCardView, R.id.ll_bank_card, "field 'llBankCard'", LinearLayout.class);
    bankCardClickView = bankCardView;
    bankCardView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPlanner = Utils.findRequiredViewAsType(source, R.id.tv_planner, "field 'tvPlanner'", TextView.class);
    View plannerView = Utils.findRequiredView(source, R.id.ll_planner, "field 'llPlanner' and method 'onClick'");
    target.llPlanner = Utils.castView(plannerView, R.id.ll_planner, "field 'llPlanner'", LinearLayout.class);
    plannerClickView = plannerView;
    plannerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvQuestionnaire = Utils.findRequiredViewAsType(source, R.id.tv_questionnaire, "field 'tvQuestionnaire'", TextView.class);
    View questionnaireView = Utils.findRequiredView(source, R.id.ll_questionnaire, "field 'llQuestionnaire' and method 'onClick'");
    target.llQuestionnaire = Utils.castView(questionnaireView, R.id.ll_questionnaire, "field 'llQuestionnaire'", LinearLayout.class);
    questionnaireClickView = questionnaireView;
    questionnaireView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIdentification = Utils.findRequiredViewAsType(source, R.id.tv_identification, "field 'tvIdentification'", TextView.class);
    View identificationView = Utils.findRequiredView(source, R.id.ll_identification, "field 'llIdentification' and method 'onClick'");
    target.llIdentification = Utils.castView(identificationView, R.id.ll_identification, "field 'llIdentification'", LinearLayout.class);
    identificationClickView = identificationView;
    identificationView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View systemSettingsView = Utils.findRequiredView(source, R.id.ll_system_settings, "field 'llSystemSettings' and method 'onClick'");
    target.llSystemSettings = Utils.castView(systemSettingsView, R.id.ll_system_settings, "field 'llSystemSettings'", LinearLayout.class);
    systemSettingsClickView = systemSettingsView;
    systemSettingsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRiskType = Utils.findRequiredViewAsType(source, R.id.tv_risk_type, "field 'tvRiskType'", TextView.class);
    target.tvRiskExpire = Utils.findRequiredViewAsType(source, R.id.tv_risk_expire, "field 'tvRiskExpire'", TextView.class);
    target.llRisk = Utils.findRequiredViewAsType(source, R.id.ll_risk, "field 'llRisk'", LinearLayout.class);
    View taxIdentificationView = Utils.findRequiredView(source, R.id.ll_tax_identification, "field 'llTaxIdentification' and method 'onClick'");
    target.llTaxIdentification = Utils.castView(taxIdentificationView, R.id.ll_tax_identification, "field 'llTaxIdentification'", LinearLayout.class);
    taxIdentificationClickView = taxIdentificationView;
    taxIdentificationView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCrsStatus = Utils.findRequiredViewAsType(source, R.id.tv_crs_status, "field 'tvCrsStatus'", TextView.class);
    target.ifTaxArrow = Utils.findRequiredViewAsType(source, R.id.if_tax_arrow, "field 'ifTaxArrow'", IconFontView.class);
    // Help center and favor are bound only for clicks, so the description names just the method
    // and no field is assigned.
    View helpCenterView = Utils.findRequiredView(source, R.id.ll_help_center, "method 'onClick'");
    helpCenterClickView = helpCenterView;
    helpCenterView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View favorView = Utils.findRequiredView(source, R.id.ll_favor, "method 'onClick'");
    favorClickView = favorView;
    favorView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fails fast on a second unbind, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civProfile = null;
    target.tvNickname = null;
    target.tvIdentifier = null;
    target.llProfile = null;
    target.llBankCard = null;
    target.tvPlanner = null;
    target.llPlanner = null;
    target.tvQuestionnaire = null;
    target.llQuestionnaire = null;
    target.tvIdentification = null;
    target.llIdentification = null;
    target.llSystemSettings = null;
    target.tvRiskType = null;
    target.tvRiskExpire = null;
    target.llRisk = null;
    target.llTaxIdentification = null;
    target.tvCrsStatus = null;
    target.ifTaxArrow = null;

    // Detaching each listener drops the views' hold on the target through the anonymous listeners;
    // each stored view reference is cleared right after.
    profileClickView.setOnClickListener(null);
    profileClickView = null;
    bankCardClickView.setOnClickListener(null);
    bankCardClickView = null;
    plannerClickView.setOnClickListener(null);
    plannerClickView = null;
    questionnaireClickView.setOnClickListener(null);
    questionnaireClickView = null;
    identificationClickView.setOnClickListener(null);
    identificationClickView = null;
    systemSettingsClickView.setOnClickListener(null);
    systemSettingsClickView = null;
    taxIdentificationClickView.setOnClickListener(null);
    taxIdentificationClickView = null;
    helpCenterClickView.setOnClickListener(null);
    helpCenterClickView = null;
    favorClickView.setOnClickListener(null);
    favorClickView = null;

    // Cleared last; this is the state the guard at the start of unbind checks for.
    this.target = null;
  }
}
