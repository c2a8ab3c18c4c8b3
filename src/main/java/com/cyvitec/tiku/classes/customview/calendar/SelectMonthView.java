/*
 * Draws a month grid for picking one end of a date range and checks each tap against the other
 * end. onDraw steps through rows and columns alongside a flat index into mItems. For each cell,
 * draw paints a filled circle for the selected day or a ring for the standard date, then the day
 * number. onClick validates the tapped day against the delegate's current day, standard date and
 * chosen start or end, and only then stores mCurrentItem and notifies the listener and the
 * delegate.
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
import com.cyvitec.tiku.classes.customview.dialog.ClassesSelectPlanDatePopupDialog;
import com.cyvitec.tiku.core.util.MessageToast;

public class SelectMonthView extends BaseMonthView {

    /**
     * Stroked ring used only by onDrawStandard to mark the standard date.
     */
    protected Paint mStandardPaint;


    public SelectMonthView(Context context) {
        super(context);
    }

    public SelectMonthView(Context context, AttributeSet attrs) {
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
        super.onDraw(canvas);
        // Integer division splits the inner width in seven: a 720 px view with 10 px padding gives
        // (720 - 20) / 7 = 100.
        mItemWidth = (getWidth() - mDelegate.getmCalendarPadding() * 2) / 7;

        int index = 0;
        for (int i = 0; i < mLineCount; i++) {
            for (int j = 0; j < 7; j++) {
                final Calendar calendar = mItems.get(index);

                // Ends drawing once index exceeds mItems.size() - mNextDiff; with 42 items and
                // mNextDiff 5, indices up to 37 are drawn.
                if (index > mItems.size() - mNextDiff) {
                    return;
                }

                // After the first row, a cell with a later year or a month number above mMonth
                // ends drawing.
                if (index > 7 && (calendar.getYear() > mYear || calendar.getMonth() > mMonth)) {
                    return;
                }

                draw(canvas, calendar, i, j, index);

                index++;
            }
        }
    }

    private void draw(Canvas canvas, Calendar calendar, int row, int column, int index) {
        final int cx = column * mItemWidth + mDelegate.getmCalendarPadding();
        final int top = row * mItemHeight;
        // Selection is by position in mItems, so mCurrentItem must index that same list.
        boolean isSelected = index == mCurrentItem;
        if (isSelected) {
            onDrawSelected(canvas, cx, top);
        } else {
            onDrawStandard(canvas, calendar, cx, top);
        }

        onDrawText(canvas, calendar, cx, top, isSelected);
    }


    private boolean onDrawSelected(Canvas canvas, int x, int y) {
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSelectedPaint);
        return true;
    }


    private void onDrawStandard(Canvas canvas, Calendar calendar, int x, int y) {
        // The ring appears only if a standard date exists, this cell equals it, it lies before the
        // delegate's current day, and the start date is being chosen.
        if (mDelegate.getStandardDate() != null
                && mDelegate.getStandardDate().equals(calendar)
                && mDelegate.getStandardDate().compareTo(mDelegate.getCurrentDay()) < 0
                && mDelegate.getRangeSelectMode() == ClassesSelectPlanDatePopupDialog.Companion.getSTART()
        ) {
            canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mStandardPaint);
        }
    }


    /**
     * hasScheme here carries the selection flag, so selected days use mSelectTextPaint.
     */
    void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        final int cx = x + mItemWidth / 2;
        final float top = y + mTextBaseLine;
        if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top, mSelectTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top,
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
        Calendar index = getIndex();
        // Empty positions and days outside the shown month cannot be chosen.
        if (index == null || !index.isCurrentMonth()) {
            return;
        }

        if (mDelegate.getRangeSelectMode() == ClassesSelectPlanDatePopupDialog.Companion.getSTART()) {

            // A past day is refused unless it is the standard date, matching the ring drawn for
            // that date.
            if (mDelegate.getCurrentDay().compareTo(index) > 0
                    && (mDelegate.getStandardDate() == null || !mDelegate.getStandardDate().equals(index))) {
                MessageToast.showToast("今天以前的日期不可制定哦");
                return;
            }

            if (mDelegate.mSelectedEndRangeCalendar.compareTo(index) <= 0) {
                MessageToast.showToast("开始日期不能晚于结束日期");
                return;
            }
            // A timeDiff below 6 between the end and the tapped start is refused.
            if (CalendarUtil.timeDiff(mDelegate.mSelectedEndRangeCalendar, index) < 6) {
                MessageToast.showToast("请至少选择7天");
                return;
            }
        } else {
            if (mDelegate.mSelectedStartRangeCalendar.compareTo(index) > 0) {
                MessageToast.showToast("结束时间不得早于开始时间");
                return;
            }

            // Only reached when the end is not before the start, and the same minimum timeDiff of
            // 6 applies.
            if (index.compareTo(mDelegate.mSelectedStartRangeCalendar) >= 0
                    && CalendarUtil.timeDiff(index, mDelegate.mSelectedStartRangeCalendar) < 6) {
                MessageToast.showToast("请至少选择七天");
                return;
            }
        }

        mCurrentItem = mItems.indexOf(index);

        if (mDelegate.mInnerListener != null) {
            mDelegate.mInnerListener.onMonthDateSelected(index, true);
        }

        mDelegate.setCurrentItem(mCurrentItem);
    }
}
