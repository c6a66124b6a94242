// Stand-in for the kotlin-android-extensions synthetic package of layout activity_apply_member_2
// (used by ApplyMemberActivity2): hand-written extension properties doing findViewById, so
// that `import kotlinx.android.synthetic.main.activity_apply_member_2.*` keeps compiling.
package kotlinx.android.synthetic.main.activity_apply_member_2

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.dorrefen.investment.widget.MySpinner
import com.dorrefen.investment.R

val Activity.et_en_name: EditText get() = findViewById(R.id.et_en_name)
val Activity.et_before_name: EditText get() = findViewById(R.id.et_before_name)
val Activity.et_mail: EditText get() = findViewById(R.id.et_mail)
val Activity.et_term_investment: EditText get() = findViewById(R.id.et_term_investment)
val Activity.fl_activity_time: FrameLayout get() = findViewById(R.id.fl_activity_time)
val Activity.tv_activity_time: TextView get() = findViewById(R.id.tv_activity_time)
val Activity.spinner_activity_time: MySpinner get() = findViewById(R.id.spinner_activity_time)
val Activity.ll_source_investment: LinearLayout get() = findViewById(R.id.ll_source_investment)
val Activity.tv_source_investment: TextView get() = findViewById(R.id.tv_source_investment)
val Activity.ll_hope_investment_area: LinearLayout get() = findViewById(R.id.ll_hope_investment_area)
val Activity.tv_hope_investment_area: TextView get() = findViewById(R.id.tv_hope_investment_area)
val Activity.ll_hope_investment_industry: LinearLayout get() = findViewById(R.id.ll_hope_investment_industry)
val Activity.tv_hope_investment_industry: TextView get() = findViewById(R.id.tv_hope_investment_industry)
val Activity.ll_investments: LinearLayout get() = findViewById(R.id.ll_investments)
val Activity.tv_investments: TextView get() = findViewById(R.id.tv_investments)
val Activity.ll_activity_type: LinearLayout get() = findViewById(R.id.ll_activity_type)
val Activity.tv_activity_type: TextView get() = findViewById(R.id.tv_activity_type)
val Activity.ll_shared_content: LinearLayout get() = findViewById(R.id.ll_shared_content)
val Activity.tv_shared_content: TextView get() = findViewById(R.id.tv_shared_content)
val Activity.checkbox: CheckBox get() = findViewById(R.id.checkbox)
val Activity.btn_submit: Button get() = findViewById(R.id.btn_submit)
