/*
 * Downloads a PDF from the url extra and displays it, after first asking for read access to
 * external storage. onCreate reads the intent extras and starts the permission request. If access
 * is granted, showPdf starts a timed progress bar, downloads the file through FileHelper and loads
 * it into PDFView. When the first render finishes, the bar is hidden and a behaviour event with
 * code attachment is posted, using the title, type and projectId extras. If access is refused the
 * activity finishes, and when the system will no longer prompt, a dialog explains first.
 */
package com.dorrefen.investment.product;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import rx.Observable;

import com.orhanobut.logger.Logger;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.point.AttachmentPoint;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.utils.FileHelper;
import com.dorrefen.investment.widget.pdf.CustomScrollHandle;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class PdfActivity extends BaseActivity {

    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;

    private String mTitle;
    private String projectId;
    private String type;
    private String mUrl;
    /**
     * Percent shown on the bar; it starts at 10, and only startProgressTimer changes it.
     */
    private int progress = 10;
    private Timer progressTimer;
    private RxPermissions rxPermissions;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate; initViews uses mTitle for the toolbar.
        mTitle = getIntent().getStringExtra("title");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pdf);
        ButterKnife.bind(this);
        // Hidden until showPdf actually starts a download.
        progressbar.setVisibility(View.GONE);

        mUrl = getIntent().getStringExtra("url");
        type = getIntent().getStringExtra("type");
        projectId = getIntent().getStringExtra("projectId");
        Logger.d("pdf url = " + mUrl);

        rxPermissions = new RxPermissions(this);
        requestStoragePermission();
    }

    private void requestStoragePermission() {
        // requestEach emits one Permission for each requested permission, here exactly one.
        rxPermissions
                .requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object result) {
                        onPermissionResult((Permission) result);
                    }

                    public void onPermissionResult(Permission permission) {
                        if(permission.granted) {
                            showPdf();
                        } else if(!permission.shouldShowRationale) {
                            DialogUtils.showConfirmDialog(PdfActivity.this, false,
                                    getString(R.string.toast_permission_storage_deny_title),
                                    getString(R.string.toast_permission_storage_deny_content),
                                    getString(R.string.understand),
                                    new DialogUtils.ConfirmListener() {
                                        @Override
                                        public void onConfirm(Object tag) {
                                            finish();
                                        }
                                    });
                        } else {
                            finish();
                        }
                    }
                });
    }

    private void showPdf() {
        try {
            // Started before the download, so the bar moves while the file is fetched.
            startProgressTimer();
            FileHelper.downloadPdf(this, mUrl, new FileHelper.DownloadCallback() {
                @Override
                public void setFile(File file) {
                    // The file is loaded only in this callback; the catch below covers only
                    // exceptions thrown while starting the download.
                    pdfView.fromFile(file)
                            .onRender(new OnRenderListener() {
                                @Override
                                public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
                                    reportAttachment();
                                    progressbar.setVisibility(View.GONE);
                                }
                            })
                            .scrollHandle(new CustomScrollHandle(PdfActivity.this))
                            .load();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d("pdf setFile failed");
            progressbar.setVisibility(View.GONE);
        }
    }

    /**
     * Ticks every 100 ms starting at once, each tick adding 5 on the UI thread. From 10 the bar
     * reads 15, 20 and so on, and the timer cancels at 80 after 14 ticks, about 1.3 s. The bar
     * then holds at 80 until the first render hides it.
     */
    private void startProgressTimer() {
        progressbar.setVisibility(View.VISIBLE);
        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress += 5;
                        progressbar.setProgress(progress);

                        if (progress == 80) {
                            progressTimer.cancel();
                        }
                    }
                });
            }
        }, 0, 100);
    }

    private void reportAttachment() {
        // The tag is sent as null; the code is fixed, and the project id, type and name come from
        // the intent extras.
        AttachmentPoint point = new AttachmentPoint();
        AttachmentPoint.ParamsBean params = new AttachmentPoint.ParamsBean();
        params.setProjectId(projectId);
        params.setTag(null);
        params.setType(type);
        params.setName(mTitle);
        point.setCode("attachment");
        point.setParams(params);

        Observable<HttpResult<String>> apiCall = ApiClient.getApiService().postUserBehavior(point);
        // Both callbacks are empty, so the outcome of the report never affects the screen.
        RequestManager.getInstance().execute(apiCall, new ApiSubscriber(this) {
            @Override
            protected void onSuccess(Object data) {
            }

            @Override
            protected void onFailure(ErrorType errorType, String code, String message) {
            }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject,
                false, false, TransactionMode.TRANDITIONAL);
    }

    @Override
    protected void initViews() {
        // Falls back to the report string when no title extra was given.
        setToolbarTitle(TextUtils.isEmpty(mTitle) ? getString(R.string.report) : mTitle);
    }

    @Override
    protected void setPageTitle(String title) {

    }
}
