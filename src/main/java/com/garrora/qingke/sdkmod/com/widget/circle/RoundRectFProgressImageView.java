/*
 * Shows the image view's drawable cropped to fill a rounded rectangle, strokes a border along that
 * outline, and can lay a clockwise progress stroke over the border, starting from the top centre.
 * Attributes are read once in the constructor. onSizeChanged builds mRoundRect from the view size
 * and border width, and onDraw needs that rectangle for the round type. Each onDraw rebuilds the
 * bitmap shader from the current drawable, fills the rounded path, strokes the border and then the
 * progress. Setters change fields and invalidate; the border-width and type setters also rebuild
 * the rectangle because it depends on them.
 */
package com.garrora.qingke.sdkmod.com.widget.circle;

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

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.garrora.qingke.sdkmod.com.R;

/**
 * Only TYPE_ROUND has layout and drawing code; with any other type value onDraw still builds the
 * shader but draws nothing.
 */
public class RoundRectFProgressImageView extends AppCompatImageView {





    /*--------属性-type--------*/

    /**
     * 圆角
     */
    public static final int TYPE_ROUND = 0;


    /*--------属性-type--------*/

    private static int num = 1;

    /**
     * Comes from the rrfp_type attribute or setType and gates rectangle building, aspect scaling
     * and all drawing.
     */
    private int type;

    /*--------圆角--------*/
    /**
     * 圆角半径
     */
    private float mCornerRadius;
    /**
     * Per-corner radii in pixels. While all four are zero, mCornerRadius is used for every corner;
     * once any is nonzero, all four are used as given, so a zero gives a square corner. The
     * progress stroke geometry uses only mCornerRadius.
     */
    private float mLeftTopCornerRadius;
    private float mLeftBottomCornerRadius;
    private float mRightTopCornerRadius;
    private float mRightBottomCornerRadius;
    /**
     * Reused across frames and reset before each rebuild in setRoundPath.
     */
    private Path mRoundPath;
    /**
     * The view bounds inset by half the border width, so a stroke centred on this outline stays
     * inside the view. It stays null until onSizeChanged runs with the round type.
     */
    private RectF mRoundRect;
    private float mRadius;

    /*--------控件大小--------*/
    private int mWidth;
    /**
     * Measured size, kept for drawProgress's perimeter math.
     */
    private int mHeight;


    /*--------边框--------*/
    /**
     * 边框的颜色
     */
    private int mBorderColor;
    /**
     * 边框的宽度
     */
    private float mBorderWidth;

    /**
     * 描边progress
     */
    private int mBorderProgress;
    /**
     * 描边progress颜色
     */
    private int mProgressColor;


    /*--------画笔--------*/

    // -----画笔
    private Paint mBitmapPaint;
    /**
     * Rebuilt from the drawable's bitmap on every setUpShader call.
     */
    private BitmapShader mBitmapShader;
    /**
     * Maps bitmap pixels to view pixels: scaled first, then translated to centre.
     */
    private Matrix mMatrix;
    /**
     * Shared by the border and progress strokes; drawProgress switches its colour, so onDraw sets
     * the border colour back at the start of every frame.
     */
    private Paint mBorderPaint;


    public RoundRectFProgressImageView(Context context) {
        this(context, null);
    }

    public RoundRectFProgressImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both end here, with defStyleAttr 0 and possibly null
     * attrs.
     */
    public RoundRectFProgressImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributeSet(context, attrs);
        init();
    }

    /**
     * 获得自定义的样式属性
     *
     * @param context
     * @param attrs
     */
    private void initAttributeSet(Context context, AttributeSet attrs) {
        // When attrs is null, each getter below falls back to its given default.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundRectFProgressImageView, 0, 0);

        type = a.getInt(R.styleable.RoundRectFProgressImageView_rrfp_type, TYPE_ROUND);


        /*--------边框--------*/
        mBorderColor = a.getColor(R.styleable.RoundRectFProgressImageView_rrfp_border_color, Color.WHITE);
        // getDimension returns pixels already scaled from the unit given in XML.
        mBorderWidth = a.getDimension(R.styleable.RoundRectFProgressImageView_rrfp_border_width, 0);

        /*--------圆角--------*/
        mCornerRadius = a.getDimension(R.styleable.RoundRectFProgressImageView_rrfp_corner_radius, dp2px(10));
        // A default of 0 on each corner means the uniform mCornerRadius applies unless some corner
        // is set.
        mLeftTopCornerRadius = a.getDimension(R.styleable.RoundRectFProgressImageView_rrfp_leftTop_corner_radius, 0);
        mLeftBottomCornerRadius = a.getDimension(R.styleable.RoundRectFProgressImageView_rrfp_leftBottom_corner_radius, 0);
        mRightTopCornerRadius = a.getDimension(R.styleable.RoundRectFProgressImageView_rrfp_rightTop_corner_radius, 0);
        mRightBottomCornerRadius = a.getDimension(R.styleable.RoundRectFProgressImageView_rrfp_rightBottom_corner_radius, 0);

        mProgressColor = a.getColor(R.styleable.RoundRectFProgressImageView_rrfp_progress_color, Color.WHITE);
        // Read as a percentage of the outline; 0 turns the progress stroke off.
        mBorderProgress = a.getInteger(R.styleable.RoundRectFProgressImageView_rrfp_progress_border, 0);

        // The TypedArray must be recycled after its last read; no reads follow.
        a.recycle();
    }

    /**
     * 初始化画笔
     */
    private void init() {
        mRoundPath = new Path();
        mMatrix = new Matrix();

        mBitmapPaint = new Paint();
        mBitmapPaint.setAntiAlias(true);

        // 初始化边框的画笔
        mBorderPaint = new Paint();
        mBorderPaint.setAntiAlias(true);
        // A stroke is centred on its path, half inside and half outside, which is why mRoundRect
        // is inset by half the border width.
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // Round caps give a partial progress stroke rounded ends.
        mBorderPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sets the measured size first, so the getMeasured values read here are current.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These hold the measured sizes, which drawProgress uses. mRoundRect is built from the
        // final size given to onSizeChanged.
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: w=200, h=100, border 4 gives the rectangle (2,2,198,98).
        if (type == TYPE_ROUND) {
            // 以边框中间线为界
            mRoundRect = new RectF(
                    mBorderWidth / 2,
                    mBorderWidth / 2,
                    w - mBorderWidth / 2,
                    h - mBorderWidth / 2
            );
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //设置圆环的颜色
        mBorderPaint.setColor(mBorderColor);
        //设置圆环的宽度
        mBorderPaint.setStrokeWidth(mBorderWidth);

        // Border paint is configured before this check, but with no drawable nothing is drawn at
        // all, not even the border.
        if (getDrawable() == null) {
            return;
        }
        // Rebuilt every frame, so a new drawable is picked up on the next draw without overriding
        // the setters.
        setUpShader();

        if (type == TYPE_ROUND) {
            // Rebuilt each frame so corner radius setters take effect after invalidate.
            setRoundPath();
            // 绘制圆角位图
            canvas.drawPath(mRoundPath, mBitmapPaint);
            // 绘制圆角矩形的边框
            canvas.drawPath(mRoundPath, mBorderPaint);
            // Drawn after the border so the progress colour covers it.
            drawProgress(canvas);
        }
    }

    /*-------------时针顺时针描边-----------*/
    private void drawProgress(Canvas canvas) {

        // Zero progress leaves only the plain border.
        if (mBorderProgress == 0) {
            return;
        }
        /*
         * 从顶部中间起始，
         * 顺时针累计进度
         * */
        int pieceLeft = (int) (mWidth / 2 - mCornerRadius);
        // Each piece is a pixel length along the outline, using mCornerRadius only. A straight
        // piece is a side length minus two radii, and an arc is a quarter circumference, 2πr/4.
        // Despite the names, pieceTop and pieceBottom hold height-based lengths and pieceRight a
        // width-based one. Example: w=200, h=100, r=20 gives pieceLeft=80, each arc=(int)31.4=31,
        // pieceTop=pieceBottom=60, pieceRight=160, pieceRightHaft=80.
        int pieceTop = (int) (mHeight - mCornerRadius * 2);
        int pieceRightTop = (int) (mCornerRadius * 2 * Math.PI / 4);
        int pieceRight = (int) (mWidth - mCornerRadius * 2);
        int pieceRightBottom = (int) (mCornerRadius * 2 * Math.PI / 4);
        int pieceBottom = (int) (mHeight - mCornerRadius * 2);
        int pieceLeftBottom = (int) (mCornerRadius * 2 * Math.PI / 4);
        int pieceLeftTop = (int) (mCornerRadius * 2 * Math.PI / 4);
        int pieceRightHaft = (int) (mWidth / 2 - mCornerRadius);

        // Cumulative end offsets of the pieces in clockwise order from the top centre. For the
        // example: end1=111, end2=171, end3=202, end4=362, end5=393, end6=453, end7=484,
        // total=564.
        int end1 = pieceLeft + pieceLeftBottom; // 右上圆角结束
        int end2 = end1 + pieceTop; // 右边直线结束
        int end3 = end2 + pieceRightTop; // 右下圆角结束
        int end4 = end3 + pieceRight; // 底部直线结束
        int end5 = end4 + pieceRightBottom; // 左下圆角结束
        int end6 = end5 + pieceBottom; // 左边直线结束
        int end7 = end6 + pieceLeftTop; // 左上圆角结束
        int total = pieceRightHaft + end7; // 整圈长度

        // Integer math. For example, progress 50 gives 50*564/100=282, which lies between end3 and
        // end4, so drawing stops on the bottom edge. Progress at or above 100 passes every check
        // and draws the whole loop.
        int realProgress = mBorderProgress * total / 100;

        //重新设置描边色
        mBorderPaint.setColor(mProgressColor);


        // One path collects every piece in turn. Each stage strokes the path so far, so earlier
        // pieces are drawn again, and the visible result is the path as far as the last stage
        // reached.
        Path path = new Path();

        // The progress ends on the first half of the top edge. The line goes from the centre to
        // the right by realProgress pixels.
        if (realProgress < pieceLeft) {
            //一.顶部中间 到 右上圆角前的直线（部分）
            path.moveTo(mWidth / 2, mBorderWidth / 2);
            path.lineTo(mWidth / 2 + realProgress, mBorderWidth / 2);
            canvas.drawPath(path, mBorderPaint);
            return;
        }

        //一.顶部中间 到 右上圆角前的直线
        path.moveTo(mWidth / 2, mBorderWidth / 2);
        // The full first piece, up to where the top-right arc begins.
        path.lineTo(mWidth - mCornerRadius, mBorderWidth / 2);
        canvas.drawPath(path, mBorderPaint);

        //二.右上圆角
        RectF pieceRightTopCircle = new RectF();
        // Bounding box of the top-right corner's circle of radius mCornerRadius.
        pieceRightTopCircle.left = mWidth - mCornerRadius * 2;   //左上角的x
        pieceRightTopCircle.top = mBorderWidth / 2;   //左上角的y
        pieceRightTopCircle.right = mWidth - mBorderWidth / 2;   //右下角的x
        pieceRightTopCircle.bottom = mCornerRadius * 2;  //右下角的y
        // Android angles run clockwise from 3 o'clock, so 270 is the top of the circle. arcTo also
        // adds a line from the current point to the arc start. The sweep is proportional to the
        // distance into the arc: at progress 17, realProgress=95, and (95-80)*90/31=43 degrees.
        if (realProgress < end1) {
            path.arcTo(pieceRightTopCircle,
                    270,
                    (realProgress - pieceLeft) * 90 / pieceLeftBottom);
            canvas.drawPath(path, mBorderPaint);
            return;
        }
        path.arcTo(pieceRightTopCircle,
                270,
                90);
        canvas.drawPath(path, mBorderPaint);

        //三.右边直线
        if (realProgress < end2) {
            // The progress ends on the right edge, which runs down from y=r.
            path.lineTo(
                    mWidth - mBorderWidth / 2.0f,
                    mCornerRadius + (realProgress - end1));
            canvas.drawPath(path, mBorderPaint);
            return;
        }
        path.lineTo(
                mWidth - mBorderWidth / 2.0f,
                mHeight - mCornerRadius);
        canvas.drawPath(path, mBorderPaint);

        //四.右下圆角
        RectF pieceRightBottomCircle = new RectF();
        pieceRightBottomCircle.left = mWidth - mCornerRadius * 2;   //左上角的x
        pieceRightBottomCircle.top = mHeight - mCornerRadius * 2;   //左上角的y
        pieceRightBottomCircle.right = mWidth - mBorderWidth / 2;   //右下角的x
        pieceRightBottomCircle.bottom = mHeight - mBorderWidth / 2;  //右下角的y
        // A start angle of 0 is the rightmost point, so the sweep turns into the bottom edge.
        if (realProgress < end3) {
            path.arcTo(pieceRightBottomCircle,
                    0,
                    (realProgress - end2) * 90 / pieceRightTop);
            canvas.drawPath(path, mBorderPaint);
            return;
        }
        path.arcTo(pieceRightBottomCircle,
                0,
                90);
        canvas.drawPath(path, mBorderPaint);

        //五.底部直线
        if (realProgress < end4) {
            // The bottom edge is walked leftward. With the 50% example, 282-202=80 travelled gives
            // x=20+160-80=100, the bottom centre.
            path.lineTo(
                    mCornerRadius + (pieceRight - (realProgress - end3)),
                    mHeight - mBorderWidth / 2);
            canvas.drawPath(path, mBorderPaint);
            return;
        }
        path.lineTo(
                mCornerRadius + mBorderWidth / 2.0f,
                mHeight - mBorderWidth / 2);
        canvas.drawPath(path, mBorderPaint);

        //六.左下圆角
        RectF pieceLeftBottomCircle = new RectF();
        pieceLeftBottomCircle.left = mBorderWidth / 2;   //左上角的x
        pieceLeftBottomCircle.top = mHeight - mCornerRadius * 2;   //左上角的y
        pieceLeftBottomCircle.right = mBorderWidth / 2 + mCornerRadius * 2;   //右下角的x
        pieceLeftBottomCircle.bottom = mHeight - mBorderWidth / 2;  //右下角的y
        // A start of 90 is the bottom of the circle; the sweep turns up into the left side.
        if (realProgress < end5) {
            path.arcTo(pieceLeftBottomCircle,
                    90,
                    (realProgress - end4) * 90 / pieceRightBottom);
            canvas.drawPath(path, mBorderPaint);
            return;
        }
        path.arcTo(pieceLeftBottomCircle,
                90,
                90);
        canvas.drawPath(path, mBorderPaint);

        //七.左边直线
        if (realProgress < end6) {
            // The left edge is walked upward from its bottom end.
            path.lineTo(
                    mBorderWidth / 2,
                    mCornerRadius + pieceBottom - (realProgress - end5));
            canvas.drawPath(path, mBorderPaint);
            return;
        }
        path.lineTo(mBorderWidth / 2, mCornerRadius);
        canvas.drawPath(path, mBorderPaint);

        //八.左上圆角
        RectF pieceLeftTopCircle = new RectF();
        pieceLeftTopCircle.left = mBorderWidth / 2;   //左上角的x
        pieceLeftTopCircle.top = mBorderWidth / 2;   //左上角的y
        pieceLeftTopCircle.right = mCornerRadius * 2 + mBorderWidth / 2;   //右下角的x
        pieceLeftTopCircle.bottom = mCornerRadius * 2 + mBorderWidth / 2;  //右下角的y
        // A start of 180 is the leftmost point; the sweep ends at the top of the circle.
        if (realProgress < end7) {
            path.arcTo(pieceLeftTopCircle,
                    180,
                    (realProgress - end6) * 90 / pieceLeftTop);
            canvas.drawPath(path, mBorderPaint);
            return;
        }
        path.arcTo(pieceLeftTopCircle,
                180,
                90);
        canvas.drawPath(path, mBorderPaint);

        //九.顶部画到最后
        if (realProgress < total) {
            path.lineTo(mCornerRadius + (realProgress - end7),
                    mBorderWidth / 2);
            canvas.drawPath(path, mBorderPaint);
            return;
        }
        // Reached once realProgress is at least total; this closes the loop at the top centre.
        path.lineTo(mWidth / 2, mBorderWidth / 2);
        canvas.drawPath(path, mBorderPaint);
    }

    /*-------------时针顺时针描边 END-----------*/

    /**
     * 绘制圆角矩形图片
     */
    private void setRoundPath() {

        // 左上,右上,右下,左下 的圆角半径
        /**
         * radii 数组
         *
         * An array of N radii, where N must be an integral
         * multiple of 4 (for x,y radii per corner). The corners are ordered starting top-left, then top-right, bot-right,
         * and bottom-left.
         *
         * (radii[0])        (radii[2])
         *    ___________________
         *   /                   \
         *  /                     \
         *  |         O           |
         *  \                     /
         *   \___________________/
         * (radii[6])        (radii[4])
         */

        mRoundPath.reset();

        // The uniform radius is used only when no corner radius is set. The radii array holds x,y
        // pairs ordered top-left, top-right, bottom-right, bottom-left.
        if (mLeftTopCornerRadius == 0 && mLeftBottomCornerRadius == 0 &&
                mRightTopCornerRadius == 0 && mRightBottomCornerRadius == 0) {
            mRoundPath.addRoundRect(
                    mRoundRect,
                    new float[]{
                            mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius,
                            mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius
                    },
                    Path.Direction.CW
            );
        } else {
            mRoundPath.addRoundRect(
                    mRoundRect,
                    new float[]{
                            // 左上圆角矩形的x轴和左上圆角矩形的y轴
                            mLeftTopCornerRadius, mLeftTopCornerRadius,
                            // 右上圆角矩形的x轴和右上圆角矩形的y轴
                            mRightTopCornerRadius, mRightTopCornerRadius,
                            // 右下圆角矩形的x轴和右下圆角矩形的y轴
                            mRightBottomCornerRadius, mRightBottomCornerRadius,
                            // 左下圆角矩形的x轴和左下圆角矩形的y轴
                            mLeftBottomCornerRadius, mLeftBottomCornerRadius
                    },
                    Path.Direction.CW
            );
        }
    }

    /**
     * 设置图片的BitmapShader，并设置给mBitmapPaint
     */
    private void setUpShader() {
        //获取图片
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // A failed conversion returns early and leaves any earlier shader on the paint.
        Bitmap bitmap = drawableToBitamp(drawable);
        if (bitmap == null) {
            return;
        }
        //使用BitmapShader，CLAMP：重复边缘颜色。
        mBitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float scale = 1.0f;
        if (type == TYPE_ROUND) {
            // 计算缩放比例
            // 比较原图与控件的宽高比
            int scale_x = bitmap.getWidth() * getHeight();
            int scale_y = getWidth() * bitmap.getHeight();

            float dx = 0;
            float dy = 0;

            // Centre-crop scaling. Example: a 400x200 bitmap in a 100x100 view gives 40000 >
            // 20000, so scale=100/200=0.5 and dx=(100-200)*0.5=-50. The bitmap's overflow is split
            // evenly off both sides.
            if (scale_x > scale_y) {// 原图相对更宽
                scale = getHeight() / (float) bitmap.getHeight();
                dx = (getWidth() - bitmap.getWidth() * scale) * 0.5f;
            } else {// 原图相对更高
                scale = getWidth() / (float) bitmap.getWidth();
                dy = (getHeight() - bitmap.getHeight() * scale) * 0.5f;
            }
            // 设置偏移
            mMatrix.setTranslate(dx, dy);
        }
        // 设置缩放比例
        mMatrix.preScale(scale, scale);
        // 设置变换矩阵
        mBitmapShader.setLocalMatrix(mMatrix);

        // 设置变换矩阵
        mBitmapShader.setLocalMatrix(mMatrix);
        // 设置shader
        mBitmapPaint.setShader(mBitmapShader);
    }

    /**
     * Drawable装换成Bitmap
     *
     * @param drawable
     * @return
     */
    private Bitmap drawableToBitamp(Drawable drawable) {
        try {// 判断drawable类型转化成相应的bitmap类型
            // A BitmapDrawable hands back its own bitmap directly, with no copy drawn.
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            } else {
                // A drawable with no intrinsic size reports -1, createBitmap then throws, and the
                // catch below returns null.
                int w = drawable.getIntrinsicWidth();
                int h = drawable.getIntrinsicHeight();

                // Non-opaque drawables get a format with alpha; opaque ones use the 16-bit RGB
                // format.
                Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_4444
                        : Bitmap.Config.RGB_565;
                Bitmap bitmap = Bitmap.createBitmap(w, h, config);
                Canvas canvas = new Canvas(bitmap);
                // Sets the drawable's bounds to the bitmap size so it paints the whole bitmap.
                drawable.setBounds(0, 0, w, h);
                drawable.draw(canvas);
                return bitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 设置图片类型
     *
     * @param type
     * @return
     */
    public RoundRectFProgressImageView setType(int type) {
        // onSizeChanged is called directly with the current size so mRoundRect is built for the
        // new type without waiting for a real size change.
        if (this.type != type) {
            this.type = type;
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
            // 重新测量
            requestLayout();
        }
        return this;
    }

    /**
     * 设置圆角大小
     *
     * @param cornerRadius
     * @return
     */
    public RoundRectFProgressImageView setCornerRadius(int cornerRadius) {
        // The argument is in dp and is turned into whole pixels before it is compared with the
        // stored pixel value.
        cornerRadius = dp2px(cornerRadius);
        if (mCornerRadius != cornerRadius) {
            this.mCornerRadius = cornerRadius;
            invalidate();
        }
        return this;
    }

    /**
     * 设置左上角圆角大小
     *
     * @param leftTopRadius
     * @return
     */
    public RoundRectFProgressImageView setLeftTopCornerRadius(int leftTopRadius) {
        leftTopRadius = dp2px(leftTopRadius);
        if (mLeftTopCornerRadius != leftTopRadius) {
            this.mLeftTopCornerRadius = leftTopRadius;
            invalidate();
        }
        return this;
    }

    /**
     * 设置右上角圆角大小
     *
     * @param rightTopRadius
     * @return
     */
    public RoundRectFProgressImageView setRightTopCornerRadius(int rightTopRadius) {
        rightTopRadius = dp2px(rightTopRadius);
        if (mRightTopCornerRadius != rightTopRadius) {
            this.mRightTopCornerRadius = rightTopRadius;
            invalidate();
        }
        return this;
    }

    /**
     * 设置左下角圆角大小
     *
     * @param leftBottomRadius
     * @return
     */
    public RoundRectFProgressImageView setLeftBottomCornerRadius(int leftBottomRadius) {
        leftBottomRadius = dp2px(leftBottomRadius);
        if (mLeftBottomCornerRadius != leftBottomRadius) {
            this.mLeftBottomCornerRadius = leftBottomRadius;
            invalidate();
        }
        return this;
    }

    /**
     * 设置右下角圆角大小
     *
     * @param rightBottomRadius
     * @return
     */
    public RoundRectFProgressImageView setRightBottomCornerRadius(int rightBottomRadius) {
        rightBottomRadius = dp2px(rightBottomRadius);
        if (mRightBottomCornerRadius != rightBottomRadius) {
            this.mRightBottomCornerRadius = rightBottomRadius;
            invalidate();
        }
        return this;
    }

    /**
     * 设置边框的宽度
     *
     * @param borderWidth
     * @return
     */
    public RoundRectFProgressImageView setBorderWidth(int borderWidth) {
        borderWidth = dp2px(borderWidth);
        if (this.mBorderWidth != borderWidth) {
            this.mBorderWidth = borderWidth;
            // mRoundRect is inset by half the border width, so it is rebuilt before redrawing.
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
            invalidate();
        }
        return this;
    }

    /**
     * 设置边框的颜色
     *
     * @param borderColor
     * @return
     */
    public RoundRectFProgressImageView setBorderColor(int borderColor) {
        if (this.mBorderColor != borderColor) {
            this.mBorderColor = borderColor;
            invalidate();
        }
        return this;
    }

    /**
     * dp 2 px
     *
     * @param dpVal
     */
    private int dp2px(int dpVal) {
        // The result is truncated to whole pixels, for example 1.5 density times 3dp gives 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, getResources().getDisplayMetrics());
    }

    //描边过程色
    private void setProgress(int progress, @ColorRes int progressColor) {
        // Sets the progress and its stroke colour together; the colour is stored as given and
        // later passed straight to setColor.
        this.mBorderProgress = progress;
        this.mProgressColor = progressColor;
        invalidate();
    }

    /**
     * Takes a percentage of the outline, where 0 hides the stroke and 100 or more closes the loop.
     * It keeps the current progress colour.
     */
    public void setProgress(int progress) {
        this.mBorderProgress = progress;
        invalidate();
    }

}
