/*
 * Abstract calendar cell view that sets up the shared paints for day text, selection, range
 * backgrounds, marker dots and week labels, then calls initOwnPaint so subclasses can add their
 * own. setup must run before updateItemHeight, update or addSchemesFromMap, because each of them
 * reads mDelegate. mItems holds the days the view draws, and mCurrentItem is the index of the
 * selected one, which isSelected checks. update copies marker data from the delegate's scheme map
 * onto today and onto every item, or clears the marker text when the map is empty, then redraws.
 * Touches record the press and release coordinates, and taps reach the view through its own click
 * listener.
 */
package com.cyvitec.tiku.classes.customview.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.core.customview.smartrefresh.util.DensityUtil;

import java.util.List;

public abstract class BaseView extends View implements View.OnClickListener {

    //文字大小
    static final int TEXT_SIZE = 14;
    static final int TEXT_SIZE_10 = 10;
    static final int TEXT_SIZE_17 = 17;
    /**
     * Assigned only in setup; the methods above dereference it, so calling them earlier throws
     * NullPointerException.
     */
    CalendarViewDelegate mDelegate;

    /**
     * 当前月份文本画笔
     */
    protected Paint mCurMonthTextPaint = new Paint();

    /**
     * 逻辑数据
     */
    List<Calendar> mItems;


    /**
     * 当前选择项
     */
    int mCurrentItem = -1;

    /**
     * 选定画笔
     */
    protected Paint mSelectedPaint = new Paint();
    /**
     * Filled, anti-aliased paint set up like mSelectedPaint except for its colour resource.
     */
    protected Paint mSelectedRangePaint = new Paint();

    /**
     * 选中文本画笔
     */
    protected Paint mSelectTextPaint = new Paint();

    /**
     * 标记画笔
     */
    protected Paint mSchemeTextPaint = new Paint();

    /**
     * 当前日期文本画笔
     */
    protected Paint mCurDayTextPaint = new Paint();

    /**
     * 本月以外的画笔
     */
    protected Paint mOtherMonthTextPaint = new Paint();

    /**
     * 项高
     */
    protected int mItemHeight;

    /**
     * Never assigned in this class, so subclasses must set it before using it.
     */
    protected int mItemWidth;

    /**
     * 文本的基线
     */
    protected float mTextBaseLine;


    /**
     * 记录点击XY，判断是否单击
     */
    float mX, mY;

    /**
     * 点击事件
     */
    boolean isClick = true;

    /**
     * 父布局
     */
    CalendarLayout mParentLayout;

    /**
     * 圆角矩形的圆角
     */
    int mRadius = DensityUtil.dp2px(13.5f);

    /**
     * Pixel inset converted from 5.5dp when the field is initialised, as mRadius is from 13.5dp.
     */
    protected int mPadding = DensityUtil.dp2px(5.5f);


    /**
     * 标记点画笔
     */
    protected Paint mPointPaint = new Paint();

    /**
     * Created in initPaint: weekPaint draws centred bold text at TEXT_SIZE_10 and weekTextPaint at
     * TEXT_SIZE_17.
     */
    protected Paint weekPaint ;
    protected Paint weekTextPaint ;
    /**
     * Dot radius taken from 2.5dp in initPaint.
     */
    protected float mPointRadius ;

    public BaseView(Context context) {
        // Passes null attributes so both constructors go through the same initPaint path.
        this(context, null);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }


    private void initPaint(Context context) {
        mSchemeTextPaint.setAntiAlias(true);
        mSchemeTextPaint.setStyle(Paint.Style.FILL);
        mSchemeTextPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeTextPaint.setColor(context.getResources().getColor(R.color.color_0184FF));
        mSchemeTextPaint.setFakeBoldText(true);
        mSchemeTextPaint.setTextSize(CalendarUtil.dipToPx(context, TEXT_SIZE));

        mOtherMonthTextPaint.setAntiAlias(true);
        mOtherMonthTextPaint.setTextAlign(Paint.Align.CENTER);
        mOtherMonthTextPaint.setColor(context.getResources().getColor(R.color.color_c0c0c0));
        mOtherMonthTextPaint.setFakeBoldText(true);
        mOtherMonthTextPaint.setTextSize(CalendarUtil.dipToPx(context, TEXT_SIZE));

        mCurMonthTextPaint.setAntiAlias(true);
        mCurMonthTextPaint.setTextAlign(Paint.Align.CENTER);
        mCurMonthTextPaint.setColor(context.getResources().getColor(R.color.color_434D53));
        mCurMonthTextPaint.setFakeBoldText(true);
        mCurMonthTextPaint.setTextSize(CalendarUtil.dipToPx(context, TEXT_SIZE));

        mCurDayTextPaint.setAntiAlias(true);
        mCurDayTextPaint.setTextAlign(Paint.Align.CENTER);
        mCurDayTextPaint.setColor(Color.RED);
        mCurDayTextPaint.setFakeBoldText(true);
        mCurDayTextPaint.setTextSize(CalendarUtil.dipToPx(context, TEXT_SIZE));

        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setStrokeWidth(2);
        mSelectedPaint.setColor(context.getResources().getColor(R.color.color_3adbff));

        mSelectedRangePaint.setAntiAlias(true);
        mSelectedRangePaint.setStyle(Paint.Style.FILL);
        mSelectedRangePaint.setStrokeWidth(2);
        mSelectedRangePaint.setColor(context.getResources().getColor(R.color.color_e3faff));

        mSelectTextPaint.setAntiAlias(true);
        mSelectTextPaint.setStyle(Paint.Style.FILL);
        mSelectTextPaint.setTextAlign(Paint.Align.CENTER);
        mSelectTextPaint.setColor(Color.WHITE);
        mSelectTextPaint.setFakeBoldText(true);
        mSelectTextPaint.setTextSize(CalendarUtil.dipToPx(context, TEXT_SIZE));

        // The view listens to its own clicks, so the subclass's onClick runs once View's default
        // touch handling recognises a tap.
        setOnClickListener(this);

        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setTextAlign(Paint.Align.CENTER);
        mPointPaint.setColor(context.getResources().getColor(R.color.color_ff0f0f));

        weekPaint = new Paint();
        weekPaint.setAntiAlias(true);
        weekPaint.setStyle(Paint.Style.FILL);
        weekPaint.setTextAlign(Paint.Align.CENTER);
        weekPaint.setColor(getResources().getColor(R.color.color_828D93));
        weekPaint.setFakeBoldText(true);
        weekPaint.setTextSize(CalendarUtil.dipToPx(context, TEXT_SIZE_10));

        weekTextPaint = new Paint();
        weekTextPaint.setAntiAlias(true);
        weekTextPaint.setStyle(Paint.Style.FILL);
        weekTextPaint.setTextAlign(Paint.Align.CENTER);
        weekTextPaint.setColor(getResources().getColor(R.color.color_404D54));
        weekTextPaint.setFakeBoldText(true);
        weekTextPaint.setTextSize(CalendarUtil.dipToPx(context, TEXT_SIZE_17));

        mPointRadius = CalendarUtil.dipToPx(context, 2.5f);
        // Runs from BaseView's constructor, before the subclass's field initialisers and
        // constructor body, so subclass fields set there are still unassigned and may later
        // overwrite what this call sets.
        initOwnPaint(context);

    }

    /**
     * 初始化子类画笔
     *
     * @param context 上下文
     */
    abstract void initOwnPaint(Context context);

    /**
     * 是否选择
     *
     * @param calendar 日历日历
     * @return true or false
     */
    protected boolean isSelected(Calendar calendar) {
        // indexOf matches through Calendar.equals, and a null mItems yields false.
        return mItems != null && mItems.indexOf(calendar) == mCurrentItem;
    }

    /**
     * Stores the delegate first because updateItemHeight reads the item height from it.
     */
    final void setup(CalendarViewDelegate delegate) {
        mDelegate = delegate;
        updateItemHeight();
    }

    /**
     * 项的高度
     */
    void updateItemHeight() {
        mItemHeight = mDelegate.getCalendarItemHeight();
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        // Centres the text vertically in the cell; mItemHeight / 2 is integer division. For
        // example, with height 101, descent 4 and bottom - top 20, the result is 50 - 4 + 10 = 56.
        mTextBaseLine = mItemHeight / 2 - metrics.descent + (metrics.bottom - metrics.top) / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only down and up are handled; moves and cancels leave mX, mY and isClick as they were,
        // and isClick is reset to true on every press.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mX = event.getX();
                mY = event.getY();
                isClick = true;
                break;
            case MotionEvent.ACTION_UP:
                mX = event.getX();
                mY = event.getY();
                break;

        }
        // Returning View's result keeps the default click detection, which triggers onClick.
        return super.onTouchEvent(event);
    }


    /**
     * 更新标记颜色等
     */
    final void update() {
        // With no marker data, every item's scheme text is cleared before the redraw.
        if (mDelegate.mSchemeDatesMap == null || mDelegate.mSchemeDatesMap.size() == 0) {
            removeSchemes();
            invalidate();
            return;
        }
        addSchemesFromMap();
        invalidate();
    }

    /**
     * 标记日期
     */
    final void addSchemesFromMap() {
        if (mDelegate.mSchemeDatesMap == null || mDelegate.mSchemeDatesMap.size() == 0) {
            return;
        }

        // Today's Calendar from the delegate is updated in place even if it is not in mItems. Keys
        // are Calendar.toString() values, so the map must be keyed in the same format.
        Calendar today = mDelegate.getCurrentDay();
        if (mDelegate.mSchemeDatesMap.containsKey(today.toString())) {
            Calendar scheme = mDelegate.mSchemeDatesMap.get(today.toString());
            if (scheme != null) {
                // An empty scheme string falls back to the delegate's default scheme text.
                today.setScheme(TextUtils.isEmpty(scheme.getScheme()) ?
                        mDelegate.getSchemeText(): scheme.getScheme());
                today.setReceiveAward(scheme.isReceiveAward());
                today.setHasTask(scheme.isHasTask());
                today.setHasAward(scheme.isHasAward());
                today.setTaskCompleted(scheme.isTaskCompleted());
            }
        }

        // mItems must be non-null here, or the loop throws.
        for (Calendar calendar : mItems) {
            if (mDelegate.mSchemeDatesMap.containsKey(calendar.toString())) {
                Calendar scheme = mDelegate.mSchemeDatesMap.get(calendar.toString());
                // A key mapped to null is skipped, leaving that day's earlier marker values
                // unchanged.
                if(scheme == null){
                    continue;
                }
                calendar.setScheme(TextUtils.isEmpty(scheme.getScheme()) ?
                        mDelegate.getSchemeText(): scheme.getScheme());
                calendar.setReceiveAward(scheme.isReceiveAward());
                calendar.setHasTask(scheme.isHasTask());
                calendar.setHasAward(scheme.isHasAward());
                calendar.setTaskCompleted(scheme.isTaskCompleted());
            }else {
                // Only the scheme text is reset for unmarked days; the award and task flags keep
                // their previous values.
                calendar.setScheme("");
            }
        }
    }

    /**
     * 清空标记
     */
    final void removeSchemes() {
        // Clears only the text, not the award or task flags, and needs a non-null mItems.
        for (Calendar calendar : mItems) {
            calendar.setScheme("");
        }
    }
}
