/*
 * Draws a progress bar: a rounded track in the paint colour, with an image showing only over the
 * filled part. The filled part is a rounded rect as wide as currentCount/maxCount of the view,
 * drawn in an offscreen layer. The image is then drawn with SRC_IN, which clips it to that shape.
 * The image is decoded lazily on the first draw.
 */
package com.garrora.qingke.sdkbase.wdt.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.garrora.qingke.sdkbase.wdt.R;
import com.garrora.qingke.sdklib.som.util.media.BitmapUtil;

public class PicProgressBar extends View {

    public PicProgressBar(Context context) {
        super(context);
        initView(context, null);
    }

    public PicProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);

    }

    public PicProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }


    //圆角的半径
    int round;
    private float maxCount = 100;
    private float currentCount = 50;
    //画笔
    Paint mPaint = new Paint();
    private Bitmap progressBitmap;
    PorterDuffXfermode mXfermode;
    RectF rectF;
    int picDrawable;

    private void initView(Context context, AttributeSet attrs) {
        mPaint.setAntiAlias(true);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        rectF = new RectF(0, 0, 0, 0);
        // Without attributes, round and picDrawable stay 0 and the paint keeps its default colour.
        if (attrs == null) {
            return;
        }

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PicProgressBar);
        // getDimension returns pixels, so the fallback of 20 is 20 px, not 20 dp.
        round = (int) a.getDimension(R.styleable.PicProgressBar_picPro_round, 20);

        int defaultColor = 0xFFFF0000;
        int Color = a.getColor(R.styleable.PicProgressBar_picPro_color, defaultColor);
        picDrawable = a.getResourceId(R.styleable.PicProgressBar_picPro_pic, R.drawable.qkwdt_sync_detail_star_sel_two);
        a.recycle();

        mPaint.setColor(Color);
    }

    //进度条宽高
    private int mWidth;
    private int mHeight;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mWidth = getWidth();
        mHeight = getHeight();
        if (progressBitmap == null) {
            // Decoded only once, at the first drawn size. Later size changes reuse it, and
            // drawBitmap stretches it into rectF.
            progressBitmap = BitmapUtil.decodeSampledBitmapFromResource(getResources(), picDrawable, mWidth, mHeight);
        }
        //绘制背景
        rectF.set(0, 0, mWidth, mHeight);
        canvas.drawRoundRect(rectF, round, round, mPaint);
        //绘制进度条
        float length = currentCount / maxCount;
        //让之后的绘制，在同一图层
        int layerId = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        // For example, width 300 with 50 of 100 gives a filled width of 150.
        rectF.set(0, 0, mWidth * length, mHeight);
        canvas.drawRoundRect(rectF, round, round, mPaint);
        // SRC_IN keeps bitmap pixels only where the layer already holds the filled rect, so the
        // picture takes that rect's rounded corners.
        mPaint.setXfermode(mXfermode);

        rectF.set(0, 0, mWidth, mHeight);
        if (progressBitmap != null) {
            canvas.drawBitmap(progressBitmap, null, rectF, mPaint);
        }
        //还原画笔
        mPaint.setXfermode(null);
        // Restoring composites the clipped picture over the track drawn before the layer.
        canvas.restoreToCount(layerId);

    }

    /**
     * 设置progressbar最大值
     */
    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * 设置progressbar当前的位置
     */

    public void setCurrentCount(float currentCount) {

        // Only the upper bound is enforced. setMaxCount() neither re-clamps the current value nor
        // redraws.
        if (currentCount > maxCount) {
            currentCount = maxCount;
        }
        this.currentCount = currentCount;
        invalidate();
    }

    /**
     * 获取最大进度
     */
    public float getMaxCount() {
        return maxCount;
    }

    /**
     * 获取当前进度
     */

    public float getCurrentCount() {
        return currentCount;
    }


}
