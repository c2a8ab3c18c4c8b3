/*
 * Inflates a layout holding a live cover image whose frame animation the owner starts and stops.
 * The border fields and the paint built by init describe a white stroke of mBorderWidth pixels.
 */
package com.cyvitec.tiku.base.customview.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyvitec.tiku.base.R;

public class HomeLiveStatusView extends RelativeLayout {

    private int mBorderWidth = 5;
    private int mBorderColor = Color.parseColor("#ffffff");
    public int mWidth;
    private final RectF mBorderRect = new RectF();
    private Paint mPaint;
    private float mBorderRadius;

    private ImageView ivLiveCover;


    public HomeLiveStatusView(Context context) {
        this(context, null);
    }

    public HomeLiveStatusView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HomeLiveStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_home_livestatus, this);

        ivLiveCover = findViewById(R.id.ivLiveCover);
    }

    /**
     * Starts the cover's frame animation; the image's drawable must be an AnimationDrawable or the
     * cast throws.
     */
    public void showView(){
        ((AnimationDrawable)ivLiveCover.getDrawable()).start();
    }

    public void hideView(){
        ((AnimationDrawable)ivLiveCover.getDrawable()).stop();
    }

    /**
     * Builds an anti-aliased white stroke paint whose width is read from mBorderWidth when this
     * runs, 5 px by default.
     */
    private void init(Context context) {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(mBorderWidth);
    }
}
