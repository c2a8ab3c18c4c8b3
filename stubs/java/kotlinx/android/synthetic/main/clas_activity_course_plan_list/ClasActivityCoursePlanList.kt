/*
 * Stand-in for the view properties that the Kotlin Android Extensions compiler plugin generated
 * from layout/clas_activity_course_plan_list.xml. Each property looks its id up in the activity's
 * content view.
 */
package kotlinx.android.synthetic.main.clas_activity_course_plan_list

import android.app.Activity
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvitec.tiku.R

val Activity.rv_course: RecyclerView get() = findViewById(R.id.rv_course)
val Activity.titleBar: RelativeLayout get() = findViewById(R.id.titleBar)
val Activity.tv_plan: TextView get() = findViewById(R.id.tv_plan)
