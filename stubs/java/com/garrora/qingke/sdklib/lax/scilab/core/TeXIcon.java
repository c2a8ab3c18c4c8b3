package com.garrora.qingke.sdklib.lax.scilab.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Stand-in for the LaTeX renderer's icon: it draws the formula's source as text at the given size
 * and colour, inside its insets.
 */
public class TeXIcon {

    private final String text;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Insets insets = new Insets(0, 0, 0, 0);
    private final Box box;

    TeXIcon(String text, float textSizePx) {
        this.text = text;
        paint.setTextSize(textSizePx > 0 ? textSizePx : 16f);
        paint.setColor(Color.BLACK);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        box = new Box(paint.measureText(text), metrics.descent - metrics.ascent);
    }

    public void setInsets(Insets insets) {
        this.insets = insets;
    }

    public void setForeground(int color) {
        paint.setColor(color);
    }

    public Box getBox() {
        return box;
    }

    public int getIconWidth() {
        return Math.max(1, (int) Math.ceil(box.getWidth()) + insets.left + insets.right);
    }

    public int getIconHeight() {
        return Math.max(1, (int) Math.ceil(box.getHeight()) + insets.top + insets.bottom);
    }

    public void paintIcon(Canvas canvas, int x, int y) {
        float baseline = y + insets.top - paint.getFontMetrics().ascent;
        // Draws the raw formula source as plain text, where the renderer's icon paints the
        // laid-out formula box.
        canvas.drawText(text, x + insets.left, baseline, paint);
    }
}
