/*
 * Attaches the activity's view fields to views found in the source view and wires ten clickable
 * views to the activity's single onClick, with unbind undoing both. For each id the constructor
 * looks the view up, casts it to the field's type, stores it in the activity, keeps its own
 * reference, and sets a debouncing listener that forwards the click. The pull-to-refresh layout is
 * bound by type only and gets no listener. unbind clears the activity fields, then the listeners,
 * then its own target, and may be called only once.
 */
package com.dorrefen.investment.auth;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.dorrefen.investment.R;

public class AuthenticationCenterActivity_ViewBinding<T extends AuthenticationCenterActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks bindings that were already cleared.
   */
  protected T target;

  /**
   * Raw view references kept so unbind can remove listeners without searching the layout again.
   */
  private View btnIdentificationView;

  private View llIdentificationView;

  private View btnQuestionnaireView;

  private View llQuestionnaireView;

  private View btnPlannerView;

  private View llPlannerView;

  private View btnInvestorView;

  private View llInvestorView;

  private View llBasicInfoView;

  private View btnBasicInfoView;

  @UiThread
  public AuthenticationCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_identification, "field 'btnIdentification' and method 'onClick'");
    // castView fails with a message naming the field when the view is not the expected type.
    target.btnIdentification = Utils.castView(view, R.id.btn_identification, "field 'btnIdentification'", TextView.class);
    btnIdentificationView = view;
    // Rapid repeat taps are filtered here before reaching onClick, which then applies its own
    // throttle and dispatches by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_identification, "field 'llIdentification' and method 'onClick'");
    target.llIdentification = Utils.castView(view, R.id.ll_identification, "field 'llIdentification'", LinearLayout.class);
    llIdentificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_questionnaire, "field 'btnQuestionnaire' and method 'onClick'");
    target.btnQuestionnaire = Utils.castView(view, R.id.btn_questionnaire, "field 'btnQuestionnaire'", TextView.class);
    btnQuestionnaireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_questionnaire, "field 'llQuestionnaire' and method 'onClick'");
    target.llQuestionnaire = Utils.castView(view, R.id.ll_questionnaire, "field 'llQuestionnaire'", LinearLayout.class);
    llQuestionnaireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_planner, "field 'btnPlanner' and method 'onClick'");
    target.btnPlanner = Utils.castView(view, R.id.btn_planner, "field 'btnPlanner'", TextView.class);
    btnPlannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_planner, "field 'llPlanner' and method 'onClick'");
    target.llPlanner = Utils.castView(view, R.id.ll_planner, "field 'llPlanner'", LinearLayout.class);
    llPlannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_investor, "field 'btnInvestor' and method 'onClick'");
    target.btnInvestor = Utils.castView(view, R.id.btn_investor, "field 'btnInvestor'", TextView.class);
    btnInvestorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_investor, "field 'llInvestor' and method 'onClick'");
    target.llInvestor = Utils.castView(view, R.id.ll_investor, "field 'llInvestor'", LinearLayout.class);
    llInvestorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_basic_info, "field 'llBasicInfo' and method 'onClick'");
    target.llBasicInfo = Utils.castView(view, R.id.ll_basic_info, "field 'llBasicInfo'", LinearLayout.class);
    llBasicInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_basic_info, "field 'btnBasicInfo' and method 'onClick'");
    target.btnBasicInfo = Utils.castView(view, R.id.btn_basic_info, "field 'btnBasicInfo'", TextView.class);
    btnBasicInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // No click handler is attached to this view, so no raw reference is kept for unbind.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayoutFinal.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end of the first.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the fields stops the activity from holding on to its views.
    target.btnIdentification = null;
    target.llIdentification = null;
    target.btnQuestionnaire = null;
    target.llQuestionnaire = null;
    target.btnPlanner = null;
    target.llPlanner = null;
    target.btnInvestor = null;
    target.llInvestor = null;
    target.llBasicInfo = null;
    target.btnBasicInfo = null;
    target.refreshLayout = null;
    // Removing the listeners drops the anonymous listeners, which hold the target, from the views.
    btnIdentificationView.setOnClickListener(null);
    btnIdentificationView = null;
    llIdentificationView.setOnClickListener(null);
    llIdentificationView = null;
    btnQuestionnaireView.setOnClickListener(null);
    btnQuestionnaireView = null;
    llQuestionnaireView.setOnClickListener(null);
    llQuestionnaireView = null;
    btnPlannerView.setOnClickListener(null);
    btnPlannerView = null;
    llPlannerView.setOnClickListener(null);
    llPlannerView = null;
    btnInvestorView.setOnClickListener(null);
    btnInvestorView = null;
    llInvestorView.setOnClickListener(null);
    llInvestorView = null;
    llBasicInfoView.setOnClickListener(null);
    llBasicInfoView = null;
    btnBasicInfoView.setOnClickListener(null);
    btnBasicInfoView = null;

    // Cleared last so that the guard above rejects any further unbind.
    this.target = null;
  }
}
