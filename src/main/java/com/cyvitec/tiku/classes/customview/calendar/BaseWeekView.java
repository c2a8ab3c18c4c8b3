/*
 * Abstract base for a calendar row of days that inherits BaseView's paints, marker handling and
 * touch recording. It declares the operations each concrete week view must supply: setting and
 * initialising the selected day, refreshing single selection, handling a day click flagged as a
 * tap or not, and loading its days from a Calendar.
 */
package com.cyvitec.tiku.classes.customview.calendar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 周视图基类
 *
 */
public abstract class BaseWeekView extends BaseView {

    public BaseWeekView(Context context) {
        super(context);
    }

    public BaseWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setSelectedCalendar(Calendar calendar);

    /**
     * 设置选定的日历
     *
     * @param calendar 所选日历
     */
    public abstract void setSelectedCalendarItem(Calendar calendar);

    public abstract void initSelectedCalendar(Calendar calendar);

    /**
     * 更新单选
     */
    public abstract void updateSingleSelect();

    /**
     * 周视图Item点击回调
     *
     * @param calendar  日历
     * @param isClick   是否点击
     */
    public abstract void performClickCalendar(Calendar calendar, boolean isClick);

    public abstract void initData(Calendar calendar);
}
