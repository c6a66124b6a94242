/*
 * Runs a two-way form in which the user either attaches one picked photo (first choice) or ticks
 * at least one of two checkboxes (second choice). The submit button becomes enabled only when the
 * chosen branch has what it needs. Click and check handlers write the selection flags and then
 * call updateSubmitState, which sets the button state after each change. On submit, the photo
 * branch writes the bitmap to a temp file, uploads it through ImageUploader and passes the result
 * map to submitResidentMaterial; the checkbox branch calls submitResidentMaterial directly with
 * null. After a successful request, InitManager fetches init info again, and the toast and finish
 * happen only once that fetch succeeds.
 */
package com.dorrefen.investment.crs;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import rx.Observable;
import rx.functions.Action1;

import com.orhanobut.logger.Logger;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.crs.ResidentOtherMaterial;
import com.dorrefen.investment.bean.init.Init;
import com.dorrefen.investment.bean.upload.UploadEntity;
import com.dorrefen.investment.bean.upload.UploadFile;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.helper.ImageUploader;
import com.dorrefen.investment.helper.InitManager;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.utils.ClickThrottle;
import com.dorrefen.investment.utils.DensityUtils;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.utils.ImagePicker;
import com.dorrefen.investment.widget.FlowLayout;
import com.dorrefen.investment.widget.iconfont.IconFontView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaxSupplementActivity extends BaseActivity {
    @BindView(R.id.img_check1)
    ImageView imgCheck1;
    @BindView(R.id.ll_check1)
    LinearLayout llCheck1;
    @BindView(R.id.img_check2)
    ImageView imgCheck2;
    @BindView(R.id.ll_check2)
    LinearLayout llCheck2;
    @BindView(R.id.tv_template)
    TextView tvTemplate;
    @BindView(R.id.ll_check1_extend)
    LinearLayout llCheck1Extend;
    @BindView(R.id.cb_option1)
    CheckBox cbOption1;
    @BindView(R.id.ll_option1)
    LinearLayout llOption1;
    @BindView(R.id.cb_option2)
    CheckBox cbOption2;
    @BindView(R.id.ll_option2)
    LinearLayout llOption2;
    @BindView(R.id.ll_check2_extend)
    LinearLayout llCheck2Extend;
    @BindView(R.id.tv_special_note)
    TextView tvSpecialNote;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.fl_add)
    FrameLayout flAdd;
    @BindView(R.id.ll_photo)
    FlowLayout llPhoto;

    /**
     * Radio-style pair: onCheck sets exactly one of them to true, and the simulated click in
     * onCreate makes the first one true before any user input.
     */
    private boolean isCheck1Selected;
    private boolean isCheck2Selected;

    /**
     * Copies of the checkbox states, kept current by the OnOption*Changed handlers, so
     * updateSubmitState and submitResidentMaterial read these flags rather than the views.
     */
    private boolean isOption1Checked;
    private boolean isOption2Checked;

    private RxPermissions rxPermissions;

    /**
     * Holds at most one view because addPhotoView clears it before adding, so a new pick replaces
     * the earlier photo; a non-empty list is what enables submit in the first branch.
     */
    private List<ImageView> photoViews = new ArrayList<>();
    /**
     * Keyed by list index as a string, so the single photo is "0"; rebuilt at the start of every
     * upload so a retry does not reuse old files.
     */
    private Map<String, File> photoFiles = new HashMap<>();

    /**
     * Point at the image and delete icon of the most recently inflated photo tile.
     */
    private ImageView photoImage;
    private IconFontView deleteIcon;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tax_supplement);
        ButterKnife.bind(this);

        rxPermissions = new RxPermissions(this);

        // Starts disabled because neither branch has its requirement met yet.
        btnSubmit.setEnabled(false);
        btnSubmit.setText(R.string.btn_submit);

        // The simulated click runs onCheck for the first row, which selects it, shows its extra
        // section and re-evaluates the button, so the screen opens with the photo branch chosen.
        llCheck1.performClick();
    }

    @OnCheckedChanged(R.id.cb_option1)
    public void OnOption1Changed() {
        // Also fires when a row tap in onCheck toggles the box in code, so the flag follows the
        // box whichever way it changed.
        isOption1Checked = cbOption1.isChecked();
        updateSubmitState();
    }

    @OnCheckedChanged(R.id.cb_option2)
    public void OnOption2Changed() {
        isOption2Checked = cbOption2.isChecked();
        updateSubmitState();
    }

    /**
     * The option rows only flip their checkbox; the check-change callback that follows is what
     * updates the flag.
     */
    @OnClick({R.id.ll_check1, R.id.ll_check2, R.id.tv_template, R.id.ll_option1, R.id.ll_option2})
    public void onCheck(View view) {
        switch (view.getId()) {
            case R.id.ll_check1:
                // Selecting one branch always clears the other, so at most one flag is true.
                isCheck1Selected = true;
                isCheck2Selected = false;
                imgCheck1.setImageResource(R.drawable.ic_oval_checked);
                imgCheck2.setImageResource(R.drawable.ic_oval_unchecked);
                llCheck1Extend.setVisibility(View.VISIBLE);
                llCheck2Extend.setVisibility(View.GONE);
                // The special note is shown only with the second branch.
                tvSpecialNote.setVisibility(View.GONE);
                break;
            case R.id.ll_check2:
                isCheck1Selected = false;
                isCheck2Selected = true;
                imgCheck1.setImageResource(R.drawable.ic_oval_unchecked);
                imgCheck2.setImageResource(R.drawable.ic_oval_checked);
                llCheck1Extend.setVisibility(View.GONE);
                llCheck2Extend.setVisibility(View.VISIBLE);
                tvSpecialNote.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_template:
                Intent chinaTaxTemplateIntent = new Intent(TaxSupplementActivity.this, ChinaTaxTemplateActivity.class);
                startActivity(chinaTaxTemplateIntent);
                break;
            case R.id.ll_option1:
                cbOption1.setChecked(!cbOption1.isChecked());
                break;
            case R.id.ll_option2:
                cbOption2.setChecked(!cbOption2.isChecked());
                break;
        }

        // Runs after every case, including the template link, which changes no state here.
        updateSubmitState();
    }

    /**
     * Example: first branch with one photo gives enabled; second branch with neither box ticked
     * gives disabled. Checkbox states survive a switch back to the first branch but are ignored
     * there, and a photo is ignored in the second branch.
     */
    private void updateSubmitState() {
        if (isCheck1Selected && photoViews.size() > 0) {
            btnSubmit.setEnabled(true);
        } else if (isCheck2Selected && (isOption1Checked || isOption2Checked)) {
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }
    }

    @OnClick(R.id.btn_submit)
    public void onSubmit() {
        // A tap that ClickThrottle reports as a rapid repeat is dropped, so one submit starts at
        // most one request chain.
        if (!ClickThrottle.isFastClick()) {
            if (isCheck1Selected) {
                upload();
            } else if(isCheck2Selected) {
                submitResidentMaterial(null);
            }
        }
    }

    /**
     * Converts each photo view's bitmap into a temp file, uploads the batch and on success hands
     * the result map to submitResidentMaterial. An exception while building the files is reported
     * only as a generic failure toast.
     */
    private void upload() {
        try {
            photoFiles.clear();
            for (int i = 0; i < photoViews.size(); i++) {
                // A tagged view ends the collection, so views after it are left out.
                if (photoViews.get(i).getTag() != null) break;

                String key = String.valueOf(i);
                // Casts the drawable to BitmapDrawable, which holds because addPhotoView sets the
                // image with setImageBitmap.
                File file = ImageUploader.saveBitmapToTempFile(this, ((BitmapDrawable) photoViews.get(i).getDrawable()).getBitmap());
                photoFiles.put(key, file);
            }

            // With no files, no upload starts and nothing is shown.
            if (photoFiles.size() > 0) {
                ImageUploader.uploadImages(this, lifecycleSubject, photoFiles, new ImageUploader.BatchUploadListener() {
                    @Override
                    public void onSuccess(Map<String, UploadEntity> uploadMap, Map<String, String> fileMap) {
                        submitResidentMaterial(uploadMap);
                    }

                    @Override
                    public void onFailure(ErrorType errorType, String message) {
                        Logger.e("message = " + message);
                        // An upload failure ends the flow here; submitResidentMaterial is not
                        // called.
                        showError(getApplicationContext(), errorType, message, false, null);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast toast = Toast.makeText(TaxSupplementActivity.this, getString(R.string.submit_failure), Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        }
    }

    /**
     * Builds the request body for the chosen branch: the first sends the uploaded document with a
     * fixed category name and both option flags false, the second sends no document and the two
     * checkbox flags. If no body was built, no request is sent.
     */
    private void submitResidentMaterial(Map<String, UploadEntity> uploadMap) {
        ResidentOtherMaterial residentOtherMaterial = null;

        if (isCheck1Selected && uploadMap != null) {
            try {
                // Key "0" is the index upload() gave the first photo; a missing entry throws
                // NullPointerException, which is caught so the body stays null and nothing is
                // sent.
                UploadFile document = uploadMap.get("0").getUploadFile();
                document.setCategoryName("chinese_resident_certificate");

                residentOtherMaterial = new ResidentOtherMaterial(document, false, false);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } else if (isCheck2Selected) {
            residentOtherMaterial = new ResidentOtherMaterial(null, isOption1Checked, isOption2Checked);
        }

        if (residentOtherMaterial != null) {
            Observable<HttpResult<String>> call = ApiClient.getApiService().submitResidentOtherMaterial(residentOtherMaterial);

            RequestManager.getInstance().execute(call, new ApiSubscriber(this) {
                @Override
                protected void onSuccess(Object result) {
                    // The call is typed HttpResult<String>, so the result is cast to String; the
                    // value is not read after this.
                    String data = (String) result;
                    onResidentMaterialSuccess(data);
                }

                protected void onResidentMaterialSuccess(String data) {
                    Logger.d("residentOtherMaterial successful!!");
                    submitAndFinish();
                }

                @Override
                protected void onFailure(ErrorType errorType, String errorCode, String errorMessage) {
                    Logger.d("residentOtherMaterial errorMessage = " + errorMessage);
                    showError(TaxSupplementActivity.this, errorType, errorMessage, false, null);
                }
            }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.TRANDITIONAL);
        }
    }

    /**
     * Fetches init info again before closing; if that fetch fails the error is shown and the
     * screen stays open even though the material was already accepted.
     */
    private void submitAndFinish() {
        InitManager.fetchInitInfo(this, false, lifecycleSubject, new InitManager.InitCallback() {
            @Override
            public void onInitSuccess(Init init) {
                Toast toast = Toast.makeText(TaxSupplementActivity.this, getString(R.string.submit_successful), Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                finish();
            }

            @Override
            public void onInitFailed(ErrorType errorType, String errorMessage) {
                showError(TaxSupplementActivity.this, errorType, errorMessage, false, null);
            }
        });
    }

    /**
     * Asks for the camera permission on each tap. Granted opens the picker with request code 1; a
     * denial with shouldShowRationale false first shows a confirm dialog and opens the picker on
     * confirm; any other denial opens the picker at once.
     */
    @OnClick(R.id.fl_add)
    public void onAddPhotoClick() {
        rxPermissions.requestEach(Manifest.permission.CAMERA)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handlePermission((Permission) o);
                    }

                    public void handlePermission(Permission permission) {
                        if (permission.granted) {
                            Intent intent = ImagePicker.getPickImageIntent(TaxSupplementActivity.this, getString(R.string.pick_image));
                            startActivityForResult(intent, 1);
                        } else {
                            if (!permission.shouldShowRationale) {
                                DialogUtils.showConfirmDialog(TaxSupplementActivity.this, false,
                                        getString(R.string.toast_permission_camera_deny_title),
                                        getString(R.string.toast_permission_camera_deny_content),
                                        getString(R.string.understand),
                                        new DialogUtils.ConfirmListener() {
                                            @Override
                                            public void onConfirm(Object obj) {
                                                Intent intent = ImagePicker.getPickImageIntent(TaxSupplementActivity.this, getString(R.string.pick_image));
                                                startActivityForResult(intent, 1);
                                            }
                                        });
                            } else {
                                Intent intent = ImagePicker.getPickImageIntent(TaxSupplementActivity.this, getString(R.string.pick_image));
                                startActivityForResult(intent, 1);
                            }
                        }
                    }
                });
    }

    /**
     * Handles only RESULT_OK with request code 1: the picked bitmap becomes the single photo, the
     * add tile is hidden and the button state is re-evaluated. Every result still reaches super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 1:
                        Bitmap compressedBitmap = ImagePicker.getImageFromResult(this, resultCode, data);
                        addPhotoView(compressedBitmap);

                        // With the add tile hidden, further picks go through tapping the photo
                        // itself, as set up in addPhotoView.
                        flAdd.setVisibility(View.GONE);
                        updateSubmitState();
                        break;
                }
                break;
            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Inflates one photo tile, replaces whatever the FlowLayout held, and makes tapping the image
     * relaunch the picker with code 1 so the next result replaces this photo.
     */
    private void addPhotoView(Bitmap imageBitmap) {
        View view = LayoutInflater.from(this).inflate(R.layout.add_image_large, null);
        photoImage = (ImageView) view.findViewById(R.id.iv_image);
        photoImage.setImageBitmap(imageBitmap);
        deleteIcon = (IconFontView) view.findViewById(R.id.if_delete);
        // The delete icon stays hidden, so a photo can be replaced but not removed.
        deleteIcon.setVisibility(View.GONE);

        llPhoto.removeAllViews();
        llPhoto.addView(view);

        // Inflated with no parent, the view has no layout params until addView supplies them, so
        // the 90 dp size and the 8 dp right and 10 dp bottom margins are applied after adding.
        view.getLayoutParams().width = (int) DensityUtils.dpToPx(90, this);
        view.getLayoutParams().height = (int) DensityUtils.dpToPx(90, this);
        ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(0, 0, (int) DensityUtils.dpToPx(8, this), (int) DensityUtils.dpToPx(10, this));

        photoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent backIntent = ImagePicker.getPickImageIntent(TaxSupplementActivity.this, getString(R.string.pick_image));
                startActivityForResult(backIntent, 1);
            }
        });

        // Cleared so the list keeps exactly one entry, matching the single tile in llPhoto.
        photoViews.clear();

        photoViews.add(photoImage);
    }

    /**
     * Left empty; the toolbar title is set in initViews instead.
     */
    @Override
    protected void setPageTitle(String title) {

    }

    @Override
    protected void initViews() {
        setToolbarTitleRes(R.string.template_china_tax_identification);
    }
}
