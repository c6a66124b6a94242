/*
 * Shows the gesture-lock settings for the stored userId and routes into the gesture screens.
 * onResume() redraws from Hawk flags keyed by userId: isGestureSet picks which row group is
 * visible, and isGestureOn drives the switch. The switch's toggles write the same key that the
 * other settings screens read for their gesture text. Changing an existing gesture goes through a
 * password dialog, a server check and then GestureLockActivity in CHANGE mode, while setting a new
 * one opens GestureLockActivity in SETTING mode directly.
 */
package com.dorrefen.investment.setting;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import rx.Observable;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.PasswordScene;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.helper.LogoutHelper;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.password.CheckPassword;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.gesturelock.GestureLockActivity;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.widget.switchview.SwitchView;

/**
 * 手势安全页面
 */
public class SecuritySettingGestureActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.ll_setting)
	LinearLayout llSetting;
	@BindView(R.id.ll_change)
	LinearLayout llChange;
	@BindView(R.id.sw_btn)
	SwitchView swBtn;
	@BindView(R.id.ll_setting_gesture)
	LinearLayout llSettingGesture;
	@BindView(R.id.ll_change_gesture)
	LinearLayout llChangeGesture;
	@BindView(R.id.ll_enable_gesture)
	LinearLayout llEnableGesture;
	@BindView(R.id.ll_gesture)
	LinearLayout llGesture;
	private String userId = "";

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_security_setting_gesture);
		ButterKnife.bind(this);
		// Read before the switch listener is attached, since every key below is built as a prefix
		// plus this value.
		userId = Hawk.get("userId", "");
		swBtn.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
			@Override
			public void toggleToOn() {
				// Unlike the fingerprint switch, toggling commits at once with no check, and the
				// flag is stored right after the visual change.
				swBtn.toggleSwitch(true);
				Hawk.put("isGestureOn" + userId, true);
			}

			@Override
			public void toggleToOff() {
				swBtn.toggleSwitch(false);
				Hawk.put("isGestureOn" + userId, false);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redrawn on every resume rather than once in onCreate, so flags written while another
		// screen was on top are shown on return.
		refreshState();
	}

	@Override
	protected void initViews() {
		setToolbarTitleRes(R.string.security_setting_gesture);
	}

	@Override
	protected void setPageTitle(String title) {

	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		Intent intent;
		switch (v.getId()) {
			case R.id.ll_change_gesture:
				showVerifyDialog();
				break;
			case R.id.ll_setting:
				intent = new Intent(this, GestureLockActivity.class);
				// The receiver gets only the int ordinal of PasswordScene.SETTING, so the enum's
				// declaration order is part of this hand-off.
				intent.putExtra("entryType", PasswordScene.SETTING.ordinal());
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	private void refreshState() {
		// When isGestureSet is true the setting row is hidden and the gesture group shown, and
		// when it is false the reverse holds, so exactly one of the two is visible.
		if (Hawk.get("isGestureSet" + userId, false)) {
			llSetting.setVisibility(View.GONE);
			llGesture.setVisibility(View.VISIBLE);
		} else {
			llSetting.setVisibility(View.VISIBLE);
			llGesture.setVisibility(View.GONE);
		}
		swBtn.setState(Hawk.get("isGestureOn" + userId, false));
	}

	/**
	 * 弹出验证登录密码对话框
	 */
	private void showVerifyDialog() {
		// The prompt is the format string with the masked phone filled in, and it is reused as the
		// toast text when the input is blank.
		final String message = String.format(getString(R.string.unlock_lockpattern_password), UserManager.getUser().getPhoneMask());
		DialogUtils.showPasswordDialog(SecuritySettingGestureActivity.this, message, getString(R.string.ok), getString(R.string.cancel), new DialogUtils.PasswordListener() {
			@Override
			public void onSubmit(AlertDialog dlg, Object obj) {
				String password = (String) obj;
				// Whitespace-only input counts as empty: for example "  " trims to length 0, so
				// only the toast shows and no request is sent.
				if (password.trim().length() > 0) {
					verifyPassword(dlg, password);
				} else {
					Toast toast = Toast.makeText(SecuritySettingGestureActivity.this, message, Toast.LENGTH_SHORT);
					toast.show();
					VdsAgent.showToast(toast);
				}
			}

			@Override
			public void onCancel(Object obj) {

			}
		});
	}

	/**
	 * 验证登录密码
	 */
	private void verifyPassword(final AlertDialog dlg, String password) {
		CheckPassword checkPassword = new CheckPassword(password);
		Observable<HttpResult<String>> apiCall = ApiClient.getApiService().checkPassword(checkPassword);
		RequestManager.getInstance().execute(apiCall, new ApiSubscriber(this) {
			@Override
			protected void onSuccess(Object obj) {
				handleSuccess((String) obj);
			}

			protected void handleSuccess(String message) {
				// The dialog is dismissed only on success and only if still showing. onFailure
				// does not touch it.
				if (dlg != null && dlg.isShowing()) {
					dlg.dismiss();
				}
				// 成功后重置输入次数
				Hawk.put("passwordChanceCount", 5);
				Toast toast = Toast.makeText(SecuritySettingGestureActivity.this.getApplicationContext(), message, Toast.LENGTH_SHORT);
				toast.show();
				VdsAgent.showToast(toast);
				Intent intent = new Intent(SecuritySettingGestureActivity.this, GestureLockActivity.class);
				intent.putExtra("entryType", PasswordScene.CHANGE.ordinal());
				startActivity(intent);
			}

			@Override
			protected void onFailure(ErrorType errorType, String code, final String message) {
				Logger.e(message);
				String errorMessage = message;
				// TA006：更新剩余输入次数并填入提示
				if (code.equals("TA006")) {
					// Worked example: a stored 3 becomes 2, which is saved and shown as 2. A
					// stored 1 becomes 0, which is below 1, so 5 is saved for next time while the
					// message still shows 0. With nothing stored, the count starts from 5 and
					// shows 4.
					int passwordChanceCount = Hawk.get("passwordChanceCount", 5);
					passwordChanceCount--;
					if (passwordChanceCount < 1) {
						Hawk.put("passwordChanceCount", 5);
					} else {
						Hawk.put("passwordChanceCount", passwordChanceCount);
					}
					// The server message carries a ${0} placeholder that receives the remaining
					// count, and a message without it passes through unchanged.
					errorMessage = message.replace("${0}", String.valueOf(passwordChanceCount));
				}
				// TA005：退出登录
				else if (code.equals("TA005")) {
					LogoutHelper.logout(SecuritySettingGestureActivity.this);
				}
				// The error is shown in every failure case, including after the TA005 logout call.
				showError(SecuritySettingGestureActivity.this.getApplicationContext(), errorType, errorMessage, false, null);
			}
		}, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.TRANDITIONAL);
	}
}
