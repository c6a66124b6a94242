/*
 * Runs the second step of a club membership application form. It receives the request object built
 * so far under the "apply_body" extra and restores its stored dictionary values as display names.
 * The user fills the remaining fields by typing, by choosing in MultipleChoiceActivity (request
 * codes 17 to 22) or by using the activity time spinner. Every watched text change and every
 * checkbox toggle re-checks whether submit is allowed. On submit, the names are turned back into
 * dictionary values in the same object, or a new one, which is then sent on under "apply_body" to
 * ApplyMemberSignActivity.
 */
package com.dorrefen.investment.jpclub

import android.app.Activity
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
import com.dorrefen.investment.BaseActivity
import com.dorrefen.investment.R
import com.dorrefen.investment.enums.MemberLevel
import com.dorrefen.investment.enums.ProfileField
import com.dorrefen.investment.helper.DataDictionaryHelper
import com.dorrefen.investment.bean.jp_club.JClubMemberApply
import kotlinx.android.synthetic.main.activity_apply_member_2.*

/**
 * 会员申请第二步
 */
class ApplyMemberActivity2:BaseActivity(),TextWatcher{

    companion object {}

    // Stays null when no "apply_body" extra arrived. saveApplyAndNext then creates a new instance
    // before writing the form into it.
    private var memberApply:JClubMemberApply? = null
    // Holds the "member_type" extra. initViews compares it with MemberLevel.LIGHT_BLUE.type to
    // choose the toolbar title.
    private lateinit var memberType:String
    // While true, the next spinner selection does not copy its name into tv_activity_time. The
    // callback resets it to false after every selection.
    private var spinnerSelecting = false
    private lateinit var inputMethodManager:InputMethodManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so memberType is already set if the base class calls
        // initViews, which reads it, during its own onCreate.
        memberType = intent.getStringExtra("member_type")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply_member_2)
        inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val member = intent.getSerializableExtra("apply_body")
        if (member != null){
            memberApply = member as JClubMemberApply
        }
        // Runs after setContentView, because initView reaches the layout's views through the
        // synthetic properties.
        initView()
    }

    private fun initView() {
        et_en_name.addTextChangedListener(this)
        et_before_name.addTextChangedListener(this)
        et_mail.addTextChangedListener(this)
        tv_source_investment.addTextChangedListener(this)
        tv_hope_investment_area.addTextChangedListener(this)
        tv_hope_investment_industry.addTextChangedListener(this)
        et_term_investment.addTextChangedListener(this)
        tv_investments.addTextChangedListener(this)
        tv_activity_type.addTextChangedListener(this)
        tv_activity_time.addTextChangedListener(this)
        tv_shared_content.addTextChangedListener(this)
        // The checkbox is one of the required conditions in isFormComplete, so toggling it must
        // re-evaluate the button.
        checkbox.setOnCheckedChangeListener{buttonView, isChecked ->
            updateSubmitButton()
        }
        btn_submit.setOnClickListener { saveApplyAndNext() }
        // Runs after the text watchers are attached, so each restored setText fires onTextChanged
        // and leaves the submit button in the right state.
        fillViewsFromApply()
        setupActivityTimeSpinner()
        setupChoiceFields()
    }


    // When the "apply_body" extra was absent, only the submit button state is set.
    // Stored dictionary values are shown as their display names, comma-joined.
    private fun fillViewsFromApply() {
        if (memberApply == null) {
            updateSubmitButton()
            return
        }
        et_en_name.setText(memberApply!!.enName)
        et_before_name.setText(memberApply!!.berforeUseName)
        et_mail.setText(memberApply!!.email)
        tv_source_investment.setText(DataDictionaryHelper.joinChildNamesByValues(ProfileField.INVEST_SOURCE, memberApply?.sourceInvestment, ","))
        tv_hope_investment_area.setText(DataDictionaryHelper.joinChildNamesByValues(ProfileField.HOPE_INVEST_AREA, memberApply!!.hopeInvestmentArea, ","))
        tv_hope_investment_industry.setText(DataDictionaryHelper.joinChildNamesByValues(ProfileField.HOPE_INVEST_INDUSTRY, memberApply!!.investmentIndustry, ","))
        et_term_investment.setText(memberApply!!.termInvestment)
        tv_investments.setText(DataDictionaryHelper.joinChildNamesByValues(ProfileField.INVESTMENTS, memberApply!!.investments, ","))
        tv_activity_type.setText(DataDictionaryHelper.joinChildNamesByValues(ProfileField.ACTIVITY_TYPE, memberApply!!.activityType, ","))
        // Activity time holds a single value, so it is looked up directly instead of being split
        // and comma-joined.
        tv_activity_time.setText(DataDictionaryHelper.getChildNameByValue(ProfileField.ACTIVITY_TIME, memberApply!!.activityTime))
        tv_shared_content.setText(DataDictionaryHelper.joinChildNamesByValues(ProfileField.SHARED_CONTENT, memberApply!!.sharedContent, ","))
    }

    private fun setupActivityTimeSpinner() {
        // The array order sets the spinner positions, and onItemSelected indexes this same array
        // by position to get the chosen name.
        val activityTimeNames: Array<String> = DataDictionaryHelper.getChildNameArray(ProfileField.ACTIVITY_TIME)
        val arrayAdapter = ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, activityTimeNames)
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner_activity_time.adapter = arrayAdapter
        fl_activity_time.setOnClickListener {
            // If the keyboard is active, it is hidden first and the dropdown opens 100 ms later.
            // Otherwise the spinner opens at once.
            if (inputMethodManager != null && inputMethodManager.isActive) {
                hideSoftInput()
                Handler().postDelayed({
                    spinner_activity_time.performClick()
                }, 100)
            } else {
                spinner_activity_time.performClick()
            }
        }

        // 布局完成后再设置选择监听
        val itemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                if (!spinnerSelecting) {
                    tv_activity_time.setText(activityTimeNames[position])
                }
                spinnerSelecting = false
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }
        // If the listener were attached at once, the spinner's initial selection of position 0
        // could be reported and overwrite the activity time restored by fillViewsFromApply.
        spinner_activity_time.post({
            spinner_activity_time.onItemSelectedListener = itemSelectedListener
        })


    }

    // Each row opens MultipleChoiceActivity with a title, the full list of names for its field and
    // the names now shown, comma-joined, as "checkedNames". The request code it passes tells
    // onActivityResult which text view gets the result.
    private fun setupChoiceFields() {
        ll_source_investment.setOnClickListener {
            val intent = Intent(this, MultipleChoiceActivity::class.java)
            intent.putExtra("title", getString(R.string.jclub_apply_source_investment))
            intent.putStringArrayListExtra("item", DataDictionaryHelper.getChildNames(ProfileField.INVEST_SOURCE))
            intent.putExtra("checkedNames", tv_source_investment.getText().toString())
            startActivityForResult(intent, 17)
        }
        ll_hope_investment_area.setOnClickListener {
            val intent = Intent(this, MultipleChoiceActivity::class.java)
            intent.putExtra("title", getString(R.string.jclub_apply_hope_investment_area))
            intent.putStringArrayListExtra("item", DataDictionaryHelper.getChildNames(ProfileField.HOPE_INVEST_AREA))
            intent.putExtra("checkedNames", tv_hope_investment_area.getText().toString())
            startActivityForResult(intent, 18)
        }
        ll_hope_investment_industry.setOnClickListener {
            val intent = Intent(this, MultipleChoiceActivity::class.java)
            intent.putExtra("title", getString(R.string.jclub_apply_hope_investment_industry))
            intent.putStringArrayListExtra("item", DataDictionaryHelper.getChildNames(ProfileField.HOPE_INVEST_INDUSTRY))
            intent.putExtra("checkedNames", tv_hope_investment_industry.getText().toString())
            startActivityForResult(intent, 19)
        }
        ll_investments.setOnClickListener {
            val intent = Intent(this, MultipleChoiceActivity::class.java)
            intent.putExtra("title", getString(R.string.jclub_apply_investments))
            intent.putStringArrayListExtra("item", DataDictionaryHelper.getChildNames(ProfileField.INVESTMENTS))
            intent.putExtra("checkedNames", tv_investments.getText().toString())
            startActivityForResult(intent, 20)
        }
        ll_activity_type.setOnClickListener {
            val intent = Intent(this, MultipleChoiceActivity::class.java)
            intent.putExtra("title", getString(R.string.jclub_apply_activity_type))
            intent.putStringArrayListExtra("item", DataDictionaryHelper.getChildNames(ProfileField.ACTIVITY_TYPE))
            intent.putExtra("checkedNames", tv_activity_type.getText().toString())
            startActivityForResult(intent, 21)
        }
        ll_shared_content.setOnClickListener {
            val intent = Intent(this, MultipleChoiceActivity::class.java)
            intent.putExtra("title", getString(R.string.jclub_apply_shared_content))
            intent.putStringArrayListExtra("item", DataDictionaryHelper.getChildNames(ProfileField.SHARED_CONTENT))
            intent.putExtra("checkedNames", tv_shared_content.getText().toString())
            startActivityForResult(intent, 22)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled or failed pick leaves the field unchanged. On success the field's text is
        // replaced by the "results" string, for example code 19 fills the industry field. That
        // setText also re-evaluates the submit button through the watcher.
        if (resultCode == Activity.RESULT_OK) {
            val names = data?.getStringExtra("results")
            when (requestCode) {
                17 -> tv_source_investment.setText(names)
                18 -> tv_hope_investment_area.setText(names)
                19 -> tv_hope_investment_industry.setText(names)
                20 -> tv_investments.setText(names)
                21 -> tv_activity_type.setText(names)
                22 -> tv_shared_content.setText(names)
            }
        }
    }

    // Empty, but required by TextWatcher. Only onTextChanged does any work.
    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    // Shared by all eleven watched fields, so an edit to any of them, required or optional,
    // re-checks the form.
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        updateSubmitButton()
    }

    private fun updateSubmitButton() {
        btn_submit.isEnabled = isFormComplete()
    }

    /**
     * 表单是否填写完整
     */
    private fun isFormComplete(): Boolean {
        // Only source, hope area, hope industry, term, investments and the agreement checkbox are
        // required. English name, former name, email, activity type, activity time and shared
        // content may stay empty. A field holding only spaces counts as empty.
        if(!tv_source_investment.text.isNotBlank()) return false
        if(!tv_hope_investment_area.text.isNotBlank()) return false
        if(!tv_hope_investment_industry.text.isNotBlank()) return false
        if(!et_term_investment.text.isNotBlank()) return false
        if(!tv_investments.text.isNotBlank()) return false
        if(!checkbox.isChecked)return false
        return true
    }

    private fun saveApplyAndNext() {
        // The first submit without an incoming object creates one. Later submits overwrite the
        // same instance's fields.
        if(memberApply == null) memberApply = JClubMemberApply()
        memberApply!!.apply {
            enName = et_en_name.text.toString()
            berforeUseName = et_before_name.text.toString()

            email = et_mail.text.toString()
            // The shown names are converted back to dictionary values with the same "," separator
            // used when fillViewsFromApply joined them for display.
            sourceInvestment = DataDictionaryHelper.joinChildValuesByNames(ProfileField.INVEST_SOURCE, tv_source_investment.text.toString(), ",")
            hopeInvestmentArea = DataDictionaryHelper.joinChildValuesByNames(ProfileField.HOPE_INVEST_AREA, tv_hope_investment_area.text.toString(), ",")
            investmentIndustry = DataDictionaryHelper.joinChildValuesByNames(ProfileField.HOPE_INVEST_INDUSTRY, tv_hope_investment_industry.text.toString(), ",")
            termInvestment = et_term_investment.text.toString()
            investments = DataDictionaryHelper.joinChildValuesByNames(ProfileField.INVESTMENTS, tv_investments.text.toString(), ",")
            // The optional fields store an empty string when blank instead of going through the
            // dictionary lookup.
            activityType = if(tv_activity_type.text.isNotBlank()) DataDictionaryHelper.joinChildValuesByNames(ProfileField.ACTIVITY_TYPE, tv_activity_type.text.toString(), ",") else ""
            activityTime = if(tv_activity_time.text.isNotBlank()) DataDictionaryHelper.getChildValueByName(ProfileField.ACTIVITY_TIME, tv_activity_time.text.toString()) else ""
            sharedContent = if(tv_shared_content.text.isNotBlank()) DataDictionaryHelper.joinChildValuesByNames(ProfileField.SHARED_CONTENT, tv_shared_content.text.toString(), ",") else ""
    }
        // The request travels as a Serializable extra under the same "apply_body" key this
        // activity reads. This activity is not finished, so going back returns to the filled form.
        val i: Intent = Intent(this, ApplyMemberSignActivity::class.java)
        val bundle: Bundle = Bundle()
        bundle.putSerializable("apply_body", memberApply)
        i.putExtras(bundle)
        startActivity(i)
    }

    override fun initViews() {
        // Any member type other than light blue gets the dark blue title.
        if (memberType == MemberLevel.LIGHT_BLUE.type)
            toolbarTitle.text = getString(R.string.light_blue_title)
        else
            toolbarTitle.text = getString(R.string.dark_blue_title)
    }

    // Left empty. The toolbar title is set only in initViews.
    override fun setPageTitle(title: String?) {

    }
}
