/*
 * Draws the crop overlay over the picture. One path covers the whole view with a hole cut where
 * the frame sits, and the frame's edge is then stroked on top. Size and shape come from the
 * padding and crop type setters, and each setter redraws the view.
 */
package com.cyvitec.tiku.base.customview.clip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 裁剪框：框外蒙一层半透明黑色，框边画白线。裁剪类型 1 为圆形框，其余为正方形框。
 */
public class ClipImageBorderView extends View {

    private static final int CROP_CIRCLE = 1;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private int horizontalPadding;
    private int cropType;

    public ClipImageBorderView(Context context) {
        this(context, null);
    }

    public ClipImageBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(Color.parseColor("#AA000000"));
        maskPaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The border is 1dp wide, converted to pixels for the screen's density.
        borderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
        invalidate();
    }

    public void setCropType(int cropType) {
        this.cropType = cropType;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The frame is a square centred vertically; for a 1080x1920 view with padding 60, size is
        // 960, left is 60 and top is 480.
        float size = getWidth() - 2 * horizontalPadding;
        float left = horizontalPadding;
        float top = (getHeight() - size) / 2;
        maskPath.reset();
        // Even-odd filling leaves the frame shape unfilled, because its points lie inside both the
        // outer rectangle and the inner shape, so the mask darkens only what lies outside the
        // frame.
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (cropType == CROP_CIRCLE) {
            maskPath.addCircle(left + size / 2, top + size / 2, size / 2, Path.Direction.CW);
            canvas.drawPath(maskPath, maskPaint);
            canvas.drawCircle(left + size / 2, top + size / 2, size / 2, borderPaint);
        } else {
            maskPath.addRect(left, top, left + size, top + size, Path.Direction.CW);
            canvas.drawPath(maskPath, maskPaint);
            canvas.drawRect(left, top, left + size, top + size, borderPaint);
        }
    }
}
