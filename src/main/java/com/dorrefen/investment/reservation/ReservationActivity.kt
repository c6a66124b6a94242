/*
 * Reservation screen where the user enters an amount in units of 10000 of the raise currency,
 * checks it against the product's minimum and step, and sends it after a risk check. onCreate
 * reads the product detail and term id from the intent, fills the views, and asks ReservationFlow
 * whether this is a first reservation; the answer is kept in isFirstReservation for
 * validateAmount. The TextWatcher keeps the submit button enabled only while the amount field is
 * non-blank. A click runs the throttle, then validateAmount, then checkRisk, then submit; on
 * success submit returns RESULT_OK, opens the result screen and finishes.
 */
package com.dorrefen.investment.reservation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.orhanobut.logger.Logger
import com.dorrefen.investment.BaseActivity
import com.dorrefen.investment.R
import com.dorrefen.investment.bean.product.ProductDetailResource
import com.dorrefen.investment.bean.reservation.SendReservation
import com.dorrefen.investment.enums.ErrorType
import com.dorrefen.investment.utils.ClickThrottle
import java.text.DecimalFormat

class ReservationActivity : BaseActivity(), android.text.TextWatcher {

    private lateinit var mProductDetailResource: ProductDetailResource

    /**
     * Stays false until the checkFirstReservation callback arrives, and while false validateAmount
     * checks only the step, not the minimum.
     */
    private var isFirstReservation: Boolean = false
    private var projectId: Long = -1L // 项目Id
    private var termId: Long = -1L // 项目期ID
    /**
     * Shows up to four fractional digits and drops trailing zeros, so 50000/10000 prints as "5"
     * and 15000/10000 as "1.5".
     */
    private var decimalFormat = DecimalFormat("#.####")
    private var errorMessage: String = ""

    private val AMOUNT_SCALE = 4 //金额保留4位小数

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The caller must put a ProductDetailResource under "productDetail"; if the extra is
        // absent, the cast to a non-null type throws.
        mProductDetailResource = intent.getSerializableExtra("productDetail") as ProductDetailResource
        termId = intent.getLongExtra("termId",-1)
        projectId = mProductDetailResource.projectId
        Logger.d("mProjectId = $projectId")
        Logger.d("mTermId = $termId")

        setContentView(R.layout.activity_reservation)
        initView()

        // The answer arrives through a callback and is only stored here; the button does not wait
        // for it.
        ReservationFlow.checkFirstReservation(this, projectId, termId, object : ReservationFlow.FirstBookCallback {
            override fun onResult(isFirstReservation: Boolean) {
                this@ReservationActivity.isFirstReservation = isFirstReservation
            }
        })
    }

    private fun submit() {

        // The field holds tens of thousands, so "1.5" becomes 15000.0; BigDecimal keeps the
        // multiplication exact before the conversion to Double.
        val totalInvestAmount: Double = java.math.BigDecimal(findViewById<EditText>(R.id.et_amount).text.toString()).multiply(java.math.BigDecimal(10000)).toDouble()
        val sendReservation = SendReservation(totalInvestAmount, projectId, termId)
        ReservationFlow.submitReservation(this, sendReservation, object : ReservationFlow.SubmitCallback {
            override fun onSuccess(requestAppointId: String?) {
                // Sets the result for the caller before moving to the result screen, since
                // finish() follows.
                this@ReservationActivity.setResult(Activity.RESULT_OK)
                val intent = Intent(this@ReservationActivity, ReservationResultActivity::class.java)
                intent.putExtra("requestAppointId", requestAppointId)
                startActivity(intent)
                finish()
            }

            override fun onError(errorType: ErrorType, message: String?) {
                showError(this@ReservationActivity, errorType, message, false, null)
            }
        })
    }

    private fun initView() {
        // Only the first term whose id matches termId fills the name and term views; with no match
        // they keep the layout's text.
        for (i in mProductDetailResource.terms.indices) {
            if (mProductDetailResource.terms[i].termId == termId) {
                findViewById<TextView>(R.id.tv_term).text = mProductDetailResource.terms[i].term
                findViewById<TextView>(R.id.tv_name).text = mProductDetailResource.terms[i].projectName
                break
            }
        }

        findViewById<LinearLayout>(R.id.ll_root).setOnClickListener { hideSoftInput() }

        // Minimums are stored in base units and shown divided by 10000, e.g. 50000 shows as "5".
        val minInvest = decimalFormat.format(mProductDetailResource.investMin.toDouble() / 10000)
        val minAddAmount = decimalFormat.format(mProductDetailResource.minAddAmount.toDouble() / 10000)

        updateCurrencySymbol()

        findViewById<EditText>(R.id.et_amount).hint = String.format(
            getString(R.string.purchase_amount_hint),
            minInvest,
            mProductDetailResource.raiseCurrencyCH,
            minAddAmount,
            mProductDetailResource.raiseCurrencyCH
        )
        findViewById<TextView>(R.id.tv_purchase_amount).text =
            String.format(getString(R.string.purchase_amount), mProductDetailResource.raiseCurrencyCH)
        this.setupSubmitButton()

        findViewById<EditText>(R.id.et_amount).addTextChangedListener(this)
        // The field starts empty, so this first call leaves the button disabled.
        updateSubmitState()
    }

    private fun updateCurrencySymbol() {
        val sourceCurrency = mProductDetailResource.raiseCurrency
        // Any currency code not listed falls back to ￥.
        val symbol = when (sourceCurrency) {
            "CNY" -> "￥"
            "USD" -> "$"
            "EUR" -> "€"
            "GBP" -> "￡"
            "JPY" -> "¥"
            "KRW" -> "₩"
            "HKD" -> "HK$"
            "CAD" -> "C$"
            "AUD" -> "A$"
            else -> "￥"
        }
        findViewById<TextView>(R.id.tv_currency_symbol).text = symbol
    }

    private fun setupSubmitButton() {
        findViewById<Button>(R.id.btn_submit).setText(R.string.btn_submit)
        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            // Drops taps that the throttle reports as too close together, so one tap starts one
            // validation and request.
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            // 校验金额是否符合要求
            if (validateAmount()) {
                // submit() runs only from onPassed, so an amount is sent only after the risk check
                // reports a pass.
                ReservationFlow.checkRisk(this@ReservationActivity, projectId, object : ReservationFlow.RiskPassCallback {
                    override fun onPassed() {
                        submit()
                    }
                })
            } else {
                Toast.makeText(this@ReservationActivity, errorMessage, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** 金额校验  */
    private fun validateAmount(): Boolean {
        // Cleared on every call so a Toast never shows a message left from an earlier check.
        errorMessage = ""
        val sRewithdrawMoney = findViewById<EditText>(R.id.et_amount).text.toString()
        val dRewithdraw = java.math.BigDecimal(sRewithdrawMoney) // 认购总金额
        val dRewithdrawYuan = dRewithdraw
        // Scale 4 is set before dividing because divide with a rounding mode keeps the dividend's
        // scale; at scale 0, 15000/10000 would round to 2 instead of 1.5000.
        val investMin = java.math.BigDecimal(mProductDetailResource.investMin).setScale(AMOUNT_SCALE) // 最低认购金额
        val addMin = java.math.BigDecimal(mProductDetailResource.minAddAmount) // 最小递增金额金额
        val adjustInvestAmount = investMin.divide(java.math.BigDecimal(10000), java.math.RoundingMode.HALF_EVEN) // 除以10000后的最低认购金额
        val excessAmount = dRewithdrawYuan.subtract(adjustInvestAmount) // 超出部分的金额
        val adjustAddAmount = addMin.setScale(AMOUNT_SCALE).divide(java.math.BigDecimal(10000), java.math.RoundingMode.HALF_EVEN) // 除以10000后的最小递增金额
        // Example: minimum 50000 and step 10000 give 5.0000 and 1.0000; an entry of 7 leaves
        // 2.0000 with remainder 0 and passes, while 7.5 leaves remainder 0.5 and fails with
        // invalid_amount_add. A step of zero makes remainder throw ArithmeticException.
        val reminderAmount = excessAmount.remainder(adjustAddAmount) // 取模

        // A first reservation must reach the minimum and also sit on a step above it; a later one
        // must only sit on a step counted from the minimum.
        if (isFirstReservation) {
            val adjustInvestAmount1 = investMin.divide(java.math.BigDecimal(10000), java.math.RoundingMode.HALF_EVEN) // 除以10000后的最低认购金额
            if (dRewithdrawYuan.compareTo(adjustInvestAmount1) >= 0) {
                // 认购金额达到最低认购金额
                if (reminderAmount.compareTo(java.math.BigDecimal.ZERO) == 0) {
                    return true
                } else {
                    errorMessage = getString(R.string.invalid_amount_add)

                }

            } else {
                errorMessage = getString(R.string.invalid_amount_invest)
            }
        } else {
            // 二次认购
            if (reminderAmount.compareTo(java.math.BigDecimal.ZERO) == 0) {
                return true
            } else {
                errorMessage = getString(R.string.invalid_amount_add)
            }
        }

        return false
    }

    override fun afterTextChanged(s: android.text.Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Re-checks the button on every edit, so clearing the field disables it at once.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        updateSubmitState()
    }

    private fun updateSubmitState() {
        val btnSubmit = findViewById<Button>(R.id.btn_submit)
        val etAmount = findViewById<EditText>(R.id.et_amount)
        // isBlank treats empty or whitespace-only text as no amount.
        btnSubmit.isEnabled = !etAmount.text.isBlank()
    }

    override fun setPageTitle(title: String?) {
    }

    /**
     * Sets the toolbar title from the reservation string resource.
     */
    override fun initViews() {
        setToolbarTitleRes(R.string.reservation)
    }
}
