/*
 * Loads an order's required upload materials and builds the upload rows and image tiles for them.
 * fetchMaterial hands the server result to a MaterialCallback. The caller then passes its material
 * list to bindMaterials, which adds one row per category plus a tile for each uploaded file.
 * addBitmapImage adds a tile for a locally picked bitmap to a row's FlowLayout, usually the one
 * handed out by onAddClick. Every tile's ImageView is appended to the caller-owned images list,
 * which records all tiles across rows.
 */
package com.dorrefen.investment.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import rx.Observable;
import rx.subjects.BehaviorSubject;

import com.orhanobut.logger.Logger;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.order.OrderMaterial;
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

/**
 * 索单上传资料项目
 */

public class MaterialUploader {

    /**
     * 获取订单的上传资料项目列表
     *
     * @param context
     * @param activityStateCallback
     * @param orderId
     * @param productId
     * @param materialCallback
     */
    public static void fetchMaterial(Context context, BehaviorSubject<ActivityState> activityStateCallback,
                                     long orderId, long productId, final MaterialCallback materialCallback) {

        // Materials are fetched by order and product id. The error page flag is true, and results
        // go only to the optional callback.
        Observable<HttpResult<OrderMaterial>> material = ApiClient.getApiService().getPaidInfo(orderId, productId);
        RequestManager.getInstance().execute(material, new ApiSubscriber<OrderMaterial>(context) {
            @Override
            protected void onSuccess(OrderMaterial data) {
                handleMaterial(data);
            }

            protected void handleMaterial(OrderMaterial orderMaterial) {
                Logger.d("getMaterial Successful!");
                if (materialCallback != null) {
                    materialCallback.onMaterialLoaded(orderMaterial);
                }
            }

            @Override
            protected void onFailure(ErrorType errorType, String errorContent, String error) {
                Logger.e(error);
                if (materialCallback != null) {
                    materialCallback.onMaterialFailed(errorType, error);
                }
            }
        }, true, ProductListType.DEFAULT, ActivityState.DESTROY, activityStateCallback, false, true, TransactionMode.TRANDITIONAL);
    }

    /**
     * 根据返回类型填充上传资料布局
     *
     * @param materials
     * @param activity
     * @param isDetail
     * @param listContainer
     * @param images
     * @param listener
     */
    public static void bindMaterials(List<OrderMaterial.MaterialBean> materials,
                                     final Activity activity,
                                     boolean isDetail,
                                     LinearLayout listContainer,
                                     List<ImageView> images,
                                     final ImageActionListener listener) {

        // A null or empty list adds nothing to the container.
        if (materials != null && materials.size() > 0) {
            Logger.d("materials.size() = " + materials.size());
            for (int i = 0; i < materials.size(); i++) {
                // Inflating with a null root leaves the row without layout params until it is
                // added to a parent.
                LinearLayout uploadView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.custom_upload_layout, null);
                final FlowLayout photoLayout = ButterKnife.findById(uploadView, R.id.ll_photo);
                // The category name tagged on the FlowLayout is copied into every tile's
                // tag_category_name, so each picture can be traced back to its category.
                photoLayout.setTag(materials.get(i).getCategoryName());
                TextView tvCategoryName = ButterKnife.findById(uploadView, R.id.tv_category_name);
                FrameLayout flAdd = ButterKnife.findById(uploadView, R.id.fl_add);
                // In detail mode the add button is hidden, but its click listener is still
                // attached.
                flAdd.setVisibility(isDetail ? View.GONE : View.VISIBLE);
                flAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (listener != null) {
                            // The listener gets this row's FlowLayout, so a picked image can be
                            // added to the correct category with addBitmapImage.
                            listener.onAddClick(photoLayout);
                        }
                    }
                });
                Logger.d("categoryName = " + materials.get(i).getCategoryName());
                // The visible label uses getDesc, while the tag uses getCategoryName.
                tvCategoryName.setText(materials.get(i).getDesc());
                // The margin is set only after addView, because the layout params exist only once
                // the row has a parent.
                listContainer.addView(uploadView);
                ((ViewGroup.MarginLayoutParams) uploadView.getLayoutParams()).setMargins(0, (int) DensityUtils.dpToPx(8.0f, activity), 0, 0);

                // Each uploaded file gets its own tile, whose image is loaded with loadAuthBitmap
                // from the URL UrlBuilder builds from the file path.
                for (int j = 0; j < materials.get(i).getUploadFiles().size(); j++) {
                    String imagePath = ((UploadFile) materials.get(i).getUploadFiles().get(j)).getPath();
                    final ImageView attachImage = createUploadImage(activity, isDetail, imagePath, photoLayout, images, listener);
                    GlideImageLoader.loadAuthBitmap(activity, UrlBuilder.getImageUrl(imagePath), attachImage);
                }
            }
        }
    }

    /**
     * Builds a tile for an image already on the server. It records the category and path tags,
     * hides the delete icon in detail mode, and appends the ImageView to images.
     */
    private static ImageView createUploadImage(final Context context, boolean isDetail, String imagePath,
                                               final FlowLayout photoLayout, List<ImageView> images, final ImageActionListener listener) {

        View picture = LayoutInflater.from(context).inflate(R.layout.add_image_large, null);
        final ImageView imageView = (ImageView) picture.findViewById(R.id.iv_image);
        imageView.setTag(R.id.tag_category_name, photoLayout.getTag());
        // tag_path is set only here, so tiles from addBitmapImage have no path tag.
        imageView.setTag(R.id.tag_path, imagePath);
        IconFontView deleteView = (IconFontView) picture.findViewById(R.id.if_delete);
        deleteView.setVisibility(isDetail ? View.GONE : View.VISIBLE);
        // Inserting at childCount - 1 places the tile before the current last child, which
        // therefore stays last. When the layout is empty the index is -1, which ViewGroup treats
        // as append.
        photoLayout.addView(picture, photoLayout.getChildCount() - 1);
        // The size is set after addView for the same reason as the margins: params exist only once
        // the tile is attached.
        picture.getLayoutParams().width = (int) DensityUtils.dpToPx(96, context);
        picture.getLayoutParams().height = (int) DensityUtils.dpToPx(96, context);
        ((ViewGroup.MarginLayoutParams) picture.getLayoutParams()).setMargins(0, 0, (int) DensityUtils.dpToPx(10.0f, context),
                (int) DensityUtils.dpToPx(10.0f, context));
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (listener != null) {
                    // A delete click passes the delete icon view and this tile's FlowLayout to the
                    // listener.
                    listener.onImageClick(v, photoLayout);
                }
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Tapping the image opens it in a dialog through ScreenUtils.
                ScreenUtils.showImageDialog(context, (ImageView) v);
            }
        });
        // The images list belongs to the caller; tiles are only appended here, never removed.
        images.add(imageView);
        return imageView;
    }

    /**
     * 添加上传图片
     *
     * @param context
     * @param photoLayout
     * @param images
     * @param bitmap
     * @param listener
     */
    public static void addBitmapImage(final Context context, final FlowLayout photoLayout,
                                      List<ImageView> images, Bitmap bitmap, final ImageActionListener listener) {

        // Builds a tile from a local bitmap with the same 96dp size, 10dp margins and insertion
        // position as server tiles. Unlike those, the delete icon is always visible and no path
        // tag is set.
        View picture = LayoutInflater.from(context).inflate(R.layout.add_image_large, null);
        final ImageView imageView = (ImageView) picture.findViewById(R.id.iv_image);
        imageView.setImageBitmap(bitmap);
        imageView.setTag(R.id.tag_category_name, photoLayout.getTag());
        IconFontView deleteView = (IconFontView) picture.findViewById(R.id.if_delete);
        photoLayout.addView(picture, photoLayout.getChildCount() - 1);
        picture.getLayoutParams().width = (int) DensityUtils.dpToPx(96, context);
        picture.getLayoutParams().height = (int) DensityUtils.dpToPx(96, context);
        ((ViewGroup.MarginLayoutParams) picture.getLayoutParams()).setMargins(0, 0, (int) DensityUtils.dpToPx(10.0f, context),
                (int) DensityUtils.dpToPx(10.0f, context));
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (listener != null) {
                    // Passes a null FlowLayout, unlike server tiles, so onImageClick must handle
                    // null.
                    listener.onImageClick(v, null);
                }
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ScreenUtils.showImageDialog(context, (ImageView) v);
            }
        });
        images.add(imageView);
    }

    /**
     * Receives the fetched materials, or the error type and message when the request fails.
     */
    public interface MaterialCallback {

        void onMaterialLoaded(OrderMaterial material);

        void onMaterialFailed(ErrorType errorType, String msg);
    }

    /**
     * onAddClick gets the row's FlowLayout. onImageClick gets the clicked delete icon and the
     * tile's FlowLayout, which is null for tiles added from a bitmap.
     */
    public interface ImageActionListener {

        void onAddClick(FlowLayout flowLayout);

        void onImageClick(View view, FlowLayout flowLayout);

    }
}
