/*
 * Drives the authentication center screen, where each step (identity, risk questionnaire, planner
 * binding, investor qualification, basic info registration) has a row and a button whose
 * background, text colour, label and enabled state come from the current user held by UserManager.
 * onResume first paints from the user already cached, then fetches init info through InitManager
 * and repaints on success; pull-to-refresh runs the same fetch. Clicks on any row or button pass
 * through one throttled onClick that picks the next screen from the same user state. The investor
 * click path reads back the label that updateInvestorView wrote, so that text is state shared
 * between painting and routing and is only meaningful after updateView has run.
 */
package com.dorrefen.investment.auth;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.orhanobut.logger.Logger;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.enums.AuditStatus;
import com.dorrefen.investment.enums.ApplyStatus;
import com.dorrefen.investment.enums.AccountType;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.helper.IdentificationRouter;
import com.dorrefen.investment.helper.InitManager;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.bean.certificate.Certificate;
import com.dorrefen.investment.bean.init.Init;
import com.dorrefen.investment.bean.user.BasicInfo;
import com.dorrefen.investment.identification.IdentificationPersonalActivity;
import com.dorrefen.investment.investors.InvestorApplyResultActivity;
import com.dorrefen.investment.investors.InvestorCertificationChooseActivity;
import com.dorrefen.investment.planner.PlannerBindingActivity;
import com.dorrefen.investment.planner.PlannerProfileActivity;
import com.dorrefen.investment.questionnaire.QuestionnaireIntroActivity;
import com.dorrefen.investment.questionnaire.QuestionnaireResultActivity;
import com.dorrefen.investment.utils.ClickThrottle;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.utils.PhoneUtils;
import com.dorrefen.investment.utils.StatusBarUtils;

/**
 * 认证中心
 */
public class AuthenticationCenterActivity extends BaseActivity {

    /**
     * Each step has a row (ll*) and a button (btn*); both ids go to the same branch in onClick,
     * and the buttons also carry the status labels that the click handlers compare against.
     */
    @BindView(R.id.btn_identification)
    TextView btnIdentification;
    @BindView(R.id.btn_questionnaire)
    TextView btnQuestionnaire;
    @BindView(R.id.btn_planner)
    TextView btnPlanner;
    @BindView(R.id.ll_identification)
    LinearLayout llIdentification;
    @BindView(R.id.ll_questionnaire)
    LinearLayout llQuestionnaire;
    @BindView(R.id.ll_planner)
    LinearLayout llPlanner;
    @BindView(R.id.ll_investor)
    LinearLayout llInvestor;
    @BindView(R.id.btn_investor)
    TextView btnInvestor;
    /**
     * Pull-to-refresh container; stopRefreshing is called on both fetch outcomes so the spinner
     * ends whether the request succeeds or fails.
     */
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayoutFinal refreshLayout;
    @BindView(R.id.ll_basic_info)
    LinearLayout llBasicInfo;
    @BindView(R.id.btn_basic_info)
    TextView btnBasicInfo;

    // 初始化
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_center);
        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout, and initRefreshListener has to follow binding because refreshLayout is null
        // until then.
        ButterKnife.bind(this);
        // 设置状态栏
        StatusBarUtils.setStatusBar(this);
        initRefreshListener();
    }

    private void initRefreshListener() {
        // 下拉刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reuses the same fetch as onResume; the spinner is cleared inside that
                // fetch's callbacks, not here.
                loadAuthInfo();
            }
        });
    }

    /**
     * Ends the refresh indicator; shared by the success and failure callbacks.
     */
    private void stopRefreshing() {
        // 停止刷新
        refreshLayout.onRefreshComplete();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Painting before the fetch shows the cached user state at once, also when returning from
        // a sub-screen; loadAuthInfo then repaints once fresh data arrives.
        updateView();
        loadAuthInfo();
    }

    /**
     * On success updateView reads UserManager again and repaints; on failure only the spinner
     * stops, and the screen keeps whatever the last paint showed.
     */
    private void loadAuthInfo() {
        // 拉取初始化信息
        InitManager.fetchInitInfo(this, false, lifecycleSubject, new InitManager.InitCallback() {
            @Override
            public void onInitSuccess(Init init) {
                updateView();
                stopRefreshing();
            }

            @Override
            public void onInitFailed(ErrorType errorType, String errorMsg) {
                stopRefreshing();
            }
        });
    }

    @OnClick({R.id.btn_identification, R.id.btn_questionnaire, R.id.ll_identification, R.id.ll_questionnaire,
            R.id.ll_planner, R.id.btn_planner, R.id.ll_investor, R.id.btn_investor, R.id.ll_basic_info, R.id.btn_basic_info})
    @Instrumented
    public void onClick(View view) {
        // The event is reported to VdsAgent before the throttle check, so clicks discarded by
        // ClickThrottle are still reported; the throttle is a second guard on top of the
        // debouncing listeners set up in the binding.
        VdsAgent.onClick(this, view);
        // 进行防护连续点击
        if (ClickThrottle.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.ll_identification || view.getId() == R.id.btn_identification) {
            // 身份认证
            openIdentification();
        } else if (view.getId() == R.id.ll_questionnaire || view.getId() == R.id.btn_questionnaire) {
            // 风险评估
            openQuestionnaire();
        } else if (view.getId() == R.id.ll_planner || view.getId() == R.id.btn_planner) {
            openPlanner();
        } else if (view.getId() == R.id.ll_investor || view.getId() == R.id.btn_investor) {
            // An identify type of 1 opens investor certification; any other type goes to
            // showPlannerContactDialog, which only acts when the investor button shows the
            // none-identification label.
            if (UserManager.getUser().getIdentifyType() == 1) {
                openInvestorCertification();
            } else {
                showPlannerContactDialog();
            }
        } else if (view.getId() == R.id.ll_basic_info || view.getId() == R.id.btn_basic_info) {
            openBasicInfo();
        }
    }

    private void openBasicInfo() {
        // basicInfo can be null, which updateBasicInfoView treats as not yet registered; it is
        // passed under "basic_info" as is, so the register screen can receive a null extra.
        BasicInfo basicInfo = UserManager.getUser().getBasicInfo();
        Intent intent = new Intent(this, BasicInfoRegisterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("basic_info", basicInfo);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    // 身份认证
    private void openIdentification() {
        // Certificate status is compared with AuditStatus ordinals, so the integer from the user
        // must follow the enum's declaration order. Passed or pending audit plus an individual
        // account without base info opens the personal form directly; for example, pending with
        // hasBaseInfo false opens it, while passed with hasBaseInfo true goes to
        // IdentificationRouter.
        if ((UserManager.getUser().getCertificateType() == AuditStatus.AUDIT_PASS.ordinal()
                || UserManager.getUser().getCertificateType() == AuditStatus.PENDING_AUDIT.ordinal())
                && !UserManager.getUser().isHasBaseInfo() && UserManager.getUser().getIdentifyType() == AccountType.INDIVIDUAL.getValue()) {
            Intent intent = new Intent(this, IdentificationPersonalActivity.class);
            // The certificate list must hold at least one entry in this branch; nation selection
            // is allowed unless the first certificate's type is 1.
            intent.putExtra("isNationSelectable", ((Certificate) UserManager.getUser().getCerts().get(0)).getCertType() != 1);
            startActivity(intent);
        } else {
            IdentificationRouter.routeByCertificate(this);
        }
    }

    // 风险评估
    private void openQuestionnaire() {
        // Only a passed audit opens anything; otherwise the click does nothing, matching the row
        // being disabled by updateQuestionnaireView.
        if (UserManager.getUser().getCertificateType() == AuditStatus.AUDIT_PASS.ordinal()) {
            if (UserManager.isRiskAssessed()) {
                startActivity(new Intent(this, QuestionnaireResultActivity.class));
            } else {
                startActivity(new Intent(this, QuestionnaireIntroActivity.class));
            }
        }
    }

    private void openPlanner() {
        // A bound planner shows the profile; an unbound one opens the binding screen.
        if (UserManager.getUser().isBindPlanner()) {
            startActivity(new Intent(this, PlannerProfileActivity.class));
        } else {
            startActivity(new Intent(this, PlannerBindingActivity.class));
        }
    }

    // 弹出联系规划师的框
    private void showPlannerContactDialog() {
        // The label compared is whatever updateInvestorView last set; any label other than
        // none-identification makes this click a no-op.
        if (!btnInvestor.getText().toString().equals(getString(R.string.investor_none_identification))) {
            return;
        }
        DialogUtils.showConfirmNoContentDialog(this, true, getString(R.string.investor_company_expire), getString(R.string.planner_contact),
                new DialogUtils.ConfirmListener() {
                    @Override
                    public void onConfirm(Object obj) {
                        // The planner phone is read from the user when the dialog is confirmed,
                        // not when it was opened.
                        PhoneUtils.callPhone(AuthenticationCenterActivity.this, UserManager.getUser().getPlannerPhone());
                    }
                });

    }

    private void openInvestorCertification() {
        // The same three conditions that enable the investor button in updateInvestorView; when
        // they fail the click does nothing. Routing then goes by the button label, so an applying
        // or failure label falls through to the apply-result screen.
        if (UserManager.getUser().getCertificateType() == AuditStatus.AUDIT_PASS.ordinal() && UserManager.getUser().isBindPlanner() && UserManager.getUser().isRiskAssess()) {
            // 未申请为去申请
            String status = btnInvestor.getText().toString();
            if (status.equals(getString(R.string.investor_none_identification))) {
                startActivity(new Intent(this, InvestorCertificationChooseActivity.class));
            } else if (status.equals(getString(R.string.investor_apply_expired)) || status.equals(getString(R.string.investor_already_certified))) {
                // 已过期 或者已认证不做操作
            } else {
                // 已申请去看审核结果
                startActivity(new Intent(this, InvestorApplyResultActivity.class));
            }
        }
    }

    /**
     * Each update method reads UserManager on its own, so the order only affects the sequence of
     * view changes, not the outcome.
     */
    private void updateView() {
        // 更新身份认证按钮的View
        updateIdentificationView();
        // 风险评估
        updateQuestionnaireView();
        // 规划师按钮的View
        updatePlannerView();
        // 投资者
        updateInvestorView();
        // 基本信息
        updateBasicInfoView();

    }

    private void updateBasicInfoView() {
        // 更新基本信息按钮的View
        if (UserManager.getUser().getCustomerId() != 0 && UserManager.getUser().getIdentifyType() == 1) {
            llBasicInfo.setVisibility(View.VISIBLE);
            BasicInfo basicInfo = UserManager.getUser().getBasicInfo();
            if (basicInfo == null) {
                // 没拿到登记信息，未登记
                btnBasicInfo.setBackgroundResource(R.drawable.bg_btn_oval_blue);
                // No registration record counts as unregistered, giving a solid blue button with
                // the register label.
                btnBasicInfo.setText(R.string.btn_action_info_register);

            } else {
                // 已登记
                btnBasicInfo.setBackgroundResource(R.drawable.bg_btn_hollow_blue);
                btnBasicInfo.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
                btnBasicInfo.setText(R.string.btn_action_info_register_done);
            }
        } else {
            llBasicInfo.setVisibility(View.GONE);
        }
    }

    private void updateIdentificationView() {
        // Debug log of the raw certificate status before it is mapped to a label.
        Logger.d("UserHelper.getUser().getCertificateType() = " + UserManager.getUser().getCertificateType());
        // The background is reset to solid blue first, so the branches below only change it where
        // they differ. A status matching none of the four ordinals keeps the previous label.
        btnIdentification.setBackgroundResource(R.drawable.bg_btn_oval_blue);
        if (UserManager.getUser().getCertificateType() == AuditStatus.UNCOMMITTED.ordinal()) {
            btnIdentification.setText(R.string.btn_action_identification_go);
        } else if (UserManager.getUser().getCertificateType() == AuditStatus.AUDIT_PASS.ordinal()) {
            btnIdentification.setBackgroundResource(R.drawable.bg_btn_hollow_blue);
            btnIdentification.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
            btnIdentification.setText(R.string.btn_action_identification_done);
            // 个人用户且未填写基本信息
            if (!UserManager.getUser().isHasBaseInfo() && UserManager.getUser().getIdentifyType() == AccountType.INDIVIDUAL.getValue()) {
                // Passed audit but an individual without base info reverts to solid blue, white
                // text and the personal-info label, matching the case where openIdentification
                // opens the personal form.
                btnIdentification.setBackgroundResource(R.drawable.bg_btn_oval_blue);
                btnIdentification.setTextColor(ContextCompat.getColor(this, R.color.white));
                btnIdentification.setText(R.string.btn_action_identification_personal);
            }
        } else if (UserManager.getUser().getCertificateType() == AuditStatus.PENDING_AUDIT.ordinal()) {
            btnIdentification.setText(R.string.btn_action_identification_processing);
            // 个人用户且未填写基本信息
            if (!UserManager.getUser().isHasBaseInfo() && UserManager.getUser().getIdentifyType() == AccountType.INDIVIDUAL.getValue()) {
                // Pending audit with missing base info for an individual also shows the
                // personal-info label instead of the processing one.
                btnIdentification.setText(R.string.btn_action_identification_personal);
            }
        } else if (UserManager.getUser().getCertificateType() == AuditStatus.AUDIT_FAILURE.ordinal()) {
            btnIdentification.setText(R.string.btn_action_identification_failed);
        }
    }

    private void updateQuestionnaireView() {
        // 风险评估进度更新
        if (UserManager.getUser().getCertificateType() == AuditStatus.AUDIT_PASS.ordinal()) {
            // The enabled state depends only on a passed audit; the block below then sets
            // background and label by risk status alone. Example: assessed but not passed gives a
            // disabled button that still shows the hollow blue done style.
            btnQuestionnaire.setBackgroundResource(R.drawable.bg_btn_oval_blue);
            btnQuestionnaire.setEnabled(true);
            llQuestionnaire.setEnabled(true);
        } else {
            btnQuestionnaire.setBackgroundResource(R.drawable.bg_btn_oval_gray);
            btnQuestionnaire.setEnabled(false);
            llQuestionnaire.setEnabled(false);
        }
        if (UserManager.isRiskAssessed()) {
            btnQuestionnaire.setBackgroundResource(R.drawable.bg_btn_hollow_blue);
            btnQuestionnaire.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
            btnQuestionnaire.setText(R.string.btn_action_risk_done);
        } else {
            // The questionnaire object may be null, which counts as not expired and shows the go
            // label.
            if (UserManager.getUser().getQuestionnaire() != null && UserManager.getUser().getQuestionnaire().isRiskIsExpire()) {
                btnQuestionnaire.setText(R.string.btn_action_risk_expire);
            } else {
                btnQuestionnaire.setText(R.string.btn_action_risk_go);
            }

        }
    }

    private void updatePlannerView() {
        // Unbound shows the solid blue go label; bound shows the hollow blue done label.
        if (!UserManager.getUser().isBindPlanner()) {
            // 绑定规划师状态更新
            btnPlanner.setBackgroundResource(R.drawable.bg_btn_oval_blue);
            btnPlanner.setText(R.string.btn_action_planner_go);
        } else {
            btnPlanner.setBackgroundResource(R.drawable.bg_btn_hollow_blue);
            btnPlanner.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
            btnPlanner.setText(R.string.btn_action_planner_done);
        }
    }

    private void updateInvestorView() {
        // 投资者认证进度更新 已认证&&已绑定规划师&&风险评估
        if (UserManager.getUser().getCertificateType() == AuditStatus.AUDIT_PASS.ordinal() && UserManager.getUser().isBindPlanner() && UserManager.getUser().isRiskAssess()) {
            btnInvestor.setEnabled(true);
            llInvestor.setEnabled(true);
            if (UserManager.getUser().getUserInvestorInfo() != null) {
                // Personal customers get a blue background and also check the proof-of-assets
                // audit status; non-personal customers get gray and check only the apply status.
                if (UserManager.getUser().isPersonalCusotmer()) {
                    // 个人投资人
                    btnInvestor.setBackgroundResource(R.drawable.bg_btn_oval_blue);
                    String applyStatus = UserManager.getUser().getUserInvestorInfo().getApplyInvestorStatus();
                    String status = UserManager.getUser().getUserInvestorInfo().getProofAssetsAuditStatus();
                    // Checks run in order applying, expired, failure, pass, so an earlier match
                    // wins. Example: apply status APPLY_PASS with an expired proof takes the
                    // expiry branch and never shows certified; a proof status of "10" shows
                    // applying whatever the apply status is.
                    if (ApplyStatus.APPLYING.getType().equals(applyStatus) || ("10").equals(status)) {
                        // 申请审核状态
                        btnInvestor.setText(getString(R.string.investor_applying));
                    } else if (UserManager.getUser().getUserInvestorInfo().getIsProofExpire()) {
                        // 判断是过期还是失败
                        if (UserManager.getUser().getInvestorType() != 0) {
                            // When the proof is expired, a nonzero investor type shows the expired
                            // label and zero shows the failure label.
                            btnInvestor.setText(getString(R.string.investor_apply_expired));
                        } else {
                            btnInvestor.setText(getString(R.string.investor_apply_failure));
                        }
                    } else if (ApplyStatus.APPLY_FAILURE.getType().equals(applyStatus) || ("30").equals(status)) {
                        // 审核不通过
                        btnInvestor.setText(getString(R.string.investor_apply_failure));
                    } else if (ApplyStatus.APPLY_PASS.getType().equals(applyStatus)) {
                        // 审核通过
                        btnInvestor.setBackgroundResource(R.drawable.bg_btn_hollow_blue);
                        btnInvestor.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
                        btnInvestor.setText(getString(R.string.investor_already_certified));
                    } else {
                        btnInvestor.setText(getString(R.string.investor_none_identification));
                    }
                } else {
                    // 非个人客户
                    btnInvestor.setBackgroundResource(R.drawable.bg_btn_oval_gray);
                    // Same order of checks as the personal branch, without the proof-of-assets
                    // status strings.
                    String status = UserManager.getUser().getUserInvestorInfo().getApplyInvestorStatus();
                    if (ApplyStatus.APPLYING.getType().equals(status)) {
                        // 申请审核状态
                        btnInvestor.setText(getString(R.string.investor_applying));
                    } else if (UserManager.getUser().getUserInvestorInfo().getIsProofExpire()) {
                        // 判断是过期还是失败
                        if (UserManager.getUser().getInvestorType() != 0) {
                            btnInvestor.setText(getString(R.string.investor_apply_expired));
                        } else {
                            btnInvestor.setText(getString(R.string.investor_apply_failure));
                        }
                    } else if (ApplyStatus.APPLY_FAILURE.getType().equals(status)) {
                        // 审核不通过
                        btnInvestor.setText(getString(R.string.investor_apply_failure));
                    } else if (ApplyStatus.APPLY_PASS.getType().equals(status)) {
                        // 审核通过
                        btnInvestor.setBackgroundResource(R.drawable.bg_btn_hollow_blue);
                        btnInvestor.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
                        btnInvestor.setText(getString(R.string.investor_already_certified));
                    } else {
                        btnInvestor.setText(getString(R.string.investor_none_identification));
                    }
                }
            } else {
                // 用户投资资格对象为null
                if (UserManager.getUser().isPersonalCusotmer()) {
                    // Without investor info the label is none-identification, with a blue
                    // background for personal customers and gray otherwise.
                    btnInvestor.setBackgroundResource(R.drawable.bg_btn_oval_blue);
                } else {
                    btnInvestor.setBackgroundResource(R.drawable.bg_btn_oval_gray);
                }
                btnInvestor.setText(getString(R.string.investor_none_identification));
            }
        } else {
            btnInvestor.setBackgroundResource(R.drawable.bg_btn_oval_gray);
            btnInvestor.setText(getString(R.string.investor_none_identification));
            btnInvestor.setEnabled(false);
            llInvestor.setEnabled(false);
        }
    }

    /**
     * Restyles the header views inherited from BaseActivity: the divider is hidden, the back icon
     * and title are white, and the title text and toolbar background are set here.
     */
    @Override
    protected void initViews() {
        // 进行头部View修改
        divider.setVisibility(View.GONE);
        toolbar.setNavigationIcon(R.drawable.ic_back_white);
        toolbarTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
        toolbarTitle.setText(getString(R.string.authentication_center));
        toolbar.setBackgroundResource(R.drawable.bg_button);
    }

    /**
     * An empty body means any call leaves the title that initViews set.
     */
    @Override
    protected void setPageTitle(String pageTitle) {
        // 标题在 initViews 中设置
    }
}
