/*
 * Holds the sizes, date range, today, selection, scheme map and listeners that a calendar view and
 * all its pages read and write. The constructor converts the default row height and padding from
 * dp and calls init(0). So today comes from the device clock until init is called with a real
 * time. init sets today, the selected day and the index day to the same date, and derives the
 * selected cell index from it. getMinCalendar and getMaxCalendar build new objects from the range
 * fields on every call, so later setter calls change what they return.
 */
package com.cyvitec.tiku.classes.customview.calendar;

import android.content.Context;

import java.util.Map;

/**
 * 日历的共享配置和状态：尺寸、日期范围、今天、选中日期、标记数据和监听。
 * 同一个 delegate 交给 CalendarView 或 WeekViewPager 以及它们创建的每一页。
 */
public class CalendarViewDelegate {

    /**
     * 一周从周一开始
     */
    static final int WEEK_START_WITH_MON = java.util.Calendar.MONDAY;

    /**
     * 默认选择模式：翻页或点击都会选中一天
     */
    static final int SELECT_MODE_DEFAULT = 0;

    /**
     * Default bounds; the range runs from 1 January of MIN_YEAR to 31 December of MAX_YEAR unless
     * the setters change it.
     */
    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2055;

    /**
     * 没有标记文本的标记日使用的默认文本
     */
    private static final String SCHEME_TEXT = "记";

    private int mWeekStart = WEEK_START_WITH_MON;

    private int mSelectMode = SELECT_MODE_DEFAULT;

    /**
     * 范围选择中正在选的一端，ClassesSelectPlanDatePopupDialog 的 START 或 END
     */
    private int mRangeSelectMode;

    /**
     * 日历每一行的高度
     */
    private int mCalendarItemHeight;

    /**
     * 日历左右的留白
     */
    private int mCalendarPadding;

    /**
     * MonthViewPager instantiates this class through reflection, so any class set here must be a
     * BaseMonthView with a public constructor taking a Context.
     */
    private Class<?> mMonthViewClass = MonthView.class;

    /**
     * Months and days are 1-based, as the defaults of 12 and 31 show; getMinCalendar and
     * getMaxCalendar pass them straight to Calendar.
     */
    private int mMinYear = MIN_YEAR, mMinYearMonth = 1, mMinYearDay = 1;
    private int mMaxYear = MAX_YEAR, mMaxYearMonth = 12, mMaxYearDay = 31;

    /**
     * 当前时间（毫秒），"今天"由它得出
     */
    private long mCurrentTime;

    /**
     * Set by createCurrentDate, which runs during construction through init, so getCurrentDay is
     * non-null from then on.
     */
    private Calendar mCurrentDate;

    /**
     * 当前定位的日期：点击或周翻页后所在的那一天
     */
    private Calendar mIndexCalendar;

    /**
     * 基准日期：开始日期允许选它，即使它早于今天
     */
    private Calendar mStandardDate;

    /**
     * 选中日期在其月视图中的格子位置
     */
    private int mCurrentItem = -1;

    /**
     * 今天所在月份的页序号，由 CalendarView.init 计算
     */
    public int mCurrentMonthViewItem;

    /**
     * 标记数据，key 为 Calendar.toString()
     */
    public Map<String, Calendar> mSchemeDatesMap;

    /**
     * Shared selected day; CalendarView, MonthViewPager and WeekViewPager read and overwrite it
     * directly.
     */
    public Calendar mSelectedCalendar;

    public Calendar mSelectedStartRangeCalendar;

    public Calendar mSelectedEndRangeCalendar;

    /**
     * 日期视图点选日期时通知
     */
    public CalendarView.OnInnerDateSelectedListener mInnerListener;

    /**
     * MonthViewPager calls this on every page change with isClick false; when it is null, no one
     * is told.
     */
    public CalendarView.OnCalendarSelectListener mCalendarSelectListener;

    /**
     * 计划列表往回滑到一周最后一天时置位，周视图据此定位到选中的那一天
     */
    public boolean isVpPlanScrolled;

    /**
     * Rows of 46 dp and side padding of 10 dp, converted to pixels for this context's density.
     */
    public CalendarViewDelegate(Context context) {
        mCalendarItemHeight = CalendarUtil.dipToPx(context, 46);
        mCalendarPadding = CalendarUtil.dipToPx(context, 10);
        init(0);
    }

    /**
     * 设置当前时间，今天、选中日期和定位日期都设为这一天
     *
     * @param currentTime 毫秒；0 表示还没有服务器时间，用本机时间
     */
    public void init(long currentTime) {
        // A zero or negative time falls back to the device clock.
        mCurrentTime = currentTime > 0 ? currentTime : System.currentTimeMillis();
        // createCurrentDate stores one object as today and returns another, so the selected day
        // and today have the same date but changing one does not alter the other.
        mSelectedCalendar = createCurrentDate();
        mIndexCalendar = mSelectedCalendar;
        // Uses mWeekStart, which stays Monday because nothing in this class changes it.
        mCurrentItem = CalendarUtil.getMonthViewIndexFromCalendar(mSelectedCalendar, mWeekStart);
    }

    /**
     * 由当前时间重新得出今天，返回今天的一个新对象
     */
    public Calendar createCurrentDate() {
        // Built twice so that the stored today and the returned copy never share an instance.
        mCurrentDate = newCurrentDate();
        return newCurrentDate();
    }

    private Calendar newCurrentDate() {
        // Both copies come from the same mCurrentTime, so they hold the same date and both are
        // flagged as the current day.
        Calendar calendar = CalendarUtil.getCalendar(mCurrentTime);
        calendar.setCurrentDay(true);
        return calendar;
    }

    public Calendar getCurrentDay() {
        return mCurrentDate;
    }

    public void setMonthViewClass(Class<?> monthViewClass) {
        mMonthViewClass = monthViewClass;
    }

    Class<?> getMonthViewClass() {
        return mMonthViewClass;
    }

    public int getWeekStart() {
        return mWeekStart;
    }

    public int getSelectMode() {
        return mSelectMode;
    }

    public int getRangeSelectMode() {
        return mRangeSelectMode;
    }

    public void setRangeSelectMode(int rangeSelectMode) {
        mRangeSelectMode = rangeSelectMode;
    }

    public int getCalendarItemHeight() {
        return mCalendarItemHeight;
    }

    public void setCalendarItemHeight(int calendarItemHeight) {
        mCalendarItemHeight = calendarItemHeight;
    }

    public int getmCalendarPadding() {
        return mCalendarPadding;
    }

    public String getSchemeText() {
        return SCHEME_TEXT;
    }

    public Calendar getStandardDate() {
        return mStandardDate;
    }

    public void setStandardDate(Calendar standardDate) {
        mStandardDate = standardDate;
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int currentItem) {
        mCurrentItem = currentItem;
    }

    public Calendar getIndexCalendar() {
        return mIndexCalendar;
    }

    public void setIndexCalendar(Calendar indexCalendar) {
        mIndexCalendar = indexCalendar;
    }

    public int getMinYear() {
        return mMinYear;
    }

    public void setMinYear(int minYear) {
        mMinYear = minYear;
    }

    public int getMinYearMonth() {
        return mMinYearMonth;
    }

    public void setMinYearMonth(int minYearMonth) {
        mMinYearMonth = minYearMonth;
    }

    public int getMinYearDay() {
        return mMinYearDay;
    }

    public void setMinYearDay(int minYearDay) {
        mMinYearDay = minYearDay;
    }

    public int getMaxYear() {
        return mMaxYear;
    }

    public void setMaxYear(int maxYear) {
        mMaxYear = maxYear;
    }

    public int getMaxYearMonth() {
        return mMaxYearMonth;
    }

    public void setMaxYearMonth(int maxYearMonth) {
        mMaxYearMonth = maxYearMonth;
    }

    public int getMaxYearDay() {
        return mMaxYearDay;
    }

    public void setMaxYearDay(int maxYearDay) {
        mMaxYearDay = maxYearDay;
    }

    /**
     * 最小日期
     */
    Calendar getMinCalendar() {
        // A fresh object on each call, so callers may modify it without affecting the stored
        // range.
        Calendar calendar = new Calendar();
        calendar.setYear(mMinYear);
        calendar.setMonth(mMinYearMonth);
        calendar.setDay(mMinYearDay);
        return calendar;
    }

    /**
     * 最大日期
     */
    Calendar getMaxCalendar() {
        Calendar calendar = new Calendar();
        calendar.setYear(mMaxYear);
        calendar.setMonth(mMaxYearMonth);
        calendar.setDay(mMaxYearDay);
        return calendar;
    }
}
