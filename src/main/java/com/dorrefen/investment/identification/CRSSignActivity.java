/*
 * Full-screen page where the user draws a signature, which is sent to the server as a Base64 JPEG
 * inside the user's additional info. The pad's callbacks turn the confirm button on and off.
 * Confirm scales and encodes the drawing, then picks one of two submit endpoints by the caller
 * recorded in startFrom. A successful submit reloads init data and then reopens the nearest known
 * entry page on the activity stack; a failure shows the error and clears the pad. All view access
 * goes through findCachedView, and both submit paths need userAdditionalInfo to have come in with
 * the launching intent.
 */
package com.dorrefen.investment.identification;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import rx.Observable;
import rx.functions.Action1;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.auth.AuthenticationCenterActivity;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.crs.FiscalResidentRequest;
import com.dorrefen.investment.bean.init.Init;
import com.dorrefen.investment.bean.user.UserAdditionalInfo;
import com.dorrefen.investment.helper.InitManager;
import com.dorrefen.investment.mine.ProfileActivity;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.product.ChooseProductTermActivity;
import com.dorrefen.investment.product.ProductDetailActivity;
import com.dorrefen.investment.publicoffering.product.PublicProductDetailActivity;
import com.dorrefen.investment.transaction.TransactionDetailActivity;
import com.dorrefen.investment.utils.ActivityStackManager;
import com.dorrefen.investment.utils.ScreenUtils;

import java.util.HashMap;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

/**
 * 电子签名页
 */

public final class CRSSignActivity extends BaseActivity {

    /**
     * Canonical class name of the page that opened this one, read from the "startFrom" extra in
     * onCreate; the confirm handler compares it against four page names to choose the endpoint.
     */
    private String startFrom = "";
    /**
     * Set only when the launching intent carries a "UserAdditionalInfo" extra; both submit methods
     * throw a NullPointerException if it is still null when confirm is pressed.
     */
    private UserAdditionalInfo userAdditionalInfo;

    public final String getStartFrom() {
        return this.startFrom;
    }

    /**
     * Map from view id to view, created on first use by findCachedView.
     */
    private HashMap viewCache;

    @Override
    protected void initViews() {
        // The toolbar and its divider are hidden, so this page shows no title bar.
        Intrinsics.checkExpressionValueIsNotNull(this.toolbar, "toolbar");
        this.toolbar.setVisibility(View.GONE);
        Intrinsics.checkExpressionValueIsNotNull(this.divider, "barDivider");
        this.divider.setVisibility(View.GONE);
    }

    /**
     * Does nothing, because initViews hides the toolbar that would show a title.
     */
    @Override
    protected void setPageTitle(String title) { }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView, so the layout is built without the
        // status bar.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_crs_sign);
        // The following non-null check throws if the extra is missing, so every caller must pass
        // "startFrom".
        this.startFrom = this.getIntent().getStringExtra("startFrom");
        Intrinsics.checkExpressionValueIsNotNull(this.startFrom, "intent.getStringExtra(\"startFrom\")");
        if (this.getIntent().getSerializableExtra("UserAdditionalInfo") != null) {
            this.userAdditionalInfo = (UserAdditionalInfo) this.getIntent().getSerializableExtra("UserAdditionalInfo");
        }

        Button exitButton = (Button) this.findCachedView(R.id.btn_exit_signature);
        Intrinsics.checkExpressionValueIsNotNull(exitButton, "btn_exit_signature");
        exitButton.setText(this.getString(R.string.sign_exit));
        Button confirmButton = (Button) this.findCachedView(R.id.btn_confirm);
        Intrinsics.checkExpressionValueIsNotNull(confirmButton, "btn_confirm");
        // Confirm starts disabled; the pad's onSigned callback enables it once something has been
        // drawn.
        confirmButton.setEnabled(false);
        this.bindListeners();
    }

    /**
     * Must run after setContentView, since every listener is attached to a view looked up through
     * findCachedView.
     */
    private final void bindListeners() {
        ((SignaturePad) this.findCachedView(R.id.signature_pad)).setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() { }

            @Override
            public void onSigned() {
                // Once a stroke is done, the hint text is hidden and confirm becomes usable.
                TextView hint = (TextView) CRSSignActivity.this.findCachedView(R.id.tv_hint);
                Intrinsics.checkExpressionValueIsNotNull(hint, "tv_hint");
                hint.setVisibility(View.GONE);
                Button confirmButton = (Button) CRSSignActivity.this.findCachedView(R.id.btn_confirm);
                Intrinsics.checkExpressionValueIsNotNull(confirmButton, "btn_confirm");
                confirmButton.setEnabled(true);
            }

            @Override
            public void onClear() {
                // Clearing the pad, whether from the re-sign button or after a failed submit,
                // restores the hint and disables confirm again.
                TextView hint = (TextView) CRSSignActivity.this.findCachedView(R.id.tv_hint);
                Intrinsics.checkExpressionValueIsNotNull(hint, "tv_hint");
                hint.setVisibility(View.VISIBLE);
                Button confirmButton = (Button) CRSSignActivity.this.findCachedView(R.id.btn_confirm);
                Intrinsics.checkExpressionValueIsNotNull(confirmButton, "btn_confirm");
                confirmButton.setEnabled(false);
            }
        });
        ((Button) this.findCachedView(R.id.btn_exit_signature)).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public final void onClick(View it) {
                VdsAgent.onClick(this, it);
                CRSSignActivity.this.onBackPressed();
            }
        });
        ((Button) this.findCachedView(R.id.btn_resign)).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public final void onClick(View it) {
                // clear() also fires the onClear callback above, which resets the hint and the
                // confirm button.
                VdsAgent.onClick(this, it);
                ((SignaturePad) CRSSignActivity.this.findCachedView(R.id.signature_pad)).clear();
            }
        });
        // throttleFirst keeps the first tap and drops any tap within the next 500 ms. For example,
        // taps at 0 ms and 300 ms submit once, and a further tap at 600 ms submits again.
        // Subscribing on the main thread keeps the click listener on the UI thread.
        com.jakewharton.rxbinding.view.RxView.clicks((Button) this.findCachedView(R.id.btn_confirm)).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(new Action1() {
            @Override
            public void call(Object object) { this.onConfirm((Void) object); }

            // The pad's background is set to white before its bitmap is read, because JPEG carries
            // no transparency.
            public final void onConfirm(Void it) {
                ((SignaturePad) CRSSignActivity.this.findCachedView(R.id.signature_pad)).setBackgroundColor(ContextCompat.getColor(CRSSignActivity.this, R.color.white));
                SignaturePad pad = (SignaturePad) CRSSignActivity.this.findCachedView(R.id.signature_pad);
                Intrinsics.checkExpressionValueIsNotNull(pad, "signature_pad");
                Bitmap signatureBitmap = pad.getSignatureBitmap();
                // The bitmap is resized to half the screen in each direction, so a 1080×1920
                // screen gives 540×960, whatever the pad's own size. With the filter flag false,
                // no smoothing is applied.
                int width = ScreenUtils.getScreenWidth(CRSSignActivity.this) / 2;
                int height = ScreenUtils.getScreenHeight(CRSSignActivity.this) / 2;
                Bitmap myBitmap = Bitmap.createScaledBitmap(signatureBitmap, width, height, false);
                // The scaled image is JPEG-encoded at quality 100 and turned into the Base64
                // string that the request carries.
                String myBase64Image = ScreenUtils.bitmapToBase64(myBitmap, Bitmap.CompressFormat.JPEG, 100);
                // The fiscal-resident endpoint is used only when startFrom is none of the four
                // listed pages. If startFrom matches any of them, the whole additional-info object
                // is saved instead.
                if (!Intrinsics.areEqual(CRSSignActivity.this.getStartFrom(), IdentificationPersonalActivity.class.getCanonicalName()) && !Intrinsics.areEqual(CRSSignActivity.this.getStartFrom(), ProductDetailActivity.class.getCanonicalName()) && !Intrinsics.areEqual(CRSSignActivity.this.getStartFrom(), ChooseProductTermActivity.class.getCanonicalName()) && !Intrinsics.areEqual(CRSSignActivity.this.getStartFrom(), TransactionDetailActivity.class.getCanonicalName())) {
                    Intrinsics.checkExpressionValueIsNotNull(myBase64Image, "myBase64Image");
                    CRSSignActivity.this.submitFiscalResident(myBase64Image);
                } else {
                    Intrinsics.checkExpressionValueIsNotNull(myBase64Image, "myBase64Image");
                    CRSSignActivity.this.submitUserAdditionalSign(myBase64Image);
                }

            }
        }).subscribe();
    }

    /**
     * Stores the signature in the fiscal-resident request, creating an empty request first if
     * there is none, and submits only that request. On success refreshInit runs; on failure the
     * error is shown and the pad is cleared.
     */
    private final void submitFiscalResident(String base64Img) {
        if (this.userAdditionalInfo == null) {
            Intrinsics.throwNpe();
        }

        if (this.userAdditionalInfo.getFiscalResidentRequest() == null) {
            if (this.userAdditionalInfo == null) {
                Intrinsics.throwNpe();
            }

            // A fresh request is attached to userAdditionalInfo itself, so the signature set below
            // travels with that object.
            this.userAdditionalInfo.setFiscalResidentRequest(new FiscalResidentRequest());
        }

        if (this.userAdditionalInfo == null) {
            Intrinsics.throwNpe();
        }

        FiscalResidentRequest fiscalResidentRequest = this.userAdditionalInfo.getFiscalResidentRequest();
        Intrinsics.checkExpressionValueIsNotNull(fiscalResidentRequest, "userAdditionalInfo!!.fiscalResidentRequest");
        fiscalResidentRequest.setSignGraphic(base64Img);
        // The request is read back from userAdditionalInfo, so it is the same object that has just
        // been given the signature.
        Observable<HttpResult<String>> call = ApiClient.getApiService().submitFiscalResident(this.userAdditionalInfo.getFiscalResidentRequest());
        RequestManager.getInstance().execute(call, new ApiSubscriber(this) {
            @Override
            public void onSuccess(Object result) {
                handleSuccess((String) result);
            }

            protected void handleSuccess(String result) {
                CRSSignActivity.this.refreshInit();
            }

            @Override
            protected void onFailure(ErrorType errorType, String errorCode, String errorMsg) {
                CRSSignActivity.this.showError(CRSSignActivity.this, errorType, errorMsg, false, null);
                ((SignaturePad) CRSSignActivity.this.findCachedView(R.id.signature_pad)).clear();
                // For error code "TA215", after the error is shown, the page also goes back as it
                // would after a success, but without reloading init data.
                if (Intrinsics.areEqual("TA215", errorCode)) {
                    CRSSignActivity.this.navigateBackToTarget();
                }

            }
        }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.TRANDITIONAL);
    }

    /**
     * Works like submitFiscalResident and puts the signature in the same nested request, but sends
     * the whole UserAdditionalInfo to the save endpoint.
     */
    private final void submitUserAdditionalSign(String base64Img) {
        if (this.userAdditionalInfo == null) {
            Intrinsics.throwNpe();
        }

        if (this.userAdditionalInfo.getFiscalResidentRequest() == null) {
            if (this.userAdditionalInfo == null) {
                Intrinsics.throwNpe();
            }

            this.userAdditionalInfo.setFiscalResidentRequest(new FiscalResidentRequest());
        }

        if (this.userAdditionalInfo == null) {
            Intrinsics.throwNpe();
        }

        FiscalResidentRequest fiscalResidentRequest = this.userAdditionalInfo.getFiscalResidentRequest();
        Intrinsics.checkExpressionValueIsNotNull(fiscalResidentRequest, "userAdditionalInfo!!.fiscalResidentRequest");
        fiscalResidentRequest.setSignGraphic(base64Img);
        // The signature reaches the server through userAdditionalInfo's fiscal-resident request,
        // which now holds the Base64 image.
        Observable<HttpResult<String>> call = ApiClient.getApiService().saveUserAdditionalInfo(this.userAdditionalInfo);
        RequestManager.getInstance().execute(call, new ApiSubscriber(this) {
            @Override
            public void onSuccess(Object result) {
                handleSuccess((String) result);
            }

            protected void handleSuccess(String result) {
                CRSSignActivity.this.refreshInit();
            }

            @Override
            protected void onFailure(ErrorType errorType, String errorCode, String errorMsg) {
                CRSSignActivity.this.showError(CRSSignActivity.this, errorType, errorMsg, false, null);
                ((SignaturePad) CRSSignActivity.this.findCachedView(R.id.signature_pad)).clear();
                if (Intrinsics.areEqual("TA215", errorCode)) {
                    CRSSignActivity.this.navigateBackToTarget();
                }
            }
        }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.TRANDITIONAL);
    }

    /**
     * Reloads init data after a successful submit. Only a successful reload leads to
     * navigateBackToTarget; if the reload fails, the user stays here with a cleared pad and can
     * confirm again.
     */
    private final void refreshInit() {
        InitManager.fetchInitInfo(this, false, lifecycleSubject, new InitManager.InitCallback() {
            @Override
            public void onInitSuccess(Init init) {
                Intrinsics.checkParameterIsNotNull(init, "init");
                CRSSignActivity.this.navigateBackToTarget();
            }

            @Override
            public void onInitFailed(ErrorType errorType, String message) {
                Intrinsics.checkParameterIsNotNull(errorType, "errorType");
                Intrinsics.checkParameterIsNotNull(message, "message");
                CRSSignActivity.this.showError(CRSSignActivity.this, errorType, message, false, null);
                ((SignaturePad) CRSSignActivity.this.findCachedView(R.id.signature_pad)).clear();
            }
        });
    }

    // Walks the activity stack from the top and reopens the first known entry page found.
    private final void navigateBackToTarget() {
        // Working on a new Stack copy means the removals below change only this local list, not
        // the manager's own list of activities.
        Stack allActivity = new Stack();
        ActivityStackManager stackManager = ActivityStackManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(stackManager, "ActivityStackManager.getInstance()");
        allActivity.addAll(stackManager.getActivities());
        Activity act = null;
        // The last element is checked first, and the first match is brought back (single task, or
        // clear top + single top) with what it shows. If nothing matches, the stack empties and no
        // activity is started, so this page stays open.
        while (!allActivity.empty()) {
            act = (Activity) allActivity.lastElement();
            // Activities are matched by canonical class name. For a stack of [Main, ProductDetail,
            // Identification, CRSSign], CRSSign and Identification are removed unmatched, and
            // ProductDetail is reopened.
            if (Intrinsics.areEqual(act.getClass().getCanonicalName(), ProfileActivity.class.getCanonicalName())) {
                this.startActivity(new Intent(this, ProfileActivity.class));
                break;
            }

            if (Intrinsics.areEqual(act.getClass().getCanonicalName(), AuthenticationCenterActivity.class.getCanonicalName())) {
                this.startActivity(new Intent(this, AuthenticationCenterActivity.class));
                break;
            }

            if (Intrinsics.areEqual(act.getClass().getCanonicalName(), ProductDetailActivity.class.getCanonicalName())) {
                // The two detail pages get CLEAR_TOP | SINGLE_TOP, so the existing instance is
                // reused and the activities above it, this one included, are finished. The other
                // three pages get an intent with no flags.
                this.startActivity(new Intent(this, ProductDetailActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                break;
            }

            if (Intrinsics.areEqual(act.getClass().getCanonicalName(), TransactionDetailActivity.class.getCanonicalName())) {
                this.startActivity(new Intent(this, TransactionDetailActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                break;
            }

            if (Intrinsics.areEqual(act.getClass().getCanonicalName(), PublicProductDetailActivity.class.getCanonicalName())) {
                this.startActivity(new Intent(this, PublicProductDetailActivity.class));
                break;
            }

            // Removes the unmatched top entry, so the next pass looks at the activity below it.
            allActivity.remove(act);

        }

    }

    /**
     * Looks up a view once and reuses it, keyed by its id. A null result is stored but reads as a
     * miss, so it is looked up again on the next call. It only finds views after setContentView
     * has run.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }
}
