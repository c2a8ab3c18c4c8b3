/*
 * Vertical layout holding the CalendarView and switching it between a whole month and one row. Its
 * state is isExpand and mSelectPosition, and every change goes through updateCalendarRows, which
 * passes CalendarView.setShrinkRow either -1 for all rows or the row of the selected cell. expand
 * and shrink also post an EvCalendarExpandShrink event on RxBus with the new state. Calls made
 * before setup change the stored state but reach no view.
 */
package com.cyvitec.tiku.classes.customview.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cyvitec.tiku.lib.util.EvCalendarExpandShrink;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

/**
 * 竖直排列日历和其下内容的布局。日历（直接子 View 中的 CalendarView）可展开显示整月，
 * 或收起只显示选中日所在的一行，下方内容随之上移。初始为收起。
 */
public class CalendarLayout extends LinearLayout {

    private CalendarView mCalendarView;

    /**
     * False by default, which is the collapsed state.
     */
    private boolean isExpand;

    /**
     * 选中日在月视图中的格子位置，收起时显示它所在的行
     */
    private int mSelectPosition;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * CalendarView.init 时调用
     */
    void setup(CalendarView calendarView) {
        mCalendarView = calendarView;
        // A negative position, meaning no selected cell, counts as cell 0, so the first row shows.
        mSelectPosition = Math.max(0, calendarView.getDelegate().getCurrentItem());
        updateCalendarRows();
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * 展开显示整月
     */
    public void expand() {
        isExpand = true;
        updateCalendarRows();
        postExpandState();
    }

    /**
     * 收起，只显示选中日所在的一行
     */
    public void shrink() {
        isExpand = false;
        updateCalendarRows();
        postExpandState();
    }

    /**
     * 选中日在月视图中的格子位置变了
     */
    public void updateSelectPosition(int position) {
        mSelectPosition = Math.max(0, position);
        updateCalendarRows();
    }

    /**
     * 选中日在月视图中的行变了
     *
     * @param week 第几行，从 1 开始
     */
    public void updateSelectWeek(int week) {
        // Example: week 3 gives cell 14, which is row index 2.
        mSelectPosition = Math.max(0, week - 1) * 7;
        updateCalendarRows();
    }

    /**
     * 日历换到了 year 年 month 月，行数可能不同：重新排布，下方内容紧随日历
     */
    public void updateContentViewTranslateY(int year, int month) {
        if (mCalendarView != null) {
            // Months can have a different number of rows, and BaseMonthView.onMeasure sizes each
            // page by its rows, so a new layout pass lets the content below follow the new height.
            mCalendarView.requestLayout();
        }
    }

    private void updateCalendarRows() {
        if (mCalendarView != null) {
            // Example: cell 17 gives 17 / 7 = row index 2, the third row.
            mCalendarView.setShrinkRow(isExpand ? -1 : mSelectPosition / 7);
        }
    }

    private void postExpandState() {
        EvCalendarExpandShrink event = new EvCalendarExpandShrink();
        event.isExpand = isExpand;
        // Posted after the rows change, on both expand and shrink.
        RxBus.getDefault().post(event);
    }
}
