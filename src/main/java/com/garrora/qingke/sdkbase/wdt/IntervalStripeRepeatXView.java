/*
 * Paints vertical colour bands across the whole view: a primary band of primaryWidth centred
 * horizontally, then bands alternating secondary and primary in both width and colour out to each
 * edge. The outermost bands are clipped at the view's edges. Widths and colours come from XML
 * attributes with fallbacks, or from the setters, which reset the cursors and request a redraw.
 * onSizeChanged places the centre band, onDraw moves the left and right cursors outward while
 * painting, and renewParams returns them to the centre after every draw.
 */
package com.garrora.qingke.sdkbase.wdt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

public class IntervalStripeRepeatXView extends View {
    private Paint paint;
    private int primaryColor;
    private int secondaryColor;
    private int primaryWidth;
    private int secondaryWidth;

    private int viewWidth;
    private int viewHeight;
    private int calculateWidth;
    private int drawStartLeft;
    private int drawEndRight;

    public IntervalStripeRepeatXView(Context context) {
        this(context, null);
    }

    public IntervalStripeRepeatXView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IntervalStripeRepeatXView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IntervalStripeRepeatXView);
        // The default sizes are raw pixels, 140 and 80, so they do not scale with screen density.
        primaryWidth = typedArray.getDimensionPixelSize(R.styleable.IntervalStripeRepeatXView_repeat_primaryWidth, 140);
        secondaryWidth = typedArray.getDimensionPixelSize(R.styleable.IntervalStripeRepeatXView_repeat_secondaryWidth, 80);
        primaryColor = typedArray.getColor(R.styleable.IntervalStripeRepeatXView_repeat_primaryColor, 0xfff44336);
        secondaryColor = typedArray.getColor(R.styleable.IntervalStripeRepeatXView_repeat_secondaryColor, 0xff4caf50);
        typedArray.recycle();
        calculateWidth = secondaryWidth;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        viewHeight = h;

        // For w=500 and primaryWidth 140, the centre band spans x=180 to x=320.
        drawStartLeft = viewWidth/2 - primaryWidth/2;
        drawEndRight = drawStartLeft + primaryWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(primaryColor);
        canvas.drawRect(drawStartLeft, 0, drawEndRight, viewHeight, paint);

        // Alternate stripes outwards from the centre stripe in both directions
        boolean secondaryStripe = true;
        // Only the left cursor ends the loop, and each pass moves it by calculateWidth, so the
        // loop finishes only when the widths carry it past zero. With w=500 and widths 140 and 80,
        // pass one paints 100-180 and 320-400 in the secondary colour, and pass two paints 0-100
        // and 400-500 in the primary colour.
        while (drawStartLeft >= 0) {
            // The colour follows its own alternation, so it stays correct when both widths are
            // equal.
            if (secondaryStripe) {
                paint.setColor(secondaryColor);
            } else {
                paint.setColor(primaryColor);
            }

            if (drawStartLeft - calculateWidth <= 0) {
                canvas.drawRect(0, 0, drawStartLeft, viewHeight, paint);
                drawStartLeft = -1;
            } else {
                drawStartLeft -= calculateWidth;
                canvas.drawRect(drawStartLeft, 0, drawStartLeft + calculateWidth, viewHeight, paint);
            }

            if (drawEndRight + calculateWidth >= viewWidth) {
                canvas.drawRect(drawEndRight, 0, viewWidth, viewHeight, paint);
            } else {
                drawEndRight += calculateWidth;
                canvas.drawRect(drawEndRight - calculateWidth, 0, drawEndRight, viewHeight, paint);
            }

            secondaryStripe = !secondaryStripe;
            if (calculateWidth == secondaryWidth) {
                calculateWidth = primaryWidth;
            } else {
                calculateWidth = secondaryWidth;
            }
        }

        // onDraw has consumed the cursors, so without this reset the next draw would start at x=-1
        // and paint a single primary band up to the old right cursor.
        renewParams();
    }

    private void renewParams() {
        calculateWidth = secondaryWidth;
        // Before the first layout getWidth() is 0 and the left cursor is negative, but
        // onSizeChanged recomputes both cursors once the real size is known.
        drawStartLeft = getWidth()/2 - primaryWidth/2;
        drawEndRight = drawStartLeft + primaryWidth;
    }

    public void setPrimary(int primaryWidth, @ColorInt int primaryColor) {
        // The parameters shadow the fields, so the new primary values are passed along with the
        // current secondary ones.
        setParams(primaryWidth, secondaryWidth, primaryColor, secondaryColor);
    }

    public void setSecondary(int secondaryWidth, @ColorInt int secondaryColor) {
        // Likewise passes the new secondary values along with the current primary ones.
        setParams(primaryWidth, secondaryWidth, primaryColor, secondaryColor);
    }

    public void setParams(int primaryWidth, int secondaryWidth, @ColorInt int primaryColor, @ColorInt int secondaryColor) {
        this.primaryWidth = primaryWidth;
        this.secondaryWidth = secondaryWidth;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        renewParams();
        invalidate();
    }
}
