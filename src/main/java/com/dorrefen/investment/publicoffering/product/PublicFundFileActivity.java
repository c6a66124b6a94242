/*
 * Shows a fund's product summary PDF, then confirms to the server that it was read and moves on to
 * a transaction screen. onCreate copies the launch extras into fields and asks for permission to
 * read storage. Only a granted result downloads and renders the PDF. The first render starts a
 * five-second countdown on the agree button, and only the end of that countdown enables the
 * button. Pressing the button sends readPubOffered with the fund code. On success it opens the
 * screen named by the destination extra, passes the stored extras on, and closes this page.
 */
package com.dorrefen.investment.publicoffering.product;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Observable;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tbruyelle.rxpermissions.Permission;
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
import com.dorrefen.investment.publicoffering.transaction.ApplyMutualFundActivity;
import com.dorrefen.investment.publicoffering.transaction.PublicRedemptionActivity;
import com.dorrefen.investment.publicoffering.transaction.SubscriptionActivity;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.utils.FileHelper;
import com.dorrefen.investment.widget.pdf.CustomScrollHandle;

import java.io.File;

public class PublicFundFileActivity extends BaseActivity {
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.agree_btn)
    Button agreeBtn;

    /**
     * Download URL for the document, set once in onCreate and read by showPdf.
     */
    private String mUrl;
    /**
     * These launch extras are kept only to be passed to the next screen in onSuccess. An extra the
     * caller did not send stays null, or false for isRiskMatching.
     */
    private String fundCode;
    private String fundJsonStr;
    private boolean isRiskMatching;
    private String destination;
    private String fundName;
    private String taNo;
    private String fundBankAssetBean;

    //Runtime Permission
    private RxPermissions permissionRequester;

    /**
     * Created only after the PDF first renders, so it stays null if rendering never happens;
     * onDestroy checks for that.
     */
    private CountDownTimer mCountDownTimer;


    @Override
    protected void setPageTitle(String pageTitle) {
    }

    @Override
    protected void initViews() {
        setToolbarTitle("基金产品资料概要");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_fund_file);
        ButterKnife.bind(this);
        // The base comes from the api.base.url system property, or the default when it is unset,
        // followed by the file query. For example, fundFileId F1 gives base +
        // api/essFile?fileId=F1, and a missing extra is concatenated as the text null.
        mUrl = System.getProperty("api.base.url", "https://api.sample-host.example/") + "api/essFile?fileId=" + getIntent().getStringExtra("fundFileId");
        fundCode = getIntent().getStringExtra("fundCode");
        fundJsonStr = getIntent().getStringExtra("fundJsonStr");
        isRiskMatching = getIntent().getBooleanExtra("isRiskMatching", false);
        destination = getIntent().getStringExtra("destination");
        fundName = getIntent().getStringExtra("fundName");
        taNo = getIntent().getStringExtra("taNo");
        fundBankAssetBean = getIntent().getStringExtra("fundBankAssetBean");
        permissionRequester = new RxPermissions(this);
        // The PDF is loaded only from the permission callback, never directly from onCreate.
        requestStoragePermission();
    }

    /**
     * request storage permission,if not,show tips,then finish this page
     */
    private void requestStoragePermission() {
        // requestEach emits one Permission result for the single name requested, and one of the
        // three branches below handles it.
        permissionRequester.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new rx.functions.Action1<Permission>() {
                       @Override
                       public void call(Permission permission) {
                           if (permission.granted) {
                               showPdf();
                           } else if (!permission.shouldShowRationale) {
                               DialogUtils.showConfirmDialog(PublicFundFileActivity.this,
                                       false,
                                       getString(R.string.toast_permission_storage_deny_title),
                                       getString(R.string.toast_permission_storage_deny_content),
                                       getString(R.string.understand),
                                       new DialogUtils.ConfirmListener() {
                                           @Override
                                           public void onConfirm(Object confirm) {
                                               finish();
                                           }
                                       });
                           } else {
                               // A denial that could still be asked again closes the page without
                               // any dialog.
                               finish();
                           }
                       }
                   }
                );
    }

    @OnClick(R.id.agree_btn)
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The request carries only the fund code, and every navigation step happens in onSuccess.
        Observable<HttpResult<Object>> call = ApiClient.getApiService().readPubOffered(fundCode);
        RequestManager.getInstance().execute(call, new ApiSubscriber<Object>(this) {
            // A failed call does nothing here, so the user stays on this page and the button is
            // left as it was.
            @Override
            protected void onFailure(ErrorType errorType, String errorMessage, String errorTips) {

            }

            @Override
            protected void onSuccess(Object response) {
                // The destination is matched by canonical class name. The subscription and apply
                // screens receive fundJsonStr and isRiskMatching. Any other value falls through to
                // redemption, which receives taNo, fundCode, fundName and fundBankAssetBean.
                if (destination.equals(SubscriptionActivity.class.getCanonicalName())) {
                    Intent intent = new Intent(PublicFundFileActivity.this, SubscriptionActivity.class);
                    intent.putExtra("fundJsonStr", fundJsonStr);
                    intent.putExtra("isRiskMatching", isRiskMatching);
                    startActivity(intent);
                } else if (destination.equals(ApplyMutualFundActivity.class.getCanonicalName())) {
                    Intent intent = new Intent(PublicFundFileActivity.this, ApplyMutualFundActivity.class);
                    intent.putExtra("fundJsonStr", fundJsonStr);
                    intent.putExtra("isRiskMatching", isRiskMatching);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(PublicFundFileActivity.this, PublicRedemptionActivity.class);
                    intent.putExtra("taNo", taNo);
                    intent.putExtra("fundCode", fundCode);
                    intent.putExtra("fundName", fundName);
                    intent.putExtra("fundBankAssetBean", fundBankAssetBean);
                    startActivity(intent);
                }
                // Closing after the next screen starts keeps this page off the back stack, so
                // pressing back does not return to the document.
                finish();
            }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, false, TransactionMode.TRANDITIONAL);
    }

    private void showPdf() {
        try {
            // downloadPdf hands the file to setFile, where the PDF view loads it with the custom
            // scroll handle.
            FileHelper.downloadPdf(this, mUrl, new FileHelper.DownloadCallback() {
                @Override
                public void setFile(File file) {
                    pdfView.fromFile(file)
                            .onRender(new OnRenderListener() {
                                @Override
                                public void onInitiallyRendered(int currentPage, float positionOffset, float positionOffsetPixels) {
                                    // The countdown starts at the first render, not when the page
                                    // opens, so the five seconds are counted from the document's
                                    // first rendering.
                                    startCountdown();
                                }
                            })
                            .scrollHandle(new CustomScrollHandle(PublicFundFileActivity.this))
                            .load();
                }
            });
        } catch (Exception e) {
            // An exception thrown by the download call is printed and logged instead of
            // propagating, and no countdown is started on this path.
            e.printStackTrace();
            com.orhanobut.logger.Logger.d("pdf setFile failed");
        }
    }

    private void startCountdown() {
        // Runs for five seconds in total with a tick each second; onTick receives the milliseconds
        // still left.
        mCountDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long l) {
                // Integer division truncates, so 4987 ms left shows as ( 4 ) and 1999 ms left
                // shows as ( 1 ).
                String str = String.valueOf((int) (l / 1000));
                agreeBtn.setText("( " + str + " ) " + "我已知晓");
            }

            @Override
            public void onFinish() {
                // This is the only place the button is enabled and restyled, with the count
                // removed from its label.
                agreeBtn.setBackgroundResource(R.drawable.shape_public_fund_file);
                agreeBtn.setEnabled(true);
                agreeBtn.setText("我已知晓");
            }
        };
        mCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancels a running timer so its callbacks stop touching agreeBtn after the activity is
        // gone. The null check covers a PDF that never rendered.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
