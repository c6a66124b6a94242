/*
 * Shows one tax-residency entry as a row: a country, whether a taxpayer ID exists, and either the
 * ID or a reason why there is none. The constructor only inflates the layout and wires the delete
 * button, and setTaxInfoListener then attaches the text watchers, the nation spinner, the yes/no
 * radio group and the reason spinner. The listener must be set before setupAllInfo, spinner picks,
 * typing or delete, since those call it through !!. isValid reads the filled and noNumberChosen
 * flags together with which sections are visible, and findCachedView memoizes the widget lookups.
 */
package com.dorrefen.investment.identification

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import com.orhanobut.hawk.Hawk
import com.dorrefen.investment.R
import com.dorrefen.investment.bean.common.DataDictionary
import com.dorrefen.investment.bean.crs.FiscalResidentIndividual
import com.dorrefen.investment.helper.CountryHelper
import com.dorrefen.investment.widget.MySpinner

class CRSTaxInfoView(context: Context) : LinearLayout(context), TextWatcher {

    /**
     * Created lazily by findCachedView and maps a resource id to the view found for it.
     */
    private var viewCache: HashMap<Int, View>? = null
    private var taxInfoListener: CRSWriteActivity.TaxInfoListener? = null
    /**
     * Set by setupAllInfo or by a user nation pick and never cleared, and isValid fails until it
     * is true.
     */
    private var filled = false
    /**
     * Set by a loaded or picked reason, and cleared by resetInputs on every radio change.
     */
    private var noNumberChosen = false
    /**
     * Written on a user nation pick with the code of the dictionary entry whose name matches.
     */
    private var nationCode = ""

    init {
        initView(null, 0)
    }

    /**
     * Both EditTexts share this view as their watcher, so typing in either reaches onTextChanged
     * and so the listener's update.
     */
    fun setTaxInfoListener(listener: CRSWriteActivity.TaxInfoListener?) {
        taxInfoListener = listener
        (findCachedView(R.id.et_taxpayer_id) as EditText).addTextChangedListener(this)
        (findCachedView(R.id.et_reason) as EditText).addTextChangedListener(this)

        setupNationSpinner()
        setupTaxIdChoice()
        setupReasonSpinner()
    }

    private fun initView(attrs: AttributeSet?, defStyle: Int) {
        // With a null root the inflated layout's own layout_ params are not applied before it is
        // added as the only child.
        LayoutInflater.from(context).inflate(R.layout.layout_crs_write_tax_info, null).let { addView(it) }

        (findCachedView(R.id.delete) as TextView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The listener is told first, while the row is still attached, and then the row
                // detaches itself if its parent is a ViewGroup.
                taxInfoListener!!.onRemove(this@CRSTaxInfoView)
                (parent as? ViewGroup)?.removeView(this@CRSTaxInfoView)
            }
        })
    }

    fun setupAllInfo(info: FiscalResidentIndividual.TaxInfosBean) {
        (findCachedView(R.id.tv_nation_choose) as TextView).visibility = View.VISIBLE
        (findCachedView(R.id.tv_nation_choose) as TextView).text = info.residentStateDesc
        filled = true
        // Checking a radio button fires the radio listener, which runs resetInputs, so the check
        // must come before any text is set here or that text would be cleared.
        if (info.isHasTaxIdNo) {
            (findCachedView(R.id.radio_group) as RadioGroup).check(R.id.radio_yes)
            (findCachedView(R.id.et_taxpayer_id) as EditText).setText(info.taxIdNo)
        } else {
            (findCachedView(R.id.radio_group) as RadioGroup).check(R.id.radio_no)
            // stored as "<chosen reason>:<extra text>", with an ASCII or full-width colon
            if (info.taxIdNoAbsentReason.contains("(:|：)".toRegex())) {
                (findCachedView(R.id.ll_reason) as LinearLayout).visibility = View.VISIBLE
                // The contains check guarantees exactly two parts. For "a:b:c", "b:c" reaches
                // et_reason.
                val split = info.taxIdNoAbsentReason.split("(:|：)".toRegex(), 2)
                (findCachedView(R.id.tv_choose_no_number) as TextView).text = split[0]
                (findCachedView(R.id.et_reason) as EditText).setText(split[1])
            } else {
                (findCachedView(R.id.tv_choose_no_number) as TextView).text = info.taxIdNoAbsentReason
            }

            // Set after the check, because the check's resetInputs has just cleared it.
            noNumberChosen = true
        }
        taxInfoListener!!.update()
    }

    private fun setupNationSpinner() {
        // Reads the country list cached under this Hawk key, and the cast is unchecked.
        val countries = Hawk.get("countryDictionary", null) as List<DataDictionary>
        val dataAdapter = ArrayList<String>()

        // Names keep dictionary order, so a spinner position matches the entry at the same index.
        countries.forEach { dataAdapter.add(it.name) }

        // With no countries no adapter or row click is installed, so filled can only become true
        // through setupAllInfo.
        if (dataAdapter.isNotEmpty()) {
            val adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, dataAdapter)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            (findCachedView(R.id.spinner_nation) as MySpinner).adapter = adapter

            (findCachedView(R.id.spinner_nation) as MySpinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                // the first callback comes from setting the adapter, not from the user
                private var ignoreSelection: Boolean = true

                override fun onNothingSelected(p0: AdapterView<*>?) {}

                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    if (ignoreSelection) {
                        ignoreSelection = false
                    } else {
                        val selected = parent?.getItemAtPosition(position) as String
                        (findCachedView(R.id.tv_nation_choose) as TextView).visibility = View.VISIBLE
                        (findCachedView(R.id.tv_nation_choose) as TextView).text = selected
                        filled = true
                        // Linear scan by name, so with duplicate names the last match wins, and
                        // with no match nationCode keeps its old value.
                        countries.forEach {
                            if (selected.equals(it.name)) {
                                nationCode = it.code
                            }
                        }
                        taxInfoListener!!.update()
                    }
                }
            }

            (findCachedView(R.id.ll_nation) as LinearLayout).setOnClickListener(object : View.OnClickListener {
                // Tapping the whole row opens the hidden spinner's dropdown.
                override fun onClick(p0: View?) {
                    (findCachedView(R.id.spinner_nation) as MySpinner).performClick()
                }
            })
        }
    }

    /**
     * Each switch clears the ID and reason inputs and swaps which section is shown, but leaves
     * filled alone and does not call update itself.
     */
    private fun setupTaxIdChoice() {
        (findCachedView(R.id.radio_group) as RadioGroup).setOnCheckedChangeListener({ _, id ->
            when (id) {
                R.id.radio_yes -> {
                    resetInputs()
                    (findCachedView(R.id.ll_write_taxpayer_id) as LinearLayout).visibility = View.VISIBLE
                    (findCachedView(R.id.ll_choose_no_number) as LinearLayout).visibility = View.GONE
                }
                R.id.radio_no -> {
                    resetInputs()
                    (findCachedView(R.id.ll_write_taxpayer_id) as LinearLayout).visibility = View.GONE
                    (findCachedView(R.id.ll_choose_no_number) as LinearLayout).visibility = View.VISIBLE
                }
            }
        })
    }

    private fun setupReasonSpinner() {
        // The adapter and the reasons array below load the same resource, so pos indexes both
        // alike.
        val reasonAdapter = ArrayAdapter.createFromResource(context,
                R.array.crs_no_number_reason, android.R.layout.simple_spinner_item)
        reasonAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        (findCachedView(R.id.spinner_choose_reason) as MySpinner).adapter = reasonAdapter

        val reasons = resources.getStringArray(R.array.crs_no_number_reason)
        (findCachedView(R.id.spinner_choose_reason) as MySpinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // the first callback comes from setting the adapter, not from the user
            private var ignoreSelection: Boolean = true

            override fun onNothingSelected(p0: AdapterView<*>?) {}

            override fun onItemSelected(parent: AdapterView<*>?, p1: View?, pos: Int, p3: Long) {
                if (ignoreSelection) {
                    ignoreSelection = false
                } else {
                    (findCachedView(R.id.tv_choose_no_number) as TextView).text = reasons[pos]
                    (findCachedView(R.id.ll_reason) as LinearLayout).visibility = if (pos == 0) View.GONE else View.VISIBLE
                    noNumberChosen = true
                    taxInfoListener!!.update()
                }
            }
        }
        (findCachedView(R.id.ll_choose_no_number) as LinearLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                (findCachedView(R.id.spinner_choose_reason) as MySpinner).performClick()
            }
        })
    }

    /**
     * The reason label goes back to its fixed prompt string, so getReason returns that prompt
     * while no reason has been picked.
     */
    private fun resetInputs() {
        (findCachedView(R.id.et_taxpayer_id) as EditText).text.clear()
        (findCachedView(R.id.tv_choose_no_number) as TextView).text = "为什么没有纳税人识别号"
        (findCachedView(R.id.ll_reason) as LinearLayout).visibility = View.GONE
        (findCachedView(R.id.et_reason) as EditText).text.clear()
        noNumberChosen = false
    }

    fun setDeleteVisible(visible: Boolean) {
        (findCachedView(R.id.delete) as TextView).visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun getNationName(): String = (findCachedView(R.id.tv_nation_choose) as TextView).text.toString()

    /**
     * The code is worked out from the displayed name through CountryHelper, so it also works for a
     * country loaded by setupAllInfo.
     */
    fun getNationCode(): String = CountryHelper.getCountryCodeByName((findCachedView(R.id.tv_nation_choose) as TextView).text.toString())

    fun getTaxpayerId(): String = (findCachedView(R.id.et_taxpayer_id) as EditText).text.toString()

    fun isTaxpayerIdEmpty(): Boolean = TextUtils.isEmpty((findCachedView(R.id.et_taxpayer_id) as EditText).text)

    /**
     * With an empty ID and reason "R", extra text "E" gives "R:E" and empty extra text gives "R",
     * while any ID text gives "". The ASCII colon is one that setupAllInfo's split accepts.
     */
    fun getReason(): String = (if ((findCachedView(R.id.et_taxpayer_id) as EditText).text.length == 0)
        (findCachedView(R.id.tv_choose_no_number) as TextView).text.toString() +
                if ((findCachedView(R.id.et_reason) as EditText).text.length == 0) "" else ":" + (findCachedView(R.id.et_reason) as EditText).text.toString()
    else "")

    /**
     * Only visible sections are checked: for example, "no" with the reason at position 0 hides
     * ll_reason and passes with et_reason empty.
     */
    fun isValid(): Boolean {
        if (!filled) {
            return false
        }

        if ((findCachedView(R.id.ll_write_taxpayer_id) as LinearLayout).visibility == View.VISIBLE && (findCachedView(R.id.et_taxpayer_id) as EditText).text.length == 0) {
            return false
        }

        if ((findCachedView(R.id.ll_choose_no_number) as LinearLayout).visibility == View.VISIBLE && !noNumberChosen) {
            return false
        }

        if ((findCachedView(R.id.ll_reason) as LinearLayout).visibility == View.VISIBLE && (findCachedView(R.id.et_reason) as EditText).text.length == 0) {
            return false
        }

        return true
    }

    override fun afterTextChanged(editable: Editable?) {
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Fires for either field on every edit, including setText from setupAllInfo.
     */
    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        taxInfoListener!!.update()
    }

    /**
     * An id is looked up with findViewById only on its first call, and the view found is then
     * reused for the life of this row.
     */
    fun findCachedView(id: Int): View {
        if (viewCache == null) {
            viewCache = HashMap<Int, View>()
        }
        var view: View? = viewCache!!.get(id)
        if (view == null) {
            view = findViewById(id)
            viewCache!!.put(id, view)
        }
        return view
    }
}
