/*
 * Lets the user build or edit a study plan for one course package by choosing the starting course,
 * the start and end dates, the weekdays and a daily reminder time, then submitting it. init asks
 * the presenter for the plan info by packId. onStudyPlanInfo stores it in mRes and fills the
 * weekday grid, dates, reminder and default course, and the task and date clicks do nothing until
 * mRes is set. The task and reminder pickers answer through onActivityResult with request code
 * 100, and new date choices arrive through getTimeRange. Submitting calls addClasStudyPlan, and
 * onAddStudyPlan then tracks analytics, posts an EvStudyPlan on RxBus and syncs the phone
 * calendar.
 */
package com.cyvitec.tiku.classes.ui.activity.plan

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.cyvitec.tiku.classes.R
import com.cyvitec.tiku.classes.customview.calendar.CalendarUtil
import com.cyvitec.tiku.classes.customview.dialog.ClassesSelectPlanDatePopupDialog
import com.cyvitec.tiku.classes.injector.DaggerClasActivityComponent
import com.cyvitec.tiku.classes.service.CalendarIntentService
import com.cyvitec.tiku.classes.ui.adapter.ClasPlanSummaryAdapter
import com.cyvitec.tiku.classes.ui.adapter.ClasPlanTextDateAdapter
import com.cyvitec.tiku.classes.ui.contract.MakeStudyPlanContract
import com.cyvitec.tiku.classes.ui.presenter.MakeStudyPlanPresenter
import com.cyvitec.tiku.core.base.activity.BaseQkComActivity
import com.cyvitec.tiku.core.injector.moudle.ActivityModule
import com.cyvitec.tiku.core.sp.SettingPrefHelper
import com.cyvitec.tiku.core.util.com.QUtils
import com.cyvitec.tiku.core.util.com.UiUtil
import com.cyvitec.tiku.core.util.sensors.SensorsAPI
import com.cyvitec.tiku.core.util.sys.AppUtil
import com.cyvitec.tiku.core.util.sys.DeviceUtil
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesMakePlanInfo
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesPlanRemindRes
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesPlanTimeRange
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesPlanWeeks
import com.cyvitec.tiku.lib.util.rxbus.EvStudyPlan
import com.cyvitec.tiku.lib.util.rxbus.RxBus

import kotlinx.android.synthetic.main.clas_activity_make_study_plan.*

import java.util.TreeMap

import javax.inject.Inject

/**
 * Registered with ARouter under this path; the class also implements the presenter's view contract
 * and handles every click itself in onClick.
 */
@Route(path = "/clas/makestudyplan")
class ClassesMakeStudyPlanActivity : BaseQkComActivity<MakeStudyPlanPresenter>(), MakeStudyPlanContract.View, View.OnClickListener {
    override fun getFuncName() = "ClassesMakeStudyPlanActivity"
    /**
     * Reminder hour and minute as strings. Both become "--" when the plan has no reminder, and
     * that pair makes tv_next send remind flag "0".
     */
    var hour = "00"
    /**
     * Plan end time as given by the server, like stime. Both are copied from the plan info and
     * replaced by getTimeRange, and they are multiplied by 1000 only when passed to fromatTime.
     */
    var etime: Long = 0

    @Autowired(name = "grade")
    lateinit var grade: String

    lateinit var dateAdapter: ClasPlanTextDateAdapter

    @Autowired(name = "cid")
    lateinit var cid: String

    /**
     * Plan info from the server, set only in onStudyPlanInfo. onClick checks isInitialized before
     * the task and date actions.
     */
    lateinit var mRes: ClassesMakePlanInfo

    @Autowired(name = "packId")
    lateinit var packId: String

    @Autowired(name = "planId")
    lateinit var planId: String

    /**
     * Holds the last weekday hint popup so that runnable can dismiss it later.
     */
    private lateinit var popupWindow: PopupWindow

    var stime: Long = 0

    @Autowired(name = "source")
    lateinit var source: String

    @Inject
    lateinit var prefHelper: SettingPrefHelper

    /**
     * Number of weekdays with state 1. The grid click handler never lets it drop below one.
     */
    var selectedCount: Int = 0

    lateinit var summaryAdapter: ClasPlanSummaryAdapter

    var minute = "00"

    /**
     * Id of the chosen starting course. It is sent to the task picker and to addClasStudyPlan, and
     * is replaced by the default task's id or by the picker's result.
     */
    var slectid = "1"
    /**
     * Selected days joined with a trailing comma, rebuilt on each tv_next click. sb2 holds the
     * server's days in the same format, so onAddStudyPlan can tell whether the weekdays changed.
     */
    var sbWeek = StringBuffer()
    var sb2 = StringBuffer()

    /**
     * Seven entries in grid order, days 1 to 6 followed by day 0; state 1 marks a selected day.
     */
    var weeklists = ArrayList<ClassesPlanWeeks>()
    var strFormat = "yyyy.MM.dd"

    protected override fun initContentView() = R.layout.clas_activity_make_study_plan

    /**
     * Builds the Dagger component so that prefHelper gets injected.
     */
    override fun initInjector() {
        DaggerClasActivityComponent
                .builder()
                .activityModule(ActivityModule(this))
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this)
    }

    protected override fun init() {
        // Attaches the view before getStudyPlanInfo runs, so the onStudyPlanInfo callback can
        // reach this activity.
        presenter.attachView(this@ClassesMakeStudyPlanActivity, this@ClassesMakeStudyPlanActivity)
        setCenterText(resources.getString(R.string.make_plan))
        setTvTitleBackHide()
        setTitleRightText("活动详情")
        setTitleRightColor(R.color.white)
        // A non-empty planId other than "0" means an existing plan is being edited. The button
        // label changes, and the page scrolls to its end on the next UI pass.
        if (!TextUtils.isEmpty(planId)&&planId!="0") {
            tv_next.text = "确定"
            scrollView.post { scrollView.fullScroll(View.FOCUS_DOWN) }
        } else {
            tv_next.text = "下一步"
        }
        presenter.getStudyPlanInfo(packId)

        initClick()
    }

    protected override fun bundleData(savedInstanceState: Bundle?) {
        // Reads the same five extras as the ARouter injector, so either launch route fills the
        // lateinit fields.
        intent?.run {
            packId = this.getStringExtra("packId")
            planId = this.getStringExtra("planId")
            source = this.getStringExtra("source")
            grade = this.getStringExtra("grade")
            cid = this.getStringExtra("cid")
        }
    }

    private fun initClick() {
        tv_plan_task.setOnClickListener(this)
        tv_remind_time.setOnClickListener(this)
        rl_start_date.setOnClickListener(this)
        rl_end_date.setOnClickListener(this)
        tv_next.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_titleBack).setOnClickListener(this)
        tvTitleRight!!.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_plan_task -> {
                // The task picker needs the loaded plan, so a tap before onStudyPlanInfo does
                // nothing.
                if (!::mRes.isInitialized) return
                // packageTask turns mRes into the picker's list. Request code 100 brings the
                // choice back as type 1 in onActivityResult.
                presenter.packageTask(mRes).apply {
                    if (!AppUtil.isEmptyColls(this)) {
                        ARouter.getInstance().build("/clas/modifystudyplan")
                                .withInt("type", 1)
                                .withString("slectid", slectid)
                                .withParcelableArrayList("data", this)
                                .navigation(this@ClassesMakeStudyPlanActivity, 100)
                    } else {
                        showToastMsg("数据为空")
                    }
                }


            }
            R.id.tv_remind_time -> {
                // Opens the reminder picker with the current hour and minute. Its result comes
                // back as type 2 under the same request code 100.
                ARouter.getInstance().build("/clas/selectplanremind")
                        .withInt("type", 2)
                        .withString("hour", hour)
                        .withString("minute", minute)
                        .navigation(this@ClassesMakeStudyPlanActivity, 100)
            }

            R.id.tv_next -> {
                // Rebuilds the day list from the grid on every tap. For example, days 1, 3 and 0
                // selected give "1,3,0,", and the substring below sends "1,3,0".
                sbWeek = StringBuffer()
                weeklists.forEach {
                    if (it.state == 1)
                        sbWeek.append(it.day).append(",")
                }
                // With no day selected, for example when the server sent no weeks, nothing is
                // sent.
                if (sbWeek.isEmpty()) {
                    showToastMsg("请至少选择一天")
                    return
                }
                // The "--" pair, from the plan info or the picker, sends remind flag "0" with an
                // empty time. Otherwise the flag is "1" and the time is "hour:minute".
                if (hour == "--" && minute == "--") {
                    presenter.addClasStudyPlan(planId, slectid, packId, stime.toString(), etime.toString(), "0", "", sbWeek.substring(0, sbWeek.length - 1))
                } else {
                    presenter.addClasStudyPlan(planId, slectid, packId, stime.toString(), etime.toString(), "1", "$hour:$minute", sbWeek.substring(0, sbWeek.length - 1))

                }
            }

            R.id.rl_start_date -> {
                // Both date rows pass the current range and mRes.stime as serviceTime to the
                // popup; they differ only in the START or END state.
                if (!::mRes.isInitialized) return
                val bundle = Bundle()
                bundle.putLong("sTime", stime)
                bundle.putLong("eTime", etime)
                bundle.putLong("serviceTime", mRes.stime)
                bundle.putInt("state", ClassesSelectPlanDatePopupDialog.START)
                val popupDialog = ClassesSelectPlanDatePopupDialog(this)
                // The popup is shown first and gets its bundle through setData afterwards.
                popupDialog.showAtLocation(
                        window.decorView,
                        Gravity.BOTTOM,
                        0,
                        0)
                popupDialog.setData(bundle)
            }

            R.id.rl_end_date -> {
                if (!::mRes.isInitialized) return
                val bundle = Bundle()
                bundle.putLong("sTime", stime)
                bundle.putLong("eTime", etime)
                bundle.putLong("serviceTime", mRes.stime)
                bundle.putInt("state", ClassesSelectPlanDatePopupDialog.END)
                val popupDialog = ClassesSelectPlanDatePopupDialog(this)
                popupDialog.showAtLocation(
                        window.decorView,
                        Gravity.BOTTOM,
                        0,
                        0)
                popupDialog.setData(bundle)
            }

            R.id.tv_titleBack -> {
                finish()
            }
            R.id.tvTitleRight -> {
                // Opens jurl through the web view route only when it is not empty.
                if (!TextUtils.isEmpty(mRes.jurl)) {
                    ARouter.getInstance().build("/comn/webview")
                            .withString("url", QUtils.getWebViewUrl(mRes.jurl))
                            .navigation()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both pickers use request code 100, and the "type" extra tells them apart. A null data
        // gives a null type, so nothing changes.
        if (requestCode == 100) {
            val type = data?.getIntExtra("type", 0)
            when (type) {
                1 -> {
                    val name = data!!.getStringExtra("name")
                    // slectid takes the picked value, which tv_next later sends.
                    slectid = data.getStringExtra("value")
                    tv_plan_task.text = UiUtil.getShowText("选择开始课程：", name, Color.parseColor("#9AA2A6"), Color.parseColor("#414141"))
                }
                2 -> {
                    hour = data!!.getStringExtra("hour")
                    minute = data.getStringExtra("minute")
                    // Hour "--" means no reminder. Otherwise hours above 12 are shown minus 12
                    // with the second prefix, so "15" and "30" show 3:30, while "09" or "12" keep
                    // their value with the first prefix.
                    val substring = if (hour == "--") {
                        "计划日不提醒"
                    } else {
                        if (hour.toInt() > 12) {
                            "下午 " + (hour.toInt() - 12) + ":" + minute
                        } else {
                            "上午 $hour:$minute"
                        }
                    }
                    tv_remind_time.text = UiUtil.getShowText("计划日提醒时间：", substring, Color.parseColor("#9AA2A6"), Color.parseColor("#414141"))
                }
            }
        }
    }

    override fun onStudyPlanInfo(res: ClassesMakePlanInfo) {
        // Stored first, so the click guards pass once the rest of the screen is filled.
        mRes = res
        if (!TextUtils.isEmpty(res.intro)) {
            // Each line of intro becomes one row of the summary list.
            updataPlanSummary(res.intro.split("\n"))
        }
        // A curtime of 0 leaves the saved server time untouched.
        if (res.curtime != 0L) {
            prefHelper.serverCurrentTime = res.curtime
        }
        // Builds the weekday grid, selectedCount and sb2 from the server's weeks.
        updatePlanDate(res.weeks)
        // Times are scaled by 1000 only for display; the stored stime and etime are set further
        // down.
        upateWeekDate(2, res.stime * 1000, res.etime * 1000)
        if (res.remind == 1) {
            // "08:30" gives hour "08" and minute "30". An rtime without a colon leaves hour,
            // minute and the label at their previous values.
            if (res.rtime.split(":").size > 1) {
                hour = res.rtime.split(":")[0]
                minute = res.rtime.split(":")[1]
                val substring = if (hour.toInt() > 12) {
                    "下午 " + (hour.toInt() - 12) + ":" + minute
                } else {
                    "上午 $hour:$minute"
                }
                tv_remind_time.text = UiUtil.getShowText("计划日提醒时间：", substring, Color.parseColor("#9AA2A6"), Color.parseColor("#414141"))
            }
        } else {
            hour = "--"
            minute = "--"
            tv_remind_time.text = UiUtil.getShowText("计划日提醒时间：", "计划日不提醒", Color.parseColor("#9AA2A6"), Color.parseColor("#414141"))
        }
        // Only the first task with isdefault 1 sets the label and slectid.
        for (task in res.task) {
            if (task.isdefault == 1) {
                tv_plan_task.text = UiUtil.getShowText("选择开始课程：", task.name, Color.parseColor("#9AA2A6"), Color.parseColor("#414141"))
                slectid = task.id.toString()
                break
            }
        }
        // onAddStudyPlan compares against these same server values to detect changes.
        stime = res.stime
        etime = res.etime
        if (!TextUtils.isEmpty(planId)&&planId!="0") {
            scrollView.post { scrollView.fullScroll(View.FOCUS_DOWN) }
        }
    }

    override fun onAddStudyPlan(res: ClassesPlanRemindRes) {

        // TreeMap keeps the tracking keys sorted.
        val eventInfo: TreeMap<String, String> = TreeMap()
        eventInfo["goods_id"] = packId
        eventInfo["start_course"] = slectid
        eventInfo["s_time"] = stime.toString()
        eventInfo["grade_id"] = grade
        eventInfo["cid"] = cid
        eventInfo["e_time"] = etime.toString()
        // week_id keeps the trailing comma, for example "1,3,0,".
        eventInfo["week_id"] = sbWeek.substring(0, sbWeek.length)
        // Edits are tracked as a single event. New plans get a second event, whose work_id records
        // whether the user changed anything.
        if (!TextUtils.isEmpty(planId)&&planId!="0") {
            SensorsAPI.track("Change_plan", eventInfo)
        } else {
            eventInfo["source_id"] = source
            var isChange = false
            // return@forEach only skips to the next task. isChange is still set once any default
            // task differs from slectid.
            mRes.task.forEach {
                if (it.isdefault == 1 && slectid != it.id.toString()) {
                    isChange = true
                    return@forEach
                }
            }
            if (mRes.stime != stime) {
                isChange = true
            }
            if (mRes.etime != etime) {
                isChange = true
            }

            // work_id is "1" when the days, course or dates differ from the server's plan, and "2"
            // otherwise.
            if ((sbWeek.toString() != sb2.toString()) || isChange) {
                eventInfo["work_id"] = "1"
            } else {
                eventInfo["work_id"] = "2"
            }
            SensorsAPI.track("work_plan", eventInfo)
        }
        // Tells RxBus subscribers that the plan for this package changed.
        val evStudyPlan = EvStudyPlan()
        evStudyPlan.gid = packId
        RxBus.getDefault().post(evStudyPlan)

        // Editing closes this screen. A new plan opens the plan list for res.id and leaves this
        // screen open.
        if (!TextUtils.isEmpty(planId)&&planId!="0") {
            setCalendarEvent(res)
            finish()
        } else {
            ClassesCoursePlanListActivity.actionLaunch(this, res.id, ClassesCoursePlanListActivity.START, cid, grade, packId)
            setCalendarEvent(res)
        }
    }

    /**
     * state picks which label to refresh; any value other than START or END refreshes both. The
     * times arrive already multiplied by 1000.
     */
    private fun upateWeekDate(state: Int, stime: Long, etime: Long) {
        when (state) {
            ClassesSelectPlanDatePopupDialog.START -> {
                tv_start_date.text = CalendarUtil.fromatTime(strFormat, stime)
            }

            ClassesSelectPlanDatePopupDialog.END -> {
                tv_end_date.text = CalendarUtil.fromatTime(strFormat, etime)
            }

            else -> {
                tv_start_date.text = CalendarUtil.fromatTime(strFormat, stime)
                tv_end_date.text = CalendarUtil.fromatTime(strFormat, etime)
            }
        }

    }

    /**
     * Updates only the end named by res.state, then redraws using both stored times scaled by
     * 1000.
     */
    override fun getTimeRange(res: ClassesPlanTimeRange) {
        if (res.state == ClassesSelectPlanDatePopupDialog.START) {
            stime = res.stime
        } else if (res.state == ClassesSelectPlanDatePopupDialog.END) {
            etime = res.etime
        }
        upateWeekDate(res.state, stime * 1000, etime * 1000)
    }

    @SuppressLint("WrongConstant")
    fun updataPlanSummary(lists: List<String>) {
        // Each call makes a fresh adapter.
        summaryAdapter = ClasPlanSummaryAdapter()
        summaryAdapter.setNewData(lists)
        rv_plan_summary.adapter = summaryAdapter
        val layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        rv_plan_summary.layoutManager = layoutManager
    }

    /**
     * Maps grid positions 0 to 5 onto days 1 to 6 and position 6 onto day 0. For example, server
     * weeks with days 3 and 0 select positions 2 and 6, add 2 to selectedCount and append "3,0,"
     * to sb2; a matched day also copies islive.
     */
    private fun updatePlanDate(weeks: ArrayList<ClassesPlanWeeks>) {
        weeklists.clear()
        for (i in 1..7) {
            val classesPlanWeeks = ClassesPlanWeeks()
            if (i == 7) {
                classesPlanWeeks.day = 0
            } else {
                classesPlanWeeks.day = i
            }
            for (week in weeks) {
                if (week.day == classesPlanWeeks.day) {
                    classesPlanWeeks.islive = week.islive
                    classesPlanWeeks.state = 1
                    selectedCount++
                    break
                }
            }
            weeklists.add(classesPlanWeeks)
        }
        weeklists.forEach {
            if (it.state == 1)
                sb2.append(it.day).append(",")
        }
        dateAdapter = ClasPlanTextDateAdapter()
        dateAdapter.setNewData(weeklists)
        rv_plan_date.adapter = dateAdapter
        val layoutManager = GridLayoutManager(mContext, 7)
        rv_plan_date.layoutManager = layoutManager
        dateAdapter.setOnItemClickListener { adapter, view, position ->
            if (weeklists[position].islive == 1) {
                showPop(view, position)
                return@setOnItemClickListener
            }
            if (weeklists[position].state == 1) {
                // The last selected day can't be cleared, so at least one day stays selected.
                if (selectedCount == 1) {
                    showToastMsg("请至少选择一天")
                    return@setOnItemClickListener
                }
                selectedCount--
                view.findViewById<TextView>(R.id.tv_date).setBackgroundResource(R.drawable.clas_activity_plan_text_date_gray_bg)
                view.findViewById<TextView>(R.id.tv_date).setTextColor(resources.getColor(R.color.color_39DBFF))
                weeklists[position].state = 0

            } else {
                view.findViewById<TextView>(R.id.tv_date).setBackgroundResource(R.drawable.clas_activity_plan_text_date_blue_bg)
                view.findViewById<TextView>(R.id.tv_date).setTextColor(resources.getColor(R.color.white))
                weeklists[position].state = 1
                selectedCount++
            }
        }

    }

    private fun showPop(view: View, positon: Int) {
        val mLayoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val popView = mLayoutInflater.inflate(R.layout.clas_pop_make_plan_week, null)
        val iv_triangle1 = popView.findViewById<ImageView>(R.id.iv_triangle1)
        val iv_triangle2 = popView.findViewById<ImageView>(R.id.iv_triangle2)
        val iv_triangle3 = popView.findViewById<ImageView>(R.id.iv_triangle3)
        // The popup is 131 by 48 dp, and the x offsets below are set against that width.
        popupWindow = PopupWindow(popView, DeviceUtil.dip2px(mContext, 131f), DeviceUtil.dip2px(mContext, 48f))
        val colorDrawable = ColorDrawable(Color.parseColor("#00000000"))
        // 点击flag窗口外面, PopUpWindow消失
        popupWindow.setBackgroundDrawable(colorDrawable)
        popupWindow.setOutsideTouchable(true)
        // Column 0 shows the first pointer at -4 dp, column 6 shows the third at -83 dp, and all
        // others show the middle one at -42 dp. Each is raised by 2.5 cell heights, so a 40 px
        // cell gives y -100.
        when (positon) {
            0 -> {
                iv_triangle1.visibility = View.VISIBLE
                iv_triangle2.visibility = View.GONE
                iv_triangle3.visibility = View.GONE
                popupWindow.showAsDropDown(view, DeviceUtil.dip2px(mContext, -4F), (-view.height * 2.5).toInt())
            }

            6 -> {
                iv_triangle1.visibility = View.GONE
                iv_triangle2.visibility = View.GONE
                iv_triangle3.visibility = View.VISIBLE
                popupWindow.showAsDropDown(view, DeviceUtil.dip2px(mContext, -83F), (-view.height * 2.5).toInt())
            }

            else -> {
                iv_triangle1.visibility = View.GONE
                iv_triangle2.visibility = View.VISIBLE
                iv_triangle3.visibility = View.GONE
                popupWindow.showAsDropDown(view, DeviceUtil.dip2px(mContext, -42F), (-view.height * 2.5).toInt())
            }
        }
        // The popup closes itself after 2000 ms through runnable.
        rv_plan_date.postDelayed(runnable, 2000)

    }

    private val runnable = Runnable {
        popupWindow.dismiss()
    }

    override fun finish() {
        // Removes a pending dismiss so it doesn't run after the screen is gone.
        rv_plan_date.removeCallbacks(runnable)
        super.finish()
    }

    private fun setCalendarEvent(res: ClassesPlanRemindRes) {
        // Puts the plan days into the phone's calendar, or takes the plan's days out when it
        // reminds of nothing.
        val state = if (res.remind == "1") CalendarIntentService.UPDATE else CalendarIntentService.DELETE
        // Passes the plan id and res.calendar to the service with the chosen state.
        CalendarIntentService.startIntentService(this, res.id, res.calendar, state)
    }

    companion object {
        /**
         * Starts this screen with the five extras that bundleData and the injector read; gid is
         * stored under "packId".
         */
        fun actionLaunch(mContext: Activity, gid: String, planId: String, cid: String, grade: String, source: String) {
            val intent = Intent(mContext, ClassesMakeStudyPlanActivity::class.java)
            intent.putExtra("packId", gid)
            intent.putExtra("planId", planId)
            intent.putExtra("cid", cid)
            intent.putExtra("grade", grade)
            intent.putExtra("source", source)
            mContext.startActivity(intent)
        }
    }
}
