/*
 * Opens the identification screen that matches the stored certificate type. Nothing submitted
 * gives a choice dialog, passed or pending opens the info screen, and a failed audit opens the
 * individual or company form. A value matching none of these does nothing.
 */
package com.dorrefen.investment.helper;

import android.app.Activity;
import android.content.Intent;

import com.dorrefen.investment.enums.AuditStatus;
import com.dorrefen.investment.identification.IdentificationCompanyActivity;
import com.dorrefen.investment.identification.IdentificationIndividualActivity;
import com.dorrefen.investment.identification.IdentificationInfoActivity;
import com.dorrefen.investment.utils.DialogUtils;

/**
 * 根据实名认证状态跳转页面
 */

public class IdentificationRouter {

    /**
     * 根据返回的认证状态跳转到实名认证信息页面
     */
    public static void routeByCertificate(final Activity activity) {

        int certificateType = UserManager.getUser().getCertificateType();
        // The int is compared against AuditStatus ordinals, so reordering the enum's constants
        // would change where each user is sent.
        if (certificateType == AuditStatus.UNCOMMITTED.ordinal()) {//未提交
            DialogUtils.showIdentificationChoiceDialog(activity, false);
        } else if (certificateType == AuditStatus.AUDIT_PASS.ordinal()//审核通过
                || certificateType == AuditStatus.PENDING_AUDIT.ordinal()) {//待审核
            Intent intent = new Intent(activity, IdentificationInfoActivity.class);
            activity.startActivity(intent);
        } else if (certificateType == AuditStatus.AUDIT_FAILURE.ordinal()) {//审核失败
            //个人
            if (UserManager.getUser().getIdentifyType() == 1) {
                activity.startActivity(new Intent(activity, IdentificationIndividualActivity.class));
            } else {//企业
                activity.startActivity(new Intent(activity, IdentificationCompanyActivity.class));
            }
        }
    }
}
