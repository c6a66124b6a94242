/*
 * Routes a tap on a product to its detail screen after checking the current user. A fully
 * authorized user whose risk evaluation level is below the product's, and whose investor type is
 * neither of the two professional types, is either blocked with a re-assessment prompt or let
 * through, depending on the "riskLevelMismatching" value in Hawk. Every other authorized user goes
 * straight to ProductDetailActivity. A user who is not fully authorized gets a check dialog whose
 * confirm opens the authentication center. Dialogs attach to the activity from
 * CurrentActivityHolder, while strings and launches use the passed context.
 */
package com.dorrefen.investment.product;

import android.content.Context;
import android.content.Intent;

import com.orhanobut.hawk.Hawk;
import com.dorrefen.investment.R;
import com.dorrefen.investment.auth.AuthenticationCenterActivity;
import com.dorrefen.investment.base.CurrentActivityHolder;
import com.dorrefen.investment.enums.InvestorLevel;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.questionnaire.QuestionnaireIntroActivity;
import com.dorrefen.investment.utils.DialogUtils;

/**
 * 点击项目进入项目详情
 */
public class ProductOpener {

    /**
     * 投资者风险等级调整提示框
     */
    private static void showRiskLevelDialog(final Context context) {
        // The dialog is parented on the activity CurrentActivityHolder reports, not on the passed
        // context; only confirm has a listener, so cancel just closes it.
        DialogUtils.showConfirmCancelDialog(CurrentActivityHolder.getInstance().getCurrentActivity(),
                context.getString(R.string.schema_dialog_risk_title),
                context.getString(R.string.schema_dialog_risk_content),
                context.getString(R.string.questionnaire_again),
                context.getString(R.string.cancel), new DialogUtils.ConfirmListener() {

                    @Override
                    public void onConfirm(Object data) {
                        // Confirm sends the user to the questionnaire intro so the risk assessment
                        // can be redone.
                        context.startActivity(new Intent(context, QuestionnaireIntroActivity.class));
                    }
                });
    }

    /**
     * projectId is forwarded unchanged as the "projectId" extra. For example, riskLevel 4 against
     * a user level of 3 with a non-professional investor type takes the mismatch branch, while
     * riskLevel 3 or lower opens the detail page directly.
     */
    public static void openProductDetail(final Context context, long projectId, int riskLevel) {
        if (UserManager.isFullyAuthorized()) {
            // 如果用户风险评估值小于项目的风险评估值，且用户不满足专业投资者
            if (riskLevel > UserManager.getUser().getQuestionnaire().getRiskEvaluationLevel() &&
                    ((UserManager.getUser().getInvestorType() != InvestorLevel.PROFESSIONAL_INVESTOR_ONE.getCode()) &&
                            (UserManager.getUser().getInvestorType() != InvestorLevel.PROFESSIONAL_INVESTOR.getCode()))) {
                // 如果app设置了高风险策略提示
                String riskLevelMismatching = Hawk.get("riskLevelMismatching");
                // Only the exact value "banningBrowsing" blocks the page; any other stored value
                // opens the detail page as if levels matched.
                if (riskLevelMismatching.equals("banningBrowsing")){
                    showRiskLevelDialog(context);
                }else{
                    // 不提示，跳转到产品详情
                    Intent intent = new Intent(context, ProductDetailActivity.class);
                    intent.putExtra("projectId", projectId);
                    context.startActivity(intent);
                }
            } else {
                Intent intent = new Intent(context, ProductDetailActivity.class);
                intent.putExtra("projectId", projectId);
                context.startActivity(intent);
            }
        } else {
            // The three status flags tell the dialog which setup steps the user has already
            // finished.
            DialogUtils.showCheckDialog(CurrentActivityHolder.getInstance().getCurrentActivity(), UserManager.isCertificationPassed(), UserManager.isRiskAssessed(), UserManager.isPlannerBound(), new DialogUtils.ConfirmListener() {
                @Override
                public void onConfirm(Object data) {
                    context.startActivity(new Intent(context, AuthenticationCenterActivity.class));
                }
            });
        }
    }

}
