/*
 * Draws a three-by-three grid of thin light gray lines across the whole view. The stroke is one
 * device-independent pixel wide.
 */
package com.garrora.qingke.sdkmod.oth.customview.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;

public class CameraOverLay extends View {

    private Paint paint;
    public CameraOverLay(Context context) {
        super(context);
        paint = new Paint();
        paint.setColor(Color.parseColor("#D8D8D8"));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(DeviceUtil.dip2px(context, 1f));
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制分割线
        for (int i = 0; i < 2; i++) {
            // Positions use integer division: a 100-pixel-wide view gets lines at x = 33 and x =
            // 66 (1*100/3). Width and height are read on each draw, so the grid follows resizes
            // with no extra work.
            canvas.drawLine(getWidth() / 3 + i * getWidth() / 3, 0, getWidth() / 3 + i * getWidth() / 3, getHeight(), paint);
        }
        for (int i = 0; i < 2; i++) {
            canvas.drawLine(0, getHeight() / 3 + i * getHeight() / 3, getWidth(), getHeight() / 3 + i * getHeight() / 3, paint);
        }
    }
}
