/*
 * Lets the user pick a limited number of proof images, preview or delete them, and submit them as
 * an investor application. Tapping the add image requests the camera permission and opens a picker
 * with request code 1. onActivityResult inserts each returned bitmap as a thumbnail into llPhoto,
 * and addImageView records its ImageView in imageViews. Submitting writes each thumbnail's bitmap
 * to a temp file, uploads the batch, and then sends the uploaded files along with values read from
 * Hawk storage to applyInvestorType. On success it navigates according to the stored
 * "investorFrom" value.
 */
package com.dorrefen.investment.investors;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Observable;
import rx.functions.Action1;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.auth.AuthenticationCenterActivity;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.investor.InvestorApplyInfo;
import com.dorrefen.investment.bean.upload.UploadEntity;
import com.dorrefen.investment.bean.upload.UploadFile;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.helper.ImageUploader;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.mine.ProfileActivity;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.utils.DensityUtils;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.utils.ImagePicker;
import com.dorrefen.investment.utils.PhoneUtils;
import com.dorrefen.investment.utils.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe:提交认证材料
 *
 */

public class InvestorSubmitActivity extends BaseActivity {
    /**
     * Created in onCreate with this activity and used only to gate clicks on the add image behind
     * the camera permission.
     */
    private RxPermissions rxPermissions;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.fl_add)
    FrameLayout flAdd;
    /**
     * Thumbnails in the order they were added. Each one's current index becomes its upload key in
     * submitImages, so removing an image shifts the keys of later ones down by one.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    /**
     * Rebuilt on every submit: cleared, then filled with keys "0", "1", … mapped to temp files, so
     * a retry does not carry entries from an earlier attempt.
     */
    private Map<String, File> imageFiles = new HashMap<>();
    @BindView(R.id.scroll_view)
    HorizontalScrollView scrollView;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.btn_submit)
    Button submitBtn;
    /**
     * Both fields point at the most recently added thumbnail and its delete icon. The listeners
     * use the clicked view passed to them rather than these fields, so later additions do not
     * redirect earlier listeners.
     */
    private ImageView lastImageView;
    private ImageView deleteButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investor_submit);
        ButterKnife.bind(this);
        rxPermissions = new RxPermissions(this);
        // ensureEach requests CAMERA on each click and emits one Permission per click. All three
        // branches reach the picker. A grant opens it at once, a denial with no rationale to show
        // first shows an explanatory dialog and opens it on confirm, and a plain denial opens it
        // directly.
        com.jakewharton.rxbinding.view.RxView.clicks(ivAdd)
                .compose(rxPermissions.ensureEach(Manifest.permission.CAMERA))
                .subscribe(new Action1<Permission>() {
                    @Override
                    public void call(final Permission permission) {
                        if (permission.granted) {
                            Intent intent = ImagePicker.getPickImageIntent(InvestorSubmitActivity.this, getString(R.string.pick_image));
                            startActivityForResult(intent, 1);
                        } else if (!permission.shouldShowRationale) {
                            DialogUtils.showConfirmDialog(InvestorSubmitActivity.this, false,
                                    getString(R.string.toast_permission_camera_deny_title)
                                    , getString(R.string.toast_permission_camera_deny_content)
                                    , getString(R.string.understand)
                                    , new DialogUtils.ConfirmListener() {
                                        @Override
                                        public void onConfirm(Object cur) {
                                            Intent intent = ImagePicker.getPickImageIntent(InvestorSubmitActivity.this, getString(R.string.pick_image));
                                            startActivityForResult(intent, 1);
                                        }
                                    });
                        } else {
                            Intent intent = ImagePicker.getPickImageIntent(InvestorSubmitActivity.this, getString(R.string.pick_image));
                            startActivityForResult(intent, 1);
                        }
                    }
                });
        // The button starts disabled. A returned pick enables it, and deleting the last thumbnail
        // disables it again.
        disableSubmit();
    }

    private void disableSubmit() {
        submitBtn.setEnabled(false);
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.investor_submit_toolbar_title));
    }

    @Override
    protected void setPageTitle(String title) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks are ignored entirely, and so are cancelled results for any other request
        // code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // A view is added only while llPhoto has at most five children, and the add
                    // frame is hidden once the count is six. For example, with five children a
                    // pick adds a view, the count becomes six and the frame is hidden. With six
                    // children nothing is added.
                    if (llPhoto.getChildCount() <= 5) {
                        Bitmap bitmap = ImagePicker.getImageFromResult(this, resultCode, data);
                        addImageView(bitmap);
                    }
                    if (llPhoto.getChildCount() == 6) {
                        flAdd.setVisibility(View.GONE);
                    } else {
                        flAdd.setVisibility(View.VISIBLE);
                    }
                    // Enabled after any successful pick, even when the cap stopped a view from
                    // being added.
                    submitBtn.setEnabled(true);
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    @OnClick
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The contact case dials the planner phone of the current user.
        switch (v.getId()) {
            case R.id.btn_submit:
                submitImages();
                break;
            case R.id.show_template:
                Intent intent = new Intent(this, InvestorTemplateActivity.class);
                startActivity(intent);
                break;
            case R.id.contact:
                PhoneUtils.callPhone(
                        this, UserManager.getUser().getPlannerPhone());
                break;
            default:
                break;
        }
    }

    /**
     * Each thumbnail's drawable is cast to BitmapDrawable and saved to a temp file, so every entry
     * in imageViews must hold a bitmap set through setImageBitmap. Only the success map is passed
     * on, and files listed in failedMap are not included.
     */
    private void submitImages() {
        imageFiles.clear();
        for (int i = 0; i < imageViews.size(); i++) {
            String key = String.valueOf(i);
            BitmapDrawable d = (BitmapDrawable) imageViews.get(i).getDrawable();
            File file = ImageUploader.saveBitmapToTempFile(this, d.getBitmap());
            imageFiles.put(key, file);
        }
        ImageUploader.uploadImages(this, lifecycleSubject, imageFiles, new ImageUploader.BatchUploadListener() {
            @Override
            public void onSuccess(Map<String, UploadEntity> successMap, Map<String, String> failedMap) {
                submitInvestorInfo(successMap);
            }

            @Override
            public void onFailure(ErrorType errorType, String message) {
                Logger.e("message = " + message);
                Toast toast = Toast.makeText(InvestorSubmitActivity.this, getString(R.string.submit_failure),
                        Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        });
    }

    /**
     * Each uploaded file is tagged "investor_proof_file" before it goes into the request. The
     * customer id comes from the current user, and the "investorExperience" and "signGraphic"
     * values come from Hawk with "" as the default. File order follows the success map's iteration
     * order.
     */
    private void submitInvestorInfo(Map<String, UploadEntity> successMap) {
        List<UploadFile> uploadFiles = new ArrayList<>();
        for (Map.Entry<String, UploadEntity> entry : successMap.entrySet()) {
            UploadFile uploadFile = entry.getValue().getUploadFile();
            uploadFile.setCategoryName("investor_proof_file");
            uploadFiles.add(uploadFile);
        }
        InvestorApplyInfo info = new InvestorApplyInfo(uploadFiles
                , UserManager.getUser().getCustomerId(), 20, "INVESTOR_APPLY"
                , Hawk.get("investorExperience", ""), Hawk.get("signGraphic",""));
        Observable<HttpResult<Object>> apiCall = ApiClient.getApiService().applyInvestorType(info);
        // Runs through RequestManager with lifecycleSubject. Success shows a toast, deletes the
        // stored "investorExperience" and navigates. Failure only shows a toast, leaving the
        // thumbnails in place for another try.
        RequestManager.getInstance().execute(apiCall, new ApiSubscriber(this) {
            @Override
            protected void onSuccess(Object data) {
                Logger.d("message = " + data);
                Toast toast = Toast.makeText(InvestorSubmitActivity.this, getString(R.string.submit_successful),
                        Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                Hawk.delete("investorExperience");
                goBack();
            }

            @Override
            protected void onFailure(ErrorType type, String code, String message) {
                Toast toast = Toast.makeText(InvestorSubmitActivity.this, getString(R.string.submit_failure),
                        Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, false, TransactionMode.TRANDITIONAL);
    }

    private void goBack() {
        // A stored "investorFrom" of 0 opens AuthenticationCenterActivity. Any other value,
        // including the default 1 when nothing is stored, opens ProfileActivity.
        if (Hawk.get("investorFrom", 1) == 0) {
            Intent intent = new Intent(this, AuthenticationCenterActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, ProfileActivity.class);
            startActivity(intent);
        }
    }

    /**
     * The view is inflated without a parent and inserted before llPhoto's last child, so the child
     * already at the end stays there. Its 88 dp square size and 15 dp right margin are set after
     * addView by mutating the params llPhoto created. The cast holds because LinearLayout's params
     * extend MarginLayoutParams.
     */
    private void addImageView(Bitmap bitmap) {

        View view = LayoutInflater.from(this).inflate(R.layout.add_investor_image, null);
        lastImageView = (ImageView) view.findViewById(R.id.iv_image);
        lastImageView.setImageBitmap(bitmap);
        deleteButton = (ImageView) view.findViewById(R.id.if_delete);
        llPhoto.addView(view, llPhoto.getChildCount() - 1);
        view.getLayoutParams().width = (int) DensityUtils.dpToPx(88, this);
        view.getLayoutParams().height = (int) DensityUtils.dpToPx(88, this);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.setMargins(0, 0, (int) DensityUtils.dpToPx(15, this), 0);

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The delete icon's parent is the inflated thumbnail view, so this removes the
                // whole thumbnail. The add frame is shown again because the count has just
                // dropped.
                llPhoto.removeView((View) v.getParent());
                flAdd.setVisibility(View.VISIBLE);
                ImageView iv = (ImageView) v.getRootView().findViewById(R.id.iv_image);
                imageViews.remove(iv);
                if (imageViews.size() == 0) {
                    submitBtn.setEnabled(false);
                }
            }
        });

        lastImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ScreenUtils.showImageDialog(InvestorSubmitActivity.this, (ImageView) v);
            }
        });

        imageViews.add(lastImageView);
        // The 200 ms delay lets the new child be laid out first, so the scroll reaches the true
        // end of the row.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //让ScrollView滚动到最右侧
                scrollView.fullScroll(View.FOCUS_RIGHT);
            }
        }, 200);
    }
}
