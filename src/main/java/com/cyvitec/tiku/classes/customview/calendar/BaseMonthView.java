/*
 * Holds one month page of the calendar. initMonthWithDate fills mItems with whole weeks of days,
 * records the row count and trailing days and picks the selected cell, and getIndex maps the last
 * touch point back to a cell. mItems, mCurrentItem, mItemWidth, mItemHeight, mX, mY and mDelegate
 * are inherited from BaseView, and the delegate must be set before initMonthWithDate. onMeasure
 * forces the height to rows times mItemHeight, so a five-row month is shorter than a six-row one.
 */
package com.cyvitec.tiku.classes.customview.calendar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 月视图基类：一个月的格子数据、行数和点击位置换算。MonthViewPager 为每一页创建一个子类实例。
 */
public abstract class BaseMonthView extends BaseView {

    /**
     * 本页的年、月
     */
    int mYear;
    /**
     * Month 1-12, as CalendarUtil uses it.
     */
    int mMonth;

    /**
     * 行数，4-6
     */
    int mLineCount;

    /**
     * 最后一行中属于下个月的天数
     */
    int mNextDiff;

    public BaseMonthView(Context context) {
        super(context);
    }

    public BaseMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初始化某年某月的格子，并加载标记和选中项。需要先调用 setup。
     */
    final void initMonthWithDate(int year, int month) {
        mYear = year;
        mMonth = month;
        mItems = CalendarUtil.initCalendarForMonthView(year, month,
                mDelegate.getCurrentDay(), mDelegate.getWeekStart());
        // mItems always holds whole weeks, so the division is exact: 35 cells give 5 rows.
        mLineCount = mItems.size() / 7;
        mNextDiff = CalendarUtil.getMonthEndDiff(year, month, mDelegate.getWeekStart());
        // Reapplies the selection shared through the delegate, so a page that is filled again
        // shows the same selected day.
        setSelectedCalendar(mDelegate.mSelectedCalendar);
        addSchemesFromMap();
        requestLayout();
        invalidate();
    }

    /**
     * 选中 calendar 所在的格子；不是本月的日子则不选中任何格子
     */
    final void setSelectedCalendar(Calendar calendar) {
        // Reset first, so a day that is not on this page leaves no cell selected.
        mCurrentItem = -1;
        if (calendar == null || mItems == null) {
            return;
        }
        for (int i = 0; i < mItems.size(); i++) {
            Calendar item = mItems.get(i);
            // A day such as March 1 also shows among February's trailing cells; the isCurrentMonth
            // check selects it only on March's page.
            if (item.isCurrentMonth() && item.equals(calendar)) {
                mCurrentItem = i;
                return;
            }
        }
    }

    /**
     * 最后一次触摸点所在的格子，在格子之外时为 null
     */
    protected Calendar getIndex() {
        // Before layout the sizes are 0 and the divisions below would fail.
        if (mItemWidth == 0 || mItemHeight == 0) {
            return null;
        }
        // Example: padding 10, cell width 50, mX 135 gives 125 / 50 = column 2. A touch in the
        // left padding truncates toward 0 and lands in column 0, and one in the right padding is
        // clamped to column 6.
        int indexX = (int) (mX - mDelegate.getmCalendarPadding()) / mItemWidth;
        if (indexX >= 7) {
            indexX = 6;
        }
        int indexY = (int) mY / mItemHeight;
        // Rows below the grid fall outside mItems and yield null.
        int position = indexY * 7 + indexX;
        if (position >= 0 && position < mItems.size()) {
            return mItems.get(position);
        }
        return null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The same width onDraw uses, known before the first draw so a tap can be placed.
        mItemWidth = (w - 2 * mDelegate.getmCalendarPadding()) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The month's height is exact whatever the parent offers.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                mLineCount * mItemHeight, MeasureSpec.EXACTLY));
    }
}
