/*
 * Draws a half-transparent dark overlay with clear cut-outs over registered regions, and passes
 * taps inside or outside those regions to two separate listeners. Regions come from addHightView,
 * which uses a view's screen position, or from addHightRegion, which takes a rectangle. Each is
 * stored in drawList, and each add calls invalidate. onDraw builds an off-screen bitmap and its
 * canvas once, fills it, clears each shape with the DST_IN paint, then draws the bitmap. Call
 * setRoundSize and setMaskBlur before adding regions, because each region copies roundSize when
 * added and shapes drawn earlier are not redrawn.
 */
package com.garrora.qingke.sdkbase.wdt.customview.guide;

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

import com.garrora.qingke.sdklib.som.util.media.BitmapUtil;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class GuideHandView extends View {

    /**
     * Off-screen canvas over fgBitmap, created on the first draw and then reused, so the fill
     * colour is applied only once and cut-outs pile up across draws.
     */
    private Canvas mCanvas;
    private Paint mHightPaint;
    private View.OnClickListener mOnClickHightLightListener;
    private View.OnClickListener mOnClickGuideViewListener;
    /**
     * Corner radius copied into each region at add time; later setRoundSize calls leave existing
     * regions unchanged.
     */
    private int roundSize;

    /**
     * Shape codes the draw switch handles; any other value is stored but draws nothing.
     */
    public static final int SHAPE_CIRCLE   = 0X21;
    public static final int SHAPE_OVAL     = 0X22;
    public static final int SHAPE_RECT     = 0X23;
    public static final int SHAPE_ROUND_RECT = 0X24;

    private List<HightObject> drawList = new ArrayList<>();

    @Retention(RetentionPolicy.SOURCE)
    @interface Shape{}

    /**
     * One highlighted area: mRectF gives the bounds for oval, rect and round-rect drawing and for
     * tap hit-testing, and mRadius is used only for circles.
     */
    class HightObject {
        public RectF mRectF;
        public int shape;
        public int roundSize;
        public float mRadius;
        public HightObject() {
            mRectF = new RectF();
        }
    }

    public GuideHandView(Context context) {
        this(context, null);
    }

    public GuideHandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 初始化
     * PorterDuff.Mode.DST_IN 取两层绘制交集。显示下层
     */
    private void init() {
        mHightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With DST_IN, the result is the destination times the source alpha, so an alpha of 0
        // clears whatever each shape covers to fully transparent; the RGB values have no effect.
        mHightPaint.setARGB(0, 255, 0, 0);
        mHightPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Sized once from the view's width and height at its first draw.
        if (fgBitmap == null) {
            fgBitmap = createBitmap(getWidth(), getHeight());
        }

        if (mCanvas == null) {
            mCanvas = new Canvas(fgBitmap);
            //设置你想要的类似阴影背景的颜色
            mCanvas.drawColor(Color.parseColor("#80000000"));
        }
        //遍历所有自定义的凸起路径的view
        for (int i = 0; i < drawList.size(); i++) {
            HightObject object = drawList.get(i);
            //往这个背景图上面再画一个你想要的形状
            switch (object.shape) {
                case SHAPE_CIRCLE:
                    // Radius is half the longer side, so the circle covers the whole rectangle,
                    // e.g. a 100x40 rect gives radius 50.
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
                default:
                    break;
            }
        }
        //最终将这个画好的图 画到 主屏幕
        canvas.drawBitmap(fgBitmap, 0, 0, null);
    }

    /**
     * 先判断有没有设置你凸起处的点击监听
     * 再判断触摸位置是否在你凸起的mRectF范围内，
     * 并且点击事件是抬起事件
     * 否则把点击事件交给mOnClickGuideViewListener处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP dispatches to listeners, but every event returns true, so this view takes
        // the whole gesture and views beneath get no touches.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mOnClickHightLightListener != null) {
                final float x = event.getX();
                final float y = event.getY();
                for (int i = 0; i < drawList.size(); i++) {
                    HightObject object = drawList.get(i);
                    // The first region whose bounding rect holds the point wins, so for circles
                    // and ovals the rect corners outside the shape also count.
                    if (object.mRectF.contains(x, y)) {
                        mOnClickHightLightListener.onClick(this);
                        // The guide listener is skipped here, and the result comes from View's
                        // default handling.
                        return super.onTouchEvent(event);
                    }
                }
            }
            if (mOnClickGuideViewListener != null) {
                mOnClickGuideViewListener.onClick(this);
                return true;
            }
        }
        return true;
    }

    //高亮区域边缘模糊
    public void setMaskBlur() {
        // A 50-pixel normal blur softens the edges of shapes drawn after this call only.
        mHightPaint.setMaskFilter(new BlurMaskFilter(50, BlurMaskFilter.Blur.NORMAL));
    }

    //根据控件在屏幕上的位置添加高亮区域
    public void addHightView(boolean isFullscreen, @Shape int shape, int[] offset, View highLightView) {
        HightObject object = new HightObject();
        object.shape = shape;
        int[] location = new int[2];
        // Measuring comes before reading the location; it is not needed for the location itself.
        int[] size = measureView(highLightView);
        highLightView.getLocationOnScreen(location);

        //通过控件实际大小和靠近一下边框的大小，重新画一个合适大小的框框
        if (offset == null) {
            // A null offset means no padding around the view.
            offset = new int[2];
        }
        object.mRectF.left   = location[0] - offset[0];
        // Screen y minus the status bar height, when not fullscreen, e.g. screen y 300, bar 75 and
        // offset 10 give top 215.
        object.mRectF.top    = location[1] - (isFullscreen ? 0 : DeviceUtil.getStatusBarHeight(getContext())) - offset[1];
        object.mRectF.right  = location[0] + size[0] + offset[0];
        object.mRectF.bottom = location[1] - (isFullscreen ? 0 : DeviceUtil.getStatusBarHeight(getContext())) + size[1] + offset[1];
        object.mRadius = Math.max(((object.mRectF.right - object.mRectF.left) / 2), (object.mRectF.bottom - object.mRectF.top) / 2 );
        object.roundSize = roundSize;
        drawList.add(object);
        invalidate();
    }
    //直接指定高亮区域
    public void addHightRegion(@Shape int shape, RectF rectF) {
        HightObject object = new HightObject();
        object.shape = shape;
        // The caller's RectF is stored as is, with no offset, so changing it later moves the hit
        // area and any later drawing.
        object.mRectF = rectF;
        object.roundSize = roundSize;
        object.mRadius = Math.max(((object.mRectF.right - object.mRectF.left) / 2), (object.mRectF.bottom - object.mRectF.top) / 2 );
        drawList.add(object);
        invalidate();
    }

    public void addHightRegion(@Shape int shape, RectF rectF, final int[] offset) {
        HightObject object = new HightObject();
        object.shape = shape;
        // Offset must hold at least two values; it widens each side by offset[0] and each of top
        // and bottom by offset[1].
        object.mRectF.left   = rectF.left   - offset[0];
        object.mRectF.top    = rectF.top    - offset[1];
        object.mRectF.right  = rectF.right  + offset[0];
        object.mRectF.bottom = rectF.bottom + offset[1];
        object.roundSize = roundSize;
        object.mRadius = Math.max(((object.mRectF.right - object.mRectF.left) / 2), (object.mRectF.bottom - object.mRectF.top) / 2 );
        drawList.add(object);
        invalidate();
    }

    public int[] measureView(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // A view that already has a measured size is not measured again.
        if (view.getMeasuredWidth() != 0 && view.getMeasuredHeight() != 0) {
            return new int[] {view.getMeasuredWidth(), view.getMeasuredHeight()};
        }

        // Parent spec 0 is UNSPECIFIED with size 0, so a positive lp.width gives an EXACTLY spec
        // and any other value leaves the width unconstrained.
        int width = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        int height;
        int tempHeight = lp.height;
        // Only a positive fixed height is exact; MATCH_PARENT and WRAP_CONTENT are negative, so
        // they measure unconstrained.
        if (tempHeight > 0) {
            height = View.MeasureSpec.makeMeasureSpec(tempHeight, View.MeasureSpec.EXACTLY);
        } else {
            height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(width, height);
        return new int[] {view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    public void setHightLightClickListener(View.OnClickListener listener) {
        this.mOnClickHightLightListener = listener;
    }

    public void setGuideViewClickListener(View.OnClickListener listener) {
        this.mOnClickGuideViewListener = listener;
    }

    public void setRoundSize(int roundSize) {
        this.roundSize = roundSize;
    }

    /**
     * Stays null until the first onDraw and is never resized afterwards.
     */
    Bitmap fgBitmap;

    //快速创建bitmap
    private Bitmap createBitmap(int width, int height) {
        Bitmap result;
        //创建bitmap 并判断是否内存不足
        try {
            // ARGB_4444 keeps an alpha channel, so the cleared cut-outs stay transparent when
            // drawn to the screen.
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        } catch (OutOfMemoryError e) {
            // After requesting garbage collection, the same ARGB_4444 allocation is tried again;
            // if it fails a second time, OutOfMemoryError is thrown to the caller.
            System.gc();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = true;
            options.inPreferredConfig = Bitmap.Config.RGB_565; //这个格式是RGB565,就是1个像素占了2个字节
            options.inSampleSize = BitmapUtil.calculateInSampleSize(options, width, height);  //缩放比。
            options.inJustDecodeBounds = false;
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        }
        return result;
    }

}
