/*
 * Shows a reward screen for a study plan after its awards are earned. actionLaunch packs the pack
 * id, type, code, grade, cid and the award list into an Intent, and bundleData reads them back
 * into the lateinit fields that init and showData need. init attaches the presenter, lays out up
 * to three award slots and starts decorative animations. Tapping the complete button asks the
 * presenter to claim the awards: onGetAwards then refreshes the plan list, sends an analytics
 * event and closes, while goWebView opens a page and closes instead. finish stops the animations
 * that showData started.
 */
package com.cyvitec.tiku.classes.ui.activity.plan

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.cyvitec.tiku.classes.R
import com.cyvitec.tiku.classes.injector.DaggerClasActivityComponent
import com.cyvitec.tiku.classes.ui.contract.PlanOtherawardsContract
import com.cyvitec.tiku.classes.ui.presenter.PlanOtherawardsPresenter
import com.cyvitec.tiku.core.base.activity.BaseQkComActivity
import com.cyvitec.tiku.core.injector.moudle.ActivityModule
import com.cyvitec.tiku.core.util.anim.ExampleAnimUtil
import com.cyvitec.tiku.core.util.com.QUtils
import com.cyvitec.tiku.core.util.com.UiUtil
import com.cyvitec.tiku.core.util.glide.GlideUtils
import com.cyvitec.tiku.core.util.sensors.SensorsAPI
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesPlanOtherawards
import com.cyvitec.tiku.lib.util.rxbus.EvRefreshPlanList
import com.cyvitec.tiku.lib.util.rxbus.RxBus

import kotlinx.android.synthetic.main.clas_activity_plan_otherawards.*

import java.util.ArrayList
import java.util.TreeMap

class ClassesPlanOtherawardsActivity : BaseQkComActivity<PlanOtherawardsPresenter>(), PlanOtherawardsContract.View {

    /**
     * Filled only from intent extras in bundleData; being lateinit, reading one before it is set,
     * or when the intent was null, throws.
     */
    lateinit var packid: String
    var type: Int = 0
    var code: Int = 0
    lateinit var awards: ArrayList<ClassesPlanOtherawards>
    lateinit var grade: String
    lateinit var cid: String

    override fun initContentView(): Int {
        return R.layout.clas_activity_plan_otherawards
    }

    override fun initInjector() {
        DaggerClasActivityComponent.builder()
            .activityModule(ActivityModule(this@ClassesPlanOtherawardsActivity))
            .applicationComponent(getApplicationComponent())
            .build()
            .inject(this@ClassesPlanOtherawardsActivity)
    }

    override fun init() {
        presenter.attachView(this, this)
        showData()
        // The presenter takes type and code as strings, so both ints are converted at each tap.
        btn_complete.setOnClickListener{
            presenter.getAwards(packid, type.toString(), code.toString())

        }
    }

    override fun bundleData(savedInstanceState: Bundle?) {
        if (null != intent) {
            packid = intent.getStringExtra("packid")
            // Missing extras fall back to type 2 and code 1.
            type = intent.getIntExtra("type", 2)
            code = intent.getIntExtra("code", 1)
            awards = intent.getParcelableArrayListExtra("awards")
            grade = intent.getStringExtra("grade")
            cid = intent.getStringExtra("cid")
        }
    }

    /**
     * Joins award titles with "、" and fills one slot per index. Index 0 hides slots 2 and 3, and
     * index 1 shows slot 2 and hides 3, so only as many slots as there are awards stay visible.
     * Every index from 2 up writes slot 3, so a fourth award overwrites the third. Example: awards
     * titled A and B give the text "A、B" with slots 1 and 2 shown. An empty list leaves the slots
     * untouched and the text empty.
     */
    fun showData() {

        var sb = StringBuffer()

        for (i in awards.indices) {
            if (i == 0) {// 1号位
                sb.append(awards[i].title)
                cl_layout1.visibility = View.VISIBLE
                GlideUtils.loadAvatar(this@ClassesPlanOtherawardsActivity, awards[i].pic, iv_reward1)
                // Only the first award supplies the large image (onpic) and the congratulation
                // line.
                GlideUtils.loadAvatar(this@ClassesPlanOtherawardsActivity, awards[i].onpic, iv_reward)
                tv_reward_name1.text = getName(awards[i].type)

                tv_reward.setText(
                    UiUtil.getShowText(
                        "恭喜获得",
                        getName(awards[i].type),
                        "#6ED56C"
                    )
                )

                cl_layout2.visibility = View.GONE
                cl_layout3.visibility = View.GONE
            } else if (i == 1) {// 2号位
                sb.append("、")
                sb.append(awards[i].title)
                cl_layout2.visibility = View.VISIBLE
                GlideUtils.loadAvatar(this@ClassesPlanOtherawardsActivity, awards[i].pic, iv_reward2)
                tv_reward_name2.text = getName(awards[i].type)
                cl_layout3.visibility = View.GONE
            } else {// 3号位
                sb.append("、")
                sb.append(awards[i].title)
                cl_layout3.visibility = View.VISIBLE
                GlideUtils.loadAvatar(this@ClassesPlanOtherawardsActivity, awards[i].pic, iv_reward3)
                tv_reward_name3.text = getName(awards[i].type)
            }
        }

        tv_reward_text.text = sb.toString()

        starAlphaAnim()
    }

    /**
     * Called once the presenter has claimed the awards.
     */
    override fun onGetAwards() {
        val t = EvRefreshPlanList()
        // The refresh event carries code as its week so listeners can reload that part of the plan
        // list.
        t.week = code
        RxBus.getDefault().post(t)

        val properties: TreeMap<String, String> = TreeMap()
        properties["grade_id"] = grade
        properties["cid"] = cid
        properties["goods_id"] = packid


        // 0 means no mid-term or final award. The scan stops at the first award whose srcid is 9
        // or 8, so list order decides: srcids [8, 9] give 2 and the Midterm event, and [9, 8] give
        // 1 and the final event.
        var eVent = 0
        for (j in awards) {
            if (j.srcid == 9) {
                eVent = 1
                break
            }
            if (j.srcid == 8) {
                eVent = 2
                break
            }
        }

        when (eVent) {
            1 -> {
                SensorsAPI.track("bonuses_final", properties)
            }
            2 -> {
                SensorsAPI.track("bonuses_Midterm", properties)
            }
            else -> {
                SensorsAPI.track("bonuses_w", properties)
            }
        }


        finish()
    }

    /**
     * Rewrites the url through QUtils.getWebViewUrl, opens the shared web view route, then closes
     * this screen.
     */
    override fun goWebView(url: String) {
        ARouter.getInstance().build("/comn/webview").withString("url", QUtils.getWebViewUrl(url)).navigation()
        finish()
    }

    /**
     * Maps award types 1 to 7 to display labels. Any other type yields an empty string, so the
     * slot label and the congratulation line show no name.
     */
    fun getName(type: Int): String {
        return when (type) {
            1 -> "建筑"
            2 -> "精灵"
            3 -> "领地"
            4 -> "学币"
            5 -> "小红花"
            6 -> "实物"
            7 -> "返学费"
            else -> {
                ""
            }
        }
    }


    lateinit var starMiddleAlpha: ObjectAnimator
    lateinit var ligthRationAnim: ObjectAnimator
    lateinit var circleAnim: AnimatorSet

    /**
     * Assigns all three animator fields that finish later cancels. The background spins over 8000
     * ms, and the two star effects run for 1000 ms, with the second starting after a 500 ms delay.
     */
    private fun starAlphaAnim() {
        ligthRationAnim =
            ExampleAnimUtil.lightRatation(iv_background_anim, 8000)
        ligthRationAnim.start()
        starMiddleAlpha = ExampleAnimUtil.starMiddle(start1, 1000)

        circleAnim = ExampleAnimUtil.starLargeSmall(start2, start3, 1000)
        circleAnim.startDelay = 500
        circleAnim.start()
        starMiddleAlpha.start()
    }


    /**
     * Cancels the animators before closing so they stop with the screen. This needs starAlphaAnim
     * to have run first.
     */
    override fun finish() {
        if (circleAnim != null) {
            circleAnim.cancel()
        }

        if (starMiddleAlpha != null) {
            starMiddleAlpha.cancel()
        }

        if (ligthRationAnim != null) {
            ligthRationAnim.cancel()
        }

        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getFuncName(): String {
        return "ClassesPlanOtherawardsActivity"
    }

    companion object {
        /**
         * The extra keys must match the ones bundleData reads, and the award list travels as
         * Parcelable extras.
         */
        fun actionLaunch(
            mContext: Activity,
            type: Int,
            code: Int,
            packid: String,
            grade: String,
            cid: String,
            awards: ArrayList<ClassesPlanOtherawards>
        ) {
            val intent = Intent(mContext, ClassesPlanOtherawardsActivity::class.java)
            intent.putExtra("packid", packid)
            intent.putExtra("type", type)
            intent.putExtra("code", code)
            intent.putExtra("grade", grade)
            intent.putExtra("cid", cid)
            intent.putParcelableArrayListExtra("awards", awards)
            mContext.startActivity(intent)
        }
    }
}
