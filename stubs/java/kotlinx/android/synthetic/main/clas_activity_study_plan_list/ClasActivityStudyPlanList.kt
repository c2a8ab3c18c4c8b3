/*
 * Stand-in for the view properties that the Kotlin Android Extensions compiler plugin generated
 * from layout/clas_activity_study_plan_list.xml. Each property looks its id up in the activity's
 * content view.
 */
package kotlinx.android.synthetic.main.clas_activity_study_plan_list

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvitec.tiku.R
import com.cyvitec.tiku.classes.customview.calendar.CalendarLayout
import com.cyvitec.tiku.classes.customview.calendar.CalendarView

/**
 * These getters search the view tree on every read; the plugin's generated code instead keeps
 * found views in a per-activity cache.
 */
val Activity.btn_not_plan: Button get() = findViewById(R.id.btn_not_plan)
val Activity.calendarView: CalendarView get() = findViewById(R.id.calendarView)
val Activity.cl_calendar: CalendarLayout get() = findViewById(R.id.cl_calendar)
val Activity.iv_back: ImageView get() = findViewById(R.id.iv_back)
val Activity.iv_manage_plan: ImageView get() = findViewById(R.id.iv_manage_plan)
val Activity.iv_month_left: ImageView get() = findViewById(R.id.iv_month_left)
val Activity.iv_month_right: ImageView get() = findViewById(R.id.iv_month_right)
val Activity.ll_not_plan: LinearLayout get() = findViewById(R.id.ll_not_plan)
val Activity.rl_course: RecyclerView get() = findViewById(R.id.rl_course)
val Activity.rl_select_calendar: RelativeLayout get() = findViewById(R.id.rl_select_calendar)
val Activity.tv_select_grade: TextView get() = findViewById(R.id.tv_select_grade)
val Activity.tv_today_plan: TextView get() = findViewById(R.id.tv_today_plan)
val Activity.tv_year_month: TextView get() = findViewById(R.id.tv_year_month)
