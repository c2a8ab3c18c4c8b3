/*
 * Draws a filled circle with centred text, optionally surrounded by expanding ripple rings. The
 * ticker runnable posts itself every 32 ms. Each tick repaints, adds a ring every 500 ms, widens
 * every ring and drops rings past half the view height. onDraw draws the rings and fades each one
 * by its radius. setTextAndColor sets the fill, ripple and text colours.
 */
package com.cyvitec.tiku.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.util.DensityUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChallengerView extends TextView {

    Paint fillPaint;
    Paint ripplePaint;
    Paint textPaint;
    private int rippleAlpha;
    int diameter;
	/**
	 * Horizontal offset in pixels applied to the circle, ripple and text centres.
	 */
	public int leftMove;
    private Rect textBounds = new Rect();
    String text = "攻";
    int centerRadius;
    private boolean rippleEnabled;
    /**
     * Radii of the live ripple rings in pixels. The ticker changes them, and onDraw reads them on
     * the same main-thread handler.
     */
    List<Integer> ripples = new ArrayList<Integer>();
    long lastRippleTime;
    Handler handler = new Handler();

    Runnable ticker = new Runnable() {

        @Override
        public void run() {
            invalidate();

            // A new ring starts at the centre circle's radius at most once every 500 ms.
            if (System.currentTimeMillis()
                    - lastRippleTime > 500) {

                ripples.add(centerRadius);
                lastRippleTime = System.currentTimeMillis();
            }
            for (int i = 0; i < ripples.size(); i++) {
                int radius = ripples.get(i);
                // Every ring grows by 3 px per tick, about 94 px per second at a 32 ms interval.
                ripples.set(i, radius + 3);

            }
            Iterator<Integer> it = ripples.iterator();
            while (it.hasNext()) {
                int r = it.next();
                // Rings wider than half the view height are removed, so the list stays bounded.
                if (r > getHeight() / 2) {
                    it.remove();
                }

            }

            // Reschedules itself, and the loop continues until removeCallbacks in
            // onDetachedFromWindow.
            handler.postDelayed(ticker, 32);
        }
    };
	public ChallengerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray array = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.ChallengerView, defStyle, 0);
		// Styleable index 0 is the circle diameter, defaulting to 120 px. Index 1 is leftMove,
		// defaulting to 0.
		diameter = array.getDimensionPixelSize(0,
				120);
		leftMove = array.getDimensionPixelSize(1,
				0);
		array.recycle();
		initPaints();
	}

	public ChallengerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ChallengerView(Context context) {
		this(context, null);
	}


	private void initPaints() {
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setStyle(Paint.Style.FILL);

		ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		ripplePaint.setStyle(Paint.Style.FILL);

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(0xffffffff);
		textPaint.setTextSize(DensityUtil.dpToPx(16.0F));
		textPaint.getTextBounds(text, 0, text.length(), textBounds);
		// Needs diameter, so it must run after the attributes are read.
		centerRadius = diameter/2;

	}

	public int getLeftMove(){
		return leftMove;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		handler.removeCallbacks(ticker);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);


		if (rippleEnabled) {

			for (int i = 0; i < ripples.size(); i++) {
				int r = ripples.get(i);
				// Alpha falls linearly from 177 at the centre radius to 0 at half the height. For
				// example, with diameter 120 and height 300, a ring of radius 105 gets 177 -
				// 45*177/90 = 177 - 88 = 89.
				rippleAlpha = 177 - (r - diameter/2) * 177
						/ (getHeight()/2 - diameter/2);
				ripplePaint.setAlpha(rippleAlpha);
				canvas.drawCircle(getWidth() / 2+leftMove, getHeight() / 2, r,
						ripplePaint);
			}
		}
		canvas.drawCircle(getWidth() / 2+leftMove, getHeight() / 2, centerRadius,
				fillPaint);

		Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
		// Places the baseline so that the font's top-to-bottom box is vertically centred in the
		// view.
		int y = (int) ((getHeight() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top);

		// textBounds is measured for the default text in initPaints and again in setTextAndColor.
		canvas.drawText(text, getWidth() / 2 - textBounds.width() / 2+leftMove,
				y, textPaint);

	}


	public void setTextAndColor(int bgColor, int textColor, String text) {
		fillPaint.setColor(bgColor);
		textPaint.setColor(textColor);
		ripplePaint.setColor(bgColor);
		// Re-measures the new text so that onDraw can centre it horizontally.
		textPaint.getTextBounds(text, 0, text.length(), textBounds);
		this.text = text;
		invalidate();
	}

	

}
