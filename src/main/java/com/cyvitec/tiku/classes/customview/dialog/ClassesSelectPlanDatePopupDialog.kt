/*
 * Shows a popup calendar for picking either the start or the end date of a plan range, chosen by
 * the state value in the bundle. initData finds the views and routes their clicks to this object.
 * setData then builds a CalendarViewDelegate from the bundle's second-based times, sets the
 * allowed day range and opens the calendar on the day being edited. Picking a day refreshes the
 * year-month title and arrows, and confirming posts a ClassesPlanTimeRange through RxBus before
 * dismissing.
 */
package com.cyvitec.tiku.classes.customview.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cyvitec.tiku.classes.R
import com.cyvitec.tiku.classes.customview.calendar.Calendar
import com.cyvitec.tiku.classes.customview.calendar.CalendarUtil
import com.cyvitec.tiku.classes.customview.calendar.CalendarView
import com.cyvitec.tiku.classes.customview.calendar.CalendarViewDelegate
import com.cyvitec.tiku.classes.customview.calendar.SelectMonthView
import com.cyvitec.tiku.core.sp.SettingPrefHelper
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesPlanTimeRange
import com.cyvitec.tiku.lib.util.rxbus.RxBus
import java.util.Date

class ClassesSelectPlanDatePopupDialog(val context: Context)  : BasePopDialog(context), View.OnClickListener, CalendarView.OnCalendarSelectListener {
    var tvYearMonth : TextView? = null
    var ivMonthLeft: ImageView? = null
    var ivMonthRight: ImageView? = null
    var calendarView: CalendarView? = null
    /**
     * Created in setData. The confirm branch of onClick and setLeftRightImageViewStatus both read
     * it, so they throw if setData has not run.
     */
    lateinit var delegate: CalendarViewDelegate
    /**
     * Holds START or END, and any value other than START is handled as end-date mode.
     */
    var state = START

    companion object {
        val START = 0
        val END = 1
    }


    override fun getViewResId(): Int {
        return R.layout.clas_dialog_select_plan_date
    }

    override fun initData(contentView: View?) {
        setBgAlpha(0.5f)

        val tvCancel = contentView?.findViewById<TextView>(R.id.tv_cancel_select)
        val tvConfirm = contentView?.findViewById<TextView>(R.id.tv_confirm_select)
        calendarView = contentView?.findViewById(R.id.calendarView)
        tvYearMonth = contentView?.findViewById(R.id.tv_year_month)
        ivMonthLeft = contentView?.findViewById(R.id.iv_month_left)
        ivMonthRight = contentView?.findViewById(R.id.iv_month_right)
        tvCancel?.setOnClickListener(this)
        tvConfirm?.setOnClickListener(this)
        ivMonthLeft?.setOnClickListener(this)
        ivMonthRight?.setOnClickListener(this)
    }

    /**
     * Bundle times are in seconds and are multiplied by 1000 for the calendar helpers. If initData
     * has not run, the null-safe calls skip the calendar and title, but the delegate state is
     * still set.
     */
    fun setData(bundle: Bundle) {
        delegate = CalendarViewDelegate(context)
        delegate.setMonthViewClass(SelectMonthView::class.java)
        val sTime = bundle.getLong("sTime")
        val eTime = bundle.getLong("eTime")
        val serviceTime = bundle.getLong("serviceTime")
        state = bundle.getInt("state")

        val mSelectedStartOfNextCourseTime =  SettingPrefHelper.getInstance().serverCurrentTime * 1000
        delegate.init(mSelectedStartOfNextCourseTime)
        val mSelectedStartRangeCalendar: Calendar = CalendarUtil.getCalendar(sTime * 1000)
        delegate.mSelectedStartRangeCalendar = mSelectedStartRangeCalendar
        val mSelectedEndRangeCalendar: Calendar = CalendarUtil.getCalendar(eTime * 1000)
        delegate.mSelectedEndRangeCalendar = mSelectedEndRangeCalendar
        // Bounds come from the start time in both modes, so neither picker can go before the
        // earlier of the start day and the delegate's current day.
        initMinMaxDay(sTime * 1000)
        delegate.setRangeSelectMode(state)
        // Only the start picker gets a standard date, taken from serviceTime. Both branches open
        // and title the calendar on the day being edited.
        if (state == START) {
                                    val mSelectedStandardDate: Calendar = CalendarUtil.getCalendar(serviceTime * 1000)
            delegate.setStandardDate(mSelectedStandardDate)
            calendarView?.init(delegate,mSelectedStartRangeCalendar)

            calendarView?.initStartCalendar(mSelectedStartRangeCalendar)
            //                       标题时间
            tvYearMonth?.text = CalendarUtil.fromatTime("yyyy.MM", sTime * 1000)
            setLeftRightImageViewStatus(mSelectedStartRangeCalendar)
        } else {
            calendarView?.init(delegate,mSelectedEndRangeCalendar)
            calendarView?.initStartCalendar(mSelectedEndRangeCalendar)
            //                       标题时间
            tvYearMonth?.text = CalendarUtil.fromatTime("yyyy.MM", eTime * 1000)
            setLeftRightImageViewStatus(mSelectedEndRangeCalendar)
        }
        calendarView?.setOnCalendarSelectListener(this)
    }

    /**
     * Despite its name, maxCalendar ends up as the lower bound: the earlier of delegate.currentDay
     * and the day of time. d is the matching reference point, which is time, or now when
     * currentDay is not after that day. The upper bound comes from CalendarUtil.getOldDate(d,
     * 365).
     */
    private fun initMinMaxDay(time: Long) {
        var maxCalendar = delegate.currentDay
        val minCalendar = CalendarUtil.getCalendar(time)
        val d:Date
        if (maxCalendar.compareTo(minCalendar) > 0) {
            d = Date(time)
            maxCalendar = minCalendar
        } else {
            d = Date()
        }
        delegate.setMinYear(maxCalendar.year)
        delegate.setMinYearMonth(maxCalendar.month)
        delegate.setMinYearDay(maxCalendar.day)
        val c = java.util.Calendar.getInstance()
        c.time = d
        // 前后多少天
        val maxDate = CalendarUtil.getOldDate(d, 365)
        val laterTime = java.util.Calendar.getInstance()
        laterTime.time = maxDate

        delegate.setMaxYear(laterTime[java.util.Calendar.YEAR])
        delegate.setMaxYearMonth(
            laterTime[java.util.Calendar.MONTH] + 1)
        delegate.setMaxYearDay(
            laterTime[java.util.Calendar.DAY_OF_MONTH])

        // The page limit is the month count that CalendarUtil.diffMonth gives between the upper
        // bound and d.
        val offscreen = CalendarUtil.diffMonth(laterTime, c)
        calendarView?.getMonthPager()?.setOffscreenPageLimit(offscreen)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel_select -> {
                dismiss()
            }
            R.id.tv_confirm_select -> {
                // The selected day's time comes in milliseconds and is divided by 1000 back to
                // seconds. Only the edited end is filled and the other is 0, so 86_400_000 ms in
                // START mode posts a start of 86_400 and an end of 0.
                val time = CalendarUtil.getDateTime(delegate.mSelectedCalendar,state)
                val bean = if (state == START) {
                    ClassesPlanTimeRange(state,time/1000,0)
                } else {
                    ClassesPlanTimeRange(state,0,time/1000)
                }
                RxBus.getDefault().post(bean)
                dismiss()
            }
            R.id.iv_month_left -> {
                calendarView?.scrollToPre()
            }
            R.id.iv_month_right -> {
                calendarView?.scrollToNext()
            }
        }
    }

    /**
     * Each arrow's selected state mirrors whether CalendarUtil reports a month after or before
     * calendar for this delegate.
     */
    private fun setLeftRightImageViewStatus(calendar: Calendar?) {
        val haveNextMonth = CalendarUtil.isHaveNextMonth(calendar, delegate)
        ivMonthRight?.setSelected(haveNextMonth)
        val havePreMonth = CalendarUtil.isHavePreMonth(calendar, delegate)
        ivMonthLeft?.setSelected(havePreMonth)
    }

    /**
     * Runs on every selection and refreshes the yyyy.MM title and the arrows for the chosen day.
     */
    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        //                标题时间
        tvYearMonth?.text =  CalendarUtil.fromatTime("yyyy.MM", CalendarUtil.getDateTime(calendar))
        setLeftRightImageViewStatus(calendar)
    }

}
