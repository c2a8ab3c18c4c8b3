/*
 * Fills, with one solid colour, the region between a downward-curving arc along the top edge and
 * the bottom of the view. The constructor reads the colour and the arc depth from styled
 * attributes. onSizeChanged places the three curve points for the new size, and onDraw rebuilds
 * the path from those points on every pass.
 */
package com.cyvitec.tiku.classes.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.cyvitec.tiku.classes.R;

public class ArcView extends View {

    private Paint mPaint ;

    private Path mPath = new Path() ;

    private LinearGradient mLinearGradient ;

    private PointF mStartPoint ;

    private PointF mEndPoint ;

    private PointF mControlPoint ;

    private int mHeight ;

    private int mWidth ;

    private int mArcHeight = 50 ;

    private float mCircleHeight = 10 ;

    private int mCircleColor ;

    public ArcView(Context context) {
        this(context, null);
    }

    public ArcView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ArcView, defStyleAttr, 0);
        // When the attributes are not set in XML or the theme, the depth falls back to 10 pixels
        // and the colour to white.
        mCircleHeight = typedArray.getDimension(R.styleable.ArcView_circle_height, 10f) ;
        mCircleColor = typedArray.getColor(R.styleable.ArcView_circle_color, Color.WHITE) ;
        typedArray.recycle();
        init();
    }

    private void init(){
        mPaint = new Paint() ;
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(10);
        mPaint.setColor(mCircleColor);
        mPaint.setStyle(Paint.Style.FILL);

        mStartPoint = new PointF(0, 0) ;
        mEndPoint = new PointF(0, 0) ;
        mControlPoint = new PointF(0, 0) ;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w ;
        mHeight = h ;

        mStartPoint.x = 0 ;
        mStartPoint.y = 0 ;

        mEndPoint.x = mWidth ;
        mEndPoint.y = 0 ;

        // control point below the view bottom so the arc bulges downward
        mControlPoint.x = mWidth / 2 ;
        // mWidth / 2 is integer division, so a width of 401 puts the control point at x 200. With
        // a height of 100 and a circle height of 10 the control point sits at y 110. A quadratic
        // curve from y 0 back to y 0 reaches only half that depth, so the lowest point of the arc
        // is at y 55, midway across.
        mControlPoint.y = mHeight + mCircleHeight ;

        invalidate() ;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is reset first because onDraw can run many times, and appending to it would
        // stack shapes.
        mPath.reset();
        mPath.moveTo(mStartPoint.x, mStartPoint.y);
        mPath.quadTo(mControlPoint.x, mControlPoint.y, mEndPoint.x, mEndPoint.y);
        // After the arc ends at the top-right corner, the path runs down to the bottom-right and
        // across to the bottom-left. close then returns it to the top-left start, so the area
        // above the arc is left undrawn.
        mPath.lineTo(mWidth, mHeight);
        mPath.lineTo(0, mHeight);
        mPath.close();
        canvas.drawPath(mPath, mPaint) ;
    }
}
