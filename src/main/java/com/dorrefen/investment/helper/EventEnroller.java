/*
 * Enrolls the current user in an event by code. The request is built from the user held by
 * UserManager and sent through RequestManager, and the result is turned into dialogs. A user whose
 * customer id is 0 gets a dialog leading to AuthenticationCenterActivity instead of a request. The
 * caller's EnrollCallback fires only when the user confirms a pending or successful result dialog.
 * Failures and other statuses never reach it, and a null event code does nothing at all.
 */
package com.dorrefen.investment.helper;

import android.content.Intent;

import rx.Observable;

import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.auth.AuthenticationCenterActivity;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.event.EnrollEventParam;
import com.dorrefen.investment.bean.event.EnrollEventResponse;
import com.dorrefen.investment.bean.event.EventRequest;
import com.dorrefen.investment.bean.user.User;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

public class EventEnroller {

    /**
     * 报名活动
     *
     * @param activity
     * @param eventCode
     */
    public static void enrollEvent(final BaseActivity activity, final String eventCode, final EnrollCallback callback) {
        // A null code returns silently, with no dialog, no request and no callback.
        if (null != eventCode) {
            /**
             * 判断用户是否已实名认证
             */
            if (UserManager.getUser().getCustomerId() != 0L) {
                User user = UserManager.getUser();
                // The request lists exactly one customer, the user themself. The user's name is
                // used both as the enrolling name and as that customer's name.
                List<EnrollEventParam.CustomersBean> customers = new ArrayList<>();
                customers.add(new EnrollEventParam.CustomersBean(user.getCustomerId(), user.getName()));
                EnrollEventParam enrollEventParam = new EnrollEventParam(eventCode, user.getPlannerId(), user.getPlannerName(), user.getName(), customers);
                EventRequest eventRequest = new EventRequest("enroll", enrollEventParam);
                Observable<HttpResult<EnrollEventResponse>> register = ApiClient.getApiService().getEnrollEvents(eventRequest);
                RequestManager.getInstance().execute(register, new ApiSubscriber<EnrollEventResponse>(activity) {
                    @Override
                    protected void onSuccess(EnrollEventResponse response) {
                        handleResponse(response);
                    }

                    protected void handleResponse(EnrollEventResponse enrollEventResponse) {
                        Logger.d("EnrollEventResponse = " + new Gson().toJson(enrollEventResponse));
                        // The loading view is removed on both the success and the failure path,
                        // before any dialog is shown.
                        activity.removeLoadingView();
                        // Status 30 shows the pending texts and 10 the successful texts. Any other
                        // status only removes the loading view: it shows nothing and never calls
                        // the callback.
                        if (enrollEventResponse.getStatus() == 30) {
                            DialogUtils.showHtmlConfirmDialog(activity, false, activity.getString(R.string.event_enroll_pending),
                                    activity.getString(R.string.event_enroll_pending_content), activity.getString(R.string.understand), new DialogUtils.ConfirmListener() {
                                        @Override
                                        public void onConfirm(Object content) {
                                            // The callback runs only when the dialog is confirmed,
                                            // not when the response arrives, so a dismissed dialog
                                            // never reports success.
                                            callback.onSuccess();
                                        }
                                    });
                        } else if (enrollEventResponse.getStatus() == 10) {
                            DialogUtils.showHtmlConfirmDialog(activity, false, activity.getString(R.string.event_enroll_successful),
                                    activity.getString(R.string.event_enroll_successful_content), activity.getString(R.string.understand), new DialogUtils.ConfirmListener() {
                                        @Override
                                        public void onConfirm(Object content) {
                                            callback.onSuccess();
                                        }
                                    });
                        }
                    }

                    @Override
                    protected void onFailure(ErrorType errorType, String errorContent, String error) {
                        activity.removeLoadingView();
                        // A business error shows the server's error text with a button that dials
                        // the planner. The phone number is read from UserManager at click time.
                        // All other error types go to the activity's generic showError.
                        if (errorType == ErrorType.BUSINESS_ERROR) {
                            DialogUtils.showConfirmDialog(activity, true, activity.getString(R.string.event_enroll_failed), error,
                                    activity.getString(R.string.planner_contact), new DialogUtils.ConfirmListener() {
                                        @Override
                                        public void onConfirm(Object content) {
                                            PhoneUtils.callPhone(activity, UserManager.getUser().getPlannerPhone());
                                        }
                                    });
                        } else {
                            activity.showError(activity, errorType, error, false, null);
                        }
                    }
                }, true, ProductListType.DEFAULT, ActivityState.DESTROY, activity.lifecycleSubject, false, true, TransactionMode.TRANDITIONAL);
            } else {
                // The title is left empty. The button opens AuthenticationCenterActivity, and the
                // callback is not invoked on this path.
                DialogUtils.showConfirmDialog(activity, true, "", activity.getString(R.string.before_enroll_event_content),
                        activity.getString(R.string.btn_action_identification_go), new DialogUtils.ConfirmListener() {
                            @Override
                            public void onConfirm(Object o) {
                                activity.startActivity(new Intent(activity, AuthenticationCenterActivity.class));
                            }
                        });
            }
        }
    }

    /**
     * Has a single method, called only after the user confirms a pending or successful enrollment
     * dialog.
     */
    public interface EnrollCallback {
        void onSuccess();
    }
}
