/*
 * Draws a circular progress ring with a percentage and an optional hint line below it. onDraw
 * paints a grey full circle, then a coloured arc from 12 o'clock proportional to
 * progress/maxProgress, then the text. Everything is sized from the smaller of width and height.
 * setProgress redraws at once, and setProgressNotInUiThread uses postInvalidate so it can be
 * called from a background thread.
 */
package com.cyvitec.tiku.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

@SuppressWarnings("ALL")
public class CircleProgressView extends View{

    private final Context context;
    private int maxProgress = 100;
    private int progress = 30;
    private final int strokeWidth = 8;
    private final int borderWidth = 2;

    private final RectF arcRect;
    /**
     * One Paint is reused for every ring and text draw. Each draw resets the colour, stroke and
     * style it needs.
     */
    private final Paint paint;
    private String txtHint;



    public CircleProgressView(Context context, AttributeSet attr){
        super(context, attr);
        this.context = context;
        this.arcRect = new RectF();
        this.paint = new Paint();
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public String getTxtHint() {
        return txtHint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int height = getHeight();
        final int width = getWidth();
        final int min = Math.min(width, height);
        // When height equals width both equal min, so max always equals min. The arc box is
        // therefore a square of side min in the top-left corner.
        final int max = height == width ? height : min;
        paint.setAntiAlias(true);
        paint.setColor(Color.rgb(0xe9, 0xe9, 0xe9));
        canvas.drawColor(Color.TRANSPARENT);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // Insetting by half the 8 px stroke keeps the stroke inside the view bounds.
        arcRect.left = strokeWidth / 2;
        arcRect.top = strokeWidth / 2;
        arcRect.right = max - strokeWidth / 2;
        arcRect.bottom = min - strokeWidth / 2;
        canvas.drawArc(arcRect, -90, 360, false, paint);
        paint.setColor(Color.rgb(0x31, 0xc2, 0x7c));
        // The cast to float avoids integer division. For example, 30 of 100 sweeps 108 degrees
        // clockwise from the top.
        canvas.drawArc(arcRect, -90, (float) progress / maxProgress * 360, false, paint);

        paint.setStrokeWidth(borderWidth);
        String progressStr = progress + "%";
        int textPaddingTop = 30;
        int textHeight = min / 5;
        paint.setTextSize(textHeight);
        int textWidth = (int) paint.measureText(progressStr, 0, progressStr.length());
        paint.setStyle(Paint.Style.FILL);
        // The text size is one fifth of min and the text is centred horizontally. For min 200 the
        // text is 40 px high, with its baseline at 100 - 20 + 30 = 110.
        canvas.drawText(progressStr, max / 2 - textWidth / 2, min / 2 - textHeight / 2 + textPaddingTop, paint);

        if (!TextUtils.isEmpty(txtHint)) {
            paint.setStrokeWidth(borderWidth);

            String txt = txtHint;
            // The hint is one eighth of min high, with its baseline near three quarters down. For
            // min 200 that is 25 px, at 150 - 12 = 138.
            int txtSize = min / 8;
            paint.setTextSize(txtSize);
            paint.setColor(Color.rgb(0x99, 0x99, 0x99));
            int txtWidth = (int) paint.measureText(txt, 0, txt.length());
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(txt, max / 2 - txtWidth / 2, min * 3 / 4 - txtSize / 2, paint);
        }

    }

    public void setMaxProgress(int maxProgress) {
        // Does not invalidate, so the new maximum shows on the next redraw.
        this.maxProgress = maxProgress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressNotInUiThread(int progress){
        this.progress = progress;
        this.postInvalidate();
    }

    public void setTxtHint(String txt) {
        // Does not invalidate, so the hint appears or changes on the next redraw.
        this.txtHint = txt;
    }


}
