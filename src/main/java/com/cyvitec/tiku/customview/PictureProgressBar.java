/*
 * Draws a horizontal progress bar with a drawable thumb. Each onDraw recomputes the geometry from
 * progress / maxProgress and the view size, draws a full-width rounded background and a filled
 * segment from the left edge to the thumb, then draws the thumb centred vertically.
 */
package com.cyvitec.tiku.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.cyvitec.tiku.R;

/**
 * 游标样式进度条
 */
public class PictureProgressBar extends View {

	private int backgroundColor = Color.GRAY;// 默认背景颜色
	private int progressColor = Color.RED;// 默认进度条条颜色

	private Drawable thumbDrawable = null;// 图片（个性化定制）
	private int thumbWidth = 0;// 图片宽度默认为0
	private int thumbHeight = 0;// 图片高度默认为0
	private int thumbOffsetY = 0;// 游标默认偏移量为0
	private boolean thumbVisible = true;// 默认可见

	private int cornerRadiusX = 0;// 默认圆角X坐标
	private int cornerRadiusY = 0;// 默认圆角Y坐标
	private int progress = 0;// 默认进度条进度
	private int maxProgress = 100;// 默认最大进度
	private float progressRatio = 0;// 进度条的比例
	private boolean unusedFlag = false;
    private int viewWidth = 100;
    private int barHeight = 30;//进度条高度默认30
    private int barOffsetY = 0;

    private int centerY;// 纵坐标
    private int thumbLeft;//左边

    private Paint paint;
    private Paint backgroundPaint;
    private Paint progressPaint;

	private RectF progressRect = new RectF();// 进度条矩阵（长方形）
	private RectF backgroundRect = new RectF();// 游标背景矩阵

	public PictureProgressBar(Context context) {
		this(context,null);
	}
	public PictureProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public PictureProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(
				attrs, R.styleable.PictureProgressBar, 0, 0);
		// Indices 0 to 10 and 12 supply the colours, the thumb drawable and its 35 px default
		// size, the offset, the visibility, the radii, progress (default 0), max (default 100) and
		// the bar height (default 30 px).
		backgroundColor = typedArray.getColor(
				0, Color.GRAY);
		progressColor = typedArray.getColor(
				1, Color.RED);

		thumbDrawable = typedArray
				.getDrawable(2);
		thumbWidth = typedArray.getDimensionPixelSize(
				3,
				35);
		thumbHeight = typedArray.getDimensionPixelSize(
				4,
				35);

		thumbOffsetY = typedArray.getDimensionPixelSize(
				5, 0);
		thumbVisible = typedArray.getBoolean(
				6, true);

		cornerRadiusX = typedArray.getDimensionPixelSize(
				7, 0);
		cornerRadiusY = typedArray.getDimensionPixelSize(
				8, 0);
		progress = typedArray.getInt(9,
				0);
		maxProgress = typedArray.getInt(
				10, 100);

		barHeight = typedArray.getDimensionPixelSize(
				12,
				30);

		typedArray.recycle();

		paint = new Paint();
		backgroundPaint = new Paint();
		// The colours go into the paints only here, so they stay fixed after construction.
		backgroundPaint.setColor(backgroundColor);
		progressPaint = new Paint();
		progressPaint.setColor(progressColor);
	}
	//绘制图片
	private void drawThumb(Canvas canvas) {
		if (thumbDrawable != null && thumbVisible) {
			// The thumb is centred on centerY and shifted by thumbOffsetY; integer halving of an
			// odd thumbHeight drops one pixel.
			thumbDrawable.setBounds(thumbLeft, centerY - thumbHeight / 2 + thumbOffsetY, thumbLeft + thumbWidth, centerY + thumbHeight/2 + thumbOffsetY);
			thumbDrawable.draw(canvas);
		}
	}
	//绘制进度条背景
	private void drawBar(Canvas canvas) {
		/**
		 *  | -------------------  |
		 *  <viewWidth>
		 */
		progressRect.set(0, centerY - barHeight / 2 + barOffsetY, viewWidth, centerY + barHeight / 2 + barOffsetY);
		// Despite its name, progressRect holds the full-width background drawn with
		// backgroundPaint, and backgroundRect below holds the filled part from 0 to thumbLeft.
		canvas.drawRoundRect(progressRect, cornerRadiusX, cornerRadiusY,
				backgroundPaint);
		/**
		 * |-----
		 * <thumbLeft>
		 */
		backgroundRect.set(0, centerY - barHeight / 2 + barOffsetY, thumbLeft, centerY + barHeight / 2 + barOffsetY);
		canvas.drawRoundRect(backgroundRect, cornerRadiusX, 0, progressPaint);
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Example: progress 50, max 100, width 300 and thumb width 35 give a ratio of 0.5 and
		// thumbLeft (int)(0.5 × 265) = 132; a max of 0 makes the float ratio infinite or NaN.
		progressRatio = progress / (maxProgress * 1.0f);
		viewWidth = getWidth();
		thumbLeft = (int) (progressRatio * (viewWidth - thumbWidth));
		centerY = getHeight() / 2;
		drawBar(canvas);
		drawThumb(canvas);
	}

	public void setProgress(int progress) {
		// Not clamped to 0..maxProgress; the new value takes effect in the next onDraw.
		this.progress = progress;
		invalidate();
	}
}
