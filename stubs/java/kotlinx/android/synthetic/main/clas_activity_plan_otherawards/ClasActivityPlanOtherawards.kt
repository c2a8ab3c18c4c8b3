/*
 * Stand-in for the view properties that the Kotlin Android Extensions compiler plugin generated
 * from layout/clas_activity_plan_otherawards.xml. Each property looks its id up in the activity's
 * content view.
 */
package kotlinx.android.synthetic.main.clas_activity_plan_otherawards

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvitec.tiku.R

/**
 * Each access runs findViewById again, unlike the Kotlin Android Extensions plugin, which caches
 * every view it finds per activity.
 */
val Activity.btn_complete: Button get() = findViewById(R.id.btn_complete)
val Activity.cl_layout1: LinearLayout get() = findViewById(R.id.cl_layout1)
val Activity.cl_layout2: LinearLayout get() = findViewById(R.id.cl_layout2)
val Activity.cl_layout3: LinearLayout get() = findViewById(R.id.cl_layout3)
val Activity.iv_background_anim: ImageView get() = findViewById(R.id.iv_background_anim)
val Activity.iv_reward: ImageView get() = findViewById(R.id.iv_reward)
val Activity.start1: ImageView get() = findViewById(R.id.start1)
val Activity.start2: ImageView get() = findViewById(R.id.start2)
val Activity.start3: ImageView get() = findViewById(R.id.start3)
val Activity.iv_reward1: ImageView get() = findViewById(R.id.iv_reward1)
val Activity.iv_reward2: ImageView get() = findViewById(R.id.iv_reward2)
val Activity.iv_reward3: ImageView get() = findViewById(R.id.iv_reward3)
val Activity.tv_reward: TextView get() = findViewById(R.id.tv_reward)
val Activity.tv_reward_name1: TextView get() = findViewById(R.id.tv_reward_name1)
val Activity.tv_reward_name2: TextView get() = findViewById(R.id.tv_reward_name2)
val Activity.tv_reward_name3: TextView get() = findViewById(R.id.tv_reward_name3)
val Activity.tv_reward_text: TextView get() = findViewById(R.id.tv_reward_text)
