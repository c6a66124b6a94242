/*
 * Decides from the signed-in user's first certificate, account type and fiscal-residency review
 * status whether to let the caller go on or to show a CRS dialog. checkCrsStatus fetches the
 * server time, turns it into a cutoff flag through DateUtils.isAfterCutoffDate and passes that
 * flag to handleCrsStatus. handleCrsStatus either calls listener.onCancel2 so the caller proceeds,
 * or shows a dialog. openCrsPage starts the tax screen that matches the same user state. User data
 * is read from UserManager.getUser() each time it is needed.
 */
package com.dorrefen.investment.helper;

import android.content.Intent;

import rx.Observable;

import com.orhanobut.logger.Logger;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.certificate.Certificate;
import com.dorrefen.investment.crs.TaxIdentificationActivity;
import com.dorrefen.investment.crs.TaxSupplementActivity;
import com.dorrefen.investment.identification.CRSChooseActivity;
import com.dorrefen.investment.enums.AccountType;
import com.dorrefen.investment.enums.CertificateType;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.ReviewStatus;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.utils.DateUtils;
import com.dorrefen.investment.utils.DialogUtils;

public class CrsHelper {

    /**
     * The server time comes back as a numeric string, parsed with Long.parseLong. If the time
     * request fails, the error is only logged, and neither the listener nor any dialog is invoked.
     */
    public static void checkCrsStatus(final BaseActivity activity, final DialogUtils.ConfirmCancelListener listener) {
        Observable<HttpResult<String>> apiCall = ApiClient.getApiService().getServerTime();
        RequestManager.getInstance().execute(apiCall, new ApiSubscriber(activity) {
            @Override
            protected void onSuccess(Object result) {
                handleNowTime((String) result);
            }

            @Override
            protected void onFailure(ErrorType errorType, String errorCode, String errorMsg) {
                Logger.e("getNowTime Failed, message = " + errorMsg);
            }

            protected void handleNowTime(String nowTime) {
                Logger.d("getNowTime Successful!");
                boolean isAfterCutoffDate = DateUtils.isAfterCutoffDate(Long.parseLong(nowTime));
                handleCrsStatus(activity, listener, isAfterCutoffDate);
            }
        }, true, ProductListType.DEFAULT, ActivityState.DESTROY, activity.lifecycleSubject, false, true,
                TransactionMode.TRANDITIONAL);
    }

    /**
     * The officer check runs first, then the review statuses, each compared with a ReviewStatus
     * ordinal. Individual accounts with an incomplete, rejected or material-requested status get a
     * two-button dialog wired to the caller's listener. Company accounts in those statuses get a
     * one-button dialog that finishes the activity on confirm. The negated cutoff flag is passed
     * to every dialog.
     */
    private static void handleCrsStatus(final BaseActivity activity, final DialogUtils.ConfirmCancelListener listener, boolean isAfterCutoffDate) {
        // Reads the first certificate, so the user must hold at least one. The listener check is
        // part of this condition, so with a null listener an officer's account falls through to
        // the status checks below.
        if (((Certificate) UserManager.getUser().getCerts().get(0)).getCertType() == CertificateType.OFFICERS.getValue()
                && listener != null) {
            listener.onCancel2(null);
        } else if (UserManager.getUser().getFiscalResidentStatus() == ReviewStatus.INCOMPLETE.ordinal()) {
            // Here and in the two similar branches, an identify type that is neither individual
            // nor company shows nothing and leaves the listener uncalled.
            if (UserManager.getUser().getIdentifyType() == AccountType.INDIVIDUAL.getValue()) {
                DialogUtils.showCrsConfirmCancelDialog(activity, false, null, activity.getString(R.string.crs_check_uncompleted_individual),
                        activity.getString(R.string.btn_complete), activity.getString(R.string.btn_pending), !isAfterCutoffDate, listener);
            } else if (UserManager.getUser().getIdentifyType() == AccountType.COMPANY.getValue()) {
                DialogUtils.showCrsConfirmDialog(activity, false, null, activity.getString(R.string.crs_check_uncompleted_company),
                        activity.getString(R.string.understand), !isAfterCutoffDate, new DialogUtils.ConfirmListener() {
                            @Override
                            public void onConfirm(Object obj) {
                                activity.finish();
                            }
                        });
            }
        } else if (UserManager.getUser().getFiscalResidentStatus() == ReviewStatus.PENDING_REVIEW.ordinal()) {
            // For example, pending review past the cutoff shows the pending dialog and closes the
            // activity on confirm. Before the cutoff, the caller simply proceeds.
            if (isAfterCutoffDate) {
                DialogUtils.showCrsConfirmDialog(activity, false, null, activity.getString(R.string.crs_check_pending),
                        activity.getString(R.string.understand), !isAfterCutoffDate, new DialogUtils.ConfirmListener() {
                            @Override
                            public void onConfirm(Object obj) {
                                activity.finish();
                            }
                        });
            } else if (listener != null) {
                listener.onCancel2(null);
            }
        } else if (UserManager.getUser().getFiscalResidentStatus() == ReviewStatus.REJECTED.ordinal()) {
            if (UserManager.getUser().getIdentifyType() == AccountType.INDIVIDUAL.getValue()) {
                DialogUtils.showCrsConfirmCancelDialog(activity, false, null, activity.getString(R.string.crs_check_rejected_individual),
                        activity.getString(R.string.btn_complete), activity.getString(R.string.btn_pending), !isAfterCutoffDate, listener);
            } else if (UserManager.getUser().getIdentifyType() == AccountType.COMPANY.getValue()) {
                DialogUtils.showCrsConfirmDialog(activity, false, null, activity.getString(R.string.crs_check_rejected_company),
                        activity.getString(R.string.understand), !isAfterCutoffDate, new DialogUtils.ConfirmListener() {
                            @Override
                            public void onConfirm(Object obj) {
                                activity.finish();
                            }
                        });
            }
        } else if (UserManager.getUser().getFiscalResidentStatus() == ReviewStatus.REQUEST_MATERIAL.ordinal()) {
            if (UserManager.getUser().getIdentifyType() == AccountType.INDIVIDUAL.getValue()) {
                DialogUtils.showCrsConfirmCancelDialog(activity, false, null, activity.getString(R.string.crs_check_rejected_material_individual),
                        activity.getString(R.string.btn_complete), activity.getString(R.string.btn_pending), !isAfterCutoffDate, listener);
            } else if (UserManager.getUser().getIdentifyType() == AccountType.COMPANY.getValue()) {
                DialogUtils.showCrsConfirmDialog(activity, false, null, activity.getString(R.string.crs_check_rejected_material_company),
                        activity.getString(R.string.understand), !isAfterCutoffDate, new DialogUtils.ConfirmListener() {
                            @Override
                            public void onConfirm(Object obj) {
                                activity.finish();
                            }
                        });
            }
        } else if (listener != null) {
            listener.onCancel2(null);
        }
    }

    /**
     * Individuals whose status requests more material go to TaxSupplementActivity. Other
     * individuals go to CRSChooseActivity, with the caller's canonical class name under
     * "startFrom". Companies open TaxIdentificationActivity only when their status is CONFIRMED.
     * Every other combination starts nothing.
     */
    public static void openCrsPage(BaseActivity activity) {
        if (UserManager.getUser().getIdentifyType() == AccountType.INDIVIDUAL.getValue()) {
            if (UserManager.getUser().getFiscalResidentStatus() == ReviewStatus.REQUEST_MATERIAL.ordinal()) {
                activity.startActivity(new Intent(activity, TaxSupplementActivity.class));
            } else {
                Intent intent = new Intent(activity, CRSChooseActivity.class);
                intent.putExtra("startFrom", activity.getClass().getCanonicalName());
                activity.startActivity(intent);
            }
        } else if (UserManager.getUser().getIdentifyType() == AccountType.COMPANY.getValue()
                && UserManager.getUser().getFiscalResidentStatus() == ReviewStatus.CONFIRMED.ordinal()) {
            activity.startActivity(new Intent(activity, TaxIdentificationActivity.class));
        }
    }
}
