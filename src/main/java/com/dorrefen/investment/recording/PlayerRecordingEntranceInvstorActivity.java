/*
 * Entry page for the recording used when an ordinary investor applies to become professional. The
 * URL comes from the Hawk store, while the amount and risk level come from the intent. The
 * template link opens InvestorTemplateActivity. The start button asks for permissions and then
 * opens PlayerRecordingActivity with type "RECORDING_TYPE_ORDINARY_TO_PROFESSIONAL". When a
 * RecordInfo event of that type comes back on the main thread, the page copies the recorded data
 * into RecordParams. Depending on the user's refusal status, it then submits that data, opens the
 * proof upload page, or opens OrdinaryToProfessionalActivity.
 */
package com.dorrefen.investment.recording;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Observable;
import rx.Subscriber;

import com.orhanobut.hawk.Hawk;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.ProofErrorType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.investors.InvestorApplyResultActivity;
import com.dorrefen.investment.investors.InvestorTemplateActivity;
import com.dorrefen.investment.investors.InvestorUploadProofActivity;
import com.dorrefen.investment.investors.OrdinaryToProfessionalActivity;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.recording.model.RecordInfo;
import com.dorrefen.investment.recording.model.RecordParams;
import com.dorrefen.investment.utils.AppStateUtils;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.utils.EventBusUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 双录入口页——投资者适当性用
 */
public class PlayerRecordingEntranceInvstorActivity extends BaseActivity {
	/** 用于申请权限的权限组 */
	private static final String[] permissions =
			new String[]{
					Manifest.permission.CAMERA,
					Manifest.permission.RECORD_AUDIO,
					Manifest.permission.WRITE_EXTERNAL_STORAGE};
	/**
	 * This static is shared by every instance and is cleared in onDestroy, which is why
	 * requestPermissionsAndStart checks it for null again.
	 */
	public static RxPermissions rxPermissions;
	private String subscriptionAmount;
	private String riskLevel;
	private String videoUrl;

	@Override
	protected void initViews() {
		setToolbarTitleRes(R.string.recording_investor_title);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_player_recording_entrance_investor);
		ButterKnife.bind(this);
		EventBusUtils.register(this);
		if (rxPermissions == null) {
			rxPermissions = new RxPermissions(this);
		}
		videoUrl = getIntent().getStringExtra("VIDEO_URL");
		// Replaces the URL just read from the intent, so the extra has no effect. If Hawk.get returns
		// empty, start does nothing after permissions are granted.
		videoUrl = Hawk.get("double_record_url","");
		subscriptionAmount = getIntent().getStringExtra("subscriptionAmount");
		riskLevel = getIntent().getStringExtra("riskLevel");
	}

	/**
	 * The generated ViewBinding wires both views to this method through a debouncing listener.
	 */
	@OnClick({ R.id.tv_view_template, R.id.btn_start})
	public void handleClick(View v) {
		switch (v.getId()) {
			case R.id.tv_view_template:
				startActivity(new Intent(this, InvestorTemplateActivity.class));
				break;
			case R.id.btn_start:
				// 请求相机和录音权限
				requestPermissionsAndStart();
				break;
		}
	}

	private void startRecordingPage() {
		// A null or empty URL makes the start button silently do nothing after permissions are
		// granted.
		if (!TextUtils.isEmpty(videoUrl)) {
			if (AppStateUtils.isStorageLow(100)) {
				DialogUtils.showConfirmNoContentDialog(PlayerRecordingEntranceInvstorActivity.this, true,
						getString(R.string.dialog_common_content_oversize), getString(R.string.understand),
						new DialogUtils.ConfirmListener() {
							@Override
							public void onConfirm(Object object) {}});
			} else {
				// No ids are passed, unlike the trade page, and the type string is the one Event
				// later matches.
				PlayerRecordingActivity.launch(this,
						"RECORDING_TYPE_ORDINARY_TO_PROFESSIONAL",
						videoUrl, subscriptionAmount, riskLevel);
			}
		}
	}



	private void requestPermissionsAndStart() {
		// Another instance's onDestroy may have cleared the shared static, so it is rebuilt here
		// before use.
		if (rxPermissions == null) {
			rxPermissions = new RxPermissions(this);
		}
		rxPermissions
				.request(permissions)
				.subscribe(new Subscriber<Boolean>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
					}

					@Override
					public void onNext(Boolean value) {
						handlePermissionResult(value);
					}
				});
	}

	private void handlePermissionResult(Boolean authorized) {
		if (!authorized) {
			// The dialog only explains the refusal, and another tap on start retries the request.
			new AlertDialog.Builder(this)
					.setTitle(getResources().getString(R.string.toast_permission_camera_recording_deny_title))
					.setMessage(getResources().getString(R.string.toast_permission_camera_recording_deny_content))
					.setPositiveButton(getResources().getString(R.string.understand), null)
					.show();
		} else {
			startRecordingPage();
		}
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void Event(RecordInfo data) {
		if (data != null) {
			if (data.getActivityType().equals("RECORDING_TYPE_ORDINARY_TO_PROFESSIONAL")) {
				/**
				 * 由双录界面返回时需要判断是否需要进去资料页上传资料
				 */
				RecordParams body = new RecordParams();
				body.setDoubleRecord(data.getDoubleRecord());
				body.setCustomerRecord(data.getCustomerRecord());
				body.setBeginTime(data.getBeginTime());
				// A missing investor info is handled like any status other than the two matched
				// values, and opens OrdinaryToProfessionalActivity.
				if (UserManager.getUser().getUserInvestorInfo() != null) {
					int error = UserManager.getUser().getUserInvestorInfo().getApplyInvestorRefuseStatus();
					// RECORD_ERROR submits the new recording straight away. PROOF_RECORD_ERROR
					// sends it to the proof upload page marked "professional_type".
					if (error == ProofErrorType.RECORD_ERROR.getValue()) {
						submitDoubleRecord(body);
					} else if (error == ProofErrorType.PROOF_RECORD_ERROR.getValue()){
						Intent intent = new Intent(PlayerRecordingEntranceInvstorActivity.this, InvestorUploadProofActivity.class);
						Bundle bundle = new Bundle();
						// Both target pages receive the recording under the key
						// "double_record_data".
						bundle.putSerializable("double_record_data", body);
						bundle.putString("investor_type", "professional_type");
						intent.putExtras(bundle);
						startActivity(intent);
					} else {
						Intent intent = new Intent(PlayerRecordingEntranceInvstorActivity.this, OrdinaryToProfessionalActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("double_record_data", body);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				} else {
					Intent intent = new Intent(PlayerRecordingEntranceInvstorActivity.this, OrdinaryToProfessionalActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("double_record_data", body);
					intent.putExtras(bundle);
					startActivity(intent);
				}

			}
		}
	}

	private void submitDoubleRecord(RecordParams body) {
		Observable<HttpResult<Object>> call = ApiClient.getApiService().submitDoubleRecord(body);
		ApiSubscriber<Object> subscriber = new ApiSubscriber<Object>(this) {
			@Override
			protected void onSuccess(Object data) {
				// This page stays open underneath the result page. On a failure the user is told,
				// and stays here.
				startActivity(new Intent(PlayerRecordingEntranceInvstorActivity.this, InvestorApplyResultActivity.class));
			}

			@Override
			protected void onFailure(ErrorType errorType, String message, String description) {
				// Unlike the trade page, the failure toast shows the server's description text.
				Toast.makeText(PlayerRecordingEntranceInvstorActivity.this, description, Toast.LENGTH_SHORT).show();
			}
		};
		// The arguments match the trade page's status check except the last one, which is HAL
		// here.
		RequestManager.getInstance().execute(
				call,
				subscriber,
				false,
				ProductListType.DEFAULT,
				ActivityState.DESTROY,
				lifecycleSubject,
				false,
				false,
				TransactionMode.HAL);
	}

	@Override
	protected void setPageTitle(String key) {

	}

	@Override
	protected void onDestroy() {
		EventBusUtils.unregister(this);
		// Clearing the static lets the next page build its own RxPermissions.
		rxPermissions = null;
		super.onDestroy();
	}
}
