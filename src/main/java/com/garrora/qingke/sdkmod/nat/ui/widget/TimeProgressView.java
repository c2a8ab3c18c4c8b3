/*
 * Draws a thin horizontal bar split into consecutive filled segments, each ending in a narrow
 * divider. The bar grows from the left, or from the right when isOrder is false. Colors come from
 * styled attributes with hex defaults, and invalidate is overridden to rebuild the three paints
 * before each redraw. setMaxAndSize must be called before setProgress, since setProgress divides
 * by Max and ignores indexes at or past size. Each accepted call appends one segment that starts
 * where the previous one ended, placed using the width cached at the last onDraw.
 */
package com.garrora.qingke.sdkmod.nat.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.garrora.qingke.sdkmod.nat.R;

import java.util.ArrayList;
import java.util.List;

public class TimeProgressView extends View {
    /**
     * Bar thickness in raw pixels, not dp; every rectangle is drawn from y 0 down to this value.
     */
    private final int defaultHeight = 8;


    /**
     * Width in pixels of the divider drawn at the leading edge of each segment.
     */
    private final int defaultTWidth = 2;
    //颜色
    private final int defaultBgColor = Color.parseColor("#C5EBF0");
    private final int defaultPColor = Color.parseColor("#7CCDFF");
    private final int defaultTColor = Color.parseColor("#ffffff");

    // line
    private Paint bgPaint;
    private Paint pPaint;
    private Paint tPaint;

    private int Max = 0;
    private boolean isOrder = true;
    private int size;

    private int mWidth;
    private int mHeight;

    private Context mContext;

    private int bgColor;
    private int pColor;
    private int tColor;

    /**
     * Segments in the order they were added; nothing in this class clears it, so each setProgress
     * call extends the bar.
     */
    private List<Progress> source = new ArrayList<>();

    public TimeProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.qknat_TimeProgress, defStyleAttr, 0);

        initByAttributes(styledAttributes);
        styledAttributes.recycle();

        initPainters();
    }

    public TimeProgressView(Context context) {
        this(context, null);
    }

    public TimeProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void invalidate() {
        initPainters();
        super.invalidate();
    }

    protected void initByAttributes(TypedArray attributes) {
        bgColor = attributes.getColor(R.styleable.qknat_TimeProgress_bg_color, defaultBgColor);
        pColor = attributes.getColor(R.styleable.qknat_TimeProgress_p_color, defaultPColor);
        tColor = attributes.getColor(R.styleable.qknat_TimeProgress_t_color, defaultTColor);
    }

    protected void initPainters() {
        bgPaint = new Paint();
        bgPaint.setColor(bgColor);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);

        pPaint = new Paint();
        pPaint.setColor(pColor);
        pPaint.setStyle(Paint.Style.FILL);
        pPaint.setAntiAlias(true);

        tPaint = new Paint();
        tPaint.setColor(tColor);
        tPaint.setStyle(Paint.Style.FILL);
        tPaint.setAntiAlias(true);
    }




    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The width is cached here for setProgress. A call made before the first draw sees mWidth
        // 0 and places every edge at 0.
        mWidth = getWidth();
        mHeight = getHeight();
        canvas.drawRect(0,0,mWidth,defaultHeight,bgPaint);

        drawItem(canvas);

    }

    private void drawItem(Canvas canvas) {
        for (int i = 0; i < source.size(); i++) {
            Progress item = source.get(i);
                if (isOrder) {
                    // Left to right: the fill stops defaultTWidth short of x2, and the divider
                    // fills those last 2 pixels.
                    canvas.drawRect(item.x1,0,item.x2 - defaultTWidth,defaultHeight,pPaint);
                    canvas.drawRect(item.x2 - defaultTWidth,0,item.x2,defaultHeight,tPaint);
                } else {
                    // Right to left: the divider sits at the segment's left edge x1, and the fill
                    // covers the rest.
                    canvas.drawRect(item.x1 + defaultTWidth,0,item.x2,defaultHeight,pPaint);
                    canvas.drawRect(item.x1,0,item.x1 + defaultTWidth,defaultHeight,tPaint);
                }

        }
    }

    public void setMaxAndSize(int Max, int size, boolean isOrder){
        this.Max = Max;
        this.size = size;
        this.isOrder = isOrder;
    }

    public void setProgress(int index, int progress) {
        if (index >= size) {
            return;
        }
        Progress item;

        if (isOrder) {
            item = new Progress();
            // progress is an absolute value, not a step. With mWidth 300, Max 10 and progress 4,
            // x2 is 120, and the segment runs from the previous x2 (or 0) to 120; integer division
            // truncates.
            int x2 = progress * mWidth / Max;
            item.x1 = getUpX2();
            item.x2 = x2;
            source.add(item);
        } else {
            item = new Progress();
            // Mirrored case: with mWidth 300, Max 10 and progress 4, x1 is 180, and the segment
            // runs to the previous segment's x1, or to mWidth for the first one.
            int x1 = mWidth - progress * mWidth / Max ;
            item.x1 = x1;
            item.x2 = getUpX1();
            source.add(item);
        }
        invalidate();
    }

    private int getUpX2() {
        int x = 0;
        if (source.size() > 0) {
            x = source.get(source.size() - 1).x2;
        }
        return x;
    }

    private int getUpX1() {
        int x = mWidth;
        if (source.size() > 0) {
            x = source.get(source.size() - 1).x1;
        }
        return x;
    }

    class Progress {
        private int x1;
        private int x2;
    }
}
