/*
 * Runs the second step of changing the bound phone number: the user types a new number, requests a
 * code for it, types the code and submits both. The phone field is checked with
 * PhoneUtils.isPhoneNumber when drawing its warning style, before any code request, and when
 * deciding whether submit is enabled. A successful code send starts the same 60-second countdown
 * as step one, kept in countDownTimer and cancelled in onDestroy. A successful modify shows a
 * toast, sends a behavior report, replaces the stored auth token, updates the stored user's masked
 * phone and finishes.
 */
package com.dorrefen.investment.setting;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import rx.Observable;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.Token;
import com.dorrefen.investment.bean.binding_phone.ModifyPhone;
import com.dorrefen.investment.bean.point.ModifyPhonePoint;
import com.dorrefen.investment.bean.user.User;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.utils.PhoneUtils;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.widget.iconfont.IconFontView;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ChangeBindingPhoneActivity2 extends BaseActivity {

	@BindView(R.id.tv_title)
	TextView            tvTitle;
	@BindView(R.id.tv_info)
	TextView            tvInfo;
	@BindView(R.id.btn_submit)
	Button              btnSubmit;
	@BindView(R.id.ll_root)
	LinearLayout        llRoot;
	@BindView(R.id.et_verify_code)
	EditText            etVerifyCode;
	@BindView(R.id.tv_error)
	TextView            tvError;
	@BindView(R.id.ll_voice_verify)
	LinearLayout        mVoiceVerify;
	@BindView(R.id.et_phone)
	EditText            etPhone;
	@BindView(R.id.tv_get_verify_code)
	TextView            tvGetVerifyCode;
	@BindView(R.id.ll_phone)
	LinearLayout        llPhone;
	@BindView(R.id.if_clear)
	IconFontView        ifClear;
	@BindView(R.id.if_phone)
	IconFontView        ifPhone;
	@BindView(R.id.tv_format_phone)
	TextView            tvFormatPhone;
	@BindView(R.id.tv_warning_phone)
	TextView            tvWarningPhone;
	/**
	 * Null until the first successful code request. Each new one replaces it, and onDestroy
	 * cancels the current one.
	 */
	private CountDownTimer countDownTimer;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_binding_phone2);
		ButterKnife.bind(this);
		initVerifyButton();

		tvTitle.setText(R.string.change_binding_phone_title);
		tvInfo.setText(R.string.change_binding_phone_info2);
		llRoot.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View view) {
				VdsAgent.onClick(this, view);
				hideSoftInput();
			}
		});
		// While no warning is showing, the format hint tvFormatPhone is visible only while the
		// field has focus, and leaving the field checks the number. While a warning is showing,
		// focus changes leave the warning views alone.
		etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			@Instrumented
			public void onFocusChange(View v, boolean hasFocus) {
				VdsAgent.onFocusChange(this, v, hasFocus);
				if (hasFocus) {
					showInfo();
				}
				if (tvWarningPhone.getVisibility() != View.VISIBLE) {
					tvFormatPhone.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
					if (!hasFocus) {
						updatePhoneWarning(etPhone.getText().toString());
					}
				}
			}
		});
		etPhone.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				showInfo();

				// The check runs only at 11 characters or when the field is empty, so typing
				// "12345" shows no warning partway through. Other lengths keep the earlier style
				// until the field loses focus.
				if (s.toString().length() == 11 || s.toString().length() == 0) {
					updatePhoneWarning(s.toString());
				}

				// The clear icon appears only when there is text to clear.
				ifClear.setVisibility(s.toString().length() == 0 ? View.INVISIBLE : View.VISIBLE);

				// Every phone edit re-evaluates submit, because submit needs both a valid number
				// and a code.
				updateSubmitState();
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		etVerifyCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			@Instrumented
			public void onFocusChange(View view, boolean b) {
				VdsAgent.onFocusChange(this, view, b);
				if (b) {
					showInfo();
				}
			}
		});
		// Disabled until updateSubmitState finds a valid number and a non-empty code.
		btnSubmit.setEnabled(false);
		btnSubmit.setText(R.string.btn_submit);
		RxView.clicks(btnSubmit).throttleFirst(500, TimeUnit.MILLISECONDS)
		      .subscribeOn(AndroidSchedulers.mainThread())
		      .doOnNext(new Action1<Void>() {
			      @Override
			      public void call(Void aVoid) {
				      submit();
			      }
		      }).subscribe();

		// The voice row goes through sendVerifyCode, which checks the phone number before anything
		// is requested.
		RxView.clicks(mVoiceVerify).throttleFirst(500, TimeUnit.MILLISECONDS)
		      .subscribeOn(AndroidSchedulers.mainThread())
		      .doOnNext(new Action1<Void>() {
			      @Override
			      public void call(Void aVoid) {
				      sendVerifyCode(true);
			      }
		      }).subscribe();
	}

	/**
	 * Empty input counts as fine, so clearing the field removes the warning. Only non-empty text
	 * that fails isPhoneNumber gets the warning border and colors.
	 */
	private void updatePhoneWarning(String phone) {
		if (phone.length() > 0 && !PhoneUtils.isPhoneNumber(phone)) {
			tvWarningPhone.setVisibility(View.VISIBLE);
			tvFormatPhone.setVisibility(View.INVISIBLE);
			llPhone.setBackgroundResource(R.drawable.bg_border_warning);
			etPhone.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.divider_warning));
			ifPhone.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.divider_warning));
		} else {
			tvWarningPhone.setVisibility(View.INVISIBLE);
			tvFormatPhone.setVisibility(View.VISIBLE);
			llPhone.setBackgroundResource(R.drawable.bg_border_normal);
			etPhone.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.input_dark));
			ifPhone.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.title_gray));
		}
	}

	/**
	 * The phone number is checked here and then checked again in sendVerifyCode. An invalid number
	 * only shows a toast, and the label stays enabled.
	 */
	private void initVerifyButton() {
		RxView.clicks(tvGetVerifyCode).throttleFirst(500, TimeUnit.MILLISECONDS)
		      .subscribeOn(AndroidSchedulers.mainThread())
		      .doOnNext(new Action1<Void>() {
			      @Override
			      public void call(Void aVoid) {
				      showInfo();
				      if (PhoneUtils.isPhoneNumber(etPhone.getText().toString())) {
					      RxView.enabled(tvGetVerifyCode).call(false);
					      sendVerifyCode(false);
				      } else {
					      Toast toast = Toast.makeText(ChangeBindingPhoneActivity2.this, getString(R.string.warning_phone_number), Toast.LENGTH_SHORT);
					      toast.show();
					      VdsAgent.showToast(toast);
				      }
			      }
		      }).subscribe();
	}

	/**
	 * Disables the get-code label before the request. onFailure in requestVerifyCode enables it
	 * again.
	 */
	private void sendVerifyCode(final boolean voice) {
		showInfo();
		String newPhoneCode = etPhone.getText().toString();
		if (PhoneUtils.isPhoneNumber(newPhoneCode)) {
			RxView.enabled(tvGetVerifyCode).call(false);
			requestVerifyCode(newPhoneCode, voice);
		} else {
			Toast toast = Toast.makeText(ChangeBindingPhoneActivity2.this, getString(R.string.warning_phone_number), Toast.LENGTH_SHORT);
			toast.show();
			VdsAgent.showToast(toast);
		}
	}

	/**
	 * The number is passed in and made final, so the callback works with the number actually
	 * requested even if the field changes meanwhile.
	 */
	private void requestVerifyCode(final String newPhoneCode, final boolean voice) {
		showInfo();
		Observable<HttpResult<String>> apiCall = ApiClient.getApiService().sendModifyPhoneCode(newPhoneCode, voice);
		RequestManager.getInstance().execute(apiCall, new ApiSubscriber<String>(this) {
			@Override
			protected void onSuccess(String data) {
				handleSendCode(data);
			}

			protected void handleSendCode(String data) {
				Logger.d(data.toString());

				// A previous countdown is cancelled so that two timers never write to the same
				// label.
				if (countDownTimer != null) {
					countDownTimer.cancel();
				}
				countDownTimer = new CountDownTimer(60000, 1000) {
					public void onTick(long millisUntilFinished) {
						String text = String.format("%02d", millisUntilFinished / 1000);
						RxTextView.text(tvGetVerifyCode).call(text + " s");
					}

					public void onFinish() {
						RxTextView.text(tvGetVerifyCode).call(getString(R.string.resend_verify_code));
						RxView.enabled(tvGetVerifyCode).call(true);
						RxView.enabled(mVoiceVerify).call(true);
					}
				}.start();
				if (voice) {
					RxView.enabled(mVoiceVerify).call(false);
					// Uses the value that was sent, not what the field holds when the response
					// arrives.
					String inMobile = newPhoneCode;
					DialogUtils.showConfirmDialog(ChangeBindingPhoneActivity2.this, false,
					                              getString(R.string.voice_verify_title), String.format(
									getString(R.string.voice_verify_content), inMobile), getString(
									R.string.understand), null);
				}
			}

			@Override
			protected void onFailure(ErrorType errorType, String errorCode, String message) {
				Logger.e(message);
				// No countdown starts on failure, so the label is enabled again here for another
				// try.
				RxView.enabled(tvGetVerifyCode).call(true);
				if (errorType == ErrorType.BUSINESS_ERROR) {
					setPageTitle(message);
				} else {
					showError(getApplicationContext(), errorType, message, false, null);
				}
			}
		}, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, false,
		                                  TransactionMode.TRANDITIONAL);
	}

	private void submit() {
		showInfo();
		// Captured when submit is pressed, so the success handler masks the number that was
		// actually sent.
		final String newPhoneCode = etPhone.getText().toString();
		ModifyPhone modifyPhone = new ModifyPhone(newPhoneCode, etVerifyCode.getText().toString());

		// A successful response carries a new Token, which replaces the stored one below.
		Observable<HttpResult<Token>> apiCall = ApiClient.getApiService().modifyPhone(modifyPhone);
		RequestManager.getInstance().execute(apiCall, new ApiSubscriber<Token>(this) {
			@Override
			protected void onSuccess(Token data) {
				handleModifySuccess(data);
			}

			protected void handleModifySuccess(Token data) {
				Toast toast = Toast.makeText(ChangeBindingPhoneActivity2.this,
				                             getString(R.string.edit_successful), Toast.LENGTH_SHORT);
				toast.show();
				VdsAgent.showToast(toast);
				// Runs before the stored user is changed, and the changes below touch only the
				// mask, so getPhonePlain still gives the old number as the original phone.
				reportModifyPhone();
				Hawk.put("x-auth-token", data.getToken());
				User user = UserManager.getUser();
				// keep the first three and last four digits, mask the rest
				user.setPhoneMask(newPhoneCode.substring(0, 3) + "****" + newPhoneCode.substring(7));
				UserManager.saveUser(user);
				finish();
			}

			@Override
			protected void onFailure(ErrorType errorType, String errorCode, String message) {
				Logger.e(message);
				if (errorType == ErrorType.BUSINESS_ERROR) {
					setPageTitle(message);
				} else {
					showError(getApplicationContext(), errorType, message, false, null);
					// UNAUTHORIZE errors close the screen after showError. Business errors and
					// other error types leave it open.
					if (errorType == ErrorType.UNAUTHORIZE) {
						finish();
					}
				}
			}
		}, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, false,
		                                  TransactionMode.TRANDITIONAL);
	}

	/**
	 * Sends a behavior event with the old and new numbers and ignores its result, because both
	 * callbacks are empty.
	 */
	private void reportModifyPhone() {
		ModifyPhonePoint modifyPhonePoint = new ModifyPhonePoint();
		ModifyPhonePoint.ParamsBean paramsBean = new ModifyPhonePoint.ParamsBean();
		paramsBean.setOriginalPhone(UserManager.getUser().getPhonePlain());
		paramsBean.setTargetPhone(etPhone.getText().toString());
		modifyPhonePoint.setCode("modifyPhone");
		modifyPhonePoint.setParams(paramsBean);
		Observable<HttpResult<String>> apiCall = ApiClient.getApiService().postUserBehavior(modifyPhonePoint);
		RequestManager.getInstance().execute(apiCall, new ApiSubscriber<String>(this) {
			@Override
			protected void onSuccess(String data) {

			}

			@Override
			protected void onFailure(ErrorType errorType, String errorCode, String message) {

			}
		}, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, false,
		                                  TransactionMode.TRANDITIONAL);
	}

	/**
	 * Butter Knife calls this on each change to the code field. It clears any error and
	 * re-evaluates submit.
	 */
	@OnTextChanged(R.id.et_verify_code)
	public void onTextChanged() {
		showInfo();
		updateSubmitState();
	}

	@OnClick(R.id.if_clear)
	public void onClick() {
		// Setting empty text fires the phone watcher, which removes the warning, hides this icon
		// and disables submit.
		etPhone.setText("");
	}

	private void updateSubmitState() {
		// Both must hold: the phone passes isPhoneNumber and the code field holds at least one
		// character.
		if (PhoneUtils.isPhoneNumber(etPhone.getText().toString()) && etVerifyCode.getText().length() > 0) {
			btnSubmit.setEnabled(true);
		} else {
			btnSubmit.setEnabled(false);
		}
	}

	@Override
	protected void initViews() {
		divider.setVisibility(View.GONE);
	}

	@Override
	protected void setPageTitle(String title) {
		// Messages for the page title go to tvError and hide tvInfo. showInfo swaps them back.
		tvError.setVisibility(View.VISIBLE);
		tvInfo.setVisibility(View.GONE);
		tvError.setText(title);
	}

	private void showInfo() {
		tvError.setVisibility(View.GONE);
		tvInfo.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onDestroy() {
		// Cancelled first, so that no countdown callback updates views after the activity is
		// destroyed.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}
}
