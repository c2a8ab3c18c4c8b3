/*
 * Draws one green filled circle four times, each with a shadow offset in a different direction:
 * right, left, down and up. The result is a disc with a soft glow on all sides. Size and position
 * come only from the view's width on each onDraw.
 */
package com.cyvitec.tiku.ui.activity.pk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class FindCircleView extends View {

    private Context context;

    public FindCircleView(Context context) {
        this(context, null);
    }

    public FindCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FindCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Shadow layers need software rendering
        this.setLayerType(LAYER_TYPE_SOFTWARE, null);
        this.context = context;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 10dp at density
     * 2.75 gives 27.5 + 0.5 = 28px.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint1 = new Paint();
        paint1.setColor(Color.parseColor("#31C27C"));
        paint1.setAntiAlias(true);
        paint1.setStrokeWidth(1);
        // Blur radius 10 with the shadow offset 7px to the right, in the same green at a lower
        // alpha. The other three paints shift the shadow left, down and up.
        paint1.setShadowLayer(10, 7, 0, Color.parseColor("#3031C27C"));
        // The centre's y also comes from the width, so the circle sits width/2 from the top
        // whatever the height. The radius is half the width, rounded down by integer division,
        // minus a 10dp inset that leaves room for the shadows. For example, width 201 gives 100
        // minus the inset.
        canvas.drawCircle(getWidth() / 2f, getWidth() / 2f, getWidth() / 2 - dpToPx(context, 10f), paint1);

        Paint paint2 = new Paint();
        paint2.setColor(Color.parseColor("#31C27C"));
        paint2.setAntiAlias(true);
        paint2.setStrokeWidth(1);
        paint2.setShadowLayer(10, -7, 0, Color.parseColor("#4031C27C"));
        canvas.drawCircle(getWidth() / 2f, getWidth() / 2f, getWidth() / 2 - dpToPx(context, 10f), paint2);

        Paint paint3 = new Paint();
        paint3.setColor(Color.parseColor("#31C27C"));
        paint3.setAntiAlias(true);
        paint3.setStrokeWidth(1);
        paint3.setShadowLayer(10, 0, 7, Color.parseColor("#4031C27C"));
        canvas.drawCircle(getWidth() / 2f, getWidth() / 2f, getWidth() / 2 - dpToPx(context, 10f), paint3);

        Paint paint4 = new Paint();
        paint4.setColor(Color.parseColor("#31C27C"));
        paint4.setAntiAlias(true);
        paint4.setStrokeWidth(1);
        paint4.setShadowLayer(10, 0, -7, Color.parseColor("#5031C27C"));
        canvas.drawCircle(getWidth() / 2f, getWidth() / 2f, getWidth() / 2 - dpToPx(context, 10f), paint4);
    }
}
