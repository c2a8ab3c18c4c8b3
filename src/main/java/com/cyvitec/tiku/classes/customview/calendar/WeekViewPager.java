/*
 * Pages through the weeks from the week holding the minimum date to the week holding the maximum
 * date. Each page is a WeekView or an AwardsWeekView, tagged with its position. setup builds the
 * adapter and jumps to the selected week while isSettingUp suppresses the page-change handling.
 * After setup, any page change calls performClickCalendar on the new week's view with the
 * delegate's selected day. This happens for a swipe and for updateSelected, and isClick is false
 * when updateSelected caused the change. The height stays at one item height.
 */
package com.cyvitec.tiku.classes.customview.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * 按周翻页：最小日期所在周为第 0 页，到最大日期所在周为止。高度为一行。
 * 翻到新的一周时由该周视图选出一天并通知 delegate 的 mInnerListener。
 */
public class WeekViewPager extends ViewPager {

    /**
     * 普通周视图
     */
    public static final int WEEK_VIEW = 1;

    /**
     * 计划周视图：星期、日期、任务点和奖励图标
     */
    public static final int AWARDS_WEEK_VIEW = 2;

    private CalendarViewDelegate mDelegate;

    /**
     * Any value other than AWARDS_WEEK_VIEW creates plain WeekView pages.
     */
    private int mWeekViewType;

    /**
     * Number of week pages; zero before setup.
     */
    private int mWeekCount;

    /**
     * 翻页来自 updateSelected 而不是用户滑动
     */
    private boolean isUpdateSelected;

    /**
     * setup 中定位到选中周时为 true：新建的页面已按 delegate 的选中日期初始化，不再另选一天
     */
    private boolean isSettingUp;

    public WeekViewPager(Context context) {
        this(context, null);
    }

    public WeekViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onWeekSelected(position);
            }
        });
    }

    /**
     * 按 delegate 的日期范围建立各周页面，并停在选中日期（没有时为今天）所在的周。
     * 最小、最大日期须在此之前设置好。
     *
     * @param weekViewType WEEK_VIEW 或 AWARDS_WEEK_VIEW
     */
    public void setup(CalendarViewDelegate delegate, int weekViewType) {
        mDelegate = delegate;
        mWeekViewType = weekViewType;
        // Week position of the maximum date plus one, so the last page is the week that holds the
        // maximum date.
        mWeekCount = CalendarUtil.getWeekPosition(delegate.getMaxCalendar(), delegate) + 1;
        setAdapter(new WeekViewPagerAdapter());
        Calendar calendar = delegate.mSelectedCalendar != null ? delegate.mSelectedCalendar : delegate.getCurrentDay();
        // setCurrentItem dispatches onPageSelected during the call when the page changes. The flag
        // makes that handling return early, because each page reads the delegate's selection when
        // it is instantiated.
        isSettingUp = true;
        setCurrentItem(getPosition(calendar), false);
        isSettingUp = false;
        // The first measure ran without a delegate, so the height is measured again now that one
        // exists.
        requestLayout();
    }

    /**
     * 选中 calendar：同一周内只移动选中项，否则翻到它所在的周
     */
    public void updateSelected(Calendar calendar, boolean smoothScroll) {
        // The delegate's selection is written before paging, so onWeekSelected and newly created
        // pages see the new day.
        mDelegate.mSelectedCalendar = calendar;
        int position = getPosition(calendar);
        // Same week: every live page, not only the current one, receives the new selection and
        // redraws.
        if (position == getCurrentItem()) {
            for (int i = 0; i < getChildCount(); i++) {
                BaseWeekView view = (BaseWeekView) getChildAt(i);
                view.initSelectedCalendar(calendar);
                view.invalidate();
            }
            return;
        }
        // onWeekSelected reads this flag during setCurrentItem and then passes isClick false. It
        // is cleared right afterwards, so later swipes count as clicks.
        isUpdateSelected = true;
        setCurrentItem(position, smoothScroll);
        isUpdateSelected = false;
    }

    /**
     * 设置标记数据，key 为 Calendar.toString()
     */
    public void addSchemeDate(Map<String, Calendar> schemeDates) {
        // The map is copied, so later changes to the caller's map only take effect through another
        // call.
        mDelegate.mSchemeDatesMap = new HashMap<>(schemeDates);
        for (int i = 0; i < getChildCount(); i++) {
            BaseWeekView view = (BaseWeekView) getChildAt(i);
            view.update();
        }
    }

    private int getPosition(Calendar calendar) {
        int position = CalendarUtil.getWeekPosition(calendar, mDelegate);
        // Clamped to the pages that exist: a position below 0 becomes 0, and one past the end
        // becomes mWeekCount - 1.
        return Math.max(0, Math.min(position, mWeekCount - 1));
    }

    /**
     * 新的一周由它的周视图选出一天，其他页清除已不在本周的选中项
     */
    private void onWeekSelected(int position) {
        // Also returns before setup, because the listener is added in the constructor.
        if (mDelegate == null || isSettingUp) {
            return;
        }
        BaseWeekView selectedView = null;
        for (int i = 0; i < getChildCount(); i++) {
            BaseWeekView view = (BaseWeekView) getChildAt(i);
            // Pages are matched by the position tag set in instantiateItem, because the order of
            // children need not follow page position.
            if (view.getTag() instanceof Integer && (Integer) view.getTag() == position) {
                selectedView = view;
            } else {
                // Every other live page clears its single selection.
                view.updateSingleSelect();
            }
        }
        // A page not created yet takes its selection from the delegate when it is created.
        if (selectedView != null) {
            // isClick is true for a swipe and false when updateSelected changed the page.
            selectedView.performClickCalendar(mDelegate.mSelectedCalendar, !isUpdateSelected);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mDelegate != null) {
            // Exactly one row high, whatever the parent offers.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    mDelegate.getCalendarItemHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private final class WeekViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mWeekCount;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            BaseWeekView view = mWeekViewType == AWARDS_WEEK_VIEW ?
                    new AwardsWeekView(getContext()) : new WeekView(getContext());
            view.setup(mDelegate);
            // The tag lets onWeekSelected find the page for a given position.
            view.setTag(position);
            // Each page starts at the first day of its week position.
            view.initData(CalendarUtil.getFirstCalendarFromWeekPosition(position, mDelegate));
            // A page created after a selection change picks up that selection here.
            view.initSelectedCalendar(mDelegate.mSelectedCalendar);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
