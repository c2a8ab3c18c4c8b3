/*
 * Draws a sliding on/off switch on a Button: a rounded track filled with the on or off colour, a
 * white inset that shrinks or grows, and a round white thumb with a shadow. init derives every
 * size from trackWidth. Each draw first calls updateThumbState, which sets thumbX, the rotation
 * and the track colour from the checked state, a drag position or a running AlphaAnimation, and
 * only then paints. Touches go through a GestureDetector whose onDown and onScroll share drag
 * flags with onTouchEvent, which on release settles the state, calls performClick and starts the
 * animations.
 */
package com.cyvitec.tiku.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.widget.Button;

import com.cyvitec.tiku.R;

/**
 * 仿IOS样式ToggleButton控件
 */
public class IosLikeToggleButton extends Button implements
        GestureDetector.OnGestureListener {
	
	/**
	 * Receives the value passed to setChecked, delivered when the delayed callback runs.
	 */
	public interface OnCheckedChangeListener {
		/**
		 * Runs on the view's thread 200 ms after setChecked changes the state; it is skipped if
		 * the listener has been cleared by then.
		 */
		void onCheckedChanged(IosLikeToggleButton toggleButton, boolean checked);
	}
	/** 控件上下文对象 */
	private Context appContext = null;
	/** Constant value for the track width */
	private static int BASE_UNIT = 105;// 控件的大小设置
	/** 控件的宽度 */
	private int trackWidth = 0;
	/** 控件的高度 */
	private int trackHeight = 0;

	/**
	 * Each scale is a fraction of the track width that init multiplies by trackWidth, so at the
	 * default 105 px they give about 62, 3, 2, 3, 8, 5, 5 and 8 pixels.
	 */
	private static final float TRACK_HEIGHT_SCALE = 62f / BASE_UNIT;
	private static final float STROKE_SCALE = 3f / BASE_UNIT;
	private static final float PADDING_SCALE = 2f / BASE_UNIT;
	private static final float THUMB_INSET_SCALE = 3f / BASE_UNIT;
	private static final float SHADOW_RADIUS_SCALE = 8f / BASE_UNIT;
	private static final float SHADOW_DX_SCALE = 5f / BASE_UNIT;
	private static final float SHADOW_DY_SCALE = 5f / BASE_UNIT;
	private static final float THUMB_SHADOW_SCALE = 8f / BASE_UNIT;
	
	/** 控制ToggleButton开启状态时的颜色 */
	private int DEFAULT_ON_COLOR = Color.rgb(6, 148, 235);
	/** 控制ToggleButton关闭状态时的颜色 */
	private int DEFAULT_OFF_COLOR = Color.rgb(230, 230, 230);
	
	/**
	 * These colours and deltas belong to each instance, and the attribute constructor reassigns
	 * them from that instance's attributes.
	 */
	private int colorDeltaRed = Math.abs(Color.red(DEFAULT_ON_COLOR)
			- Color.red(DEFAULT_OFF_COLOR));
	private int colorDeltaGreen = Math.abs(Color.green(DEFAULT_ON_COLOR)
			- Color.green(DEFAULT_OFF_COLOR));
	private int colorDeltaBlue = Math.abs(Color.blue(DEFAULT_ON_COLOR)
			- Color.blue(DEFAULT_OFF_COLOR));
	
	/** 球阴影的颜色 */
	private static final int DEFAULT_SHADOW_COLOR = Color.argb(0x33, 0, 0, 0);
	/** 控制ToggleButton禁用状态时的颜色 */
	private static final int DISABLED_COLOR = Color.argb(0x66, 0x89, 0x89, 0x89);
	private OnCheckedChangeListener changeListener;

	/**
	 * -1 marks animationMode as having no pending scale animation; in draw, 0xffffffff & noneValue
	 * also evaluates to -1, which is opaque white.
	 */
	private final int noneValue = -1;// 标识符
	private final int shadowColor = DEFAULT_SHADOW_COLOR;

	// ------------------track--------------------------------------
	private final RectF trackRect = new RectF();
	private final Path trackPath = new Path();
	private int trackColor = DEFAULT_ON_COLOR;
	
	private final RectF insetTrackRect = new RectF();
	private final Path insetTrackPath = new Path();
	private float strokeWidth = 0f;

	/**
	 * 0 selects the shrinking hide animation of the white inset and any other value the growing
	 * one; onTouchEvent resets it to noneValue after every release.
	 */
	private int animationMode = noneValue;
	
	// ------------------thumb--------------------------------------
	private final RectF thumbRect = new RectF();
	private final Path thumbPath = new Path();
	private float thumbMinX = 0f;
	private float thumbMaxX = 0f;
	private float paddingStart = 0f;
	private float thumbInset = 0f;
	/**
	 * Left edge of the thumb inside the track, kept between thumbMinX and thumbMaxX; onScroll
	 * moves it during a drag and updateThumbState rewrites it on every draw.
	 */
	private float thumbX = 0f;
	private float thumbY = 0f;
	/** 旋转角度 */  
	private float thumbRotation = 0f;
	private final int unusedFlag = 0;
	private float lastTouchX = 0f;
	/** 移动变量 */
	private boolean dragging = false;
	/** 判断是否被触摸 */
	private boolean touchOnThumb = false;
	
	/** ToggleButton状态是开启还是关闭,默认是开启的（true） */
	private boolean checked = true;
	private float shadowRadius = 0f;
	private float shadowDx = 0f;
	private float shadowDy = 0f;
	private float extraSpace = 0f;
	//画笔
	private final Paint paint = new Paint(); 
	//动画
	private final Animation showAnimation = new ScaleAnimation(0, 1, 0, 1,
			Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	private final Animation hideAnimation = new ScaleAnimation(1, 0, 1, 0,
			Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	private Animation currentAnimation = null;
	private final Transformation animationTransformation = new Transformation();
	private Animation alphaAnimation = null;
	private final Transformation alphaTransformation = new Transformation();
	/** 手势检测 */
	private GestureDetector gestureDetector = null;

	
	/**
	 * trackWidth takes BASE_UNIT here, the same default the attribute constructor uses.
	 */
	public IosLikeToggleButton(Context context) {
		super(context);
		trackWidth = BASE_UNIT;
		init(context);
	}

	public IosLikeToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.IosLikeToggleButton);
		// Attribute indices 1, 2, 3 and 0 supply the on colour, off colour, initial state and
		// track width; the three deltas are computed again because the field initialisers used the
		// default colours.
		DEFAULT_ON_COLOR = ta.getColor(1,
				DEFAULT_ON_COLOR);
		DEFAULT_OFF_COLOR = ta.getColor(
				2, DEFAULT_OFF_COLOR);
		checked = ta.getBoolean(3,
				checked);
		trackWidth = ta.getDimensionPixelOffset(
				0, BASE_UNIT);
		colorDeltaRed = Math.abs(Color.red(DEFAULT_ON_COLOR)
				- Color.red(DEFAULT_OFF_COLOR));
		colorDeltaGreen = Math.abs(Color.green(DEFAULT_ON_COLOR)
				- Color.green(DEFAULT_OFF_COLOR));
		colorDeltaBlue = Math.abs(Color.blue(DEFAULT_ON_COLOR)
				- Color.blue(DEFAULT_OFF_COLOR));
		ta.recycle();

		// init runs after the attributes are read so every size is derived from the final
		// trackWidth.
		init(context);
	}

	/**
	 * 滑块填充时的渐变色
	 * @param from
	 * @param to
	 */
	private void animateAlpha(float from, float to) {
		// The AlphaAnimation is never attached to a view and only acts as a 200 ms timer whose
		// alpha updateThumbState reads as the thumb position ratio, so from and to are ratios from
		// 0 to 1; a running one is cancelled so only one drives the thumb.
		if (alphaAnimation != null) {
			alphaAnimation.cancel();
			alphaAnimation = null;
		}

		alphaAnimation = new AlphaAnimation(from, to);
		alphaAnimation.setDuration(200);
		alphaAnimation.start();
        
		// The invalidate starts the draw loop that keeps polling the animation until it ends.
		postInvalidate();
	}

	private void init(Context context) {
		paint.setAntiAlias(true);//不要断点效果
		setFocusable(true);
		// Passes the current value, so it changes nothing and notifies no listener.
		setChecked(checked);//当前状态由checked决定,默认开启(true)
		appContext = context.getApplicationContext();
		//--------------跟ToggleButton大小相关控件的尺寸变化-----------------------------------------------------------
		trackHeight = (int) (trackWidth * TRACK_HEIGHT_SCALE);
		strokeWidth = trackWidth * STROKE_SCALE;
		paddingStart = trackWidth * PADDING_SCALE;
		thumbInset = trackWidth * THUMB_INSET_SCALE;
		shadowRadius = trackWidth * SHADOW_RADIUS_SCALE;
		shadowDx = trackWidth * SHADOW_DX_SCALE;
		shadowDy = trackWidth * SHADOW_DY_SCALE;
		extraSpace = trackWidth * THUMB_SHADOW_SCALE;

		//-------------绘制滑块-------------------------------------------
		trackRect.set(0f, 0f, trackWidth, trackHeight);
		float trackRadius = 0.5f * trackRect.height();
		trackPath.addRoundRect(trackRect, trackRadius, trackRadius,
				Path.Direction.CW);

		//-------------绘制滑块中的滑动条--------------------------------------
		insetTrackRect.set(trackRect);
		// Shrinking by the stroke width on every side leaves a border of track colour around the
		// white inset.
		insetTrackRect.inset(strokeWidth, strokeWidth);
		float insetTrackRadius = 0.5f * insetTrackRect.height();
		insetTrackPath.addRoundRect(insetTrackRect, insetTrackRadius,
				insetTrackRadius, Path.Direction.CW);

		//-------------绘制球-------------------------------------------
		float thumbSize = trackHeight - (thumbInset * 2);
		thumbRect.set(0f, 0f, thumbSize, thumbSize);
		float rr = 0.5f * thumbRect.height();
		thumbPath.addRoundRect(thumbRect, rr, rr, Path.Direction.CW);

		thumbMinX = paddingStart;
		thumbMaxX = (trackWidth - paddingStart) - thumbRect.width();

		// Initial placement only; the first draw recomputes the same values in updateThumbState.
		if (isChecked()) {
			thumbX = thumbMaxX;
			thumbY = thumbInset;
			thumbRotation = 90;
			trackColor = DEFAULT_ON_COLOR;
		} else {
			thumbX = thumbMinX;
			thumbY = thumbInset;
			thumbRotation = 0;
			trackColor = DEFAULT_OFF_COLOR;
		}

		gestureDetector = new GestureDetector(appContext, this);
		// setLayerType is called through reflection with type 1; any failure is printed and
		// ignored, leaving the default layer type.
		if (Build.VERSION.SDK_INT >= 11) {
			try {
				View.class.getDeclaredMethod("setLayerType", new Class[] {
						int.class, Paint.class }).invoke(this, new Object[] {
						1,// View.LAYER_TYPE_SOFTWARE(1)
						null });
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		setClickable(true);
	}

	/**
	 * 绘制渐变的ToggleButton
	 * @param canvas
	 * @param color 颜色
	 */
	private void drawTrackFill(Canvas canvas, int color) {
		paint.setColor(color);
		canvas.drawPath(trackPath, paint);//创建滑动路径
	}

	/**
	 * 绘制可移动的球
	 * @param canvas 画布
	 * @param color 球的颜色
	 * @param shadowColor 球的阴影颜色
	 * @param dx x轴坐标
	 * @param dy y轴坐标
	 * @param rotation 旋转角度
	 */
	private void drawThumb(Canvas canvas, int color, int shadowColor,
			float dx, float dy, float rotation) {
		canvas.save();
		canvas.translate(dx, dy);
		// The rotation pivots on the thumb's own centre after the translation, and it is always 0
		// or 90 degrees.
		canvas.rotate(rotation, thumbRect.width() / 2f, thumbRect.height() / 2f);
		paint.setColor(color);
		paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);//设置阴影
		canvas.drawPath(thumbPath, paint);//创建圆形球的路径
		// The paint is shared, so the shadow is cleared before the track, the inset or the
		// disabled overlay are filled with it.
		paint.setShadowLayer(0f, 0f, 0f, 0);//设置阴影为0
		canvas.restore();
	}

	private boolean drawInsetTrack(Canvas canvas, boolean checked,
			boolean pressed, int color) {
		boolean redraw = false;//再次绘制
		canvas.save();
		paint.setColor(color);

		// draw the inset track while unchecked or while its scale animation runs
		boolean animating = false;
		// A finished animation is reset and dropped, while a running one applies its scale matrix
		// and reports through the return value that another frame is needed.
		if (currentAnimation != null) {
			if (currentAnimation.hasEnded()) {
				currentAnimation.reset();
				currentAnimation = null;
			} else {
				long time = SystemClock.uptimeMillis();
				if (currentAnimation.getTransformation(time,
						animationTransformation)) {
					redraw = true;
					animating = true;
					canvas.concat(animationTransformation.getMatrix());
				}
			}
		}

		// The inset shows while the switch is off unless a hide (mode 0) is pending, and on every
		// frame while an animation runs, so the shrink and the grow both stay visible.
		if ((!checked && animationMode != 0) || animating) {
			canvas.drawPath(insetTrackPath, paint);
		}
		canvas.restore();
		return redraw;
	}

	private boolean updateThumbState(boolean checked, boolean pressed) {
		float positionRatio = 0f;
		boolean redraw = false;

		// A running animateAlpha sets the ratio; otherwise it is the resting end for the state or
		// the drag position. For example, thumbX 30 in a range of 2 to 47 gives 28 / 45, about
		// 0.62.
		if (alphaAnimation != null && !alphaAnimation.hasEnded()) {
			long time = SystemClock.uptimeMillis();
			if (alphaAnimation.getTransformation(time, alphaTransformation)) {
				positionRatio = alphaTransformation.getAlpha();
				redraw = true;
			}
		} else {
			alphaAnimation = null;
			positionRatio = checked ? 1f : 0f;
			if (dragging) {
				positionRatio = (thumbX - thumbMinX)
						/ (thumbMaxX - thumbMinX);
			}
		}

		thumbX = thumbMinX + (thumbMaxX - thumbMinX) * positionRatio;
		// From a ratio of 0.5 upward the thumb turns to 90 degrees and the track takes the on
		// colour, so the colour flips halfway rather than at the end.
		thumbRotation = positionRatio >= 0.5 ? 90 : 0;
		if( positionRatio >= 0.5)
			trackColor =  DEFAULT_ON_COLOR;
		else {
			trackColor = DEFAULT_OFF_COLOR;
		}
		return redraw;
	}

	public void cancelAnimation() {
		if (currentAnimation != null) {
			currentAnimation.cancel();
			currentAnimation.reset();
			currentAnimation = null;
		}
	}

	public void startAnimation(int actionType) {
		if (currentAnimation != null) {
			currentAnimation.cancel();
			currentAnimation = null;
		}
		animationMode = actionType;
		currentAnimation = (animationMode == 0) ? hideAnimation : showAnimation;
		// Each animation object is initialised once, using the inset size and the parent size;
		// getParent() is cast to View, so the button must already be attached to a View parent.
		if (!currentAnimation.isInitialized()) {
			currentAnimation.initialize((int) insetTrackRect.width(),
					(int) insetTrackRect.height(),
					((View) getParent()).getWidth(),
					((View) getParent()).getHeight());
		}
		currentAnimation.setDuration(200);//动画时间
		currentAnimation.start();
		invalidate();
	}

	public void toggleChecked() {
		setChecked(!checked);
	}

	public boolean isChecked() {
		return checked;
	}
	/**
	 * 当ToggleButton中的值改变后，所有的绘图都会自动调用此方法进行重新绘制，
	 * 如设置颜色、字体等，绘图调用了cancas、paint这两个强悍的对象
	 */
	@Override
	public void draw(Canvas canvas) {
		boolean checked = isChecked();
		boolean pressed = isPressed();

		// The state is updated first so that trackColor, thumbX and thumbRotation match this frame
		// before anything is painted; the disabled overlay is then drawn on top of everything.
		boolean thumbStateRedraw = updateThumbState(checked, pressed);
		drawTrackFill(canvas, trackColor);

		boolean trackStateRedraw = drawInsetTrack(canvas, checked, pressed,
				0xffffffff & noneValue);
		drawThumb(canvas, 0xffffffff & noneValue, shadowColor, thumbX,
				thumbY, thumbRotation);
		//如果ToggleButton是不可用的（当前类设置enable(false)...）
		if (!isEnabled()) {
			//绘制透明度
			drawTrackFill(canvas, DISABLED_COLOR);
		}

		// Redrawing continues as long as either animation still produces frames.
		if (thumbStateRedraw || trackStateRedraw) {
			postInvalidate();
		}
	}
	/**
	 * 按下时记录位置，并判断是否按在球上
	 */
	public boolean onDown(MotionEvent e) {
		lastTouchX = e.getX();
		setPressed(true);

		// The hit area is the thumb rectangle moved right by thumbX but not down by thumbY;
		// touching the thumb while the switch is off starts the hide animation of the white inset.
		RectF thumbTouchRect = new RectF(thumbRect);
		thumbTouchRect.offset(thumbX, 0);
		if (thumbTouchRect.contains(e.getX(), e.getY())) {
			touchOnThumb = true;
			if (!isChecked()) {
				startAnimation(0);
			}
		}
		return true;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
		return false;
	}

	public void onLongPress(MotionEvent e) {
	}

	/**
	 * 设置ToggleButton控件显示的默认宽和高
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The measure specs are overridden: the size is always the track plus extraSpace in each
		// direction, which leaves room for the thumb's shadow.
		setMeasuredDimension((int) (trackWidth + extraSpace),
				(int) (trackHeight + extraSpace));
	}

	/**
	 * 拖动滑块时触发此效果
	 */
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float vx, float vy) {
		float x = e2.getX();
		// Moves of 10 px or less are ignored, and lastTouchX only advances when a move passes that
		// threshold, so small steps add up until they pass it.
		if ((int) Math.abs(x - lastTouchX) > 10) {
			if (touchOnThumb) {
				thumbX = Math.min(thumbMaxX,
						Math.max(thumbMinX, thumbX + x - lastTouchX));
				lastTouchX = x;
				dragging = true;
				cancelAnimation();
				invalidate();
			}
		}
		return true;
	}

	public void onShowPress(MotionEvent e) {
	}

	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	/**
	 * 触摸事件
	 */
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isEnabled()) {// 如果不可用,不参与事件
			return super.onTouchEvent(ev);
		}
		// 进行手势的检测
		if (gestureDetector.onTouchEvent(ev)) {
			return true;
		} else {
			int action = ev.getAction();
			if (action == MotionEvent.ACTION_UP || // 提起
					action == MotionEvent.ACTION_CANCEL) { // 取消
				boolean pressed = isPressed();
				boolean checked = isChecked();

				if (dragging) {
					// Example, with a range of 2 to 47: the middle is 22.5 and thumbX 30 is 28
					// past the minimum, so the switch turns on if it was off and the thumb
					// animates from 0.62 to 1.
					float thumbRangeMiddle = (thumbMaxX - thumbMinX) / 2f;
					if (alphaAnimation == null) {
						float ratio = (thumbX - thumbMinX)
								/ (thumbMaxX - thumbMinX);
						if (thumbX - thumbMinX > thumbRangeMiddle) {
							if (!checked) {
								performClick();
							}
							if (ratio < 1) {
								animateAlpha(ratio, 1.0f);
							}
						} else {
							if (checked) {
								performClick();
							}
							if (ratio > 0) {
								animateAlpha(ratio, 0.0f);
							}
							// The thumb ended on the off side, so the white inset grows back.
							startAnimation(1);
						}
					}
				} else if (touchOnThumb) {
					if (pressed && alphaAnimation == null) {
						performClick();
						// rate is 0 at the left end and 1 anywhere else, so the thumb animates to
						// the opposite end after the toggle.
						float rate = thumbX == thumbMinX ? 0f : 1f;
						animateAlpha(rate, 1 - rate);
					}
					if (!isChecked()) {
						startAnimation(1);
					}
				}
				// Per-gesture state is cleared so the next gesture starts without a drag, without
				// a thumb hit and with no pending mode.
				dragging = false;
				touchOnThumb = false;
				animationMode = noneValue;
				setPressed(false);
			} else {
				return super.onTouchEvent(ev);
			}
		}
		return true;
	}

	/**
	 * The state is toggled before the superclass runs, so click listeners already see the new
	 * value.
	 */
	public boolean performClick() {
		toggleChecked();
		return super.performClick();
	}
	
	/**
	 * 设置当前ToggleButton是否被选中(true为开启状态，false为关闭状态)
	 * @param checked
	 */
	public void setChecked(final boolean checked) {
		// Only a real change has any effect; the captured value goes to the listener 200 ms later,
		// and the listener is checked again when the callback runs.
		if (this.checked != checked) {
			this.checked = checked;
			if (changeListener != null) {
				postDelayed(new Runnable() {
					public void run() {
						if (changeListener != null) {
							changeListener.onCheckedChanged(
									IosLikeToggleButton.this, checked);
						}
					}
				}, 200);
			}
			postInvalidate();
		}
	}
	/**
	 * 设置开启或关闭ToggleButton的监听事件
	 * @param listener
	 */
	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		this.changeListener = listener;
	}
}
