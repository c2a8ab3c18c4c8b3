/*
 * Draws a square ring chart centred in the view: a full grey ring, a coloured arc starting at
 * twelve o'clock that sweeps progress percent of 360 degrees, the joined prefix and suffix as the
 * large value, and the caption below it. Paints and sizes are set once in the constructor from the
 * display density. The setters clamp or null-guard their input and then invalidate, so onDraw
 * always works from valid state.
 */
package com.garrora.qingke.sdkbase.wdt.customview.circle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring chart of a percentage: a grey ring with a coloured arc of progress out of 100, the value
 * text (prefix + suffix, e.g. "80" + "%") in the middle and a caption under it.
 */
public class DataCircleView extends View {

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCaptionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();

    /**
     * Stays within 0..100 because setProgress clamps it; onDraw turns it into the sweep angle.
     */
    private int mProgress;
    private String mPrefixText = "";
    private String mSuffixText = "";
    private String mInnerBottomText = "";

    public DataCircleView(Context context) {
        this(context, null);
    }

    public DataCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stroke widths and text sizes are dp values scaled here; for example, the 8 dp ring is 16
        // px at density 2.
        float density = context.getResources().getDisplayMetrics().density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(8 * density);
        mRingPaint.setColor(Color.parseColor("#EDEDED"));
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(8 * density);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setColor(Color.parseColor("#358AFB"));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setTextSize(28 * density);
        mValuePaint.setColor(Color.parseColor("#333333"));
        mValuePaint.setFakeBoldText(true);
        mCaptionPaint.setTextAlign(Paint.Align.CENTER);
        mCaptionPaint.setTextSize(12 * density);
        mCaptionPaint.setColor(Color.parseColor("#999999"));
    }

    /**
     * progress out of 100; values outside 0..100 are clamped
     */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setPrefixText(String prefixText) {
        mPrefixText = prefixText == null ? "" : prefixText;
        invalidate();
    }

    public void setSuffixText(String suffixText) {
        mSuffixText = suffixText == null ? "" : suffixText;
        invalidate();
    }

    public void setInnerBottomText(String innerBottomText) {
        mInnerBottomText = innerBottomText == null ? "" : innerBottomText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mRingPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        // The bounds are inset by half the stroke so the ring fits inside the square. A 200 x 100
        // view with a 16 px stroke has its square spanning x 50..150, which is inset to 58, 8,
        // 142, 92.
        mBounds.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawArc(mBounds, 0, 360, false, mRingPaint);
        // Starts at -90 degrees (the top) and sweeps clockwise; progress 80 gives 288 degrees.
        canvas.drawArc(mBounds, -90, 360f * mProgress / 100, false, mArcPaint);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The value's baseline sits on the vertical centre, so the value text lies above the
        // middle.
        canvas.drawText(mPrefixText + mSuffixText, cx, cy, mValuePaint);
        // ascent() is negative, so this places the caption's baseline one caption line height
        // below the centre, just under the value.
        canvas.drawText(mInnerBottomText, cx, cy - mCaptionPaint.ascent() + mCaptionPaint.descent(), mCaptionPaint);
    }
}
