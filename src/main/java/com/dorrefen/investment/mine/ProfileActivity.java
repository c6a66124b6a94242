/*
 * Shows the signed-in user's profile screen: avatar, nickname, planner binding, risk assessment,
 * identity verification, bank card entry and the tax residency (CRS) entry, all read from the
 * cached user returned by UserManager.getUser(). onResume renders from that cached user at once,
 * then asks InitManager for fresh init data and renders again when that succeeds, so
 * refreshProfileView may run twice per resume and must tolerate repeat calls. Rows are shown,
 * hidden, relabelled or enabled by comparing the user's integer fields with enum ordinals or enum
 * values. The click handler routes each row to another screen using the same user flags.
 */
package com.dorrefen.investment.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jakewharton.rxbinding.view.RxView;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.bank.MyBankCardActivity;
import com.dorrefen.investment.bean.certificate.Certificate;
import com.dorrefen.investment.bean.init.Init;
import com.dorrefen.investment.enums.AccountType;
import com.dorrefen.investment.enums.AuditStatus;
import com.dorrefen.investment.enums.CertificateType;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ReviewStatus;
import com.dorrefen.investment.customer_info.CustomerInfoActivity;
import com.dorrefen.investment.helper.CrsHelper;
import com.dorrefen.investment.helper.IdentificationRouter;
import com.dorrefen.investment.helper.InitManager;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.helpcenter.HelpCenterActivity;
import com.dorrefen.investment.identification.IdentificationPersonalActivity;
import com.dorrefen.investment.identifier.IdentifierCodeActivity;
import com.dorrefen.investment.mine.favor.FavorsActivity;
import com.dorrefen.investment.net.UrlBuilder;
import com.dorrefen.investment.planner.PlannerBindingActivity;
import com.dorrefen.investment.planner.PlannerProfileActivity;
import com.dorrefen.investment.questionnaire.QuestionnaireIntroActivity;
import com.dorrefen.investment.questionnaire.QuestionnaireResultActivity;
import com.dorrefen.investment.questionnaire.RiskDisplayHelper;
import com.dorrefen.investment.setting.SettingActivity;
import com.dorrefen.investment.utils.ClickThrottle;
import com.dorrefen.investment.utils.DateUtils;
import com.dorrefen.investment.utils.GlideImageLoader;
import com.dorrefen.investment.widget.iconfont.IconFontView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ProfileActivity extends BaseActivity {

    @BindView(R.id.civ_profile)
    CircleImageView civProfile;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_identifier)
    TextView tvIdentifier;
    @BindView(R.id.ll_profile)
    LinearLayout llProfile;
    @BindView(R.id.ll_bank_card)
    LinearLayout llBankCard;
    @BindView(R.id.tv_planner)
    TextView tvPlanner;
    @BindView(R.id.ll_planner)
    LinearLayout llPlanner;
    @BindView(R.id.tv_questionnaire)
    TextView tvQuestionnaire;
    @BindView(R.id.ll_questionnaire)
    LinearLayout llQuestionnaire;
    @BindView(R.id.tv_identification)
    TextView tvIdentification;
    @BindView(R.id.ll_identification)
    LinearLayout llIdentification;
    @BindView(R.id.ll_system_settings)
    LinearLayout llSystemSettings;
    @BindView(R.id.tv_risk_type)
    TextView tvRiskType;
    @BindView(R.id.tv_risk_expire)
    TextView tvRiskExpire;
    @BindView(R.id.ll_risk)
    LinearLayout llRisk;
    @BindView(R.id.ll_tax_identification)
    LinearLayout llTaxIdentification;
    @BindView(R.id.tv_crs_status)
    TextView tvCrsStatus;
    @BindView(R.id.if_tax_arrow)
    IconFontView ifTaxArrow;

    /**
     * Holds this activity so the anonymous click and init callbacks can build intents; it is set
     * first in onCreate, before anything that reads it.
     */
    private Context mContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_profile);
        // Binding must follow setContentView so the views exist, and must come before the RxView
        // subscription below, which reads tvIdentifier.
        ButterKnife.bind(this);

        // 点击识别码打开识别码页面（500毫秒窗口）
        RxView.clicks(tvIdentifier)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // tvIdentifier is not in the @OnClick list, so this stream is its only
                        // click handler; throttleFirst passes the first tap and drops any further
                        // taps within 500 ms, and the work runs in doOnNext because subscribe() is
                        // called with no callbacks.
                        startActivity(new Intent(mContext, IdentifierCodeActivity.class));
                    }
                }).subscribe();
    }

    /**
     * Rebuilds each row from the current user every time it is called; most checks set both the
     * shown and hidden state, so a second call after the data changes overwrites the first render.
     */
    private void refreshProfileView() {
        // 用户头像
        String sex = UserManager.getUser().getSex();
        // Placeholder choice: sex "02" selects the male drawable, any other non-null value the
        // female one, and null the male one; e.g. sex "01" with an empty avatar sets the female
        // drawable directly and loads nothing.
        String avatar = UserManager.getUser().getAvatar();
        if (!TextUtils.isEmpty(avatar)) {
            // The stored avatar value is turned into a full URL by UrlBuilder before
            // loadAuthImage, with the placeholder passed as its fallback image.
            avatar = UrlBuilder.getImageUrl(avatar);
            if (sex != null) {
                GlideImageLoader.loadAuthImage(mContext, avatar, civProfile,
                        sex.equals("02") ? R.drawable.ic_user_profile_male : R.drawable.ic_user_profile_female);
            } else {
                GlideImageLoader.loadAuthImage(mContext, avatar, civProfile,
                        R.drawable.ic_user_profile_male);
            }
        } else {
            if (sex != null) {
                civProfile.setImageResource(sex.equals("02") ? R.drawable.ic_user_profile_male : R.drawable.ic_user_profile_female);
            } else {
                civProfile.setImageResource(R.drawable.ic_user_profile_male);
            }
        }

        // 用户昵称
        tvNickname.setText(UserManager.getUser().getNickname());

        // 我的理财师
        tvPlanner.setText(
                UserManager.getUser().isBindPlanner() ?
                        UserManager.getUser().getPlannerName() :
                        getString(R.string.none_binding));

        // 风险评估
        if (UserManager.getUser().getCertificateType() == AuditStatus.AUDIT_PASS.ordinal()) { // 审核通过后
            // Compared with an ordinal, so reordering the AuditStatus constants changes which
            // stored value counts as AUDIT_PASS here and in every other check of this class.
            llQuestionnaire.setVisibility(View.VISIBLE);
        } else {
            llQuestionnaire.setVisibility(View.GONE);
        }
        if (UserManager.getUser().isRiskAssess()) {
            RiskDisplayHelper riskHelper = new RiskDisplayHelper(mContext);
            // Only the first ten characters of the expiry string are kept; that text is both
            // passed to DateUtils.isBeforeToday and shown unchanged in tvRiskExpire.
            String expiredDate = riskHelper.getExpiredTime().substring(0, 10);
            if (!DateUtils.isBeforeToday(expiredDate)) {
                tvQuestionnaire.setVisibility(View.GONE);
                llRisk.setVisibility(View.VISIBLE);
                tvRiskType.setText(riskHelper.getRiskTypeName());
                tvRiskExpire.setText(expiredDate);
            } else {
                tvQuestionnaire.setVisibility(View.VISIBLE);
                tvQuestionnaire.setText(R.string.expired); // 问卷调查过期
                llRisk.setVisibility(View.GONE);
            }
        } else {
            tvQuestionnaire.setVisibility(View.VISIBLE);
            llRisk.setVisibility(View.GONE);
        }

        // 实名认证
        for (AuditStatus status : AuditStatus.values()) {
            // Uses the status whose ordinal equals the stored certificate type; if none matches,
            // tvIdentification keeps whatever text it already had.
            if (status.ordinal() == UserManager.getUser().getCertificateType()) {
                tvIdentification.setText(status.toString());
                break;
            }
        }
        // This override applies to individuals who are passed or pending but lack base info, and
        // it is the same condition the identification click uses to pick its target, so the two
        // must change together.
        if ((UserManager.getUser().getCertificateType() == AuditStatus.AUDIT_PASS.ordinal() ||
                UserManager.getUser().getCertificateType() == AuditStatus.PENDING_AUDIT.ordinal())
                && !UserManager.getUser().isHasBaseInfo()
                && UserManager.getUser().getIdentifyType() == AccountType.INDIVIDUAL.getValue()) {
            tvIdentification.setText(R.string.btn_action_identification_personal);
        }

        // 我的银行卡
        llBankCard.setVisibility(UserManager.getUser().getCertificateType() == AuditStatus.AUDIT_PASS.ordinal() ? View.VISIBLE : View.GONE);

        // 税收居民身份声明
        if (isTaxIdentificationShown()) {
            llTaxIdentification.setVisibility(View.VISIBLE);
            { // CRS状态
                // Any fiscal status that matches none of the four ReviewStatus ordinals falls
                // through to crs_rejected_material.
                if (UserManager.getUser().getFiscalResidentStatus() == ReviewStatus.INCOMPLETE.ordinal()) {
                    tvCrsStatus.setText(R.string.crs_incomplete);
                }
                else if (UserManager.getUser().getFiscalResidentStatus() == ReviewStatus.PENDING_REVIEW.ordinal()) {
                    tvCrsStatus.setText(R.string.crs_pending_review);
                }
                else if (UserManager.getUser().getFiscalResidentStatus() == ReviewStatus.CONFIRMED.ordinal()) {
                    tvCrsStatus.setText(R.string.crs_confirmed);
                }
                else if (UserManager.getUser().getFiscalResidentStatus() == ReviewStatus.REJECTED.ordinal()) {
                    tvCrsStatus.setText(R.string.crs_rejected);
                } else {
                    tvCrsStatus.setText(R.string.crs_rejected_material);
                }
            }
        } else {
            llTaxIdentification.setVisibility(View.GONE);
        }

        // 机构用户调整
        if (UserManager.getUser().getIdentifyType() == AccountType.COMPANY.getValue()) {
            // 确认后才能填写
            if (UserManager.getUser().getFiscalResidentStatus() == ReviewStatus.CONFIRMED.ordinal()) {
                // Runs after the visibility step, so a hidden row may still end up enabled.
                // Company accounts get an enabled row and the arrow only when CRS is CONFIRMED.
                // Other accounts are always enabled, and their arrow visibility is left as it was.
                llTaxIdentification.setEnabled(true);
                ifTaxArrow.setVisibility(View.VISIBLE);
            } else {
                llTaxIdentification.setEnabled(false);
                ifTaxArrow.setVisibility(View.GONE);
            }
        } else {
            llTaxIdentification.setEnabled(true);
        }
    }

    /**
     * Individuals need AUDIT_PASS, base info and a first certificate whose type is not OFFICERS.
     * Because && short-circuits, getCerts().get(0) is read only after the first two hold. Every
     * other account type needs AUDIT_PASS alone.
     */
    private boolean isTaxIdentificationShown() {
        if (UserManager.getUser().getIdentifyType() == AccountType.INDIVIDUAL.getValue()) {
            return UserManager.getUser().getCertificateType() == AuditStatus.AUDIT_PASS.ordinal() &&
                    UserManager.getUser().isHasBaseInfo() &&
                    (((Certificate) UserManager.getUser().getCerts().get(0)).getCertType() != CertificateType.OFFICERS.getValue());
        } else {
            return UserManager.getUser().getCertificateType() == AuditStatus.AUDIT_PASS.ordinal();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Renders from the cached user before the network call; loadInitData renders again only on
        // success.
        refreshProfileView();
        loadInitData();
    }

    private void loadInitData() {
        // The false flag and lifecycleSubject (from BaseActivity) are passed through to
        // InitManager as given. The failure callback is empty, so on error the screen keeps the
        // render from onResume.
        InitManager.fetchInitInfo(mContext, false, lifecycleSubject, new InitManager.InitCallback() {
            @Override
            public void onInitSuccess(Init result) {
                refreshProfileView();
            }

            @Override
            public void onInitFailed(ErrorType error, String errMsg) {

            }
        });
    }

    /**
     * Deliberately empty, so titles passed here are ignored; the toolbar title comes from
     * setToolbarTitleRes in initViews.
     */
    @Override
    protected void setPageTitle(String title) {
    }

    @Override
    protected void initViews() {
        setToolbarTitleRes(R.string.profile);

    }

    @OnClick({R.id.ll_profile, R.id.ll_bank_card, R.id.ll_planner, R.id.ll_questionnaire, R.id.ll_identification, R.id.ll_system_settings,
            R.id.ll_favor, R.id.ll_tax_identification, R.id.ll_help_center})
    @Instrumented
    public void onClick(View view) {
        // The analytics agent is told about the click before the throttle check, so clicks dropped
        // as too fast are still recorded.
        VdsAgent.onClick(this, view);
        // A second guard on top of the DebouncingOnClickListener that ProfileActivity_ViewBinding
        // installs on each row.
        if (ClickThrottle.isFastClick()) return;

        switch (view.getId()) {
            case R.id.ll_profile:
                startActivity(new Intent(mContext, CustomerInfoActivity.class));
                break;
            case R.id.ll_bank_card:
                startActivity(new Intent(mContext, MyBankCardActivity.class));
                break;
            case R.id.ll_planner:
                // The bind state is read at click time, not at render time, so it follows any
                // update loadInitData made in between.
                if (UserManager.getUser().isBindPlanner()) {
                    startActivity(new Intent(mContext, PlannerProfileActivity.class));
                } else {
                    startActivity(new Intent(mContext, PlannerBindingActivity.class));
                }
                break;
            case R.id.ll_questionnaire:
                if (UserManager.getUser().isRiskAssess()) {
                    startActivity(new Intent(mContext, QuestionnaireResultActivity.class));
                } else {
                    startActivity(new Intent(mContext, QuestionnaireIntroActivity.class));
                }
                break;
            case R.id.ll_identification:
                // 去认证或认证审核通过但未完善信息则跳转认证页面
                if (!((UserManager.getUser().getCertificateType() == AuditStatus.AUDIT_PASS.ordinal() ||
                        UserManager.getUser().getCertificateType() == AuditStatus.PENDING_AUDIT.ordinal()) &&
                        !UserManager.getUser().isHasBaseInfo() &&
                        UserManager.getUser().getIdentifyType() == AccountType.INDIVIDUAL.getValue())) {
                    // Any case other than the passed-or-pending individual without base info is
                    // left to IdentificationRouter to decide.
                    IdentificationRouter.routeByCertificate(this);
                } else {
                    Intent intent = new Intent(this, IdentificationPersonalActivity.class);
                    // Reads the first certificate, so it relies on getCerts() having at least one
                    // entry; the extra is true unless that certificate's type equals 1.
                    boolean isNationSelectable = ((Certificate) UserManager.getUser().getCerts().get(0)).getCertType() != 1;
                    intent.putExtra("isNationSelectable", isNationSelectable);
                    startActivity(intent);
                }
                break;
            case R.id.ll_system_settings:
                startActivity(new Intent(mContext, SettingActivity.class));
                break;
            case R.id.ll_favor:
                startActivity(new Intent(mContext, FavorsActivity.class));
                break;
            case R.id.ll_tax_identification:
                // For company accounts this row is disabled until CRS is CONFIRMED, and a disabled
                // view does not deliver clicks, so this case is not reached before then.
                CrsHelper.openCrsPage(this);
                break;
            case R.id.ll_help_center:
                startActivity(new Intent(mContext, HelpCenterActivity.class));
                break;
            default:
                break;
        }
    }
}
