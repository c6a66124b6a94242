// Stand-in for the kotlin-android-extensions synthetic package of layout activity_investor_upload_proof
// (used by InvestorUploadProofActivity): hand-written extension properties doing findViewById, so
// that `import kotlinx.android.synthetic.main.activity_investor_upload_proof.*` keeps compiling.
package kotlinx.android.synthetic.main.activity_investor_upload_proof

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.dorrefen.investment.widget.MySpinner
import com.dorrefen.investment.R

val Activity.tv_require: TextView get() = findViewById(R.id.tv_require)
val Activity.rl_investor_type: RelativeLayout get() = findViewById(R.id.rl_investor_type)
val Activity.tv_investor_type: TextView get() = findViewById(R.id.tv_investor_type)
val Activity.ll_experience_root: LinearLayout get() = findViewById(R.id.ll_experience_root)
val Activity.tv_experience_content: TextView get() = findViewById(R.id.tv_experience_content)
val Activity.tv_proof_start_time: TextView get() = findViewById(R.id.tv_proof_start_time)
val Activity.show_template: TextView get() = findViewById(R.id.show_template)
val Activity.fl_proof_category: FrameLayout get() = findViewById(R.id.fl_proof_category)
val Activity.tv_proof_category: TextView get() = findViewById(R.id.tv_proof_category)
val Activity.spinner_proof_category: MySpinner get() = findViewById(R.id.spinner_proof_category)
val Activity.ll_proof_end_time: LinearLayout get() = findViewById(R.id.ll_proof_end_time)
val Activity.tv_proof_end_time: TextView get() = findViewById(R.id.tv_proof_end_time)
val Activity.scroll_view: HorizontalScrollView get() = findViewById(R.id.scroll_view)
val Activity.ll_photo: LinearLayout get() = findViewById(R.id.ll_photo)
val Activity.fl_add: FrameLayout get() = findViewById(R.id.fl_add)
val Activity.iv_add: ImageView get() = findViewById(R.id.iv_add)
val Activity.scroll_view_experience: HorizontalScrollView get() = findViewById(R.id.scroll_view_experience)
val Activity.ll_photo_experience: LinearLayout get() = findViewById(R.id.ll_photo_experience)
val Activity.fl_add_experience: FrameLayout get() = findViewById(R.id.fl_add_experience)
val Activity.iv_add_experience: ImageView get() = findViewById(R.id.iv_add_experience)
val Activity.btn_submit: Button get() = findViewById(R.id.btn_submit)
