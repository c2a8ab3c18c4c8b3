/*
 * Draws a pill-shaped outline: two half-circle arcs joined by top and bottom lines, each stroke
 * given a same-colored shadow pushed outward, plus a hint string centered near the bottom. onDraw
 * re-reads the view size on every frame and derives circleSize before calling the helpers, since
 * each helper reads those three size fields.
 */
package com.cyvitec.tiku.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cyvitec.tiku.util.DisplayUtil;

/**
 * Description : 带阴影的图形
 */

public class ShadowRectAndCircleView extends View {

    private Context context;
    private int viewWidth;
    private int viewHeight;
    private int circleSize;

    public ShadowRectAndCircleView(Context context) {
        this(context, null);
    }

    public ShadowRectAndCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowRectAndCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Software layer, because hardware-accelerated canvases on older Android versions do not
        // render setShadowLayer for shapes other than text.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        this.context = context;
    }

    private void drawLeftArc(Canvas canvas){
        Paint circlePaint = new Paint();
        circlePaint.setColor(Color.parseColor("#31C27C"));
        circlePaint.setAntiAlias(true);
        circlePaint.setStrokeWidth(1);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setShadowLayer(2f, -1f, 0, Color.parseColor("#31C27C"));

        RectF rectF = new RectF();
        rectF.left = 5;
        rectF.top = 5;
        // Every shape sits inside a 5 px inset. For a 200x60 view circleSize is 50, so this arc's
        // box is (5,5)-(55,55), and it sweeps from 90° (bottom) through 180° to 270° (top),
        // forming the left cap.
        rectF.right = circleSize + 5;
        rectF.bottom = viewHeight - 5;
        canvas.drawArc(rectF, 90f, 180f, false, circlePaint);
    }

    private void drawTopBottomLines(Canvas canvas){
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#31C27C"));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setShadowLayer(2f, 0f, -1f, Color.parseColor("#31C27C"));
        // The lines run between the two arc centers: for a 200x60 view, from x=30 to x=170 at y=5
        // and y=55, meeting the top and bottom of both caps. The shadow dy is -1 for the top line
        // and +1 for the bottom line, so both glow outward.
        canvas.drawLine(circleSize/2 + 5, 5, viewWidth - 5 - circleSize/2, 5, paint);

        paint.setShadowLayer(2f, 0f, 1, Color.parseColor("#31C27C"));
        canvas.drawLine(circleSize/2 + 5, viewHeight - 5, viewWidth - 5 - circleSize/2, viewHeight - 5, paint);

    }

    private void drawHintText(Canvas canvas){
        Paint textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#31C27C"));
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(1);
        textPaint.setStyle(Paint.Style.FILL);
        int tsize = DisplayUtil.dp2px(context, 14);
        textPaint.setTextSize(tsize);
        String text = "和ta刷一次";
        int tlen = (int)textPaint.measureText(text, 0, text.length());
        // Centers the text horizontally from its measured width; the baseline sits one text size
        // above the bottom edge.
        int tx = (viewWidth - tlen) / 2;

        canvas.drawText(text, tx, viewHeight - tsize, textPaint);
    }

    private void drawRightArc(Canvas canvas){
        Paint circlePaint = new Paint();
        circlePaint.setColor(Color.parseColor("#31C27C"));
        circlePaint.setAntiAlias(true);
        circlePaint.setStrokeWidth(1);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setShadowLayer(2f, 1f, 0f, Color.parseColor("#31C27C"));

        RectF rectF = new RectF();
        rectF.left = viewWidth - 5 - circleSize;
        rectF.top = 5;
        rectF.right = viewWidth - 5;
        rectF.bottom = viewHeight - 5;
        // Starting at -90° (top) and sweeping 180° through 0° draws the right cap, with box
        // (145,5)-(195,55) in the 200x60 example.
        canvas.drawArc(rectF, -90f, 180f, false, circlePaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewWidth = getWidth();
        viewHeight = getHeight();
        // The cap diameter equals the height minus the two 5 px insets.
        circleSize = viewHeight - 10;

        drawLeftArc(canvas);
        drawTopBottomLines(canvas);
        drawRightArc(canvas);
        drawHintText(canvas);
    }

}
