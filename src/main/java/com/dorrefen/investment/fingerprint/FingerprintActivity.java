/*
 * Locks the app behind a fingerprint check shown in a dialog, with gesture unlock and logout as
 * the other ways out. onCreate builds the dialog and starts matching. onResume rechecks the lock
 * settings and either restarts matching or hands off through fallbackToAlternative. A match either
 * reopens the splash screen, when a Hawk flag says the unlock came from the gesture splash, or
 * simply finishes.
 */
package com.dorrefen.investment.fingerprint;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.SplashActivity;
import com.dorrefen.investment.gesturelock.GestureLockActivity;
import com.dorrefen.investment.helper.LogoutHelper;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.utils.LockScreenGuard;

/**
 * Fingerprint activity
 */
public class FingerprintActivity extends BaseActivity {

    @BindView(R.id.ll_gesture)
    LinearLayout llGesture;
    /**
     * Created in initFingerprint before onResume runs. onResume uses it and fingerprintDialog
     * without a null check, so initFingerprint must stay in onCreate.
     */
    private FingerprintIdentify fingerprintHelper;
    private AlertDialog fingerprintDialog;
    private TextView tvTitle ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fingerprint);
        ButterKnife.bind(this);

        initFingerprint();
        startIdentify();
    }

    /**
     * The gesture row is shown only when gesture lock is on. If the fingerprint lock was turned
     * off while the screen was away, the pending match is cancelled and fallbackToAlternative
     * decides where to go. The isShowing check stops a second match from starting when the dialog
     * is already open, as it is on the first resume after onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        llGesture.setVisibility(LockScreenGuard.isGestureLockOn() ? View.VISIBLE : View.GONE);

        if(LockScreenGuard.isFingerprintLockOn(this)){
            if (!fingerprintDialog.isShowing()) {
                startIdentify();
            }
        }else {
            fingerprintHelper.cancelIdentify();
            fingerprintDialog.cancel();
            fallbackToAlternative();
        }
    }

    private void gotoGestureLock() {
        startActivity(new Intent(this, GestureLockActivity.class));
        finish();
    }


    /**
     * The dialog's cancel button only stops the fingerprint matching. The screen stays open, so
     * the user can pick unlock again, gesture or login.
     */
    private void initFingerprint() {
        fingerprintHelper = new FingerprintIdentify(this);
        View fingerprintView = LayoutInflater.from(this).inflate(R.layout.alert_fingerprint, null);
        tvTitle = (TextView) fingerprintView.findViewById(R.id.tv_title);
        fingerprintDialog = DialogUtils.showButtonCancelDialog(this, fingerprintView, new DialogUtils.ConfirmListener() {
            @Override
            public void onConfirm(Object data) {
                fingerprintHelper.cancelIdentify();
            }
        });
    }

    /**
     * Hides the base toolbar divider and the up arrow, because leaving this screen without
     * unlocking is not allowed.
     */
    @Override
    protected void initViews() {
        divider.setVisibility(View.GONE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    @Override
    protected void setPageTitle(String title) {

    }

    /**
     * Resets the prompt text, shows the dialog and starts matching with the library, passing 3 as
     * the attempt limit. Once that limit is spent, onFailed is called.
     */
    private void startIdentify() {
        tvTitle.setText(R.string.fingerprint_touch_id);
        fingerprintDialog.show();
        VdsAgent.showDialog((Dialog) fingerprintDialog);
        // onNotMatch only changes the prompt, while onFailed closes the dialog, shows a toast and
        // hands off to fallbackToAlternative.
        fingerprintHelper.startIdentify(3, new com.wei.android.lib.fingerprintidentify.base.BaseFingerprint.FingerprintIdentifyListener() {
                    @Override
                    public void onSucceed() {
                        fingerprintDialog.cancel();
                        //通过手势解锁进入APP。
                        if (Hawk.get("isFromGestureSplash", false)) {
                            Hawk.put("isFromGestureSplash", false);
                            startActivity(new Intent(FingerprintActivity.this, SplashActivity.class));
                            finish();
                        } else {//正常使用主页指纹解锁。
                            finish();
                        }
                    }
                    @Override
                    public void onNotMatch(int helpID) {
                        tvTitle.setText(R.string.fingerprint_try_again);
                    }

                    @Override
                    public void onFailed() {
                        Toast toast = Toast.makeText(FingerprintActivity.this, getString(R.string.fingerprint_unlock_failed), Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                        fingerprintDialog.cancel();
                       fallbackToAlternative();
                    }
                }
        );
    }

    /**
     * Gesture lock comes first. If fingerprint is still the only lock on, the user is logged out.
     * If no lock is on, the screen just closes.
     */
    private void fallbackToAlternative() {
        if (LockScreenGuard.isGestureLockOn()) {
            gotoGestureLock();
        }else if (LockScreenGuard.isFingerprintLockOn(this)){
            LogoutHelper.logout(this);
        }else {
            finish();
        }

    }

    @OnClick({R.id.tv_unlock, R.id.tv_gesture, R.id.tv_login})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_unlock://重新解锁
                startIdentify();
                break;
            case R.id.tv_gesture://获取其他解锁方式，重新走手势解锁流程
                gotoGestureLock();
                break;
            case R.id.tv_login://直接登录
                LogoutHelper.logout(this);
                break;
        }
    }

    /**
     * Leaving the body empty makes the back key do nothing, so the screen can only be left by
     * unlocking, by the gesture screen or by logout.
     */
    @Override
    public void onBackPressed(){
        //此页面不支持返回键
    }
}
