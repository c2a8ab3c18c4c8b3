/*
 * Stand-in for the view properties that the Kotlin Android Extensions compiler plugin generated
 * from layout/clas_activity_make_study_plan.xml. Each property looks its id up in the activity's
 * content view.
 */
package kotlinx.android.synthetic.main.clas_activity_make_study_plan

import android.app.Activity
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvitec.tiku.R

val Activity.rl_end_date: RelativeLayout get() = findViewById(R.id.rl_end_date)
val Activity.rl_start_date: RelativeLayout get() = findViewById(R.id.rl_start_date)
val Activity.rv_plan_date: RecyclerView get() = findViewById(R.id.rv_plan_date)
val Activity.rv_plan_summary: RecyclerView get() = findViewById(R.id.rv_plan_summary)
val Activity.scrollView: ScrollView get() = findViewById(R.id.scrollView)
val Activity.tv_end_date: TextView get() = findViewById(R.id.tv_end_date)
val Activity.tv_next: TextView get() = findViewById(R.id.tv_next)
val Activity.tv_plan_task: TextView get() = findViewById(R.id.tv_plan_task)
val Activity.tv_remind_time: TextView get() = findViewById(R.id.tv_remind_time)
val Activity.tv_start_date: TextView get() = findViewById(R.id.tv_start_date)
