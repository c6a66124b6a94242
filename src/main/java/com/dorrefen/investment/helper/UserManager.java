/*
 * Keeps the current User in Hawk storage under the key "user" and derives the account's
 * authorization checks from it. The predicates fetch the stored user again on each call, so they
 * reflect the latest saveUser.
 */
package com.dorrefen.investment.helper;

import com.orhanobut.hawk.Hawk;
import com.dorrefen.investment.bean.user.User;
import com.dorrefen.investment.enums.AuditStatus;
import com.dorrefen.investment.enums.InvestorLevel;

public class UserManager {

    public static void init() {
        User user = getUser();
        if (user == null) {
            saveUser(new User());
        }
    }

    public static User getUser() {
        User user = (User) Hawk.get("user");
        // A missing user gives a fresh, unsaved User, so callers never get null.
        return user == null ? new User() : user;
    }

    public static void saveUser(User user) {
        Hawk.put("user", user);
    }

    /**
     * 完全授权
     */
    public static boolean isFullyAuthorized() {
        // All three checks must hold: identity audit passed, a valid risk assessment, and a bound
        // planner.
        return isCertificationPassed() && isRiskAssessed() && isPlannerBound();
    }

    /**
     * 身份验证
     */
    public static boolean isCertificationPassed() {
        return getUser().getCertificateType() == AuditStatus.AUDIT_PASS.ordinal();
    }

    /**
     * 风险测评
     */
    public static boolean isRiskAssessed() {
        // Requires the assessment flag, a questionnaire, and that questionnaire not being expired.
        return getUser().isRiskAssess() && getUser().getQuestionnaire() != null &&
                !getUser().getQuestionnaire().isRiskIsExpire();
    }

    /**
     * 绑定理财顾问.
     */
    public static boolean isPlannerBound() {
        return getUser().isBindPlanner();
    }

    /**
     * 检测是否为合格投资者
     */
    public static boolean isQualifiedInvestor() {
        // Without investor info the user is never qualified, whatever the investor type.
        if (null != getUser().getUserInvestorInfo()) {
            int type = getUser().getInvestorType();
            return type == InvestorLevel.ORDINARY_INVESTOR.getCode() || type ==
                    InvestorLevel.PROFESSIONAL_INVESTOR_ONE.getCode() || type ==
                    InvestorLevel.PROFESSIONAL_INVESTOR.getCode();
        }
        return false;
    }

}
