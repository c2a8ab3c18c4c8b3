/*
 * Draws a filled band whose top edge is a repeating wave, in one of two half-period-shifted shapes
 * picked by waveType, filled down to the view's bottom. Construction sets the amplitude (8 dp) and
 * the wavelength (the screen width), and creates the one Path and Paint that every draw reuses.
 * onSizeChanged then fixes how many wavelengths to draw, and onDraw rebuilds the whole path from
 * these fields each time, so the setters take effect at the next draw.
 */
package com.cyvitec.tiku.base.customview.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

import com.cyvitec.tiku.core.util.sys.DeviceUtil;

/**
 * 波浪控件，可以选用正弦或余弦其中的一种波形进行展示
 */
public class WaveView extends View {
    /**
     * 波浪颜色
     */
    private int waveColor = 0xFF4095ED;
    /**
     * 样式
     */
    private int waveType = 1;
    /**
     * 正弦样式
     */
    public static final int SIN = 0;
    /**
     * 余弦样式
     */
    public static final int COS = 1;
    private static final int DEFAULT = COS;
    /**
     * 容器宽度
     */
    private int mScreenWidth;
    /**
     * 容器高度
     */
    private int mScreenHeight;
    /**
     * 路径
     */
    Path mWavePath;
    /**
     * 波浪画笔
     */
    private Paint mWavePaint;

    /**
     * 波浪振幅
     */
    private int mWaveAmplitude;
    /**
     * 波浪长度
     */
    private int mWaveLength;
    /**
     * 波浪的水平偏移
     */
    private int mOffset = 0;
    /**
     * 波浪个数
     */
    private int mWaveCount;

    public WaveView(Context context) {
        this(context, null);

    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //设置默认参数
        init();
    }

    private void init() {
        mWaveAmplitude = DeviceUtil.dip2px(getContext(), 8);
        mWaveLength = DeviceUtil.getScreenW(getContext());
        initPaint();
    }

    private void initPaint() {
        mWavePath = new Path();
        mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);//抗锯齿
        mWavePaint.setColor(waveColor);
        mWavePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mWavePaint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mScreenHeight = h;
        mScreenWidth = w;
        // The int quotient is taken before 1.5 is added: a 1080 px view with a 1080 px wavelength
        // gives 1 + 1.5 = 2.5, rounded to 3 waves, and a 540 px view gives 0 + 1.5, rounded to 2.
        double temp = mScreenWidth / mWaveLength + 1.5;
        mWaveCount = (int) Math.round(temp);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Any other waveType draws nothing.
        switch (this.waveType) {
            case SIN:
                drawSinPath(canvas);
                break;
            case COS:
                drawCosPath(canvas);
                break;
        }
    }
    /**
     * quadTo(x1,y1, x2, y2)
     * x1，y1为控制点的坐标值
     * x2，y2为终点的坐标值
     */
    /**
     * 画Sin
     */
    private void drawSinPath(Canvas canvas) {
        mWavePath.reset();

        //移动到起始点，因为要到左边屏幕外，所以-mWaveLength
        mWavePath.moveTo(-mWaveLength + mOffset, mWaveAmplitude);

        //共绘制mWaveCount个波形
        for (int i = 0; i < mWaveCount; i++) {
            // Each pass draws one wavelength, from x = (i − 1)L to iL, around a baseline at y = A.
            // The control at −A pulls the first curve's midpoint to (A − 2A + A)/4 = 0, a crest
            // because y grows downward, and the control at 3A pulls the second curve's midpoint to
            // 2A.
            mWavePath.quadTo(-mWaveLength * 3 / 4 + mOffset + i * mWaveLength, -mWaveAmplitude,
                    -mWaveLength / 2 + mOffset + mWaveLength * i, mWaveAmplitude);
            mWavePath.quadTo(-mWaveLength / 4 + mOffset + i * mWaveLength, 3 * mWaveAmplitude,
                    mOffset + mWaveLength * i, mWaveAmplitude);
        }
        // Running to both bottom corners and then closing lets the fill cover everything under the
        // wave.
        mWavePath.lineTo(getWidth(), getHeight());
        mWavePath.lineTo(0, getHeight());
        mWavePath.close();
        canvas.drawPath(mWavePath, mWavePaint);
    }

    /**
     * 画COS（余弦曲线）
     */
    private void drawCosPath(Canvas canvas) {
        mWavePath.reset();
        //移动到起始点，因为要到左边屏幕外，所以-mWaveLength
        mWavePath.moveTo(-mWaveLength + mOffset, mWaveAmplitude);
        //共绘制mWaveCount个波形
        for (int i = 0; i < mWaveCount; i++) {
            // The control points are swapped relative to drawSinPath, so each wavelength dips to
            // 2A before rising to 0.
            mWavePath.quadTo(-mWaveLength * 3 / 4 + mOffset + i * mWaveLength, 3 * mWaveAmplitude,
                    -mWaveLength / 2 + mOffset + mWaveLength * i, mWaveAmplitude);
            mWavePath.quadTo(-mWaveLength / 4 + mOffset + i * mWaveLength, -mWaveAmplitude,
                    +mOffset + mWaveLength * i, mWaveAmplitude);
        }
        mWavePath.lineTo(getWidth(), getHeight());
        mWavePath.lineTo(0, getHeight());
        mWavePath.close();
        canvas.drawPath(mWavePath, mWavePaint);
    }

    /**
     * 波浪样式，正弦和余弦
     *
     * @param waveType
     */
    public void setWaveType(int waveType) {
        this.waveType = waveType;
    }

    public void setWaveAmplitude(int mWaveAmplitude) {
        // The argument is in dp and is stored in pixels; like setWaveType, this does not request a
        // redraw.
        this.mWaveAmplitude = DeviceUtil.dip2px(getContext(), mWaveAmplitude);
    }

    /**
     * 设置波浪颜色
     *
     * @param waveColor
     */

    public void setWaveColor(@ColorInt int waveColor) {
        this.waveColor = waveColor;
        if (mWavePaint != null) {
            mWavePaint.setColor(this.waveColor);
        }
    }

}
