/*
 * Stand-in for the view properties that the Kotlin Android Extensions compiler plugin generated
 * from layout/activity_study_task_pre.xml. Each property looks its id up in the activity's content
 * view.
 */
package kotlinx.android.synthetic.main.activity_study_task_pre

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.cyvitec.tiku.R
import com.cyvitec.tiku.core.customview.common.CommonEmptyView
import com.cyvitec.tiku.core.customview.common.CommonErrorView
import com.cyvitec.tiku.core.customview.common.CommonLoadingView

val Activity.common_back: ImageView get() = findViewById(R.id.common_back)
val Activity.common_empty_view: CommonEmptyView get() = findViewById(R.id.common_empty_view)
val Activity.common_error_view: CommonErrorView get() = findViewById(R.id.common_error_view)
val Activity.common_loading_view: CommonLoadingView get() = findViewById(R.id.common_loading_view)
val Activity.common_recycler_view: RecyclerView get() = findViewById(R.id.common_recycler_view)
val Activity.study_task_pre_join: View get() = findViewById(R.id.study_task_pre_join)
