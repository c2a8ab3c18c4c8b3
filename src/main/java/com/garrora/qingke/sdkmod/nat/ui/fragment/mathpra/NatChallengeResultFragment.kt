/*
 * Shows the result screen after a math challenge. A star count and a last-node flag choose the
 * message, the panda image and which buttons appear, and button clicks are passed to the host
 * activity through ActionListener. The companion adds a single tagged instance to a container, or
 * shows the one already there, and can remove it again. init reads the values, builds the views
 * and wires the clicks. It then posts a step that fills the earned stars and starts an endless
 * halo rotation, which activityOnFinish cancels.
 */
package com.garrora.qingke.sdkmod.nat.ui.fragment.mathpra

import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrora.qingke.sdkbas.bse.base.contract.empty.EmptyContract
import com.garrora.qingke.sdkbas.bse.base.fragment.BaseQkFragment
import com.garrora.qingke.sdkbas.bse.base.presenter.empty.EmptyPresenter
import com.garrora.qingke.sdkbas.bse.injector.moudle.FragmentModule
import com.garrora.qingke.sdklib.som.dp2px
import com.garrora.qingke.sdklib.som.util.sys.OutlineUtil
import com.garrora.qingke.sdkmod.nat.R
import com.garrora.qingke.sdkmod.nat.inject.DaggerQuestionFragmentComponent

class NatChallengeResultFragment : BaseQkFragment<EmptyPresenter>(), EmptyContract.View {

    companion object {
        private const val ARGUMENT_STAR_NUM = "starNum"
        private const val ARGUMENT_IS_LAST_NODE = "isLastNode"
        private const val FRAGMENT_TAG = "NatChallengeResultFragment"

        @JvmStatic
        fun newInstance(starNum: Int, isLastNode: Boolean): NatChallengeResultFragment {
            // Passing the values as arguments rather than through setters lets them be read again
            // after the fragment is recreated.
            return NatChallengeResultFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARGUMENT_STAR_NUM, starNum)
                    putBoolean(ARGUMENT_IS_LAST_NODE, isLastNode)
                }
            }
        }

        @JvmStatic
        fun addToActivity(
            activity: FragmentActivity,
            @IdRes containerViewId: Int,
            starNum: Int,
            isLastNode: Boolean
        ) {
            val fragmentManager = activity.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            // Only one instance exists per tag. If one is already attached, it is shown as it is,
            // and the starNum and isLastNode given in this call are ignored.
            val existingFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG)
            if (existingFragment == null) {
                transaction.add(
                    containerViewId,
                    newInstance(starNum, isLastNode),
                    FRAGMENT_TAG
                )
            } else {
                transaction.show(existingFragment)
            }
            // Runs the transaction at once instead of queuing it, and does not throw if the
            // activity has already saved its state.
            transaction.commitNowAllowingStateLoss()
        }

        @JvmStatic
        fun removeFromActivity(activity: FragmentActivity) {
            val fragmentManager = activity.supportFragmentManager
            // Does nothing when no fragment with the tag is attached.
            fragmentManager.findFragmentByTag(FRAGMENT_TAG)?.let {
                fragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
            }
        }
    }

    /**
     * The hosting activity implements this. Each button maps to exactly one of these callbacks.
     */
    interface ActionListener {
        fun onRetryClick()
        fun onNextClick()
        fun onExitClick()
    }

    private var actionListener: ActionListener? = null
    private var starNum = 0
    private var isLastNode = false
    private var haloRotate: ObjectAnimator? = null

    /**
     * The animator repeats forever, so it has to be stopped explicitly here.
     */
    override fun activityOnFinish() {
        super.activityOnFinish()
        haloRotate?.let { if (it.isRunning) it.cancel() }
    }

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // Only an activity that implements ActionListener is picked up. Otherwise the listener
        // stays null and clicks only get tracked.
        if (context is ActionListener) {
            actionListener = context
        }
    }

    /**
     * Saves the values under the same keys as the arguments, so bundleData can read them back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(ARGUMENT_STAR_NUM, starNum)
        outState.putBoolean(ARGUMENT_IS_LAST_NODE, isLastNode)
    }

    override fun initInjector() {
        DaggerQuestionFragmentComponent.builder()
            .fragmentModule(FragmentModule(this))
            .build()
            .inject(this)
    }

    override fun layoutId(): Int {
        return R.layout.qknat_fragment_challenge_result
    }

    override fun bundleData(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            starNum = savedInstanceState.getInt(ARGUMENT_STAR_NUM)
            isLastNode = savedInstanceState.getBoolean(ARGUMENT_IS_LAST_NODE)
        }
    }

    override fun init() {
        presenter.attachView(this, context)
        // When arguments exist, they overwrite any values bundleData restored. Both sources use
        // the same keys.
        arguments?.let {
            starNum = it.getInt(ARGUMENT_STAR_NUM)
            isLastNode = it.getBoolean(ARGUMENT_IS_LAST_NODE)
        }
        initView()
        initClick()
        // Start halo rotation after layout is measured
        requireView().findViewById<android.widget.ImageView>(R.id.ivHalo).post {
            startHaloRotate()

            // Show one filled star for each star earned
            if (starNum > 0) {
                if (starNum >= 2) requireView().findViewById<android.widget.ImageView>(R.id.ivStar2Fill).visibility = View.VISIBLE
                if (starNum >= 3) requireView().findViewById<android.widget.ImageView>(R.id.ivStar3Fill).visibility = View.VISIBLE
                requireView().findViewById<android.widget.ImageView>(R.id.ivStar1Fill).visibility = View.VISIBLE
            }
        }
    }

    private fun initView() {
        // The typeface is loaded from the app assets every time the view is built and is shared by
        // whichever buttons get shown.
        val fontType = Typeface.createFromAsset(context?.assets, "fonts/FZLANTY_ZHONGCUJW--GB1-0.ttf")

        // A starNum outside 0..3 matches no branch, so the info text, the buttons and the panda
        // keep their layout defaults.
        when (starNum) {
            0 -> {
                // Challenge failed
                requireView().findViewById<TextView>(R.id.tvInfo).text = "挑战失败！"
                // Show left-right buttons
                showLeftRightBtn(fontType)
                requireView().findViewById<TextView>(R.id.tvBtnLeft).text = "返回"
                requireView().findViewById<TextView>(R.id.tvBtnRight).text = "再试一次"
                // Panda image - bad state
                requireView().findViewById<android.widget.ImageView>(R.id.ivRewardPanda).setImageResource(R.drawable.qkcom_ic_reward_obtain_bad)
            }
            1, 2 -> {
                // Challenge successful
                requireView().findViewById<TextView>(R.id.tvInfo).text = "挑战成功！"
                // Show left-right buttons
                showLeftRightBtn(fontType)
                // For one or two stars the left button leads to the next node, unless this was the
                // last node, where it only returns.
                requireView().findViewById<TextView>(R.id.tvBtnLeft).text = if (isLastNode) "返回" else "继续学习"
                requireView().findViewById<TextView>(R.id.tvBtnRight).text = "再试一次"
                // Panda image - good state
                requireView().findViewById<android.widget.ImageView>(R.id.ivRewardPanda).setImageResource(R.drawable.qkcom_ic_reward_obtain_good)
            }
            3 -> {
                // Perfect challenge
                requireView().findViewById<TextView>(R.id.tvInfo).text = "全部答对挑战成功！"
                // Show single button
                showSingleBtn(fontType)
                // A perfect score needs no retry, so only a single button is shown. Its label
                // follows isLastNode in the same way as the left button.
                requireView().findViewById<TextView>(R.id.tvBtnSingle).text = if (isLastNode) "完成" else "继续学习"
                // Panda image - good state
                requireView().findViewById<android.widget.ImageView>(R.id.ivRewardPanda).setImageResource(R.drawable.qkcom_ic_reward_obtain_good)
            }
        }
    }

    /**
     * Makes the two buttons visible, applies the typeface and rounds their corners with a 22 dp
     * radius, converted through dp2px.
     */
    private fun showLeftRightBtn(fontType: Typeface) {
        requireView().findViewById<TextView>(R.id.tvBtnLeft).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvBtnRight).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvBtnLeft).typeface = fontType
        requireView().findViewById<TextView>(R.id.tvBtnRight).typeface = fontType
        OutlineUtil.setRound(requireView().findViewById<TextView>(R.id.tvBtnLeft), 22.dp2px)
        OutlineUtil.setRound(requireView().findViewById<TextView>(R.id.tvBtnRight), 22.dp2px)
    }

    private fun showSingleBtn(fontType: Typeface) {
        requireView().findViewById<TextView>(R.id.tvBtnSingle).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvBtnSingle).typeface = fontType
        OutlineUtil.setRound(requireView().findViewById<TextView>(R.id.tvBtnSingle), 22.dp2px)
    }

    private fun initClick() {
        requireView().findViewById<android.widget.ImageView>(R.id.ivBack).setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            actionListener?.onExitClick()
        }

        // The branch here mirrors the label chosen in initView: "完成" exits and "继续学习" moves on to
        // the next node.
        requireView().findViewById<TextView>(R.id.tvBtnSingle).setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            // Single button: either "完成" or "继续学习"
            if (isLastNode) {
                // isLastNode = true: show "完成" (completion)
                actionListener?.onExitClick()
            } else {
                // isLastNode = false: show "继续学习" (continue learning)
                actionListener?.onNextClick()
            }
        }

        requireView().findViewById<TextView>(R.id.tvBtnLeft).setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            // Handle left button click based on starNum
            when (starNum) {
                0 -> {
                    // Challenge failed → "返回" button
                    actionListener?.onExitClick()
                }
                1, 2 -> {
                    // Challenge successful → "返回"/"继续学习" button
                    if (isLastNode) {
                        actionListener?.onExitClick()
                    } else {
                        actionListener?.onNextClick()
                    }
                }
                else -> {
                    // Left-right buttons are only shown for starNum 0 to 2
                }
            }
        }

        // The right button is shown only for 0 to 2 stars, and there it always reads "再试一次".
        requireView().findViewById<TextView>(R.id.tvBtnRight).setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            actionListener?.onRetryClick()
        }
    }

    private fun startHaloRotate() {
        // The reference is kept so activityOnFinish can cancel it. Ending at 359 rather than 360
        // avoids showing the same angle twice when the loop restarts at 0. Each turn takes 6000 ms
        // at constant speed.
        haloRotate = ObjectAnimator.ofFloat(requireView().findViewById<android.widget.ImageView>(R.id.ivHalo), "rotation", 0f, 359f).apply {
            duration = 6000
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
    }
}
