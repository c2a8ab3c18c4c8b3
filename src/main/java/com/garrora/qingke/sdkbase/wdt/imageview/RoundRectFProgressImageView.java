/*
 * An Android image view that paints its drawable inside a rounded rectangle, strokes a border
 * along that outline, and overlays part of the border in a progress colour. The constructor reads
 * XML attributes and creates the paints. onSizeChanged builds the inset rectangle. Each onDraw
 * turns the drawable into a bitmap shader that is scaled to cover the view and centred, fills the
 * rounded path with it, strokes the border, and then traces the progress clockwise from the top
 * middle. The public setters change one field and redraw. The border-width and type setters also
 * rebuild the rectangle.
 */
package com.garrora.qingke.sdkbase.wdt.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.garrora.qingke.sdkbase.wdt.R;

public class RoundRectFProgressImageView extends androidx.appcompat.widget.AppCompatImageView {


    private static int num = 1;
    public static final int TYPE_ROUND = 0;


    /**
     * Read from the rrfp_type attribute with default 0. Only TYPE_ROUND leads to any drawing in
     * onDraw.
     */
    private int type;
    /**
     * 宽度
     */
    private int mWidth;
    /**
     * 高度
     */
    private int mHeight;


    /**
     * Recreated on every setUpShader call, so it always matches the current drawable.
     */
    private BitmapShader mBitmapShader;
    private Matrix mMatrix;
    /**
     * Shared by the border stroke and the progress stroke. drawProgress switches its colour to
     * mProgressColor.
     */
    private Paint mBorderPaint;
    private Paint mBitmapPaint;


    //type=round
    private Path mRoundPath;
    private RectF mRoundRect;
    private float mRadius;


    /**
     * Used for all four corners unless any per-corner radius is non-zero. drawProgress always uses
     * this value for its corner arcs and segment lengths.
     */
    private float mCornerRadius;
    private float mLeftTopCornerRadius;
    private float mLeftBottomCornerRadius;
    private float mRightTopCornerRadius;
    private float mRightBottomCornerRadius;


    private float mBorderWidth;
    private int mBorderColor;


    //边框的进度 0~100
    private int mBorderProgress;
    //边框进度条颜色
    private int mProgressColor;

    public RoundRectFProgressImageView(Context context) {
        this(context, null);
    }

    public RoundRectFProgressImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors pass null attrs and style 0. With null attrs every attribute takes
     * the default given in initAttributeSet.
     */
    public RoundRectFProgressImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributeSet(context, attrs);
        init();
    }

    /**
     * 初始化xml属性
     */
    private void initAttributeSet(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundRectFProgressImageView, 0, 0);
        type = a.getInt(R.styleable.RoundRectFProgressImageView_rrfp_type, 0);
        mBorderColor = a.getColor(R.styleable.RoundRectFProgressImageView_rrfp_border_color, Color.WHITE);
        mBorderWidth = a.getDimension(R.styleable.RoundRectFProgressImageView_rrfp_border_width, 0);

        // The default uniform corner radius is 10 dp, converted to whole pixels. The four
        // per-corner radii default to 0, which means they are unused.
        mCornerRadius = a.getDimension(R.styleable.RoundRectFProgressImageView_rrfp_corner_radius, dp2px(10));
        mLeftTopCornerRadius = a.getDimension(R.styleable.RoundRectFProgressImageView_rrfp_leftTop_corner_radius, 0);
        mLeftBottomCornerRadius = a.getDimension(R.styleable.RoundRectFProgressImageView_rrfp_leftBottom_corner_radius, 0);
        mRightTopCornerRadius = a.getDimension(R.styleable.RoundRectFProgressImageView_rrfp_rightTop_corner_radius, 0);
        mRightBottomCornerRadius = a.getDimension(R.styleable.RoundRectFProgressImageView_rrfp_rightBottom_corner_radius, 0);

        mProgressColor = a.getColor(R.styleable.RoundRectFProgressImageView_rrfp_progress_color, Color.WHITE);
        mBorderProgress = a.getInteger(R.styleable.RoundRectFProgressImageView_rrfp_progress_border, 0);

        // The TypedArray must be recycled after the values are copied into fields.
        a.recycle();

    }

    /**
     * 初始化操作
     */
    private void init() {
        mRoundPath = new Path();
        mMatrix = new Matrix();
        mBitmapPaint = new Paint();
        mBitmapPaint.setAntiAlias(true);

        mBorderPaint = new Paint();
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // The round cap gives the open end of a partial progress stroke a rounded tip.
        mBorderPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These are the measured sizes. drawProgress takes all of its edge lengths and positions
        // from these fields.
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (type == TYPE_ROUND) {
            // The rect is inset by half the border width so that a stroke centred on the path
            // stays inside the view. It is built only here and only for the round type, and onDraw
            // relies on it. setType and setBorderWidth rebuild it for the current size.
            mRoundRect = new RectF(
                    mBorderWidth / 2,
                    mBorderWidth / 2,
                    w - mBorderWidth / 2,
                    h - mBorderWidth / 2);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The colour is reset on every draw because drawProgress leaves the shared paint set to
        // the progress colour.
        mBorderPaint.setColor(mBorderColor);
        mBorderPaint.setStrokeWidth(mBorderWidth);

        // With no drawable, nothing is drawn at all, including the border.
        if (getDrawable() == null) return;
        setUpShader();


        if (type == TYPE_ROUND) {
            setRoundPath();
            // The image fill is drawn first so that the border and the progress stroke sit on top
            // of it.
            canvas.drawPath(mRoundPath, mBitmapPaint);
            canvas.drawPath(mRoundPath, mBorderPaint);
            drawProgress(canvas);
        }

    }

    /**
     * 绘制进度：从上边中点开始顺时针绘制边框，每段画完后在上一段的路径上继续
     */
    private void drawProgress(Canvas canvas) {
        if (mBorderProgress == 0) return;
        //上边线长度
        int topLineL1 = (int) (mWidth / 2 - mCornerRadius);
        //右边线长度
        int rightLineL2 = (int) (mHeight - 2 * mCornerRadius);
        //右上角弧长
        int rightTopR = (int) (2 * mCornerRadius * Math.PI / 4);
        //底部边线长度
        int bottomLineL3 = (int) (mWidth - 2 * mCornerRadius);
        //左下角弧长
        int LeftBottomR = (int) (2 * mCornerRadius * Math.PI / 4);
        //左边边线长度
        int leftLineL4 = (int) (mHeight - 2 * mCornerRadius);
        //左上角弧长
        int leftTopR = (int) (2 * mCornerRadius * Math.PI / 4);
        //绘制中心连接线的长度
        int middleLine = (int) (mWidth / 2 - mCornerRadius);
        //按比例计算
        int totalLength = topLineL1 + rightTopR + rightLineL2 + rightTopR +
                bottomLineL3 + LeftBottomR + leftLineL4 + leftTopR + middleLine;

        // Integer arithmetic. For example, 50 percent of 580 gives 290. Values above 100 give a
        // length at or past the total, which draws the whole loop.
        int progressLength = mBorderProgress * totalLength / 100;

        mBorderPaint.setColor(mProgressColor);
        Path path = new Path();
        // The first segment runs right from the top middle. For example, a length of 40 at width
        // 200 ends at x=140.
        if (progressLength < topLineL1) {
            // 画 上-中（上边线）
            path.moveTo(mWidth / 2, (float) mBorderWidth / 2);
            path.lineTo(progressLength + mWidth / 2, mBorderWidth / 2);
            canvas.drawPath(path, mBorderPaint);
            return;
        }
        // 完整的上边线
        path.moveTo(mWidth / 2, (float) mBorderWidth / 2);
        path.lineTo(mWidth - mCornerRadius, (float) mBorderWidth / 2);
        canvas.drawPath(path, mBorderPaint);

        // 上-中/画右边的弧
        RectF rectF = new RectF();
        // This box holds the top-right corner. The arc starts at 270° (the top) and sweeps
        // clockwise toward 0° (the right side).
        rectF.left = mWidth - 2 * mCornerRadius;
        rectF.top = (float) mBorderWidth / 2;
        rectF.right = mWidth - (float) mBorderWidth / 2;
        rectF.bottom = 2 * mCornerRadius;
        if (progressLength < topLineL1 + rightTopR) {
            // The sweep is the fraction of the arc length covered, in integer degrees. For
            // example, 97 with a top of 90 and an arc of 15 gives 7·90/15=42°. arcTo joins the arc
            // to the current point with a line.
            path.arcTo(rectF, 270, (progressLength - topLineL1) * 90 / rightTopR);
            canvas.drawPath(path, mBorderPaint);
            return;
        }
        path.arcTo(rectF, 270, 90);
        canvas.drawPath(path, mBorderPaint);

        // 右边线
        if (progressLength < topLineL1 + rightTopR + rightLineL2) {
            // The y value is the distance covered along the right edge, offset by the corner
            // radius where the edge begins.
            path.lineTo(mWidth - (float) mBorderWidth / 2, progressLength - topLineL1 - rightTopR + mCornerRadius);
            canvas.drawPath(path, mBorderPaint);
            return;
        }
        path.lineTo(mWidth - (float) mBorderWidth / 2, mHeight - mCornerRadius);
        canvas.drawPath(path, mBorderPaint);

        //画右下的弧
        RectF rightBottom = new RectF();
        rightBottom.left = mWidth - 2 * mCornerRadius;
        rightBottom.top = mHeight - 2 * mCornerRadius;
        rightBottom.right = mWidth - (float) mBorderWidth / 2;
        rightBottom.bottom = mHeight - (float) mBorderWidth / 2;
        if (progressLength < topLineL1 + rightTopR + rightLineL2 + rightTopR) {
            // The bottom-right arc sweeps from 0° (the right side) toward 90° (the bottom).
            path.arcTo(rightBottom, 0, (progressLength - topLineL1 - rightTopR - rightLineL2) * 90 / rightTopR);
            canvas.drawPath(path, mBorderPaint);
            return;
        }
        path.arcTo(rightBottom, 0, 90);
        canvas.drawPath(path, mBorderPaint);

        // 底部边线
        if (progressLength < topLineL1 + rightTopR + rightLineL2 + rightTopR + bottomLineL3) {
            // The bottom edge runs right to left, so v is the length still uncovered. For example,
            // 290 of 580 leaves v=380-290=90, giving x=10+90=100, the bottom middle.
            float v = topLineL1 + rightTopR + rightLineL2 + rightTopR + bottomLineL3 - progressLength;
            path.lineTo(mCornerRadius + v, mHeight - (float) mBorderWidth / 2);
            canvas.drawPath(path, mBorderPaint);
            return;
        }
        path.lineTo(mCornerRadius + (float) mBorderWidth / 2, mHeight - (float) mBorderWidth / 2);
        canvas.drawPath(path, mBorderPaint);

        //画左下的弧
        RectF leftBottom = new RectF();
        leftBottom.left = (float) mBorderWidth / 2;
        leftBottom.top = mHeight - 2 * mCornerRadius;
        leftBottom.right = 2 * mCornerRadius + (float) mBorderWidth / 2;
        leftBottom.bottom = mHeight - (float) mBorderWidth / 2;
        if (progressLength < topLineL1 + rightTopR + rightLineL2 + rightTopR + bottomLineL3 + LeftBottomR) {
            // The bottom-left arc sweeps from 90° (the bottom) toward 180° (the left side).
            path.arcTo(leftBottom, 90, (progressLength - topLineL1 - rightTopR - rightLineL2 - rightTopR -
                    bottomLineL3) * 90 / LeftBottomR);
            canvas.drawPath(path, mBorderPaint);
            return;
        }
        path.arcTo(leftBottom, 90, 90);
        canvas.drawPath(path, mBorderPaint);

        // 画左边线
        if (progressLength < topLineL1 + rightTopR + rightLineL2 + rightTopR + bottomLineL3 + LeftBottomR + leftLineL4) {
            // The left edge runs upward, so y starts at its bottom end (radius + leftLineL4) and
            // decreases by the length covered on that edge.
            path.lineTo((float) mBorderWidth / 2, mCornerRadius + leftLineL4 - (progressLength - topLineL1
                    - rightTopR - rightLineL2 - rightTopR - bottomLineL3 - LeftBottomR));

            canvas.drawPath(path, mBorderPaint);
            return;
        }
        path.lineTo((float) mBorderWidth / 2, mCornerRadius);
        canvas.drawPath(path, mBorderPaint);

        //画左上的弧
        RectF leftTop = new RectF();
        leftTop.left = (float) mBorderWidth / 2;
        leftTop.top = (float) mBorderWidth / 2;
        leftTop.right = 2 * mCornerRadius + (float) mBorderWidth / 2;
        leftTop.bottom = 2 * mCornerRadius + (float) mBorderWidth / 2;
        if (progressLength < topLineL1 + rightTopR + rightLineL2 + rightTopR
                + bottomLineL3 + LeftBottomR + leftLineL4 + leftTopR) {
            // The top-left arc sweeps from 180° (the left side) toward 270° (the top).
            path.arcTo(leftTop, 180, (progressLength - topLineL1 - rightTopR - rightLineL2 - rightTopR
                    - bottomLineL3 - LeftBottomR - leftLineL4) * 90 / leftTopR);
            canvas.drawPath(path, mBorderPaint);
            return;
        }
        path.arcTo(leftTop, 180, 90);
        canvas.drawPath(path, mBorderPaint);

        // 上边线回到中点
        if (progressLength < totalLength) {
            // The last segment runs along the top from x = radius back toward the middle where the
            // trace started.
            path.lineTo(mCornerRadius + (progressLength - topLineL1 - rightTopR - rightLineL2 - rightTopR
                    - bottomLineL3 - LeftBottomR - leftLineL4 - leftTopR), (float) mBorderWidth / 2);
            canvas.drawPath(path, mBorderPaint);
            return;
        }
        // At or past the full length, the trace closes the loop at the top middle.
        path.lineTo(mWidth / 2, (float) mBorderWidth / 2);
        canvas.drawPath(path, mBorderPaint);
    }


    /**
     * 设置圆形绘制的Path
     */
    private void setRoundPath() {
        mRoundPath.reset();
        // Zero per-corner radii mean "not set", so the uniform radius applies. Otherwise each
        // corner uses its own value, and a zero there gives a square corner.
        if (mLeftTopCornerRadius == 0 && mLeftBottomCornerRadius == 0 && mRightTopCornerRadius == 0 && mRightBottomCornerRadius == 0) {
            // addRoundRect takes x/y radius pairs clockwise from the top-left: top-left,
            // top-right, bottom-right, bottom-left.
            mRoundPath.addRoundRect(mRoundRect, new float[]{
                    mCornerRadius, mCornerRadius,
                    mCornerRadius, mCornerRadius,
                    mCornerRadius, mCornerRadius,
                    mCornerRadius, mCornerRadius,
            }, Path.Direction.CW);
        } else {
            mRoundPath.addRoundRect(mRoundRect, new float[]{
                    mLeftTopCornerRadius, mLeftTopCornerRadius,
                    mRightTopCornerRadius, mRightTopCornerRadius,
                    mRightBottomCornerRadius, mRightBottomCornerRadius,
                    mLeftBottomCornerRadius, mLeftBottomCornerRadius
            }, Path.Direction.CW);
        }

    }

    private void setUpShader() {
        Drawable drawable = getDrawable();
        if (drawable == null) return;
        Bitmap bitmap = drawableToBitamp(drawable);
        // If the bitmap cannot be made, the paint keeps whatever shader it already had.
        if (bitmap == null) return;

        mBitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float scale = 1.0f;
        if (type == TYPE_ROUND) {
            // Cross-multiplying compares the aspect ratios of the bitmap and the view without
            // division. The larger ratio's side overflows the view and is centred. For example, a
            // 200×100 bitmap in a 100×100 view gives 20000>10000, so scale=1 and
            // dx=(100-200)/2=-50.
            int bSize = bitmap.getWidth() * getHeight();
            int vSize = getWidth() * bitmap.getHeight();
            float dx = 0, dy = 0;
            if (bSize > vSize) {
                scale = getHeight() / (float) bitmap.getHeight();
                dx = (getWidth() - bitmap.getWidth() * scale) * 0.5f;
            } else {
                scale = getWidth() / (float) bitmap.getWidth();
                dy = (getHeight() - bitmap.getHeight() * scale) * 0.5f;
            }
            mMatrix.setTranslate(dx, dy);
        }
        // preScale puts the scale before the earlier translation, so bitmap pixels are scaled
        // first and then shifted by dx/dy in view pixels.
        mMatrix.preScale(scale, scale);
        mBitmapShader.setLocalMatrix(mMatrix);
        mBitmapShader.setLocalMatrix(mMatrix);
        mBitmapPaint.setShader(mBitmapShader);
    }

    private Bitmap drawableToBitamp(Drawable drawable) {
        try {
            // A BitmapDrawable already holds a bitmap, so it is used directly without copying.
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bd = (BitmapDrawable) drawable;
                return bd.getBitmap();
            }
            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();
            // Drawables that are not opaque are rasterised with an alpha channel. Opaque ones use
            // the 16-bit format without alpha.
            Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_4444 : Bitmap.Config.RGB_565;
            // The bitmap is drawn at the intrinsic size. A drawable that reports no intrinsic size
            // (-1) makes createBitmap throw, which the catch turns into null.
            Bitmap bitmap = Bitmap.createBitmap(w, h, config);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * The round rect is built in onSizeChanged, so a type change rebuilds it for the current size
     * and asks for layout.
     */
    public RoundRectFProgressImageView setType(int type) {
        if (this.type != type) {
            this.type = type;
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
            requestLayout();
        }
        return this;
    }

    public RoundRectFProgressImageView setCornerRadius(int cornerRadius) {
        // The argument is in dp and is converted before the comparison. A redraw happens only when
        // the pixel value actually changes.
        float newValue = dp2px(cornerRadius);
        if (mCornerRadius != newValue) {
            this.mCornerRadius = newValue;
            invalidate();
        }
        return this;
    }

    public RoundRectFProgressImageView setLeftTopCornerRadius(int leftTopCornerRadius) {
        float newValue = dp2px(leftTopCornerRadius);
        if (mLeftTopCornerRadius != newValue) {
            this.mLeftTopCornerRadius = newValue;
            invalidate();
        }
        return this;
    }

    public RoundRectFProgressImageView setRightTopCornerRadius(int rightTopCornerRadius) {
        float newValue = dp2px(rightTopCornerRadius);
        if (mRightTopCornerRadius != newValue) {
            this.mRightTopCornerRadius = newValue;
            invalidate();
        }
        return this;
    }

    public RoundRectFProgressImageView setLeftBottomCornerRadius(int leftBottomCornerRadius) {
        float newValue = dp2px(leftBottomCornerRadius);
        if (mLeftBottomCornerRadius != newValue) {
            this.mLeftBottomCornerRadius = newValue;
            invalidate();
        }
        return this;
    }

    public RoundRectFProgressImageView setRightBottomCornerRadius(int rightBottomCornerRadius) {
        float newValue = dp2px(rightBottomCornerRadius);
        if (mRightBottomCornerRadius != newValue) {
            this.mRightBottomCornerRadius = newValue;
            invalidate();
        }
        return this;
    }

    /**
     * The inset rect is rebuilt for the new half-width at the current size.
     */
    public RoundRectFProgressImageView setBorderWidth(int borderWidth) {
        float newValue = dp2px(borderWidth);
        if (mBorderWidth != newValue) {
            this.mBorderWidth = newValue;
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
            invalidate();
        }
        return this;
    }

    public RoundRectFProgressImageView setBorderColor(@ColorInt int borderColor) {
        if (mBorderColor != borderColor) {
            this.mBorderColor = borderColor;
            invalidate();
        }
        return this;
    }

    /**
     * The result is truncated toward zero. For example, 10 dp at density 2.75 gives 27.5, which
     * becomes 27.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * 设置边框的进度
     */
    private void setProgress(int borderProgress, @ColorRes int progressColor) {
        this.mBorderProgress = borderProgress;
        this.mProgressColor = progressColor;
        invalidate();
    }

    /**
     * The value is stored without clamping. The comment on mBorderProgress gives 0 to 100 as the
     * intended range, 0 hides the progress stroke, and drawProgress treats any value above 100 as
     * a full loop.
     */
    public void setProgress(int borderProgress) {
        this.mBorderProgress = borderProgress;
        invalidate();
    }

}
