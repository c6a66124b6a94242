/*
 * Profile screen showing the stored user's avatar, nickname, real name and masked phone, plus
 * masked ID details for approved individual accounts. It refreshes on every resume and again after
 * init data loads. Row clicks open nickname editing, personal info editing, logout or the avatar
 * flow. The avatar flow chains storage and camera permissions, an image picker (request 1),
 * CropViewActivity (request 2), a temp-file upload and an avatar update call. It saves the new
 * path into UserManager only when the server accepts it, and logout first reports online time.
 */
package com.dorrefen.investment.customer_info;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.functions.Action1;
import rx.Observable;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.init.Init;
import com.dorrefen.investment.bean.point.UserOnlineTimeBean;
import com.dorrefen.investment.bean.upload.UploadEntity;
import com.dorrefen.investment.bean.user.Avatar;
import com.dorrefen.investment.bean.user.User;
import com.dorrefen.investment.enums.AccountType;
import com.dorrefen.investment.enums.AuditStatus;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.helper.ImageUploader;
import com.dorrefen.investment.helper.InitManager;
import com.dorrefen.investment.helper.LogoutHelper;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.identification.IdentificationPersonalActivity;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.net.UrlBuilder;
import com.dorrefen.investment.utils.DateUtils;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.utils.GlideImageLoader;
import com.dorrefen.investment.utils.ImagePicker;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class CustomerInfoActivity extends BaseActivity {
    @BindView(R.id.ll_investor_identification)
    LinearLayout llInvestorIdentification;
    @BindView(R.id.civ_profile)
    CircleImageView civProfile;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_realname)
    TextView tvRealname;
    @BindView(R.id.tv_investor_identification)
    TextView tvInvestorIdentification;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_id_number)
    TextView tvIdNumber;
    @BindView(R.id.tv_id_expire)
    TextView tvIdExpire;
    @BindView(R.id.ll_personal_info)
    LinearLayout llPersonalInfo;

    private Context mContext;
    private RxPermissions permissionHelper;
    /**
     * Set from the cropped bitmap in onActivityResult and read by upload, so upload must run after
     * that assignment.
     */
    private File avatarFile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        setContentView(R.layout.activity_customer_info);
        ButterKnife.bind(this);
        // Created once and reused for both the storage and the camera requests.
        permissionHelper = new RxPermissions(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first refresh shows the cached user at once; loadInitData refreshes again when the
        // init fetch succeeds.
        refreshUserInfo();

        loadInitData();
    }

    private void loadInitData() {
        InitManager.fetchInitInfo(mContext, false, lifecycleSubject, new InitManager.InitCallback() {
            @Override public void onInitSuccess(Init mInit) {
                refreshUserInfo();
            }

            // A failed init fetch is ignored, leaving whatever the first refresh showed.
            @Override
            public void onInitFailed(ErrorType errorType, String errorMsg) {

            }
        });
    }

    private void refreshUserInfo() {
        String gender = UserManager.getUser().getSex();
        String avatar = UserManager.getUser().getAvatar();
        // A null or empty avatar uses only the local drawable; otherwise the path is expanded to a
        // full URL and loaded with that drawable passed along.
        if (!TextUtils.isEmpty(avatar)) {
            String url = UrlBuilder.getImageUrl(avatar);
            // Gender "02" picks the male drawable, any other non-null value picks the female one,
            // and null falls back to male.
            if (gender != null)
                GlideImageLoader.loadAuthImage(mContext, url, civProfile,
                        gender.equals("02") ? R.drawable.ic_user_profile_male : R.drawable.ic_user_profile_female);
            else
                GlideImageLoader.loadAuthImage(mContext, url, civProfile,
                        R.drawable.ic_user_profile_male);
        }
        else {
            if (gender != null)
                civProfile.setImageResource(
                        gender.equals("02") ? R.drawable.ic_user_profile_male : R.drawable.ic_user_profile_female);
            else civProfile.setImageResource(R.drawable.ic_user_profile_male);
        }

        tvNickname.setText(UserManager.getUser().getNickname());
        tvRealname.setText(UserManager.getUser().getName());
        tvPhone.setText(UserManager.getUser().getPhoneMask());

        // 是否显示个人额外信息
        if (UserManager.getUser().getCertificateType() == AuditStatus.AUDIT_PASS.ordinal()
                && UserManager.getUser().isHasBaseInfo()
                && UserManager.getUser().getIdentifyType() == AccountType.INDIVIDUAL.getValue()) {
            // The row shows only when all three checks hold: certificate type equal to
            // AUDIT_PASS's ordinal, base info present, and identify type equal to INDIVIDUAL's
            // value. Failing any of them hides it.
            llPersonalInfo.setVisibility(View.VISIBLE);
        }
        else llPersonalInfo.setVisibility(View.GONE);

        // Each cert read sits in its own try, so a missing default cert or a bad expiry leaves
        // that one field unchanged without stopping the other.
        try {
            tvIdNumber.setText(UserManager.getUser().getDefaultCert().getCertMask());
        } catch (Exception e) {}
        try {
            // A null expiry shows the unexpired label. Otherwise only the first ten characters are
            // formatted, and a shorter string throws inside substring and the catch swallows it.
            if (UserManager.getUser().getDefaultCert().getEndValidCert() == null)
                tvIdExpire.setText(R.string.date_picker_unexpired);
            else
                tvIdExpire.setText(DateUtils.formatDashToDotDate(
                        UserManager.getUser().getDefaultCert().getEndValidCert().substring(0, 10)));
        } catch (Exception e) {}
    }

    @Override
    protected void initViews() {
        setToolbarTitleRes(R.string.profile_title);
    }

    @Override
    protected void setPageTitle(String title) {

    }

    @OnClick({ R.id.ll_thumbnail, R.id.ll_nickname, R.id.ll_personal_info, R.id.ll_logout })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_thumbnail:
                // The avatar flow starts here; nothing further happens until storage access is
                // granted.
                checkStoragePermission();
                break;
            case R.id.ll_nickname:
                startActivity(new Intent(this, ChangeNicknameActivity.class));
                break;
            case R.id.ll_personal_info:
                Intent intent = new Intent(this, IdentificationPersonalActivity.class);
                // 判断是否为 修改模式 or 新增模式
                intent.putExtra("isEditMode", true);
                startActivity(intent);
                break;
            case R.id.ll_logout:
                logout();
                break;
        }
    }

    private void reportOnlineTime() {
        // The stored use-time string is turned into seconds by DateUtils and sent under the
        // custOnlineTime code.
        long onlineTime = DateUtils.getSeconds((String) Hawk.get("appUserUseTime"));

        UserOnlineTimeBean onlineTimeBean = new UserOnlineTimeBean();
        UserOnlineTimeBean.ParamsBean params = new UserOnlineTimeBean.ParamsBean();
        params.setOnlineTime(onlineTime);
        onlineTimeBean.setCode("custOnlineTime");
        onlineTimeBean.setParams(params);
        Observable<HttpResult<String>> call = ApiClient.getApiService().postUserBehavior(onlineTimeBean);
        RequestManager.getInstance().execute(call, new ApiSubscriber<HttpResult<String>>(CustomerInfoActivity.this) {
            @Override
            protected void onSuccess(HttpResult<String> response) {
                // Only a successful report resets the stored use time; onFailure leaves it in
                // place.
                Hawk.put("appUserUseTime", "");

                // Logout runs once the report finishes. On failure the error is shown and
                // the user is still logged out.
                LogoutHelper.logout(CustomerInfoActivity.this);
            }

            @Override
            protected void onFailure(ErrorType type, String code, String message) {
                showError(CustomerInfoActivity.this, type, message, false, null);
                LogoutHelper.logout(CustomerInfoActivity.this);
            }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.HAL);
    }

    private void logout() {
        // Cancel just closes the dialog; only confirm proceeds.
        DialogUtils.showConfirmCancelDialog(this, false, null,
                getString(R.string.logout_content),
                getString(R.string.confirm),
                getString(R.string.cancel), new DialogUtils.ConfirmCancelListener() {
                    @Override
                    public void onConfirm(Object data) {
                        // Confirming starts the online-time report; the actual logout happens in
                        // that request's callbacks.
                        reportOnlineTime();
                    }
                    @Override
                    public void onCancel2(Object data) {}
                });
    }

    private void checkStoragePermission() {
        // requestEach emits one Permission per requested permission, here a single one. A denial
        // that still allows a rationale does nothing, so tapping the avatar again asks again.
        permissionHelper.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission permission) {
                        if (permission.granted) {
                            checkCameraPermission();
                        } else {
                            // This branch ends the flow with an explanation dialog whose confirm
                            // does nothing.
                            if (!permission.shouldShowRationale) {
                                // 用户点了拒绝并且不再提示按钮
                                DialogUtils.showConfirmDialog(
                                        CustomerInfoActivity.this,
                                        false,
                                        getString(R.string.toast_permission_storage_deny_title),
                                        getString(R.string.toast_permission_storage_deny_content),
                                        getString(R.string.understand),
                                        new DialogUtils.ConfirmListener() {
                                            @Override
                                            public void onConfirm(Object data) {}
                                        }
                                );
                            }
                        }
                    }
                });
    }

    private void checkCameraPermission() {
        permissionHelper.requestEach(Manifest.permission.CAMERA)
                .subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission permission) {
                        // Every branch can reach the picker: a grant opens it at once, a permanent
                        // denial opens it after the dialog is confirmed, and other denials open it
                        // directly.
                        if (permission.granted) {
                            Intent cameraChooserIntent = ImagePicker.getPickImageIntent(
                                    CustomerInfoActivity.this, getString(R.string.pick_image));
                            // Request code 1 marks the picker, and onActivityResult passes its
                            // result on to cropping.
                            startActivityForResult(cameraChooserIntent, 1);
                        } else {
                            if (!permission.shouldShowRationale) {
                                // 用户点了拒绝并且不再提示按钮
                                DialogUtils.showConfirmDialog(
                                        CustomerInfoActivity.this,
                                        false,
                                        getString(R.string.toast_permission_camera_deny_title),
                                        getString(R.string.toast_permission_camera_deny_content),
                                        getString(R.string.understand),
                                        new DialogUtils.ConfirmListener() {
                                            @Override
                                            public void onConfirm(Object data) {
                                                Intent galleryChooserIntent = ImagePicker.getPickImageIntent(
                                                        CustomerInfoActivity.this, getString(R.string.pick_image));
                                                startActivityForResult(
                                                        galleryChooserIntent, 1);
                                            }
                                        }
                                );
                            }
                            else {
                                Intent galleryChooserIntent = ImagePicker.getPickImageIntent(
                                        CustomerInfoActivity.this, getString(R.string.pick_image));
                                startActivityForResult(galleryChooserIntent, 1);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled picker or crop, and any other non-OK result,
        // is dropped without reaching super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    Uri outputFileUri;
                    // With no result intent or data URI, the image is read from ImagePicker's temp
                    // file through this FileProvider authority, which must match the manifest.
                    // Otherwise the returned data URI is used.
                    if (data == null || data.getData() == null) {
                        outputFileUri = FileProvider.getUriForFile(this,
                                "com.dorrefen.investment.fileProvider",
                                ImagePicker.getTempFile(this));
                    } else { outputFileUri = data.getData(); }
                    // The chosen URI goes to CropViewActivity as a string under "imgUri", the key
                    // it parses in onCreate.
                    Intent intent = new Intent(this, CropViewActivity.class);
                    intent.putExtra("imgUri", outputFileUri.toString());
                    startActivityForResult(intent, 2);
                    break;
                case 2:
                    // CropViewActivity always sets "croppedUri" together with RESULT_OK, so data
                    // and its extras are present here.
                    Bitmap bitmap = ImagePicker.getBitmapFromUri(this,
                            Uri.parse(data.getExtras().getString("croppedUri")));
                    // The bitmap is written to a temp file because the upload takes a File.
                    avatarFile = ImageUploader.saveBitmapToTempFile(this, bitmap);
                    upload();
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void upload() {
        // A successful upload passes the returned server path to updateAvatar; a failed one shows
        // the error and leaves the avatar as it was.
        ImageUploader.uploadImage(this, lifecycleSubject, avatarFile, "", new ImageUploader.UploadListener() {
            @Override
            public void onSuccess(UploadEntity entity) {
                updateAvatar(entity.getUploadFile().getPath());
            }

            @Override
            public void onFailure(ErrorType type, String message) {
                showError(CustomerInfoActivity.this, type, message, false, null);
            }
        });
    }

    private void updateAvatar(final String avatarUrl) {
        Avatar image = new Avatar(avatarUrl);
        // The user id comes from the same Hawk key the nickname update uses.
        Observable<User> mCall = ApiClient.getApiService().updateAvatar(Hawk.get("userId", ""), image);
        RequestManager.getInstance().execute(mCall, new ApiSubscriber<User>(CustomerInfoActivity.this) {
            @Override
            protected void onSuccess(User body) {
                Logger.d("change Avatar Successful!");

                // The server path is stored as is and expanded to a full URL only for display, as
                // refreshUserInfo also does.
                String avatarUrl1 = UrlBuilder.getImageUrl(avatarUrl);
                Logger.d("avatar url = " + avatarUrl1);

                // This reload always passes the male drawable whatever the gender, unlike
                // refreshUserInfo.
                GlideImageLoader.loadAuthImage(
                        CustomerInfoActivity.this,
                        avatarUrl1, civProfile, R.drawable.ic_user_profile_male);

                // The stored user changes only after the server accepts the new avatar path.
                User user = UserManager.getUser();
                user.setAvatar(avatarUrl);
                UserManager.saveUser(user);

                Toast.makeText(CustomerInfoActivity.this, getString(R.string.edit_avatar_successful), Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onFailure(ErrorType type, String code, String message) {
                // On failure the displayed and stored avatar stay unchanged.
                Logger.e("change Avatar Failed...");
                Logger.e(message);
                showError(CustomerInfoActivity.this, type, message, false, null);
            }
        }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.HAL);
    }
}
