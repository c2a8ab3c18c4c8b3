/*
 * Draws a row of seven anti-aliased dots. Their spacing, vertical position, size and opacity come
 * from the last fraction set and the view's current height. setFraction only stores the value, and
 * onDraw reads it on each draw.
 */
package com.garrora.qingke.sdkbase.wdt.customview.smartrefresh.header.bezierradar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.ColorInt;

import com.garrora.qingke.sdkbase.wdt.customview.smartrefresh.util.DensityUtil;

public class RoundDotView extends View {
    private int num = 7;
    private Paint mPath;
    private float mRadius;
    private float fraction;
    public RoundDotView(Context context) {
        super(context);
        mPath = new Paint();
        mPath.setAntiAlias(true);
        mPath.setColor(Color.WHITE);
        mRadius= DensityUtil.dp2px(7);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = resolveSize(getSuggestedMinimumWidth(),widthMeasureSpec) ;
        int heightSize = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
    }

    public void setDotColor(@ColorInt int col) {
        mPath.setColor(col);
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        int width = getWidth();
        int height = getHeight();
        // Spacing grows with fraction. For example, width 700 gives 100 px per slot, so fraction 2
        // starts at 200 and the correction below lowers it to 150.
        float itemWidth = width / num * fraction;

        if (fraction > 1) {
            itemWidth -= ((width / num) * (fraction - 1) / fraction);
        }

        float center = height;
        if (fraction > 1) {
            center -= (height * (fraction - 1) / 2 / fraction);
        }
        for (int index = 0; index < num; index++) {
            // val runs from -3 to 3 across the seven dots, so the middle dot is fully opaque and
            // the outer pair keep about a seventh of full alpha.
            float val = (1 + index) - ((num + 1) / 2f);
            float alpha = (1 - Math.abs(val) / num * 2) * 255;
            float h = DensityUtil.px2dp(height) ;
            double m = 1 - 1/Math.pow((h / 800.0 + 1),15);
            mPath.setAlpha((int)(alpha * m));
            // Radius scales with the height in dp: at 10 dp it is half of the 7 dp base, and it
            // nears the full base as the height grows.
            float radius = mRadius * (1 - 1 / (h / 10 + 1));
            float x = width / 2 - radius / 2 + itemWidth * val;
            float y = center / 2;
            c.drawCircle(x, y, radius, mPath);
        }
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
    }
}
