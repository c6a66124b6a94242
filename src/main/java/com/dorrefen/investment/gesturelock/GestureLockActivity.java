/*
 * Drives a pattern-lock screen that runs in one of four modes read from the launching intent:
 * registering, setting, changing or unlocking with a pattern. The mode picks the labels and
 * toolbar at start, and then decides what the pattern view's callbacks do. Setup callbacks store
 * per-user flags in Hawk under keys suffixed with userId, then move on to the next screen. Unlock
 * callbacks follow flags left in Hawk by other screens, or by onNewIntent, to pick where to go
 * after a match. Change mode saves the old pattern first and puts it back if the screen pauses
 * before the change succeeds.
 */
package com.dorrefen.investment.gesturelock;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.MainActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.SplashActivity;
import com.dorrefen.investment.enums.NavigationSource;
import com.dorrefen.investment.enums.PasswordScene;
import com.dorrefen.investment.helper.LogoutHelper;
import com.dorrefen.investment.bean.identifier.Customer;
import com.dorrefen.investment.identifier.IdentifierNameActivity;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.widget.gesturelock.GestureLockViewGroup;
import com.dorrefen.investment.widget.gesturelock.callback.GestureCallback;
import com.dorrefen.investment.widget.gesturelock.callback.ResetListener;
import com.dorrefen.investment.widget.gesturelock.callback.StateListener;

public class GestureLockActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.ll_setting_gesture)
    LinearLayout llSettingGesture;
    @BindView(R.id.gesture_lock)
    GestureLockViewGroup mGestureLockViewGroup;
    @BindView(R.id.tv_welcome)
    TextView tvWelcome;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Null if the intent's entryType matches no PasswordScene ordinal; initView then shows the
     * unlock layout.
     */
    private PasswordScene entryType;
    /**
     * Set once a first drawing passes checkPattern; exitWithConfirm then asks before leaving
     * instead of leaving at once.
     */
    private boolean hasPattern;
    /**
     * Only set by a successful change; until then onPause in change mode restores the saved
     * pattern.
     */
    private boolean changeSucceeded;

    /**
     * One-shot colour flag for setPageTitle: true gives blue for the next message, and
     * setPageTitle clears it again.
     */
    private boolean inputValid;
    private boolean clearRequested = false;

    /**
     * Shown and then decremented on each failed unlock, so the first failure displays 4, the
     * second 3, and so on.
     */
    private int remainingAttempts = 4;

    /**
     * Stays "" if Hawk has no userId, and then every per-user key below ends up with no suffix.
     */
    private String userId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so that entryType is already set if the base class calls the
        // overridden initViews during its own setup.
        readEntryType();   //获取窗口类型
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gesturelock);
        ButterKnife.bind(this);
        userId = Hawk.get("userId", "");
        initView();   //初始化窗口元素
        initListeners(); //设置手势密码监听事件
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        // In any mode but UNLOCK, a new intent swaps this screen for an UNLOCK one. The
        // "isFromGestureUnlock" flag passed to Hawk.c here is read again once the pattern matches,
        // which then reopens this screen in CHANGE mode.
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        Logger.d("MyGesture: onNewIntent");
        if (entryType != PasswordScene.UNLOCK) {
            Hawk.put("isFromGestureUnlock", true);
            Intent it = new Intent(this, GestureLockActivity.class);
            it.putExtra("entryType", PasswordScene.UNLOCK.ordinal());
            startActivity(it);
            finish();
        }
    }

    @Override
    protected void onPause() {
        // Pausing for any reason before onSuccess, including finishing from the exit dialog, puts
        // back the pattern that saveTempPassword stored.
        if (!changeSucceeded && entryType == PasswordScene.CHANGE) {
            restoreTempPassword();
        }
        super.onPause();
    }

    /**
     * 初始化窗口元素
     */
    private void initView() {
        //根据不同窗口类型显示不同UI，导航栏Title、Info，如何显示错误信息
        if (entryType == PasswordScene.REGISTER) {
            tvTitle.setText(R.string.set_lockpattern_title);
            tvInfo.setText(R.string.set_lockpattern_info);
            tvWelcome.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
        } else if (entryType == PasswordScene.SETTING) {
            tvTitle.setText(R.string.set_lockpattern_title);
            tvInfo.setText(R.string.set_lockpattern_info);
            tvWelcome.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
        } else if (entryType == PasswordScene.CHANGE) {
            tvTitle.setText(R.string.change_lockpattern_title);
            tvInfo.setText(R.string.set_lockpattern_info);
            tvWelcome.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
            // This has to run after ButterKnife.bind, because it reads the bound pattern view.
            saveTempPassword(); //如果进入上面那个模式，就保存临时密码
        } else { //UNLOCK input pattern
            tvTitle.setVisibility(View.GONE);
            tvInfo.setVisibility(View.GONE);
        }
    }

    private void saveTempPassword() {
        // The key has no userId suffix, so one temporary slot is shared by all users.
        Hawk.put("gesturePasswordtemp", mGestureLockViewGroup.getPassword());
        // Clearing the pattern means the next drawing is taken as a new pattern and not checked
        // against the old one.
        mGestureLockViewGroup.clearPassword();
    }

    private void restoreTempPassword() {
        // If nothing was saved, this sets the empty string.
        mGestureLockViewGroup.setPassword(Hawk.get("gesturePasswordtemp", ""));
    }

    /**
     * 获取窗口类型
     */
    private void readEntryType() {
        // Missing extra defaults to UNLOCK; the value is matched against enum ordinals, e.g.
        // UNLOCK.ordinal() for the default.
        int entryTypeId = getIntent().getIntExtra("entryType", PasswordScene.UNLOCK.ordinal());

        for (PasswordScene scene : PasswordScene.values()) {
            if (entryTypeId == scene.ordinal()) {
                entryType = scene;
            }
        }
    }

    private void initListeners() {
        registerEventListener(); //初始化验证成功与失败的监听事件
        registerSettingListener(); //初始化绘制成功与失败的监听事件
        registerErrorLimitListener();
    }

    private void registerErrorLimitListener() {
        // After the fifth wrong drawing, the stored pattern is wiped, the user is marked as having
        // no valid gesture, and they are logged out.
        mGestureLockViewGroup.setErrorLimit(5,new ResetListener() {
            @Override
            public void onReset() {
                Toast toast = Toast.makeText(GestureLockActivity.this, getString(R.string.toast_invalid_gesture_password), Toast.LENGTH_LONG);
                toast.show();
                VdsAgent.showToast(toast);
                mGestureLockViewGroup.clearPassword();

                Hawk.delete("isGestureSet" + userId);
                Hawk.delete("isGestureOn" + userId);
                Hawk.delete("gesturePassword" + userId);
                // The "valid" flag is written as false, not deleted, unlike the three keys above
                // it.
                Hawk.put("isGestureValid" + userId, false);

                LogoutHelper.logout(GestureLockActivity.this);
            }
        });
    }

    private void registerEventListener() {
        mGestureLockViewGroup.setGestureEventListener(new StateListener() {
            @Override
            public void onStateChanged(boolean matched) {
                Logger.d("onGestureEvent matched: " + matched);
                if (!matched) {
                    // Post-decrement: the message uses the current count and then lowers it.
                    String message = String.format(getString(R.string.unlock_lockpattern_failed), remainingAttempts--);
                    tvWelcome.setVisibility(View.VISIBLE);
                    tvWelcome.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gesture_red));
                    tvWelcome.setText(message);
                } else {
                    // The first flag that holds decides the path after a match, and each Hawk flag
                    // is set back to false before leaving so a later unlock won't follow it again.
                    if (clearRequested) {
                        clearRequested = false;
                        Toast toast = Toast.makeText(GestureLockActivity.this, "清除成功!", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                        resetPattern();
                    } else if (Hawk.get("isFromGestureUnlock", false)) {
                        Hawk.put("isFromGestureUnlock", false);
                        Intent intent = new Intent(GestureLockActivity.this, GestureLockActivity.class);
                        intent.putExtra("entryType", PasswordScene.CHANGE.ordinal());
                        startActivity(intent);
                        finish();
                    } else if (Hawk.get("isFromGestureSplash", false)) {
                        Hawk.put("isFromGestureSplash", false);
                        startActivity(new Intent(GestureLockActivity.this, SplashActivity.class));
                        finish();
                    } else { //直接结束
                        finish();
                    }
                }
            }
        });
    }

    private void registerSettingListener() {
        mGestureLockViewGroup.setGesturePasswordSettingListener(new GestureCallback() {
            @Override
            public boolean checkPattern(int length) {
                Logger.d("onFirstInputComplete");
                // Requires at least four points; e.g. a three-dot drawing gives length 3 and is
                // rejected with the format hint.
                if (length > 3) {
                    // Set before setPageTitle so the "draw again" prompt shows in blue.
                    inputValid = true;
                    hasPattern = true;
                    setPageTitle(getString(R.string.set_lockpattern_again));
                    return true;
                } else {
                    setPageTitle(getString(R.string.set_lockpattern_format));
                    return false;
                }
            }

            @Override
            public void onSuccess() { //非修改模式开启手势密码并跳转，修改模式提示修改成功后结束
                Logger.d("onSuccess");
                // Marked as set in every mode, but only non-change modes also turn the lock on,
                // since a change implies it is already on.
                Hawk.put("isGestureSet" + userId, true);
                if (entryType != PasswordScene.CHANGE) {
                    Hawk.put("isGestureOn" + userId, true);
                    Toast toast = Toast.makeText(GestureLockActivity.this, getString(R.string.set_lockpattern_successful), Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    navigateAfterSetup();
                } else {
                    // Keeps onPause from restoring the old pattern when finish() pauses the
                    // screen.
                    changeSucceeded = true;
                    Toast toast = Toast.makeText(GestureLockActivity.this, getString(R.string.change_lockpattern_successful), Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    finish();
                }
            }

            @Override
            public void onFailure() {
                Logger.d("onFail");
                setPageTitle(getString(R.string.set_lockpattern_failed));
            }
        });
    }

    private void navigateAfterSetup() {
        // Only registration moves to another screen: identifier entry if a customer is cached,
        // otherwise the main screen. Every other mode just finishes.
        if (entryType == PasswordScene.REGISTER) {
            Customer customer = Hawk.get("customer", null);
            if (customer != null) {
                Intent intent = new Intent(GestureLockActivity.this, IdentifierNameActivity.class);
                intent.putExtra("entryType", NavigationSource.GESTURE.ordinal());
                intent.putExtra("customerId", customer.getCustomerId());
                intent.putExtra("customerName", customer.getCustomerName());
                startActivity(intent);
            } else {
                startActivity(new Intent(GestureLockActivity.this, MainActivity.class));
            }
        }

        finish();
    }

    private void resetPattern() {
        mGestureLockViewGroup.clearPassword();
        mGestureLockViewGroup.resetView();
    }

    @Override
    protected void initViews() {
        divider.setVisibility(View.GONE);
        // Registration and unlock hide the toolbar's back icon; only registration gets a skip
        // action, which goes through the exit confirmation.
        if (entryType == PasswordScene.REGISTER) {
            toolbar.setNavigationIcon(null);
            setRightAction(getString(R.string.skip), new RightClickListener() {
                @Override
                public void onClick() {
                    exitWithConfirm();
                }
            });
        } else if (entryType == PasswordScene.UNLOCK) {
            toolbar.setNavigationIcon(null);
        }
    }

    @Override
    protected void setPageTitle(String text) {
        tvError.setVisibility(View.VISIBLE);
        tvInfo.setVisibility(View.GONE);
        tvError.setText(text);
        tvError.setTextColor(ContextCompat.getColor(getApplicationContext(), inputValid ? R.color.gesture_blue : R.color.gesture_red));
        inputValid = false;
    }

    private void exitWithConfirm() {
        if (hasPattern) {
            // "Stay" is the confirm button and does nothing; "give up" is the cancel button, which
            // leaves through navigateAfterSetup.
            DialogUtils.showConfirmCancelDialog(this, true, null, ( entryType == PasswordScene.CHANGE) ? getString(R.string.alert_exit_lockpattern_modify) : getString(R.string.alert_exit_lockpattern_setting),
                    getString(R.string.btn_stay), getString(R.string.btn_give_up), new DialogUtils.ConfirmCancelListener() {
                        @Override
                        public void onConfirm(@Nullable Object extra) {

                        }

                        @Override
                        public void onCancel(@Nullable Object extra) {
                            navigateAfterSetup();
                        }
                    });
        } else {
            navigateAfterSetup();
        }
    }

    @OnClick({R.id.tv_login})
    public void onLoginClick() {
        LogoutHelper.logout(GestureLockActivity.this);
    }

    @Override
    public void onBackPressed() {
        // super is never called here, so back does nothing in unlock and registration modes; the
        // other modes ask before leaving.
        if (entryType != PasswordScene.UNLOCK && entryType != PasswordScene.REGISTER) {
            exitWithConfirm();
        }
    }

}
