/*
 * Entry page for recording a delegated trade order. The launching intent supplies the video URL,
 * the amount, the risk level and the order and contract ids. A tap on the start row asks for
 * camera, audio and storage permissions, but only when a URL is present. Once the permissions are
 * granted, the page asks the server through checkOrderUpdated whether the order may be recorded,
 * and on a true result it opens PlayerRecordingActivity. When a RecordInfo event of type
 * "RECORDING_TYPE_ORDER_DETAIL" arrives on the main thread, the page finishes itself. Its EventBus
 * registration lasts from onCreate to onDestroy.
 */
package com.dorrefen.investment.recording;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import rx.Observable;
import rx.Subscriber;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.recording.model.RecordInfo;
import com.dorrefen.investment.recording.model.RecordResponse;
import com.dorrefen.investment.utils.AppStateUtils;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.utils.EventBusUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 双录入口页——委托交易双录
 */
public class PlayerRecordingEntranceDealActivity extends BaseActivity {
	/** 用于申请权限的权限组 */
	private static final String[] permissions =
			new String[]{
					Manifest.permission.CAMERA,
					Manifest.permission.RECORD_AUDIO,
					Manifest.permission.WRITE_EXTERNAL_STORAGE};
	/**
	 * Static, so every instance of this page shares it. onCreate creates it only when it is null,
	 * and onDestroy sets it back to null.
	 */
	public static RxPermissions rxPermissions;
	private String subscriptionAmount;
	private String riskLevel;
	/**
	 * Both ids default to 0 when the extra is missing. They are sent to the status check and again
	 * to the recording page.
	 */
	private long orderId;
	private long contractId;
	/**
	 * Gates both the start tap and startRecordingPage, so a null or empty URL makes the start row
	 * do nothing.
	 */
	private String videoUrl;

	@BindView(R.id.ll_menu_to_start) LinearLayout llMenuToStart;
	@BindView(R.id.tv_my_deal_rule_link) TextView tvMyDealRuleLink;

	/**
	 * The extra keys written here must match the ones onCreate reads, for example "VIDEO_URL" for
	 * the URL.
	 */
	public static void startActivity(Context context, String videoUrl, String subscriptionAmount, String riskLevel, long orderId, long contractId) {
		Intent intent = new Intent(context, PlayerRecordingEntranceDealActivity.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("contractId", contractId);
		intent.putExtra("VIDEO_URL", videoUrl);
		intent.putExtra("subscriptionAmount", subscriptionAmount);
		intent.putExtra("riskLevel", riskLevel);
		context.startActivity(intent);
	}

	@Override
	protected void initViews() {
		setToolbarTitleRes(R.string.recording_title);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_player_recording_entrance_deal);
		ButterKnife.bind(this);
		// Without this registration, Event would never receive RecordInfo, and the page would stay
		// open after recording.
		EventBusUtils.register(this);
		if (rxPermissions == null) {
			rxPermissions = new RxPermissions(this);
		}
		videoUrl = getIntent().getStringExtra("VIDEO_URL");
		subscriptionAmount = getIntent().getStringExtra("subscriptionAmount");
		riskLevel = getIntent().getStringExtra("riskLevel");
		orderId = getIntent().getLongExtra("orderId",0);
		contractId = getIntent().getLongExtra("contractId",0);
		tvMyDealRuleLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the rule page in whichever app handles ACTION_VIEW for this URI.
				Uri uri = Uri.parse("http://www.csrc.gov.cn/pub/newsite/qhjgb/qhbzcfg/201805/t20180503_337641.html");
				startActivity(new Intent(Intent.ACTION_VIEW,uri));
			}
		});
		llMenuToStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// startRecordingPage repeats this check.
				if (!TextUtils.isEmpty(videoUrl)) {
					// 请求相机和录音权限
					requestPermissionsAndStart();
				}
			}
		});
	}



	/** 请求录音信息——主要针对委托交易 */
	private void requestRecordingStatus() {
		// The server check is keyed by both ids read in onCreate.
		Observable<HttpResult<RecordResponse>> call = ApiClient.getApiService().checkOrderUpdated(orderId,contractId);
		ApiSubscriber<RecordResponse> subscriber = new ApiSubscriber<RecordResponse>(this) {

			@Override
			protected void onSuccess(RecordResponse data) {
				handleResponse(data);
			}

			protected void handleResponse(RecordResponse data) {
				// On a false result, the server's message is shown and the user stays here. Only a
				// true result goes on to the recording page.
				if (!data.isResult()) {
					Toast.makeText(PlayerRecordingEntranceDealActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
				} else {
					startRecordingPage();
				}
			}

			@Override
			protected void onFailure(ErrorType errorType, String message, String description) {
				// Every failure shows the same fixed retry message, whatever errorType and
				// description hold.
				Toast.makeText(PlayerRecordingEntranceDealActivity.this, "网络发生错误，请重试", Toast.LENGTH_SHORT).show();
			}
		};
		// The arguments match the investor page's submit call except the last one, which is
		// TRANDITIONAL here and HAL there.
		RequestManager.getInstance().execute(
				call,
				subscriber,
				false,
				ProductListType.DEFAULT,
				ActivityState.DESTROY,
				lifecycleSubject,
				false,
				false,
				TransactionMode.TRANDITIONAL);
	}

	private void startRecordingPage() {
		if (!TextUtils.isEmpty(videoUrl)) {
			// When AppStateUtils reports low storage for the argument 100, a one-button dialog
			// with an empty confirm handler is shown and recording does not open.
			if (AppStateUtils.isStorageLow(100)) {
				DialogUtils.showConfirmNoContentDialog(PlayerRecordingEntranceDealActivity.this, true,
						getString(R.string.dialog_common_content_oversize), getString(R.string.understand),
						new DialogUtils.ConfirmListener() {
							@Override
							public void onConfirm(Object object) {}});
			} else {
				// The type string passed here is the same one Event matches in order to finish
				// this page once recording reports back.
				PlayerRecordingActivity.launchWithIds(this,
						"RECORDING_TYPE_ORDER_DETAIL",
						videoUrl, subscriptionAmount, riskLevel,orderId,contractId);
			}
		}
	}



	private void requestPermissionsAndStart() {
		// Only onNext acts. Errors and completion are ignored, so a failed request leaves the page
		// as it was.
		new RxPermissions(this)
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
						// RxPermissions emits true here only when every permission in the group
						// was granted.
						handlePermissionResult(value);
					}
				});
	}

	private void handlePermissionResult(Boolean authorized) {
		if (!authorized) {
			// The dialog only explains the refusal, and the user must tap start again to retry.
			new AlertDialog.Builder(this)
					.setTitle(getResources().getString(R.string.toast_permission_camera_recording_deny_title))
					.setMessage(getResources().getString(R.string.toast_permission_camera_recording_deny_content))
					.setPositiveButton(getResources().getString(R.string.understand), null)
					.show();
		} else {
			requestRecordingStatus();
		}
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void Event(RecordInfo data) {
		if (data != null) {
			if (data.getActivityType().equals("RECORDING_TYPE_ORDER_DETAIL")) {
				// The recording flow for this order has reported back, so this entry page closes.
				finish();
			}
		}
	}

	@Override
	protected void setPageTitle(String key) {

	}

	@Override
	protected void onDestroy() {
		EventBusUtils.unregister(this);
		// Clearing the shared static makes the next onCreate build a new RxPermissions for its own
		// activity.
		rxPermissions = null;
		super.onDestroy();
	}
}
