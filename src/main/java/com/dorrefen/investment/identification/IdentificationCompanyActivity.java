/*
 * Lets a company user submit identity certificates for review, as either one social credit code
 * number and image (spinner position 0) or three numbers and images for business licence,
 * organization code and tax certificate (any other position). The four image views are filled
 * through a picker that asks for the camera permission and returns in onActivityResult. A hint
 * TextView over each image is hidden once that slot holds a picture, and the submit-state and
 * back-press checks read those hints. Submitting saves the bitmaps to temp files keyed "0" to "2",
 * uploads them through ImageUploader, then builds a CertificateEntity from the upload results and
 * the text fields and posts it. When the stored user's audit status is a failure, the earlier
 * submission is fetched first to prefill fields and images and to show the rejection reason.
 */
package com.dorrefen.investment.identification;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.certificate.Certificate;
import com.dorrefen.investment.bean.certificate.CertificateEntity;
import com.dorrefen.investment.bean.certificate.FailedIdentification;
import com.dorrefen.investment.bean.certificate.SuccessIdentification;
import com.dorrefen.investment.bean.upload.UploadEntity;
import com.dorrefen.investment.bean.upload.UploadFile;
import com.dorrefen.investment.bean.user.User;
import com.dorrefen.investment.enums.AccountType;
import com.dorrefen.investment.enums.AuditStatus;
import com.dorrefen.investment.enums.CertificateType;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.IdentityDocType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.helper.ImageUploader;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.net.UrlBuilder;
import com.dorrefen.investment.utils.DensityUtils;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.utils.GlideImageLoader;
import com.dorrefen.investment.utils.ImagePicker;
import com.dorrefen.investment.publicoffering.account.SoftKeyboardWatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Implements View.OnClickListener so the four certificate image views share one onClick that
 * records which image was tapped before opening the picker.
 */
public class IdentificationCompanyActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Info line that showErrorMessage replaces with the error text and hideError brings back.
     */
    @BindView(R.id.tv_info)
    TextView tvInfo;
    /*错误信息*/
    @BindView(R.id.tv_error)
    TextView tvError;
    /*软键盘监听*/
    @BindView(R.id.ll_identification)
    LinearLayout llIdentification;
    /*名称+证件编号*/
    @BindView(R.id.et_name)
    EditText etName;
    /**
     * Number field for the social credit code, read only while spinner position 0 is selected.
     */
    @BindView(R.id.et_number)
    EditText etNumber;
    /*证件spinner*/
    @BindView(R.id.spinner_id)
    Spinner spinnerId;
    /**
     * Tapping anywhere on this row opens the spinner's dropdown through the no-argument onClick.
     */
    @BindView(R.id.ll_spinner)
    LinearLayout llSpinner;
    /*社会信用代码布局*/
    @BindView(R.id.ll_social)
    LinearLayout llSocial;
    @BindView(R.id.iv_social)
    ImageView ivSocial;
    /**
     * Hint over the social image; its visibility, not the image, tells updateSubmitState and
     * hasPickedImages whether a picture was chosen.
     */
    @BindView(R.id.tv_social)
    TextView tvSocial;
    @BindView(R.id.fl_social)
    FrameLayout flSocial;
    /*三证合一布局*/
    @BindView(R.id.ll_trinity)
    LinearLayout llTrinity;
    @BindView(R.id.et_number_business)
    EditText etNumberBusiness;
    @BindView(R.id.iv_trinity_business)
    ImageView ivTrinityBusiness;
    /**
     * Hints for the three-in-one images follow the same rule: hidden means that slot is filled.
     */
    @BindView(R.id.tv_trinity_business)
    TextView tvTrinityBusiness;
    @BindView(R.id.fl_trinity_business)
    FrameLayout flTrinityBusiness;
    @BindView(R.id.et_number_tax)
    EditText etNumberTax;
    @BindView(R.id.iv_trinity_tax)
    ImageView ivTrinityTax;
    @BindView(R.id.tv_trinity_tax)
    TextView tvTrinityTax;
    @BindView(R.id.fl_trinity_tax)
    FrameLayout flTrinityTax;
    @BindView(R.id.et_number_organization)
    EditText etNumberOrganization;
    @BindView(R.id.iv_trinity_organization)
    ImageView ivTrinityOrganization;
    @BindView(R.id.tv_trinity_organization)
    TextView tvTrinityOrganization;
    @BindView(R.id.fl_trinity_organization)
    FrameLayout flTrinityOrganization;
    /*提交按钮*/
    @BindView(R.id.btn_submit)
    Button btnSubmit;


    /**
     * Set by onClick before the picker starts and read in onActivityResult to know which slot
     * receives the returned bitmap.
     */
    private ImageView currentImageView;
    /**
     * Temp files keyed "0", "1", "2" in a fixed certificate order; submitCertificateEntity reads
     * the upload results back by the same keys.
     */
    private Map<String, File> compressedImageFiles = new HashMap<>();
    /**
     * Image URLs of a rejected submission, filled only by fillFailedIdentification and used only
     * to load those images; they stay empty otherwise.
     */
    String businessLicenseImageUrl = "", organizationCodeImageUrl = "", taxCertImageUrl = "";
    private RxPermissions permissionRequester;


    /**
     * ButterKnife.bind must run before any bound view is touched, and permissionRequester must
     * exist before the first image tap reaches onClick.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identification_company);
        ButterKnife.bind(this);
        initViews();
        setupSubmitButton();
        setupIdSpinner();
        permissionRequester = new RxPermissions(this);
        ivSocial.setOnClickListener(this);
        ivTrinityBusiness.setOnClickListener(this);
        ivTrinityTax.setOnClickListener(this);
        ivTrinityOrganization.setOnClickListener(this);
        // Tapping the form background closes the soft keyboard.
        llIdentification.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                hideSoftInput();
            }
        });
        tvTitle.setText(R.string.identification_title);
        tvInfo.setText(R.string.identification_info);
        // The divider comes from BaseActivity and stays hidden until the keyboard appears.
        divider.setVisibility(View.GONE);
        SoftKeyboardWatcher.attach(this, new SoftKeyboardWatcher.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardShown(int height) {
                onKeyboardChanged(true, height);
            }

            @Override
            public void onKeyboardHidden(int height) {
                onKeyboardChanged(false, height);
            }

            // When the keyboard shows, the form scrolls up by 80 dp converted to pixels and the
            // title moves from the page into the toolbar with the divider shown; when it hides,
            // scroll, toolbar title and divider are reset and the page title returns.
            public void onKeyboardChanged(boolean keyboardVisible, int keyboardHeight) {
                if (keyboardVisible) {//键盘显示
                    llIdentification.scrollTo(0, (int) DensityUtils.dpToPx(80, getApplicationContext()));
                    setToolbarTitleRes(R.string.identification_title);
                    divider.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.GONE);
                } else {//键盘隐藏
                    llIdentification.scrollTo(0, 0);
                    setToolbarTitle("");
                    divider.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.VISIBLE);
                }
            }
        });
        // Prefill runs only when the stored certificate type equals the AUDIT_FAILURE ordinal; any
        // other status starts with an empty form.
        if (UserManager.getUser().getCertificateType() == AuditStatus.AUDIT_FAILURE.ordinal())
            loadFailedIdentification();
    }


    /**
     * Fetches the user's rejected submission; success prefills the form and failure closes the
     * screen.
     */
    private void loadFailedIdentification() {
        Observable<HttpResult<FailedIdentification>> call = ApiClient.getApiService().getFailedIdentification();
        RequestManager.getInstance().execute(call, new ApiSubscriber(this) {
            @Override
            protected void onSuccess(Object result) {
                handleFailedIdentification((FailedIdentification) result);
            }

            protected void handleFailedIdentification(final FailedIdentification result) {
                Logger.d("Get FailedIdentification Successful!");
                fillFailedIdentification(result);
                // Only the first result's description is shown, and a null or empty result list
                // shows nothing.
                if (result.getResults() != null && result.getResults().size() != 0) {
                    final String errorMessage = result.getResults().get(0).getDesc();
                    Logger.d("Error Message = " + errorMessage);
                    // The error text is posted 300 ms later instead of being set at once.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showErrorMessage(errorMessage);
                        }
                    }, 300);
                }
            }

            @Override
            protected void onFailure(ErrorType errorType, String code, String message) {
                Logger.e(message);
                showError(IdentificationCompanyActivity.this.getApplicationContext(), errorType, message, false, null);
                // After reporting the error the activity finishes, so the user never sees an
                // unfilled form for a rejected audit.
                finish();
            }
        }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.TRANDITIONAL);
    }

    /**
     * Chooses the layout from the stored user's certificate count: more than one selects the
     * three-in-one position and fills three slots, otherwise the single social credit code slot is
     * filled.
     */
    private void fillFailedIdentification(final FailedIdentification result) {
        final User user = UserManager.getUser();
        etName.setText(user.getName());
        if (user.getCerts().size() > 1) {
            spinnerId.setSelection(1);
            // Reads three certificates from the payload and the first image of each; the image's
            // category name, not its position, decides which field and URL receive it, so the
            // payload order does not matter.
            for (int i = 0; i < 3; i++) {
                String imageCategory = result.getPayload().getCerts().get(i).getImages().get(0).getCategoryName();
                String info = result.getPayload().getCerts().get(i).getCertNum();
                String image = UrlBuilder.getImageUrl(result.getPayload().getCerts().get(i).getImages().get(0).getPath());
                if (IdentityDocType.BUSINESS_LICENSE.getValue().equals(imageCategory)) {
                    etNumberBusiness.setText(info);
                    businessLicenseImageUrl = image;
                } else if (IdentityDocType.ORGA_CODE.getValue().equals(imageCategory)) {
                    etNumberOrganization.setText(info);
                    organizationCodeImageUrl = image;
                } else if (IdentityDocType.TAX_CERT.getValue().equals(imageCategory)) {
                    etNumberTax.setText(info);
                    taxCertImageUrl = image;
                }
            }
            // After 300 ms the three images are loaded, their hints hidden so the slots count as
            // filled, and the submit button state recomputed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    GlideImageLoader.loadAuthImage(getApplicationContext(), businessLicenseImageUrl, ivTrinityBusiness, 0);
                    GlideImageLoader.loadAuthImage(getApplicationContext(), organizationCodeImageUrl, ivTrinityOrganization, 0);
                    GlideImageLoader.loadAuthImage(getApplicationContext(), taxCertImageUrl, ivTrinityTax, 0);
                    // A hidden hint is the only record that an image is present.
                    // updateSubmitState and hasPickedImages rely on hint visibility, not on the
                    // ImageView contents.
                    tvTrinityBusiness.setVisibility(View.GONE);
                    tvTrinityOrganization.setVisibility(View.GONE);
                    tvTrinityTax.setVisibility(View.GONE);
                    updateSubmitState();
                }
            }, 300);
        } else {
            // The social layout takes the number and first image of the first certificate in the
            // payload.
            etNumber.setText(result.getPayload().getCerts().get(0).getCertNum());
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    String socialImage = UrlBuilder.getImageUrl(result.getPayload().getCerts().get(0).getImages().get(0).getPath());
                    GlideImageLoader.loadAuthImage(getApplicationContext(), socialImage, ivSocial, 0);
                    tvSocial.setVisibility(View.GONE);
                    updateSubmitState();
                }
            }, 300);
        }
    }


    /**
     * Spinner items come from R.array.id_company; position 0 means the social credit code layout
     * and any other position the three-in-one layout, the same test used by submit,
     * submitCertificateEntity and updateSubmitState.
     */
    private void setupIdSpinner() {
        String[] ids = getResources().getStringArray(R.array.id_company);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, ids);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerId.setAdapter(adapter);
        spinnerId.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            @Instrumented
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemSelected(this, parent, view, position, id);
                // Each selection swaps the layouts, clears all four images and shows every hint
                // again, so pictures chosen for the other type are dropped and submit stays
                // disabled until the new type is complete.
                llSocial.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                llTrinity.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                ivSocial.setImageResource(android.R.color.transparent);
                ivTrinityBusiness.setImageResource(android.R.color.transparent);
                ivTrinityTax.setImageResource(android.R.color.transparent);
                ivTrinityOrganization.setImageResource(android.R.color.transparent);
                tvSocial.setVisibility(View.VISIBLE);
                tvTrinityBusiness.setVisibility(View.VISIBLE);
                tvTrinityTax.setVisibility(View.VISIBLE);
                tvTrinityOrganization.setVisibility(View.VISIBLE);
                hideError();
                updateSubmitState();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * The button starts disabled and is enabled only by updateSubmitState.
     */
    private void setupSubmitButton() {
        btnSubmit.setText(R.string.btn_submit);
        btnSubmit.setEnabled(false);
        // throttleFirst passes the first tap and ignores taps in the next 500 ms: taps at 0 ms and
        // 300 ms submit once, a further tap at 600 ms submits again.
        RxView.clicks(btnSubmit).throttleFirst(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                submit();
            }
        }).subscribe();
    }

    /**
     * Turns the picked bitmaps into temp files, uploads them, and on success hands the upload
     * results to submitCertificateEntity.
     */
    private void submit() {
        hideError();
        // Clearing first keeps files from an earlier attempt out of this upload and out of the map
        // size that later drives the rebuild loop.
        compressedImageFiles.clear();
        // The guard checks each required image's drawable type rather than the hint views, and
        // returns without any message when a check fails.
        if (spinnerId.getSelectedItemPosition() == 0 ? !hasBitmap(ivSocial)
                : !(hasBitmap(ivTrinityBusiness) && hasBitmap(ivTrinityOrganization) && hasBitmap(ivTrinityTax)))
            return;
        if (spinnerId.getSelectedItemPosition() == 0) {
            // The image must be a BitmapDrawable here. Submit returns above until every image of
            // the selected type has been set.
            File socialCreditCodeFile = ImageUploader.saveBitmapToTempFile(this, ((BitmapDrawable) ivSocial.getDrawable()).getBitmap());
            compressedImageFiles.put("0", socialCreditCodeFile);
        } else {
            // Keys fix the order 0 business licence, 1 organization code, 2 tax certificate, which
            // submitCertificateEntity depends on when tagging each file.
            File businessLicenseFile = ImageUploader.saveBitmapToTempFile(this, ((BitmapDrawable) ivTrinityBusiness.getDrawable()).getBitmap());
            compressedImageFiles.put("0", businessLicenseFile);
            File organizationCodeFile = ImageUploader.saveBitmapToTempFile(this, ((BitmapDrawable) ivTrinityOrganization.getDrawable()).getBitmap());
            compressedImageFiles.put("1", organizationCodeFile);
            File taxFile = ImageUploader.saveBitmapToTempFile(this, ((BitmapDrawable) ivTrinityTax.getDrawable()).getBitmap());
            compressedImageFiles.put("2", taxFile);
        }
        // An upload failure only shows an error; no certificate is posted in that case.
        ImageUploader.uploadImages(this, lifecycleSubject, compressedImageFiles, new ImageUploader.BatchUploadListener() {
            @Override
            public void onSuccess(Map<String, UploadEntity> uploadEntities, Map<String, String> fileMD5) {
                submitCertificateEntity(uploadEntities);
            }

            @Override
            public void onFailure(ErrorType errorType, String message) {
                showError(IdentificationCompanyActivity.this.getApplicationContext(), errorType, message, false, null);
            }
        });
    }

    /**
     * Returns false for a null drawable as well, because instanceof is false for null.
     */
    private boolean hasBitmap(ImageView imageView) {
        return imageView.getDrawable() instanceof BitmapDrawable;
    }

    /**
     * Builds one certificate per document from the upload results and field text, posts it, and
     * marks the local user as pending on success.
     */
    private void submitCertificateEntity(Map<String, UploadEntity> uploadEntities) {
        hideError();
        List<UploadFile> uploadFileList = new ArrayList<>();
        // Looks results up by "0", "1", ... up to the map size, so the keys must run without gaps
        // from "0"; with three uploads the list becomes [business, organization, tax].
        for (int i = 0; i < uploadEntities.size(); i++)
            uploadFileList.add(uploadEntities.get(String.valueOf(i)).getUploadFile());

        List<Certificate> certificates = new ArrayList<>();
        // The social layout sends a single certificate holding the whole one-element file list,
        // tagged as a social credit code image.
        if (spinnerId.getSelectedItemPosition() == 0) {
            uploadFileList.get(0).setCategoryName(IdentityDocType.SOCIAL_CREDIT_CODE.getValue());
            certificates.add(new Certificate(CertificateType.SOCIAL_CREDIT_CODE.getValue(), etNumber.getText().toString().trim(), uploadFileList, "", ""));
        } else {
            // In the three-in-one layout each certificate gets its own one-element list, the file
            // first tagged with the image category that fillFailedIdentification later matches on.
            uploadFileList.get(0).setCategoryName(IdentityDocType.BUSINESS_LICENSE.getValue());
            List<UploadFile> uploadFiles1 = new ArrayList<>();
            uploadFiles1.add(uploadFileList.get(0));
            certificates.add(new Certificate(CertificateType.BUSINESS_LICENSE.getValue(), etNumberBusiness.getText().toString().trim(), uploadFiles1, "", ""));

            uploadFileList.get(1).setCategoryName(IdentityDocType.ORGA_CODE.getValue());
            List<UploadFile> uploadFiles2 = new ArrayList<>();
            uploadFiles2.add(uploadFileList.get(1));
            certificates.add(new Certificate(CertificateType.ORGA_CODE.getValue(), etNumberOrganization.getText().toString().trim(), uploadFiles2, "", ""));

            uploadFileList.get(2).setCategoryName(IdentityDocType.TAX_CERT.getValue());
            List<UploadFile> uploadFiles3 = new ArrayList<>();
            uploadFiles3.add(uploadFileList.get(2));
            certificates.add(new Certificate(CertificateType.TAX_CERT.getValue(), etNumberTax.getText().toString().trim(), uploadFiles3, "", ""));
        }
        // The entity carries the trimmed company name, the COMPANY account type and the list built
        // above.
        CertificateEntity certificateEntity = new CertificateEntity(etName.getText().toString().trim(), AccountType.COMPANY.getValue(), certificates);
        Observable<HttpResult<SuccessIdentification>> call = ApiClient.getApiService().submitCertificate(certificateEntity);
        RequestManager.getInstance().execute(call, new ApiSubscriber(this) {
            @Override
            protected void onSuccess(Object result) {
                handleIdentificationSuccess((SuccessIdentification) result);
            }

            // Marks the stored user as identified, of company type and PENDING_AUDIT, and saves
            // it, so a later visit no longer matches AUDIT_FAILURE; confirming the dialog closes
            // the screen.
            protected void handleIdentificationSuccess(SuccessIdentification result) {
                Logger.d("Send Identification Successful!");
                User user = UserManager.getUser();
                user.setName(etName.getText().toString().trim());
                user.setIdentified(true);
                user.setIdentifyType(AccountType.COMPANY.getValue());
                user.setCertificateType(AuditStatus.PENDING_AUDIT.ordinal());
                UserManager.saveUser(user);
                DialogUtils.showConfirmDialog(IdentificationCompanyActivity.this, false, getString(R.string.alert_successful_title), result.getMessage(), getString(R.string.understand), new DialogUtils.ConfirmListener() {
                    @Override
                    public void onConfirm(Object result) {
                        finish();
                    }
                });
            }

            @Override
            protected void onFailure(ErrorType errorType, String code, String message) {
                Logger.e(message);
                // Business errors appear inline in the error line above the form; every other
                // error type goes through showError.
                if (errorType == ErrorType.BUSINESS_ERROR) {
                    showErrorMessage(message);
                } else {
                    showError(IdentificationCompanyActivity.this.getApplicationContext(), errorType, message, false, null);
                }
            }
        }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.TRANDITIONAL);
    }

    /**
     * Handles only RESULT_OK, so a cancelled picker leaves the chosen slot and its hint unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // currentImageView is the view recorded by the tap that started this picker
                    // with request code 1.
                    currentImageView.setImageBitmap(ImagePicker.getImageFromResult(this, resultCode, data));
                    // Hiding the matching hint marks the slot as filled for updateSubmitState and
                    // hasPickedImages.
                    if (currentImageView == ivSocial)
                        tvSocial.setVisibility(View.GONE);
                    else if (currentImageView == ivTrinityBusiness)
                        tvTrinityBusiness.setVisibility(View.GONE);
                    else if (currentImageView == ivTrinityTax)
                        tvTrinityTax.setVisibility(View.GONE);
                    else if (currentImageView == ivTrinityOrganization)
                        tvTrinityOrganization.setVisibility(View.GONE);
                    updateSubmitState();
                    break;
                // Other request codes reach the superclass only when the result is RESULT_OK.
                default:
                    super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Left empty; the views are set up directly in onCreate.
     */
    @Override
    protected void initViews() {
    }

    @Override
    protected void setPageTitle(String title) {
    }

    /**
     * Error text takes the info line's place; INVISIBLE keeps the info line's space so the layout
     * does not shift.
     */
    private void showErrorMessage(String errorText) {
        tvError.setVisibility(View.VISIBLE);
        tvInfo.setVisibility(View.INVISIBLE);
        tvError.setText(errorText);
    }

    /**
     * Undoes showErrorMessage; the error view is removed from the layout with GONE.
     */
    private void hideError() {
        tvError.setVisibility(View.GONE);
        tvInfo.setVisibility(View.VISIBLE);
    }

    /**
     * Every path below ends by starting the picker with request code 1: at once when the camera
     * permission is granted, after an explanation dialog when it is denied without a rationale to
     * show, and at once when it is denied with a rationale.
     */
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        currentImageView = (ImageView) view;
        permissionRequester.requestEach(Manifest.permission.CAMERA).subscribe(new Action1<Permission>() {
            @Override
            public void call(Permission permission) {
                if (permission.granted) {
                    Intent intent = ImagePicker.getPickImageIntent(IdentificationCompanyActivity.this, getString(R.string.pick_image));
                    IdentificationCompanyActivity.this.startActivityForResult(intent, 1);
                } else if (!permission.shouldShowRationale) {
                    DialogUtils.showConfirmDialog(IdentificationCompanyActivity.this, false, getString(R.string.toast_permission_camera_deny_title), getString(R.string.toast_permission_camera_deny_content), getString(R.string.understand), new DialogUtils.ConfirmListener() {
                        @Override
                        public void onConfirm(Object result) {
                            Intent intent = ImagePicker.getPickImageIntent(IdentificationCompanyActivity.this, getString(R.string.pick_image));
                            IdentificationCompanyActivity.this.startActivityForResult(intent, 1);
                        }
                    });
                } else {
                    Intent intent = ImagePicker.getPickImageIntent(IdentificationCompanyActivity.this, getString(R.string.pick_image));
                    IdentificationCompanyActivity.this.startActivityForResult(intent, 1);
                }
            }
        });
    }

    /**
     * Enables submit only when the name and every number of the selected type are non-blank after
     * trimming and every hint of that type is hidden; for example position 0 with name "Acme",
     * number "  " and a picked image stays disabled, because the trimmed number is empty.
     */
    private void updateSubmitState() {
        if (spinnerId.getSelectedItemPosition() == 0) {
            if (etName.getText().toString().trim().length() > 0 && etNumber.getText().toString().trim().length() > 0
                    && tvSocial.getVisibility() != View.VISIBLE)
                btnSubmit.setEnabled(true);
            else
                btnSubmit.setEnabled(false);
        } else {
            if (etName.getText().toString().trim().length() > 0 && etNumberBusiness.getText().toString().trim().length() > 0
                    && etNumberTax.getText().toString().trim().length() > 0 && etNumberOrganization.getText().toString().trim().length() > 0
                    && tvTrinityBusiness.getVisibility() != View.VISIBLE && tvTrinityTax.getVisibility() != View.VISIBLE
                    && tvTrinityOrganization.getVisibility() != View.VISIBLE)
                btnSubmit.setEnabled(true);
            else
                btnSubmit.setEnabled(false);
        }
    }


    /**
     * Any edit in the five text fields clears the shown error and recomputes whether submit is
     * allowed.
     */
    @OnTextChanged({R.id.et_name, R.id.et_number, R.id.et_number_business, R.id.et_number_tax, R.id.et_number_organization})
    public void onTextChanged() {
        hideError();
        updateSubmitState();
    }

    /**
     * Gaining focus only clears the error; losing focus changes nothing.
     */
    @OnFocusChange({R.id.et_name, R.id.et_number, R.id.et_number_business, R.id.et_number_tax, R.id.et_number_organization})
    public void onFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            hideError();
        }
    }


    @OnClick({R.id.ll_spinner})
    public void onClick() {
        spinnerId.performClick();
    }

    /**
     * Looks at all five fields whatever type is selected, so text left in the hidden layout still
     * counts.
     */
    private boolean hasInputText() {
        return etName.getText().toString().trim().length() > 0 || etNumber.getText().toString().trim().length() > 0
                || etNumberBusiness.getText().toString().trim().length() > 0 || etNumberTax.getText().toString().trim().length() > 0
                || etNumberOrganization.getText().toString().trim().length() > 0;
    }

    /**
     * True when any of the four hints is hidden, including those of the layout that is not shown.
     */
    private boolean hasPickedImages() {
        return tvSocial.getVisibility() != View.VISIBLE || tvTrinityBusiness.getVisibility() != View.VISIBLE
                || tvTrinityTax.getVisibility() != View.VISIBLE || tvTrinityOrganization.getVisibility() != View.VISIBLE;
    }

    private boolean hasUnsavedData() {
        return hasInputText() || hasPickedImages();
    }

    /**
     * With any text or picked image present, a dialog asks before leaving: its confirm callback
     * does nothing, so the user stays, and its cancel callback finishes the activity; with nothing
     * entered, the normal back behaviour runs.
     */
    @Override
    public void onBackPressed() {
        if (hasUnsavedData()) {
            DialogUtils.showConfirmCancelDialog(this, true, null, getString(R.string.identification_exit), getString(R.string.btn_stay), getString(R.string.btn_give_up), new DialogUtils.ConfirmCancelListener() {
                @Override
                public void onConfirm(Object result) {
                }

                @Override
                public void onCancel(Object result) {
                    finish();
                }
            });
        } else {
            super.onBackPressed();
        }
    }


}
