/*
 * Collects a proof-of-assets application for an investor level. After a dictionary load succeeds,
 * it builds a category spinner, a date picker and one or two strips of picked images, and it
 * enables submit once a category, a start date and the required images are present. The launching
 * intent sets the mode: "investor_type" picks the dictionary and texts, "isUpdate" switches
 * between a new application and modifying proof, and "isOrdinaryToPro" stores the finished request
 * for a follow-up screen instead of posting it. The visibility of the experience section is the
 * shared switch that both the submit check and the upload chain read. On submit, asset images are
 * written to temp files and uploaded, then experience images if that section is shown, and the
 * results are tagged with category names and sent as one application.
 */
package com.dorrefen.investment.investors

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import rx.functions.Action1
import com.jakewharton.rxbinding.view.RxView
import com.orhanobut.hawk.Hawk
import com.orhanobut.logger.Logger
import com.bigkoo.pickerview.TimePickerView
import com.tbruyelle.rxpermissions.Permission
import com.tbruyelle.rxpermissions.RxPermissions
import com.dorrefen.investment.BaseActivity
import com.dorrefen.investment.R
import com.dorrefen.investment.base.ActivityState
import com.dorrefen.investment.bean.investor.InvestorApplyInfo
import com.dorrefen.investment.bean.upload.UploadEntity
import com.dorrefen.investment.bean.upload.UploadFile
import com.dorrefen.investment.bean.user.User
import com.dorrefen.investment.enums.ErrorType
import com.dorrefen.investment.enums.InvestorLevel
import com.dorrefen.investment.enums.ProductListType
import com.dorrefen.investment.enums.TransactionMode
import com.dorrefen.investment.helper.DataDictionaryHelper
import com.dorrefen.investment.helper.ImageUploader
import com.dorrefen.investment.helper.UserManager
import com.dorrefen.investment.net.ApiClient
import com.dorrefen.investment.net.ApiSubscriber
import com.dorrefen.investment.net.RequestManager
import com.dorrefen.investment.recording.model.RecordParams
import com.dorrefen.investment.utils.DateUtils
import com.dorrefen.investment.utils.DensityUtils
import com.dorrefen.investment.utils.DialogUtils
import com.dorrefen.investment.utils.ImagePicker
import com.dorrefen.investment.utils.ScreenUtils
import kotlinx.android.synthetic.main.activity_investor_upload_proof.*
import java.io.File
import java.util.Calendar
import java.util.Date

/**
 * The activity is its own TextWatcher for the category and start-date fields, so any change to
 * either recomputes the end date and the submit button state.
 */
class InvestorUploadProofActivity : BaseActivity(), TextWatcher {

    /**
     * Created in onCreate and used with !! in setupImagePickers, which only runs after the
     * dictionary load, so it is set by then.
     */
    private var permissions: RxPermissions? = null
    /**
     * Read once from the launching intent. True means proof is being modified rather than a new
     * application filed: the experience section is hidden, the current investor type is shown, and
     * the title and operation change.
     */
    private var isUpdate: Boolean = false
    /**
     * 是否是普通投资人进入
     */
    private var isOrdinaryToPro: Boolean = false
    /**
     * Optional serializable extra that is copied into the application and, in the
     * ordinary-to-professional path, forwarded under the same key to the next screen.
     */
    private var recordRequest: RecordParams? = null
    /**
     * On success the page is built through refreshView. On error the message is shown and the
     * activity finishes, so no view wiring happens without dictionary data.
     */
    private lateinit var dictionaryListener: DataDictionaryHelper.DictionaryCallback
    /**
     * Compared against "ordinary_type" and "professional_type" throughout. Any other value takes
     * the non-ordinary branches; for example, submitApply then requests the professional level.
     */
    private var mType: String = ""
    /**
     * Thumbnails in insertion order; each one's index becomes its upload key ("0", "1", ...) in
     * uploadAssetImagesToServer.
     */
    private val assetsViews: ArrayList<ImageView> = ArrayList()
    private val experienceViews: ArrayList<ImageView> = ArrayList()
    /**
     * Flips to false in the first spinner callback and is never set back to true.
     */
    private var spinnerReady = true
    /**
     * Rebuilt from assetsViews on every submit and keyed by position as a string, in the same way
     * as experienceFiles below.
     */
    private val assetsFiles: HashMap<String, File> = HashMap()
    private val experienceFiles: HashMap<String, File> = HashMap()

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_investor_upload_proof)
        permissions = RxPermissions(this)
        mType = intent.getStringExtra("investor_type")
        isUpdate = intent.getBooleanExtra("isUpdate", false)
        isOrdinaryToPro = intent.getBooleanExtra("isOrdinaryToPro", false)
        if (intent.getSerializableExtra("double_record_data") != null) {
            recordRequest = intent.getSerializableExtra("double_record_data") as RecordParams
        }
        dictionaryListener = object : DataDictionaryHelper.DictionaryCallback {
            override fun onSuccess() {
                refreshView()
            }

            override fun onError(message: String) {
                Toast.makeText(this@InvestorUploadProofActivity, message, Toast.LENGTH_SHORT).show()
                finish()
            }
        }
        // Nothing else on the page is set up until this load reports back, because the spinner
        // titles, the end-date durations and the submitted category values all come from the
        // dictionary.
        DataDictionaryHelper.loadDictionary(this, "assetsCert", false, dictionaryListener)
    }

    /**
     * 刷新界面展示
     */
    private fun refreshView() {
        initViews()
        // Any type other than "ordinary_type" shows the professional requirement text.
        tv_require.text = if ("ordinary_type" == mType) getString(R.string.investor_upload_proof_ordinary_require_content) else getString(R.string.investor_upload_proof_pro_require_content)
        rl_investor_type.visibility = if (isUpdate) View.VISIBLE else View.GONE
        // In update mode the label reflects the stored user's current level. In a new application
        // the row is hidden by the line above, so the text set in the else branch is not visible.
        if (isUpdate) {
            val user: User = UserManager.getUser()
            if (user.investorType == InvestorLevel.ORDINARY_INVESTOR.code) {
                tv_investor_type.text = getString(R.string.ordinary_investor)
            } else {
                tv_investor_type.text = getString(R.string.professional_investor)
            }
        } else {
            tv_investor_type.text = getString(R.string.professional_investor)
        }

        // The experience section shows only for a new professional application. isSubmitEnabled
        // and the asset-upload success handler both read this visibility to decide whether
        // experience images are required and uploaded.
        ll_experience_root.visibility = if ("professional_type" == mType && !isUpdate) View.VISIBLE else View.GONE
        // For professional_type the wording depends on whether the stored user is currently
        // ordinary; every other type gets the professional wording.
        tv_experience_content.text = if ("professional_type" == mType) {
            val user: User = UserManager.getUser()
            if (user.investorType == InvestorLevel.ORDINARY_INVESTOR.code) {
                getString(R.string.investor_upload_proof_experience_ordinary_content)
            } else {
                getString(R.string.investor_upload_proof_experience_professional_content)
            }
        } else {
            getString(R.string.investor_upload_proof_experience_professional_content)
        }
        // Starts disabled. After this, only refreshSubmitButton turns it on, and the delete
        // handlers turn it off when a strip empties.
        btn_submit.isEnabled = false
        setupCategorySpinner()
        setupTimePicker()
        setupImagePickers()
        // Both watchers call onTextChanged. tv_proof_end_time is not watched, so writing to it
        // from updateEndTime does not trigger another pass.
        tv_proof_category.addTextChangedListener(this@InvestorUploadProofActivity)
        tv_proof_start_time.addTextChangedListener(this@InvestorUploadProofActivity)
        btn_submit.setOnClickListener { uploadAssetImagesToServer() }
        show_template.setOnClickListener({ startActivity(Intent(this@InvestorUploadProofActivity, InvestorTemplateActivity::class.java)) })
    }

    /**
     * 设置资产证明类别选择器
     */
    private fun setupCategorySpinner() {
        // Titles come sorted from the dictionary for the current type. The same names are later
        // mapped back to values in submitApply and to durations in updateEndTime, so the shown
        // text must match a dictionary entry.
        val titles: Array<String> = DataDictionaryHelper.getSortedChildNames(DataDictionaryHelper.parseDictionaryType(mType))
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, titles)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner_proof_category.adapter = adapter
        // The frame around the spinner forwards clicks, so tapping anywhere on the row opens the
        // dropdown.
        fl_proof_category.setOnClickListener { spinner_proof_category.performClick() }
        spinner_proof_category.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // the first call comes from the spinner's initial selection and is skipped
                if (!spinnerReady) {
                    // Times are cleared before the category text changes, so the watcher run
                    // triggered by the new category sees an empty start date and keeps the
                    // end-date row hidden until a new start date is picked.
                    clearProofTimes()
                    tv_proof_category.text = titles[position]
                }
                spinnerReady = false
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }
    }

    /**
     * 清空资产证明的日期
     */
    private fun clearProofTimes() {
        // Setting the start text fires the watcher; the end text is not watched.
        tv_proof_start_time.text = ""
        tv_proof_end_time.text = ""
        ll_proof_end_time.visibility = View.GONE
    }

    /**
     * 设置日期选择器
     */
    private fun setupTimePicker() {
        // The picker range runs from the fixed early bound set below up to the current moment, so
        // future dates cannot be chosen.
        val startDate = Calendar.getInstance()
        // Calendar months are zero-based, so 0 here is the first month of the year.
        startDate.set(java.lang.Integer.valueOf(1900), Integer.valueOf(0), java.lang.Integer.valueOf(1))
        val endDate = Calendar.getInstance()
        // Only the year, month and day columns are enabled. The select callback writes into
        // whichever view was passed to show(), which here is the start-date field, using the same
        // yyyy.MM.dd format that updateEndTime parses back.
        val pvCustomTime = TimePickerView.Builder(this,
                TimePickerView.OnTimeSelectListener { date, v ->
                    (v as TextView).text = DateUtils.formatDate(date, "yyyy.MM.dd")
                }
        ).setType(booleanArrayOf(true, true, true, false, false, false)
        ).setLabel(getString(R.string.date_picker_year), getString(R.string.date_picker_month), getString(R.string.date_picker_day), "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setSubmitColor(ContextCompat.getColor(this, R.color.picker_blue))
                .setCancelColor(ContextCompat.getColor(this, R.color.title_gray))
                .setSubCalSize(16)
                .setContentSize(20)
                .setDate(Calendar.getInstance())
                .setRangDate(startDate, endDate)
                .setDecorView(null as ViewGroup?)
                .build()
        tv_proof_start_time.isClickable = true
        tv_proof_start_time.setOnClickListener {
            hideSoftInput()
            pvCustomTime.show(tv_proof_start_time)
        }
    }

    /**
     * 更新有效期
     */
    private fun updateEndTime() {
        // The category's attribute1 in the dictionary is read as a number of months. If it is
        // empty, or no start date is set, the end-date row and text are left as they are.
        val dict = DataDictionaryHelper.parseDictionaryType(mType)
        val typeName = tv_proof_category.text.toString()
        val duration = DataDictionaryHelper.getChildAttribute1ByName(dict, typeName)
        if (!TextUtils.isEmpty(duration) && !TextUtils.isEmpty(tv_proof_start_time.text.toString())) {
            ll_proof_end_time.visibility = View.VISIBLE
            // The parsed value is treated as seconds, which is why it is multiplied by 1000 for
            // Date.
            val startTime = DateUtils.parseTimestamp(tv_proof_start_time.text.toString(), "yyyy.MM.dd")
            val calendar = Calendar.getInstance()
            calendar.time = Date(startTime * 1000)
            // For example, a duration of "6" moves the start day forward six months. Calendar
            // clamps the day, so a start on the 31st plus one month lands on the last day of a
            // 30-day month. Integer.parseInt throws if the attribute is not a whole number.
            calendar.add(Calendar.MONTH, Integer.parseInt(duration))
            tv_proof_end_time.text = DateUtils.formatDate(calendar.time, "yyyy.MM.dd")
        }
    }

    /**
     * 设置图片添加器
     */
    private fun setupImagePickers() {
        // Request code 1 is for asset images and 2 for experience images; onActivityResult routes
        // results by these codes. When permission.granted is true, the camera-capable picker is
        // used. Otherwise only the plain picker is used, and a dialog comes first when
        // permission.shouldShowRationale is false.
        RxView.clicks(iv_add)
                .compose(permissions!!.ensureEach(Manifest.permission.CAMERA))
                .subscribe(object : Action1<Permission> {
                    override fun call(permission: Permission) {
                        if (permission.granted) {
                            val intent = ImagePicker.getPickImageIntent(this@InvestorUploadProofActivity, getString(R.string.pick_image))
                            startActivityForResult(intent, 1)
                        } else if (!permission.shouldShowRationale) {
                            DialogUtils.showConfirmDialog(this@InvestorUploadProofActivity,
                                    false,
                                    getString(R.string.toast_permission_camera_deny_title),
                                    getString(R.string.toast_permission_camera_deny_content),
                                    getString(R.string.understand),
                                    object : DialogUtils.ConfirmListener {
                                        override fun onConfirm(`object`: Any?) {
                                            val intent = ImagePicker.getPickImageIntent(this@InvestorUploadProofActivity, getString(R.string.pick_image))
                                            startActivityForResult(intent, 1)
                                        }
                                    }
                            )
                        } else {
                            val intent = ImagePicker.getPickImageIntent(this@InvestorUploadProofActivity, getString(R.string.pick_image))
                            startActivityForResult(intent, 1)
                        }
                    }
                })

        // A separate subscription is needed for each button; each click runs the camera permission
        // request again before the picker is launched.
        RxView.clicks(iv_add_experience)
                .compose(permissions!!.ensureEach(Manifest.permission.CAMERA))
                .subscribe(object : Action1<Permission> {
                    override fun call(permission: Permission) {
                        if (permission.granted) {
                            val intent = ImagePicker.getPickImageIntent(this@InvestorUploadProofActivity, getString(R.string.pick_image))
                            startActivityForResult(intent, 2)
                        } else if (!permission.shouldShowRationale) {
                            DialogUtils.showConfirmDialog(this@InvestorUploadProofActivity,
                                    false,
                                    getString(R.string.toast_permission_camera_deny_title),
                                    getString(R.string.toast_permission_camera_deny_content),
                                    getString(R.string.understand),
                                    object : DialogUtils.ConfirmListener {
                                        override fun onConfirm(`object`: Any?) {
                                            val intent = ImagePicker.getPickImageIntent(this@InvestorUploadProofActivity, getString(R.string.pick_image))
                                            startActivityForResult(intent, 2)
                                        }
                                    }
                            )
                        } else {
                            val intent = ImagePicker.getPickImageIntent(this@InvestorUploadProofActivity, getString(R.string.pick_image))
                            startActivityForResult(intent, 2)
                        }
                    }
                })
    }

    /**
     * Results other than RESULT_OK are ignored entirely, including the call to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                1 -> {
                    // The strip holds the images plus one trailing child that new thumbnails are
                    // inserted before. With four images the count is 5, one more image is added to
                    // reach 6, and the add frame then hides; further picks are dropped, so at most
                    // five images are kept.
                    if (ll_photo.childCount <= 5) {
                        val bitmap = ImagePicker.getImageFromResult(this@InvestorUploadProofActivity, resultCode, data)
                        addAssetImage(bitmap)
                    }
                    fl_add.visibility = if (ll_photo.childCount == 6) View.GONE else View.VISIBLE
                    // Re-evaluated here because the image count feeds isSubmitEnabled.
                    refreshSubmitButton()
                }
                2 -> {
                    if (ll_photo_experience.childCount <= 5) {
                        val bitmap = ImagePicker.getImageFromResult(this@InvestorUploadProofActivity, resultCode, data)
                        addExperienceImage(bitmap)
                    }
                    fl_add_experience.visibility = if (ll_photo_experience.childCount == 6) View.GONE else View.VISIBLE
                    refreshSubmitButton()
                }
                else -> super.onActivityResult(requestCode, resultCode, data)
            }

        }
    }

    /**
     * 添加图片
     */
    private fun addAssetImage(bitmap: Bitmap) {
        // Inflated without a parent, so the view has no layout params until addView below supplies
        // defaults; this is why the size and margin are set afterwards.
        val contentView = LayoutInflater.from(this).inflate(R.layout.add_investor_image, null)
        val image = contentView.findViewById(R.id.iv_image) as ImageView
        image.setImageBitmap(bitmap)
        val delete = contentView.findViewById(R.id.if_delete) as ImageView
        // Inserting at childCount - 1 keeps the strip's last existing child after every thumbnail.
        ll_photo.addView(contentView, ll_photo.childCount - 1)
        // Each thumbnail is an 88dp square with a 15dp gap on its right, converted to pixels for
        // the current screen density.
        contentView.layoutParams.width = DensityUtils.dpToPx(88f, this@InvestorUploadProofActivity).toInt()
        contentView.layoutParams.height = DensityUtils.dpToPx(88f, this@InvestorUploadProofActivity).toInt()
        (contentView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, DensityUtils.dpToPx(15f, this@InvestorUploadProofActivity).toInt(), 0)
        // Deleting shows the add frame again and disables submit only when no asset thumbnails
        // remain; it does not rerun isSubmitEnabled otherwise.
        delete.setOnClickListener { view ->
            ll_photo.removeView(view.parent as View)
            fl_add.visibility = View.VISIBLE
            val image = view.rootView.findViewById(R.id.iv_image) as ImageView
            assetsViews.remove(image)
            if (assetsViews.size == 0) {
                btn_submit.isEnabled = false
            }
        }
        // Tapping a thumbnail opens it in a dialog through ScreenUtils.
        image.setOnClickListener { ScreenUtils.showImageDialog(this@InvestorUploadProofActivity, it as ImageView) }
        assetsViews.add(image)
        // The scroll is posted 200 ms later so that it runs after the new thumbnail has been laid
        // out, leaving the strip scrolled to its right end.
        Handler().postDelayed({ scroll_view.fullScroll(View.FOCUS_RIGHT) }, 200)
    }

    /**
     * Mirrors addAssetImage for the experience strip, its list, its add frame and its scroll view.
     */
    private fun addExperienceImage(bitmap: Bitmap) {
        val contentView = LayoutInflater.from(this).inflate(R.layout.add_investor_image, null)
        val image = contentView.findViewById(R.id.iv_image) as ImageView
        image.setImageBitmap(bitmap)
        val delete = contentView.findViewById(R.id.if_delete) as ImageView
        ll_photo_experience.addView(contentView, ll_photo_experience.childCount - 1)
        contentView.layoutParams.width = DensityUtils.dpToPx(88f, this@InvestorUploadProofActivity).toInt()
        contentView.layoutParams.height = DensityUtils.dpToPx(88f, this@InvestorUploadProofActivity).toInt()
        (contentView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, DensityUtils.dpToPx(15f, this@InvestorUploadProofActivity).toInt(), 0)
        delete.setOnClickListener { view ->
            ll_photo_experience.removeView(view.parent as View)
            fl_add_experience.visibility = View.VISIBLE
            val image = view.rootView.findViewById(R.id.iv_image) as ImageView
            experienceViews.remove(image)
            if (experienceViews.size == 0) {
                btn_submit.isEnabled = false
            }
        }
        image.setOnClickListener { ScreenUtils.showImageDialog(this@InvestorUploadProofActivity, it as ImageView) }
        experienceViews.add(image)
        Handler().postDelayed({ scroll_view_experience.fullScroll(View.FOCUS_RIGHT) }, 200)
    }

    /**
     * Submit needs a category, a start date and at least one asset image (more than the single
     * trailing child). Experience images are required only while that section is visible. For
     * example, a set category and date, two asset images and a hidden section give true.
     */
    private fun isSubmitEnabled(): Boolean {
        if (tv_proof_category.text.isBlank()) return false
        if (tv_proof_start_time.text.isBlank()) return false
        if (ll_photo.childCount <= 1) return false
        if (ll_experience_root.visibility == View.GONE) return true
        return ll_photo_experience.childCount > 1
    }

    private fun refreshSubmitButton() {
        btn_submit.isEnabled = isSubmitEnabled()
    }

    /**
     * First step of the submit chain: each asset bitmap is written to a temp file keyed by its
     * index, and the files are then uploaded as one batch through ImageUploader, together with the
     * activity's lifecycle subject.
     */
    private fun uploadAssetImagesToServer() {
        assetsFiles.clear()
        val size = assetsViews.size
        for (i in 0 until size) {
            val key = i.toString()
            val imageView = assetsViews[i]
            // setImageBitmap wraps the bitmap in a BitmapDrawable, which is why this cast holds
            // for thumbnails added by addAssetImage.
            val bitmap = (imageView.drawable as BitmapDrawable).bitmap
            val assetFile = ImageUploader.saveBitmapToTempFile(this@InvestorUploadProofActivity, bitmap)
            assetsFiles.put(key, assetFile)
        }

        val uploadListener = object : ImageUploader.BatchUploadListener {
            // Moves the chain to its next step rather than ending it; the asset results are
            // carried along so both sets go out in one request.
            override fun onSuccess(uploadEntities: Map<String, UploadEntity>, imgIds: Map<String, String>) {
                // 如果资质证明section为空，表示此次投资人升级不需要经验证明
                if (ll_experience_root.visibility == View.GONE) {
                    submitAssetFiles(uploadEntities)
                } else {
                    uploadExperienceImagesToServer(uploadEntities)
                }
            }

            // Failure ends the chain with a toast; nothing is posted and the form stays as it was.
            override fun onFailure(errorType: ErrorType, message: String) {
                Logger.e("message = $message")
                Toast.makeText(this@InvestorUploadProofActivity, getString(R.string.submit_failure), Toast.LENGTH_SHORT).show()
            }
        }

        ImageUploader.uploadImages(this@InvestorUploadProofActivity, lifecycleSubject, assetsFiles, uploadListener)
    }

    /**
     * Second upload step, reached only when the experience section is visible; the asset results
     * from the first step are passed through unchanged.
     */
    private fun uploadExperienceImagesToServer(uploadEntities: Map<String, UploadEntity>) {
        experienceFiles.clear()
        val size = experienceViews.size
        for (i in 0 until size) {
            val key = i.toString()
            val imageView = experienceViews[i]
            val bitmap = (imageView.drawable as BitmapDrawable).bitmap
            val experienceFile = ImageUploader.saveBitmapToTempFile(this@InvestorUploadProofActivity, bitmap)
            experienceFiles.put(key, experienceFile)
        }
        val listener = object : ImageUploader.BatchUploadListener {
            override fun onSuccess(uploadExperienceEntities: Map<String, UploadEntity>, imgIds: Map<String, String>) {
                submitAllFiles(uploadEntities, uploadExperienceEntities)
            }

            override fun onFailure(errorType: ErrorType, message: String) {
                Logger.e("message = $message")
                Toast.makeText(this@InvestorUploadProofActivity, getString(R.string.submit_failure), Toast.LENGTH_SHORT).show()
            }
        }
        ImageUploader.uploadImages(this@InvestorUploadProofActivity, lifecycleSubject, experienceFiles, listener)
    }

    /**
     * Every uploaded asset file is tagged "assets_cert" before submission; the map keys are not
     * used.
     */
    private fun submitAssetFiles(uploadEntities: Map<String, UploadEntity>) {
        val attachments: ArrayList<UploadFile> = ArrayList()
        for ((_, value) in uploadEntities) {
            val uploadFile = value.uploadFile
            uploadFile.categoryName = "assets_cert"
            attachments.add(uploadFile)
        }
        submitApply(attachments)
    }

    /**
     * Asset files are added first with "assets_cert", then experience files with
     * "investment_experience". The category name is what tells them apart in the single attachment
     * list.
     */
    private fun submitAllFiles(uploadEntities: Map<String, UploadEntity>, uploadExperienceEntities: Map<String, UploadEntity>) {
        val attachments: ArrayList<UploadFile> = ArrayList()
        for ((_, value) in uploadEntities) {
            val uploadFile = value.uploadFile
            uploadFile.categoryName = "assets_cert"
            attachments.add(uploadFile)
        }
        for ((_, value) in uploadExperienceEntities) {
            val uploadFile = value.uploadFile
            uploadFile.categoryName = "investment_experience"
            attachments.add(uploadFile)
        }
        submitApply(attachments)
    }

    /**
     * Builds the application from the form fields and the attachments, then either posts it or, in
     * the ordinary-to-professional path, stores it for a later screen.
     */
    private fun submitApply(attachments: ArrayList<UploadFile>) {
        val investorApplyInfo = InvestorApplyInfo()
        // In update mode no target type is set. Otherwise "ordinary_type" requests the ordinary
        // level and any other type requests the professional level.
        if (!isUpdate) investorApplyInfo.applyInvestorType = if (mType == "ordinary_type") {
            InvestorLevel.ORDINARY_INVESTOR.code
        } else {
            InvestorLevel.PROFESSIONAL_INVESTOR.code
        }
        investorApplyInfo.customerId = UserManager.getUser().customerId
        investorApplyInfo.attachments = attachments
        // Update mode sends "MODIFY_PROOF_ASSETS"; a new application sends "INVESTOR_APPLY".
        investorApplyInfo.operation = if (isUpdate) "MODIFY_PROOF_ASSETS" else "INVESTOR_APPLY"
        val dict = DataDictionaryHelper.parseDictionaryType(mType)
        // The displayed category name is mapped back to its dictionary value. The start and end
        // dates are sent as the yyyy.MM.dd text shown, and the end date is empty when the category
        // has no duration.
        investorApplyInfo.proofAssetsType = DataDictionaryHelper.getChildValueByName(dict, tv_proof_category.text.toString())
        investorApplyInfo.proofAssetsTakeTime = tv_proof_start_time.text.toString()
        investorApplyInfo.proofAssetsExpiryDate = tv_proof_end_time.text.toString()
        investorApplyInfo.recordRequest = recordRequest
        // investorExperience is only attached for new non-ordinary applications. postApply passes
        // the same key to Hawk.be after a successful request.
        if (mType != "ordinary_type" && !isUpdate) investorApplyInfo.investorExperience = Hawk.get("investorExperience") as String?
        if (isOrdinaryToPro) {
            // The whole application is stored under "investor_apply_info" instead of being posted.
            // The next screen opens only when a record request was passed in; otherwise the method
            // returns after storing.
            Hawk.put("investor_apply_info", investorApplyInfo)
            if (recordRequest != null) {
                val intent = Intent(this@InvestorUploadProofActivity, OrdinaryToProfessionalTableActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("double_record_data", recordRequest)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        } else
            postApply(investorApplyInfo)
    }

    /**
     * Posts the application. On success the stored "investorExperience" entry is removed and the
     * result screen opens; on failure the message is shown and the form stays in place for another
     * try.
     */
    private fun postApply(info: InvestorApplyInfo) {
        val apiService = ApiClient.getApiService()
        val observable = apiService.applyInvestorType(info)
        RequestManager.getInstance().execute(observable, object : ApiSubscriber<Any>(this) {
            override fun onSuccess(data: Any?) {
                Hawk.delete("investorExperience")
                startActivity(Intent(this@InvestorUploadProofActivity, InvestorApplyResultActivity::class.java))
            }

            override fun onFailure(errorType: ErrorType?, errMessage: String?, message: String?) {
                Toast.makeText(this@InvestorUploadProofActivity, message, Toast.LENGTH_SHORT).show()
            }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, false, TransactionMode.HAL)
    }

    /**
     * Called from refreshView, so the title is set only after the dictionary load, with its text
     * chosen by isUpdate.
     */
    override fun initViews() {
        toolbarTitle.text = if (isUpdate) getString(R.string.investor_update_proof_title) else getString(R.string.investor_upload_proof_title)
    }

    override fun setPageTitle(pageName: String?) {

    }

    override fun afterTextChanged(editable: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Fires for both watched fields. updateEndTime runs first so the end date is current before
     * the button state is recomputed.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        updateEndTime()
        refreshSubmitButton()
    }
}
