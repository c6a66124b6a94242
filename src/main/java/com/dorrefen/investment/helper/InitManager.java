/*
 * Requests the app's init data, sending the version name and the platform "android". On success it
 * caches server values in Hawk, saves the user through UserManager and keeps the info string in a
 * static field, then notifies the optional InitCallback. On failure it only logs and reports to
 * the callback, leaving earlier cached values as they were.
 */
package com.dorrefen.investment.helper;

import android.content.Context;

import rx.Observable;
import rx.subjects.BehaviorSubject;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.init.Init;
import com.dorrefen.investment.bean.init.InitBody;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.utils.EnvironmentUtils;

/**
 * Remark: App 初始化管理类
 */

public class InitManager {

    /**
     * Set only by a successful init, so it is null until the first success and is not cleared by
     * later failures.
     */
    private static String info;

    /**
     * 请求初始化
     *
     * @param context
     * @param showErrorPage
     * @param activityStateCallback
     * @param initCallback
     */
    public static void fetchInitInfo(final Context context,
                                     final boolean showErrorPage,
                                     BehaviorSubject<ActivityState> activityStateCallback,
                                     final InitCallback initCallback) {
        final InitBody initBody = new InitBody();
        initBody.setVersion(EnvironmentUtils.getVersionName(context));
        initBody.setPlatform("android");
        Observable<HttpResult<Init>> initInfo = ApiClient.getApiService().init(initBody);
        RequestManager.getInstance().execute(initInfo, new ApiSubscriber<Init>(context) {
            @Override
            protected void onSuccess(Init init) {
                handleInit(init);
            }

            protected void handleInit(Init initData) {
                Logger.d("getInitInfo Successful!");
                // Every Hawk write and saveUser run before onInitSuccess, so the callback can
                // already read the fresh values.
                Hawk.put("riskLevelMismatching", initData.getRiskLevelMismatching());
                Hawk.put("appVersion", EnvironmentUtils.getVersionName(context));
                Hawk.put("servicePhone400", initData.getPhone().getServicePhone400());
                Hawk.put("double_record_url", initData.getInvestorDoubleRecord());
                String href = initData.get_links().getUser().getHref();
                // The user id is the last path segment of the user link. For example,
                // ".../users/1024" gives "1024". With no '/', lastIndexOf returns -1 and the whole
                // href is kept.
                String userId = href.substring(href.lastIndexOf('/') + 1);
                Hawk.put("userId", userId);
                UserManager.saveUser(initData.getUser());
                Hawk.put("isCustomerServiceOn", initData.isCustomerService());
                Hawk.put("isYbrEntrance", initData.isYbRun());
                Hawk.put("isPublicEntrance", initData.isPuboffered());
                Hawk.put("eventHost", initData.getEventHost());
                Hawk.put("project_type", initData.getProjectType());
                info = initData.getInfo();

                if (initCallback != null) {
                    initCallback.onInitSuccess(initData);
                }
            }

            @Override
            protected void onFailure(ErrorType errorType, String errorContent, String error) {
                // Nothing is written on failure, so values from an earlier successful init stay in
                // Hawk.
                Logger.e("getInitInfo Failed, message = " + error);
                if (initCallback != null) {
                    initCallback.onInitFailed(errorType, error);
                }
            }
        }, showErrorPage, ProductListType.INIT, ActivityState.DESTROY, activityStateCallback, true, true, TransactionMode.TRANDITIONAL);
    }

    /**
     * Returns the last cached info, which may be null if init never succeeded.
     */
    public static String getInfo() {
        Logger.d("info = " + info);
        return info;
    }

    public interface InitCallback {

        void onInitSuccess(Init init);

        void onInitFailed(ErrorType errorType, String msg);
    }
}
