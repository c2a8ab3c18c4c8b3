/*
 * Hosts one MonthViewPager that fills the width and wraps its height, and links it to a
 * CalendarViewDelegate that the pages share. init stores the delegate and installs the inner
 * listener through which day views report selections. It then links a parent CalendarLayout if
 * there is one, sets up the pager and scrolls to the starting month. The delegate's date range
 * must be set before init runs. A selection is written into the delegate, and the pager redraws
 * its live pages from it. When a shrink row is set, the view measures to one row tall and shifts
 * the pager up so only that row shows.
 */
package com.cyvitec.tiku.classes.customview.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 月历：按月翻页的月视图。放在 CalendarLayout 中时可收起为只显示选中日所在的一行。
 * 点选的日期通过 RxBus 发出（Calendar 对象），翻页时通过 OnCalendarSelectListener 通知。
 */
public class CalendarView extends FrameLayout {

    /**
     * Set only by init. selectCalendar, addSchemeDate and setOnCalendarSelectListener dereference
     * it, so init must run before any of them.
     */
    private CalendarViewDelegate mDelegate;

    private final MonthViewPager mMonthPager;

    /**
     * 收起时显示的行，-1 为展开显示整月
     */
    private int mShrinkRow = -1;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMonthPager = new MonthViewPager(context);
        addView(mMonthPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 以 delegate 的选中日期（没有时为今天）所在月份初始化
     */
    public void init(CalendarViewDelegate delegate) {
        // Falls back to today when nothing is selected; getCurrentDay returns the date that
        // createCurrentDate last stored on the delegate.
        init(delegate, delegate.mSelectedCalendar != null ? delegate.mSelectedCalendar : delegate.getCurrentDay());
    }

    /**
     * 按 delegate 的日期范围建立月份页，显示 calendar 所在的月份。
     * 最小、最大日期须在此之前设置好。
     */
    public void init(CalendarViewDelegate delegate, Calendar calendar) {
        mDelegate = delegate;
        Calendar today = delegate.getCurrentDay();
        // Page index of today's month, stored on the delegate before the pager and its pages are
        // set up.
        delegate.mCurrentMonthViewItem = CalendarUtil.getMonthPosition(today.getYear(), today.getMonth(), delegate);
        // Replaces any earlier listener on the delegate. Month and week selections both update the
        // shared selection, but only a click in the month view is posted on RxBus.
        delegate.mInnerListener = new OnInnerDateSelectedListener() {
            @Override
            public void onMonthDateSelected(Calendar calendar, boolean isClick) {
                selectCalendar(calendar);
                if (isClick) {
                    RxBus.getDefault().post(calendar);
                }
            }

            @Override
            public void onWeekDateSelected(Calendar calendar, boolean isClick) {
                selectCalendar(calendar);
            }
        };
        // The parent must already be attached when init runs; otherwise mParentLayout stays null
        // and CalendarLayout.setup is skipped.
        if (getParent() instanceof CalendarLayout) {
            mMonthPager.mParentLayout = (CalendarLayout) getParent();
        }
        // setup must come before scrollToCalendar, because the scroll clamps to the month count
        // that setup computes.
        mMonthPager.setup(delegate);
        mMonthPager.scrollToCalendar(calendar, false);
        if (mMonthPager.mParentLayout != null) {
            // The layout is set up last, after the pager already shows the starting month.
            mMonthPager.mParentLayout.setup(this);
        }
    }

    /**
     * 把 calendar 设为选中日期并翻到它所在的月份
     */
    public void initStartCalendar(Calendar calendar) {
        selectCalendar(calendar);
        // If the month changes, the pager's page listener still fires and reports the new month to
        // mCalendarSelectListener.
        mMonthPager.scrollToCalendar(calendar, false);
    }

    /**
     * Keeps the selected day, the index day and the cell index in step on the delegate, then has
     * every live month page redraw its selection.
     */
    private void selectCalendar(Calendar calendar) {
        mDelegate.mSelectedCalendar = calendar;
        mDelegate.setIndexCalendar(calendar);
        mDelegate.setCurrentItem(CalendarUtil.getMonthViewIndexFromCalendar(calendar, mDelegate.getWeekStart()));
        mMonthPager.updateSelected();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mDelegate.mCalendarSelectListener = listener;
    }

    /**
     * 设置标记数据，key 为 Calendar.toString()
     */
    public void addSchemeDate(Map<String, Calendar> schemeDates) {
        // The map is copied, so later changes to the caller's map do not reach the calendar until
        // this is called again.
        mDelegate.mSchemeDatesMap = new HashMap<>(schemeDates);
        mMonthPager.updateScheme();
    }

    /**
     * 上一个月
     */
    public void scrollToPre() {
        // No bounds check here; ViewPager clamps an index below 0 or past the last page.
        mMonthPager.setCurrentItem(mMonthPager.getCurrentItem() - 1, true);
    }

    /**
     * 下一个月
     */
    public void scrollToNext() {
        mMonthPager.setCurrentItem(mMonthPager.getCurrentItem() + 1, true);
    }

    public MonthViewPager getMonthPager() {
        return mMonthPager;
    }

    public CalendarViewDelegate getDelegate() {
        return mDelegate;
    }

    /**
     * 收起时只显示第 row 行（超出本月行数时取最后一行），-1 为展开
     */
    void setShrinkRow(int row) {
        // Only requests layout; the row takes effect in onMeasure.
        mShrinkRow = row;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mDelegate == null) {
            return;
        }
        // Negative means expanded: any earlier shift is cleared and the size measured by super is
        // kept.
        if (mShrinkRow < 0) {
            mMonthPager.setTranslationY(0);
            return;
        }
        int itemHeight = mDelegate.getCalendarItemHeight();
        // Clamped to the last row of the current month. For example, row 5 in a month of 5 rows
        // shows row 4, moving the pager up by 4 item heights.
        int row = Math.min(mShrinkRow, mMonthPager.getLineCount() - 1);
        // The pager keeps its full month height; it is moved up and clipped to the one row.
        mMonthPager.setTranslationY(-row * itemHeight);
        // Height becomes a single item height, and the width stays as super measured it.
        setMeasuredDimension(getMeasuredWidth(), itemHeight);
    }

    /**
     * 翻页时通知，calendar 为新月份中的选中日、今天或 1 号
     */
    public interface OnCalendarSelectListener {

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    /**
     * 日期视图内部的选中通知
     */
    public interface OnInnerDateSelectedListener {

        /**
         * 月视图点选日期
         */
        void onMonthDateSelected(Calendar calendar, boolean isClick);

        /**
         * 周视图选中日期
         */
        void onWeekDateSelected(Calendar calendar, boolean isClick);
    }
}
