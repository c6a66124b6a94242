/*
 * Lets the user add a new bank card, or edit or delete an existing one. It collects the account
 * name, card number, bank, province and city, branch and a photo of the card. In edit mode (intent
 * extra isEdit) the card is fetched by mongoBankCardId to prefill the form, and a delete action
 * with a confirmation dialog is added to the toolbar. The photo comes from a camera screen whose
 * saved file may also go through bank-card OCR to fill an empty number field; the bank comes back
 * from ChooseBankActivity through onActivityResult, and the city from an address wheel through
 * onAddressSelected. Submitting uploads the image when needed, then calls the add or update API
 * with the uploaded path, and on success onCardSaved chooses between a certification dialog, a
 * planner-contact dialog or closing. The flags imageLoaded, hasNewImage and isForeignBank are
 * shared across these paths and feed updateSubmitState, which gates the submit button.
 */
package com.dorrefen.investment.bank;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import com.orhanobut.logger.Logger;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.ResponseResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.dorrefen.investment.R;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.helper.BankHelper;
import com.dorrefen.investment.helper.ImageUploader;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.bean.bank_card.BankCard;
import com.dorrefen.investment.bean.bank_card.BankCardResource;
import com.dorrefen.investment.bean.upload.UploadEntity;
import com.dorrefen.investment.ocr.OcrImageUtils;
import com.dorrefen.investment.ocr.OcrRecognizer;
import com.dorrefen.investment.ocr.OcrTokenManager;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.UrlBuilder;
import com.dorrefen.investment.publicoffering.account.PublicBankCertifiedActivity;
import com.dorrefen.investment.publicoffering.transaction.SubscriptionActivity;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.utils.PhoneUtils;
import com.dorrefen.investment.utils.GlideImageLoader;
import com.dorrefen.investment.utils.ImagePicker;
import com.dorrefen.investment.widget.IntervalAddTagEditText;
import com.dorrefen.investment.widget.location_picker.model.AddressDtailsEntity;
import com.dorrefen.investment.widget.location_picker.model.AddressModel;
import com.dorrefen.investment.widget.location_picker.util.AssetUtils;
import com.dorrefen.investment.widget.location_picker.util.JsonParser;
import com.dorrefen.investment.widget.location_picker.view.ChooseAddressWheel;
import com.dorrefen.investment.widget.location_picker.view.listener.AddressSelectListener;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Implements AddressSelectListener so the address wheel can report the chosen province and city
 * back to onAddressSelected.
 */
public class AddNewBankAccountActivity extends BaseActivity implements AddressSelectListener {

    /**
     * Request code matched in onActivityResult for a photo picked through ImagePicker.
     */
    private static final int REQUEST_CODE_PHOTO_PICK = 1;

    /**
     * Used when launching ChooseBankActivity; its result carries the bank name in the "bank"
     * extra.
     */
    private static final int REQUEST_CODE_BANK_PICK = 2;
    /**
     * Used when launching the camera screen, which writes its capture to ocrBankCard.jpg;
     * onActivityResult reads the same file back.
     */
    private static final int REQUEST_CODE_OCR = 110;

    /**
     * Province and city picker created in setupAddressWheel with the district column hidden, then
     * filled from the bundled asset data.
     */
    private ChooseAddressWheel addressWheel;

    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Holder name field; each change re-runs updateSubmitState through onTextChanged.
     */
    @BindView(R.id.et_account)
    IntervalAddTagEditText etAccount;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.ll_bank)
    LinearLayout llBank;
    /**
     * Card number field, typed or filled by OCR; spaces are stripped before the number is sent.
     */
    @BindView(R.id.et_number)
    IntervalAddTagEditText etNumber;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_branch)
    EditText etBranch;
    @BindView(R.id.ll_photo_hint)
    LinearLayout llPhotoHint;
    @BindView(R.id.fl_photo)
    FrameLayout flPhoto;
    @BindView(R.id.iv_bank_card)
    ImageView ivBankCard;

    /**
     * Card number with every space removed, refreshed on each text change of etNumber.
     */
    private String cardNumber = "";
    /**
     * True once a card image is present, either loaded from the server in edit mode or captured or
     * picked here; updateSubmitState requires it.
     */
    private boolean imageLoaded;
    /**
     * Set by onAddressSelected; when true the branch field is hidden, not required for submit, and
     * sent as an empty string.
     */
    private boolean isForeignBank;
    /**
     * Edit mode flag from the intent; it selects the update API over the add API and lets submit
     * skip the upload when the photo is unchanged.
     */
    private boolean isEdit;
    /**
     * Read from the intent with a default of 0; the requests in this class identify the card by
     * mongoBankCardId instead.
     */
    private long bankCardId;
    /**
     * Server id of the card, used by the get, update and delete requests in edit mode.
     */
    private String mongoBankCardId;
    /**
     * Stored server path of the existing image; sent unchanged when an edit is submitted without a
     * new photo.
     */
    private String imageUrl;
    private String province;
    private String city;
    /**
     * Set only when a captured or picked photo replaces the image, so an edit re-uploads only in
     * that case.
     */
    private boolean hasNewImage;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    /**
     * OCR progress dialog, kept so dismissOcrLoading can close it from the recognition callback.
     */
    private AlertDialog loadingDialog;
    private RxPermissions rxPermissions;
    /**
     * Canonical class name of the calling screen; forwarded to ChooseBankActivity and compared in
     * onCardSaved.
     */
    private String addBankFrom = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_bank_account);
        // Binds the annotated views and click and text handlers; it must follow setContentView so
        // the view ids resolve.
        ButterKnife.bind(this);

        // getStringExtra returns null when the extra is absent, replacing the empty default; the
        // equals check in onCardSaved then simply yields false.
        addBankFrom = getIntent().getStringExtra("addBankFrom");

        btnSubmit.setText(R.string.btn_submit);
        // Starts disabled; only updateSubmitState or a successful detail load enables it.
        btnSubmit.setEnabled(false);

        rxPermissions = new RxPermissions(this);

        // Runs before the edit branch so the city picker exists in both modes.
        initAddressPicker();

        isEdit = getIntent().getBooleanExtra("isEdit", false);
        bankCardId = getIntent().getLongExtra("bankCardId", 0);
        mongoBankCardId = getIntent().getStringExtra("mongoBankCardId");
        // In edit mode the title changes, the form is prefilled from the server, and a toolbar
        // delete action is added.
        if (isEdit) {
            // 编辑银行卡
            setToolbarTitle(getString(R.string.edit_bank_card_title));
            loadBankCardDetail();
            setRightAction(getString(R.string.delete), new RightClickListener() {
                @Override
                public void onClick() {
                    // Delete confirmation: only onConfirm sends the delete request; cancelling
                    // leaves everything as it was.
                    DialogUtils.showConfirmCancelDialog(
                            AddNewBankAccountActivity.this,
                            false,
                            null,
                            getString(R.string.delete_bank_card_title),
                            getString(R.string.delete_bank_card_confirm),
                            getString(R.string.delete_bank_card_cancel), new DialogUtils.ConfirmCancelListener() {
                                @Override
                                public void onConfirm(Object data) {
                                    deleteBankCard();
                                }

                                @Override
                                public void onCancel(Object data) {

                                }
                            });
                }
            });
        }

        // Only the first click in each 500 ms window passes, so a double tap does not upload or
        // submit twice. A new card always uploads its image first; an edit uploads only when
        // hasNewImage is set, otherwise it resends the existing imageUrl.
        com.jakewharton.rxbinding.view.RxView.clicks(btnSubmit).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (isEdit) {
                            if (hasNewImage) {
                                upload();
                            } else {
                                editBankCard(imageUrl);
                            }
                        } else {
                            upload();
                        }
                    }
                }).subscribe();

        // Requests a fresh OCR token when the current one is not valid; onActivityResult only runs
        // recognition when the same validity check passes.
        if (!OcrTokenManager.isAccessTokenValid()) {
            Logger.d("OCR token has expired, call initAccessToken method.");
            OcrTokenManager.initAccessToken2(getApplicationContext());
        }
    }

    /**
     * Fetches the card by mongoBankCardId and prefills the form; a failure shows the error and
     * then closes the screen, because an edit cannot proceed without the stored data.
     */
    private void loadBankCardDetail() {
        Observable<BankCardResource> apiCall = ApiClient.getApiService().getBankCard(mongoBankCardId);

        RequestManager.getInstance().execute(
                apiCall,
                new ApiSubscriber<BankCardResource>(this) {
                    @Override
                    protected void onSuccess(BankCardResource data) {
                        bindResource(data);
                    }

                    @Override
                    protected void onFailure(ErrorType errorType, String code, String message) {
                        showError(
                                AddNewBankAccountActivity.this,
                                errorType,
                                message,
                                false,
                                null);
                        finish();
                    }

                    // Keeps the raw image path in imageUrl for later edits and resolves it to a
                    // full URL only for display; marks the image as loaded because the stored card
                    // already has one.
                    protected void bindResource(BankCardResource VO) {
                        imageUrl = VO.getImageUrl();
                        String url = UrlBuilder.getImageUrl(imageUrl);
                        Logger.d("image url = " + url);
                        GlideImageLoader.loadAuthImage(AddNewBankAccountActivity.this, url, ivBankCard, 0);
                        imageLoaded = true;
                        if (!TextUtils.isEmpty(VO.getAccountName())) {
                            etAccount.setText(VO.getAccountName());
                        }
                        etNumber.setText(VO.getCardNo());
                        tvBankName.setText(VO.getDeposit());
                        // Province and city are copied into the fields so an unchanged resubmit
                        // still sends them without reopening the picker.
                        AddNewBankAccountActivity.this.province = VO.getProvince();
                        AddNewBankAccountActivity.this.city = VO.getCity();
                        // Shown as province, a space, then city; for example province A and city B
                        // display as "A B", the same format onAddressSelected uses.
                        tvCity.setText(VO.getProvince() + " " + VO.getCity());
                        etBranch.setText(VO.getSubbranch());

                        // Enabled directly rather than through updateSubmitState, since the fields
                        // were just filled from a saved card.
                        btnSubmit.setEnabled(true);
                    }
                }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.HAL);
    }

    @Override
    protected void initViews() {
        setToolbarTitleRes(R.string.add_bank_account);
    }

    @Override
    protected void setPageTitle(String pageTitle) {

    }

    @OnTextChanged(R.id.et_number)
    public void onNumberChanged() {
        // Example: typing "1234 5678 9012" leaves "123456789012" in cardNumber.
        cardNumber = etNumber.getText().toString().replace(" ", "");
    }

    @OnClick(R.id.ll_photo_hint)
    public void onPhotoClick() {
        // requestEach emits one Permission per requested permission, and openCamera is called on
        // each emission with that result.
        rxPermissions
                .requestEach(android.Manifest.permission.CAMERA)
                .subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission permission) {
                        openCamera(permission);
                    }

                    public void openCamera(Permission permission) {
                        // The camera screen is told its content is a bank card and is given the
                        // absolute path of ocrBankCard.jpg as its output file.
                        Intent intent = new Intent(AddNewBankAccountActivity.this, CameraActivity.class);
                        intent.putExtra("outputFilePath",
                                OcrImageUtils.getImageFile(getApplication(), "ocrBankCard.jpg").getAbsolutePath());
                        intent.putExtra("contentType", "bankCard");
                        startActivityForResult(intent, REQUEST_CODE_OCR);
                    }
                });
    }

    /**
     * Enables submit only when an image exists and name, number, bank and city are non-blank after
     * trimming; the branch may be blank only for a foreign bank. Example: everything filled,
     * branch empty, isForeignBank false gives disabled; the same with isForeignBank true gives
     * enabled.
     */
    private void updateSubmitState() {
        if (imageLoaded
                && etAccount.getText().toString().trim().length() > 0
                && etNumber.getText().toString().trim().length() > 0
                && tvBankName.getText().toString().trim().length() > 0
                && tvCity.getText().toString().trim().length() > 0
                && (etBranch.getText().toString().trim().length() > 0
                || isForeignBank)) {
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }
    }

    /**
     * 展示OCR Loading框
     */
    private void showOcrLoading() {
        // Inflates a custom view holding an animated spinner image and a message text for the
        // recognition wait.
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.text_layout, null);
        ImageView imageView = (ImageView) layout.findViewById(R.id.iv_loading);
        TextView textView = (TextView) layout.findViewById(R.id.tv_content);

        // The spinner resource is loaded as a GIF, with its source data cached on disk.
        Glide.with(this)
                .load(R.drawable.loading)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);

        textView.setText(R.string.bank_card_identifying);

        //一般的layout为以下这种即可，数据在上面已经有所展示
        loadingDialog = new AlertDialog.Builder(this).setView(layout).create();
        //点击空白不dismiss弹窗，不设成true也行，反正有地方可以关掉
        loadingDialog.setCanceledOnTouchOutside(false);
        // Neither outside touches nor the back button close it, so it stays until
        // dismissOcrLoading runs from the OCR callback or the exception path.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        // Reports the shown dialog to VdsAgent after it is displayed.
        VdsAgent.showDialog(loadingDialog);
    }

    /**
     * 关闭OCR Loading框
     */
    private void dismissOcrLoading() {
        // Guarded so a call before the dialog was ever created, or a repeat after it closed, does
        // nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Uses the trimmed text, so a field holding only spaces counts as empty.
     */
    private boolean isCardNumberEmpty(){
        return etNumber.getText().toString().trim().length() == 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored completely, including the super call for
        // unknown request codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PHOTO_PICK:
                    // The picked bitmap is shown at once and flagged as new so the next submit
                    // uploads it.
                    Bitmap bitmap = ImagePicker.getImageFromResult(this, resultCode, data);
                    ivBankCard.setImageBitmap(bitmap);
                    flPhoto.setBackgroundResource(R.drawable.bg_corner_border);

                    imageLoaded = true;
                    hasNewImage = true;
                    updateSubmitState();

                    break;
                case REQUEST_CODE_BANK_PICK:
                    // Only the bank name comes back; the bank code is derived from it at submit
                    // time through BankHelper.
                    String bankName = data.getStringExtra("bank");
                    tvBankName.setText(bankName);
                    updateSubmitState();
                    break;
                case REQUEST_CODE_OCR:
                    // Recognition runs only when the number field is blank, so a number already
                    // typed is never overwritten by OCR.
                    if (isCardNumberEmpty()) { // 银行卡号为空的时候才走银行卡号识别接口
                        try {
                            // 进行本地自己的API请求
                            if (OcrTokenManager.isAccessTokenValid()) { // OCR的token是有效的才可以进行下一步的OCR请求
                                showOcrLoading();
                                OcrRecognizer.recognizeBankCard(OcrImageUtils.getImageFile(
                                        getApplicationContext(), "ocrBankCard.jpg")
                                        .getAbsolutePath(), new OcrRecognizer.OcrCallback() {
                                    @Override
                                    public void onRecognized(ResponseResult responseResult) {
                                        // A null result leaves the number field unchanged; in both
                                        // cases the loading dialog is closed afterwards.
                                        if (responseResult != null) {
                                            BankCardResult result = (BankCardResult) responseResult;
                                            Logger.d("result.getBankCardNumber() = " + result.getBankCardNumber());
                                            tvHint.setVisibility(View.VISIBLE);
                                            // The recognized number is written into the field,
                                            // which also triggers onNumberChanged and refreshes
                                            // cardNumber; the hint line above becomes visible at
                                            // the same time.
                                            etNumber.setText(result.getBankCardNumber());
                                        }
                                        dismissOcrLoading();
                                    }
                                });
                            } else {
                                Logger.d("进行OCR辨识前没有取到OCR的token");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.d("OCR Exception: " + e.getMessage());
                            dismissOcrLoading();
                        }
                    }
                    // 设置图片内容
                    ivBankCard.setImageBitmap
                            (OcrImageUtils.decodeBitmap
                                    (OcrImageUtils.getImageFile(getApplicationContext(), "ocrBankCard.jpg").getAbsolutePath()));
                    // The captured file, decoded and shown above, becomes the card image whether
                    // or not OCR ran, so it counts as loaded and as new for upload.
                    imageLoaded = true;
                    hasNewImage = true;
                    updateSubmitState();
                    break;
                default:
                    // Unknown request codes are passed to the base class; this is only reached
                    // with RESULT_OK.
                    super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * The wheel has to exist before loadAddressData hands it the province list.
     */
    private void initAddressPicker() {
        setupAddressWheel();
        loadAddressData();
    }

    private void setupAddressWheel() {
        addressWheel = new ChooseAddressWheel(this);
        addressWheel.setListener(this);
        addressWheel.setDistrictVisible(false);
    }

    private void loadAddressData() {
        // Reads the bundled address JSON from assets; if parsing yields no model, or any nested
        // level or the province list is null, the wheel gets no data.
        final String CONTENT = AssetUtils.readAssetText(this, "city/city.txt");
        AddressModel model = JsonParser.fromJson(CONTENT, AddressModel.class);
        if (model != null) {
            AddressDtailsEntity AddressDtailsEntity = model.Result;
            if (AddressDtailsEntity != null && AddressDtailsEntity.ProvinceItems != null && AddressDtailsEntity.ProvinceItems.Province != null) {
                addressWheel.setProvinces(AddressDtailsEntity.ProvinceItems.Province);
                // Preselects the province, city and area values carried in the same JSON.
                addressWheel.selectAddress(AddressDtailsEntity.Province, AddressDtailsEntity.City, AddressDtailsEntity.Area);
            }
        }
    }

    /**
     * VdsAgent.onClick receives every click first. Root taps hide the soft keyboard, the bank row
     * opens ChooseBankActivity for a result, and the city row shows the address wheel anchored to
     * that row.
     */
    @OnClick({R.id.ll_root, R.id.ll_bank, R.id.ll_city})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.ll_root:
                hideSoftInput();
                break;
            case R.id.ll_bank:
                Intent intent = new Intent(this, ChooseBankActivity.class);
                // The caller marker received by this screen is forwarded unchanged to the bank
                // chooser.
                intent.putExtra("addBankFrom", addBankFrom);
                startActivityForResult(intent, REQUEST_CODE_BANK_PICK);
                break;
            case R.id.ll_city:
                addressWheel.showPopup(view);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAddressSelected(String province, String city, String district) {
        this.province = province;
        this.city = city;
        tvCity.setText(this.province + " " + this.city);
        // When the province equals the literal checked here, the card is treated as foreign: the
        // branch field is hidden and no longer required, and it is sent as empty.
        if (province.equals("国外")) {
            isForeignBank = true;
            etBranch.setVisibility(View.GONE);
        } else {
            isForeignBank = false;
            etBranch.setVisibility(View.VISIBLE);
        }
        updateSubmitState();
    }

    /**
     * Takes the bitmap currently in ivBankCard, writes it to a temporary file and uploads it; the
     * path returned by the upload becomes the image sent by the add or update request. The cast
     * relies on a BitmapDrawable, which is what setImageBitmap installs; in edit mode this only
     * runs after a new bitmap was set.
     */
    private void upload() {
        BitmapDrawable bd = (BitmapDrawable) ivBankCard.getDrawable();
        Bitmap bitmap = bd.getBitmap();
        File imageFile = ImageUploader.saveBitmapToTempFile(this, bitmap);
        ImageUploader.uploadImage(
                this,
                lifecycleSubject,
                imageFile,
                "",
                new ImageUploader.UploadListener() {
                    @Override
                    public void onSuccess(UploadEntity data) {
                        if (isEdit) {
                            editBankCard(data.getUploadFile().getPath());
                        } else {
                            addBankCard(data.getUploadFile().getPath());
                        }
                    }

                    @Override
                    public void onFailure(ErrorType errorType, String message) {
                        // An upload failure ends the flow here: no add or update request is sent,
                        // and the form stays as it is.
                        showError(
                                getApplicationContext(),
                                errorType,
                                message,
                                false,
                                null);
                    }
                });
    }

    /**
     * Deletes by mongoBankCardId; success shows a toast and closes the screen, while failure logs
     * and shows the error and keeps the screen open.
     */
    private void deleteBankCard() {
        Observable<BankCardResource> apiCall = ApiClient.getApiService().deleteBankCard(mongoBankCardId);
        RequestManager.getInstance().execute(
                apiCall,
                new ApiSubscriber<BankCardResource>(this) {
                    @Override
                    protected void onSuccess(BankCardResource data) {
                        bindResource(data);
                    }

                    @Override
                    protected void onFailure(ErrorType errorType, String code, String message) {
                        Logger.e(message);
                        showError(
                                getApplicationContext(),
                                errorType,
                                message,
                                false,
                                null);
                    }

                    protected void bindResource(BankCardResource VO) {
                        Toast toast = Toast.makeText(AddNewBankAccountActivity.this, getString(R.string.delete_bank_card_successful), Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                        finish();
                    }
                }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.HAL);
    }

    /**
     * Reads the form like addBankCard: the number is trimmed with all spaces removed, and the
     * branch is empty for a foreign bank. imageUrl is either the stored path or one just returned
     * by upload.
     */
    private void editBankCard(String imageUrl) {

        String userName = etAccount.getText().toString().trim();
        String number = etNumber.getText().toString().trim().replace(" ", "");
        String bank = tvBankName.getText().toString().trim();
        String branch = isForeignBank ? "" : etBranch.getText().toString().trim();

        // The bank code is derived from the displayed bank name rather than stored separately.
        BankCard bankCard = new BankCard(
                userName,
                number,
                province,
                city,
                bank,
                imageUrl,
                branch,
                BankHelper.getBankCodeByName(bank));

        Logger.d("mongoBankCardId = " + mongoBankCardId);
        Observable<BankCardResource> apiCall = ApiClient.getApiService().updateBankCard(mongoBankCardId, bankCard);
        RequestManager.getInstance().execute(
                apiCall,
                new ApiSubscriber<BankCardResource>(this) {
                    @Override
                    protected void onSuccess(BankCardResource data) {
                        bindResource(data);
                    }

                    @Override
                    protected void onFailure(ErrorType errorType, String code, String message) {
                        Logger.e(message);
                        // Error code TA121 gets the dedicated over-limit dialog; any other failure
                        // gets the generic error display.
                        if ("TA121".equals(code)) {
                            showSubmitOverLimitDialog();
                        } else {
                            showError(
                                    getApplicationContext(),
                                    errorType,
                                    message,
                                    false,
                                    null);
                        }
                    }

                    protected void bindResource(BankCardResource VO) {
                        Toast toast = Toast.makeText(AddNewBankAccountActivity.this, getString(R.string.edit_bank_card_successful), Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                        onCardSaved(VO);
                    }
                }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.HAL);
    }

    /**
     * Builds the same BankCard as editBankCard but posts it as a new card, without an id.
     */
    private void addBankCard(String imageUrl) {
        String userName = etAccount.getText().toString().trim();
        String number = etNumber.getText().toString().trim().replace(" ", "");
        String bank = tvBankName.getText().toString().trim();
        String branch = isForeignBank ? "" : etBranch.getText().toString().trim();

        BankCard bankCard = new BankCard(
                userName,
                number,
                province,
                city,
                bank,
                imageUrl,
                branch,
                BankHelper.getBankCodeByName(bank));

        Observable<BankCardResource> apiCall = ApiClient.getApiService().addBankCard(bankCard);
        RequestManager.getInstance().execute(
                apiCall,
                new ApiSubscriber<BankCardResource>(this) {
                    @Override
                    protected void onSuccess(BankCardResource data) {
                        bindResource(data);
                    }

                    @Override
                    protected void onFailure(ErrorType errorType, String code, String message) {
                        Logger.e(message);
                        if ("TA121".equals(code)) {
                            showSubmitOverLimitDialog();
                        } else {
                            showError(
                                    getApplicationContext(),
                                    errorType,
                                    message,
                                    false,
                                    null);
                        }
                    }

                    protected void bindResource(BankCardResource VO) {
                        Toast toast = Toast.makeText(AddNewBankAccountActivity.this, getString(R.string.add_bank_card_successful), Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                        onCardSaved(VO);
                    }
                }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.HAL);
    }

    /**
     * Chooses what follows a successful save. When the user's isPubOpened flag is true and
     * getPublicStatus returns 1, the certification prompt appears; otherwise, if this screen was
     * opened from SubscriptionActivity, the planner-contact dialog appears; in every other case
     * the screen closes.
     */
    private void onCardSaved(BankCardResource VO) {
        if (UserManager.getUser().isPubOpened()) {
            if (VO.getPublicStatus() == 1) {
                // 展示公募认证弹窗
                showCertifiedDialog(VO);
            } else {
                // 如果添加银行卡的页面为约购页面, 则展示约购页面的弹窗内容
                // 否则关闭页面
                if (SubscriptionActivity.class.getCanonicalName().equals(addBankFrom)) {
                    showPlannerContactDialog();
                } else {
                    finish();
                }
            }
        } else {
            finish();
        }
    }

    private void showCertifiedDialog(final BankCardResource VO) {
        DialogUtils.showConfirmCancelDialog(this,
                true,
                getString(R.string.show_certified_dialog_title),
                "",
                getString(R.string.show_certified_dialog_confirm),
                getString(R.string.show_certified_dialog_skip),
                new DialogUtils.ConfirmCancelListener() {
                    @Override
                    public void onConfirm(Object data) {
                        Intent intent = new Intent(AddNewBankAccountActivity.this, PublicBankCertifiedActivity.class);
                        // The saved card goes to the certification screen as JSON in the
                        // "bankInfo" extra, and this screen finishes right after starting it.
                        intent.putExtra("bankInfo", new Gson().toJson(VO));
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onCancel(Object data) {
                        // Skipping certification closes the screen without starting anything.
                        finish();
                    }
                });
    }

    private void showPlannerContactDialog() {
        // Both buttons close the screen; confirm first dials the planner phone number stored on
        // the current user.
        DialogUtils.showConfirmCancelDialog(
                this,
                null,
                "公募银行账户认证超出数量限额，请联系您的理财师。",
                "联系理财师",
                "取消",
                new DialogUtils.ConfirmCancelListener() {
                    @Override
                    public void onConfirm(Object data) {
                        // 联系理财师
                        PhoneUtils.callPhone(AddNewBankAccountActivity.this, UserManager.getUser().getPlannerPhone());
                        finish();
                    }

                    @Override
                    public void onCancel(Object data) {
                        finish();
                    }
                });
    }

    private void showSubmitOverLimitDialog() {
        // Offers only an acknowledge button with no listener, so the screen stays open with the
        // entered data.
        DialogUtils.showConfirmDialog(this, false, null, getString(R.string.bank_card_submit_over_limit),
                getString(R.string.understand), null);
    }

    @OnTextChanged(value = R.id.et_account)
    public void onTextChanged() {
        updateSubmitState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the OCR SDK instance after the base class teardown.
        OCR.getInstance().release();
    }
}
