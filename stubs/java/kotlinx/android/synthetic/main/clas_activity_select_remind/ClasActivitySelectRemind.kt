/*
 * Stand-in for the view properties that the Kotlin Android Extensions compiler plugin generated
 * from layout/clas_activity_select_remind.xml. Each property looks its id up in the activity's
 * content view.
 */
package kotlinx.android.synthetic.main.clas_activity_select_remind

import android.app.Activity
import android.widget.TextView
import com.cyvitec.tiku.R
import com.cyvitec.tiku.core.customview.wheelview.WheelView

val Activity.tvCancel: TextView get() = findViewById(R.id.tvCancel)
val Activity.tvComplete: TextView get() = findViewById(R.id.tvComplete)
val Activity.wv_hour: WheelView get() = findViewById(R.id.wv_hour)
val Activity.wv_minute: WheelView get() = findViewById(R.id.wv_minute)
