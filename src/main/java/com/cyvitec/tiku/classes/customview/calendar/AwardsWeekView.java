/*
 * A one-row week calendar drawn on a canvas. Each day in mItems gets a rounded background
 * (highlighted when selected), an optional task dot, an optional gift or tick bitmap, a weekday
 * label and the day number. onDraw recomputes mItemWidth from the view width. getIndex uses that
 * width to map a touch at mX/mY back to a day. Selection is the index mCurrentItem into mItems.
 * performClickCalendar picks which day to report to the delegate's listeners, moving it back
 * inside the allowed date range with isInRange, isMinRangeEdge and getEdgeIndex.
 */
package com.cyvitec.tiku.classes.customview.calendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.core.customview.smartrefresh.util.DensityUtil;

public class AwardsWeekView extends BaseWeekView {

    private Typeface typeface;
    private Bitmap giftBitmap;
    private Paint mSelectPointPaint;
    private Paint mBgPointPaint;
    private Bitmap tickBitmap;
    private Typeface typeface_fzlty;


    /**
     * Background colours: color_FFEDCC for the selected day, white for the others.
     */
    private int color_white = getResources().getColor(R.color.white);
    private int color_FFEDCC = getResources().getColor(R.color.color_FFEDCC);


    public AwardsWeekView(Context context) {
        super(context);
    }

    public AwardsWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Builds the paints, bitmaps and typefaces this view adds. mBgPointPaint serves both as the
     * background fill and as the paint for bitmaps, and drawbackGround resets its colour for every
     * item.
     */
    @Override
    void initOwnPaint(Context context) {
        mSelectPointPaint = new Paint();
        // 去除不等大小锯齿
        mSelectPointPaint.setAntiAlias(true);
        // 样式-填充
        mSelectPointPaint.setStyle(Paint.Style.FILL);
        // 对齐方式-居中
        mSelectPointPaint.setTextAlign(Paint.Align.CENTER);
        // 背景-选中
        mSelectPointPaint.setColor(ContextCompat.getColor(context, R.color.color_3adbff));

        // 背景-背景画笔
        mBgPointPaint = new Paint();
        // 去除不等大小锯齿
        mBgPointPaint.setAntiAlias(true);
        // 样式-填充
        mBgPointPaint.setStyle(Paint.Style.FILL);
        mBgPointPaint.setColor(ContextCompat.getColor(context, R.color.color_F9F9F9));

        //Bitmap
        giftBitmap = BitmapFactory
                .decodeResource(getResources(), R.drawable.clas_plan_week_gift);
        tickBitmap = BitmapFactory
                .decodeResource(getResources(), R.drawable.clas_plan_week_tick);
        //Typeface
        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/BebasNeueBold.otf");
        //Typeface方正
        typeface_fzlty = ResourcesCompat.getFont(getContext(), R.font.fzlty_standard);

    }


    @Override
    public void initData(Calendar currentData) {
        // Rebuilds the days for the week holding currentData, starting from the delegate's week
        // start, then applies scheme colours and redraws.
        mItems = CalendarUtil.initCalendarForWeekView(currentData,
                mDelegate, mDelegate.getWeekStart());
        addSchemesFromMap();//标记日程日期颜色
        invalidate();
    }


    @Override
    public void initSelectedCalendar(Calendar selectItem) {
        // indexOf gives -1 when the day is not in this week, so no item is drawn as selected.
        mCurrentItem = mItems.indexOf(selectItem);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An empty week draws nothing and skips the width calculation.
        if (mItems.size() == 0) return;

        //计算每项宽度
        mItemWidth = (getWidth() - 2 * mDelegate.getmCalendarPadding()) / 7;

        doDrawItems(canvas);
    }

    private void doDrawItems(Canvas canvas) {
        int itemCount = mItems.size();
        for (int i = 0; i < itemCount; i++) {
            // With padding 30 and width 145, item 2 starts at 2 * 145 + 30 = 320.
            int x = i * mItemWidth + mDelegate.getmCalendarPadding();
            Calendar item = mItems.get(i);
            boolean isSelected = i == mCurrentItem;
            boolean hasScheme = item.hasScheme();

            // Drawing order matters: background first, then dot and bitmap, with text last on top.
            drawbackGround(canvas, x, isSelected);// 绘制背景-圈+样式 & 渲染背景颜色-选中非选中
            if (item.isHasTask()) { //绘制日程任务
                onDrawScheme(canvas, item, x, isSelected);
            }

            if (item.isHasAward()) {//绘制礼物图标
                // The bitmap drawn depends only on item.isReceiveAward(), not on the flags passed
                // in.
                ondrawBitmap(canvas, item, x, item.isHasAward(), item.isTaskCompleted());
            }

            //绘制日期/星期字体
            onDrawText(canvas, item, x, hasScheme, isSelected);
        }
    }

    /**
     * 绘制 - 礼物/tick图标
     *
     * @param canvas
     * @param item
     * @param x
     * @param hasAward
     * @param taskCompleted
     */
    private void ondrawBitmap(Canvas canvas, Calendar item, int x, boolean hasAward, boolean taskCompleted) {
        // Both bitmaps sit 45 dp from the top, centred at x + mItemWidth / 2 minus half the bitmap
        // width.
        int by = DensityUtil.dp2px(45);// 绘制位置

        if (item.isReceiveAward()) { //tick
            int bx = x + mItemWidth / 2 - tickBitmap.getWidth() / 2;
            canvas.drawBitmap(tickBitmap, bx, by, mBgPointPaint);
        } else {//礼物
            int bx = x + mItemWidth / 2 - giftBitmap.getWidth() / 2;
            canvas.drawBitmap(giftBitmap, bx, by, mBgPointPaint);
        }
    }

    /**
     * 周视图背景颜色绘制-圆角矩形
     *
     * @param canvas
     * @param x
     * @param isSelected
     */
    private void drawbackGround(Canvas canvas, int x, boolean isSelected) {
        if (isSelected)
            mBgPointPaint.setColor(color_FFEDCC);
        else
            mBgPointPaint.setColor(color_white);



        // The rectangle is inset 3 dp on each side, runs from the top to 10 dp above the item
        // bottom, and has 4 dp corner radii.
        int padding = DensityUtil.dp2px(3);
        int radius = DensityUtil.dp2px(4);
        RectF rect = new RectF();
        rect.left = x + padding;
        rect.top = 0;
        rect.right = x + mItemWidth - padding;
        rect.bottom = mItemHeight - DensityUtil.dp2px(10);

        canvas.drawRoundRect(rect, radius, radius,
                mBgPointPaint);
    }


    /**
     * item text 绘制 - 日期&星期
     *
     * @param canvas
     * @param calendar
     * @param x
     * @param hasScheme
     * @param isSelected
     */
    private void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // The switch maps 0 to "日" through 6 to "六"; any other value leaves the label empty.
        int week = CalendarUtil.getWeekFormCalendar(calendar);//获取当前日期所在星期

        //绘制星期
        int mWeekX = x + mItemWidth / 2;
        int mWeekY = DensityUtil.dp2px(17);//y距离顶部距离偏移
        String weekStr = "";
        switch (week) {
            case 0:
                weekStr = "日";
                break;
            case 1:
                weekStr = "一";
                break;
            case 2:
                weekStr = "二";
                break;
            case 3:
                weekStr = "三";
                break;
            case 4:
                weekStr = "四";
                break;
            case 5:
                weekStr = "五";
                break;
            case 6:
                weekStr = "六";
                break;
        }
        // Today's label replaces the weekday character.
        if (calendar.isCurrentDay()) weekStr = "今";
        weekPaint.setTypeface(typeface_fzlty);
        canvas.drawText(weekStr,
                mWeekX,
                mWeekY, weekPaint);

        //基线调整
        int mTextBaseLine = DensityUtil.dp2px(37);//y距离顶部距离偏移
        weekTextPaint.setTypeface(typeface);
        // Weekday and day number share the same x; their baselines are 17 dp and 37 dp from the
        // top.
        canvas.drawText(calendar.getDay() + "",
                mWeekX,
                mTextBaseLine, weekTextPaint);
    }

    /**
     * 选中标识圆
     *
     * @param canvas
     * @param calendar
     * @param x
     * @param hasScheme
     */
    private void onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mRadius, mSelectedPaint);
    }

    /**
     * 绘制-任务
     *
     * @param canvas
     * @param calendar
     * @param x
     * @param isSelected
     */
    private void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean isSelected) {
        //距离底部偏移量
        int offset = DensityUtil.dp2px(2.5f);
        //日程任务
        int circleX = x + mItemWidth / 2;
        // The dot's centre is 2.5 dp above the item bottom. A completed task uses
        // mSelectPointPaint, an open one the inherited mPointPaint.
        int circleY = mItemHeight - offset;

        canvas.drawCircle(
                circleX,
                circleY,
                mPointRadius,
                calendar.isTaskCompleted() ? mSelectPointPaint : mPointPaint);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to mItemHeight whatever the parent asks; width is measured normally.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight, MeasureSpec.EXACTLY));
    }


    @Override
    public void setSelectedCalendar(Calendar calendar) {
        mCurrentItem = mItems.indexOf(calendar);
    }


    @Override
    public void setSelectedCalendarItem(Calendar item) {

    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

        Long startTime = System.currentTimeMillis();
        System.out.println("WeekView start=" + startTime);
        // Clicks are ignored while isClick is false.
        if (!isClick) {
            return;
        }

        Calendar indexCalendar = getIndex();
        if (indexCalendar == null) {
            return;
        }
        // Days outside the current month cannot be picked by touch.
        if (!indexCalendar.isCurrentMonth()) {
            return;
        }
        mCurrentItem = mItems.indexOf(indexCalendar);
        if (mDelegate.mInnerListener != null) {
            mDelegate.mInnerListener.onWeekDateSelected(indexCalendar, true);
        }

        invalidate();
    }

    protected Calendar getIndex() {
        // With padding 30 and width 145, mX = 350 gives 320 / 145 = 2. A touch in the right
        // padding can give 7, which is clamped to 6.
        int indexX = (int) (mX - mDelegate.getmCalendarPadding()) / mItemWidth;
        if (indexX >= 7) {
            indexX = 6;
        }
        // Row index from the touch height; with one row of mItemHeight, touches inside the view
        // give row 0 and indices 0 to 6.
        int indexY = (int) mY / mItemHeight;
        int index = indexY * 7 + indexX;
        if (index >= 0 && index < mItems.size()) {
            return mItems.get(index);
        } else {
            return null;
        }
    }

    @Override
    public void updateSingleSelect() {
        if (!mItems.contains(mDelegate.mSelectedCalendar)) {
            mCurrentItem = -1;
            invalidate();
        }
    }

    @Override
    public void performClickCalendar(Calendar timestamps, boolean isClick) {
        if (mDelegate.mInnerListener != null && mItems != null && mItems.size() != 0) {
            int index;
            // After a scroll, the index is the position of timestamps within the week, and today's
            // position wins when today is in this week. Otherwise the first day is used.
            if (mDelegate.isVpPlanScrolled){
                index = CalendarUtil.getWeekViewIndexFromCalendar(timestamps, mDelegate.getWeekStart());
                if (mItems.contains(mDelegate.getCurrentDay()))
                    index = CalendarUtil.getWeekViewIndexFromCalendar(mDelegate.getCurrentDay(), mDelegate.getWeekStart());
            } else {
                index = 0;
            }
            Calendar weekFirst = mItems.get(index);
            // In a non-zero select mode, the delegate's selected day is kept if it is in this
            // week; otherwise the highlight is cleared.
            if (mDelegate.getSelectMode() != 0) {
                if (mItems.contains(mDelegate.mSelectedCalendar)) {
                    weekFirst = mDelegate.mSelectedCalendar;
                } else {
                    mCurrentItem = -1;
                }
            }

            // A day outside the range is moved to the edge. Before the minimum, that is the first
            // in-range day; otherwise it is the last in-range day.
            if (!isInRange(weekFirst)) {
                index = getEdgeIndex(isMinRangeEdge(weekFirst));
                weekFirst = mItems.get(index);
            }
            // Marks whether the reported day is today before the listeners receive it.
            weekFirst.setCurrentDay(weekFirst.equals(mDelegate.getCurrentDay()));
            mDelegate.mInnerListener.onWeekDateSelected(weekFirst, false);
            // The selection listener is told only about clicks in select mode 0.
            if (mDelegate.mCalendarSelectListener != null && isClick && mDelegate.getSelectMode() == 0) {
                mDelegate.mCalendarSelectListener.onCalendarSelect(weekFirst, false);
            }
            if (mDelegate.getSelectMode() == 0) {
                mCurrentItem = index;
            }
            mDelegate.setIndexCalendar(weekFirst);
            invalidate();
        }
    }

    /**
     * 判断当前日期是否在范围
     *
     * @param calendar
     * @return
     */
    protected final boolean isInRange(Calendar calendar) {
        return mDelegate != null && CalendarUtil.isCalendarInRange(calendar, mDelegate);
    }


    /**
     * 获取日期范围的最大或者最小索引
     * 最大日期范围索引 max=6
     * 最小日期范围索引 min=0
     *
     * @param minRangeEdge 是否是最小日期范围索引
     * @return
     */
    final int getEdgeIndex(boolean minRangeEdge) {
        // For the min edge with items 0–2 out of range and 3–6 in, this returns 3. For the max
        // edge with 0–4 in and 5 out, it returns 4. If no change in range is found, it falls back
        // to 6 or 0.
        int index = minRangeEdge ? 6 : 0;
        for (int i = 0; i < mItems.size(); i++) {
            boolean inRange = isInRange(mItems.get(i));
            if (minRangeEdge && inRange) {
                index = i;
                break;
            } else if (!minRangeEdge && !inRange) {
                index = i - 1;
                break;
            }
        }
        return index;
    }

    /**
     * 是否是最小范围的日期
     *
     * @param weekFirst
     * @return
     */
    final boolean isMinRangeEdge(Calendar weekFirst) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();

        // java.util.Calendar months start at 0, so 1 is subtracted.
        calendar.set(mDelegate.getMinYear(), mDelegate.getMinYearMonth() - 1, mDelegate.getMinYearDay()); // 0 start
        long minTime = calendar.getTimeInMillis();

        // The same instance is reused, so the time-of-day fields match and only the dates decide
        // the comparison.
        calendar.set(weekFirst.getYear(), weekFirst.getMonth() - 1, weekFirst.getDay());
        long nowTime = calendar.getTimeInMillis();
        return nowTime < minTime;
    }


}
