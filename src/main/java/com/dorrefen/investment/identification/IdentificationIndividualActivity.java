/*
 * Collects an individual's identity document for verification: the user picks a document type,
 * adds a front photo and, except for the passport position, a back photo, and enters a name, a
 * number and validity dates, then submits. For the ID-card position, photos come from the OCR
 * camera. Once both sides are taken and the number is still empty, the front and then the back are
 * recognized to prefill number, name and dates; other types use a plain image picker. Submitting
 * first uploads the photos through ImageUploader and then sends the certificate built from the
 * returned upload records. The placeholder layouts' visibility, the spinner position,
 * currentImageView and the OCR fields are the shared state that links click handlers, activity
 * results and the submit-button rule.
 */
package com.dorrefen.investment.identification;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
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

import com.orhanobut.logger.Logger;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.ResponseResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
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
import com.dorrefen.investment.ocr.OcrImageUtils;
import com.dorrefen.investment.ocr.OcrRecognizer;
import com.dorrefen.investment.ocr.OcrTokenManager;
import com.dorrefen.investment.utils.DateUtils;
import com.dorrefen.investment.utils.DensityUtils;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.utils.GlideImageLoader;
import com.dorrefen.investment.utils.ImagePicker;
import com.dorrefen.investment.publicoffering.account.SoftKeyboardWatcher;
import com.dorrefen.investment.utils.ValidationUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 个人认证类
 */
public class IdentificationIndividualActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Views bound by ButterKnife.bind in onCreate. The visibility of llFront and llBack doubles as
     * the record of whether each side has a photo: anything other than VISIBLE means a picture is
     * set, and updateSubmitEnabled and hasUnsavedInput read it that way.
     */
    @BindView(R.id.ll_spinner) LinearLayout llSpinner;
    @BindView(R.id.ll_back) LinearLayout llBack;
    @BindView(R.id.ll_identification) LinearLayout llIdentification;
    @BindView(R.id.ll_front) LinearLayout llFront;
    @BindView(R.id.iv_front) ImageView ivFront;
    @BindView(R.id.ic_front) ImageView icFront;
    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.ic_back) ImageView icBack;
    @BindView(R.id.spinner_id) Spinner spinnerId;
    @BindView(R.id.tv_front) TextView tvFront;
    @BindView(R.id.tv_back) TextView tvBack;
    @BindView(R.id.et_name) EditText etName;
    @BindView(R.id.et_number) EditText etNumber;
    @BindView(R.id.btn_submit) Button btnSubmit;
    @BindView(R.id.tv_error) TextView tvError;
    @BindView(R.id.tv_info) TextView tvInfo;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.fl_back) FrameLayout flBack;
    @BindView(R.id.fl_front) FrameLayout flFront;
    @BindView(R.id.tv_start) TextView tvStart;
    @BindView(R.id.ll_start) LinearLayout llStart;
    @BindView(R.id.tv_expiration) TextView tvExpiration;
    @BindView(R.id.ll_expiration) LinearLayout llExpiration;
    @BindView(R.id.tv_hint) TextView tvHint;

    /**
     * Created in onCreate and used by onClick(View) to request the camera permission before a
     * photo is picked or taken.
     */
    private RxPermissions rxPermissions;
    // 当前点击上传图片的控件
    private ImageView currentImageView;
    // 证件类型
    private int certType;
    // 日期选择器
    private TimePickerView startPicker;
    /**
     * Built in setupDatePickers; each picker writes the chosen date into the TextView passed to
     * show(), so startPicker fills tvStart and expirationPicker fills tvExpiration.
     */
    private TimePickerView expirationPicker;
    // 上传的证件图片
    private Map<String, File> imageFiles = new HashMap<>();
    /**
     * Created by showLoadingDialog while OCR runs; the user cannot cancel it by touch or back, so
     * only hideLoadingDialog closes it.
     */
    private AlertDialog loadingDialog;
    // 自动识别成功是否直接可以通过证件审核
    private boolean canAutoPassed = false;
    // OCR识别结果
    private String ocrStartDate = "";
    /**
     * Both OCR dates are set from the back-side result and compared in sendIdentification with the
     * dates on screen; if either differs, canAutoPassed is cleared before the request is built.
     */
    private String ocrExpiryDate = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identification_individual);
        // Binding must come before the setup calls below, since each of them touches bound views.
        ButterKnife.bind(this);

        initViews();
        // The button starts disabled; only updateSubmitEnabled turns it on.
        bindSubmitButton();
        setupIdTypeSpinner();
        bindIdNumberListeners();
        setupDatePickers();

        rxPermissions = new RxPermissions(this);
        // onClick(View) casts the clicked view to ImageView, so only the two photo slots may be
        // registered with this listener.
        ivFront.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        // Tapping the form background dismisses the soft keyboard.
        llIdentification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
            }
        });

        tvTitle.setText(R.string.identification_title);
        tvInfo.setText(R.string.identification_info);
        // The divider stays hidden until the keyboard is shown, when the toolbar takes over the
        // title.
        divider.setVisibility(View.GONE);

        SoftKeyboardWatcher.attach(this, new SoftKeyboardWatcher.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardShown(int height) {
                onKeyboardStateChanged(true, height);
            }

            @Override
            public void onKeyboardHidden(int height) {
                onKeyboardStateChanged(false, height);
            }

            public void onKeyboardStateChanged(boolean isVisible, int keyboardSize) {
                // Keyboard shown: scroll the form up by 80 dp, move the title into the toolbar and
                // hide the large heading. Keyboard hidden: return to scroll position 0 and restore
                // the heading.
                if (isVisible) {
                    llIdentification.scrollTo(0, (int) DensityUtils.dpToPx(80.0F, getApplicationContext()));
                    setToolbarTitleRes(R.string.identification_title);
                    divider.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.GONE);
                } else {
                    llIdentification.scrollTo(0, 0);
                    setToolbarTitle("");
                    divider.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.VISIBLE);
                }
            }
        });

        // The stored status is compared as an enum ordinal; only a rejected application causes the
        // previous submission to be reloaded into the form.
        if (UserManager.getUser().getCertificateType() == AuditStatus.AUDIT_FAILURE.ordinal()) {
            // 读取失败的身份认证信息
            loadFailedIdentification();
        }

        // Prepares the OCR access token before any recognition that onActivityResult may start.
        OcrTokenManager.initAccessToken2(getApplicationContext());
    }

    @Override
    protected void initViews() {
    }

    /**
     * Serves as the inline error display: the message replaces the info text in the header until
     * hideError swaps them back.
     */
    @Override
    protected void setPageTitle(String message) {
        tvError.setVisibility(View.VISIBLE);
        tvInfo.setVisibility(View.INVISIBLE);
        tvError.setText(message);
    }

    private void hideError() {
        tvError.setVisibility(View.GONE);
        tvInfo.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the document-type dropdown.
     */
    @OnClick
    public void onClick() {
        spinnerId.performClick();
    }

    @Override
    public void onClick(View v) {
        // Remembers which slot was tapped; onActivityResult reads it to decide where the returned
        // image goes.
        currentImageView = (ImageView) v;
        rxPermissions.requestEach("android.permission.CAMERA")
                .subscribe(new rx.functions.Action1<Permission>() {
                    @Override
                    public void call(Permission permission) {
                        // Positions other than 0 use the generic picker with request code 1. The
                        // picker opens whether the permission was granted, denied with rationale,
                        // or permanently denied; in the last case it opens after a notice dialog
                        // is confirmed.
                        if (spinnerId.getSelectedItemPosition() != 0) {
                            // 非身份证，只能手动上传
                            if (permission.granted) {
                                // Allow Permission
                                Intent intent = ImagePicker.getPickImageIntent(IdentificationIndividualActivity.this, getString(R.string.pick_image));
                                startActivityForResult(intent, 1);
                            } else {
                                if (!permission.shouldShowRationale) {
                                    // Denied Permission with ask never again
                                    DialogUtils.showConfirmDialog(IdentificationIndividualActivity.this,
                                            false,
                                            getString(R.string.toast_permission_camera_deny_title),
                                            getString(R.string.toast_permission_camera_deny_content),
                                            getString(R.string.understand),
                                            new DialogUtils.ConfirmListener() {
                                                @Override
                                                public void onConfirm(Object params) {
                                                    Intent intent = ImagePicker.getPickImageIntent(IdentificationIndividualActivity.this, getString(R.string.pick_image));
                                                    startActivityForResult(intent, 1);
                                                }
                                            });
                                } else {
                                    Intent intent = ImagePicker.getPickImageIntent(IdentificationIndividualActivity.this, getString(R.string.pick_image));
                                    startActivityForResult(intent, 1);
                                }
                            }
                        } else {
                            // 身份证
                            if (currentImageView == ivFront) {
                                // Position 0 launches the OCR camera with request code 102. Each
                                // side writes to its own fixed file, which onActivityResult
                                // decodes and the recognizer reads back.
                                Intent intent = new Intent(IdentificationIndividualActivity.this, CameraActivity.class);
                                intent.putExtra("outputFilePath",
                                        OcrImageUtils.getImageFile(getApplication(), "ocrIdFront.jpg").getAbsolutePath());
                                intent.putExtra("contentType", "IDCardFront");
                                startActivityForResult(intent, 102);
                            } else if (currentImageView == ivBack) {
                                Intent intent = new Intent(IdentificationIndividualActivity.this, CameraActivity.class);
                                intent.putExtra("outputFilePath",
                                        OcrImageUtils.getImageFile(getApplication(), "ocrIdBack.jpg").getAbsolutePath());
                                intent.putExtra("contentType", "IDCardBack");
                                startActivityForResult(intent, 102);
                            }
                        }
                    }
                });
    }

    /**
     * The button is enabled only when all of these hold: name and number are non-blank; at
     * position 0 the number passes ID-card validation, while other types accept any number;
     * neither placeholder is VISIBLE; and both date texts are non-blank. For the passport position
     * llBack is hidden on selection, so only the front photo is needed, and the unexpired label
     * counts as a filled expiration.
     */
    private void updateSubmitEnabled() {
        if (etName.getText().toString().trim().length() > 0
                && etNumber.getText().toString().trim().length() > 0
                && !(spinnerId.getSelectedItemPosition() == 0 && !ValidationUtils.isIdCardNumberValid(etNumber.getText().toString()))
                && llFront.getVisibility() != View.VISIBLE
                && llBack.getVisibility() != View.VISIBLE
                && tvStart.getText().toString().trim().length() > 0
                && tvExpiration.getText().toString().trim().length() > 0) {
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }
    }

    /**
     * Clears the error once the number is acceptable for the selected type, then re-evaluates the
     * submit button.
     */
    @OnTextChanged
    public void onTextChanged() {
        if (spinnerId.getSelectedItemPosition() != 0 || ValidationUtils.isIdCardNumberValid(etNumber.getText().toString())) {
            hideError();
        }
        updateSubmitEnabled();
    }

    /**
     * On focus gain the error is cleared under the same condition as in onTextChanged; losing
     * focus changes nothing here.
     */
    @OnFocusChange
    public void onFocusChanged(boolean hasFocus) {
        if (hasFocus && (spinnerId.getSelectedItemPosition() != 0 || ValidationUtils.isIdCardNumberValid(etNumber.getText().toString()))) {
            hideError();
        }
    }

    /**
     * Any typed name or number, any chosen photo (placeholder not VISIBLE) or any expiration text
     * counts as input worth confirming before leaving; the start date is not checked.
     */
    private boolean hasUnsavedInput() {
        return etName.getText().toString().trim().length() > 0
                || etNumber.getText().toString().trim().length() > 0
                || llFront.getVisibility() != View.VISIBLE
                || llBack.getVisibility() != View.VISIBLE
                || tvExpiration.getText().toString().trim().length() > 0;
    }

    /**
     * When there is input, the user is asked first: confirm keeps them on the page, while cancel
     * finishes the activity without saving.
     */
    @Override
    public void onBackPressed() {
        if (hasUnsavedInput()) {
            DialogUtils.showConfirmCancelDialog(IdentificationIndividualActivity.this, true,
                    null,
                    getString(R.string.identification_exit),
                    getString(R.string.btn_stay),
                    getString(R.string.btn_give_up),
                    new DialogUtils.ConfirmCancelListener() {
                        @Override
                        public void onConfirm(Object params) {
                            // 留下
                        }

                        @Override
                        public void onCancel(Object params) {
                            finish();
                        }
                    });
        } else {
            super.onBackPressed();
        }
    }

    /**
     * throttleFirst passes the first tap and drops further taps for the next 500 ms, so a quick
     * double tap does not start two uploads.
     */
    private void bindSubmitButton() {
        btnSubmit.setText(R.string.btn_next_step);
        btnSubmit.setEnabled(false);
        com.jakewharton.rxbinding.view.RxView.clicks(btnSubmit).throttleFirst(500, TimeUnit.MILLISECONDS).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(new rx.functions.Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                submit();
            }
        }).subscribe();
    }

    /**
     * Returns silently unless the front slot holds a BitmapDrawable and, except at passport
     * position 1, the back slot does too. Bitmaps are written to temp files under key "0" for the
     * front and "1" for the back, and sendIdentification relies on these keys.
     */
    private void submit() {
        if (!(ivFront.getDrawable() instanceof BitmapDrawable)
                || spinnerId.getSelectedItemPosition() != 1 && !(ivBack.getDrawable() instanceof BitmapDrawable))
            return;
        Bitmap bitmapFront = ((BitmapDrawable) ivFront.getDrawable()).getBitmap();
        File fileFront = ImageUploader.saveBitmapToTempFile(this, bitmapFront);
        // The map is cleared so that files from an earlier attempt are not uploaded again.
        imageFiles.clear();
        imageFiles.put("0", fileFront);

        if (spinnerId.getSelectedItemPosition() != 1) {
            // 非护照直接上传反面
            Bitmap bitmapBack = ((BitmapDrawable) ivBack.getDrawable()).getBitmap();
            File fileBack = ImageUploader.saveBitmapToTempFile(this, bitmapBack);
            imageFiles.put("1", fileBack);
        }

        // The certificate is sent only after every image has uploaded, using the upload results
        // keyed like imageFiles.
        ImageUploader.uploadImages(this, lifecycleSubject, imageFiles, new ImageUploader.BatchUploadListener() {
            @Override
            public void onSuccess(Map<String, UploadEntity> response, Map<String, String> images) {
                sendIdentification(response);
            }

            @Override
            public void onFailure(ErrorType errorType, String errMsg) {
                showError(getApplicationContext(), errorType, errMsg, false, null);
            }
        });
    }

    /**
     * Builds the certificate from the upload results and the form, posts it, and on success
     * updates the cached user and closes the page.
     */
    private void sendIdentification(Map<String, UploadEntity> response) {
        hideError();

        List<UploadFile> files = new ArrayList<>();
        // Reads the keys in order "0", "1" and so on, so index 0 is the front and index 1 the
        // back, matching submit; every key from 0 to size-1 must be present.
        for (int i = 0; i < response.size(); i++) {
            UploadFile uploadFile = response.get(String.valueOf(i)).getUploadFile();
            files.add(uploadFile);
        }
        // Each file is tagged with its side; the back file only exists, and is only tagged, when
        // the type is not a passport.
        files.get(0).setCategoryName(IdentityDocType.INDIVIDUAL_FRONT.getValue());
        if (spinnerId.getSelectedItemPosition() != 1) {
            files.get(1).setCategoryName(IdentityDocType.INDIVIDUAL_BACK.getValue());
        }

        final List<Certificate> certs = new ArrayList<>();
        String start = tvStart.getText().toString().trim();
        String expiration = tvExpiration.getText().toString().trim();
        // The unexpired label is sent as an empty expiration.
        if (expiration.equals(getString(R.string.date_picker_unexpired))) {
            expiration = "";
        }

        // For an ID card, canAutoPassed stays true only if both dates still equal the OCR values;
        // picking a different start date after OCR filled it makes the strings differ and clears
        // the flag.
        if (spinnerId.getSelectedItemPosition() == 0) {
            if (canAutoPassed) {
                if (!ocrStartDate.equals(start)) {
                    canAutoPassed = false;
                }
            }
            if (canAutoPassed) {
                if (!ocrExpiryDate.equals(expiration)) {
                    canAutoPassed = false;
                }
            }
        }

        // certType is the code the spinner listener set for the current position.
        Certificate certificate = new Certificate(certType, etNumber.getText().toString().trim(), files, start, expiration);
        certs.add(certificate);

        CertificateEntity certificateEntity = new CertificateEntity(etName.getText().toString().trim(),
                AccountType.INDIVIDUAL.getValue(),
                certs,
                canAutoPassed);

        Observable<HttpResult<SuccessIdentification>> call = ApiClient.getApiService().submitCertificate(certificateEntity);
        RequestManager.getInstance().execute(call, new ApiSubscriber<SuccessIdentification>(this) {
            @Override
            protected void onSuccess(SuccessIdentification successIdentification) {
                Logger.d("Send Identification Successful!");
                User user = UserManager.getUser();
                user.setName(etName.getText().toString().trim());
                user.setIdentified(true);
                user.setIdentifyType(AccountType.INDIVIDUAL.getValue());
                user.setCerts(certs);
                // isValidated chooses between passed and pending; the status is stored as an enum
                // ordinal, the same form onCreate compares against.
                user.setCertificateType(successIdentification.isValidated() ?
                        AuditStatus.AUDIT_PASS.ordinal() : AuditStatus.PENDING_AUDIT.ordinal());
                UserManager.saveUser(user);

                // The follow-up page opens only when the server does not waive extra info and the
                // user has no base info yet; isNationSelectable is true for every type except the
                // ID card.
                if (!successIdentification.isNoNeedAddInfo() && !user.isHasBaseInfo()) {
                    Intent intent = new Intent(IdentificationIndividualActivity.this, IdentificationPersonalActivity.class);
                    intent.putExtra("isNationSelectable", spinnerId.getSelectedItemPosition() != 0);
                    startActivity(intent);
                }

                // The page closes after success whether or not the follow-up page was opened.
                finish();
            }

            @Override
            protected void onFailure(ErrorType errorType, String errCode, String errMsg) {
                Logger.e(errMsg);
                // Business errors appear inline in the header through setPageTitle; other errors
                // go to the shared showError.
                if (errorType == ErrorType.BUSINESS_ERROR) {
                    setPageTitle(errMsg);
                } else {
                    showError(getApplicationContext(), errorType, errMsg, false, null);
                }
            }
        }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true,
                TransactionMode.TRANDITIONAL);
    }

    /**
     * Used by onActivityResult so that OCR starts only while the number is still blank.
     */
    private boolean isIdNumberEmpty() {
        return etNumber.getText().toString().trim().length() == 0;
    }

    /**
     * Inflates a layout with an animated GIF and the identifying text, then shows it as a dialog
     * the user cannot dismiss.
     */
    private void showLoadingDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.text_layout, null);
        ImageView ivLoading = (ImageView) view.findViewById(R.id.iv_loading);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        com.bumptech.glide.Glide.with(this).load(Integer.valueOf(R.drawable.loading)).asGif()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).into(ivLoading);
        tvContent.setText(R.string.id_card_identifying);

        loadingDialog = new AlertDialog.Builder(this).setView(view).create();
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /**
     * Does nothing if no dialog was created or it is already closed.
     */
    private void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Only RESULT_OK is handled; a cancelled pick leaves the image and placeholders as they were.
     * Code 1 is the generic picker and 102 the OCR camera.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // 手动选择证件照片回调
                    currentImageView.setImageBitmap(ImagePicker.getImageFromResult(this, resultCode, data));
                    // Hiding the placeholder marks that side as having a photo for
                    // updateSubmitEnabled and hasUnsavedInput.
                    if (currentImageView == ivFront) {
                        llFront.setVisibility(View.GONE);
                    } else {
                        llBack.setVisibility(View.GONE);
                    }
                    updateSubmitEnabled();
                    break;

                case 102:
                    // 身份证自动识别回调
                    if (currentImageView == ivFront) {
                        // The camera wrote the shot to the per-side file named in onClick; it is
                        // decoded back for display.
                        currentImageView.setImageBitmap(OcrImageUtils.decodeBitmap(
                                OcrImageUtils.getImageFile(getApplicationContext(), "ocrIdFront.jpg").getAbsolutePath()));
                        llFront.setVisibility(View.GONE);
                    } else {
                        currentImageView.setImageBitmap(OcrImageUtils.decodeBitmap(
                                OcrImageUtils.getImageFile(getApplicationContext(), "ocrIdBack.jpg").getAbsolutePath()));
                        llBack.setVisibility(View.GONE);
                    }
                    // Recognition starts only when both sides have photos and the number is still
                    // blank, so retaking a photo after the number is filled does not overwrite it.
                    if (isIdNumberEmpty() && llFront.getVisibility() != View.VISIBLE && llBack.getVisibility() != View.VISIBLE) {
                        // 正反面照片均已填完，开始识别
                        showLoadingDialog();
                        // The front is recognized first; the back is requested only from inside
                        // the front callback after a number was read, so dates are never filled
                        // without a number.
                        OcrRecognizer.recognizeIDCard("front",
                                OcrImageUtils.getImageFile(getApplicationContext(), "ocrIdFront.jpg").getAbsolutePath(),
                                new OcrRecognizer.OcrCallback() {
                                    @Override
                                    public void onRecognized(ResponseResult responseResult) {
                                        IDCardResult result = (IDCardResult) responseResult;
                                        if (result != null && result.getIdNumber() != null) {
                                            Logger.d("result.getIdNumber() = " + result.getIdNumber().toString());
                                        }

                                        if (result != null && result.getIdNumber() != null) {
                                            // tvHint becomes visible after a successful front
                                            // read; onItemSelected hides it again.
                                            tvHint.setVisibility(View.VISIBLE);
                                            etNumber.setText(result.getIdNumber().toString());
                                            etName.setText(result.getName() != null ? result.getName().toString() : "");

                                            OcrRecognizer.recognizeIDCard("back",
                                                    OcrImageUtils.getImageFile(getApplicationContext(), "ocrIdBack.jpg").getAbsolutePath(),
                                                    new OcrRecognizer.OcrCallback() {
                                                        @Override
                                                        public void onRecognized(ResponseResult responseResult) {
                                                            // Both dates must be present. They are then
                                                            // reformatted, shown, kept for the comparison in
                                                            // sendIdentification, and canAutoPassed is set.
                                                            // Otherwise a dialog suggests retaking the back
                                                            // photo and the fields stay unchanged.
                                                            if (responseResult != null
                                                                    && ((IDCardResult) responseResult).getSignDate() != null
                                                                    && ((IDCardResult) responseResult).getExpiryDate() != null) {
                                                                IDCardResult result1 = (IDCardResult) responseResult;
                                                                if (result1.getSignDate() != null) {
                                                                    Logger.d("result.getSignDate() = " + result1.getSignDate().toString());
                                                                }

                                                                // Setting these texts fires the date watchers, which
                                                                // re-run updateSubmitEnabled.
                                                                ocrStartDate = DateUtils.formatCompactToDashDate(result1.getSignDate().toString());
                                                                ocrExpiryDate = DateUtils.formatCompactToDashDate(result1.getExpiryDate().toString());
                                                                tvStart.setText(ocrStartDate);
                                                                tvExpiration.setText(ocrExpiryDate);

                                                                canAutoPassed = true;
                                                            } else {
                                                                DialogUtils.showConfirmDialog(IdentificationIndividualActivity.this, true,
                                                                        "",
                                                                        "系统识别身份证反面照不正确，建议重新拍照上传。",
                                                                        "我知道了",
                                                                        null);
                                                            }
                                                        }
                                                    });

                                        } else {
                                            DialogUtils.showConfirmDialog(IdentificationIndividualActivity.this, true,
                                                    "",
                                                    "系统识别身份证正面照不正确，建议重新拍照上传。",
                                                    "我知道了",
                                                    null);
                                        }

                                        // Runs at the end of the front callback whichever branch
                                        // was taken, after the back request has been started.
                                        hideLoadingDialog();
                                    }
                                });
                    }

                    // Re-evaluated after every camera result; text set later by the OCR callbacks
                    // re-evaluates it again through the watchers.
                    updateSubmitEnabled();
                    break;

                // Other request codes go to the superclass, and only when the result was OK.
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    /**
     * Both pickers show a year-month-day wheel and write into the TextView passed to show(), which
     * reaches onTimeSelect as v.
     */
    private void setupDatePickers() {
        llStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPicker.show(tvStart);
            }
        });
        Calendar startDate = Calendar.getInstance();
        // Month index 0 is January, so the earliest start date is the first day of year 1900 and
        // the latest is the current day.
        startDate.set(1900, 0, 1);
        startPicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                TextView textView = (TextView) v;
                textView.setText(formatDate(date));
            }
        })

                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel(getString(R.string.date_picker_year), getString(R.string.date_picker_month), getString(R.string.date_picker_day), "", "", "").isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setBgColor(0xFFF5F5F5)
                .setRangDate(startDate, Calendar.getInstance())
                .setLayoutRes(R.layout.pickerview_custom_date, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(final View v) {
                        Button btnSubmit = (Button) v.findViewById(R.id.btnSubmit);
                        Button btnCancel = (Button) v.findViewById(R.id.btnCancel);
                        Button btnUnexpired = (Button) v.findViewById(R.id.btn_unexpired);
                        // Start dates have no unexpired option.
                        btnUnexpired.setVisibility(View.GONE);
                        btnSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the wheel's date to onTimeSelect before the
                                // picker closes.
                                startPicker.returnData();
                                startPicker.dismiss();
                            }
                        });
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startPicker.dismiss();
                            }
                        });
                    }
                })
                .build();

        // Any change to the start text re-evaluates the submit button.
        tvStart.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitEnabled();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        llExpiration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expirationPicker.show(tvExpiration);
            }
        });
        Calendar expirationDate = Calendar.getInstance();
        // Month index 11 is December, so expiration dates range from today to the last day of year
        // 2100.
        expirationDate.set(2100, 11, 31);
        expirationPicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                TextView textView = (TextView) v;
                textView.setText(formatDate(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel(getString(R.string.date_picker_year), getString(R.string.date_picker_month), getString(R.string.date_picker_day), "", "", "").isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setBgColor(0xFFF5F5F5)
                .setRangDate(Calendar.getInstance(), expirationDate)
                .setLayoutRes(R.layout.pickerview_custom_date, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(final View v) {
                        Button btnSubmit = (Button) v.findViewById(R.id.btnSubmit);
                        Button btnCancel = (Button) v.findViewById(R.id.btnCancel);
                        Button btnUnexpired = (Button) v.findViewById(R.id.btn_unexpired);
                        btnSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                expirationPicker.returnData();
                                expirationPicker.dismiss();
                            }
                        });
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                expirationPicker.dismiss();
                            }
                        });
                        // Writes the unexpired label instead of a date; sendIdentification sends
                        // it as an empty expiration, and fillFromFailedIdentification shows it
                        // when the stored end date is empty.
                        btnUnexpired.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvExpiration.setText(R.string.date_picker_unexpired);
                                expirationPicker.dismiss();
                            }
                        });
                    }
                })
                .build();

        tvExpiration.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitEnabled();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Produces a ten-character yyyy-MM-dd string, the same width fillFromFailedIdentification cuts
     * server dates to.
     */
    private String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * Every selection, including the one the spinner reports on first layout, resets photos,
     * placeholders and text fields and then sets certType.
     */
    private void setupIdTypeSpinner() {
        final String[] idTypes = getResources().getStringArray(R.array.id_individual);

        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, idTypes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerId.setAdapter(adapter);

        spinnerId.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                tvHint.setVisibility(View.GONE);
                // Upload labels are formatted with the selected type's display name.
                tvFront.setText(String.format(getString(R.string.upload_front), idTypes[position]));
                tvBack.setText(String.format(getString(R.string.upload_back), idTypes[position]));
                // 重置证件上传界面
                icFront.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                // The side icons are shown only for position 0, and position 1 turns the front
                // icon back on below.
                icBack.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                ivFront.setImageResource(android.R.color.transparent);
                ivBack.setImageResource(android.R.color.transparent);
                llFront.setVisibility(View.VISIBLE);
                flBack.setVisibility(View.VISIBLE);
                llBack.setVisibility(View.VISIBLE);
                // Position 0 shows the ID-card front icon. Position 1 (passport) shows its own
                // icon and hides the whole back slot; with llBack GONE, the back counts as done
                // for updateSubmitEnabled.
                if (position == 0) {
                    icFront.setBackgroundResource(R.drawable.ic_id_front);
                } else if (position == 1) {
                    icFront.setVisibility(View.VISIBLE);
                    icFront.setBackgroundResource(R.drawable.ic_passport_front);
                    flBack.setVisibility(View.GONE);
                    llBack.setVisibility(View.GONE);
                }
                // 重置证件信息
                etName.setText("");
                // Clearing these texts fires their watchers, so error and submit state are
                // recomputed as well.
                etNumber.setText("");
                tvStart.setText("");
                tvExpiration.setText("");

                // Maps the position to the certificate type code sent to the server: positions 0
                // to 4 give codes 1 to 5, and position 5 gives 20. fillFromFailedIdentification
                // inverts this, and a position beyond 5 keeps the previous code.
                switch (position) {
                    case 0:
                        certType = 1;
                        break;
                    case 1:
                        certType = 2;
                        break;
                    case 2:
                        certType = 3;
                        break;
                    case 3:
                        certType = 4;
                        break;
                    case 4:
                        certType = 5;
                        break;
                    case 5:
                        certType = 20;
                        break;
                    default:
                        break;
                }

                hideError();
                updateSubmitEnabled();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void bindIdNumberListeners() {
        etNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus gain the error is reset and shown again only for an ID-card number of
                // at least 15 characters that fails validation; on focus loss any ID-card number
                // that fails validation shows it.
                if (hasFocus) {
                    hideError();
                    if (spinnerId.getSelectedItemPosition() == 0
                            && etNumber.getText().toString().length() >= 15
                            && !ValidationUtils.isIdCardNumberValid(etNumber.getText().toString())) {
                        setPageTitle(getString(R.string.identification_format_error));
                    }
                } else {
                    if (spinnerId.getSelectedItemPosition() == 0 && !ValidationUtils.isIdCardNumberValid(etNumber.getText().toString())) {
                        setPageTitle(getString(R.string.identification_format_error));
                    }
                }
            }
        });

        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                hideError();
                // The 15-character threshold keeps the error hidden while a number is being typed:
                // at 14 characters it never shows, and from the 15th on it shows if validation
                // fails.
                if (spinnerId.getSelectedItemPosition() == 0
                        && s.toString().length() >= 15
                        && !ValidationUtils.isIdCardNumberValid(etNumber.getText().toString())) {
                    setPageTitle(getString(R.string.identification_format_error));
                }
                updateSubmitEnabled();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Loads the rejected submission; if loading fails, the error is shown and the page closes.
     */
    private void loadFailedIdentification() {
        Observable<HttpResult<FailedIdentification>> call = ApiClient.getApiService().getFailedIdentification();
        RequestManager.getInstance().execute(call, new ApiSubscriber<FailedIdentification>(this) {
            @Override
            protected void onSuccess(FailedIdentification failedIdentification) {
                handleFailedIdentification(failedIdentification);
            }

            protected void handleFailedIdentification(final FailedIdentification failedIdentification) {
                Logger.d("Get FailedIdentification Successful: " + new Gson().toJson(failedIdentification, FailedIdentification.class));
                fillFromFailedIdentification(failedIdentification);
                // The first result's description becomes the header error. It is posted 300 ms
                // later, like the form filling, so the hideError call in the spinner selection
                // callback does not clear it.
                if (failedIdentification.getResults() != null && failedIdentification.getResults().size() != 0) {
                    final String errorMessage = failedIdentification.getResults().get(0).getDesc();
                    Logger.d("Error Message = " + errorMessage);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setPageTitle(errorMessage);
                        }
                    }, 300);
                }
            }

            @Override
            protected void onFailure(ErrorType errorType, String errCode, String errMsg) {
                Logger.e(errMsg);
                showError(getApplicationContext(), errorType, errMsg, false, null);
                finish();
            }
        }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true,
                TransactionMode.TRANDITIONAL);
    }

    private void fillFromFailedIdentification(final FailedIdentification failedIdentification) {
        // The type comes from the cached user's first certificate, not from the payload. Code 20
        // selects position 5 and any other code selects code minus one, so code 3 selects position
        // 2.
        int certType = UserManager.getUser().getCerts().get(0).getCertType();
        if (certType == 20) {
            spinnerId.setSelection(5);
        } else {
            spinnerId.setSelection(certType - 1);
        }

        // The selection callback clears name, number and dates, so the filling is posted 300 ms
        // later to run after it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                etName.setText(failedIdentification.getPayload().getCustomer());
                etNumber.setText(failedIdentification.getPayload().getCerts().get(0).getCertNum());

                String start = failedIdentification.getPayload().getCerts().get(0).getStartValidCert();
                // Only the first ten characters, a yyyy-MM-dd date, are kept, so a non-empty value
                // must have at least ten; an empty end date is shown as the unexpired label.
                tvStart.setText(TextUtils.isEmpty(start) ? "" : start.substring(0, 10));

                String expiration = failedIdentification.getPayload().getCerts().get(0).getEndValidCert();
                tvExpiration.setText(TextUtils.isEmpty(expiration) ? getString(R.string.date_picker_unexpired) : expiration.substring(0, 10));

                // More than one image means a two-sided document. The first image is taken as the
                // front unless its category differs, in which case the URLs swap: images stored as
                // back then front give url1 the front path and url2 the back path.
                boolean isDoubleSide = failedIdentification.getPayload().getCerts().get(0).getImages().size() > 1;
                String type1 = failedIdentification.getPayload().getCerts().get(0).getImages().get(0).getCategoryName();
                String url1 = UrlBuilder.getImageUrl(failedIdentification.getPayload().getCerts().get(0).getImages().get(0).getPath());
                String url2 = isDoubleSide ? UrlBuilder.getImageUrl(failedIdentification.getPayload().getCerts().get(0).getImages().get(1).getPath()) : "";
                String typeFront = IdentityDocType.INDIVIDUAL_FRONT.getValue();
                if (!typeFront.equals(type1)) {
                    String temp = url1;
                    url1 = url2;
                    url2 = temp;
                }

                GlideImageLoader.loadAuthImage(getApplicationContext(), url1, ivFront, 0);
                if (isDoubleSide) {
                    GlideImageLoader.loadAuthImage(getApplicationContext(), url2, ivBack, 0);
                } else {
                    // A single image hides the back slot, as passport selection does.
                    flBack.setVisibility(View.GONE);
                }

                // Hiding both placeholders marks the photos as present, so the form can be
                // resubmitted once updateSubmitEnabled accepts the rest.
                llFront.setVisibility(View.GONE);
                llBack.setVisibility(View.GONE);

                updateSubmitEnabled();
            }
        }, 300);
    }
}
