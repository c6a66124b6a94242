/*
 * Collects a handwritten signature to complete a club membership application passed in as the
 * "apply_body" extra. The confirm button is enabled only while the signature pad reports a
 * signature. Confirming shrinks the signature to half the screen size, stores it as Base64 JPEG in
 * signGraphic and submits the application. On success the server's text is shown in a dialog whose
 * button opens WebPageActivity and finishes this screen; on failure the message is logged and
 * shown as an error.
 */
package com.dorrefen.investment.jpclub

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.github.gcacace.signaturepad.views.SignaturePad
import com.dorrefen.investment.BaseActivity
import com.dorrefen.investment.R
import com.dorrefen.investment.base.ActivityState
import com.dorrefen.investment.bean.jp_club.JClubMemberApply
import com.dorrefen.investment.enums.ErrorType
import com.dorrefen.investment.enums.ProductListType
import com.dorrefen.investment.enums.TransactionMode
import com.dorrefen.investment.h5.WebPageActivity
import com.dorrefen.investment.net.ApiClient
import com.dorrefen.investment.net.ApiSubscriber
import com.dorrefen.investment.net.RequestManager
import com.dorrefen.investment.utils.DialogUtils
import com.dorrefen.investment.utils.ScreenUtils
import com.orhanobut.logger.Logger

class ApplyMemberSignActivity : BaseActivity() {

    private lateinit var apply: JClubMemberApply

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(window) {
            // Hides the status bar so the signing pad can use the whole screen.
            setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        setContentView(R.layout.activity_crs_sign)

        // Throws if the extra is missing or is not a JClubMemberApply.
        apply = intent.getSerializableExtra("apply_body") as JClubMemberApply

        val btnExitSign = findViewById<Button>(R.id.btn_exit_signature)
        btnExitSign.text = getString(R.string.sign_exit)

        val btnConfirm = findViewById<Button>(R.id.btn_confirm)
        // Starts disabled so an empty pad cannot be submitted; onSigned enables it.
        btnConfirm.isEnabled = false

        setupListeners()
    }

    /**
     * This fullscreen screen has no title bar, so the base toolbar and divider are hidden and
     * setPageTitle ignores titles.
     */
    override fun initViews() {
        toolbar.visibility = View.GONE
        divider.visibility = View.GONE
    }

    override fun setPageTitle(title: String) {}

    private fun setupListeners() {
        val signature = findViewById<SignaturePad>(R.id.signature_pad)
        signature.setOnSignedListener(object : SignaturePad.OnSignedListener {
            override fun onStartSigning() {
            }

            // The hint and the confirm button change together: signing hides the hint and allows
            // confirming, and onClear restores both.
            override fun onSigned() {
                val tvHint = findViewById<TextView>(R.id.tv_hint)
                tvHint.visibility = View.GONE

                val btnConfirm = findViewById<Button>(R.id.btn_confirm)
                btnConfirm.isEnabled = true
            }

            override fun onClear() {
                val tvHint = findViewById<TextView>(R.id.tv_hint)
                tvHint.visibility = View.VISIBLE

                val btnConfirm = findViewById<Button>(R.id.btn_confirm)
                btnConfirm.isEnabled = false
            }
        })

        val btnExitSign = findViewById<Button>(R.id.btn_exit_signature)
        btnExitSign.setOnClickListener {
            onBackPressed()
        }

        val btnResign = findViewById<Button>(R.id.btn_resign)
        btnResign.setOnClickListener {
            val signaturePad = findViewById<SignaturePad>(R.id.signature_pad)
            // Wipes the strokes so the user can sign again.
            signaturePad.clear()
        }

        val btnConfirm = findViewById<Button>(R.id.btn_confirm)
        btnConfirm.setOnClickListener {
            val signaturePad = findViewById<SignaturePad>(R.id.signature_pad)
            // The signature is encoded as JPEG, which has no transparency, so a white background
            // is set first.
            signaturePad.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            // Scales to half the screen in each dimension, ignoring the pad's own aspect ratio.
            // For example, a 1080x1920 screen gives a 540x960 image. Passing false skips bilinear
            // filtering.
            val bitmap = Bitmap.createScaledBitmap(signaturePad.signatureBitmap,
                    ScreenUtils.getScreenWidth(this) / 2,
                    ScreenUtils.getScreenHeight(this) / 2, false)
            // Quality 100 is the highest JPEG setting, and the result overwrites any earlier
            // signGraphic before the request is sent.
            val base64 = ScreenUtils.bitmapToBase64(bitmap, Bitmap.CompressFormat.JPEG, 100)
            apply.signGraphic = base64
            submit()
        }

    }

    private fun submit() {
        val apiService = ApiClient.getApiService()
        val call = apiService.submitJClubMemberApply(apply)
        // The response body is a plain string that becomes the message of the success dialog.
        RequestManager.getInstance().execute(call, object : ApiSubscriber<String>(this@ApplyMemberSignActivity) {
            override fun onSuccess(data: String) {
                showSuccess(data)
            }

            override fun onFailure(type: ErrorType?, code: String, message: String?) {
                Logger.d(message)
                // Passes applicationContext rather than the activity to the error display.
                showError(applicationContext, type, message, false, null)
            }

            private fun showSuccess(data: String) {
                DialogUtils.showConfirmDialog(this@ApplyMemberSignActivity, false, null,
                        data, getString(R.string.understand), DialogUtils.ConfirmListener {
                    val intent = Intent(this@ApplyMemberSignActivity, WebPageActivity::class.java)
                    // Together with SINGLE_TOP, this returns to an existing WebPageActivity in the
                    // back stack and closes the activities above it, instead of stacking a new
                    // instance.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(intent)
                    finish()
                })
            }
        }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, false,
                TransactionMode.TRANDITIONAL)
    }
}
