/*
 * Base fragment that publishes its lifecycle on a BehaviorSubject and gives subclasses one entry
 * point for reporting request errors. showError runs on the UI thread of mContext and takes one of
 * three paths. An UNAUTHORIZE error logs out, with a toast only when a token is stored. A request
 * for an error view inflates a layout into a container. Anything else shows a toast.
 * removeErrorView takes the inflated view back out, using the container and view that showError
 * stored in fields.
 */
package com.dorrefen.investment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.orhanobut.hawk.Hawk;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.helper.LogoutHelper;

import rx.subjects.BehaviorSubject;

@Instrumented
public class BaseFragment extends Fragment {

    protected Activity mContext;
    /**
     * BehaviorSubject replays the latest state to each new subscriber, so late subscribers still
     * learn whether the fragment is created, paused, stopped or destroyed.
     */
    public final BehaviorSubject<ActivityState> lifecycleSubject = BehaviorSubject.create();
    protected View errorView;
    protected ViewGroup errorContainer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        lifecycleSubject.onNext(ActivityState.CREATE);
        super.onCreate(savedInstanceState);
    }


    /**
     * Requires mContext to be non-null; context is used only for toasts and logout, while
     * threading and inflation go through mContext.
     */
    public void showError(final Context context, final ErrorType errorType, final String message, final boolean showErrorView, final ViewGroup container, final View.OnClickListener listener) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (errorType == ErrorType.UNAUTHORIZE) {
                    // The toast shows only when a non-empty token is stored under x-auth-token;
                    // logout happens either way.
                    if (!TextUtils.isEmpty(Hawk.get("x-auth-token", ""))) {
                        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }
                    LogoutHelper.logout(context);
                } else if (showErrorView) {
                    // A null container falls back to getRootView, the first child of the
                    // activity's content frame.
                    errorContainer = container == null ? (ViewGroup) getRootView() : container;
                    // Drops the view added by an earlier call so repeated errors do not stack.
                    errorContainer.removeView(errorView);
                    switch (errorType) {
                        case TIMEOUT:
                            errorView = mContext.getLayoutInflater().inflate(R.layout.error_view_error, errorContainer, false);
                            break;
                        case NO_INTERNET:
                            errorView = mContext.getLayoutInflater().inflate(R.layout.error_view_internet, errorContainer, false);
                            break;
                        case UNKNOWN_ERROR:
                            errorView = mContext.getLayoutInflater().inflate(R.layout.error_view_error, errorContainer, false);
                            break;
                        default:
                            errorView = mContext.getLayoutInflater().inflate(R.layout.error_view_error, errorContainer, false);
                            break;
                    }
                    // If the inflated layout lacks btn_refresh, findViewById returns null and
                    // setOnClickListener throws.
                    Button btnRefresh = (Button) errorView.findViewById(R.id.btn_refresh);
                    btnRefresh.setOnClickListener(listener);
                    // Index 1 places the error view after the container's first child; a container
                    // with no children makes addView throw.
                    errorContainer.addView(errorView, 1);
                } else {
                    // Reached only when showErrorView is false, so the condition always holds and
                    // every non-UNAUTHORIZE error becomes a toast.
                    if (errorType == ErrorType.TIMEOUT || errorType == ErrorType.BUSINESS_ERROR || !showErrorView) {
                        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }
                }

            }
        });

    }

    protected void removeErrorView() {
        // Both fields stay null until showError inflates a view, so this does nothing before then.
        if (errorContainer != null && errorView != null) {
            errorContainer.removeView(errorView);
        }
    }


    @Override
    public void onPause() {
        VdsAgent.onFragmentPause(this);
        lifecycleSubject.onNext(ActivityState.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(ActivityState.STOP);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // DESTROY is sent after super.onDestroy, unlike the other states, which go out before
        // their super call.
        lifecycleSubject.onNext(ActivityState.DESTROY);
    }

    protected View getRootView() {
        return ((ViewGroup) mContext.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
