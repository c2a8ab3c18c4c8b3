/*
 * Measures itself from the page count, giving each dot a cell four radii wide, and draws the dots
 * centred in whatever size it receives. setViewPager takes the pager's current page and adds a
 * listener that stores each selected page and redraws. The count is read from the pager's adapter
 * at each measure and draw, and is 0 when no pager or adapter is set.
 */
package com.cyvitec.tiku.customview.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * One dot per page of a ViewPager, the current page's dot filled; it follows the pager's page
 * changes.
 */
public class CirclePageIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 4 dp in pixels, fixed at construction.
     */
    private final float radius;
    private ViewPager viewPager;
    private int current;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 4 * getResources().getDisplayMetrics().density;
    }

    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        // Taken at once, so the right dot is filled before any swipe.
        current = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        invalidate();
    }

    private int count() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five pages at density 2 give radius 8 and a width of 5 × 32 = 160 px plus padding, and a
        // height of 16 px plus padding.
        int width = (int) (count() * radius * 4 + getPaddingLeft() + getPaddingRight());
        int height = (int) (radius * 2 + getPaddingTop() + getPaddingBottom());
        // resolveSize lets an exact or at-most size from the parent override the wanted size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float step = radius * 4;
        // Centres the dots in the actual width: a 200 px view with five 32 px cells puts the first
        // centre at (200 - 160) / 2 + 16 = 36.
        float startX = (getWidth() - count * step) / 2 + step / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // The current page's dot is filled green; the others are grey outlines with a stroke
            // of half the radius.
            paint.setStyle(i == current ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(i == current ? 0xFF31C27C : 0xFFCCCCCC);
            paint.setStrokeWidth(radius / 2);
            canvas.drawCircle(startX + i * step, y, radius, paint);
        }
    }
}
