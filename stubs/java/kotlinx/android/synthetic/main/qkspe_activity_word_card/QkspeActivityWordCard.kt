/*
 * Stand-in for the view properties that the Kotlin Android Extensions compiler plugin generated
 * from layout/qkspe_activity_word_card.xml. Each property looks its id up in the activity's
 * content view.
 */
package kotlinx.android.synthetic.main.qkspe_activity_word_card

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.cyvitec.tiku.R
import com.garrora.qingke.sdkmod.spe.ui.widget.EngStarView
import com.garrora.qingke.sdkmod.spe.ui.widget.EngTabStarGroup
import com.garrora.qingke.sdkmod.spe.ui.widget.SpeakImageView
import com.garrora.qingke.sdkmod.spe.ui.widget.TouchCardView

val Activity.backView: View get() = findViewById(R.id.backView)
val Activity.lottieCardGuide: LottieAnimationView get() = findViewById(R.id.lottieCardGuide)
val Activity.speakLayout: SpeakImageView get() = findViewById(R.id.speakLayout)
val Activity.starLayout: EngStarView get() = findViewById(R.id.starLayout)
val Activity.tabStarGroup: EngTabStarGroup get() = findViewById(R.id.tabStarGroup)
val Activity.touchCardView: TouchCardView get() = findViewById(R.id.touchCardView)
val Activity.tvCardNum: TextView get() = findViewById(R.id.tvCardNum)
val Activity.tvCredit: TextView get() = findViewById(R.id.tvCredit)
