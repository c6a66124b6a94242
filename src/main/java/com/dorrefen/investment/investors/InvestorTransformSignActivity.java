/*
 * Captures a handwritten signature full-screen and submits it with a pending investor application.
 * The confirm button stays disabled until the pad reports a signature, and it is disabled again
 * when the pad is cleared. On confirm, the signature is scaled to half the screen in each
 * dimension, encoded as Base64 JPEG and set on the InvestorApplyInfo stored in Hawk under
 * "investor_apply_info". submitApply attaches any "double_record_data" extra and sends the info
 * through applyInvestorType. Success deletes the stored application data and opens
 * InvestorApplyResultActivity; failure shows the server's error text.
 */
package com.dorrefen.investment.investors;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Observable;

import com.orhanobut.hawk.Hawk;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.investor.InvestorApplyInfo;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.recording.model.RecordParams;
import com.dorrefen.investment.utils.ScreenUtils;
import com.dorrefen.investment.base.ActivityState;

/**
 * Hawk shares state with the earlier screens: this screen reads "investor_apply_info" and, after a
 * successful submit, deletes both it and "investorExperience".
 */
public class InvestorTransformSignActivity extends BaseActivity {

    @BindView(R.id.signature_pad)
    SignaturePad signaturePad;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.btn_exit_signature)
    Button btnExitSignature;
    @BindView(R.id.btn_resign)
    Button btnResign;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @Override
    protected void initViews() {
        // The toolbar and divider are hidden so the pad can use the whole full-screen window.
        toolbar.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
    }

    @Override
    protected void setPageTitle(String title) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView so the layout is measured without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_signature_pad);
        // Binding must follow setContentView, because the @BindView fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        btnExitSignature.setText(getString(R.string.sign_exit));
        // Confirm starts disabled, so the bitmap below is never taken from an empty pad through
        // this button.
        btnConfirm.setEnabled(false);
        setupSignaturePad();
    }

    private void setupSignaturePad() {
        // onSigned and onClear keep the hint and the confirm button in opposite states. The
        // "resign" button triggers onClear through signaturePad.clear().
        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {

            }

            @Override
            public void onSigned() {
                tvHint.setVisibility(View.GONE);
                btnConfirm.setEnabled(true);
            }

            @Override
            public void onClear() {
                tvHint.setVisibility(View.VISIBLE);
                btnConfirm.setEnabled(false);
            }
        });
    }

    @OnClick({R.id.btn_exit_signature, R.id.btn_resign, R.id.btn_confirm})
    @Instrumented
    public void onClick(View view) {
        // This reports the click to an analytics agent before the app's own handling runs. It
        // happens for every button in the switch.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_exit_signature:

                // Exiting behaves like the back key, leaving the stored application untouched so
                // the user can return.
                onBackPressed();

                break;
            case R.id.btn_resign:

                //重签
                signaturePad.clear();
                break;
            case R.id.btn_confirm:

                //确认提交
                signaturePad.setBackgroundColor(getResources().getColor(R.color.white));
                // The captured bitmap includes the white background set just before, instead of a
                // transparent one.
                final Bitmap signatureBitmap = signaturePad.getSignatureBitmap();
                // The target size depends only on the screen, not on the pad. On a 1080×1920
                // screen the result is 540×960 whatever the pad's shape, so the signature may be
                // stretched. Passing false selects nearest-neighbour scaling.
                final Bitmap bitmap = Bitmap.createScaledBitmap(
                        signatureBitmap,
                        ScreenUtils.getScreenWidth(InvestorTransformSignActivity.this) / 2,
                        ScreenUtils.getScreenHeight(InvestorTransformSignActivity.this) / 2,
                        false);

                // Quality 100 is the JPEG maximum, so the Base64 string sent in the request is as
                // large as that setting makes it.
                String encodeImage = ScreenUtils.bitmapToBase64(bitmap, Bitmap.CompressFormat.JPEG, 100);
                // The cast assumes whatever was stored under "investor_apply_info" is an
                // InvestorApplyInfo. A missing entry takes the else branch and sends nothing.
                InvestorApplyInfo info = (InvestorApplyInfo) Hawk.get("investor_apply_info");
                if (info != null) {
                    info.setSignGraphic(encodeImage);
                    submitApply(info);
                } else {
                    // Nothing is submitted here. The toast asks the user to leave and submit
                    // again.
                    Toast toast = Toast.makeText(this, "提交失败，请退出重新提交", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }
                break;
        }
    }

    private void submitApply(InvestorApplyInfo info) {

        // The extra is optional. Without it the info goes out with whatever record request it
        // already held.
        if (getIntent().getSerializableExtra("double_record_data") != null) {
            info.setRecordRequest((RecordParams) getIntent().getSerializableExtra("double_record_data"));
        }

        // This builds the request only. RequestManager.execute runs it and calls back onSuccess or
        // onFailure on the subscriber.
        Observable<HttpResult<Object>> call = ApiClient.getApiService().applyInvestorType(info);
        RequestManager.getInstance().execute(call, new ApiSubscriber<Object>(this) {
            @Override
            protected void onSuccess(Object data) {
                //删除本地存储问题列表中的信息
                Hawk.delete("investorExperience");
                // Both keys are removed only on success, so after a failure the user can confirm
                // again with the same stored application.
                Hawk.delete("investor_apply_info");

                //页面跳转
                startActivity(new Intent(InvestorTransformSignActivity.this, InvestorApplyResultActivity.class));
            }

            @Override
            protected void onFailure(ErrorType errorType, String errorNo, String errorInfo) {
                // errorInfo comes straight from the failure callback and is shown as is.
                Toast toast = Toast.makeText(InvestorTransformSignActivity.this, errorInfo, Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY,
                lifecycleSubject,
                false,
                false,
                TransactionMode.HAL);
    }

}
