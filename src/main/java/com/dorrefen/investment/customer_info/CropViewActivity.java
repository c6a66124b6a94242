/*
 * Shows an image, passed as a URI string in the "imgUri" extra, in a square crop view. Done crops
 * on a worker thread behind a progress dialog, writes the result to a cache file and returns that
 * file's URI string as "croppedUri" with RESULT_OK. Cancel finishes without a result.
 */
package com.dorrefen.investment.customer_info;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import rx.functions.Action1;

import com.renvevex.cropview.CropView;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class CropViewActivity extends BaseActivity {
    @BindView(R.id.crop_view)
    CropView cropView;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_done)
    TextView tvDone;

    private Uri imageUri;
    private Bitmap croppedBitmap;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_view);
        ButterKnife.bind(this);

        // The extras and the "imgUri" string must be present; CustomerInfoActivity always puts
        // them.
        imageUri = Uri.parse(getIntent().getExtras().getString("imgUri"));
        cropView.of(imageUri).asSquare().initialize(this);

        com.jakewharton.rxbinding.view.RxView.clicks(tvDone).throttleFirst(500, TimeUnit.MILLISECONDS).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                cropAndReturn();
            }
        }).subscribe();

        // Finishing without setResult returns RESULT_CANCELED, which CustomerInfoActivity ignores.
        com.jakewharton.rxbinding.view.RxView.clicks(tvCancel).throttleFirst(500, TimeUnit.MILLISECONDS).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        }).subscribe();
    }

    private void cropAndReturn() {
        // The dialog is indeterminate and not cancelable, so the user cannot leave while the crop
        // is being written.
        final ProgressDialog progressDialog = ProgressDialog.show(this, null, getString(R.string.processing), true, false);

        Thread thread = new Thread() {
            @Override
            public void run() {
                // Cropping and writing the file run off the main thread; only the dialog, the
                // result and finish go back to the UI thread.
                croppedBitmap = cropView.getOutput();
                // The file name is fixed, so every crop uses the same cache path.
                final Uri croppedUri = Uri.fromFile(new File(getCacheDir(), "cropped"));
                com.renvevex.cropview.CropUtil.saveOutput(CropViewActivity.this, croppedUri, croppedBitmap, 90);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();

                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("croppedUri", croppedUri.toString());
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    }
                });
            }
        };

        thread.start();
    }

    @Override
    protected void initViews() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        setToolbarTitle(getString(R.string.change_avatar));
        divider.setVisibility(View.GONE);
    }

    @Override
    protected void setPageTitle(String title) {

    }
}
