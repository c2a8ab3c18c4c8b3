/*
 * Shows a study-plan screen with a month calendar on top and a grouped list of planned courses
 * below, filtered by a selectable grade. init wires the list, the click listeners and the calendar
 * delegate, works out the grade, and asks the presenter for the visible month's plan scheme. The
 * presenter answers through planCalendarSchemeOnSuccess, which marks plan days on the calendar and
 * then requests the course list for the delegate's index day. todayPlanCourseListOnSuccess refills
 * the shared list that both the adapter and PlanItemDecoration read. Month swipes, grade changes
 * and plan deletions each re-request the scheme for the pager's current page.
 */
package com.cyvitec.tiku.classes.ui.activity.plan

import android.annotation.SuppressLint
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.cyvitec.tiku.classes.R
import com.cyvitec.tiku.classes.customview.calendar.Calendar
import com.cyvitec.tiku.classes.customview.calendar.CalendarUtil
import com.cyvitec.tiku.classes.customview.calendar.CalendarView
import com.cyvitec.tiku.classes.customview.calendar.CalendarViewDelegate
import com.cyvitec.tiku.classes.customview.calendar.MonthView
import com.cyvitec.tiku.classes.injector.DaggerClasActivityComponent
import com.cyvitec.tiku.classes.ui.adapter.ClassesStudyPlanListAdapter
import com.cyvitec.tiku.classes.ui.contract.ClassesStudyPlanListContract
import com.cyvitec.tiku.classes.ui.presenter.ClassesStudyPlanListPresenter
import com.cyvitec.tiku.classes.util.GroupItemDecoration
import com.cyvitec.tiku.classes.util.ItemClickListener
import com.cyvitec.tiku.classes.util.rxbus.EvDelPlanEntity
import com.cyvitec.tiku.core.base.activity.BaseQkComActivity
import com.cyvitec.tiku.core.customview.smartrefresh.util.DensityUtil
import com.cyvitec.tiku.core.dialog.HomeChangeGradeDialog
import com.cyvitec.tiku.core.injector.moudle.ActivityModule
import com.cyvitec.tiku.core.sp.SettingPrefHelper
import com.cyvitec.tiku.core.util.GradeBookUtil
import com.cyvitec.tiku.core.util.com.QUtils
import com.cyvitec.tiku.lib.cache.UserInfoCache
import com.cyvitec.tiku.lib.entity.GradeCourse
import com.cyvitec.tiku.lib.entity.classes.ClassPlanSubjectEntity
import com.cyvitec.tiku.lib.entity.classes.ClassPlanSubjectHeaderEntity
import com.cyvitec.tiku.lib.entity.classes.ClassesCalendarSchemeEntity
import com.cyvitec.tiku.lib.entity.classes.ClassesTodayPlanCourseEntity
import com.cyvitec.tiku.lib.util.rxbus.EvCalendarStatus
import com.cyvitec.tiku.lib.util.rxbus.EvMainPage
import com.cyvitec.tiku.lib.util.rxbus.RxBus
import kotlinx.android.synthetic.main.clas_activity_study_plan_list.*
import java.text.SimpleDateFormat
import javax.inject.Inject

@Route(path = "/clas/studyplanlist")
class ClassesStudyPlanListActivity : BaseQkComActivity<ClassesStudyPlanListPresenter>(), ClassesStudyPlanListContract.View, View.OnClickListener, CalendarView.OnCalendarSelectListener {

    /**
     * Grade sent with every presenter request. It is set in init from the synced grade or the
     * user's grade, and is replaced when a grade is picked in the dialog.
     */
    var curGradeId: String? = ""
    var curGradeEntity: GradeCourse? = null

    /**
     * Shared by the adapter and PlanItemDecoration, which indexes it by adapter position. It is
     * only changed in place in todayPlanCourseListOnSuccess, followed by notifyDataSetChanged, so
     * both always see the same contents.
     */
    lateinit var list: ArrayList<Any>
    lateinit var delegate: CalendarViewDelegate
    lateinit var itemDecoration: GroupItemDecoration

    @Inject
    lateinit var settingPrefHelper: SettingPrefHelper

    override fun initContentView(): Int {
        return R.layout.clas_activity_study_plan_list
    }

    override fun initInjector() {
        DaggerClasActivityComponent.builder().activityModule(ActivityModule(this))
                .applicationComponent(applicationComponent).build().inject(this)
    }

    @SuppressLint("WrongConstant")
    override fun init() {
        // Must run before any presenter call, including the scheme request at the end of init.
        presenter.attachView(this, this)
        list = ArrayList()

        //列表
        studyPlanAdapter = ClassesStudyPlanListAdapter(this, list)
        rl_course.adapter = studyPlanAdapter
        rl_course.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        rl_course.addItemDecoration(PlanItemDecoration())
        itemDecoration = GroupItemDecoration(mContext)
        itemDecoration.setGroupHeight(DensityUtil.dp2px(22F))
        itemDecoration.setHasHeader(false)
        itemDecoration.setCenter(false)
        // Two decorations stack: PlanItemDecoration adds spacing, and this one draws 22dp group
        // rows with no top header and no centering.
        rl_course.addItemDecoration(itemDecoration)

        //顶部日历上的点击事件
        iv_month_left.setOnClickListener(this)
        iv_month_right.setOnClickListener(this)
        iv_back.setOnClickListener(this)
        iv_manage_plan.setOnClickListener(this)
        tv_today_plan.setOnClickListener(this)
        btn_not_plan.setOnClickListener(this)
        tv_select_grade.setOnClickListener(this)

        delegate = CalendarViewDelegate(mContext)
        delegate.setMonthViewClass(MonthView::class.java)
        // The stored server time is multiplied by 1000 before the delegate is initialised, so the
        // calendar's index day is taken from server time rather than the device clock.
        delegate.init(settingPrefHelper.serverCurrentTime * 1000)
        calendarView.init(delegate)
        calendarView.setOnCalendarSelectListener(this)

        // Any item tap toggles the decoration's expand flag, redraws item 0 so the arrow updates,
        // and posts the new state on RxBus.
        rl_course.addOnItemTouchListener(object : ItemClickListener(rl_course) {
            override fun onItemClick() {
                itemDecoration.isExpand = !itemDecoration.isExpand
                studyPlanAdapter.notifyItemChanged(0)
                val evCalendarStatus = EvCalendarStatus()
                evCalendarStatus.isSelect = itemDecoration.isExpand
                RxBus.getDefault().post(evCalendarStatus)
            }
        })

        // The month label and the arrow states start from the delegate's index day.
        val index = delegate.indexCalendar
        setLeftRightImageViewStatus(index)

        tv_year_month.text = CalendarUtil.fromatTime("yyyy.MM", CalendarUtil.getDateTime(index))

        curGradeEntity = GradeBookUtil.getHomeSyncGrade(settingPrefHelper)
        // An empty synced grade id falls back to the cached user's grade. The label likewise falls
        // back to a name looked up from that id.
        curGradeId = if (TextUtils.isEmpty(curGradeEntity?.id)) UserInfoCache.getInstance().getUser().grade else curGradeEntity?.id
        tv_select_grade.text = if (TextUtils.isEmpty(curGradeEntity?.name)) QUtils.getGradeName(curGradeId) else curGradeEntity?.name

        getPlanCalendarScheme(delegate.mCurrentMonthViewItem)

    }

    override fun onResume() {
        super.onResume()
        // Reloads the course list for the index day each time the screen resumes, for example
        // after returning from the manage-plan screen.
        notifyCourseList(CalendarUtil.getStringDate(delegate.indexCalendar))
    }

    // 由月份页的索引推算年、月，请求该月的计划日程
    private fun getPlanCalendarScheme(currentItem: Int) {
        // Turns a month page index into a year and month. Example: with minYearMonth 11 and
        // currentItem 3, 11+3-1=13, so year = 13/12 + minYear = minYear+1 and month = 13%12+1 = 2.
        // Page 3 therefore falls in February of the following year.
        val year = (delegate.minYearMonth + currentItem - 1) / 12 + delegate.minYear
        val month = (delegate.minYearMonth + currentItem - 1) % 12 + 1
        val start = CalendarUtil.getFirstDayOfMonthCalendar(year, month, delegate.getWeekStart())
        val end = CalendarUtil.getLastDayOfMonth(year, month)
        // The range runs from the start day computed with the delegate's week start to the month's
        // last day, and is sent with the current grade.
        presenter.planCalendarScheme(start, end, curGradeId)
    }

    private lateinit var studyPlanAdapter: ClassesStudyPlanListAdapter

    private fun setLeftRightImageViewStatus(calendar: Calendar?) {
        // isSelected shows whether a further month exists in each direction.
        iv_month_right.isSelected = CalendarUtil.isHaveNextMonth(calendar, calendarView.delegate)
        iv_month_left.isSelected = CalendarUtil.isHavePreMonth(calendar, calendarView.delegate)
    }

    override fun onClick(view: View?) {

        when (view?.id) {
            R.id.iv_month_left -> calendarView.scrollToPre()

            R.id.iv_month_right -> calendarView.scrollToNext()

            R.id.iv_back -> finish()

            R.id.iv_manage_plan -> ClassesManagePlanActivity.actionLaunch(this, delegate.indexCalendar)

            R.id.tv_today_plan -> {
                // Jumps the pager to the current month and reports the current day to the
                // delegate's inner listener as a selection, if that listener is set.
                val calendar = delegate.getCurrentDay()
                calendarView.monthPager.currentItem = delegate.mCurrentMonthViewItem
                if (delegate.mInnerListener != null)
                    delegate.mInnerListener.onMonthDateSelected(calendar, true)
                // If today belongs to the displayed month, its grid position is selected.
                // Otherwise the layout selects the week row that contains today.
                if (calendar.isCurrentMonth)
                    cl_calendar.updateSelectPosition(delegate.currentItem)
                else
                    cl_calendar.updateSelectWeek(CalendarUtil.getWeekFromDayInMonth(calendar, delegate.getWeekStart()))
            }

            R.id.btn_not_plan -> {
                // Posts EvMainPage(0) and then closes this screen.
                RxBus.getDefault().post(EvMainPage(0))
                finish()
            }

            R.id.tv_select_grade -> {

                // The lazy delegate is local to this branch, so every tap builds a new dialog.
                val dialog by lazy {
                    HomeChangeGradeDialog(this)
                }
                val gradeList = GradeBookUtil.getGradeList(settingPrefHelper)
                // With a null grade id, setData is skipped but the dialog is still shown.
                curGradeId?.let {
                    dialog.setData(it, gradeList,
                            object : HomeChangeGradeDialog.ModifyGradeListener {
                                override fun onModifyResult(gradeId: String, gradeName: String) {
                                    // Only curGradeId and the label change; curGradeEntity keeps
                                    // the grade found in init. The scheme is then re-requested for
                                    // the visible month.
                                    curGradeId = gradeId
                                    tv_select_grade.text = gradeName
                                    getPlanCalendarScheme(calendarView.monthPager.currentItem)
                                }
                            })
                }
                dialog.show()
            }

            else -> {
            }
        }
    }

    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        // Each selection or month change updates the label and arrows and re-requests the scheme
        // for the pager's current page.
        tv_year_month.text = CalendarUtil.fromatTime("yyyy.MM", CalendarUtil.getDateTime(calendar))
        setLeftRightImageViewStatus(calendar)
        getPlanCalendarScheme(calendarView.monthPager.currentItem)
    }

    override fun getFuncName(): String {
        return resources.getString(R.string.study_plan)
    }

    override fun planCalendarSchemeOnSuccess(classesCalendarSchemeEntity: ClassesCalendarSchemeEntity?) {
        // The calendar is shown only when isplan equals 1. A null entity or any other value shows
        // the no-plan view instead.
        if (classesCalendarSchemeEntity != null && classesCalendarSchemeEntity.isplan == 1) {
            ll_not_plan.visibility = View.GONE
            rl_select_calendar.visibility = View.VISIBLE
            cl_calendar.visibility = View.VISIBLE
            val map = HashMap<String, Calendar>()
            // days is force-unwrapped, so a plan response without days throws here.
            for (bean in classesCalendarSchemeEntity.days!!) {
                // Each day string is parsed as yyyy-MM-dd and kept raw as the scheme.
                // isTaskCompleted is true only when state is 1, and the marker is keyed by the
                // calendar's toString.
                val date = SimpleDateFormat("yyyy-MM-dd").parse(bean.date)
                val calendar = CalendarUtil.getCalendar(date.time)
                calendar.scheme = bean.date
                calendar.isTaskCompleted = !(bean.state != 1)
                map[calendar.toString()] = calendar
            }
            calendarView.addSchemeDate(map)
            val date = delegate.indexCalendar
            val evDate = CalendarUtil.getStringDate(date)
            // The course list is requested only after the markers are added. It uses the index day
            // and the calendar's current expand state.
            presenter.planCourseList(evDate, curGradeId, cl_calendar.isExpand)
        } else {
            ll_not_plan.visibility = View.VISIBLE
            rl_select_calendar.visibility = View.GONE
            cl_calendar.visibility = View.GONE
        }
    }

    override fun todayPlanCourseListOnSuccess(arrayList: ArrayList<Any>, grade: String?) {
        // The list is replaced in place so the adapter and PlanItemDecoration keep the same
        // reference. A null grade becomes the text "null".
        list.clear()
        list.addAll(arrayList)
        studyPlanAdapter.grade = grade.toString()
        studyPlanAdapter.notifyDataSetChanged()
    }

    override fun changeCalendarStatus(isExpand: Boolean) {
        // Called by the presenter to open or collapse the calendar layout to match the list state.
        if (isExpand) cl_calendar.expand() else cl_calendar.shrink()
    }

    override fun changeArrowImageStatus(isExpand: Boolean) {
        // Sets the arrow state without toggling, then redraws item 0 where it is drawn.
        itemDecoration.isExpand = isExpand
        studyPlanAdapter.notifyItemChanged(0)
    }

    override fun notifyCalendarsScheme(delPlanEntity: EvDelPlanEntity?) {
        // The event's contents are not used; the scheme for the visible month is simply reloaded.
        getPlanCalendarScheme(calendarView.monthPager.currentItem)
    }

    override fun notifyCourseList(date: String) {
        presenter.planCourseList(date, curGradeId, cl_calendar.isExpand)
    }

    inner class PlanItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * Top spacing depends on the item and the one before it. A course gets 12dp when first or
         * after a subject, and 15dp otherwise. A subject gets 14dp after a header, 24dp after
         * anything else, and none at position 0. The last item also gets a 35dp bottom margin.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            when (list[position]) {
                is ClassesTodayPlanCourseEntity -> {
                    if (position != 0) {
                        val entity = list[position - 1]
                        outRect.top = if (entity is ClassPlanSubjectEntity) DensityUtil.dp2px(12F) else DensityUtil.dp2px(15F)
                    } else {
                        outRect.top = DensityUtil.dp2px(12F)
                    }
                }
                is ClassPlanSubjectEntity -> if (position != 0) {
                    val entity = list[position - 1]
                    outRect.top = if (entity is ClassPlanSubjectHeaderEntity) DensityUtil.dp2px(14F) else DensityUtil.dp2px(24F)
                }
            }
            if (position == list.size - 1) outRect.bottom = DensityUtil.dp2px(35F)
        }
    }
}
