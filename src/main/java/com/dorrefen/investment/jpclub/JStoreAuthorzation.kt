/*
 * Lets the user send an authorization email to an address they typed, attach one photo, and then
 * upload that photo. The send button checks the address format and calls the email API, and a
 * successful send sets emailSent. The add tile asks for camera permission and launches a picker
 * with request code 1. The picked image comes back through onActivityResult and becomes one photo
 * view in ll_photo, also tracked in views. Submit is enabled only after both steps; upload then
 * sends the first photo in views as a PNG body and closes the screen once the user confirms the
 * success dialog.
 */
package com.dorrefen.investment.jpclub

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import com.tbruyelle.rxpermissions.RxPermissions
import com.dorrefen.investment.BaseActivity
import com.dorrefen.investment.R
import com.dorrefen.investment.base.ActivityState
import com.dorrefen.investment.enums.ErrorType
import com.dorrefen.investment.enums.ProductListType
import com.dorrefen.investment.enums.TransactionMode
import com.dorrefen.investment.helper.ImageUploader
import com.dorrefen.investment.net.ApiClient
import com.dorrefen.investment.net.ApiSubscriber
import com.dorrefen.investment.net.RequestManager
import com.dorrefen.investment.utils.BankUtils
import com.dorrefen.investment.utils.DensityUtils
import com.dorrefen.investment.utils.DialogUtils
import com.dorrefen.investment.utils.ImagePicker
import com.dorrefen.investment.utils.ScreenUtils
import com.dorrefen.investment.widget.iconfont.IconFontView
import kotlinx.android.synthetic.main.activity_jclub_authorization.*
import okhttp3.MediaType
import okhttp3.RequestBody

class JStoreAuthorzation : BaseActivity() {
    /**
     * Set only by a successful send. It is one of the three conditions isFormValid checks, so
     * submit stays disabled until the email request has succeeded at least once.
     */
    private var emailSent: Boolean = false
    /**
     * These two fields point at the most recently added photo's views. Each addPhotoView call
     * overwrites them, so the delete and preview listeners work from the clicked view instead of
     * these fields.
     */
    private lateinit var selectedImage: ImageView
    private lateinit var ifDelete: IconFontView
    /**
     * Image views of the added photos, in insertion order. upload reads element 0, so this list
     * must be non-empty whenever submit can be clicked.
     */
    private val views = ArrayList<ImageView>()
    private lateinit var rxPermissions: RxPermissions

    override fun initViews() {
        toolbarTitle.setText(R.string.jclub_store_title)
    }

    override fun setPageTitle(newTitle: String?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_jclub_authorization)
        // Created here because onAddPhotoClick uses it and the field is lateinit.
        rxPermissions = RxPermissions(this)

        initView()
    }

    private fun initView() {
        tv_send.setOnClickListener({
            // An invalid address only shows a toast; no request is sent and emailSent is left
            // unchanged.
            if (BankUtils.isValidEmail(et_email_account.getText().toString())) {
                send()
            } else {
                Toast.makeText(this, "请输入正确的邮箱格式", Toast.LENGTH_SHORT).show()
            }
        })

        fl_add.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onAddPhotoClick()
            }
        })
        btn_submit.setOnClickListener({
            upload()
        })
    }

    private fun onAddPhotoClick() {
        // requestEach emits one result per requested permission, here only CAMERA. All three
        // branches end by launching the picker with request code 1; they differ only in whether a
        // dialog is shown first.
        rxPermissions.requestEach(Manifest.permission.CAMERA)
                .subscribe { permission ->
                    if (permission.granted) {
                        val onClickIntent = ImagePicker.getPickImageIntent(this, getString(R.string.pick_image))
                        startActivityForResult(onClickIntent, 1)
                    } else if (!permission.shouldShowRationale) {
                        // Camera permission permanently denied: explain, then pick without the camera
                        DialogUtils.showConfirmDialog(this,
                                false,
                                getString(R.string.toast_permission_camera_deny_title),
                                getString(R.string.toast_permission_camera_deny_content),
                                getString(R.string.understand),
                                object : DialogUtils.ConfirmListener {
                                    override fun onConfirm(data: Any?) {
                                        val onClickIntent = ImagePicker.getPickImageIntent(this@JStoreAuthorzation, getString(R.string.pick_image))
                                        startActivityForResult(onClickIntent, 1)
                                    }
                                }
                        )
                    } else {
                        // The permission was denied, but the system would still show a rationale,
                        // so the picker opens with no dialog.
                        val onClickIntent = ImagePicker.getPickImageIntent(this, getString(R.string.pick_image))
                        startActivityForResult(onClickIntent, 1)
                    }
                }
    }

    /**
     * Only RESULT_OK with request code 1 is handled; any other result leaves the form as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            data?.getStringExtra("results")
            when (requestCode) {
                1 -> {
                    // ll_photo holds one child before any photo exists, so at most one photo is
                    // added. With childCount 1 the photo is inserted and the count becomes 2; a
                    // second pick while the count is 2 is ignored.
                    if (ll_photo.childCount <= 1) addPhotoView(ImagePicker.getImageFromResult(this, resultCode, data))
                    // With the photo in place (2 children) the add tile hides; removing the photo
                    // through its delete icon shows the tile again.
                    fl_add.visibility = if ((ll_photo.childCount == 2)) View.GONE else View.VISIBLE
                    updateSubmitButton()
                }
            }
        }
    }

    /**
     * Called after each event that can change a condition: a photo added, a photo removed, or a
     * successful send.
     */
    private fun updateSubmitButton() {
        btn_submit.isEnabled = isFormValid()
    }

    private fun isFormValid(): Boolean {
        // Example: a typed address and a photo but no successful send yet gives false, so the
        // button stays disabled.
        return !et_email_account.text.isBlank() && (ll_photo.childCount > 1) && emailSent
    }

    private fun addPhotoView(bitmap: Bitmap) {
        // The view is inflated with no parent, so it has no layout params until addView supplies
        // the parent's defaults. That is why its size and margins are set after the insert.
        val photoContainer = LayoutInflater.from(this).inflate(R.layout.add_image_large, null)

        selectedImage = photoContainer.findViewById<View>(R.id.iv_image) as ImageView
        selectedImage.setImageBitmap(bitmap)

        ifDelete = photoContainer.findViewById<View>(R.id.if_delete) as IconFontView

        // Inserting at childCount - 1 places the photo before the last child, which keeps that
        // last child at the end of the row.
        ll_photo.addView(photoContainer, ll_photo.childCount - 1)

        photoContainer.layoutParams.width = DensityUtils.dpToPx(90f, this).toInt()
        photoContainer.layoutParams.height = DensityUtils.dpToPx(90f, this).toInt()

        // The cast holds only when ll_photo's default params are margin params. The right margin
        // is 8 dp and the bottom margin is 10 dp.
        val layoutParams = photoContainer.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(0, 0, DensityUtils.dpToPx(8f, this).toInt(), DensityUtils.dpToPx(10f, this).toInt())

        // Removes the tile that contains the clicked delete icon and shows the add tile again. It
        // then re-evaluates the button, which turns off because the photo count drops back to one
        // child.
        ifDelete.setOnClickListener({
            ll_photo.removeView(it.parent as View)

            fl_add.visibility = View.VISIBLE

            val selectedImage = it.rootView.findViewById<View>(R.id.iv_image) as ImageView

            views.remove(selectedImage)

            updateSubmitButton()
        })

        // Tapping a photo opens it in a preview dialog.
        selectedImage.setOnClickListener({
            ScreenUtils.showImageDialog(this, it as ImageView)
        })

        views.add(selectedImage)
    }

    fun setEmailSent(emailSent: Boolean) {
        this.emailSent = emailSent
    }

    /**
     * Sends the typed address to the email endpoint through RequestManager, tied to
     * lifecycleSubject. On success it marks emailSent and refreshes the submit button. On failure
     * it only shows a toast and leaves emailSent as it was.
     */
    private fun send() {
        val apiService = ApiClient.getApiService()
        val observable = apiService.sendBluePointEmail(et_email_account.getText().toString())
        RequestManager.getInstance().execute(
                observable,
                object : ApiSubscriber<Any>(this) {
                    override fun onSuccess(any: Any) {
                        setEmailSent(true)
                        updateSubmitButton()
                        Toast.makeText(this@JStoreAuthorzation, "发送成功", Toast.LENGTH_SHORT).show()
                    }

                    override fun onFailure(error: ErrorType?, message: String?, code: String?) {
                        Toast.makeText(this@JStoreAuthorzation, "发送失败", Toast.LENGTH_SHORT).show()
                    }
                },
                true,
                ProductListType.DEFAULT,
                ActivityState.DESTROY,
                lifecycleSubject,
                false,
                false,
                TransactionMode.TRANDITIONAL
        )
    }

    /**
     * Reads the bitmap back from the first photo's drawable, writes it to a temp file through
     * ImageUploader and posts it as an image/png request body. The BitmapDrawable cast relies on
     * addPhotoView having set the image with setImageBitmap.
     */
    private fun upload() {
        val imageView = views[0] as ImageView
        val drawable = imageView.drawable as BitmapDrawable
        val bitmap = drawable.bitmap
        val imageFile = ImageUploader.saveBitmapToTempFile(this, bitmap)

        val fileBody = RequestBody.create(MediaType.parse(
                "image/png"), imageFile)

        val apiService = ApiClient.getApiService()
        val observable = apiService.uploadBluePointAuthorization(fileBody)
        RequestManager.getInstance().execute(
                observable,
                object : ApiSubscriber<Any?>(this) {
                    override fun onSuccess(data: Any?) {
                        // The screen closes only after the user confirms this dialog.
                        DialogUtils.showConfirmDialog(this@JStoreAuthorzation, false, null, "您的授权书已上传，工作人员正在审核，请耐心等待。", getString(R.string.understand),
                                object : DialogUtils.ConfirmListener {
                                    override fun onConfirm(data: Any?) {
                                        finish()
                                    }
                                })
                    }

                    override fun onFailure(error: ErrorType?, message: String?, code: String?) {
                        // On failure the form and the attached photo stay as they are, so submit
                        // can be tapped again.
                        Toast.makeText(this@JStoreAuthorzation, "上传失败", Toast.LENGTH_SHORT).show()
                    }
                },
                true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, false, TransactionMode.TRANDITIONAL
        )
    }

    companion object {}
}
