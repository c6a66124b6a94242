/*
 * Runs the first step of changing the bound phone number: the user asks for a verification code,
 * types it in, and submits it. After a successful submit it opens ChangeBindingPhoneActivity2 and
 * closes itself. The get-code label and the voice row both go through sendVerifyCode, which sends
 * no phone number. The voice row asks for a voice call. Each successful send starts a 60-second
 * countdown kept in countDownTimer, which onDestroy cancels. Business errors replace the info text
 * through setPageTitle, and almost every click, edit or focus gain calls showInfo to bring the
 * info text back.
 */
package com.dorrefen.investment.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.dorrefen.investment.bean.binding_phone.BeforeModifyPhone;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.utils.PhoneUtils;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ChangeBindingPhoneActivity1 extends BaseActivity {

	@BindView(R.id.tv_title)
	TextView            tvTitle;
	@BindView(R.id.tv_info)
	TextView            tvInfo;
	@BindView(R.id.tv_contact)
	TextView            tvContact;
	@BindView(R.id.btn_submit)
	Button              btnSubmit;
	@BindView(R.id.ll_root)
	LinearLayout        llRoot;
	@BindView(R.id.et_verify_code)
	EditText            etVerifyCode;
	@BindView(R.id.tv_error)
	TextView            tvError;
	@BindView(R.id.tv_get_verify_code)
	TextView            tvGetVerifyCode;
	@BindView(R.id.ll_voice_verify)
	LinearLayout        mVoiceVerify;
	/**
	 * Null until the first successful code send. Each later send replaces it, and onDestroy
	 * cancels whichever timer is current.
	 */
	private CountDownTimer countDownTimer;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_binding_phone1);
		// The bind must come after setContentView and before anything below, because
		// initVerifyButton and every listener use the bound view fields.
		ButterKnife.bind(this);
		initVerifyButton();

		tvTitle.setText(R.string.change_binding_phone_title);
		tvInfo.setText(R.string.change_binding_phone_info);
		// Tapping the empty background hides the soft keyboard.
		llRoot.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View view) {
				VdsAgent.onClick(this, view);
				hideSoftInput();
			}
		});
		// Starts disabled. The watcher on etVerifyCode enables it once the code field holds at
		// least one character.
		btnSubmit.setEnabled(false);
		btnSubmit.setText(R.string.next_step);
		// throttleFirst lets the first click through and drops any others in the next 500 ms, so a
		// quick double tap submits once.
		RxView.clicks(btnSubmit).throttleFirst(500, TimeUnit.MILLISECONDS)
		      .subscribeOn(AndroidSchedulers.mainThread())
		      .doOnNext(new Action1<Void>() {
			      @Override
			      public void call(Void aVoid) {
				      submit();
			      }
		      }).subscribe();

		// Read once from Hawk and captured as final, so the click listener dials exactly the value
		// shown in tvContact.
		final String servicePhone = Hawk.get("servicePhone400", "");
		tvContact.setText(servicePhone);
		tvContact.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View view) {
				VdsAgent.onClick(this, view);
				PhoneUtils.callPhone(ChangeBindingPhoneActivity1.this, servicePhone);
			}
		});


		etVerifyCode.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Any edit to the code clears an earlier error message before the button state is
				// updated.
				showInfo();
				btnSubmit.setEnabled(s.length() > 0);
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
				// Only gaining focus resets the message area. Losing focus leaves it as it is.
				if (b) {
					showInfo();
				}
			}
		});

		// The voice row calls sendVerifyCode(true) without disabling tvGetVerifyCode first. The
		// countdown still takes over that label if the send succeeds.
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
	 * Disables the label before the request so it cannot start a second request while one is
	 * running. onFailure enables it again. After a success it stays disabled until the countdown's
	 * onFinish.
	 */
	private void initVerifyButton() {
		RxView.clicks(tvGetVerifyCode).throttleFirst(500, TimeUnit.MILLISECONDS)
		      .subscribeOn(AndroidSchedulers.mainThread())
		      .doOnNext(new Action1<Void>() {
			      @Override
			      public void call(Void aVoid) {
				      showInfo();
				      RxView.enabled(tvGetVerifyCode).call(false);
				      sendVerifyCode(false);
			      }
		      }).subscribe();
	}

	/**
	 * The voice flag is passed straight to the API. The number to send to is not an argument here,
	 * and the voice dialog shows the stored user's masked phone instead.
	 */
	private void sendVerifyCode(final boolean voice) {
		showInfo();
		Observable<HttpResult<String>> apiCall = ApiClient.getApiService().sendBeforeModifyPhoneCode(voice);
		RequestManager.getInstance().execute(apiCall, new ApiSubscriber<String>(this) {
			@Override
			protected void onSuccess(String data) {
				handleSendCode(data);
			}

			protected void handleSendCode(String data) {
				Logger.d(data.toString());

				// 60 s countdown that ticks every second. The label shows whole seconds left:
				// 59999 ms shows "59 s", and 5000 ms shows "05 s". Each successful send stores a
				// new timer in the field, after cancelling the one it replaces.
				if (countDownTimer != null) {
					countDownTimer.cancel();
				}
				countDownTimer = new CountDownTimer(60000, 1000) {
					public void onTick(long millisUntilFinished) {
						String text = String.format("%02d", millisUntilFinished / 1000);
						RxTextView.text(tvGetVerifyCode).call(text + " s");
					}

					// Restores tvGetVerifyCode and the voice entry.
					public void onFinish() {
						RxTextView.text(tvGetVerifyCode).call(getString(R.string.resend_verify_code));
						RxView.enabled(tvGetVerifyCode).call(true);
						RxView.enabled(mVoiceVerify).call(true);
					}
				}.start();
				// After a voice send, the voice row stays disabled until the countdown's onFinish
				// enables it again. The dialog shows the masked phone of the user held by
				// UserManager.
				if (voice) {
					RxView.enabled(mVoiceVerify).call(false);
					DialogUtils.showConfirmDialog(ChangeBindingPhoneActivity1.this, false,
					                              getString(R.string.voice_verify_title), String.format(
									getString(R.string.voice_verify_content), UserManager.getUser()
									                                                     .getPhoneMask()),
					                              getString(R.string.understand), null);
				}
			}

			@Override
			protected void onFailure(ErrorType errorType, String errorCode, String message) {
				Logger.e(message);
				// On failure no countdown starts, so the label is enabled again here to allow
				// another try. mVoiceVerify is left unchanged.
				RxView.enabled(tvGetVerifyCode).call(true);
				// BUSINESS_ERROR messages go into tvError in place of the info text. Every other
				// error type is passed to showError.
				if (errorType == ErrorType.BUSINESS_ERROR) {
					setPageTitle(message);
				} else {
					showError(getApplicationContext(), errorType, message, false, null);
				}
			}
		}, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, false,
		                                  TransactionMode.TRANDITIONAL);
	}


	/**
	 * Sends the code field's text exactly as typed. On success the next step opens and this
	 * activity finishes, so Back from step two does not return here.
	 */
	private void submit() {
		showInfo();
		BeforeModifyPhone beforeModifyPhone = new BeforeModifyPhone(etVerifyCode.getText().toString());
		Observable<HttpResult<String>> apiCall = ApiClient.getApiService().submitBeforeModifyPhone(beforeModifyPhone);
		RequestManager.getInstance().execute(apiCall, new ApiSubscriber<String>(this) {
			@Override
			protected void onSuccess(String data) {
				handleSubmitSuccess(data);
			}

			protected void handleSubmitSuccess(String data) {
				Logger.d(data.toString());
				startActivity(new Intent(ChangeBindingPhoneActivity1.this, ChangeBindingPhoneActivity2.class));
				finish();
			}

			@Override
			protected void onFailure(ErrorType errorType, String errorCode, String message) {
				Logger.e(message);

				// Failure only shows the message. The submit button stays enabled, so the user can
				// correct the code and try again.
				if (errorType == ErrorType.BUSINESS_ERROR) {
					setPageTitle(message);
				} else {
					showError(getApplicationContext(), errorType, message, false, null);
				}
			}
		}, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, false,
		                                  TransactionMode.TRANDITIONAL);
	}

	@Override
	protected void initViews() {
		// Hides the divider inherited from BaseActivity on this screen.
		divider.setVisibility(View.GONE);
	}

	@Override
	protected void setPageTitle(String title) {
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
		// Cancelled before super.onDestroy so that no tick or finish callback writes to views
		// after the activity is gone.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}
}
