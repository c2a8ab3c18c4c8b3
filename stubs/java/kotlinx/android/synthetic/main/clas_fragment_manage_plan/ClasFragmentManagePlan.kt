/*
 * Stand-in for the view properties that the Kotlin Android Extensions compiler plugin generated
 * from layout/clas_fragment_manage_plan.xml. Each property looks its id up in the activity's
 * content view.
 */
package kotlinx.android.synthetic.main.clas_fragment_manage_plan

import android.app.Activity
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.cyvitec.tiku.R

val Activity.btn_not_plan: Button get() = findViewById(R.id.btn_not_plan)
val Activity.ll_not_plan: LinearLayout get() = findViewById(R.id.ll_not_plan)
val Activity.rl_manage: RecyclerView get() = findViewById(R.id.rl_manage)
