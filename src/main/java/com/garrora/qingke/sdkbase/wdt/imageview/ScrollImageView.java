/*
 * Draws one bitmap scaled to the view height and repeated side by side, shifted horizontally by an
 * offset that scroll() accumulates. An image comes from the scroll_src attribute, from
 * setSourceBitmap() or from setImagePath(), and ends up in sourceBitmap. calculateMatrix() turns
 * scale, imageWight and xOffset into up to three matrices, and onDraw() draws one copy per matrix
 * that is not identity. Detaching recycles both bitmaps and nulls the matrices. Attaching again
 * rebuilds only the matrices, so a new image has to be set after that.
 */
package com.garrora.qingke.sdkbase.wdt.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrora.qingke.sdkbase.wdt.R;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.media.BitmapUtil;
import com.garrora.qingke.sdklib.som.util.sys.ScreenUtil;

/**
 * 可以循环滚动的ImageView，里面的图片从上到下铺满
 */
public class ScrollImageView extends View {

    /**
     * Holds the unscaled input until fitHeightScale() has a height to scale it to. It is released
     * once a scaled copy that is a different object exists.
     */
    private Bitmap originalBitmap = null;
    /**
     * This is the bitmap that is actually drawn; scroll(), calculateMatrix() and onDraw() all do
     * nothing while it is null.
     */
    private Bitmap sourceBitmap = null;

    /**
     * 当前偏移量
     */
    private float xOffset;

    private Paint bitmapPaint;
    /**
     * A matrix that calculateMatrix() leaves at identity tells onDraw() to skip that copy.
     */
    private Matrix translateMatrix;
    private Matrix pieceMatrix;
    private Matrix addMatrix;

    private int viewHeight;
    private int viewWidth;
    /**
     * scale maps sourceBitmap pixels to view pixels, and imageWight and imageHeight are the drawn
     * size of one copy, so every tiling step is measured in imageWight.
     */
    float scale, imageWight, imageHeight;

    public ScrollImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public ScrollImageView(Context context) {
        this(context, null);
    }

    public ScrollImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScrollImageView);
        int defaultResId = 0;
        originalBitmap = BitmapFactory.decodeResource(getResources(), typedArray.getResourceId(R.styleable.ScrollImageView_scroll_src, defaultResId));
        typedArray.recycle();

        translateMatrix = new Matrix();
        pieceMatrix = new Matrix();
        addMatrix = new Matrix();
        bitmapPaint = new Paint();

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // This runs on every size change. Once originalBitmap has been released, later calls
        // return early and the earlier sourceBitmap is kept.
        fitHeightScale();
    }

    /**
     * Scales originalBitmap to the view height with the same aspect ratio, e.g. 400x200 with
     * viewHeight 100 gives 200x100. Nothing happens until viewHeight is set by onSizeChanged
     * or setImagePath.
     */
    private void fitHeightScale() {
        if (originalBitmap == null || viewHeight == 0) {
            return;
        }

        // Multiplying before dividing keeps the ratio in integer math, so a 3x2 image at height
        // 100 gives width 150; dividing first would give 100.
        int fitWight = (originalBitmap.getWidth() * viewHeight) / originalBitmap.getHeight();
        sourceBitmap = Bitmap.createScaledBitmap(originalBitmap, fitWight, viewHeight, false);
        // createScaledBitmap can hand back the same object when the size already matches, and
        // recycling it then would release the bitmap about to be drawn.
        if (originalBitmap != sourceBitmap) {
            recycleOriginalBitmap();
        }

        // The bitmap already has the view height, so the matrices need no extra scaling.
        scale = 1f;
        imageWight = fitWight;
        imageHeight = viewHeight;
        calculateMatrix();
    }

    /**
     * @param sourceBitmap 图片，需要外部保证图片尺寸的正确性
     */
    public void setSourceBitmap(@NonNull Bitmap sourceBitmap) {
        // The caller's bitmap becomes owned by this view, which may recycle it here or on detach.
        this.originalBitmap = sourceBitmap;
        fitHeightScale();

        xOffset = 0;
        invalidate();
    }

    public void setImagePath(String imagePath) {
        // Decodes into bounds of the screen's longer side by its shorter side, in RGB_565.
        sourceBitmap = BitmapUtil.decodeBitmap(imagePath, Math.max(ScreenUtil.getScreenWidth(getContext()), ScreenUtil.getScreenHeight(getContext())), Math.min(ScreenUtil.getScreenWidth(getContext()), ScreenUtil.getScreenHeight(getContext())),
                Bitmap.Config.RGB_565);

        if (sourceBitmap == null) {
            return;
        }

        // The size comes from the screen in landscape, not from layout, and overrides the values
        // from onSizeChanged().
        viewHeight = Math.min(ScreenUtil.getScreenWidth(getContext()), ScreenUtil.getScreenHeight(getContext()));
        viewWidth = Math.max(ScreenUtil.getScreenWidth(getContext()), ScreenUtil.getScreenHeight(getContext()));
        // For example, a short screen side of 1080 and a bitmap height of 540 give scale 2, so one
        // copy is drawn twice the bitmap width.
        scale = viewHeight * 1.0f / sourceBitmap.getHeight() * 1.0f;
        imageWight = sourceBitmap.getWidth() * scale;
        imageHeight = sourceBitmap.getHeight() * scale;

        calculateMatrix();

        xOffset = 0;
        invalidate();
    }

    /**
     * @param offset x方向滚动量(px)  +--->正，-<--负
     */
    public void scroll(float offset) {

        if (sourceBitmap == null) {
            return;
        }

        // The offset grows without bound; calculateMatrix() reduces it to within one image width.
        xOffset += offset;
        calculateMatrix();
        invalidate();
    }

    private void calculateMatrix() {
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            return;
        }

        // Resetting first means a copy that isn't needed this time stays identity instead of
        // keeping an old position.
        translateMatrix.reset();
        pieceMatrix.reset();
        addMatrix.reset();

        // Whole image widths scrolled; the int cast truncates toward zero, and a positive remainder
        // is moved one width left so the main image starts at or before the left edge.
        // E.g. imageWight 300, xOffset 750 gives i 2 and cutOffset -150.
        int i = (int) (xOffset / imageWight);
        // With negative offsets nothing is shifted. For example, imageWight 300 and xOffset -750
        // give i -2 and cutOffset -150, so the main copy always starts in (-imageWight, 0].
        float cutOffset = xOffset - i * imageWight;
        if (cutOffset > 0) {
            cutOffset -= imageWight;
        }

        // 主图不需要截取处理
        translateMatrix.postScale(scale, scale);
        translateMatrix.postTranslate(cutOffset, 0);

        // When one copy is at least as wide as the view, at most one more copy is needed on the
        // right. For example, imageWight 300, viewWidth 250 and cutOffset -100 put the edge at
        // 200, so a second copy starts at 200.
        if (imageWight >= viewWidth) { // 主图占满屏幕
            // 添加一张图片
            if (imageWight + cutOffset < viewWidth) { // 图片怼屏幕能够多复用一次
                pieceMatrix.postScale(scale, scale);
                pieceMatrix.postTranslate(imageWight + cutOffset, 0);
            }
        } else {
            // A narrower image always needs a second copy. A third is added when two copies fall
            // short: imageWight 100, viewWidth 250 and cutOffset -30 reach only 170, so the third
            // copy starts at 170.
            pieceMatrix.postScale(scale, scale);
            pieceMatrix.postTranslate(imageWight + cutOffset, 0);
            if (imageWight * 2 + cutOffset < viewWidth) { // 图片怼屏幕能够多复用一次
                addMatrix.postScale(scale, scale);
                addMatrix.postTranslate(imageWight * 2 + cutOffset, 0);
            }
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (sourceBitmap == null) {
            return;
        }

        canvas.drawBitmap(sourceBitmap, translateMatrix, bitmapPaint);
        if (!pieceMatrix.isIdentity()) {
            canvas.drawBitmap(sourceBitmap, pieceMatrix, bitmapPaint);
        }
        if (!addMatrix.isIdentity()) {
            canvas.drawBitmap(sourceBitmap, addMatrix, bitmapPaint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The matrices were nulled on detach; the bitmaps are not restored here.
        if (translateMatrix == null) {
            translateMatrix = new Matrix();
            pieceMatrix = new Matrix();
            addMatrix = new Matrix();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.i("------------");
        if (addMatrix != null) {
            addMatrix.reset();
        }

        if (pieceMatrix != null) {
            pieceMatrix.reset();
        }

        if (translateMatrix != null) {
            translateMatrix.reset();
        }

        // Recycles both bitmaps, including one passed to setSourceBitmap(), so callers must not
        // draw it afterwards.
        recycleOriginalBitmap();
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
        }
        sourceBitmap = null;

        addMatrix = null;
        pieceMatrix = null;
        translateMatrix = null;
    }

    private void recycleOriginalBitmap() {
        if (originalBitmap != null && !originalBitmap.isRecycled()) {
            originalBitmap.recycle();
        }
        originalBitmap = null;
    }
}
