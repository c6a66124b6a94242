/*
 * Collects transfer-voucher images for an order and submits them, either as a regular voucher with
 * investment and other-expense amounts or as a call-pay voucher tied to a call order, chosen by
 * the voucherType extra. On start it loads saved material from the server, fills in the bank card,
 * amounts and earlier images, and enables submit once the required inputs are present. Each image
 * is a tile in the flow layout and an entry in imageViews, and a tile's position there is its
 * upload key. On submit, every tile's bitmap goes to a temp file, the files are batch-uploaded,
 * and the returned file records are posted with the voucher. A regular submission that the server
 * accepts may go on to an EBaaS chain of status check, register, token and SDK web auth before the
 * activity finishes.
 */
package com.dorrefen.investment.order;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import rx.Observable;

import rx.functions.Action1;

import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.dorrefen.investment.R;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.enums.AccountType;
import com.dorrefen.investment.enums.CertificateType;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.PaymentType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.helper.ImageUploader;
import com.dorrefen.investment.helper.MaterialUploader;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.bank.MyBankCardActivity;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.call_pay.CallPay;
import com.dorrefen.investment.bean.call_pay.ResponseCallPay;
import com.dorrefen.investment.bean.call_pay.UploadCallPay;
import com.dorrefen.investment.bean.certificate.Certificate;
import com.dorrefen.investment.bean.order.OrderMaterial;
import com.dorrefen.investment.bean.order.ResponseVoucher;
import com.dorrefen.investment.bean.order.Voucher;
import com.dorrefen.investment.bean.upload.UploadEntity;
import com.dorrefen.investment.bean.upload.UploadFile;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.net.UrlBuilder;
import com.dorrefen.investment.ebaas.EbaasWebActivity;
import com.dorrefen.investment.utils.ClickThrottle;
import com.dorrefen.investment.utils.DensityUtils;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.utils.GlideImageLoader;
import com.dorrefen.investment.utils.ImagePicker;
import com.dorrefen.investment.utils.ScreenUtils;
import com.dorrefen.investment.widget.FlowLayout;
import com.dorrefen.investment.widget.iconfont.IconFontView;

import rendalia.EBaaSApi;
import rendalia.EBaaSResultCallback;
import rendalia.bean.EBaaSResult;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoucherActivity extends BaseActivity {

    /**
     * Request codes that let onActivityResult tell the image picker result apart from the bank
     * card chooser result.
     */
    private static final int REQUEST_PICK_IMAGE = 1;
    private static final int REQUEST_ADD_ACCOUNT = 2;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    @BindView(R.id.tv_category_name)
    TextView tvCategoryName;

    @BindView(R.id.ll_add_account)
    LinearLayout llAddAccount;

    @BindView(R.id.ll_bank_card_none)
    LinearLayout llBankCardNone;

    @BindView(R.id.tv_bank_card)
    TextView tvBankCard;

    @BindView(R.id.tv_investment_price)
    TextView tvInvestmentPrice;

    @BindView(R.id.tv_investment_currnecy_alias)
    TextView tvInvestmentCurrnecyAlias;

    @BindView(R.id.et_investment_price)
    EditText etInvestmentPrice;

    @BindView(R.id.tv_other_expense)
    TextView tvOtherExpense;

    @BindView(R.id.tv_other_currency_alias)
    TextView tvOtherCurrencyAlias;

    @BindView(R.id.et_other_expense)
    EditText etOtherExpense;

    @BindView(R.id.fl_add)
    FrameLayout flAdd;

    @BindView(R.id.ll_photo)
    FlowLayout llPhoto;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.tv_info)
    TextView tvInfo;

    @BindView(R.id.ll_regular_voucher)
    LinearLayout llRegularVoucher;

    @BindView(R.id.ll_call_pay)
    LinearLayout llCallPay;

    @BindView(R.id.tv_call_pay_phase)
    TextView tvCallPayPhase;

    @BindView(R.id.tv_call_pay_ratio)
    TextView tvCallPayRatio;

    @BindView(R.id.tv_call_pay_amount)
    TextView tvCallPayAmount;

    @BindView(R.id.tv_call_pay_error)
    TextView tvCallPayError;

    @BindView(R.id.tv_call_pay_error_title)
    TextView tvCallPayErrorTitle;

    @BindView(R.id.ll_error)
    LinearLayout llError;

    /**
     * Temp files of the tile bitmaps, keyed by the tile's index in imageViews as a string ("0",
     * "1", ...). The map is cleared and rebuilt on each upload, so its keys match the keys of the
     * batch upload result that the submit methods read back.
     */
    private Map<String, File> imageFiles = new HashMap<>();
    /**
     * One entry per photo tile, in tile order. Tiles restored from an earlier submission carry
     * their server path as tag, and picked tiles carry none. The list size is the image count that
     * gates submit.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    /**
     * Hold the image and delete icon of the most recently built tile only. Each tile's listeners
     * act on their own views, not on these fields.
     */
    private ImageView currentImage;
    private IconFontView deleteIcon;
    private long projectId;
    private long orderId;
    /**
     * Copied from the loaded order material and sent back unchanged in the regular voucher. It
     * stays 0 on the call-pay path.
     */
    private long orderVersion;
    /**
     * 0 means no card, and updateSubmitState then keeps submit disabled. Set by either loader or
     * by the bank card chooser result.
     */
    private long bankCardId;
    /**
     * Set only by the two loaders. When it is non-empty, the card row shows it and
     * onAddAccountClick does nothing.
     */
    private String bankCardDesc;
    /**
     * Server values in base units. The edit texts show them divided by 10000, so 125000 appears as
     * 12.5.
     */
    private BigDecimal amount;
    private BigDecimal otherCost;
    private BigDecimal estimateOtherCost;
    private String currencyName;
    private PaymentType voucherType;
    /**
     * File records from an earlier submission, set only when the loaded vouchers list at least one
     * file. Path-tagged tiles are created only from this list, so submitRegularVoucher can match
     * tags against it.
     */
    private List<UploadFile> uploadFiles;
    private long callOrderId;
    /**
     * Selects the supplementary call-pay variant: it is sent with both call-pay requests, reveals
     * the error panel and picks the toolbar title.
     */
    private boolean isSupply;
    private RxPermissions rxPermissions;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so both fields are already set when base-class setup runs;
        // initViews reads them.
        voucherType = (PaymentType) getIntent().getSerializableExtra("voucherType");
        isSupply = getIntent().getBooleanExtra("isSupply", false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher);
        ButterKnife.bind(this);
        orderId = getIntent().getLongExtra("orderId", 0);
        projectId = getIntent().getLongExtra("projectId", 0);
        currencyName = getIntent().getStringExtra("currencyCH");
        Logger.d(TAG + " orderId = " + orderId);
        Logger.d(TAG + " projectId = " + projectId);
        Logger.d(TAG + " isSupply = " + isSupply);
        // 万 is prefixed to the currency name because the amount fields are entered and shown in
        // units of ten thousand.
        tvInvestmentCurrnecyAlias.setText("万" + currencyName);
        tvOtherCurrencyAlias.setText("万" + currencyName);
        btnSubmit.setText(R.string.btn_submit);
        // Submit starts disabled. It is re-checked after material loads, when images are added or
        // deleted, when a card is chosen and when the investment amount is edited.
        btnSubmit.setEnabled(false);
        rxPermissions = new RxPermissions(this);
        // Any other type, including a missing extra (null), takes the call-pay path. With a null
        // type, updateSubmitState never enables submit.
        if (voucherType == PaymentType.REGULAR) {
            loadOrderMaterial();
        } else {
            showCallPayView();
            loadCallPayVoucher();
        }
    }

    /**
     * Swaps the regular amount form for the call-pay summary. The error panel becomes visible only
     * for supplementary call-pay.
     */
    private void showCallPayView() {
        llRegularVoucher.setVisibility(View.GONE);
        llCallPay.setVisibility(View.VISIBLE);
        if (isSupply) {
            llError.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.fl_add)
    public void onAddPhotoClick() {
        // Each emitted Permission leads to the picker one way or another: granted opens it at
        // once; denied with "don't ask again" (shouldShowRationale false) first shows an
        // explanation dialog whose confirm opens it; a plain denial opens it directly.
        rxPermissions.requestEach(Manifest.permission.CAMERA)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handlePermission((Permission) o);
                    }

                    public void handlePermission(Permission permission) {
                        if (permission.granted) {
                            Intent pickIntent = ImagePicker.getPickImageIntent(VoucherActivity.this, getString(R.string.pick_image));
                            startActivityForResult(pickIntent, REQUEST_PICK_IMAGE);
                        } else {
                            if (!permission.shouldShowRationale) {
                                DialogUtils.showConfirmDialog(VoucherActivity.this, false, getString(R.string.toast_permission_camera_deny_title),
                                        getString(R.string.toast_permission_camera_deny_content), getString(R.string.understand), new DialogUtils.ConfirmListener() {
                                            @Override
                                            public void onConfirm(Object object) {
                                                Intent pickIntent = ImagePicker.getPickImageIntent(VoucherActivity.this, getString(R.string.pick_image));
                                                startActivityForResult(pickIntent, REQUEST_PICK_IMAGE);
                                            }
                                        });
                            } else {
                                Intent pickIntent = ImagePicker.getPickImageIntent(VoucherActivity.this, getString(R.string.pick_image));
                                startActivityForResult(pickIntent, REQUEST_PICK_IMAGE);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are dropped entirely and are not passed to super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK_IMAGE:
                    // The picked bitmap becomes a new untagged tile, which then counts toward the
                    // submit check.
                    Bitmap bitmap = ImagePicker.getImageFromResult(VoucherActivity.this, resultCode, data);
                    addPhotoView(bitmap);
                    updateSubmitState();
                    break;
                case REQUEST_ADD_ACCOUNT:
                    // The chooser returns the display name under "bank" and the id under
                    // "bankCardId". A missing id reads as 0 and keeps submit disabled.
                    // bankCardDesc is not updated here.
                    String bankName = data.getExtras().getString("bank");
                    bankCardId = data.getExtras().getLong("bankCardId");
                    llBankCardNone.setVisibility(View.GONE);
                    tvBankCard.setText(bankName);
                    tvBankCard.setVisibility(View.VISIBLE);
                    updateSubmitState();
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    /**
     * Builds a 96dp tile from a picked bitmap and registers it in imageViews. Its tap and delete
     * listeners capture the tile's own views.
     */
    private void addPhotoView(Bitmap bitmap) {
        View addImageView = LayoutInflater.from(this).inflate(R.layout.add_image_large, null);
        currentImage = (ImageView) addImageView.findViewById(R.id.iv_image);
        currentImage.setImageBitmap(bitmap);
        deleteIcon = (IconFontView) addImageView.findViewById(R.id.if_delete);
        // Inserts before the current last child, so whatever child is last stays at the end of the
        // flow.
        llPhoto.addView(addImageView, llPhoto.getChildCount() - 1);
        // The layout params are read only after addView, because a view inflated with no parent
        // has none until the container assigns defaults.
        addImageView.getLayoutParams().width = (int) DensityUtils.dpToPx(96f, this);
        addImageView.getLayoutParams().height = (int) DensityUtils.dpToPx(96f, this);
        ((LinearLayout.MarginLayoutParams) addImageView.getLayoutParams()).setMargins(0, 0, (int) DensityUtils.dpToPx(10, this),
                (int) DensityUtils.dpToPx(10, this));
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tile is removed first, so getRootView on the detached icon resolves to the
                // tile itself, and the lookup finds this tile's own image for removal from
                // imageViews.
                llPhoto.removeView((View) v.getParent());
                ImageView iv_img = (ImageView) v.getRootView().findViewById(R.id.iv_image);
                VoucherActivity.this.imageViews.remove(iv_img);
                VoucherActivity.this.updateSubmitState();
            }
        });
        currentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a thumbnail opens it in a dialog.
                ScreenUtils.showImageDialog(VoucherActivity.this, (ImageView) v);
            }
        });
        imageViews.add(currentImage);
    }

    /**
     * Same tile as addPhotoView but with no bitmap yet. The server path is stored as tag, and the
     * image view is returned so the caller can load the picture into it.
     */
    private ImageView addPhotoFromPath(String filePath) {
        View addImageView = LayoutInflater.from(this).inflate(R.layout.add_image_large, null);
        currentImage = (ImageView) addImageView.findViewById(R.id.iv_image);
        currentImage.setTag(filePath);
        deleteIcon = (IconFontView) addImageView.findViewById(R.id.if_delete);
        llPhoto.addView(addImageView, llPhoto.getChildCount() - 1);
        addImageView.getLayoutParams().width = (int) DensityUtils.dpToPx(96f, this);
        addImageView.getLayoutParams().height = (int) DensityUtils.dpToPx(96f, this);
        ((LinearLayout.MarginLayoutParams) addImageView.getLayoutParams()).setMargins(0, 0,
                (int) DensityUtils.dpToPx(10, this),
                (int) DensityUtils.dpToPx(10, this));
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llPhoto.removeView((View) v.getParent());
                ImageView iv_img = (ImageView) v.getRootView().findViewById(R.id.iv_image);
                VoucherActivity.this.imageViews.remove(iv_img);
                updateSubmitState();
            }
        });
        currentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenUtils.showImageDialog(VoucherActivity.this, (ImageView) v);
            }
        });
        imageViews.add(currentImage);
        return currentImage;
    }

    /**
     * Submit is enabled only when there is at least one image and a non-zero bank card. Regular
     * vouchers also need a non-blank, parseable investment amount, while call-pay vouchers need no amount.
     * Other expense never affects this.
     */
    private void updateSubmitState() {
        // Example: a regular voucher with one image, card 5 and text "12.5" is enabled; text "" or
        // "abc" is disabled. A call-pay voucher with one image and card 5 is enabled whatever the
        // text.
        if (imageViews.size() > 0 && bankCardId != 0 &&
                ((voucherType == PaymentType.REGULAR && etInvestmentPrice.getText().toString().trim().length() > 0
                        && isParseableAmount(etInvestmentPrice.getText().toString()))
                        || voucherType == PaymentType.CALL_PAY)) {
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }
    }

    /**
     * Parses the untrimmed text, so " 12" fails. "-5", "0" and "1e3" all pass, since no range is
     * checked.
     */
    private boolean isParseableAmount(String text) {
        try {
            new BigDecimal(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Re-encodes every tile, including restored ones, into a temp file keyed by its index, then
     * batch-uploads them all before the voucher request.
     */
    private void upload() {
        try {
            imageFiles.clear();
            for (int i = 0; i < imageViews.size(); i++) {
                String key = String.valueOf(i);
                // A tile whose drawable is still null or is not a BitmapDrawable throws here. The
                // catch below only prints the error, and no request is sent.
                BitmapDrawable drawable = (BitmapDrawable) imageViews.get(i).getDrawable();
                File compressFile = ImageUploader.saveBitmapToTempFile(VoucherActivity.this, drawable.getBitmap());
                imageFiles.put(key, compressFile);
            }
            // With no images the submit goes ahead with null entities. Each submit method then
            // adds no new files.
            if (imageFiles.size() > 0) {
                ImageUploader.uploadImages(VoucherActivity.this, lifecycleSubject, imageFiles, new ImageUploader.BatchUploadListener() {
                    @Override
                    public void onSuccess(Map<String, UploadEntity> entities, Map<String, String> failedMap) {
                        // failedMap is not consulted; submission continues with whatever entities
                        // came back.
                        submitByType(entities);
                    }

                    @Override
                    public void onFailure(ErrorType errorType, String failureMsg) {
                        Logger.e("message = " + failureMsg);
                        showError(VoucherActivity.this.getApplicationContext(), errorType, failureMsg, false, null);
                    }
                });
            } else {
                submitByType(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any type other than REGULAR is submitted as call-pay.
     */
    private void submitByType(Map<String, UploadEntity> entities) {
        if (voucherType == PaymentType.REGULAR) {
            submitRegularVoucher(entities);
        } else {
            submitCallPayVoucher(entities);
        }
    }

    /**
     * Combines the kept records of restored images with the new uploads of picked images. Example:
     * imageViews [A tagged, B tagged, C untagged] gives entities "0", "1" and "2". The first loop
     * adds A's and B's stored records, and the second skips indices 0 and 1 and adds entity "2",
     * giving three files.
     */
    private void submitRegularVoucher(Map<String, UploadEntity> entities) {
        List<UploadFile> fileUploads = new ArrayList<>();
        // images loaded from earlier uploads carry their path as tag and come first
        for (int i = 0; i < imageViews.size(); i++) {
            if (imageViews.get(i).getTag() == null) {
                break;
            }
            // Every stored record whose path equals the tag is added, so duplicate paths in
            // uploadFiles add duplicates.
            for (int j = 0; j < uploadFiles.size(); j++) {
                if (imageViews.get(i).getTag().equals(uploadFiles.get(j).getPath())) {
                    fileUploads.add(uploadFiles.get(j));
                }
            }
        }
        Logger.d("fileUploads previous size = " + fileUploads.size());
        // Indices whose tile is tagged were re-uploaded only because upload() encodes every tile.
        // Their new records are skipped in favour of the stored ones.
        for (int i = 0; entities != null && i < entities.size(); i++) {
            if (i < imageViews.size() && imageViews.get(i).getTag() != null) {
                continue;
            }
            // Keys are the index strings written in upload(). Each new record is labelled with the
            // transfer_voucher category.
            UploadFile file = entities.get(String.valueOf(i)).getUploadFile();
            file.setCategoryName("transfer_voucher");
            fileUploads.add(file);
        }
        Logger.d("fileUploads total size = " + fileUploads.size());
        Logger.d("mBankCardId = " + bankCardId);
        // Text in ten-thousands becomes base units, e.g. "12.5" becomes 125000. The submit gate
        // has already checked that it parses.
        BigDecimal price = new BigDecimal(etInvestmentPrice.getText().toString()).multiply(BigDecimal.valueOf(10000));
        // Empty other-expense text becomes 0. Otherwise it is scaled the same way, e.g. "0.3"
        // becomes 3000.
        BigDecimal otherExpense = TextUtils.isEmpty(etOtherExpense.getText().toString()) ? new BigDecimal(0) :
                new BigDecimal(etOtherExpense.getText().toString()).multiply(BigDecimal.valueOf(10000));
        Voucher voucher = new Voucher(orderId, orderVersion, bankCardId, price, otherExpense, fileUploads);
        Observable<HttpResult<ResponseVoucher>> apiCall = ApiClient.getApiService().uploadPaidDatum(voucher);
        RequestManager.getInstance().execute(apiCall, new ApiSubscriber<ResponseVoucher>(this) {
            @Override
            protected void onSuccess(ResponseVoucher result) {
                handleResponse(result);
            }

            protected void handleResponse(ResponseVoucher result) {
                Logger.d("message = " + result.getMessage());
                // If the voucher was accepted, the user sees the message and then the EBaaS check.
                // If not, the message is shown in a dialog whose confirm still finishes with
                // RESULT_OK.
                if (result.isUploaded()) {
                    Toast.makeText(VoucherActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                    checkEbaasAuthentication();
                } else {
                    DialogUtils.showConfirmDialog(VoucherActivity.this, false, null, result.getMessage(), getString(R.string.understand), new DialogUtils.ConfirmListener() {
                        @Override
                        public void onConfirm(Object object) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                }
            }

            @Override
            protected void onFailure(ErrorType errorType, @Nullable String httpCode, @Nullable String errorMsg) {
                Logger.e(errorMsg);
                showError(VoucherActivity.this.getApplicationContext(), errorType, errorMsg, false, null);
            }
        }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.TRANDITIONAL);
    }

    private void checkEbaasAuthentication() {
        // Eligible users are individuals whose first certificate is an ID card, or companies whose
        // first is a social credit code. getCerts() must hold at least one element, which is cast
        // to Certificate.
        if ((UserManager.getUser().getIdentifyType() == AccountType.INDIVIDUAL.getValue() && ((Certificate) UserManager.getUser().getCerts().get(0)).getCertType() == CertificateType.ID_CARD.getValue())
                || (UserManager.getUser().getIdentifyType() == AccountType.COMPANY.getValue() && ((Certificate) UserManager.getUser().getCerts().get(0)).getCertType() == CertificateType.SOCIAL_CREDIT_CODE.getValue())) {
            // An existing EBaaS number leads to a status check; without one, the user is offered
            // registration.
            if (!TextUtils.isEmpty(UserManager.getUser().getEbaasNo())) {
                verifyEbaasStatus();
            } else {
                showEbaasAuthDialog();
            }
        } else {
            // Ineligible users skip EBaaS and return RESULT_OK.
            setResult(RESULT_OK);
            finish();
        }
    }

    private void showEbaasAuthDialog() {
        DialogUtils.showConfirmCancelDialog(VoucherActivity.this, "是否进行EBaaS区块链认证", "EBaaS区块链数据存证，把数据存到区块链上，达到防篡改、可追溯、数据来源可信任；支持证书管理系统，链上数据加密等功能，保证账户信息安全。",
                "去认证", "取消", new DialogUtils.ConfirmCancelListener() {
                    @Override
                    public void onConfirm(Object object) {
                        // A user who already has an EBaaS number goes straight to the token
                        // request; otherwise registration runs first and then the token request.
                        if (!TextUtils.isEmpty(UserManager.getUser().getEbaasNo())) {
                            VoucherActivity.this.requestEbaasToken();
                        } else {
                            VoucherActivity.this.requestEbaasRegister();
                        }
                    }

                    @Override
                    public void onCancel(Object object) {
                        // Declining still counts as a completed submission, so RESULT_OK is
                        // returned.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    private void verifyEbaasStatus() {
        Observable<HttpResult<String>> apiCall = ApiClient.getApiService().saveEbaasDigitalCertBound();
        RequestManager.getInstance().execute(apiCall, new ApiSubscriber<String>(VoucherActivity.this) {
            @Override
            protected void onSuccess(String result) {
                handleResult(result);
            }

            protected void handleResult(String result) {
                // Boolean.valueOf is true only for "true" in any letter case. Anything else, null
                // included, re-offers authentication.
                boolean success = Boolean.valueOf(result);
                if (success) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showEbaasAuthDialog();
                }
            }

            @Override
            protected void onFailure(ErrorType errorType, @Nullable String httpCode, @Nullable String errorMsg) {
                // Failure finishes without setResult, so the caller gets RESULT_CANCELED even
                // though the voucher was accepted. The register and token requests behave the same
                // way.
                finish();
            }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, false, TransactionMode.TRANDITIONAL);
    }

    private void requestEbaasRegister() {
        Observable<HttpResult<String>> apiCall = ApiClient.getApiService().saveEbaasCertified();
        RequestManager.getInstance().execute(apiCall, new ApiSubscriber<String>(VoucherActivity.this) {
            @Override
            protected void onSuccess(String result) {
                handleResult(result);
            }

            protected void handleResult(String result) {
                // The register response body is ignored; any success moves on to the token
                // request.
                requestEbaasToken();
            }

            @Override
            protected void onFailure(ErrorType errorType, @Nullable String httpCode, @Nullable String errorMsg) {
                finish();
            }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, false, TransactionMode.TRANDITIONAL);
    }

    private void requestEbaasToken() {
        Observable<HttpResult<String>> apiCall = ApiClient.getApiService().saveEbaasLogin();
        RequestManager.getInstance().execute(apiCall, new ApiSubscriber<String>(VoucherActivity.this) {
            @Override
            protected void onSuccess(String result) {
                handleResult(result);
            }

            protected void handleResult(String result) {
                // The token response is used directly as the URL for the SDK's web authentication.
                startEbaasAuth(result);
            }

            @Override
            protected void onFailure(ErrorType errorType, @Nullable String httpCode, @Nullable String errorMsg) {
                finish();
            }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, false, TransactionMode.TRANDITIONAL);
    }

    private void startEbaasAuth(String authUrl) {
        // Release mode is set before init so that init runs in that mode.
        EBaaSApi.getInstance().setModeRelease();
        EBaaSApi.getInstance().init(this, authUrl, EbaasWebActivity.class, new EBaaSResultCallback<EBaaSResult>() {
            @Override
            public void onResult(EBaaSResult result) {
                // Every SDK result, whatever its content, ends the activity with RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Unlike the regular path, stored records are not reused. Every entity, including re-uploaded
     * restored images, is sent as a new transfer_voucher file.
     */
    private void submitCallPayVoucher(Map<String, UploadEntity> entities) {
        List<UploadFile> fileUploads = new ArrayList<>();
        Logger.d("fileUploads previous size = " + fileUploads.size());
        for (int i = 0; entities != null && i < entities.size(); i++) {
            UploadFile file = entities.get(String.valueOf(i)).getUploadFile();
            file.setCategoryName("transfer_voucher");
            fileUploads.add(file);
        }

        Logger.d("fileUploads total size = " + fileUploads.size());
        Logger.d("mBankCardId = " + bankCardId);
        // projectId and orderId come from the extras, while bankCardId and callOrderId come from
        // the loaded call-pay data or the chooser.
        UploadCallPay data = new UploadCallPay(projectId, bankCardId, callOrderId, orderId, isSupply, fileUploads);
        Observable<HttpResult<ResponseCallPay>> apiCall = ApiClient.getApiService().uploadCallPay(data);
        RequestManager.getInstance().execute(apiCall, new ApiSubscriber<ResponseCallPay>(this) {
            @Override
            protected void onSuccess(ResponseCallPay result) {
                handleResponse(result);
            }

            protected void handleResponse(ResponseCallPay result) {
                Logger.d("message = " + result.getMessage());
                // Both outcomes end with RESULT_OK. Only the way the server message is shown
                // differs.
                if (result.isUploaded()) {
                    Toast.makeText(VoucherActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    DialogUtils.showConfirmDialog(VoucherActivity.this, false, null, result.getMessage(), getString(R.string.understand), new DialogUtils.ConfirmListener() {
                        @Override
                        public void onConfirm(Object object) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                }
            }

            @Override
            protected void onFailure(ErrorType errorType, @Nullable String httpCode, @Nullable String errorMsg) {
                Logger.e(errorMsg);
                showError(VoucherActivity.this.getApplicationContext(), errorType, errorMsg, false, null);
            }
        }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.TRANDITIONAL);
    }

    /**
     * Fills the regular form from saved order material. A failure shows the error and closes the
     * screen.
     */
    private void loadOrderMaterial() {
        MaterialUploader.fetchMaterial(VoucherActivity.this, lifecycleSubject, orderId, projectId, new MaterialUploader.MaterialCallback() {
            @Override
            public void onMaterialLoaded(OrderMaterial material) {
                orderVersion = material.getOrderVersion();
                bankCardId = material.getBankCardId();
                bankCardDesc = material.getBankCardDesc();
                amount = material.getAmount();
                otherCost = material.getOtherCost();
                estimateOtherCost = material.getEstimateOtherCost();
                if (!TextUtils.isEmpty(bankCardDesc)) {
                    llBankCardNone.setVisibility(View.GONE);
                    tvBankCard.setText(bankCardDesc);
                    tvBankCard.setVisibility(View.VISIBLE);
                }
                // amount must be non-null. Dividing by 10000 always gives an exact decimal, so
                // divide() cannot throw for a non-terminating result: 125000 gives "12.5" and
                // 120000 gives "12". Setting this text also fires onTextChanged.
                etInvestmentPrice.setText(String.valueOf(amount.divide(BigDecimal.valueOf(10000))));
                // A null or zero saved cost falls back to the estimate, which must then be
                // non-null. For example, otherCost 0 with estimate 30000 shows "3".
                if (otherCost != null && otherCost.signum() != 0) {
                    etOtherExpense.setText(String.valueOf(otherCost.divide(BigDecimal.valueOf(10000))));
                } else {
                    etOtherExpense.setText(String.valueOf(estimateOtherCost.divide(BigDecimal.valueOf(10000))));
                }
                // When vouchers is non-null, its file list must be non-null too. Restored tiles
                // are appended in list order.
                if (material.getVouchers() != null && material.getVouchers().getUploadFiles().size() > 0) {
                    uploadFiles = material.getVouchers().getUploadFiles();
                    showUploadedFiles(uploadFiles);
                }
                if (material.getVouchers() != null && !TextUtils.isEmpty(material.getVouchers().getDesc())) {
                    tvCategoryName.setText(material.getVouchers().getDesc());
                }
                // Re-checks submit now that the card, the amount and the restored images may all
                // be present.
                updateSubmitState();
            }

            @Override
            public void onMaterialFailed(ErrorType errorType, String message) {
                showError(VoucherActivity.this.getApplicationContext(), errorType, message, false, null);
                finish();
            }
        });
    }

    /**
     * Fills the call-pay summary for this order, passing the supply flag. A failure shows the
     * error and closes the screen.
     */
    private void loadCallPayVoucher() {
        Observable<HttpResult<CallPay>> apiCall = ApiClient.getApiService().getCallPayDatum(orderId, isSupply);
        RequestManager.getInstance().execute(apiCall, new ApiSubscriber<CallPay>(VoucherActivity.this) {
            @Override
            protected void onSuccess(CallPay result) {
                handleResult(result);
            }

            protected void handleResult(CallPay result) {
                Logger.d("getCallVoucher onNext: ");
                bankCardId = result.getBankCardId();
                bankCardDesc = result.getBankCardDesc();
                callOrderId = result.getCallOrderId();
                if (!TextUtils.isEmpty(bankCardDesc)) {
                    llBankCardNone.setVisibility(View.GONE);
                    tvBankCard.setText(bankCardDesc);
                    tvBankCard.setVisibility(View.VISIBLE);
                }
                // The term number is inserted into the phase string resource.
                tvCallPayPhase.setText(String.format(getString(R.string.call_pay_phase_value), result.getTermNo()));
                tvCallPayRatio.setText(result.getPayRate());
                if (result.getPayAmount() != null) {
                    // Shown in ten-thousands with the unit and currency alias, e.g. 50000 shows as
                    // "5".
                    String amountText = String.valueOf(result.getPayAmount().divide(BigDecimal.valueOf(10000)));
                    tvCallPayAmount.setText(amountText + " " + getString(R.string.ten_thousand) + result.getCurrencyAlias());
                }
                String refuseReason = result.getRefuseReason();
                // A refusal reason replaces the default error title. Without one, the title stays
                // visible.
                if (!TextUtils.isEmpty(refuseReason)) {
                    tvCallPayErrorTitle.setVisibility(View.GONE);
                    tvCallPayError.setText(refuseReason);
                } else {
                    tvCallPayErrorTitle.setVisibility(View.VISIBLE);
                }

                if (result.getVouchers() != null && result.getVouchers().getUploadFiles().size() > 0) {
                    uploadFiles = result.getVouchers().getUploadFiles();
                    showUploadedFiles(uploadFiles);
                }
                if (result.getVouchers() != null && !TextUtils.isEmpty(result.getVouchers().getDesc())) {
                    tvCategoryName.setText(result.getVouchers().getDesc());
                }
                // Re-checks submit after the card and restored images are set; call-pay needs no
                // amount.
                updateSubmitState();
            }

            @Override
            protected void onFailure(ErrorType errorType, @Nullable String httpCode, @Nullable String errorMsg) {
                Logger.e("getCallVoucher onError: " + errorMsg);
                showError(VoucherActivity.this.getApplicationContext(), errorType, errorMsg, false, null);
                finish();
            }
        }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.TRANDITIONAL);
    }

    /**
     * Adds one path-tagged tile per stored file and has GlideImageLoader load the image from the
     * URL built from that path into the tile.
     */
    private void showUploadedFiles(List<UploadFile> uploadFiles) {
        if (uploadFiles != null && uploadFiles.size() > 0) {
            for (int i = 0; i < uploadFiles.size(); i++) {
                String resourcePath = uploadFiles.get(i).getPath();
                String url = UrlBuilder.getImageUrl(resourcePath);
                Logger.d("url = " + url);
                GlideImageLoader.loadAuthBitmap(this, url, addPhotoFromPath(resourcePath));
            }
        }
    }

    @Override
    protected void initViews() {
        // The toolbar title follows the voucher type, and for call-pay it also follows the supply
        // flag.
        if (voucherType == PaymentType.REGULAR) {
            setToolbarTitleRes(R.string.upload_voucher);
        } else {
            setToolbarTitleRes(isSupply ? R.string.call_pay_supply : R.string.call_pay_title);
        }
    }

    /**
     * Left empty, so calls to setPageTitle here have no effect; the title comes from initViews.
     */
    @Override
    protected void setPageTitle(String title) {
    }

    @OnClick(R.id.ll_root)
    public void onRootClick() {
        hideSoftInput();
    }

    @OnClick(R.id.ll_add_account)
    public void onAddAccountClick() {
        // Only opens the chooser when the loaders supplied no card description. A card picked here
        // does not set bankCardDesc, so the row stays tappable.
        if (TextUtils.isEmpty(bankCardDesc)) {
            Intent intent = new Intent(VoucherActivity.this, MyBankCardActivity.class);
            intent.putExtra("isChooseAccount", true);
            intent.putExtra("addBankFrom", getClass().getCanonicalName());
            startActivityForResult(intent, REQUEST_ADD_ACCOUNT);
        }
    }

    @OnClick(R.id.btn_submit)
    public void onSubmit() {
        // Rapid repeated taps are ignored so a single submission is not started twice.
        if (!ClickThrottle.isFastClick()) {
            upload();
        }
    }

    /**
     * Only the investment field is bound, because other expense plays no part in the submit check.
     */
    @OnTextChanged(value = {R.id.et_investment_price}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged() {
        updateSubmitState();
    }
}
