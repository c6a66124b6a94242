/*
 * Lets the user view or upload an order's payment materials. It fetches the order's material
 * entries, has MaterialUploader build one photo row per entry, and lets the user add photos from a
 * picker or remove them by tapping. On submit, new bitmaps are saved to temp files and uploaded as
 * a batch, then merged with the earlier uploaded files still shown and sent with the order id and
 * version in one request. photoViews, the shared list of displayed images, drives both the
 * submit-button state and what gets submitted; currentLayout carries the target row from the add
 * click to onActivityResult.
 */
package com.dorrefen.investment.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Observable;

import com.dorrefen.investment.R;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.helper.MaterialUploader;
import com.dorrefen.investment.helper.ImageUploader;
import com.orhanobut.logger.Logger;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.order.Material;
import com.dorrefen.investment.bean.order.OrderMaterial;
import com.dorrefen.investment.bean.upload.UploadEntity;
import com.dorrefen.investment.bean.upload.UploadFile;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.utils.ClickThrottle;
import com.dorrefen.investment.utils.ImagePicker;
import com.dorrefen.investment.widget.FlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterialActivity extends BaseActivity {

    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    /**
     * Temp files for new photos, keyed by the photo's index in photoViews as a string ("0", "1",
     * ...); cleared and refilled on every upload.
     */
    private Map<String, File> pendingFiles = new HashMap<>();
    /**
     * Every image view currently shown across all rows; a view with a tag_path tag is matched
     * against earlier uploaded files, one without is treated as a new bitmap to upload.
     */
    private List<ImageView> photoViews = new ArrayList<>();
    private long orderId;
    private long projectId;
    /**
     * When true the page is read-only: the submit button is hidden and the flag is passed to
     * bindMaterials.
     */
    private boolean onlyCheck;
    /**
     * The photo row chosen by the last add click or image removal; onActivityResult adds the
     * picked bitmap to it.
     */
    private FlowLayout currentLayout;
    /**
     * Category name for each pending photo, stored under the same index keys as pendingFiles.
     */
    private Map<String, String> categoryNames = new HashMap<>();
    /**
     * Flattened list of all files already uploaded for this order; it stays null when the loaded
     * material list is null or empty.
     */
    private List<UploadFile> previousUploadFiles;
    /**
     * Number of material entries loaded, i.e. how many leading children of llContainer
     * updateSubmitEnabled checks.
     */
    private int materialCount;
    /**
     * Version returned with the materials and sent back unchanged in the submit request.
     */
    private int orderVersion;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so the flag is already set when any base-class setup runs;
        // initViews picks the title from it.
        onlyCheck = getIntent().getBooleanExtra("isOnlyCheck", false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material);
        ButterKnife.bind(this);
        // Missing extras fall back to 0.
        orderId = getIntent().getLongExtra("orderId", 0);
        projectId = getIntent().getLongExtra("projectId", 0);
        Logger.d("orderId = " + orderId);
        Logger.d("projectId = " + projectId);
        btnSubmit.setText(R.string.btn_submit);
        // Starts disabled; updateSubmitEnabled decides once the materials have loaded and the rows
        // exist.
        btnSubmit.setEnabled(false);
        loadMaterials();
        if (onlyCheck) {
            hideSubmitButton();
        }
    }

    private void hideSubmitButton() {
        btnSubmit.setVisibility(View.GONE);
    }

    /**
     * Fetches the materials tied to lifecycleSubject, records count and version, flattens the
     * existing files, then has MaterialUploader build the rows inside llContainer.
     */
    private void loadMaterials() {
        MaterialUploader.fetchMaterial(this, lifecycleSubject, orderId, projectId, new
                MaterialUploader.MaterialCallback() {
                    @Override
                    public void onMaterialLoaded(OrderMaterial orderMaterial) {
                        // A null list counts as zero entries, in which case updateSubmitEnabled
                        // checks no rows and enables the button.
                        materialCount = orderMaterial.getMaterial() != null ? orderMaterial
                                .getMaterial().size() : 0;
                        orderVersion = orderMaterial.getOrderVersion();
                        if (orderMaterial.getMaterial() != null && orderMaterial.getMaterial()
                                .size() > 0) {
                            // Flattens every entry's files in order; e.g. entries with 2 and 1
                            // files give a list of 3 that submitMaterial later matches by path.
                            previousUploadFiles = new ArrayList<>();
                            for (int i = 0; i < orderMaterial.getMaterial().size(); i++) {
                                for (int j = 0; j < orderMaterial.getMaterial().get(i)
                                        .getUploadFiles().size(); j++) {
                                    previousUploadFiles.add(orderMaterial.getMaterial().get(i)
                                            .getUploadFiles().get(j));
                                }
                            }
                        }
                        MaterialUploader.bindMaterials(orderMaterial.getMaterial(),
                                MaterialActivity.this, onlyCheck,
                                llContainer, photoViews, new MaterialUploader.ImageActionListener() {
                                    @Override
                                    public void onAddClick(FlowLayout currentLayout) {
                                        // Remembers which row the picker result belongs to;
                                        // request code 1 is the one onActivityResult handles.
                                        MaterialActivity.this.currentLayout = currentLayout;
                                        Intent intent = ImagePicker.getPickImageIntent(MaterialActivity.this,
                                                getString(R.string.pick_image));
                                        startActivityForResult(intent, 1);
                                    }

                                    @Override
                                    public void onImageClick(View imageContainer,
                                                             FlowLayout currentLayout) {
                                        // Removing the tapped view's parent and dropping its image
                                        // from photoViews keeps the rows on screen and the list
                                        // used for submitting in step.
                                        currentLayout.removeView((View) imageContainer
                                                .getParent());
                                        ImageView imageView = (ImageView) imageContainer
                                                .getRootView().findViewById(R.id.iv_image);
                                        photoViews.remove(imageView);
                                        updateSubmitEnabled();
                                    }
                                });
                        // Evaluates the button once the rows have been built.
                        updateSubmitEnabled();
                    }

                    @Override
                    public void onMaterialFailed(ErrorType type, String message) {
                        showError(getApplicationContext(), type, message, false, null);
                    }
                });
    }

    /**
     * Saves new photos to temp files and uploads them, or submits at once when there are none; any
     * exception is printed and no submit happens.
     */
    private void upload() {
        try {
            pendingFiles.clear();
            // Walks photoViews from the start and stops at the first view carrying a tag_path;
            // e.g. [new, new, uploaded] gives keys "0" and "1". Because keys are indexes reached
            // without gaps, they run from 0 upward, which submitMaterial relies on when reading
            // results.
            for (int i = 0; i < photoViews.size(); i++) {
                if (photoViews.get(i).getTag(R.id.tag_path) == null) {
                    String position = String.valueOf(i);
                    File tmpFile = ImageUploader.saveBitmapToTempFile(MaterialActivity.this,
                            ((BitmapDrawable) photoViews.get(i).getDrawable()).getBitmap());
                    pendingFiles.put(position, tmpFile);
                    categoryNames.put(position, (String) photoViews.get(i).getTag(R.id
                            .tag_category_name));
                } else {
                    break;
                }
            }
            if (pendingFiles.size() > 0) {
                // Uploads the temp files as a batch; on success the server entities, keyed like
                // pendingFiles, go to submitMaterial, and on failure the error is shown.
                ImageUploader.uploadImages(this, lifecycleSubject, pendingFiles, new ImageUploader
                        .BatchUploadListener() {
                    @Override
                    public void onSuccess(Map<String, UploadEntity> result,
                                          Map<String, String> categoryNames) {
                        submitMaterial(result);
                    }

                    @Override
                    public void onFailure(ErrorType type, String message) {
                        Logger.e("message = " + message);
                        showError(getApplicationContext(), type, message, false, null);
                    }
                });
            } else {
                // No new photos, so only the kept earlier files are submitted.
                submitMaterial(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the final file list and posts it with submitPaidInfo; result is null when nothing new
     * was uploaded.
     */
    private void submitMaterial(Map<String, UploadEntity> result) {
        List<UploadFile> fileUploads = new ArrayList<>();
        // Keeps each earlier file whose path equals a displayed view's tag_path, so earlier photos
        // the user removed are left out of the request.
        for (int i = 0; i < photoViews.size(); i++) {
            for (int j = 0; j < previousUploadFiles.size(); j++) {
                Logger.d("fileUploads, views.get(" + i + ").getTag(R.id.tag_file_path) = " +
                        photoViews.get(i).getTag(R.id.tag_path));
                Logger.d("fileUploads, previousUploadFiles.get(" + j + ").getFilePath() = " +
                        previousUploadFiles.get(j).getPath());
                if (photoViews.get(i).getTag(R.id.tag_path) != null &&
                        photoViews.get(i).getTag(R.id.tag_path).equals(previousUploadFiles.get
                                (j).getPath())) {
                    fileUploads.add(previousUploadFiles.get(j));
                }
            }
        }
        Logger.d("fileUploads previous size = " + fileUploads.size());
        // Appends the new uploads by reading keys "0" to size-1, labelling each with the category
        // name stored under the same key during upload; e.g. 2 results read "0" and "1".
        for (int i = 0; result != null && i < result.size(); i++) {
            String position = String.valueOf(i);
            UploadFile uploadFile = result.get(position).getUploadFile();
            uploadFile.setCategoryName(categoryNames.get(position));
            fileUploads.add(uploadFile);
        }
        Logger.d("fileUploads total size = " + fileUploads.size());
        Material material = new Material(orderId, orderVersion, fileUploads);
        Observable<HttpResult<String>> call = ApiClient.getApiService().submitPaidInfo(material);
        // On success it shows a confirmation toast and closes the page; on failure it shows the
        // error and leaves the page open so the user can submit again.
        RequestManager.getInstance().execute(call, new ApiSubscriber<String>(this) {
            @Override
            protected void onSuccess(String message) {
                Logger.d("message = " + message);
                Toast toast = Toast.makeText(MaterialActivity.this, getString(R.string
                        .submit_successful), Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                finish();
            }

            @Override
            protected void onFailure(ErrorType type, String message, String stack) {
                Logger.e(stack);
                showError(getApplicationContext(), type, message, false, null);
            }
        }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true,
                TransactionMode.TRANDITIONAL);
    }

    /**
     * Only RESULT_OK is handled: request code 1 adds the picked bitmap to currentLayout and
     * photoViews, and other codes go to super. A non-OK result, such as a cancelled picker, is
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    Bitmap bitmap = ImagePicker.getImageFromResult(this, resultCode, data);
                    MaterialUploader.addBitmapImage(this, currentLayout, photoViews, bitmap, new
                            MaterialUploader.ImageActionListener() {
                                @Override
                                public void onAddClick(FlowLayout parent) {

                                }

                                @Override
                                public void onImageClick(View imageView, FlowLayout parent) {
                                    // Recomputes the row from the tapped view's grandparent,
                                    // because currentLayout may point at a different row by now.
                                    currentLayout = (FlowLayout) imageView.getParent().getParent();
                                    View container = (View) imageView.getParent();
                                    currentLayout.removeView(container);
                                    photoViews.remove(container.findViewById(R.id.iv_image));
                                    updateSubmitEnabled();
                                }
                            });
                    updateSubmitEnabled();
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    @OnClick(R.id.btn_submit)
    public void onSubmit() {
        // Upload starts only when ClickThrottle.isFastClick returns false.
        if (!ClickThrottle.isFastClick()) {
            upload();
        }
    }

    /**
     * Disables submit if any of the first materialCount children of llContainer has exactly one
     * child in its ll_photo layout; e.g. photo-layout child counts of 3 and 1 disable it, while 3
     * and 2 enable it.
     */
    private void updateSubmitEnabled() {
        boolean enabled = true;
        for (int i = 0; i < materialCount; i++) {
            LinearLayout layout = (LinearLayout) llContainer.getChildAt(i);
            FlowLayout photoLayout = ButterKnife.findById(layout, R.id.ll_photo);
            if (photoLayout.getChildCount() == 1) {
                enabled = false;
                break;
            }
        }
        btnSubmit.setEnabled(enabled);
    }

    @Override
    protected void initViews() {
        // The title follows onlyCheck, which onCreate set before super.onCreate.
        setToolbarTitleRes(onlyCheck ? R.string.material_check : R.string.upload_material);
    }

    @Override
    protected void setPageTitle(String pageTitle) {

    }
}
