/*
 * Lets the user write a text feedback message, attach up to five photos and submit it. Tapping the
 * add button requests the camera permission and then opens the image picker; each picked image
 * comes back through onActivityResult and is added as a thumbnail by addImageView. The thumbnails
 * are also collected in imageViews, which decides the submit path. With photos, submit writes them
 * to temp files and uploads them, then passes the returned URLs to sendFeedback; without photos,
 * sendFeedback runs directly. sendFeedback posts a Comment and closes the screen when the request
 * succeeds.
 */
package com.dorrefen.investment.feedback;

import android.Manifest;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import rx.Observable;

import com.orhanobut.logger.Logger;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.comment.Comment;
import com.dorrefen.investment.bean.upload.UploadEntity;
import com.dorrefen.investment.bean.user.User;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.helper.ImageUploader;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.utils.DensityUtils;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.utils.ImagePicker;
import com.dorrefen.investment.utils.ScreenUtils;
import com.dorrefen.investment.widget.iconfont.IconFontView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Feedback
 */
public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.fl_add)
    FrameLayout flAdd;
    @BindView(R.id.scroll_view)
    HorizontalScrollView scrollView;

    /**
     * Created in onCreate after the views are bound; it gates each tap on the add button behind
     * the camera permission.
     */
    private RxPermissions rxPermissions;

    /**
     * Overwritten on each addImageView call; the click listeners use the clicked view, not this
     * field, so older thumbnails still work.
     */
    private ImageView ivImage;
    private IconFontView ifDelete;
    private int photoCount = 0;

    /**
     * Rebuilt on each submit, keyed "0", "1" and so on by thumbnail position; the same keys are
     * used to read the uploaded URLs back in order.
     */
    private Map<String, File> imageFiles = new HashMap<>();
    /**
     * Holds one entry per thumbnail; when it is non-empty, submit uploads the photos before
     * sending the feedback.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    /**
     * Filled from the "title" intent extra in initViews; it sets the toolbar title and decides the
     * feedback type in sendFeedback.
     */
    private String mTitle = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        initViews();
        rxPermissions = new RxPermissions(this);
        // Each click is mapped to one Permission result for the camera. All three branches end by
        // opening the picker with request code 1, which onActivityResult handles; only the
        // permanently denied case first shows an explanatory dialog and waits for its confirm.
        com.jakewharton.rxbinding.view.RxView.clicks(ivAdd)
                .compose(rxPermissions.ensureEach(Manifest.permission.CAMERA))
                .subscribe(new rx.functions.Action1<Permission>() {
                    @Override
                    public void call(Permission permission) {
                        if (permission.granted) {
                            Intent intent = ImagePicker.getPickImageIntent(FeedbackActivity.this, getString(R.string.pick_image));
                            startActivityForResult(intent, 1);
                        } else if (!permission.shouldShowRationale) {// Never..And Deny
                            DialogUtils.showConfirmDialog(FeedbackActivity.this, false,
                                    getString(R.string.toast_permission_camera_deny_title),
                                    getString(R.string.toast_permission_camera_deny_content),
                                    getString(R.string.understand),
                                    new DialogUtils.ConfirmListener() {
                                        @Override
                                        public void onConfirm(Object obj) {
                                            Intent tent = ImagePicker.getPickImageIntent(FeedbackActivity.this, getString(R.string.pick_image));
                                            startActivityForResult(tent, 1);
                                        }
                                    });
                        } else {// Deny
                            Intent intent = ImagePicker.getPickImageIntent(FeedbackActivity.this, getString(R.string.pick_image));
                            startActivityForResult(intent, 1);
                        }

                    }
                });

        // Tapping the empty area around the form closes the keyboard.
        llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                hideSoftInput();
            }
        });

        setupSubmitButton();
    }

    /**
     * The button starts disabled, and onTextChanged enables it only while the trimmed text is
     * non-empty. throttleFirst passes the first tap and drops any tap in the next 500 ms, so a
     * double tap does not send the feedback twice.
     */
    private void setupSubmitButton() {
        btnSubmit.setText(R.string.btn_submit);
        btnSubmit.setEnabled(false);
        com.jakewharton.rxbinding.view.RxView.clicks(btnSubmit)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(new rx.functions.Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (imageViews.size() > 0) {
                            submit();
                        } else {
                            sendFeedback(null);
                        }
                    }
                }).subscribe();
    }

    /**
     * Called by the binding's TextWatcher on each edit. Text made only of spaces leaves the button
     * disabled, because the length is checked after trim.
     */
    @OnTextChanged(R.id.et_feedback)
    public void onTextChanged() {
        if (etFeedback.getText().toString().trim().length() > 0) {
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }
    }

    /**
     * Uploads the selected images, then sends the feedback.
     */
    private void submit() {
        //prepare for image upload
        imageFiles.clear();
        File imgFile;
        String key;
        for (int i = 0; i < imageViews.size(); i++) {
            key = String.valueOf(i);
            imgFile = ImageUploader.saveBitmapToTempFile(this, ((BitmapDrawable) imageViews.get(i).getDrawable()).getBitmap());
            imageFiles.put(key, imgFile);
        }

        // The listener runs after the whole batch has been uploaded. On failure an error is shown
        // and no feedback is sent, so the user can tap submit again.
        ImageUploader.uploadImages(this,lifecycleSubject ,imageFiles, new ImageUploader.BatchUploadListener() {
            @Override
            public void onSuccess(Map<String, UploadEntity> uploadResult, Map<String, String> imgmap) {
                sendFeedback(imgmap);
            }

            @Override
            public void onFailure(ErrorType errorType, String msg) {
                Logger.e("message = " + msg);
                showError(getApplicationContext(), errorType, msg,false, null);
            }
        });
    }

    /**
     * imgmap is null when there are no photos, which leaves the URL list empty. Otherwise the loop
     * reads keys "0" to size-1, so the URL order follows the thumbnail order: with two photos it
     * reads "0" and then "1".
     */
    private void sendFeedback(Map<String, String> imgmap) {
        Comment comment;
        List<String> urllist = new ArrayList<>();
        for (int i = 0; imgmap != null && i < imgmap.size(); i++) {
            urllist.add(imgmap.get(String.valueOf(i)));
        }
        // Type 1 is chosen only when the title equals the feedback string. Any other title gives
        // type 2, which also attaches the planner id and name taken from the intent extras.
        int feedbackType ;
        if(mTitle.equals(getString(R.string.feedback))){
            feedbackType = 1 ;
        }else {
            feedbackType = 2 ;
        }
        comment = new Comment(feedbackType, mTitle, etFeedback.getText().toString().trim());
        Comment.PayloadBean payloadBean = new Comment.PayloadBean(urllist);
        Logger.d("feedback type = " + feedbackType);
        if(feedbackType == 2){
            String plannerId = getIntent().getStringExtra("plannerId");
            String plannerName = getIntent().getStringExtra("plannerName");
            payloadBean.setPlannerId(plannerId);
            payloadBean.setPlannerName(plannerName);
        }
        comment.setPayload(payloadBean);

        Observable<User> apiCall = ApiClient.getApiService().postComment(comment);
        // On success a toast is shown and the activity finishes. On failure the error is shown and
        // the screen stays open with the text and photos kept.
        RequestManager.getInstance().execute(apiCall, new ApiSubscriber<User>(this) {
            @Override
            protected void onSuccess(User user) {
                Toast toast = Toast.makeText(FeedbackActivity.this, getString(R.string.submit_successful), Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                finish();
            }

            @Override
            protected void onFailure(ErrorType errorType,String code, String message) {
                Logger.e(message);
                showError(getApplicationContext(), errorType, message, false, null);
            }
        }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.HAL);

    }

    @Override
    protected void initViews() {
        mTitle = getIntent().getStringExtra("title");
        setToolbarTitle(mTitle);
    }

    /**
     * Left empty; the title is set in initViews from the intent extra.
     */
    @Override
    protected void setPageTitle(String title) {

    }

    /**
     * Request code 1 is the picker started from the add button. Each thumbnail is inserted before
     * the last child of llPhoto, and the count checked here includes that last child. For example,
     * with four photos the count is 5, so a fifth photo is added, the count becomes 6 and the add
     * frame is hidden. Cancelled results are ignored because of the RESULT_OK check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if(llPhoto.getChildCount() <= 5) {
                        addImageView(ImagePicker.getImageFromResult(this, resultCode, data));
                    }
                    flAdd.setVisibility(llPhoto.getChildCount() == 6 ? View.GONE : View.VISIBLE);
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    /**
     * Inflated without a parent, so the layout params exist only after addView. That is why the
     * 48dp size and the 15dp right margin are set after the view is inserted.
     */
    private void addImageView(Bitmap bitmap) {
        View view = LayoutInflater.from(this).inflate(R.layout.add_image, null);
        ivImage = (ImageView) view.findViewById(R.id.iv_image);
        ivImage.setImageBitmap(bitmap);
        ifDelete = (IconFontView) view.findViewById(R.id.if_delete);
        llPhoto.addView(view, llPhoto.getChildCount() - 1);
        view.getLayoutParams().width = (int) DensityUtils.dpToPx(48, this);
        view.getLayoutParams().height = (int) DensityUtils.dpToPx(48, this);
        ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(0, 0, (int) DensityUtils.dpToPx(15, this), 0);

        // Removes the whole thumbnail container, which is the parent of the delete icon. It shows
        // the add frame again, because the limit can no longer be reached.
        ifDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                llPhoto.removeView((View) view.getParent());
                flAdd.setVisibility(View.VISIBLE);
                ImageView imageView = (ImageView) view.getRootView().findViewById(R.id.iv_image);
                imageViews.remove(imageView);
            }
        });

        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                ScreenUtils.showImageDialog(FeedbackActivity.this, (ImageView) view);
            }
        });

        imageViews.add(ivImage);
        //scroll to the newly added image
        new Handler().postDelayed(new Runnable() {
            public void run() {
                scrollView.fullScroll(View.FOCUS_RIGHT);
            }
        }, 200);
    }
}
