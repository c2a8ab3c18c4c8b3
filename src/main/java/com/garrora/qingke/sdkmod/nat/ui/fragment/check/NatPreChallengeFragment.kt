/*
 * Shows a panel for one trial, with a title, a description, a credit reward and up to three lit
 * stars, and passes the close and go-challenge taps to the host. Callers place it with
 * addToActivity and take it down with removeFromActivity, and both find it by the same fragment
 * tag. The star count, task star and type arrive through the arguments bundle built by
 * newInstance. They are written to the saved state and read back in bundleData and init. The host
 * gets the tap events only if its context implements ActionListener.
 */
package com.garrora.qingke.sdkmod.nat.ui.fragment.check

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.garrora.qingke.sdkbas.bse.base.contract.empty.EmptyContract
import com.garrora.qingke.sdkbas.bse.base.fragment.BaseQkFragment
import com.garrora.qingke.sdkbas.bse.base.presenter.empty.EmptyPresenter
import com.garrora.qingke.sdkbas.bse.injector.moudle.FragmentModule
import com.garrora.qingke.sdklib.som.getDp2px
import com.garrora.qingke.sdklib.som.util.sys.OutlineUtil
import com.garrora.qingke.sdkmod.nat.R
import com.garrora.qingke.sdkmod.nat.entity.TaskStar
import com.garrora.qingke.sdkmod.nat.inject.DaggerQuestionFragmentComponent
import kotlinx.android.synthetic.main.qknat_fragment_previous_challenge.*
import kotlin.jvm.JvmStatic

/**
 * Uses an empty presenter and contract, so all display logic lives in init.
 */
class NatPreChallengeFragment : BaseQkFragment<EmptyPresenter>(), EmptyContract.View {

    /**
     * Sets how many star images are lit: 0 lights none, 2 lights the first two, and 3 or more
     * lights all three.
     */
    private var starNum: Int = 0
    private var taskStar: TaskStar? = null
    private var type = 0
    /**
     * Stays null when the host context does not implement ActionListener, and then both buttons do
     * nothing.
     */
    private var actionListener: ActionListener? = null

    /**
     * Implemented by the hosting activity, which receives the trial type when the user chooses to
     * start.
     */
    interface ActionListener {
        fun onClose()
        fun onGoChallenge(type: Int)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ActionListener) {
            actionListener = context as ActionListener
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("starNum", starNum)
        outState.putParcelable("taskStar", taskStar)
        outState.putInt("type", type)
    }

    override fun initInjector() {
        DaggerQuestionFragmentComponent
                .builder()
                .fragmentModule(FragmentModule(this))
                .build()
                .inject(this)
    }

    override fun layoutId(): Int {
        return R.layout.qknat_fragment_previous_challenge
    }

    /**
     * Restores the three values from saved state when one exists.
     */
    override fun bundleData(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            starNum = savedInstanceState.getInt("starNum")
            taskStar = savedInstanceState.getParcelable("taskStar")
            type = savedInstanceState.getInt("type")
        }
    }

    override fun init() {
        presenter.attachView(this,context)

        // When arguments exist, their values replace any values bundleData restored.
        arguments?.let {
            starNum = it.getInt("starNum")
            taskStar = it.getParcelable("taskStar")
            type = it.getInt("type")
        }

        val typeface = Typeface.createFromAsset(context?.assets, "fonts/FZLANTY_ZHONGCUJW--GB1-0.ttf")
        tvTitle.typeface = typeface
        tvGoBtn.typeface = typeface

        OutlineUtil.setRound(tvGoBtn, getDp2px(22))
        tvGoBtn.text = "去挑战";

        // Chooses the title and description by trial type 1, 2 or 3. Any other type keeps whatever
        // text the layout defines.
        when(type){
            1 -> {
                tvTitle.text = "智力试炼";
                tvDescribe.text = "全部答对点亮三颗星可获得";
            }
            2 -> {
                tvTitle.text = "魅力试炼";
                tvDescribe.text = "订正错题点亮三颗星可获得";
            }
            3 -> {
                tvTitle.text = "速力试炼";
                tvDescribe.text = "全部答对点亮三颗星可获得";
            }
        }

        // Shows the task star's credits in the reward text. A null taskStar passes null into the
        // format string.
        stvRewardNum.text = getString(R.string.qklax_text_challenge_safflower_number, taskStar?.credits);

        // Each threshold lights one more star, so a starNum of 1 lights only ivStar1.
        if (starNum > 0) {
            ivStar1.setImageResource(R.drawable.qknat_ic_challenge_star_light)
        }
        if (starNum > 1) {
            ivStar2.setImageResource(R.drawable.qknat_ic_challenge_star_light)
        }
        if (starNum > 2) {
            ivStar3.setImageResource(R.drawable.qknat_ic_challenge_star_light)
        }

        tvGoBtn.setOnClickListener {
            actionListener?.onGoChallenge(type);
        }

        ivClose.setOnClickListener {
            actionListener?.onClose()
        }

    }

    companion object {

        @JvmStatic
        fun newInstance(starNum: Int, taskStar: TaskStar, type: Int): NatPreChallengeFragment {
            return NatPreChallengeFragment().apply {
                arguments = Bundle().apply {
                    putInt("starNum", starNum)
                    putParcelable("taskStar", taskStar)
                    putInt("type", type)
                }
            }
        }

        @JvmStatic
        fun addToActivity(activity: FragmentActivity, @IdRes containerViewId: Int, starNum: Int, taskStar: TaskStar, type: Int) {
            val fragmentManager: FragmentManager = activity.supportFragmentManager
            val transaction: FragmentTransaction = fragmentManager.beginTransaction()

            var fragment: Fragment? = fragmentManager.findFragmentByTag("NatPreChallengeFragment")
            if (fragment == null) {
                fragment = newInstance(starNum, taskStar, type)
                transaction.add(containerViewId, fragment, "NatPreChallengeFragment")
            } else {
                transaction.show(fragment)
            }
            // Runs the transaction right away rather than queuing it, and does not throw if the
            // activity has already saved its state.
            transaction.commitNowAllowingStateLoss()
        }

        @JvmStatic
        fun removeFromActivity(activity: FragmentActivity) {
            val fragmentManager = activity.supportFragmentManager
            val fragment = fragmentManager.findFragmentByTag("NatPreChallengeFragment")
            fragment?.let {
                val transaction = fragmentManager.beginTransaction()
                transaction.remove(it)
                transaction.commitNowAllowingStateLoss()
            }
        }

    }
}
