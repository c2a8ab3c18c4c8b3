/*
 * Draws a single row of seven days and lets the user pick one. initData fills mItems for the week
 * around a date and attaches schemes. onDraw then paints a bottom dot, a selection circle when the
 * index equals mCurrentItem, and the day number for each cell. getIndex maps a touch to a cell,
 * while performClickCalendar picks the week's last in-range day and drives the delegate listeners
 * and the parent layout.
 */
package com.cyvitec.tiku.classes.customview.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.core.customview.smartrefresh.util.DensityUtil;

public class WeekView extends BaseWeekView {
    /**
     * Dot paint for days without a scheme; its color is the transparent resource.
     */
    private Paint mPaint;
    /**
     * Dot paint for scheme days whose task is completed; other scheme days use mPointPaint.
     */
    private Paint mSelectPointPaint;

    public WeekView(Context context) {
        super(context);
    }

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void initOwnPaint(Context context) {

        mSelectPointPaint = new Paint();
        //开启一个抗拒齿的设置，去除边角不再设置
        mSelectPointPaint.setAntiAlias(true);
        //用于设置paint的类型，进行填充绘制
        mSelectPointPaint.setStyle(Paint.Style.FILL);
        mSelectPointPaint.setTextAlign(Paint.Align.CENTER);
        mSelectPointPaint.setColor(context.getResources().getColor(R.color.color_3adbff));

        mPaint = new Paint();
        //开启一个抗拒齿的设置，去除边角不再设置
        mPaint.setAntiAlias(true);
        //用于设置paint的类型，进行填充绘制
        mPaint.setStyle(Paint.Style.FILL);

        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(context.getResources().getColor(R.color.transparent));
    }

    /**
     * 设置数据进行初始化
     */
    @Override
    public void initData(Calendar date) {
        //这个需要初始化每一周的日期  结合每一天的数据进行数据结合
        mItems = CalendarUtil.initCalendarForWeekView(date, mDelegate, mDelegate.getWeekStart());
        // 加载表示详情
        addSchemesFromMap();
        invalidate();
    }

    /**
     * 设置选中时间的item的索引
     */
    @Override
    public void initSelectedCalendar(Calendar calendar) {
        // indexOf gives -1 for a date outside this week, leaving no cell highlighted.
        mCurrentItem = mItems.indexOf(calendar);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mItems.size() == 0) {
            return;
        }

        // With width 720 and padding 10, each cell is (720 - 20) / 7 = 100 px, so cell 2 starts at
        // x = 210.
        mItemWidth = (getWidth() - mDelegate.getmCalendarPadding() * 2) / 7;

        for (int i = 0; i < mItems.size(); i++) {
            final int curX = mItemWidth * i + mDelegate.getmCalendarPadding();
            Calendar calendar = mItems.get(i);
            boolean isSelected = i == mCurrentItem;
            boolean hasScheme = calendar.hasScheme();
            if (hasScheme) {
                onDrawScheme(canvas, calendar, curX, isSelected);
            } else {
                //这里需要绘制底部小的圆点
                canvas.drawCircle(mItemWidth / 2 + curX, mItemHeight - DensityUtil.dp2px(2.5f), mPointRadius, mPaint);
            }

            // Drawn before the text so the day number stays on top of the circle.
            if (isSelected) {
                onDrawSelected(canvas, calendar, curX, hasScheme);
            }

            onDrawText(canvas, calendar, curX, hasScheme, isSelected);
        }
    }

    /**
     * 绘制文本的数据
     */
    private void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        final int cx = x + mItemWidth / 2;
        final float top = mTextBaseLine;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top, mSelectTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top,
                    calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    /**
     * 设置选中态的背景颜色
     * @param calendar 对应的时间日期数据
     */
    private void onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        //这个地方需要做圆点 位置背景颜色
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mRadius, mSelectedPaint);
    }


    /**
     * 绘制底部点的部分
     * @param calendar 每一天的数据
     */
    private void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        //使用一个圆点进行标识已完成和未完成
        //判断是否要做点的标记
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight - DensityUtil.dp2px(2.5f), mPointRadius,  calendar.isTaskCompleted() ? mSelectPointPaint: mPointPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is fixed at exactly mItemHeight whatever the parent offers, matching the single
        // row onDraw and getIndex assume.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                mItemHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public void setSelectedCalendarItem(Calendar calendar) {
        mCurrentItem = mItems.indexOf(calendar);
    }

    @Override
    public void setSelectedCalendar(Calendar calendar) {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (!isClick) {
            return;
        }
        Calendar index = getIndex();
        if (index == null) {
            return;
        }

        if (!index.isCurrentMonth()) {
            return;
        }

        // Unlike the month view, no range check is made before storing the index, notifying and
        // redrawing.
        mCurrentItem = mItems.indexOf(index);
        if (mDelegate.mInnerListener != null) {
            mDelegate.mInnerListener.onWeekDateSelected(index, true);
        }
        invalidate();
    }

    protected Calendar getIndex() {
        // Column is touch x minus padding over cell width, so x = 350 with padding 10 and width
        // 100 gives 3; touches past the last cell clamp to 6.
        int indexX = (int) (mX - mDelegate.getmCalendarPadding()) / mItemWidth;
        if (indexX >= 7) {
            indexX = 6;
        }
        int indexY = (int) mY / mItemHeight;
        int position = indexY * 7 + indexX;
        if (position >= 0 && position < mItems.size()) {
            return mItems.get(position);
        }

        return null;
    }

    @Override
    public void updateSingleSelect() {
        // Clears the highlight only when the delegate's selected day is not in this week.
        if (!mItems.contains(mDelegate.mSelectedCalendar)) {
            mCurrentItem = -1;
            invalidate();
        }
    }

    /**
     * 选中本周最后一天（超出范围时取边界日期），并触发相应的监听事件
     */
    @Override
    public void performClickCalendar(Calendar calendar, boolean isClick) {
        if (mParentLayout == null) {
            return;
        }

        if (mDelegate.mInnerListener == null) {
            return;
        }

        if (mItems == null || mItems.size() == 0) {
            return;
        }

        int size = mItems.size();
        Calendar target = mItems.get(size - 1);
        //不在范围内时取范围边界的日期
        if (!isInRange(target)) {
            // An out-of-range last day is swapped for an edge cell: the first in-range cell if it
            // lies before the minimum, else the cell before the first out-of-range one.
            target = mItems.get(getEdgeIndex(isMinRangeEdge(target)));
        }

        //切换到新的日期
        mDelegate.mInnerListener.onWeekDateSelected(target, false);
        //通过选中的时间 进行周切换
        int week = CalendarUtil.getWeekFromDayInMonth(target, mDelegate.getWeekStart());
        // The week number within the month, from the target and week start, tells the parent which
        // week to show.
        mParentLayout.updateSelectWeek(week);
        // The public select listener fires only for clicks and only in select mode 0.
        if (mDelegate.mCalendarSelectListener != null && isClick && mDelegate.getSelectMode() == 0) {
            mDelegate.mCalendarSelectListener.onCalendarSelect(target, false);
        }
        mParentLayout.updateContentViewTranslateY(target.getYear(), target.getMonth());
        invalidate();
    }

    /**
     * 判断该日期是不是范围区间内
     */
    protected final boolean isInRange(Calendar calendar) {
        return mDelegate != null && CalendarUtil.isCalendarInRange(calendar, mDelegate);
    }

    /**
     * The loop returns 6 when head is true, or 0 when it is false, if it finds no edge.
     */
    final int getEdgeIndex(boolean head) {
        for (int i = 0; i < mItems.size(); i++) {
            boolean currentRange = isInRange(mItems.get(i));
            if (head && currentRange) {
                return i;
            }
            if (!head && !currentRange) {
                return i - 1;
            }
        }
        return head ? 6 : 0;
    }

    final boolean isMinRangeEdge(Calendar calendar) {
        // Both dates share one instance's time of day, so only the date decides; months are
        // shifted because java.util.Calendar counts them from 0.
        java.util.Calendar cl = java.util.Calendar.getInstance();
        cl.set(mDelegate.getMinYear(), mDelegate.getMinYearMonth() - 1,
                mDelegate.getMinYearDay());
        long minTime = cl.getTimeInMillis();
        cl.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        long current = cl.getTimeInMillis();
        return current < minTime;
    }



}
