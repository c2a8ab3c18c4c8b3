/*
 * Stand-in for the view properties that the Kotlin Android Extensions compiler plugin generated
 * from layout/qknat_fragment_previous_challenge.xml. Each property looks its id up in the
 * fragment's view.
 */
package kotlinx.android.synthetic.main.qknat_fragment_previous_challenge

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cyvitec.tiku.R

val Fragment.ivClose: ImageView get() = requireView().findViewById(R.id.ivClose)
val Fragment.ivStar1: ImageView get() = requireView().findViewById(R.id.ivStar1)
val Fragment.ivStar2: ImageView get() = requireView().findViewById(R.id.ivStar2)
val Fragment.ivStar3: ImageView get() = requireView().findViewById(R.id.ivStar3)
val Fragment.stvRewardNum: TextView get() = requireView().findViewById(R.id.stvRewardNum)
val Fragment.tvDescribe: TextView get() = requireView().findViewById(R.id.tvDescribe)
val Fragment.tvGoBtn: TextView get() = requireView().findViewById(R.id.tvGoBtn)
val Fragment.tvTitle: TextView get() = requireView().findViewById(R.id.tvTitle)
