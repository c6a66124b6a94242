/*
 * Fetches the fiscal resident company resource from the API on create and displays its first
 * entry. The display shows the category and resident type descriptions and two groups of identity
 * statement photos, one for the company and one for its controller. Each photo becomes a 96 dp
 * square thumbnail in a FlowLayout, is loaded through GlideImageLoader.loadAuthBitmap, and opens
 * an image dialog when tapped. A failed request shows the error and closes the screen.
 */
package com.dorrefen.investment.crs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import rx.Observable;

import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.crs.FiscalResidentCompany;
import com.dorrefen.investment.bean.crs.FiscalResidentCompanyResource;
import com.dorrefen.investment.bean.upload.UploadFile;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.net.UrlBuilder;
import com.dorrefen.investment.utils.DensityUtils;
import com.dorrefen.investment.utils.GlideImageLoader;
import com.dorrefen.investment.utils.ScreenUtils;
import com.dorrefen.investment.widget.FlowLayout;
import com.dorrefen.investment.widget.iconfont.IconFontView;

import java.util.List;

public class TaxIdentificationActivity extends BaseActivity {

    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.fl_photo_1)
    FlowLayout flPhoto1;
    @BindView(R.id.fl_photo_2)
    FlowLayout flPhoto2;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.ll_controller)
    LinearLayout llController;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tax_identification);
        ButterKnife.bind(this);

        loadFiscalResidentInfo();
    }

    private void loadFiscalResidentInfo() {
        Observable<FiscalResidentCompanyResource> call = ApiClient.getApiService().getFiscalResidentCompany();

        RequestManager.getInstance().execute(
                call,
                new ApiSubscriber(this) {
                    @Override
                    protected void onSuccess(Object o) {
                        onResourceLoaded((FiscalResidentCompanyResource) o);
                    }

                    protected void onResourceLoaded(FiscalResidentCompanyResource resource) {
                        Logger.d("getFiscalResidentResource successful!!");
                        Logger.d("getFiscalResidentResource = " + new Gson().toJson(resource));
                        // Only the first fiscal resident entry is shown; a null resource or an
                        // empty list leaves the layout's default content as it is.
                        if (resource != null && resource.getFiscalResidents() != null && resource.getFiscalResidents().size() > 0) {
                            showCompany(resource.getFiscalResidents().get(0));
                        }
                    }

                    @Override
                    protected void onFailure(ErrorType error, String alertType, String errMessage) {
                        Logger.d("getFiscalResidentResource errorMessage = " + errMessage);
                        // The error is shown before finish closes the screen, so no half-filled
                        // page stays open.
                        showError(TaxIdentificationActivity.this, error, errMessage, false, null);
                        finish();
                    }
                }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.HAL);
    }

    private void showCompany(FiscalResidentCompany company) {
        // Null descriptions are shown as empty text.
        tvType.setText(company.getCategoryDesc() == null ? "" : company.getCategoryDesc());
        tvId.setText(company.getResidentTypeDesc() == null ? "" : company.getResidentTypeDesc());

        if (company.getIdentityStatement() != null) {
            showPhotos(company.getIdentityStatement(), flPhoto1);
        }

        // The controller section is hidden when the controller or its statement list is missing or
        // the list is empty; the company photos have no such fallback and only need a non-null
        // list.
        if (company.getController() != null && (company.getController().getIdentityStatement() != null) && company.getController().getIdentityStatement().size() > 0) {
            showPhotos(company.getController().getIdentityStatement(), flPhoto2);
        }else {
            llController.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the target layout and adds one thumbnail per photo; a null or empty list leaves the
     * layout's current children in place.
     */
    private void showPhotos(List<UploadFile> photos, FlowLayout flowLayout) {
        if (photos != null && photos.size() > 0) {
            // The only callers pass flPhoto1 or flPhoto2, so one of these branches always clears
            // the layout and repeated calls replace rather than append thumbnails.
            if (flowLayout.getId() == R.id.fl_photo_1) {
                flPhoto1.removeAllViews();
            } else if (flowLayout.getId() == R.id.fl_photo_2) {
                flPhoto2.removeAllViews();
            }
            for (int i = 0; i < photos.size(); i++) {
                String url = photos.get(i).getPath();
                // The stored path becomes a full image URL for loading, while createPhotoView
                // keeps the raw path as the view's tag.
                String urlPath = UrlBuilder.getImageUrl(url);
                Logger.d("url = " + urlPath);

                ImageView imageView = createPhotoView(url, flowLayout);

                // 加载图片
                GlideImageLoader.loadAuthBitmap(this, urlPath, imageView);
            }
        }
    }

    /**
     * Inflates one thumbnail cell, adds it to the layout, sizes it, and returns the inner
     * ImageView for the caller to load into.
     */
    private ImageView createPhotoView(String url, FlowLayout fl_upload_photos) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.add_image_large_full, null);
        final ImageView imageView = (ImageView) layout.findViewById(R.id.iv_image);
        imageView.setTag(url); //path

        //隐藏删除
        IconFontView iconFontView = (IconFontView) layout.findViewById(R.id.if_delete);
        iconFontView.setVisibility(View.GONE);

        // The cell is inflated without a parent, so it has layout params only after addView; the
        // size and margin changes below depend on this order.
        fl_upload_photos.addView(layout);
        // 96 dp converted to pixels, e.g. 288 px at density 3; the margin cast below requires
        // FlowLayout to give its children MarginLayoutParams.
        layout.getLayoutParams().width = (int) DensityUtils.dpToPx(96, this);
        layout.getLayoutParams().height = (int) DensityUtils.dpToPx(96, this);

        // 设置margin
        ((ViewGroup.MarginLayoutParams) layout.getLayoutParams()).setMargins(
                0, 0,
                (int) DensityUtils.dpToPx(10, this), (int) DensityUtils.dpToPx(10, this)
        );
        // The dialog receives the tapped ImageView itself, not the URL.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ScreenUtils.showImageDialog(TaxIdentificationActivity.this, (ImageView) v);
            }
        });

        return imageView;
    }

    @Override
    protected void initViews() {
        setToolbarTitleRes(R.string.tax_identification_title);
    }

    @Override
    protected void setPageTitle(String pageTitle) {

    }
}
