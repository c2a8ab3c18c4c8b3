/*
 * Date arithmetic and grid layout for the calendar views, on the package's own Calendar with
 * months 1-12. Day arithmetic such as addDays, dayOfWeek, epochDay and month lengths runs on
 * cleared UTC java.util.Calendar instances so each day is exactly ONE_DAY, while conversions to
 * and from milliseconds and Date values use the default time zone. Month grids are built from the
 * leading cells of getMonthViewStartDiff, the month length and the trailing cells of
 * getMonthEndDiff, always a whole number of weeks. Month and week page numbers count from the
 * delegate's minimum date.
 */
package com.cyvitec.tiku.classes.customview.calendar;

import android.content.Context;

import com.cyvitec.tiku.classes.customview.dialog.ClassesSelectPlanDatePopupDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 日历计算工具。月份一律为 1-12；weekStart 取 java.util.Calendar 的星期常量（SUNDAY=1 ... SATURDAY=7）。
 */
public final class CalendarUtil {

    /**
     * 86,400,000 ms, exact only for UTC days.
     */
    private static final long ONE_DAY = 24 * 60 * 60 * 1000L;

    /**
     * Index 0 is Sunday, matching getDayofweek.
     */
    private static final String[] WEEK_NAMES = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private CalendarUtil() {
    }

    /**
     * dp 转 px
     */
    static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values to the nearest pixel: 11dp at
        // density 1.5 gives 16.5 + 0.5, so 17.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 按格式输出毫秒时间，如 ("yyyy.MM", t) 得到 "2021.03"
     */
    public static String fromatTime(String pattern, long time) {
        // A new SimpleDateFormat per call, using the default locale and time zone, so no formatter
        // is shared between threads.
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /**
     * 该日零点的毫秒时间（本地时区）
     */
    public static long getDateTime(Calendar calendar) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        // clear() zeroes the milliseconds, which set(...) does not touch; without it the result
        // would carry the current time's milliseconds.
        c.clear();
        // java.util.Calendar months start at 0.
        c.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay(), 0, 0, 0);
        return c.getTimeInMillis();
    }

    /**
     * 计划时间：开始日期取当天 00:00:00，结束日期取当天 23:59:59
     *
     * @param state ClassesSelectPlanDatePopupDialog 的 START 或 END
     */
    public static long getDateTime(Calendar calendar, int state) {
        long time = getDateTime(calendar);
        if (state == ClassesSelectPlanDatePopupDialog.Companion.getEND()) {
            // Adds 86,399,000 ms, moving midnight to 23:59:59 of the same day.
            time += ONE_DAY - 1000;
        }
        return time;
    }

    /**
     * 毫秒时间所在的那一天（本地时区）
     */
    public static Calendar getCalendar(long time) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(time);
        Calendar calendar = new Calendar();
        calendar.setYear(c.get(java.util.Calendar.YEAR));
        calendar.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        // A single day has no other month, so it is marked as its own month's.
        calendar.setCurrentMonth(true);
        return calendar;
    }

    /**
     * yyyy-MM-dd
     */
    public static String getStringDate(Calendar calendar) {
        return calendar.getDateString();
    }

    public static int getYear(Date date) {
        return field(date, java.util.Calendar.YEAR);
    }

    /**
     * 月份 1-12
     */
    public static int getYearMonth(Date date) {
        return field(date, java.util.Calendar.MONTH) + 1;
    }

    /**
     * 月中的第几天
     */
    public static int getYearDay(Date date) {
        return field(date, java.util.Calendar.DAY_OF_MONTH);
    }

    /**
     * 星期几：0 为星期日，1-6 为星期一至星期六
     */
    public static int getDayofweek(Date date) {
        // DAY_OF_WEEK runs from 1 for Sunday, so a Wednesday (4) gives 3.
        return field(date, java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * 星期名称，如 "星期三"
     */
    public static String getWeek(Date date) {
        return WEEK_NAMES[getDayofweek(date)];
    }

    /**
     * "星期三" 转为简写 "周三"
     */
    public static String parseWeek(String week) {
        // null becomes an empty string.
        return week == null ? "" : week.replace("星期", "周");
    }

    /**
     * date 之后 days 天的日期（负数为之前），时分秒不变
     */
    public static Date getOldDate(Date date, int days) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTime(date);
        // Rolls over months and years: January 31 plus 1 day is February 1.
        c.add(java.util.Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    /**
     * 两个日期相差的月数，later 在后时为正
     */
    public static int diffMonth(java.util.Calendar later, java.util.Calendar earlier) {
        // Example: February 2022 against November 2021 gives 12 + 1 - 10 = 3.
        return (later.get(java.util.Calendar.YEAR) - earlier.get(java.util.Calendar.YEAR)) * 12
                + later.get(java.util.Calendar.MONTH) - earlier.get(java.util.Calendar.MONTH);
    }

    /**
     * 两个时间之间跨越的周数（周一为一周的第一天），同一周内为 1
     */
    public static int getLongTimeDisWeek(long startTime, long endTime) {
        Calendar start = getCalendar(startTime);
        Calendar end = getCalendar(endTime);
        int daysFromWeekStart = getWeekViewIndexFromCalendar(start, java.util.Calendar.MONDAY);
        // Counts from the Monday of the start week. Example: Wednesday (2 days after Monday) to
        // the next Monday, 5 days later, gives (5 + 2) / 7 + 1 = 2, while Wednesday to Friday
        // gives (2 + 2) / 7 + 1 = 1.
        return (timeDiff(end, start) + daysFromWeekStart) / 7 + 1;
    }

    /**
     * 月视图第一格的日期（可能在上个月），yyyy-MM-dd
     */
    public static String getFirstDayOfMonthCalendar(int year, int month, int weekStart) {
        Calendar first = new Calendar();
        first.setYear(year);
        first.setMonth(month);
        first.setDay(1);
        // Example: with Sunday as weekStart and a month starting on Wednesday, the grid begins
        // three days earlier.
        return addDays(first, -getMonthViewStartDiff(year, month, weekStart)).getDateString();
    }

    /**
     * 该月最后一天，yyyy-MM-dd
     */
    public static String getLastDayOfMonth(int year, int month) {
        Calendar last = new Calendar();
        last.setYear(year);
        last.setMonth(month);
        last.setDay(getMonthDaysCount(year, month));
        return last.getDateString();
    }

    /**
     * 星期几：0 为星期日，1-6 为星期一至星期六
     */
    public static int getWeekFormCalendar(Calendar calendar) {
        return dayOfWeek(calendar) - 1;
    }

    /**
     * 该日在所在月视图中的第几行，从 1 开始
     */
    public static int getWeekFromDayInMonth(Calendar calendar, int weekStart) {
        // Example: three leading cells and day 10 give (3 + 9) / 7 + 1 = row 2.
        return (getMonthViewStartDiff(calendar.getYear(), calendar.getMonth(), weekStart)
                + calendar.getDay() - 1) / 7 + 1;
    }

    /**
     * 该日在周视图中的列，0-6
     */
    public static int getWeekViewIndexFromCalendar(Calendar calendar, int weekStart) {
        // Adding 7 keeps the value non-negative before the modulo: with MONDAY (2) as weekStart, a
        // Sunday (1) gives (1 - 2 + 7) % 7 = 6, the last column.
        return (dayOfWeek(calendar) - weekStart + 7) % 7;
    }

    /**
     * 是否在 delegate 的最小、最大日期之间（含两端）
     */
    public static boolean isCalendarInRange(Calendar calendar, CalendarViewDelegate delegate) {
        return calendar.compareTo(delegate.getMinCalendar()) >= 0
                && calendar.compareTo(delegate.getMaxCalendar()) <= 0;
    }

    /**
     * calendar 的下一个月是否不超过最大日期所在月
     */
    public static boolean isHaveNextMonth(Calendar calendar, CalendarViewDelegate delegate) {
        if (calendar == null || delegate == null) {
            return false;
        }
        // Months are counted as year * 12 + month: December 2021 plus one is 24265, equal to
        // January 2022's 24265, so a maximum date in January 2022 still allows it.
        return calendar.getYear() * 12 + calendar.getMonth() + 1
                <= delegate.getMaxYear() * 12 + delegate.getMaxYearMonth();
    }

    /**
     * calendar 的上一个月是否不早于最小日期所在月
     */
    public static boolean isHavePreMonth(Calendar calendar, CalendarViewDelegate delegate) {
        if (calendar == null || delegate == null) {
            return false;
        }
        // The same month count as isHaveNextMonth, one month back, against the minimum date's
        // month.
        return calendar.getYear() * 12 + calendar.getMonth() - 1
                >= delegate.getMinYear() * 12 + delegate.getMinYearMonth();
    }

    /**
     * 前一天
     */
    public static Calendar getPreCalendar(Calendar calendar) {
        return addDays(calendar, -1);
    }

    /**
     * 后一天
     */
    public static Calendar getNextCalendar(Calendar calendar) {
        return addDays(calendar, 1);
    }

    /**
     * 相差天数 later - earlier
     */
    public static int timeDiff(Calendar later, Calendar earlier) {
        // Both days are whole UTC day numbers, so the difference is exact.
        return (int) (epochDay(later) - epochDay(earlier));
    }

    /**
     * 某月天数
     */
    static int getMonthDaysCount(int year, int month) {
        java.util.Calendar c = utcCalendar();
        c.set(year, month - 1, 1);
        // getActualMaximum accounts for leap years: February 2024 gives 29.
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /**
     * 月视图第一行中属于上个月的天数
     */
    static int getMonthViewStartDiff(int year, int month, int weekStart) {
        Calendar first = new Calendar();
        first.setYear(year);
        first.setMonth(month);
        first.setDay(1);
        // The column of the 1st is the number of leading cells from the previous month.
        return getWeekViewIndexFromCalendar(first, weekStart);
    }

    /**
     * 月视图最后一行中属于下个月的天数
     */
    static int getMonthEndDiff(int year, int month, int weekStart) {
        int used = getMonthViewStartDiff(year, month, weekStart) + getMonthDaysCount(year, month);
        // Example: 3 leading cells plus 31 days use 34 cells, and 34 % 7 = 6 leaves 1 trailing
        // cell; the outer % 7 turns a full last row into 0 instead of 7.
        return (7 - used % 7) % 7;
    }

    /**
     * 月视图的行数，4-6
     */
    static int getMonthLineCount(int year, int month, int weekStart) {
        // Example: 3 + 31 + 1 = 35 cells, so 5 rows; 4 rows occur only for a 28-day February that
        // starts on weekStart.
        return (getMonthViewStartDiff(year, month, weekStart) + getMonthDaysCount(year, month)
                + getMonthEndDiff(year, month, weekStart)) / 7;
    }

    /**
     * 该日在所在月视图中的格子位置
     */
    static int getMonthViewIndexFromCalendar(Calendar calendar, int weekStart) {
        return getMonthViewStartDiff(calendar.getYear(), calendar.getMonth(), weekStart)
                + calendar.getDay() - 1;
    }

    /**
     * 月视图数据：前补上月、后补下月，凑满整行。本月的日子 isCurrentMonth 为 true。
     */
    static List<Calendar> initCalendarForMonthView(int year, int month, Calendar currentDay, int weekStart) {
        Calendar first = new Calendar();
        first.setYear(year);
        first.setMonth(month);
        first.setDay(1);
        // Always a multiple of 7, so BaseMonthView can divide by 7 to count rows.
        int count = getMonthLineCount(year, month, weekStart) * 7;
        Calendar start = addDays(first, -getMonthViewStartDiff(year, month, weekStart));
        List<Calendar> items = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            Calendar calendar = addDays(start, i);
            calendar.setCurrentMonth(calendar.getYear() == year && calendar.getMonth() == month);
            // A null currentDay matches no cell.
            calendar.setCurrentDay(calendar.equals(currentDay));
            items.add(calendar);
        }
        return items;
    }

    /**
     * 周视图数据：calendar 所在的一周七天。周视图没有所属月份，七天都按本月处理，都可点选。
     */
    static List<Calendar> initCalendarForWeekView(Calendar calendar, CalendarViewDelegate delegate, int weekStart) {
        // Steps back to the weekStart day of this day's week.
        Calendar start = addDays(calendar, -getWeekViewIndexFromCalendar(calendar, weekStart));
        List<Calendar> items = new ArrayList<>(7);
        for (int i = 0; i < 7; i++) {
            Calendar day = addDays(start, i);
            day.setCurrentMonth(true);
            day.setCurrentDay(day.equals(delegate.getCurrentDay()));
            items.add(day);
        }
        return items;
    }

    /**
     * 月份页的序号：最小日期所在月为 0
     */
    static int getMonthPosition(int year, int month, CalendarViewDelegate delegate) {
        // Example: minimum date in October 2021 and page January 2022 give 12 + 1 - 10 = 3.
        return (year - delegate.getMinYear()) * 12 + month - delegate.getMinYearMonth();
    }

    /**
     * 周页的序号：最小日期所在周为 0
     */
    static int getWeekPosition(Calendar calendar, CalendarViewDelegate delegate) {
        Calendar firstWeekStart = getFirstDayOfWeek(delegate.getMinCalendar(), delegate.getWeekStart());
        // Counts whole weeks from the weekStart day of the minimum date's week: 15 days later is
        // page 2.
        return timeDiff(calendar, firstWeekStart) / 7;
    }

    /**
     * 第 position 个周页的第一天
     */
    static Calendar getFirstCalendarFromWeekPosition(int position, CalendarViewDelegate delegate) {
        Calendar firstWeekStart = getFirstDayOfWeek(delegate.getMinCalendar(), delegate.getWeekStart());
        return addDays(firstWeekStart, position * 7);
    }

    private static Calendar getFirstDayOfWeek(Calendar calendar, int weekStart) {
        return addDays(calendar, -getWeekViewIndexFromCalendar(calendar, weekStart));
    }

    /**
     * 新建 calendar 之后 days 天的日期，只带年月日
     */
    static Calendar addDays(Calendar calendar, int days) {
        java.util.Calendar c = utcCalendar();
        // Fields not set stay cleared at 0, so the time is UTC midnight.
        c.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        c.add(java.util.Calendar.DAY_OF_MONTH, days);
        Calendar result = new Calendar();
        result.setYear(c.get(java.util.Calendar.YEAR));
        result.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        result.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        return result;
    }

    /**
     * java.util.Calendar 的星期，SUNDAY=1 ... SATURDAY=7
     */
    private static int dayOfWeek(Calendar calendar) {
        java.util.Calendar c = utcCalendar();
        c.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        return c.get(java.util.Calendar.DAY_OF_WEEK);
    }

    private static long epochDay(Calendar calendar) {
        java.util.Calendar c = utcCalendar();
        c.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        // UTC midnight is a whole number of days, so the division is exact.
        return c.getTimeInMillis() / ONE_DAY;
    }

    /**
     * Date arithmetic runs in UTC at midnight so that daylight-saving shifts never move a day.
     */
    private static java.util.Calendar utcCalendar() {
        java.util.Calendar c = java.util.Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.clear();
        return c;
    }

    private static int field(Date date, int field) {
        // Reads the field in the default time zone.
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTime(date);
        return c.get(field);
    }
}
