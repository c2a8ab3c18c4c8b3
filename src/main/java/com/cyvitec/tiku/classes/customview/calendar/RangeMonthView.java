/*
 * Draws a month grid for picking a date range and handles the taps that set the range's start and
 * end. The range lives in the delegate's mSelectedStartRangeCalendar and
 * mSelectedEndRangeCalendar. onDraw reads them for every cell, decides whether the day is in range
 * and whether its neighbouring days are too, and joins in-range neighbours with bars inside the
 * same row. A day outside the range gets a stroked ring only when it is the delegate's standard
 * date and earlier than the current day. onClick edits the range according to the delegate's range
 * select mode, then posts an EvUpdatePlanDate event and notifies the inner listener.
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
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.lib.util.rxbus.EvUpdatePlanDate;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

public class RangeMonthView extends BaseMonthView {

    /**
     * Number of cells in the grid, seven per row, recomputed on every draw.
     */
    private int count;
    /**
     * Stroke paint for the ring drawn around the standard date.
     */
    protected Paint mStandardPaint;

    public RangeMonthView(Context context) {
        super(context);

    }

    public RangeMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void initOwnPaint(Context context) {
        mStandardPaint = new Paint();
        mStandardPaint.setAntiAlias(true);
        mStandardPaint.setStyle(Paint.Style.STROKE);
        mStandardPaint.setStrokeWidth(2);
        mStandardPaint.setColor(context.getResources().getColor(R.color.color_3adbff));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = (getWidth() - 2 * mDelegate.getmCalendarPadding()) / 7;
        count = 7 * mLineCount;
        // The circle and bar radius is reset to 17.5 dp on each draw, replacing any mRadius value
        // set elsewhere.
        mRadius = DensityUtil.dp2px(17.5f);
        for (int i = 0, index = 0; i < mLineCount; i++) {
            for (int j = 0; j < 7; j++, index++) {
                Calendar calendar = mItems.get(index);

                if (index >= count) {
                    return;
                }

                draw(canvas, calendar, i, j, index);
            }
        }
    }

    private void draw(Canvas canvas, Calendar calendar, int i, int j, int index) {
        int cx = j * mItemWidth + mDelegate.getmCalendarPadding();
        int cy = i * mItemHeight;
        // Neighbour checks look at the dates CalendarUtil returns for the previous and next day,
        // not at adjacent grid cells; the index only decides whether the cell sits at a row edge.
        final boolean isSelected = isCalendarSelected(calendar);
        final boolean isSelectPre = isSelectPreCalendar(calendar, index);
        final boolean isSelectNext = isSelectNextCalendar(calendar, index);

        if (isSelected) {
            onDrawSelected(canvas, calendar, cx, cy, isSelectPre, isSelectNext);
        } else {
            onDrawStandard(canvas, calendar, cx, cy);
        }

        onDrawText(canvas, calendar, cx, cy, isSelected);
    }

    /**
     * 绘制基准日期
     *
     * @param x 日历Card x起点坐标
     * @param y 日历Card y起点坐标
     */
    private void onDrawStandard(Canvas canvas, Calendar calendar, int x, int y) {
        if (mDelegate.getStandardDate() != null && mDelegate.getStandardDate().equals(calendar) && mDelegate.getStandardDate().compareTo(mDelegate.getCurrentDay()) < 0) {
            canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mStandardPaint);
        }
    }

    private void onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean isSelectPreCalendar, boolean isSelectNextCalendar) {
        final int cx = x + mItemWidth / 2;
        final int cy = y + mItemHeight / 2;

        // There are four cases. Both neighbours in range give a full-width bar. Only the previous
        // one gives a bar over the left half plus a circle. Only the next one gives a bar over the
        // right half plus a circle. Neither gives a lone circle. The bar height equals the circle
        // diameter, so bars and circles line up.
        if (isSelectPreCalendar) {
            if (isSelectNextCalendar) {
                canvas.drawRect(x, cy - mRadius, x + mItemWidth, cy + mRadius, mSelectedRangePaint);
            } else {
                canvas.drawRect(x, cy - mRadius, cx, cy + mRadius, mSelectedRangePaint);
                // Range endpoints get the selected paint, while inner days that end a bar at a row
                // edge get a circle in the range paint.
                if(mDelegate.mSelectedStartRangeCalendar.equals(calendar) ||mDelegate.mSelectedEndRangeCalendar.equals(calendar)){
                    canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
                }else {
                    canvas.drawCircle(cx, cy, mRadius, mSelectedRangePaint);
                }
            }
        } else {
            if (isSelectNextCalendar) {
                canvas.drawRect(cx, cy - mRadius, x + mItemWidth, cy + mRadius, mSelectedRangePaint);
            }
            if(mDelegate.mSelectedStartRangeCalendar.equals(calendar) || mDelegate.mSelectedEndRangeCalendar.equals(calendar)){
                canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
            }else{
                canvas.drawCircle(cx, cy, mRadius, mSelectedRangePaint);
            }
        }
    }

    private void onDrawText(Canvas canvas, Calendar calendar,int x,int y, boolean isSelected) {
        final float baselineY = mTextBaseLine + y;
        int cx = x + mItemWidth / 2;
        if(isSelected){
            // Endpoint numbers use the selected text paint; inner in-range days keep the normal
            // current-month text paint.
            if(mDelegate.mSelectedStartRangeCalendar.equals(calendar) || mDelegate.mSelectedEndRangeCalendar.equals(calendar)){
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSelectTextPaint);
            }else{
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mCurMonthTextPaint);
            }
        }else{
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    protected boolean isCalendarSelected(Calendar calendar) {
        // With no start, nothing is selected. With a start but no end, only the start day counts.
        // Otherwise the inclusive span from start to end is selected.
        if (mDelegate.mSelectedStartRangeCalendar == null) {
            return false;
        }
        if (mDelegate.mSelectedEndRangeCalendar == null) {
            return calendar.compareTo(mDelegate.mSelectedStartRangeCalendar) == 0;
        }
        return calendar.compareTo(mDelegate.mSelectedStartRangeCalendar) >= 0 && calendar.compareTo(mDelegate.mSelectedEndRangeCalendar) <= 0;
    }

    protected final boolean isSelectPreCalendar(Calendar calendar, int index) {
        final Calendar preCalendar = CalendarUtil.getPreCalendar(calendar);
        final boolean isPreInRange = mDelegate.mSelectedStartRangeCalendar != null && isCalendarSelected(preCalendar);
        // Column 0 has no cell to its left, so no bar is drawn leftwards even if the previous day
        // is in range: index 14 gives 14 % 7 = 0.
        return isPreInRange && dayWhichTheColumn(index) != 0;
    }

    protected final boolean isSelectNextCalendar(Calendar calendar, int index) {
        final Calendar nextCalendar = CalendarUtil.getNextCalendar(calendar);
        final boolean isNextInRange = mDelegate.mSelectedStartRangeCalendar != null && isCalendarSelected(nextCalendar);
        // Column 6 is the row's right edge, so the bar toward the next day is suppressed there:
        // index 13 gives 13 % 7 = 6.
        return isNextInRange && dayWhichTheColumn(index) != 6;
    }

    private int dayWhichTheColumn(int position) {
        return position % 7;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        Calendar calendar = getIndex();
        if (calendar == null) {
            return;
        }
        int updateKey = 0;
        // Mode 0 edits the start date and yields update key 1; any other mode edits the end date
        // and keeps key 0.
        if (mDelegate.getRangeSelectMode() == 0) {
            // 选择开始日期
            if (mDelegate.getCurrentDay().compareTo(calendar) > 0 && (mDelegate.getStandardDate() == null || !mDelegate.getStandardDate().equals(calendar))) {
                MessageToast.showToast("开始日期不能选择当天之前");
                return;
            }
            // A new start later than the current end clears the end. A kept end that is later than
            // the start but less than 6 apart by timeDiff is cleared too, matching the minimum gap
            // enforced when picking an end.
            if (calendar.compareTo(mDelegate.mSelectedEndRangeCalendar) > 0) {
                mDelegate.mSelectedEndRangeCalendar = null;
            }
            mDelegate.mSelectedStartRangeCalendar = calendar;
            if (mDelegate.mSelectedEndRangeCalendar != null && mDelegate.mSelectedEndRangeCalendar.compareTo(mDelegate.mSelectedStartRangeCalendar) > 0 && CalendarUtil.timeDiff(mDelegate.mSelectedEndRangeCalendar, mDelegate.mSelectedStartRangeCalendar) < 6) {
                mDelegate.mSelectedEndRangeCalendar = null;
            }
            updateKey = 1;
        } else {
            if (mDelegate.mSelectedStartRangeCalendar.compareTo(calendar) > 0) {
                // 结束时间不能早于起始时间
                MessageToast.showToast("结束时间不得早于开始时间");
                return;
            }
            // Picking the start day itself in end mode changes nothing, yet the event and listener
            // call below still run with key 0.
            if (calendar.compareTo(mDelegate.mSelectedStartRangeCalendar) > 0) {
                if (CalendarUtil.timeDiff(calendar, mDelegate.mSelectedStartRangeCalendar) < 6) {
                    MessageToast.showToast("请至少选择七天");
                    return;
                } else {
                    //最小间隔为七天
                    mDelegate.mSelectedEndRangeCalendar = calendar;
                }
            }
        }
        // Posted after every accepted tap so subscribers can refresh the plan dates; the key is 1
        // after a start edit and 0 otherwise.
        RxBus.getDefault().post(new EvUpdatePlanDate(updateKey));
        if (mDelegate.mInnerListener != null) {
            mDelegate.mInnerListener.onMonthDateSelected(calendar, true);
        }
    }
}
