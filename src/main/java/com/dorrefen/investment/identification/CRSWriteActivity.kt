/*
 * Collects a tax-residency declaration: family and first name, birth date, current and birth
 * addresses, and one or more tax-info rows. It then forwards that declaration, together with the
 * user's other supplementary info, to the next screen. onCreate builds the form first, then loads
 * the previously submitted record from the server and fills the form back in from it. Address
 * picks come back through onActivityResult and become a pair of Chinese and English address beans.
 * Every text edit, address pick or tax-row change reruns updateSubmitButton, and on submit
 * saveFormData copies the views and beans into userAdditionalInfo before the next activity starts.
 */
package com.dorrefen.investment.identification

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.dorrefen.investment.BaseActivity
import com.dorrefen.investment.R
import com.dorrefen.investment.base.ActivityState
import com.dorrefen.investment.bean.crs.FiscalResidentIndividual
import com.dorrefen.investment.bean.crs.FiscalResidentIndividualResource
import com.dorrefen.investment.bean.crs.IsoAddressModel
import com.dorrefen.investment.bean.user.UserAdditionalInfo
import com.dorrefen.investment.crs.AddressActivity
import com.dorrefen.investment.enums.ErrorType
import com.dorrefen.investment.enums.ProductListType
import com.dorrefen.investment.enums.TaxResidencyType
import com.dorrefen.investment.enums.TransactionMode
import com.dorrefen.investment.helper.UserManager
import com.dorrefen.investment.net.ApiClient
import com.dorrefen.investment.net.ApiSubscriber
import com.dorrefen.investment.net.RequestManager
import com.dorrefen.investment.utils.AddressSplitter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The activity is its own TextWatcher for the name and birth fields, so any edit there rechecks
 * whether the form can be submitted.
 */
class CRSWriteActivity() : BaseActivity(), TextWatcher {
    /**
     * Holds the canonical class name of the screen that opened this one; it picks the button
     * label, and through that label, the next screen.
     */
    var startFrom: String = ""
        private set
    /**
     * Read from the intent and handed on to the next screen; saveFormData writes into it with !!,
     * so it must have been passed in before submit is tapped.
     */
    var userAdditionalInfo: UserAdditionalInfo? = null
        private set
    /**
     * Written by both address handlers, so it holds whichever address, current or birth, was
     * applied most recently.
     */
    private var lastIsoAddress: IsoAddressModel? = null
    /**
     * Both flags start true and turn false once an address of that kind has been applied; nothing
     * sets them back, and updateSubmitButton requires both to be false.
     */
    private var nowAddressEmpty: Boolean = true
    private var birthAddressEmpty: Boolean = true
    /**
     * The four beans are reused across picks: each pick overwrites their fields, and saveFormData
     * attaches a Chinese bean only while its Chinese row is visible.
     */
    private val currentAddressCh = FiscalResidentIndividual.CurrentAddressChBean()
    private val currentAddressEn = FiscalResidentIndividual.CurrentAddressEnBean()
    private val birthAddressCh = FiscalResidentIndividual.BirthAddressChBean()
    private val birthAddressEn = FiscalResidentIndividual.BirthAddressEnBean()
    /**
     * Kept in the same order as the rows added to ll_tax_info, so index i lines up with
     * taxInfos[i] when filling back and when building the request.
     */
    private val taxInfoViews = ArrayList<CRSTaxInfoView>()

    override fun initViews() {
        setToolbarTitleRes(R.string.crs_title)
    }

    override fun setPageTitle(title: String) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crs_write)
        // Read before initView so that updateSubmitButtonText can already use it.
        startFrom = intent.getStringExtra("startFrom")
        if (intent.getSerializableExtra("UserAdditionalInfo") != null) {
            userAdditionalInfo = intent.getSerializableExtra("UserAdditionalInfo") as UserAdditionalInfo
        }
        // initView must run before the load: it creates the first tax row and attaches the text
        // watchers that fillForm relies on.
        initView()

        loadFiscalResidentData()
    }

    private fun loadFiscalResidentData() {
        val call = ApiClient.getApiService().fiscalResidentIndividual
        RequestManager.getInstance().execute(call,
                object : ApiSubscriber<FiscalResidentIndividualResource>(this) {
                    override fun onSuccess(fiscalResidentIndividualResource: FiscalResidentIndividualResource) {
                        // Only the first fiscal resident in the response is used to fill the form.
                        val fiscalResidentIndividual = fiscalResidentIndividualResource.getFiscalResidents()[0]
                        fillForm(fiscalResidentIndividual)
                    }

                    // Failures are ignored, which leaves the form as initView built it for the
                    // user to fill from scratch.
                    override fun onFailure(errorType: ErrorType, errorRespCode: String, errorMessage: String) {

                    }


                }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.HAL)

    }

    /**
     * 用已提交的税收居民信息回填表单
     */
    private fun fillForm(fiscalResidentIndividual: FiscalResidentIndividual?) {
        // The form is filled back only for a record that was already submitted (submitTime set)
        // and whose resident type is multi-state or non-resident; any other record leaves it
        // blank. Because the watchers are already attached, each setText below also reruns
        // updateSubmitButton.
        if (fiscalResidentIndividual!!.submitTime != null && (fiscalResidentIndividual.residentType == TaxResidencyType.MULTI_STATE.ordinal
                        || fiscalResidentIndividual.residentType == TaxResidencyType.NON_RESIDENT.ordinal)) {
            (findViewById<View>(R.id.et_last_name) as EditText).setText(fiscalResidentIndividual.familyName)
            (findViewById<View>(R.id.et_first_name) as EditText).setText(fiscalResidentIndividual.firstName)
            // A stored birthday removes any date-picker click handler, so the field then only
            // shows the stored text.
            if (!TextUtils.isEmpty(fiscalResidentIndividual.birthday)) {
                (findViewById<View>(R.id.et_birth) as EditText).setOnClickListener(null)
                (findViewById<View>(R.id.et_birth) as EditText).setText(fiscalResidentIndividual.birthday)
            }
            val fromCh: IsoAddressModel
            // With a Chinese current address, the model takes the Chinese fields plus the English
            // country description. Without one, it is built from the English bean alone with an
            // empty Chinese description. Both branches expect the English bean to be present.
            fromCh = if (fiscalResidentIndividual.currentAddressCh != null) {
                IsoAddressModel(fiscalResidentIndividual.currentAddressCh!!.state, fiscalResidentIndividual.currentAddressCh!!.stateDesc,
                        fiscalResidentIndividual.currentAddressEn!!.stateDesc, fiscalResidentIndividual.currentAddressCh!!.province,
                        fiscalResidentIndividual.currentAddressCh!!.city, fiscalResidentIndividual.currentAddressCh!!.detail, fiscalResidentIndividual.currentAddressCh!!.isCn)
            } else {
                IsoAddressModel(fiscalResidentIndividual.currentAddressEn!!.state, "", fiscalResidentIndividual.currentAddressEn!!.stateDesc,
                        fiscalResidentIndividual.currentAddressEn!!.province, fiscalResidentIndividual.currentAddressEn!!.city,
                        fiscalResidentIndividual.currentAddressEn!!.detail, fiscalResidentIndividual.currentAddressEn!!.isCn)
            }
            // Uses the same path as a fresh pick, so the beans, labels and re-edit handler end up
            // exactly as after a user selection.
            applyNowAddress(fromCh)

            val birthCh: IsoAddressModel
            // Same pairing as for the current address, applied to the birth address beans.
            birthCh = if (fiscalResidentIndividual.birthAddressCh != null) {
                IsoAddressModel(fiscalResidentIndividual.birthAddressCh!!.state, fiscalResidentIndividual.birthAddressCh!!.stateDesc,
                        fiscalResidentIndividual.birthAddressEn!!.stateDesc, fiscalResidentIndividual.birthAddressCh!!.province,
                        fiscalResidentIndividual.birthAddressCh!!.city, fiscalResidentIndividual.birthAddressCh!!.detail, fiscalResidentIndividual.birthAddressCh!!.isCn)
            } else {
                IsoAddressModel(fiscalResidentIndividual.birthAddressEn!!.state, "", fiscalResidentIndividual.birthAddressEn!!.stateDesc,
                        fiscalResidentIndividual.birthAddressEn!!.province, fiscalResidentIndividual.birthAddressEn!!.city,
                        fiscalResidentIndividual.birthAddressEn!!.detail, fiscalResidentIndividual.birthAddressEn!!.isCn)
            }
            applyBirthAddress(birthCh)
            // initView already added one row, so size minus one rows are added. For three stored
            // tax infos, two rows are added to make three, and the loop below fills row i from
            // taxInfos[i].
            if (fiscalResidentIndividual.taxInfos.size > 1) {
                for (i in 1 until fiscalResidentIndividual.taxInfos.size) {
                    addTaxInfoView(true)
                }
            }
            for (i in taxInfoViews.indices) {
                val crsTaxInfoView = taxInfoViews[i]
                crsTaxInfoView.setupAllInfo(fiscalResidentIndividual.taxInfos[i])
            }
        }
    }

    /**
     * 按来源页面设置按钮文字：下一步或提交并签字
     */
    private fun updateSubmitButtonText() {
        // Any other source, including an empty startFrom, gets the submit-and-sign label.
        if (startFrom == IdentificationPersonalActivity::class.java.canonicalName) {
            (findViewById<View>(R.id.btn_submit) as Button).setText(R.string.btn_next_step)
        } else {
            (findViewById<View>(R.id.btn_submit) as Button).setText("提交并签字")
        }
    }

    private fun initView() {
        // Runs first because the submit handler below chooses its target from this label.
        updateSubmitButtonText()
        (findViewById<View>(R.id.et_birth) as EditText).setFocusable(false)
        (findViewById<View>(R.id.et_birth) as EditText).setFocusableInTouchMode(false)
        // When the user profile already has a birthday, the field is filled and no picker is
        // attached, so the date cannot be changed here. The field is never focusable, so the
        // keyboard does not open for it.
        if (!TextUtils.isEmpty(UserManager.getUser().birthDay)) {
            (findViewById<View>(R.id.et_birth) as EditText).setText(UserManager.getUser().birthDay)
        } else {
            setupBirthPicker()
        }
        // The first tax row has no delete control and no top margin.
        addTaxInfoView(false)
        (findViewById<View>(R.id.tv_add_info) as TextView).setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View) {
                addTaxInfoView(true)
                // Rechecks at once so the new row's validity counts towards the button state.
                updateSubmitButton()
            }
        })
        (findViewById<View>(R.id.tv_now_address_one) as TextView).setText("请选择地址")
        (findViewById<View>(R.id.ll_now_address_one) as LinearLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The request code tells onActivityResult which address the returned pick belongs
                // to.
                startActivityForResult(Intent(this@CRSWriteActivity, AddressActivity::class.java), NOW_ADDRESS_REQUEST_CODE)
            }
        })
        (findViewById<View>(R.id.tv_birth_address_one) as TextView).setText("请选择地址")
        (findViewById<View>(R.id.ll_birth_address_one) as LinearLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                startActivityForResult(Intent(this@CRSWriteActivity, AddressActivity::class.java), BIRTH_ADDRESS_REQUEST_CODE)
            }
        })
        (findViewById<View>(R.id.et_first_name) as EditText).addTextChangedListener(this)
        (findViewById<View>(R.id.et_last_name) as EditText).addTextChangedListener(this)
        (findViewById<View>(R.id.et_birth) as EditText).addTextChangedListener(this)
        (findViewById<View>(R.id.btn_submit) as Button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Writes the form into userAdditionalInfo first, so the bundle below carries the
                // current values.
                saveFormData()
                val intent = Intent()
                val bundle = Bundle()
                bundle.putSerializable("UserAdditionalInfo", userAdditionalInfo)
                intent.putExtra("startFrom", startFrom)
                intent.putExtras(bundle)
                // Text equal to R.string.next_step opens CompleteInvestorInfoActivity; any other
                // text opens CRSSignActivity.
                if ((findViewById<View>(R.id.btn_submit) as Button).text == resources.getString(R.string.next_step)) {
                    intent.component = ComponentName(this@CRSWriteActivity, CompleteInvestorInfoActivity::class.java)
                } else {
                    intent.component = ComponentName(this@CRSWriteActivity, CRSSignActivity::class.java)
                }
                startActivity(intent)
            }
        })
    }

    private fun setupBirthPicker() {

        val startDate = Calendar.getInstance()
        // Calendar months are zero-based, so (1900, 0, 1) is 1 January 1900. With the end set to
        // now, the picker limits birth dates to that span.
        startDate.set(1900, 0, 1)

        val pvTime = com.bigkoo.pickerview.TimePickerView.Builder(this, com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener { date, v ->
            val tv = v as TextView
            tv.text = formatDate(date)
        })
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setLabel(getString(R.string.date_picker_year),
                        getString(R.string.date_picker_month),
                        getString(R.string.date_picker_day),
                        "", "", "")
                .isCenterLabel(false)
                .setDividerColor(-0xbbbbbc)
                .setSubmitColor(ContextCompat.getColor(this, R.color.picker_blue))
                .setCancelColor(ContextCompat.getColor(this, R.color.title_gray))
                .setSubCalSize(16)
                .setContentSize(20)
                .setDate(Calendar.getInstance())
                .setRangDate(startDate, Calendar.getInstance())
                .setDecorView(null as ViewGroup?)
                .build()
        (findViewById<View>(R.id.et_birth) as EditText).setClickable(true)
        (findViewById<View>(R.id.et_birth) as EditText).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Hides the keyboard so it does not cover the picker.
                hideSoftInput()
                pvTime.show(findViewById<View>(R.id.et_birth) as EditText)
            }
        })
    }

    private fun formatDate(date: Date): String {
        // For example, 7 March 1990 is formatted as "1990-03-07".
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(date)
    }

    private fun saveFormData() {
        // Names and birthday are copied exactly as typed, including an empty string.
        userAdditionalInfo!!.fiscalResidentRequest.fiscalResident.familyName = (findViewById<View>(R.id.et_last_name) as EditText).text.toString()
        userAdditionalInfo!!.fiscalResidentRequest.fiscalResident.firstName = (findViewById<View>(R.id.et_first_name) as EditText).text.toString()
        userAdditionalInfo!!.fiscalResidentRequest.fiscalResident.birthday = (findViewById<View>(R.id.et_birth) as EditText).text.toString()
        // The Chinese bean is attached only while the Chinese row is visible, which means the last
        // current-address pick was Chinese. After a later non-Chinese pick, the bean keeps its old
        // values but is not attached here.
        if ((findViewById<View>(R.id.ll_now_address_two) as LinearLayout).visibility == View.VISIBLE) {
            userAdditionalInfo!!.fiscalResidentRequest.fiscalResident.currentAddressCh = currentAddressCh
        }
        userAdditionalInfo!!.fiscalResidentRequest.fiscalResident.currentAddressEn = currentAddressEn
        if ((findViewById<View>(R.id.ll_birth_address_two) as LinearLayout).visibility == View.VISIBLE) {
            userAdditionalInfo!!.fiscalResidentRequest.fiscalResident.birthAddressCh = birthAddressCh
        }
        userAdditionalInfo!!.fiscalResidentRequest.fiscalResident.birthAddressEn = birthAddressEn

        // A new list is built on each submit, so rows removed earlier do not reach the request.
        // hasTaxIdNo is true exactly when the row's taxpayer ID is not empty.
        val taxInfos = ArrayList<FiscalResidentIndividual.TaxInfosBean>()
        for (taxInfoView in taxInfoViews) {
            val taxInfosBean = FiscalResidentIndividual.TaxInfosBean()
            taxInfosBean.residentState = taxInfoView.getNationCode()
            taxInfosBean.residentStateDesc = taxInfoView.getNationName()
            taxInfosBean.taxIdNo = taxInfoView.getTaxpayerId()
            taxInfosBean.setHasTaxIdNo(!taxInfoView.isTaxpayerIdEmpty())
            taxInfosBean.taxIdNoAbsentReason = taxInfoView.getReason()
            taxInfos.add(taxInfosBean)
        }
        userAdditionalInfo!!.fiscalResidentRequest.fiscalResident.taxInfos = taxInfos
    }

    //地址选择返回：所在地或出生地
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled picks change nothing. A successful result is expected to carry an intent with
        // the address under "isoAddress"; data!! throws otherwise.
        if (resultCode == Activity.RESULT_OK) {
            val address = data!!.getSerializableExtra("isoAddress")
            if (requestCode == NOW_ADDRESS_REQUEST_CODE) {
                applyNowAddress(address as IsoAddressModel)
            } else if (requestCode == BIRTH_ADDRESS_REQUEST_CODE) {
                applyBirthAddress(address as IsoAddressModel)
            }
            // Runs for any OK result, even one with an unknown request code.
            updateSubmitButton()
        }
    }

    //所在地：显示地址并生成英文（拼音）地址
    private fun applyNowAddress(newIsoAddress: IsoAddressModel?) {
        // A null address is ignored, which keeps the previous address and leaves the flag as it
        // was.
        if (newIsoAddress != null) {
            lastIsoAddress = newIsoAddress
            // A Chinese address shows the second row with an editable English or pinyin line and
            // fills both beans. Any other address fills only the English bean.
            if (newIsoAddress.cn) {
                (findViewById<View>(R.id.ll_now_address_two) as LinearLayout).visibility = View.VISIBLE
                // Province, city and detail are each split separately, and their targets are
                // joined with single spaces. For a split giving targets A, B and C, the result is
                // "A B C", with no leading or trailing space.
                val addressSplitter = AddressSplitter.getInstance().split(newIsoAddress.getProvince())
                var provinceEnglish = ""
                for (i in addressSplitter.indices) {
                    if (i == 0) {
                        provinceEnglish += addressSplitter[i].target
                    } else {
                        provinceEnglish += " " + addressSplitter[i].target
                    }
                }
                val cityASplitter = AddressSplitter.getInstance().split(newIsoAddress.city)
                var cityEnglish = ""
                for (i in cityASplitter.indices) {
                    if (i == 0) {
                        cityEnglish += cityASplitter[i].target
                    } else {
                        cityEnglish += " " + cityASplitter[i].target
                    }
                }

                val addressSplitter1 = AddressSplitter.getInstance()
                        .split(newIsoAddress.address)
                var addressEnglish = ""
                for (i in addressSplitter1.indices) {
                    if (i == 0) {
                        addressEnglish += addressSplitter1[i].target
                    } else {
                        addressEnglish += " " + addressSplitter1[i].target
                    }
                }

                // The editable line is built instead from one split of the joined address. It is
                // prefixed with the upper-cased English country name and puts a space after every
                // target, so it ends with a space.
                val pinyinAddress = newIsoAddress.province + " " + newIsoAddress.city + " " + newIsoAddress.address
                val splitList = AddressSplitter.getInstance().split(pinyinAddress)
                var addressEnglishOrPinyin = "" + newIsoAddress.getNationNameEn()!!.uppercase(Locale.getDefault()) + " "
                for (splitModel in splitList) {
                    addressEnglishOrPinyin += splitModel.target + " "
                }
                (findViewById<View>(R.id.tv_now_address_two) as TextView).text = "(英文或拼音)"
                (findViewById<View>(R.id.et_now_address_two) as EditText).setText(addressEnglishOrPinyin)
                (findViewById<View>(R.id.tv_now_address_one) as TextView).text = newIsoAddress.nationNameCN + " " + pinyinAddress
                currentAddressCh.state = newIsoAddress.nationCode
                currentAddressCh.province = newIsoAddress.province
                currentAddressCh.city = newIsoAddress.city
                currentAddressCh.detail = newIsoAddress.address
                // Only the Chinese bean gets isCn set here; the English bean's flag is left as it
                // was.
                currentAddressCh.isCn = true

                currentAddressEn.state = newIsoAddress.nationCode
                currentAddressEn.province = provinceEnglish
                currentAddressEn.city = cityEnglish
                currentAddressEn.detail = addressEnglish

            } else {
                (findViewById<View>(R.id.tv_now_address_one) as TextView).text = newIsoAddress.nationNameEn!!.uppercase(Locale.getDefault()) + " " +
                        newIsoAddress.province + " " +
                        newIsoAddress.city + " " +
                        newIsoAddress.address
                (findViewById<View>(R.id.ll_now_address_two) as LinearLayout).visibility = View.GONE

                // A non-Chinese address is stored as given, in the English bean only. Hiding the
                // Chinese row keeps saveFormData from attaching the Chinese bean.
                currentAddressEn.state = newIsoAddress.nationCode
                currentAddressEn.province = newIsoAddress.province
                currentAddressEn.city = newIsoAddress.city
                currentAddressEn.detail = newIsoAddress.address
            }
            (findViewById<View>(R.id.ll_now_address_one) as LinearLayout).setOnClickListener(null)
            (findViewById<View>(R.id.ll_now_address_one) as LinearLayout).setOnClickListener(View.OnClickListener {
                // A later tap reopens AddressActivity with this address passed under "isoAddress".
                // It still uses NOW_ADDRESS_REQUEST_CODE, so the result comes back to
                // applyNowAddress.
                val intent = Intent(this@CRSWriteActivity, AddressActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("isoAddress", newIsoAddress)
                intent.putExtras(bundle)
                setResult(Activity.RESULT_OK, intent)
                startActivityForResult(intent, NOW_ADDRESS_REQUEST_CODE)
            })
            // onActivityResult reruns updateSubmitButton after this call; fillForm does not.
            nowAddressEmpty = false
        }
    }

    //出生地：显示地址并生成英文（拼音）地址
    private fun applyBirthAddress(newIsoAddress: IsoAddressModel?) {
        // Mirrors applyNowAddress step for step, but writes the birth beans, the birth views and
        // BIRTH_ADDRESS_REQUEST_CODE.
        if (newIsoAddress != null) {
            lastIsoAddress = newIsoAddress
            if (newIsoAddress.cn) {
                (findViewById<View>(R.id.ll_birth_address_two) as LinearLayout).visibility = View.VISIBLE
                val addressSplitter = AddressSplitter.getInstance().split(newIsoAddress.getProvince())
                var provinceEnglish = ""
                for (i in addressSplitter.indices) {
                    if (i == 0) {
                        provinceEnglish += addressSplitter[i].target
                    } else {
                        provinceEnglish += " " + addressSplitter[i].target
                    }
                }
                val cityASplitter = AddressSplitter.getInstance().split(newIsoAddress.city)
                var cityEnglish = ""
                for (i in cityASplitter.indices) {
                    if (i == 0) {
                        cityEnglish += cityASplitter[i].target
                    } else {
                        cityEnglish += " " + cityASplitter[i].target
                    }
                }

                val addressSplitter1 = AddressSplitter.getInstance()
                        .split(newIsoAddress.address)
                var addressEnglish = ""
                for (i in addressSplitter1.indices) {
                    if (i == 0) {
                        addressEnglish += addressSplitter1[i].target
                    } else {
                        addressEnglish += " " + addressSplitter1[i].target
                    }
                }

                // As for the current address, the editable line starts with the upper-cased
                // English country name and ends with a trailing space.
                val pinyinAddress = newIsoAddress.province + " " + newIsoAddress.city + " " + newIsoAddress.address
                val splitList = AddressSplitter.getInstance().split(pinyinAddress)
                var addressEnglishOrPinyin = "" + newIsoAddress.getNationNameEn()!!.uppercase(Locale.getDefault()) + " "
                for (splitModel in splitList) {
                    addressEnglishOrPinyin += splitModel.target + " "
                }
                (findViewById<View>(R.id.tv_birth_address_two) as TextView).text = "(英文或拼音)"
                (findViewById<View>(R.id.et_birth_address_two) as EditText).setText(addressEnglishOrPinyin)
                (findViewById<View>(R.id.tv_birth_address_one) as TextView).text = newIsoAddress.nationNameCN + " " + pinyinAddress
                birthAddressCh.state = newIsoAddress.nationCode
                birthAddressCh.province = newIsoAddress.province
                birthAddressCh.city = newIsoAddress.city
                birthAddressCh.detail = newIsoAddress.address
                birthAddressCh.isCn = true

                birthAddressEn.state = newIsoAddress.nationCode
                birthAddressEn.province = provinceEnglish
                birthAddressEn.city = cityEnglish
                birthAddressEn.detail = addressEnglish

            } else {
                (findViewById<View>(R.id.tv_birth_address_one) as TextView).text = newIsoAddress.nationNameEn!!.uppercase(Locale.getDefault()) + " " +
                        newIsoAddress.province + " " +
                        newIsoAddress.city + " " +
                        newIsoAddress.address
                (findViewById<View>(R.id.ll_birth_address_two) as LinearLayout).visibility = View.GONE

                // Only the English birth bean is filled; the hidden Chinese row keeps
                // birthAddressCh out of the request.
                birthAddressEn.state = newIsoAddress.nationCode
                birthAddressEn.province = newIsoAddress.province
                birthAddressEn.city = newIsoAddress.city
                birthAddressEn.detail = newIsoAddress.address
            }
            (findViewById<View>(R.id.ll_birth_address_one) as LinearLayout).setOnClickListener(null)
            (findViewById<View>(R.id.ll_birth_address_one) as LinearLayout).setOnClickListener(View.OnClickListener {
                // Re-opening passes the current birth address so the pick starts from it, and the
                // result is routed back under BIRTH_ADDRESS_REQUEST_CODE.
                val intent = Intent(this@CRSWriteActivity, AddressActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("isoAddress", newIsoAddress)
                intent.putExtras(bundle)
                setResult(Activity.RESULT_OK, intent)
                startActivityForResult(intent, BIRTH_ADDRESS_REQUEST_CODE)
            })
            // Together with nowAddressEmpty, this flag must be false before the button can be
            // enabled.
            birthAddressEmpty = false
        }
    }

    private fun addTaxInfoView(deleteVisible: Boolean) {
        // Each row reports its edits and its removal back through the listener, so the button
        // state follows every row.
        val crsTaxInfoView = CRSTaxInfoView(this)
        crsTaxInfoView.setTaxInfoListener(object : TaxInfoListener {
            override fun update() {
                updateSubmitButton()
            }

            override fun onRemove(taxInfo: CRSTaxInfoView) {
                // Only drops the row from the list; from then on validation and saveFormData
                // ignore it.
                taxInfoViews.remove(taxInfo)
                updateSubmitButton()
            }
        })
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT)
        // Rows after the first are spaced by xxsmall_margin, while the first row sits flush.
        layoutParams.topMargin = if (deleteVisible) resources.getDimensionPixelOffset(R.dimen.xxsmall_margin) else 0
        (findViewById<View>(R.id.ll_tax_info) as LinearLayout).addView(crsTaxInfoView, layoutParams)
        crsTaxInfoView.setDeleteVisible(deleteVisible)
        taxInfoViews.add(crsTaxInfoView)
    }

    /**
     * Stops at the first invalid row, and returns true for an empty list.
     */
    private fun allTaxInfosValid(): Boolean {
        for (crsTaxInfoView in taxInfoViews) {
            if (!crsTaxInfoView.isValid()) {
                return false
            }
        }
        return true
    }

    /**
     * The button is enabled only when both names and the birth date are non-empty, both addresses
     * have been applied, and every tax row is valid.
     */
    private fun updateSubmitButton() {
        (findViewById<View>(R.id.btn_submit) as Button).isEnabled = (!(findViewById<View>(R.id.et_last_name) as EditText).text.isEmpty()
                && !(findViewById<View>(R.id.et_first_name) as EditText).text.isEmpty()
                && !(findViewById<View>(R.id.et_birth) as EditText).text.isEmpty()
                && !nowAddressEmpty && !birthAddressEmpty && allTaxInfosValid())
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Fires for all three watched fields, so editing any one of them rechecks the whole form.
        updateSubmitButton()
    }

    override fun afterTextChanged(s: Editable) {

    }

    /**
     * Callback each CRSTaxInfoView uses to report an edit (update) or its own removal (onRemove).
     */
    interface TaxInfoListener {
        fun update()

        fun onRemove(taxInfo: CRSTaxInfoView)
    }

    companion object {
        /**
         * Codes 1 and 2 only separate the current-address pick from the birth-address pick in
         * onActivityResult.
         */
        val NOW_ADDRESS_REQUEST_CODE = 1
        val BIRTH_ADDRESS_REQUEST_CODE = 2
    }
}
