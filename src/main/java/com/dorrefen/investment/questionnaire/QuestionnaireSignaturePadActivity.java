/*
 * Collects a handwritten signature for a questionnaire and submits it together with the answers.
 * onCreate turns the launching intent's JSON extra into an AnswerInfo, and the pad listener
 * enables confirm only while something is drawn. Confirming encodes the pad's bitmap as a Base64
 * JPEG and stores it on that AnswerInfo before sending it through RequestManager. On success the
 * returned user is saved, RESULT_OK is set and the screen closes.
 */
package com.dorrefen.investment.questionnaire;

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

import com.orhanobut.logger.Logger;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.questionnaire.AnswerInfo;
import com.dorrefen.investment.bean.user.User;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.utils.ScreenUtils;

public class QuestionnaireSignaturePadActivity extends BaseActivity {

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

    /**
     * Loaded in onCreate from the "answerInfoJson" extra and changed by submit, which adds the
     * signature before sending it, so the caller must always supply that extra.
     */
    private AnswerInfo answerInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before the content view is set, so the signing screen shows without the status
        // bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_signature_pad_questionnaire);
        // Binding must come after setContentView, because the views only exist once the layout is
        // inflated, and every later use of these fields depends on it.
        ButterKnife.bind(this);
        // Confirm starts disabled and only onStartSigning turns it on, so an untouched pad cannot
        // be submitted.
        btnConfirm.setEnabled(false);
        bindSignatureListener();
        loadAnswerInfo();
    }

    private void loadAnswerInfo() {
        String answerInfoJson = getIntent().getStringExtra("answerInfoJson");
        answerInfo = new Gson().fromJson(answerInfoJson, AnswerInfo.class);
    }

    private void bindSignatureListener() {
        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                // The first stroke hides the hint and enables confirm, and onClear reverses both,
                // so the hint's visibility and the button's state change together.
                tvHint.setVisibility(View.GONE);
                btnConfirm.setEnabled(true);
            }

            @Override
            public void onSigned() {

            }

            @Override
            public void onClear() {
                tvHint.setVisibility(View.VISIBLE);
                btnConfirm.setEnabled(false);
            }
        });
    }

    @Override
    protected void initViews() {
        toolbar.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
    }

    @Override
    protected void setPageTitle(String title) {

    }

    @OnClick({R.id.btn_exit_signature, R.id.btn_resign, R.id.btn_confirm})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Exit goes through onBackPressed, so no result is set. Resign clears the pad, and confirm
        // submits.
        switch (view.getId()) {
            case R.id.btn_exit_signature:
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
        // The background is set to white before the bitmap is taken, and the bitmap is then
        // encoded as JPEG at quality 100. The size uses integer division: a 1080x1920 screen gives
        // 540x960, and odd sizes round down, so 1081 gives 540.
        signaturePad.setBackgroundColor(getResources().getColor(R.color.white));
        // The signature is scaled to half the screen size before encoding
        String sign = ScreenUtils.bitmapToBase64(
                Bitmap.createScaledBitmap(signaturePad.getSignatureBitmap(),
                        ScreenUtils.getScreenWidth(this) / 2,
                        ScreenUtils.getScreenHeight(this) / 2, false),
                Bitmap.CompressFormat.JPEG, 100);
        // The request sends the same AnswerInfo read from the intent, now carrying the signature
        // string alongside the answers.
        answerInfo.setSignGraphic(sign);
        Observable<HttpResult<User>> call = ApiClient.getApiService().saveAnswerInfo(answerInfo);
        RequestManager.getInstance().execute(call, new ApiSubscriber<User>(this) {
            @Override
            protected void onSuccess(User user) {
                Logger.d("saveAnswerInfo onNext: " + new Gson().toJson(user));
                // The user returned by the server is stored through UserManager before the result
                // is set and the activity finishes.
                UserManager.saveUser(user);
                QuestionnaireSignaturePadActivity.this.setResult(RESULT_OK);
                QuestionnaireSignaturePadActivity.this.finish();
            }

            @Override
            protected void onFailure(ErrorType errorType, String code, String errorMessage) {
                Logger.e("signContract onError: " + errorMessage);
                QuestionnaireSignaturePadActivity.this.showError(QuestionnaireSignaturePadActivity.this, errorType,
                        errorMessage, false, null);
                // Every failure shows an error. Only code "TA215" also closes the screen, and it
                // does so without setting a result, while other failures leave the pad open for
                // another try.
                if ("TA215".equals(code)) {
                    QuestionnaireSignaturePadActivity.this.finish();
                }
            }
        }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true,
                TransactionMode.TRANDITIONAL);
    }
}
