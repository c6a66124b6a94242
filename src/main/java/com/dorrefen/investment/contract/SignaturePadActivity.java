/*
 * Collects a handwritten signature, submits it with the contract's signature data, and records the
 * order as signed. onCreate reads the SignContractInfo extra and goes full screen. The confirm
 * button stays disabled until the pad reports a signature and is disabled again when the pad is
 * cleared. Confirming renders the pad to a bitmap, scales it to half the screen size, encodes it
 * as Base64 JPEG into the signature, and posts it. On success the order id is appended to a list
 * in Hawk and the order detail screen opens. Exiting, by the back key or the exit button, requests
 * deletion of the contract and closes without waiting for the reply.
 */
package com.dorrefen.investment.contract;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Observable;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.contract.SignContractInfo;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.order.OrderDetailActivity;
import com.dorrefen.investment.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 签署合同
 */
public class SignaturePadActivity extends BaseActivity {

  @BindView(R.id.signature_pad) SignaturePad signaturePad;
  @BindView(R.id.btn_confirm) Button btnConfirm;
  @BindView(R.id.btn_resign) Button btnResign;
  @BindView(R.id.tv_hint) TextView tvHint;
  @BindView(R.id.btn_exit_signature) Button btnExitSignature;
  /**
   * A working copy of the Hawk list contractSignedPendingList, filled only by recordSignedOrder.
   */
  private List<Long> pendingOrderIds;  //已签署合同的订单id集合
  private SignContractInfo signContractInfo;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Null if the caller put no such extra; submit and exitContract both dereference it.
    signContractInfo =
        (SignContractInfo) getIntent().getSerializableExtra("signContractInfo");
    //全屏
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_signature_pad);
    ButterKnife.bind(this);
    // Starting disabled keeps an empty pad from being submitted before any stroke is made.
    btnConfirm.setEnabled(false);
    setupSignaturePad();
  }

  /**
   * 设置签名板
   */
  private void setupSignaturePad() {
    signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
      @Override public void onStartSigning() {

      }

      // Together with onClear this keeps the confirm button and the hint in step with whether the
      // pad holds a signature.
      @Override public void onSigned() {
        tvHint.setVisibility(View.GONE);
        btnConfirm.setEnabled(true);
      }

      @Override public void onClear() {
        tvHint.setVisibility(View.VISIBLE);
        btnConfirm.setEnabled(false);
      }
    });
  }

  @Override protected void initViews() {
    // toolbar and divider are hidden so that the pad fills the full-screen window.
    toolbar.setVisibility(View.GONE);
    divider.setVisibility(View.GONE);
  }

  @Override protected void setPageTitle(String pageTitle) {
  }

  @OnClick({ R.id.btn_confirm, R.id.btn_resign, R.id.btn_exit_signature }) @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    switch (view.getId()) {
      case R.id.btn_exit_signature:
        // The exit button goes through onBackPressed, so it triggers the same contract deletion as
        // the back key.
        onBackPressed();
        break;
      case R.id.btn_resign:
        signaturePad.clear();
        break;
      case R.id.btn_confirm:
        submit();
        break;
    }
  }

  private void submit() {
    // The background is set to white before the bitmap is taken.
    signaturePad.setBackgroundColor(getResources().getColor(R.color.white));
    Bitmap bitmap = signaturePad.getSignatureBitmap();
    // Scales to half the screen in each dimension, e.g. a 1080x1920 screen gives 540x960, whatever
    // the drawn bitmap's own shape. Passing false turns off bilinear filtering.
    Bitmap bitmapSignature = Bitmap.createScaledBitmap(bitmap, ScreenUtils.getScreenWidth(this) / 2,
        ScreenUtils.getScreenHeight(this) / 2, false);
    String signGraphic =
        ScreenUtils.bitmapToBase64(bitmapSignature, Bitmap.CompressFormat.JPEG, 100);
    // The encoded image is written into the Signature held by signContractInfo, and that same
    // object is sent to the server.
    signContractInfo.getSignature().setSignGraphic(signGraphic);
    Observable<HttpResult<String>> apiCall =
        ApiClient.getApiService().signContract(signContractInfo.getSignature());
    RequestManager.getInstance().execute(apiCall, new ApiSubscriber(this) {
          @Override protected void onSuccess(Object result) {
            handleSignSuccess((String) result);
          }

          protected void handleSignSuccess(String result) {
            Logger.d("signContract onNext: " + result);
            // The server's message is stored in Hawk under signContractSuccessMessage and is not
            // shown on this screen.
            Hawk.put("signContractSuccessMessage", result);
            recordSignedOrder(signContractInfo.getOrderId());
            // OrderDetailActivity is started with no extras; this screen then finishes.
            startActivity(new Intent(SignaturePadActivity.this, OrderDetailActivity.class));
            finish();
          }

          @Override protected void onFailure(ErrorType errorType, String errorCode, String errorMsg) {
            Logger.e("signContract onError: " + errorMsg);
            showError(SignaturePadActivity.this, errorType, errorMsg, false, null);
            // For this one error code the screen also closes after the error is shown; any other
            // error leaves it open so the user can try again.
            if ("TA215".equals(errorCode)) {
              finish();
            }
          }
        }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true,
        TransactionMode.TRANDITIONAL);
  }

  /**
   * Read-modify-write of the Hawk list. A missing list starts empty, and the same id is appended
   * again on each call because duplicates are not checked.
   */
  private void recordSignedOrder(long orderId) {
    //保存已签署合同的订单id
    pendingOrderIds = (List<Long>) Hawk.get("contractSignedPendingList");
    if (pendingOrderIds == null) {
      pendingOrderIds = new ArrayList<>();
    }
    pendingOrderIds.add(orderId);
    Hawk.put("contractSignedPendingList", pendingOrderIds);
  }

  /**
   * Both outcomes of the delete are only logged. The ActivityState argument is null here, unlike
   * in the other requests.
   */
  private void exitContract() {
    Observable<HttpResult<String>> apiCall =
        ApiClient.getApiService().deleteContract(signContractInfo.getContractId());
    RequestManager.getInstance().execute(apiCall, new ApiSubscriber(this) {
          @Override protected void onSuccess(Object result) {
            handleExitSuccess((String) result);
          }

          protected void handleExitSuccess(String result) {
            Logger.d("exitContract onNext: " + result);
          }

          @Override protected void onFailure(ErrorType errorType, String errorCode, String errorMsg) {
            Logger.e("exitContract onError: " + errorMsg);
          }
        }, false, ProductListType.DEFAULT, null, lifecycleSubject, false, true,
        TransactionMode.TRANDITIONAL);
  }

  @Override public void onBackPressed() {
    exitContract();
    // Finishes at once after sending the delete, so that request's callbacks only write to the
    // log.
    finish();
  }
}
