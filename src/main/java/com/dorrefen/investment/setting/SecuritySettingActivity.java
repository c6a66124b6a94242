package com.dorrefen.investment.setting;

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

import com.orhanobut.hawk.Hawk;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.widget.switchview.SwitchView;

/**
 * 安全管理页面
 */
public class SecuritySettingActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.tv_number)
	TextView tvNumber;
	@BindView(R.id.tv_gesture)
	TextView tvGesture;
	@BindView(R.id.sw_btn)
	SwitchView swBtn;
	@BindView(R.id.ll_fingerprint)
	LinearLayout llFingerprint;
	private TextView tvTitle;
	private String userId = "";
	/**
	 * Replaced by a new instance on every toggle-on. The dialog's confirm
	 * callback reads this field, so it cancels whichever instance was created last.
	 */
	private com.wei.android.lib.fingerprintidentify.FingerprintIdentify fingerprintManager;
	private AlertDialog fingerprintDialog;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_security_setting);
		ButterKnife.bind(this);
		// Read before any listener is set, because every flag key below is a prefix plus this id,
		// which keeps each user's switches apart.
		userId = Hawk.get("userId", "");
		fingerprintManager = new com.wei.android.lib.fingerprintidentify.FingerprintIdentify(this);
		View view = LayoutInflater.from(this).inflate(R.layout.alert_fingerprint, null);
		tvTitle = (TextView) view.findViewById(R.id.tv_title);
		// Built once and reused for every attempt. Its confirm button stops the pending identify
		// call and puts the switch back off without touching the stored flag.
		fingerprintDialog = DialogUtils.createViewDialog(this, view, new DialogUtils.ConfirmListener() {
			@Override
			public void onConfirm(Object obj) {
				fingerprintManager.cancelIdentify();
				swBtn.setState(false);
			}
		});
		// The switch is only committed on onSucceed(). Until then it stays pending while the dialog is
		// open.
		swBtn.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
			@Override
			public void toggleToOn() {
				fingerprintManager = new com.wei.android.lib.fingerprintidentify.FingerprintIdentify(SecuritySettingActivity.this);
				if (fingerprintManager.isFingerprintEnable()) {
					// Reset on each show because onNotMatch() leaves the retry text in place.
					tvTitle.setText(R.string.fingerprint_touch_id);
					fingerprintDialog.show();
					VdsAgent.showDialog((Dialog) fingerprintDialog);
					fingerprintManager.startIdentify(3, new com.wei.android.lib.fingerprintidentify.base.BaseFingerprint.FingerprintIdentifyListener() {
						@Override
						public void onSucceed() {
							Toast toast = Toast.makeText(SecuritySettingActivity.this, getString(R.string.turn_on_fingerprint_successful), Toast.LENGTH_SHORT);
							toast.show();
							VdsAgent.showToast(toast);
							fingerprintDialog.cancel();
							// The flag is set to true only on this path, so any other outcome
							// leaves it off.
							swBtn.toggleSwitch(true);
							Hawk.put("isFingerprintOn" + userId, true);
						}

						@Override
						public void onNotMatch(int i) {
							tvTitle.setText(R.string.fingerprint_try_again);
						}

						@Override
						public void onFailed() {
							Toast toast = Toast.makeText(SecuritySettingActivity.this, getString(R.string.fingerprint_unlock_failed), Toast.LENGTH_SHORT);
							toast.show();
							VdsAgent.showToast(toast);
							fingerprintDialog.cancel();
							// Failure resets only the switch. The flag is still whatever it was
							// before toggling on.
							swBtn.setState(false);
						}
					});
				} else {
					// When isFingerprintEnable() is false no identify call starts, and the switch goes back off.
					DialogUtils.showConfirmDialog(SecuritySettingActivity.this, false, null, getString(R.string.turn_on_fingerprint), getString(R.string.understand), null);
					swBtn.toggleSwitch(false);
				}
			}

			@Override
			public void toggleToOff() {
				// Cleared at once, with no confirmation step, before the switch animates off.
				Hawk.put("isFingerprintOn" + userId, false);
				swBtn.toggleSwitch(false);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume so flags written while another screen was on top show up here.
		refreshState();
	}

	@Override
	protected void onDestroy() {
		if (fingerprintManager != null) {
			fingerprintManager.cancelIdentify();
		}
		super.onDestroy();
	}

	@Override
	protected void initViews() {
		setToolbarTitleRes(R.string.security_setting);
	}

	@Override
	protected void setPageTitle(String title) {

	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
			case R.id.ll_binding:
				startActivity(new Intent(this, ChangeBindingPhoneActivity1.class));
				break;
			case R.id.ll_change_password:
				startActivity(new Intent(this, ChangePasswordActivity.class));
				break;
			case R.id.ll_gesture:
				startActivity(new Intent(this, SecuritySettingGestureActivity.class));
				break;
			default:
				break;
		}
	}

	private void refreshState() {
		tvNumber.setText(UserManager.getUser().getPhoneMask());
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
	}
}
