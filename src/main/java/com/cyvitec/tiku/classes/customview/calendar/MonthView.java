/*
 * Draws one month of a calendar as a grid of seven-column rows and handles taps on its day cells.
 * onDraw recomputes the cell width and walks mItems row by row. For each cell it draws an optional
 * scheme dot, then a selection circle when the cell's index equals mCurrentItem, then the day
 * number. The dot colour depends on whether the day's task is completed. A tap on a day of the
 * shown month stores its index as mCurrentItem and reports it to the delegate's inner listener,
 * the delegate and the parent layout.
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

public class MonthView extends BaseMonthView {

    /**
     * Fill paint for the scheme dot of days whose task is completed; other scheme days use
     * mPointPaint.
     */
    private Paint mSelectPointPaint;

    public MonthView(Context context) {
        super(context);

    }

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void initOwnPaint(Context context) {
        mSelectPointPaint = new Paint();
        mSelectPointPaint.setAntiAlias(true);
        mSelectPointPaint.setStyle(Paint.Style.FILL);
        mSelectPointPaint.setTextAlign(Paint.Align.CENTER);
        mSelectPointPaint.setColor(context.getResources().getColor(R.color.color_3adbff));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Cell width is the view width minus left and right padding, split into seven integer
        // columns: width 720 and padding 10 give (720-20)/7 = 100.
        mItemWidth = (getWidth() - 2 * mDelegate.getmCalendarPadding()) / 7;
        for (int i = 0, index = 0; i < mLineCount; i++) {
            for (int j = 0; j < 7; j++, index++) {
                Calendar calendar = mItems.get(index);
                if (index > mItems.size() - mNextDiff) {
                    //最后一行，不在本月的Item不用画出来
                    return;
                }
                // The index > 7 guard keeps the first row, which may hold previous-month days,
                // from ending the loop; after it, the first day whose year exceeds mYear or whose
                // month number exceeds mMonth stops all further drawing.
                if (index > 7 && (calendar.getYear() > mYear || calendar.getMonth() > mMonth)) {
                    //第一行之后，后续月份的日期不绘制
                    return;
                }

                draw(canvas, calendar, i, j, index);
            }
        }
    }

    private void draw(Canvas canvas, Calendar calendar, int i, int j, int index) {
        // cx and cy are the cell's top-left corner, not its centre, and each helper adds half the
        // cell size itself; with the numbers above, column 3 starts at 3*100+10 = 310 and is
        // centred at 360.
        int cx = j * mItemWidth + mDelegate.getmCalendarPadding();
        int cy = i * mItemHeight;
        boolean isSelected = index == mCurrentItem;

        // Order matters: scheme dot, then selection circle, then text, so the day number stays on
        // top of the filled circle.
        if (calendar.hasScheme()) {
            onDrawScheme(canvas, calendar, cx, cy);
        }
        if (isSelected) {
            onDrawSelected(canvas, cx, cy);
        }
        onDrawText(canvas, calendar, cx, cy, isSelected);
    }

    /**
     * 绘制选中的日子
     *
     *
     * @param canvas    canvas
     * @param x        日历Card x起点坐标
     * @param y        日历Card y起点坐标
     *
     * @return 总是返回 true
     */
    private boolean onDrawSelected(Canvas canvas, int x, int y) {
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSelectedPaint);
        return true;
    }

    void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // The dot is centred horizontally and sits 2.5 dp above the cell's bottom edge, below the
        // day number.
        float y_point = y + mItemHeight - DensityUtil.dp2px(2.5f);
        canvas.drawCircle(x + mItemWidth / 2, y_point, mPointRadius, calendar.isTaskCompleted() ? mSelectPointPaint : mPointPaint);
    }

    void onDrawText(Canvas canvas, Calendar calendar,int x,int y,boolean isSelected) {
        int cx = x + mItemWidth / 2;
        float baselineY = mTextBaseLine + y;
        if(isSelected){
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSelectTextPaint);
        }else{
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (!isClick) {
            return;
        }
        Calendar calendar = getIndex();
        // Taps on empty space or on days outside the shown month are ignored and leave the
        // selection unchanged.
        if (calendar == null || !calendar.isCurrentMonth()) {
            return;
        }
        // mCurrentItem is the grid index that draw compares against to choose the selected cell on
        // the next redraw.
        mCurrentItem = mItems.indexOf(calendar);
        if (mDelegate.mInnerListener != null) {
            mDelegate.mInnerListener.onMonthDateSelected(calendar, true);
        }
        mDelegate.setCurrentItem(mCurrentItem);
        if (mParentLayout != null) {
            if (calendar.isCurrentMonth()) {
                mParentLayout.updateSelectPosition(mItems.indexOf(calendar));
            } else {
                mParentLayout.updateSelectWeek(CalendarUtil.getWeekFromDayInMonth(calendar, mDelegate.getWeekStart()));
            }
        }
    }
}
