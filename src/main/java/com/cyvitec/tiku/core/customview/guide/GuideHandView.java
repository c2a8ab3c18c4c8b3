/*
 * Draws a half-transparent dark layer over its whole area and cuts clear holes in it so the views
 * or regions that were added show through. Callers add highlights through addHightView or
 * addHightRegion. Each one is stored as a HightObject in drawList, and invalidate is called.
 * onDraw fills an off-screen bitmap once, punches every stored shape into it, and copies it to the
 * screen. On touch release, the touch point is tested against the stored rectangles to pick one of
 * two click listeners.
 */
package com.cyvitec.tiku.core.customview.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cyvitec.tiku.core.util.media.BitmapUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class GuideHandView extends View {
  public static final int SHAPE_CIRCLE = 0x21;

  public static final int SHAPE_OVAL = 0x22;


  public static final int SHAPE_RECT = 0x23;


  public static final int SHAPE_ROUND_RECT = 0x24;
  /**
   * Marks int parameters and fields meant to hold one of the SHAPE_ values; it is kept only in
   * source.
   */
  @Retention(RetentionPolicy.SOURCE)
  @interface Shape {
  }

  /**
   * 半透明的背景，及阴影
   */
  Bitmap fgBitmap;
  /**
   * Alpha 0 with DST_IN multiplies the bitmap's alpha by zero wherever a shape is drawn, which
   * makes those pixels fully transparent.
   */
  private Paint mHightPaint;
  /**
   * Draws into fgBitmap. It is created together with the dark fill on the first draw, so the fill
   * is done only once.
   */
  private Canvas mCanvas;

  /**
   * 所需要高亮显示的view列表
   */
  private List<HightObject> drawList = new ArrayList<>();

  /**
   * 矩形圆角大小
   */
  private int roundSize;

  private View.OnClickListener mOnClickHightLightListener;
  private View.OnClickListener mOnClickGuideViewListener;

  public GuideHandView(Context context) {
    this(context, null);
  }

  public GuideHandView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init(){
    //橡皮绘制画笔
    mHightPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    mHightPaint.setARGB(0, 255, 0, 0);
    mHightPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
  }

  @Override protected void onDraw(Canvas canvas) {
    if (fgBitmap == null) {
      // The bitmap is sized from the view on the first draw only, so the view must already be laid
      // out by then.
      fgBitmap = createBitmap(getWidth(), getHeight());
    }
    if (mCanvas == null) {
      mCanvas = new Canvas(fgBitmap);
      mCanvas.drawColor(Color.parseColor("#80000000"));
    }
    // All shapes are punched again on every draw. Clearing pixels that are already clear changes
    // nothing, so shapes added later simply join the earlier holes.
    for (int i = 0; i < drawList.size(); i++) {
      HightObject object = drawList.get(i);
      switch (object.shape) {
        /**
         * 圆形高亮
         */
        case SHAPE_CIRCLE:
          mCanvas.drawCircle(object.mRectF.centerX(), object.mRectF.centerY(), object.mRadius, mHightPaint);
          break;
        case SHAPE_OVAL:
          mCanvas.drawOval(object.mRectF, mHightPaint);
          break;
        case SHAPE_RECT:
          mCanvas.drawRect(object.mRectF, mHightPaint);
          break;
        case SHAPE_ROUND_RECT:
          mCanvas.drawRoundRect(object.mRectF, object.roundSize, object.roundSize, mHightPaint);
          break;
      }
    }
    canvas.drawBitmap(fgBitmap, 0, 0,null);
  }

  /**
   * Returning true takes the down event as well, which is what lets this view receive ACTION_UP.
   */
  @Override public boolean onTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_UP) {
      if (mOnClickHightLightListener != null) {
        float x = event.getX();
        float y = event.getY();
        //点击的是高亮区域
        for (int i = 0; i < drawList.size(); i++) {
          // Only the bounding rectangle is tested, so a tap in a circle's or oval's corner still
          // counts as a highlight hit. A tap outside every highlight falls through to the guide
          // listener below.
          if (drawList.get(i).mRectF.contains(x, y)) {
            mOnClickHightLightListener.onClick(this);
            return super.onTouchEvent(event);
          }
        }
      }
      //其他区域响应点击监听
      if (mOnClickGuideViewListener != null) {
        mOnClickGuideViewListener.onClick(this);
      }
    }
    return true;
  }

  public void setMaskBlur() {
    // The radius of 50 softens the edges of shapes drawn with this paint after the call.
    mHightPaint.setMaskFilter(new BlurMaskFilter(50, BlurMaskFilter.Blur.NORMAL));
  }

  /**
   * Converts screen coordinates into this view's space, taking the status bar height off the top
   * when not fullscreen, and grows the box by bias on each side. Example: location (100,300), size
   * 200x80, bias {10,5}, status bar 60 gives left 90, top 235, right 310, bottom 325, radius 110.
   */
  public void addHightView(boolean fullscreen, @Shape int shape, int[] bias, View view) {
    HightObject object = new HightObject();
    object.shape = shape;
    int[] location = new int[2];
    int[] measureXY = measureView(view);
    view.getLocationOnScreen(location);
    if (bias == null) {
      bias = new int[2];
    }
    object.mRectF.left = location[0] - bias[0];
    object.mRectF.top = location[1] - (fullscreen ? 0 : DeviceUtil.getStatusBarHeight(getContext())) - bias[1];
    object.mRectF.right = location[0] + measureXY[0] + bias[0];
    object.mRectF.bottom = location[1] - (fullscreen ? 0 : DeviceUtil.getStatusBarHeight(getContext())) + measureXY[1] + bias[1];
    // Half of the longer side, so a circle centred on the box spans its longer dimension.
    object.mRadius = Math.max((object.mRectF.right - object.mRectF.left) / 2, (object.mRectF.bottom - object.mRectF.top) / 2);
    // The corner size is copied when the highlight is added, so setRoundSize must be called first
    // to affect it.
    object.roundSize = roundSize;
    drawList.add(object);
    invalidate();
  }


  public void addHightRegion(@Shape int shape, RectF region) {
    HightObject object = new HightObject();
    object.shape = shape;
    // Keeps the caller's RectF object itself, so later changes to it move this highlight.
    object.mRectF = region;
    object.roundSize = roundSize;
    object.mRadius = Math.max((object.mRectF.right - object.mRectF.left) / 2, (object.mRectF.bottom - object.mRectF.top) / 2);
    drawList.add(object);
    invalidate();
  }

  /**
   * bias must hold two entries. Unlike addHightView, a null bias is not replaced here.
   */
  public void addHightRegion(@Shape int shape, RectF region, int[] bias) {
    HightObject object = new HightObject();
    object.shape = shape;
    object.mRectF.left = region.left - bias[0];
    object.mRectF.top = region.top - bias[1];
    object.mRectF.right = region.right + bias[0];
    object.mRectF.bottom = region.bottom + bias[1];
    object.roundSize = roundSize;
    object.mRadius = Math.max((object.mRectF.right - object.mRectF.left) / 2, (object.mRectF.bottom - object.mRectF.top) / 2);
    drawList.add(object);
    invalidate();
  }


  /**
   * Returns the existing measured size when the view has one. Otherwise it measures the view with
   * a fixed width taken as exact and a positive fixed height taken as exact, and any other size is
   * left unspecified.
   */
  public int[] measureView(View v) {
    ViewGroup.LayoutParams p = v.getLayoutParams();
    if (p == null) {
      p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    int width = p.width;
    //如果view已经测量过了，则直接取测量宽高即可。
    if (v.getMeasuredWidth() != 0 && v.getMeasuredHeight() != 0) {
      return new int[]{v.getMeasuredWidth(), v.getMeasuredHeight()};
    }
    int lp_w = ViewGroup.getChildMeasureSpec(0, 0, width);
    int lp_h;
    if (p.height > 0) {
      lp_h = MeasureSpec.makeMeasureSpec(p.height, MeasureSpec.EXACTLY);
    } else {
      lp_h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }
    v.measure(lp_w, lp_h);
    return new int[]{v.getMeasuredWidth(), v.getMeasuredHeight()};
  }

  public void setHightLightClickListener(View.OnClickListener listener) {
    this.mOnClickHightLightListener = listener;
  }

  public void setGuideViewClickListener(View.OnClickListener listener) {
    this.mOnClickGuideViewListener = listener;
  }

  /**
   * One highlight: its bounds, shape, corner size, and the circle radius worked out when it was
   * added.
   */
  class HightObject {
    public RectF mRectF = new RectF();
    @Shape
    public int shape;
    public int roundSize;
    /**
     * circle使用
     */
    public float mRadius;
  }

  public void setRoundSize(int roundSize){
    this.roundSize = roundSize;
  }

  private Bitmap createBitmap(int width, int height) {
    Bitmap bitmap = null;
    try {
      // ARGB_4444 keeps an alpha channel, which the transparent holes need. After an
      // OutOfMemoryError, a collection is requested and the same allocation is tried once more.
      bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
    } catch (OutOfMemoryError e) {
      System.gc();
      BitmapFactory.Options opts = new BitmapFactory.Options();
      opts.inDither = true;
      opts.inPreferredConfig = Bitmap.Config.RGB_565;
      int simpleSize = BitmapUtil.calculateInSampleSize(opts, width, height);
      opts.inSampleSize = simpleSize;
      opts.inJustDecodeBounds = false;
      bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
    }
    return bitmap;
  }

}
