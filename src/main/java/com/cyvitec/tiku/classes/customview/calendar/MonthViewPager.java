/*
 * Pages through the months of the delegate's range, from the minimum month to the maximum month.
 * Each page is a month view created by reflection from the delegate's month view class. setup must
 * run first: it sets the delegate and the page count and installs the adapter. When a page is
 * selected, the pager tells the parent layout which cell to keep in shrink mode and reports a date
 * in that month to the delegate's select listener. Once set up, its height is the current month's
 * row count times the item height, so changing months measures it again.
 */
package com.cyvitec.tiku.classes.customview.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 月份翻页：最小日期所在月为第 0 页，每页是 delegate 指定的月视图类。高度随当前页的行数变化。
 */
public class MonthViewPager extends ViewPager {

    private CalendarViewDelegate mDelegate;

    /**
     * Number of month pages from the minimum month through the maximum month inclusive; zero until
     * setup runs.
     */
    private int mMonthCount;

    /**
     * 父布局，交给每个月视图，用于收起时显示选中的那一行
     */
    CalendarLayout mParentLayout;

    public MonthViewPager(Context context) {
        this(context, null);
    }

    public MonthViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The listener is added in the constructor, before any delegate exists, so onMonthSelected
        // has to check for null.
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onMonthSelected(position);
            }
        });
    }

    /**
     * 按 delegate 的日期范围建立各月页面
     */
    void setup(CalendarViewDelegate delegate) {
        mDelegate = delegate;
        // Position of the maximum month plus one. With a minimum month of January 2020 and a
        // maximum month of December 2021, the last position is 23. getYear(23) gives 2021 and
        // getMonth(23) gives 12, for 24 pages.
        mMonthCount = CalendarUtil.getMonthPosition(delegate.getMaxYear(), delegate.getMaxYearMonth(), delegate) + 1;
        // A new adapter on each call, so the pages are rebuilt for the current delegate and range.
        setAdapter(new MonthViewPagerAdapter());
    }

    /**
     * 翻到 calendar 所在的月份
     */
    void scrollToCalendar(Calendar calendar, boolean smoothScroll) {
        int position = CalendarUtil.getMonthPosition(calendar.getYear(), calendar.getMonth(), mDelegate);
        // A date outside the range lands on the first or last page instead of an invalid index.
        position = Math.max(0, Math.min(position, mMonthCount - 1));
        setCurrentItem(position, smoothScroll);
    }

    /**
     * 各页按 delegate 的选中日期刷新选中项
     */
    void updateSelected() {
        // Only pages the pager currently holds as children are updated; each child is cast to
        // BaseMonthView.
        for (int i = 0; i < getChildCount(); i++) {
            BaseMonthView view = (BaseMonthView) getChildAt(i);
            view.setSelectedCalendar(mDelegate.mSelectedCalendar);
            view.invalidate();
        }
    }

    /**
     * 各页重新加载标记
     */
    void updateScheme() {
        for (int i = 0; i < getChildCount(); i++) {
            BaseMonthView view = (BaseMonthView) getChildAt(i);
            view.update();
        }
    }

    /**
     * Counts months from the minimum month. With a minimum of November 2020, position 3 gives (11
     * + 3 - 1) / 12 = 1, so the year is 2021.
     */
    int getYear(int position) {
        return (mDelegate.getMinYearMonth() + position - 1) / 12 + mDelegate.getMinYear();
    }

    /**
     * With the same minimum of November 2020, position 3 gives 13 % 12 + 1 = 2, so the month is
     * February.
     */
    int getMonth(int position) {
        return (mDelegate.getMinYearMonth() + position - 1) % 12 + 1;
    }

    /**
     * 当前页的行数
     */
    int getLineCount() {
        int position = getCurrentItem();
        // Row count for the current page's month, using the delegate's week start.
        return CalendarUtil.getMonthLineCount(getYear(position), getMonth(position), mDelegate.getWeekStart());
    }

    /**
     * 翻到新的月份：收起状态下显示选中日（不在本月时为第一行）所在的行，并把本月的代表日期告诉监听。
     * 代表日期是本月中的选中日，否则是今天，否则是 1 号。选中日期不因翻页改变。
     */
    private void onMonthSelected(int position) {
        if (mDelegate == null) {
            return;
        }
        int year = getYear(position);
        int month = getMonth(position);
        Calendar selected = mDelegate.mSelectedCalendar;
        Calendar today = mDelegate.getCurrentDay();
        // Compares only the year and month, so a selected day anywhere in this month counts.
        boolean selectedInMonth = selected != null && selected.getYear() == year && selected.getMonth() == month;
        Calendar calendar = null;
        if (selectedInMonth) {
            calendar = selected;
        } else if (today.getYear() == year && today.getMonth() == month) {
            calendar = today;
        }
        if (mParentLayout != null) {
            // Passes the selected day's cell index, or cell 0 when the selection lies in another
            // month, so the collapsed layout knows which row to keep.
            mParentLayout.updateSelectPosition(selectedInMonth ?
                    CalendarUtil.getMonthViewIndexFromCalendar(selected, mDelegate.getWeekStart()) : 0);
        }
        // When neither the selection nor today falls in this month, a new Calendar for the 1st is
        // built and flagged as belonging to the current month.
        if (calendar == null) {
            calendar = new Calendar();
            calendar.setYear(year);
            calendar.setMonth(month);
            calendar.setDay(1);
            calendar.setCurrentMonth(true);
        }
        // The new month may have a different row count, so the height must be measured again.
        requestLayout();
        if (mDelegate.mCalendarSelectListener != null) {
            // isClick is always false here, which marks the report as coming from paging.
            mDelegate.mCalendarSelectListener.onCalendarSelect(calendar, false);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mDelegate != null) {
            // EXACTLY rows times item height, whatever the parent offers. For example, 6 rows of
            // 46 dp give 276 dp.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    getLineCount() * mDelegate.getCalendarItemHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private final class MonthViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mMonthCount;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            BaseMonthView view;
            try {
                // A class without a public (Context) constructor, or one that is not a
                // BaseMonthView, fails inside the try block and is rethrown as
                // IllegalStateException.
                view = (BaseMonthView) mDelegate.getMonthViewClass()
                        .getConstructor(Context.class).newInstance(getContext());
            } catch (Exception e) {
                throw new IllegalStateException("month view class needs a (Context) constructor", e);
            }
            // The parent layout is handed over as each page is created, so it must be linked
            // before the adapter builds pages.
            view.mParentLayout = mParentLayout;
            view.setup(mDelegate);
            view.initMonthWithDate(getYear(position), getMonth(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
