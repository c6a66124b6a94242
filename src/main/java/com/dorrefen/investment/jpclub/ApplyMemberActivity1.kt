/*
 * Runs the first page of a club membership application. On create it asks the server for a
 * previously refused application, then loads the "memberCode" data dictionary whether or not that
 * request succeeded, and builds the form only once the dictionary is ready. The dictionary helper
 * turns stored codes into display names to fill the form, and turns the chosen names back into
 * codes on submit. Single-choice fields use spinners that write into TextViews. Multi-choice
 * fields open MultipleChoiceActivity and get comma-joined names back in onActivityResult. Each
 * change to a watched TextView re-checks whether submit is enabled, and submit passes the filled
 * memberApply on to ApplyMemberActivity2.
 */
package com.dorrefen.investment.jpclub

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.dorrefen.investment.BaseActivity
import com.dorrefen.investment.R
import com.dorrefen.investment.base.ActivityState
import com.dorrefen.investment.bean.jp_club.JClubMemberApply
import com.dorrefen.investment.enums.ErrorType
import com.dorrefen.investment.enums.MemberLevel
import com.dorrefen.investment.enums.ProductListType
import com.dorrefen.investment.enums.ProfileField
import com.dorrefen.investment.enums.TransactionMode
import com.dorrefen.investment.helper.DataDictionaryHelper
import com.dorrefen.investment.net.ApiClient
import com.dorrefen.investment.net.ApiSubscriber
import com.dorrefen.investment.net.RequestManager
import com.dorrefen.investment.widget.MySpinner

/**
 * Acts as the TextWatcher for the six form TextViews, so any text change, from code or from a
 * picker, re-evaluates the submit button.
 */
class ApplyMemberActivity1 : BaseActivity(), TextWatcher {
    /**
     * Built in onCreate. Success builds the form, while an error shows the message and closes the
     * activity, so the form never appears without dictionary data.
     */
    private lateinit var dictionaryListener: DataDictionaryHelper.DictionaryCallback

    /**
     * Taken from the "member_type" extra. It picks the toolbar title, is written into
     * applyMemberType and is forwarded to the next step.
     */
    private var memberType: String = ""
    /**
     * Replaced by the server copy when the refused-application request succeeds, and otherwise
     * stays a fresh empty instance. fillFormFromApply reads it and collectFormData writes back
     * into it.
     */
    private var memberApply = JClubMemberApply()

    private lateinit var inputMethodManager: InputMethodManager
    /**
     * Each flag makes its spinner listener ignore the first onItemSelected call, the one for the
     * spinner's initial selection at position 0. Without it, that call would overwrite the
     * prefilled TextView with the first list entry.
     */
    private var marriageInitial = true
    private var educationInitial = true
    private var investmentAmountInitial = true

    companion object {}

    /**
     * Only the light-blue type gets the light-blue title; any other value, including an empty
     * string, gets the dark-blue title.
     */
    override fun initViews() {
        toolbarTitle.text = when (memberType) {
            MemberLevel.LIGHT_BLUE.type -> getString(R.string.light_blue_title)
            else -> getString(R.string.dark_blue_title)
        }
    }

    override fun setPageTitle(title: String?) {

    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Every edit of a watched TextView recomputes the submit button's enabled state.
        updateSubmitButton()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so memberType already holds the extra when base-class
        // setup runs.
        memberType = intent.getStringExtra("member_type")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply_member_1)
        inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        dictionaryListener = object : DataDictionaryHelper.DictionaryCallback {
            override fun onSuccess() {
                initView()
            }

            override fun onError(message: String) {
                Toast.makeText(this@ApplyMemberActivity1, message, Toast.LENGTH_SHORT).show()
                finish()
            }
        }

        // Starts the chain: apply request, then dictionary, then initView.
        requestMemberApply()

    }

    /**
     * Both callbacks end in loadDictionary, so the form always opens next, either prefilled from
     * the server or empty.
     */
    private fun requestMemberApply() {
        RequestManager.getInstance().execute(
            ApiClient.getApiService().getRefusedJClubApply(),
            object : ApiSubscriber<JClubMemberApply>(this) {
                override fun onSuccess(data: JClubMemberApply?) {
                    this@ApplyMemberActivity1.memberApply = data!!
                    loadDictionary()
                }

                // On failure memberApply keeps its default values, so the form starts blank.
                override fun onFailure(errorType: ErrorType?, errorNo: String?, errorMsg: String?) {
                    loadDictionary()
                }
            },
            false,
            ProductListType.DEFAULT,
            ActivityState.DESTROY,
            lifecycleSubject,
            false,
            false,
            TransactionMode.TRANDITIONAL
        )
    }

    private fun loadDictionary() {
        requestDictionary(dictionaryListener)
    }

    private fun requestDictionary(listener: DataDictionaryHelper.DictionaryCallback) {
        DataDictionaryHelper.loadDictionary(this, "memberCode", true, listener)
    }

    /**
     * The text listeners are attached before fillFormFromApply, so prefilling fires onTextChanged
     * and the button state already matches the restored data.
     */
    private fun initView() {
        findViewById<TextView>(R.id.tv_marriage).addTextChangedListener(this)
        findViewById<TextView>(R.id.tv_education).addTextChangedListener(this)
        findViewById<TextView>(R.id.tv_hobby).addTextChangedListener(this)
        findViewById<TextView>(R.id.tv_industry).addTextChangedListener(this)
        findViewById<TextView>(R.id.tv_investment_means).addTextChangedListener(this)
        findViewById<TextView>(R.id.tv_investment_amount).addTextChangedListener(this)
        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            // Must run before openNextStep, because memberApply is serialized into the intent at
            // that point.
            collectFormData()
            openNextStep()
        }
        fillFormFromApply()
        setupMarriageSpinner()
        setupEducationSpinner()
        setupInvestmentAmountSpinner()
        setupMultipleChoiceFields()
    }

    /**
     * Maps stored codes to display names. Multi-valued fields hold codes joined by ","; each code
     * becomes its name and the names are joined by "," again, so two hobby codes become two names
     * separated by a comma.
     */
    private fun fillFormFromApply() {
        findViewById<TextView>(R.id.tv_marriage).text = DataDictionaryHelper.getChildNameByValue(ProfileField.MARRIAGE, memberApply.marital)
        findViewById<TextView>(R.id.tv_education).text = DataDictionaryHelper.getChildNameByValue(ProfileField.EDUCATION, memberApply.educationLevel)
        
        findViewById<TextView>(R.id.tv_hobby).text = DataDictionaryHelper.joinChildNamesByValues(ProfileField.HOBBY, memberApply.hobby, ",")
        findViewById<TextView>(R.id.tv_industry).text = DataDictionaryHelper.joinChildNamesByValues(ProfileField.INDUSTRY, memberApply.industry, ",")
        findViewById<TextView>(R.id.tv_investment_means).text = DataDictionaryHelper.joinChildNamesByValues(ProfileField.INVEST_MEANS, memberApply.historicalInvestmentChannel, ",")

        // The amount field always uses the INVEST_AMOUNT_BLUE list, whatever memberType is;
        // setupInvestmentAmountSpinner and collectFormData use the same list.
        findViewById<TextView>(R.id.tv_investment_amount).text = DataDictionaryHelper.getChildNameByValue(ProfileField.INVEST_AMOUNT_BLUE, memberApply.investmentAmount)
    }

    //婚姻状况
    private fun setupMarriageSpinner() {
        // The spinner's position indexes straight into this array, so the adapter and the listener
        // must share it.
        val marriages = DataDictionaryHelper.getChildNameArray(ProfileField.MARRIAGE)
        val adapter1 = ArrayAdapter(this,
            android.R.layout.simple_spinner_item, marriages)
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        findViewById<MySpinner>(R.id.spinner_marriage).adapter = adapter1
        findViewById<FrameLayout>(R.id.fl_marriage).setOnClickListener {
            // When an input method is active, the keyboard is hidden first and the dropdown opens
            // 100 ms later, after the keyboard is dismissed; otherwise the dropdown opens at once.
            if (inputMethodManager.isActive) {
                hideSoftInput()
                Handler().postDelayed({
                    findViewById<MySpinner>(R.id.spinner_marriage).performClick()
                }, 100)
            } else{
                findViewById<MySpinner>(R.id.spinner_marriage).performClick()
            }
        }
        findViewById<MySpinner>(R.id.spinner_marriage).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>,
                    view: View,
                    position: Int,
                    id: Long
                ) {
                    // Skips the initial callback; later picks copy the chosen name into the
                    // visible TextView, which fires the watcher.
                    if (!marriageInitial) {
                        findViewById<TextView>(R.id.tv_marriage).text = marriages[position]
                    }
                    marriageInitial = false
                }

                override fun onNothingSelected(adapterView: AdapterView<*>) {}
            }
    }

    //最高学历
    private fun setupEducationSpinner() {
        // Same pattern as the marriage spinner: the name array backs the adapter and is indexed by
        // the selected position.
        val educations = DataDictionaryHelper.getChildNameArray(ProfileField.EDUCATION)
        val adapter = ArrayAdapter(this,
            android.R.layout.simple_spinner_item, educations)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        findViewById<MySpinner>(R.id.spinner_education).adapter = adapter
        findViewById<FrameLayout>(R.id.fl_education).setOnClickListener {
            if (inputMethodManager.isActive) {
                hideSoftInput()
                Handler().postDelayed({
                    findViewById<MySpinner>(R.id.spinner_education).performClick()
                }, 100)
            } else{
                findViewById<MySpinner>(R.id.spinner_education).performClick()
            }
        }
        findViewById<MySpinner>(R.id.spinner_education).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>,
                    view: View,
                    position: Int,
                    id: Long
                ) {
                    // After the first callback the flag stays false, so every real selection
                    // updates tv_education.
                    if (!educationInitial) {
                        findViewById<TextView>(R.id.tv_education).text = educations[position]
                    }
                    educationInitial = false
                }

                override fun onNothingSelected(adapterView: AdapterView<*>) {}
            }
    }

    //自有资产范围
    private fun setupInvestmentAmountSpinner() {
        // Display names of the amount ranges, shared by the adapter and the listener below.
        val amount = DataDictionaryHelper.getChildNameArray(ProfileField.INVEST_AMOUNT_BLUE)
        val adapter = ArrayAdapter(this,
            android.R.layout.simple_spinner_item, amount)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        findViewById<MySpinner>(R.id.spinner_investment_amount).adapter = adapter
        findViewById<FrameLayout>(R.id.fl_investment_amount).setOnClickListener {
            if (inputMethodManager.isActive) {
                hideSoftInput()
                Handler().postDelayed({
                    findViewById<MySpinner>(R.id.spinner_investment_amount).performClick()
                }, 100)
            } else {
                findViewById<MySpinner>(R.id.spinner_investment_amount).performClick()
            }
        }
        findViewById<MySpinner>(R.id.spinner_investment_amount).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>,
                    view: View,
                    position: Int,
                    id: Long
                ) {
                    // The first callback is ignored so the amount restored by fillFormFromApply is
                    // kept.
                    if (!investmentAmountInitial) {
                        findViewById<TextView>(R.id.tv_investment_amount).text = amount[position]
                    }
                    investmentAmountInitial = false
                }

                override fun onNothingSelected(adapterView: AdapterView<*>) {}
            }
    }

    /**
     * Each row opens MultipleChoiceActivity with a title, the full name list under "item", and the
     * current comma-joined text under "checkedNames" so existing choices start checked. Request
     * codes 17, 18 and 19 tell the results apart in onActivityResult.
     */
    private fun setupMultipleChoiceFields() {
        findViewById<LinearLayout>(R.id.ll_hobby).setOnClickListener {
            val intent = Intent(this, MultipleChoiceActivity::class.java).apply {
                putExtra("title", getString(R.string.jpclub_apply_hobby_choose))
                putStringArrayListExtra("item", DataDictionaryHelper.getChildNames(ProfileField.HOBBY))
                putExtra("checkedNames", findViewById<TextView>(R.id.tv_hobby).text.toString())
            }
            startActivityForResult(intent, 17)
        }

        findViewById<LinearLayout>(R.id.ll_industry).setOnClickListener {
            val intent = Intent(this, MultipleChoiceActivity::class.java).apply {
                putExtra("title", getString(R.string.jpclub_apply_industry_choose))
                putStringArrayListExtra("item", DataDictionaryHelper.getChildNames(ProfileField.INDUSTRY))
                putExtra("checkedNames", findViewById<TextView>(R.id.tv_industry).text.toString())
            }
            startActivityForResult(intent, 18)
        }

        findViewById<LinearLayout>(R.id.ll_investment_means).setOnClickListener {
            val intent = Intent(this, MultipleChoiceActivity::class.java).apply {
                putExtra("title", getString(R.string.jpclub_apply_investment_means_choose))
                putStringArrayListExtra("item", DataDictionaryHelper.getChildNames(ProfileField.INVEST_MEANS))
                putExtra("checkedNames", findViewById<TextView>(R.id.tv_investment_means).text.toString())
            }
            startActivityForResult(intent, 19)
        }
    }

    /**
     * Only RESULT_OK changes anything; the request code picks the target TextView. The "results"
     * string replaces its text and triggers the watcher, and a missing result leaves the field
     * empty.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            val selectedNames = data?.getStringExtra("results")
            when (requestCode) {
                17 -> findViewById<TextView>(R.id.tv_hobby).text = selectedNames
                18 -> findViewById<TextView>(R.id.tv_industry).text = selectedNames
                19 -> findViewById<TextView>(R.id.tv_investment_means).text = selectedNames
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
    /**
     * Hobby is not checked, so it is optional; the other five fields must hold non-blank text.
     */
    private fun isFormComplete(): Boolean {
        return findViewById<TextView>(R.id.tv_marriage).text.isNotBlank() &&
               findViewById<TextView>(R.id.tv_education).text.isNotBlank() &&
               findViewById<TextView>(R.id.tv_industry).text.isNotBlank() &&
               findViewById<TextView>(R.id.tv_investment_means).text.isNotBlank() &&
               findViewById<TextView>(R.id.tv_investment_amount).text.isNotBlank()
    }

    /**
     * Reverses fillFormFromApply. Single fields map one name back to its code, and multi-choice
     * fields split the comma-joined names and rejoin their codes with ",".
     */
    private fun collectFormData() {
        memberApply.applyMemberType = memberType
        memberApply.marital = DataDictionaryHelper.getChildValueByName(ProfileField.MARRIAGE, findViewById<TextView>(R.id.tv_marriage).text?.toString())
        memberApply.educationLevel = DataDictionaryHelper.getChildValueByName(ProfileField.EDUCATION, findViewById<TextView>(R.id.tv_education).text?.toString())
        memberApply.hobby = DataDictionaryHelper.joinChildValuesByNames(ProfileField.HOBBY, findViewById<TextView>(R.id.tv_hobby).text?.toString(), ",")
        memberApply.industry = DataDictionaryHelper.joinChildValuesByNames(ProfileField.INDUSTRY, findViewById<TextView>(R.id.tv_industry).text?.toString(), ",")
        memberApply.historicalInvestmentChannel = DataDictionaryHelper.joinChildValuesByNames(ProfileField.INVEST_MEANS, findViewById<TextView>(R.id.tv_investment_means).text?.toString(), ",")
        memberApply.investmentAmount = DataDictionaryHelper.getChildValueByName(ProfileField.INVEST_AMOUNT_BLUE, findViewById<TextView>(R.id.tv_investment_amount).text?.toString())
    }

    /**
     * memberApply travels as a Serializable under "apply_body" with the member type. This activity
     * is not finished, so going back returns to the filled form.
     */
    private fun openNextStep() {
        val intent = Intent(this, ApplyMemberActivity2::class.java)
        val bundle = Bundle().apply {
            putString("member_type", memberType)
            putSerializable("apply_body", memberApply)
        }
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun updateSubmitButton() {
        // Called from onTextChanged, so the button follows the form state after each edit.
        findViewById<Button>(R.id.btn_submit).isEnabled = isFormComplete()
    }
}
