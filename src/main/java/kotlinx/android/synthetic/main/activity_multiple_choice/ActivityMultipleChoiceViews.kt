// Stand-in for the kotlin-android-extensions synthetic package of layout activity_multiple_choice
// (used by MultipleChoiceActivity): hand-written extension properties doing findViewById, so
// that `import kotlinx.android.synthetic.main.activity_multiple_choice.*` keeps compiling.
package kotlinx.android.synthetic.main.activity_multiple_choice

import android.app.Activity
import android.support.v7.widget.RecyclerView
import com.dorrefen.investment.R

val Activity.recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)
