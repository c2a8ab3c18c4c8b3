/*
 * Paints a filled bubble in BUBBLE_COLOR with a downward triangle at the bottom center, then lets
 * the text view draw white, centered text over it. The constructor reserves the arrow's height in
 * the bottom padding, and onDraw takes the body height as the view height minus that arrow, so the
 * text stays centered in the body.
 */
package com.cyvitec.tiku.core.customview.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 气泡提示文字：圆角气泡，底部居中一个小三角，白字
 */
public class BubbleTextVew extends AppCompatTextView {

    private static final int BUBBLE_COLOR = Color.parseColor("#FF5928");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private final float mArrowHeight;
    private final float mArrowWidth;

    public BubbleTextVew(Context context) {
        this(context, null);
    }

    public BubbleTextVew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleTextVew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are in dp. At density 2 the arrow is 10 px tall and 20 px wide, and the padding
        // becomes 16, 4, 16 and 14 px, with fractions truncated.
        mArrowHeight = 5 * density;
        mArrowWidth = 10 * density;
        mPaint.setColor(BUBBLE_COLOR);
        mPaint.setStyle(Paint.Style.FILL);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        int horizontal = (int) (8 * density);
        int vertical = (int) (2 * density);
        setPadding(horizontal, vertical, horizontal, vertical + (int) mArrowHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float bodyBottom = getHeight() - mArrowHeight;
        if (width > 0 && bodyBottom > 0) {
            mRect.set(0, 0, width, bodyBottom);
            // Half the body height as the corner radius makes the ends fully round; a 25 px body
            // gets a 12.5 px radius.
            float radius = bodyBottom / 2f;
            mPath.reset();
            mPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
            float cx = width / 2f;
            mPath.moveTo(cx - mArrowWidth / 2f, bodyBottom);
            mPath.lineTo(cx, getHeight());
            mPath.lineTo(cx + mArrowWidth / 2f, bodyBottom);
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        }
        // Drawn after the bubble so the text sits on top. If the view is no taller than the arrow,
        // only the text is drawn.
        super.onDraw(canvas);
    }
}
