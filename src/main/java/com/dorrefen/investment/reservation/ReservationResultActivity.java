/*
 * Shows the outcome of a submitted reservation by polling its status until the server reports
 * failure or success. onCreate reads requestAppointId, shows the waiting panel and starts a Timer
 * that runs StatusPollTask every second after a one-second delay. Each run re-executes the same
 * statusCall through RequestManager. handleStatus switches panels and stops the timer on a final
 * status; any other status leaves polling running, and onDestroy stops it regardless. The
 * showExitDialog flag is cleared once a final status arrives. Until then Back asks for
 * confirmation; afterwards Back opens the main screen.
 */
package com.dorrefen.investment.reservation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Observable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.MainActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.reservation.ReservationStatus;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.utils.PhoneUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 预约下单结果页
 */

public class ReservationResultActivity extends BaseActivity {

  @BindView(R.id.ll_wait)
  LinearLayout llWait;
  @BindView(R.id.ll_success)
  LinearLayout llSuccess;
  @BindView(R.id.ll_failed)
  LinearLayout llFailed;

  /**
   * stopPolling cancels and nulls this timer. A cancelled Timer cannot be rescheduled, so polling
   * cannot restart within this activity instance.
   */
  private Timer pollTimer = new Timer();
  /**
   * Built once in init and executed again on every poll.
   */
  private Observable<HttpResult<ReservationStatus>> statusCall;
  private String appointId;
  /**
   * Stays 0 until a success status arrives.
   */
  private long orderId;
  /**
   * True while the result is still unknown. It decides what Back does.
   */
  private boolean showExitDialog = true;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_reservation_result);
    ButterKnife.bind(this);
    appointId = getIntent().getStringExtra("requestAppointId");
    // The waiting state is set before polling starts, so only llWait is visible until a final
    // status arrives.
    showWaitingState();
    init();
  }

  @Override protected void initViews() {
    setToolbarTitleRes(R.string.reservation_submit_title);
  }

  @Override protected void setPageTitle(String title) {
    // 此页面不使用传入的标题
  }

  private void init() {
    statusCall = ApiClient.getApiService().getAppointStatus(appointId);
    // The first poll runs after one second, then once per second until stopPolling.
    pollTimer.schedule(new StatusPollTask(), 1000L, 1000L);
  }

  private class StatusPollTask extends TimerTask {

    @Override public void run() {
      // TimerTask runs on the Timer's own thread, which has no Looper until one is prepared. Later
      // runs on the same thread already find a Looper, so prepare happens only once.
      if (Looper.myLooper() == null) {
        Looper.prepare();
      }
      RequestManager.getInstance().execute(statusCall, new ApiSubscriber(ReservationResultActivity.this) {
        @Override protected void onSuccess(Object data) {
          handleStatus((ReservationStatus) data);
        }

        // Failures are ignored, so an error simply waits for the next tick.
        @Override protected void onFailure(ErrorType errorType, String respCode, String errorMessage) {

        }
      }, false, ProductListType.DEFAULT, ActivityState.DESTROY,
          ReservationResultActivity.this.lifecycleSubject, false, false, TransactionMode.TRANDITIONAL);
    }
  }

  protected void handleStatus(ReservationStatus status) {
    // Per the inline labels, 20 means failed and 30 means succeeded. Any other status keeps the
    // wait panel showing and the timer running.
    if ("20".equals(status.getAppointStatus())) { // 失败
      showExitDialog = false;
      stopPolling();
      showFailedState();
    } else if ("30".equals(status.getAppointStatus())) { // 成功
      showExitDialog = false;
      stopPolling();
      showSuccessState();
      orderId = status.getOrderId();
    }
  }

  private void showWaitingState() {
    llSuccess.setVisibility(View.GONE);
    llWait.setVisibility(View.VISIBLE);
    llFailed.setVisibility(View.GONE);
  }

  private void showSuccessState() {
    setToolbarTitleRes(R.string.reservation_result_title);
    llSuccess.setVisibility(View.VISIBLE);
    llWait.setVisibility(View.GONE);
    llFailed.setVisibility(View.GONE);
  }

  private void showFailedState() {
    setToolbarTitleRes(R.string.reservation_result_title);
    llSuccess.setVisibility(View.GONE);
    llWait.setVisibility(View.GONE);
    llFailed.setVisibility(View.VISIBLE);
  }

  @OnClick({ R.id.btn_contact, R.id.btn_order})
  @Instrumented
  public void onClick(View v) {
    VdsAgent.onClick(this, v);
    switch (v.getId()) {
      case R.id.btn_contact:
        PhoneUtils.callPhone(this, UserManager.getUser().getPlannerPhone());
        break;
      case R.id.btn_order:
        // The order id goes into a jpym deep link that is opened through ACTION_VIEW, and then
        // this page closes.
        Uri uri = Uri.parse("jpym://investor/reservationToOrderDetail?orderId=" + orderId);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
        finish();
        break;
    }
  }

  private void stopPolling() {
    // The null check lets onDestroy call this after handleStatus has already stopped the timer.
    if (pollTimer != null) {
      pollTimer.cancel();
      pollTimer = null;
    }
  }

  @Override protected void onDestroy() {
    stopPolling();
    super.onDestroy();
  }

  @Override public void onBackPressed() {
    if (showExitDialog) {
      DialogUtils.showConfirmCancelDialog(this, getString(R.string.reservation_result_dialog_title),
          getString(R.string.reservation_result_dialog_content),
          getString(R.string.reservation_result_dialog_right_btn),
          getString(R.string.reservation_result_dialog_left_btn), new DialogUtils.ConfirmCancelListener() {
            // Confirm does nothing, which leaves the user on the page with polling still running.
            // Only the cancel button finishes the page.
            @Override public void onConfirm(Object data) {

            }

            @Override public void onCancel(Object data) {
              finish();
            }
          });
    } else {
      // Once a result is shown, Back opens MainActivity with target set to projects inside
      // extra_bundle, instead of finishing this page.
      Intent intent = new Intent();
      Bundle bundle = new Bundle();
      intent.setClass(this, MainActivity.class);
      bundle.putString("target", "projects");
      intent.putExtra("extra_bundle", bundle);
      startActivity(intent);
    }
  }
}
