// Stand-in for the kotlin-android-extensions synthetic package of layout activity_jclub_authorization
// (used by JStoreAuthorzation): hand-written extension properties doing findViewById, so
// that `import kotlinx.android.synthetic.main.activity_jclub_authorization.*` keeps compiling.
package kotlinx.android.synthetic.main.activity_jclub_authorization

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.dorrefen.investment.R

val Activity.tv_send: TextView get() = findViewById(R.id.tv_send)
val Activity.et_email_account: EditText get() = findViewById(R.id.et_email_account)
val Activity.ll_photo: LinearLayout get() = findViewById(R.id.ll_photo)
val Activity.fl_add: FrameLayout get() = findViewById(R.id.fl_add)
val Activity.btn_submit: Button get() = findViewById(R.id.btn_submit)
