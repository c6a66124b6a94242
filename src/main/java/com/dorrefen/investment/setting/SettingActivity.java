/*
 * Main settings screen: it shows cache size, app version, masked phone, gesture status and two
 * switches, and routes row taps to the account and gesture screens. The fingerprint switch follows
 * the same pattern as the security screen: toggling on opens a dialog and starts identification,
 * and only onSucceed() stores true under isFingerprintOn plus userId. onResume() re-reads that key
 * and forces it to false when fingerprint is unavailable. The second switch stores a single
 * isShowErrorOn flag that is not tied to userId.
 */
package com.dorrefen.investment.setting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.helper.CacheHelper;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.publicoffering.account.ChangeTransactionPwdActivity1;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.widget.switchview.SwitchView;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.tv_cache)
	TextView tvCache;
	@BindView(R.id.tv_number)
	TextView tvNumber;
	@BindView(R.id.tv_gesture)
	TextView tvGesture;
	@BindView(R.id.sw_btn)
	SwitchView swBtn;
	@BindView(R.id.sw_btn_error)
	SwitchView swBtnError;
	@BindView(R.id.ll_fingerprint)
	LinearLayout llFingerprint;
	@BindView(R.id.tv_version)
	TextView tvVersion;
	@BindView(R.id.tv_test)
	TextView tvTest;
	private TextView tvTitle;
	private String userId = "";
	/**
	 * Replaced by a new instance on every toggle-on. The dialog's confirm
	 * callback cancels whichever instance was created last.
	 */
	private com.wei.android.lib.fingerprintidentify.FingerprintIdentify fingerprintManager;
	private AlertDialog fingerprintDialog;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		ButterKnife.bind(this);
		// One try covers cache size, package lookup and version, so an exception at any step skips
		// the rest and leaves those views with their layout text.
		try {
			tvCache.setText(CacheHelper.getCacheSize(getApplicationContext()));
			PackageManager manager = getPackageManager();
			PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
			String version = info.versionName;
			tvVersion.setText(version);
			// Both sides of equals are the same literal, so the result is always true and tvTest
			// is always hidden.
			tvTest.setVisibility("release".equals("release") ? View.GONE : View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		userId = Hawk.get("userId", "");
		// Created here so the dialog's confirm callback and onDestroy() have an instance even if
		// the switch is never toggled on.
		fingerprintManager = new com.wei.android.lib.fingerprintidentify.FingerprintIdentify(this);
		View view = LayoutInflater.from(this).inflate(R.layout.alert_fingerprint, null);
		tvTitle = (TextView) view.findViewById(R.id.tv_title);
		// Confirming the dialog stops identification and turns the switch off without writing
		// isFingerprintOn, so the stored value stays as it was.
		fingerprintDialog = DialogUtils.createViewDialog(this, view, new DialogUtils.ConfirmListener() {
			@Override
			public void onConfirm(Object obj) {
				fingerprintManager.cancelIdentify();
				swBtn.setState(false);
			}
		});
		swBtn.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
			@Override
			public void toggleToOn() {
				// The switch is only committed on onSucceed(). Until then it stays pending behind the
				// dialog.
				fingerprintManager = new com.wei.android.lib.fingerprintidentify.FingerprintIdentify(SettingActivity.this);
				if (fingerprintManager.isFingerprintEnable()) {
					// Reset on each show because onNotMatch() leaves the retry text in place.
					tvTitle.setText(R.string.fingerprint_touch_id);
					fingerprintDialog.show();
					VdsAgent.showDialog((Dialog) fingerprintDialog);
					// The 3 is the library's count of allowed attempts. Each wrong finger calls
					// onNotMatch() with the attempts left, and when they run out onFailed() fires.
					fingerprintManager.startIdentify(3, new com.wei.android.lib.fingerprintidentify.base.BaseFingerprint.FingerprintIdentifyListener() {
						@Override
						public void onSucceed() {
							Toast toast = Toast.makeText(SettingActivity.this, getString(R.string.turn_on_fingerprint_successful), Toast.LENGTH_SHORT);
							toast.show();
							VdsAgent.showToast(toast);
							fingerprintDialog.cancel();
							// The switch and the stored flag are set together here, so they agree
							// only after a match.
							swBtn.toggleSwitch(true);
							Hawk.put("isFingerprintOn" + userId, true);
						}

						@Override
						public void onNotMatch(int i) {
							tvTitle.setText(R.string.fingerprint_try_again);
						}

						@Override
						public void onFailed() {
							Toast toast = Toast.makeText(SettingActivity.this, getString(R.string.fingerprint_unlock_failed), Toast.LENGTH_SHORT);
							toast.show();
							VdsAgent.showToast(toast);
							fingerprintDialog.cancel();
							// setState(false) reverts the pending switch, and the flag is not
							// written, so a failed attempt never stores true.
							swBtn.setState(false);
						}
					});
				} else {
					// When isFingerprintEnable() is false no identify call starts, and the switch goes back off.
					DialogUtils.showConfirmDialog(SettingActivity.this, false, null, getString(R.string.turn_on_fingerprint), getString(R.string.understand), null);
					swBtn.toggleSwitch(false);
				}
			}

			@Override
			public void toggleToOff() {
				// Turning off needs no check and writes false before the switch moves.
				Hawk.put("isFingerprintOn" + userId, false);
				swBtn.toggleSwitch(false);
			}
		});
		swBtnError.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
			@Override
			public void toggleToOn() {
				// The key has no userId suffix, so this setting is shared by every account on the
				// device.
				Hawk.put("isShowErrorOn", true);
				swBtnError.toggleSwitch(true);
			}

			@Override
			public void toggleToOff() {
				Hawk.put("isShowErrorOn", false);
				swBtnError.toggleSwitch(false);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resume redraws everything, so a gesture change on SecuritySettingGestureActivity or a
		// fingerprint removed in system settings shows on return.
		refreshState();
	}

	@Override
	protected void onDestroy() {
		// Cancels the instance held in fingerprintManager, which is the last one created.
		if (fingerprintManager != null) {
			fingerprintManager.cancelIdentify();
		}
		super.onDestroy();
	}

	@Override
	protected void initViews() {
		setToolbarTitleRes(R.string.setting);
	}

	@Override
	protected void setPageTitle(String title) {

	}

	/**
	 * The ids here must match the switch cases, and the binding class attaches a listener to each
	 * of these five rows.
	 */
	@OnClick({R.id.ll_binding, R.id.ll_transaction_password, R.id.ll_change_password, R.id.ll_gesture, R.id.ll_clean_cache})
	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		Intent intent;
		switch (v.getId()) {
			case R.id.ll_binding:
				startActivity(new Intent(this, ChangeBindingPhoneActivity1.class));
				break;
			case R.id.ll_change_password:
				startActivity(new Intent(this, ChangePasswordActivity.class));
				break;
			case R.id.ll_transaction_password:
				intent = new Intent(this, ChangeTransactionPwdActivity1.class);
				// The target receives this class's canonical name under setPasswordFrom.
				intent.putExtra("setPasswordFrom", SettingActivity.class.getCanonicalName());
				startActivity(intent);
				break;
			case R.id.ll_gesture:
				startActivity(new Intent(this, SecuritySettingGestureActivity.class));
				break;
			case R.id.ll_clean_cache:
				clearCache();
				break;
			default:
				break;
		}
	}

	/**
	 * 清除缓存
	 */
	private void clearCache() {
		// Clears first, then blocks the calling thread for 500 ms before re-reading the size. If
		// the sleep is interrupted, the label keeps the old value.
		CacheHelper.clearCache(getApplicationContext());
		try {
			Thread.sleep(500);
			tvCache.setText(CacheHelper.getCacheSize(getApplicationContext()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 刷新UI
	 */
	private void refreshState() {
		tvNumber.setText(UserManager.getUser().getPhoneMask());
		// Reads the same isGestureOn key that the gesture screen's switch writes.
		tvGesture.setText(Hawk.get("isGestureOn" + userId, false) ? getString(R.string.security_setting_gesture_on) : getString(R.string.security_setting_gesture_off));
		com.wei.android.lib.fingerprintidentify.FingerprintIdentify stateIdentify = new com.wei.android.lib.fingerprintidentify.FingerprintIdentify(this);
		// isHardwareEnable() decides only whether the row is shown. The switch state depends on isFingerprintEnable() alone.
		llFingerprint.setVisibility(stateIdentify.isHardwareEnable() ? View.VISIBLE : View.GONE);
		// 指纹不可用时重置开关状态
		if (stateIdentify.isFingerprintEnable()) {
			// The switch mirrors the stored flag. In the else branch the flag is overwritten with
			// false, so it stays off even if isFingerprintEnable() later returns true.
			swBtn.setState(Hawk.get("isFingerprintOn" + userId, false));
		} else {
			Hawk.put("isFingerprintOn" + userId, false);
			swBtn.setState(false);
		}
		// The error switch mirrors the global flag, which defaults to false.
		swBtnError.setState(Hawk.get("isShowErrorOn", false));
	}
}
