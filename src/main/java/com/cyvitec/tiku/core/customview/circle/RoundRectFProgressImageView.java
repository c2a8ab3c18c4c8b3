/*
 * Draws an image clipped to a rounded rectangle, strokes a border along the same outline, and
 * overlays a progress stroke that grows clockwise around it from the top centre. The constructor
 * reads the styled attributes, onMeasure caches the size for the progress maths, and onSizeChanged
 * builds the outline rectangle that onDraw needs. Each draw rebuilds a centre-crop bitmap shader
 * from the current drawable, fills the rounded path with it, strokes the border, then traces the
 * progress. Dimension setters take dp values, and most setters redraw only when the value actually
 * changes.
 */
package com.cyvitec.tiku.core.customview.circle;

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

import com.cyvitec.tiku.core.R;

/**
 * 圆角可带边框及进度条的自定义图片控件
 */
public class RoundRectFProgressImageView extends AppCompatImageView {
    private static int num = 1;

    /**
     * The only type value the view draws for, and the default read from rrfp_type; with any other
     * type onDraw draws nothing and no outline rectangle is built.
     */
    public final static int TYPE_ROUND = 0;

    /**
     * Measured size captured in onMeasure; only drawProgress reads these, while the shader and
     * rectangle code use getWidth/getHeight or the onSizeChanged arguments.
     */
    private int mWidth;
    private int mHeight;

    private BitmapShader mBitmapShader;

    private int type;

    private int mBorderColor;
    private float mBorderWidth;

    /**
     * Uniform radius used when all four per-corner radii are zero; drawProgress always follows
     * this radius, never the per-corner ones.
     */
    private float mCornerRadius;
    /**
     * Per-corner radii default to 0; any non-zero one switches setRoundPath to per-corner mode,
     * where the corners left at zero stay square.
     */
    private float mLeftTopCornerRadius;
    private float mLeftBottomCornerRadius;
    private float mRightTopCornerRadius;
    private float mRightBottomCornerRadius;

    private float mRadius;

    /**
     * Outline rectangle, inset by half the border width on every side so a stroke centred on it
     * stays inside the view; built only in onSizeChanged for TYPE_ROUND.
     */
    private RectF mRoundRect;

    private Paint mBitmapPaint;
    private Paint mBorderPaint;

    private Path mRoundPath;

    private Matrix mMatrix;

    /**
     * Progress as a percentage of the outline length: drawProgress maps 100 to the full perimeter
     * and draws nothing at 0.
     */
    private int mBorderProgress;
    private int mProgressColor;

    public RoundRectFProgressImageView(Context context) {
        this(context, null);
    }

    public RoundRectFProgressImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectFProgressImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributeSet(context, attrs);
        init();
    }

    // 初始化属性
    private void initAttributeSet(Context context, AttributeSet attrs) {
        // Missing attributes fall back to the round type, white border and progress colours, zero
        // border width, a 10dp uniform radius and zero per-corner radii.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundRectFProgressImageView, 0, 0);
        type = typedArray.getInt(R.styleable.RoundRectFProgressImageView_rrfp_type, TYPE_ROUND);
        mBorderColor = typedArray.getColor(R.styleable.RoundRectFProgressImageView_rrfp_border_color, Color.WHITE);
        mBorderWidth = typedArray.getDimension(R.styleable.RoundRectFProgressImageView_rrfp_border_width, 0);
        mCornerRadius = typedArray.getDimension(R.styleable.RoundRectFProgressImageView_rrfp_corner_radius, dp2px(10));

        mLeftTopCornerRadius = typedArray.getDimension(R.styleable.RoundRectFProgressImageView_rrfp_leftTop_corner_radius, 0);
        mLeftBottomCornerRadius = typedArray.getDimension(R.styleable.RoundRectFProgressImageView_rrfp_leftBottom_corner_radius, 0);
        mRightTopCornerRadius = typedArray.getDimension(R.styleable.RoundRectFProgressImageView_rrfp_rightTop_corner_radius, 0);
        mRightBottomCornerRadius = typedArray.getDimension(R.styleable.RoundRectFProgressImageView_rrfp_rightBottom_corner_radius, 0);

        //圆角进度条颜色
        mProgressColor = typedArray.getColor(R.styleable.RoundRectFProgressImageView_rrfp_progress_color, Color.WHITE);
        //圆角进度条进度
        mBorderProgress = typedArray.getInteger(R.styleable.RoundRectFProgressImageView_rrfp_progress_border,0);


        typedArray.recycle();
    }


    private void init() {
        mRoundPath = new Path();
        mMatrix = new Matrix();

        mBitmapPaint = new Paint();
        mBitmapPaint.setAntiAlias(true);

        mBorderPaint = new Paint();
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // Round caps give the open ends of the progress stroke rounded tips; this one paint
        // strokes both the border and the progress.
        mBorderPaint.setStrokeCap(Paint.Cap.ROUND);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached here for drawProgress, which runs later from onDraw.
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (type == TYPE_ROUND) {

            // Example: a 200x100 view with a 4px border gets the rectangle (2, 2, 198, 98).
            mRoundRect = new RectF(mBorderWidth / 2, mBorderWidth / 2, w - mBorderWidth / 2, h - mBorderWidth / 2);
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        //初始化进度条画笔
        mBorderPaint.setColor(mBorderColor);
        mBorderPaint.setStrokeWidth(mBorderWidth);

        // Without a drawable nothing is drawn, not even the border.
        if (getDrawable() == null) {
            return;
        }

        // The shader is rebuilt from the current drawable on every draw, so a new image needs no
        // extra hook.
        setUpShader();

        if (type == TYPE_ROUND) {
            setRoundPath();

            // Order matters: bitmap fill first, border stroke over its edge, and the progress
            // stroke last, on top of the border.
            canvas.drawPath(mRoundPath, mBitmapPaint);
            canvas.drawPath(mRoundPath, mBorderPaint);

            //绘制进度条
            drawProgress(canvas);
        }
    }
    /**
     * 绘制进度条
     * */
    private void drawProgress(Canvas canvas) {
        // Zero progress draws nothing, leaving the plain border visible.
        if (mBorderProgress==0){
            return;
        }
        // Segment lengths of the outline walked clockwise from the top centre: top half-straight,
        // quarter-corner arcs (2r·π/4 = πr/2), right, bottom and left straights, then the top-left
        // half-straight back to the centre; all truncated to int.
        int t_round = (int) (mWidth / 2 - mCornerRadius);
        int r_round = (int) (mHeight - mCornerRadius * 2);
        int r_round_r = (int) ((mCornerRadius * 2) * Math.PI / 4);
        int b_round = (int) (mWidth - mCornerRadius * 2);
        int b_round_b = (int) ((mCornerRadius * 2) * Math.PI / 4);
        int l_round = (int) (mHeight - mCornerRadius * 2);
        int l_round_l = (int) ((mCornerRadius * 2) * Math.PI / 4);
        int t_round_l = (int) ((mCornerRadius * 2) * Math.PI / 4);
        int l_round1 = (int) (mWidth / 2 - mCornerRadius);
        // Running totals: each marks where the next segment starts and t_t2 is the whole
        // perimeter. Example: a 200x100 view with radius 10 gives top half 90, arcs 15, right 80,
        // bottom 180, left 80, so thresholds 105, 185, 200, 380, 395, 475, 490 and a total of 580.
        int l_round1_l = (t_round + r_round_r);
        int r_round1_r = l_round1_l + r_round;
        int r2_r = r_round1_r + r_round_r;
        int r_r = r2_r + b_round;
        int b2_round = r_r + b_round_b;
        int l_l = b2_round + l_round;
        int l_l2 = l_l + l_round_l;
        int t_t2 = l_round1 + l_l2;

        // Percentage scaled to pixels with integer maths; progress 50 of 580 gives 290, which
        // lands on the bottom straight.
        int borderLength = mBorderProgress * t_t2 / 100;
        // Switches the shared paint; onDraw restores the border colour at the start of the next
        // draw.
        mBorderPaint.setColor(mProgressColor);
        Path path = new Path();
        // Each nested level tests whether the length passes the end of the next segment: if so the
        // full segment is appended and it goes one level deeper, otherwise only the covered part
        // is appended and it stops. The path is stroked after every append, so the last stroke
        // shows everything so far.
        if (borderLength >= t_round) {
            //大于直道总长
            path.moveTo(mWidth / 2, mBorderWidth / 2);
            path.lineTo(mWidth - mCornerRadius, mBorderWidth / 2);
            canvas.drawPath(path, mBorderPaint);
            if (borderLength >= l_round1_l){
                //大于第一个1/4圆角总长
                RectF oval1 = new RectF();// 设置一个弧
                oval1.left = mWidth - 2 * mCornerRadius;
                oval1.top = mBorderWidth / 2;
                oval1.right = mWidth - mBorderWidth / 2;
                oval1.bottom = mCornerRadius * 2;
                // Angles run clockwise from 3 o'clock, so 270 is the top of the top-right corner
                // oval and a 90-degree sweep ends at its right side; arcTo joins the current point
                // to the arc start with a line.
                path.arcTo(oval1, 270, 90);
                canvas.drawPath(path, mBorderPaint);
                if (borderLength >= r_round1_r) {
                    //大于右直道总长
                    path.lineTo(mWidth - mBorderWidth / 2, mHeight - mCornerRadius);
                    canvas.drawPath(path, mBorderPaint);
                    if (borderLength >= r2_r){
                        // 大于第二个1/4圆角总长
                        RectF oval2 = new RectF();// 设置一个弧
                        oval2.left = mWidth - 2 * mCornerRadius;
                        oval2.top = mHeight - 2 * mCornerRadius;
                        oval2.right = mWidth - mBorderWidth / 2;
                        oval2.bottom = mHeight - mBorderWidth / 2;
                        // Bottom-right corner, sweeping from the right side (0) to the bottom
                        // (90).
                        path.arcTo(oval2, 0f, 90);
                        canvas.drawPath(path, mBorderPaint);
                        if (borderLength >= r_r){
                            // 大于 底部直道总长
                            path.lineTo(mCornerRadius + mBorderWidth / 2, mHeight - mBorderWidth / 2);
                            canvas.drawPath(path, mBorderPaint);
                            if (borderLength >= b2_round) {
                                //大于底部左边圆角总长
                                RectF oval3 = new RectF();// 设置一个弧
                                oval3.left = mBorderWidth / 2;
                                oval3.top = mHeight - 2 * mCornerRadius;

                                oval3.right = mBorderWidth / 2 + 2 * mCornerRadius;
                                oval3.bottom = mHeight - mBorderWidth / 2;
                                // Bottom-left corner, sweeping from the bottom (90) to the left
                                // side (180).
                                path.arcTo(oval3, 90, 90);
                                canvas.drawPath(path, mBorderPaint);
                                if (borderLength >= l_l) {
                                    //大于左边侧直道总长
                                    path.lineTo(mBorderWidth / 2, mCornerRadius);
                                    canvas.drawPath(path, mBorderPaint);
                                    if (borderLength >= l_l2) {
                                        //大于左边左边圆角总长
                                        RectF oval4 = new RectF();// 设置一个弧
                                        oval4.left = mBorderWidth / 2;
                                        oval4.top = mBorderWidth / 2;

                                        oval4.right = mBorderWidth / 2 + 2 * mCornerRadius;
                                        oval4.bottom = mBorderWidth / 2 + 2 * mCornerRadius;
                                        // Top-left corner, sweeping from the left side (180) back
                                        // to the top (270).
                                        path.arcTo(oval4, 180, 90);
                                        canvas.drawPath(path, mBorderPaint);
                                        if (borderLength >= t_t2){
                                            //大于顶端直道总长
                                            path.lineTo(mWidth / 2, mBorderWidth / 2);
                                            canvas.drawPath(path, mBorderPaint);
                                        }else {
                                            //小于顶部直道总长
                                            path.lineTo(mCornerRadius + (borderLength - t_round - r_round_r - r_round-b_round_b-b_round-l_round_l-l_round - t_round_l), mBorderWidth/2);
                                            canvas.drawPath(path,mBorderPaint);
                                        }

                                    }else {
                                        RectF oval4 = new RectF();// 设置一个弧
                                        oval4.left = mBorderWidth / 2;
                                        oval4.top = mBorderWidth / 2;

                                        oval4.right = mBorderWidth / 2 + 2 * mCornerRadius;
                                        oval4.bottom = mBorderWidth / 2 + 2 * mCornerRadius;
                                        // Partial corner: the sweep is 90 degrees times the
                                        // covered fraction of the arc, in whole degrees because of
                                        // integer division.
                                        path.arcTo(oval4, 180, 90 * (borderLength - t_round - r_round_r - r_round - b_round_b - b_round - l_round_l - l_round) / l_round_l);
                                        canvas.drawPath(path, mBorderPaint);
                                    }

                                }else {
                                    //小于左边侧直道总长
                                    path.lineTo(mBorderWidth / 2, mCornerRadius + l_round - (borderLength - t_round - l_round_l - r_round - r_round_r - b_round - b_round_b));
                                    canvas.drawPath(path, mBorderPaint);
                                }
                            }else {
                                //小于底部左边圆角总长
                                RectF oval3 = new RectF();// 设置一个弧
                                oval3.left = mBorderWidth / 2;
                                oval3.top = mHeight - 2 * mCornerRadius;

                                oval3.right = mBorderWidth / 2 + 2 * mCornerRadius;
                                oval3.bottom = mHeight - mBorderWidth / 2;
                                path.arcTo(oval3, 90, 90 * (borderLength - t_round -r_round_r - r_round - b_round_b - b_round) / b_round_b);
                                canvas.drawPath(path, mBorderPaint);
                            }
                        }else {
                            //小于底部直道总长
                            path.lineTo(mCornerRadius + (b_round - (borderLength - t_round - l_round_l - r_round - r_round_r)), mHeight-mBorderWidth/2);
                            canvas.drawPath(path, mBorderPaint);
                        }
                    }else {
                        // 小于第二个1/4圆角总长
                        RectF oval2 = new RectF();// 设置一个弧
                        oval2.left = mWidth - 2 * mCornerRadius;
                        oval2.top = mHeight - 2 * mCornerRadius;
                        oval2.right = mWidth - mBorderWidth / 2;
                        oval2.bottom = mHeight - mBorderWidth / 2;
                        path.arcTo(oval2, 0f, 90 * (borderLength - t_round - r_round_r - r_round) / r_round_r);
                        canvas.drawPath(path, mBorderPaint);
                    }
                }else {
                    //小于右直道总长
                    path.lineTo(mWidth-mBorderWidth/2, mCornerRadius+(borderLength - t_round - r_round_r));
                    canvas.drawPath(path, mBorderPaint);
                }
            }else {
                //小于第一个1/4圆角总长

                RectF oval1 = new RectF();// 设置一个弧
                oval1.left = mWidth - 2 * mCornerRadius;
                oval1.top = mBorderWidth / 2;
                oval1.right = mWidth - mBorderWidth / 2;
                oval1.bottom = mCornerRadius * 2;
                // Example: with length 97 and the sizes above, the sweep is 90*(97-90)/15 = 42
                // degrees.
                path.arcTo(oval1, 270, 90 * (borderLength - t_round) / r_round_r);
                canvas.drawPath(path, mBorderPaint);
            }
        }else{
            //小于直道总长
            path.moveTo(mWidth / 2, mBorderWidth / 2);
            // Length shorter than the top half-straight: a single line rightward from the centre.
            path.lineTo(mWidth / 2+borderLength, mBorderWidth / 2);

            canvas.drawPath(path, mBorderPaint);
        }


    }



    private void setRoundPath() {
        // Reset first because the same path object is reused on every draw.
        mRoundPath.reset();

        // The radius array holds x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left.
        if (!(mLeftTopCornerRadius == 0 && mLeftBottomCornerRadius == 0 && mRightTopCornerRadius == 0 && mRightBottomCornerRadius == 0)) {
            mRoundPath.addRoundRect(mRoundRect, new float[]{mLeftTopCornerRadius, mLeftTopCornerRadius, mRightTopCornerRadius, mRightTopCornerRadius, mRightBottomCornerRadius, mRightBottomCornerRadius, mLeftBottomCornerRadius, mLeftBottomCornerRadius}, Path.Direction.CW);
        } else {
            mRoundPath.addRoundRect(mRoundRect, new float[]{mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius}, Path.Direction.CW);

        }

    }

    /**
     * Scales the image so it covers the whole view, centring it and cropping the overflow, and
     * installs it as the fill paint's shader.
     */
    private void setUpShader() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        Bitmap bitmap = drawableToBitamp(drawable);

        mBitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        float scale = 1.0f;
        if (type == TYPE_ROUND) {

            // Aspect ratios compared by cross-multiplying: bitmapW*viewH > viewW*bitmapH means the
            // image is relatively wider, so it is scaled to the view height and centred
            // horizontally; otherwise it is scaled to the width and centred vertically.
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

        // preScale applies the scale before the translation, so dx and dy are in view pixels.
        mMatrix.preScale(scale, scale);

        mBitmapShader.setLocalMatrix(mMatrix);
        mBitmapShader.setLocalMatrix(mMatrix);
        mBitmapPaint.setShader(mBitmapShader);
    }

    /**
     * Returns null when the conversion throws, after printing the stack trace.
     */
    private Bitmap drawableToBitamp(Drawable drawable) {
        try {
            // A BitmapDrawable's own bitmap is reused; any other drawable is rasterised at its
            // intrinsic size, or at the view size when it has none.
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            } else {
                int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(getWidth(), 1);
                int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(getHeight(), 1);


                // Non-opaque drawables get a config with an alpha channel; opaque ones use the
                // smaller 565 config.
                Bitmap bitmap = Bitmap.createBitmap(w, h,
                        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_4444
                                : Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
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
     * Returns this so setters can be chained.
     */
    public RoundRectFProgressImageView setType(int type) {
        if (this.type != type) {
            this.type = type;

            // The rounded rect is only built in onSizeChanged, so it is rebuilt here for the
            // current size before layout is requested.
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
            requestLayout();
        }

        return this;
    }

    public RoundRectFProgressImageView setCornerRadius(int cornerRadius) {
        // Input is in dp and truncated to whole pixels before comparing, so only a change in
        // pixels triggers a redraw; the new radius reaches the outline through setRoundPath on the
        // next draw.
        cornerRadius = dp2px(cornerRadius);
        if (this.mCornerRadius != cornerRadius) {
            this.mCornerRadius = cornerRadius;

            invalidate();
        }

        return this;
    }

    public RoundRectFProgressImageView setLeftTopCornerRadius(int leftTopCornerRadius) {
        leftTopCornerRadius = dp2px(leftTopCornerRadius);
        if (this.mLeftTopCornerRadius != leftTopCornerRadius) {
            this.mLeftTopCornerRadius = leftTopCornerRadius;

            invalidate();
        }
        return this;
    }

    public RoundRectFProgressImageView setRightTopCornerRadius(int rightTopCornerRadius) {
        rightTopCornerRadius = dp2px(rightTopCornerRadius);
        if (this.mRightTopCornerRadius != rightTopCornerRadius) {
            this.mRightTopCornerRadius = rightTopCornerRadius;

            invalidate();
        }
        return this;
    }

    public RoundRectFProgressImageView setLeftBottomCornerRadius(int leftBottomCornerRadius) {
        leftBottomCornerRadius = dp2px(leftBottomCornerRadius);
        if (this.mLeftBottomCornerRadius != leftBottomCornerRadius) {
            this.mLeftBottomCornerRadius = leftBottomCornerRadius;

            invalidate();
        }
        return this;
    }

    public RoundRectFProgressImageView setRightBottomCornerRadius(int rightBottomCornerRadius) {
        rightBottomCornerRadius = dp2px(rightBottomCornerRadius);
        if (this.mRightBottomCornerRadius != rightBottomCornerRadius) {
            this.mRightBottomCornerRadius = rightBottomCornerRadius;

            invalidate();
        }
        return this;
    }

    public RoundRectFProgressImageView setBorderWidth(int borderWidth) {
        // Besides redrawing, the outline rectangle is rebuilt because its inset depends on the
        // border width.
        borderWidth = dp2px(borderWidth);
        if (this.mBorderWidth != borderWidth) {
            this.mBorderWidth = borderWidth;

            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
            invalidate();
        }

        return this;
    }

    public RoundRectFProgressImageView setBorderColor(int borderColor) {
        if (this.mBorderColor != borderColor) {
            this.mBorderColor = borderColor;

            invalidate();
        }
        return this;
    }

    private int dp2px(int dp) {
        // Truncates toward zero, e.g. 10dp at density 2.75 is 27.5 and becomes 27.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    /**
     * @param progress 进度值
     */
    private void setProgress(int progress,@ColorRes int color) {
        // Stores both values and redraws; drawProgress picks them up on the next draw.
        mBorderProgress = progress;
        mProgressColor =color;
        invalidate();
    }

    /**
     * @param progress 进度值
     */
    public void setProgress(int progress) {
        // Value is a percentage of the perimeter; the progress colour is left unchanged.
        mBorderProgress = progress;
        invalidate();
    }
}
