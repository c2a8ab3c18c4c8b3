package com.garrora.qingke.sdklib.lax.customview.text.remote;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Placeholder for a remote image inside text. It is empty until RemoteImageTarget puts the loaded
 * picture in drawable; from then on it draws that picture wherever its bounds place it, at the
 * picture's own size.
 */
public class RemoteDrawable extends Drawable implements RemoteMeta {

    /**
     * The loaded picture, with bounds (0, 0, width, height); null until loaded.
     */
    public Drawable drawable;

    private final String source;
    private final String tag;

    public RemoteDrawable(String source, String tag) {
        this.source = source;
        this.tag = tag;
    }

    @Override
    public String getSource() {
        return source;
    }

    @Override
    public String getTag() {
        return tag;
    }

    /**
     * The picture's own size, whatever bounds drawing has placed this placeholder at; empty until
     * the picture is loaded.
     */
    public Rect getActualBounds() {
        return drawable == null ? new Rect() : new Rect(drawable.getBounds());
    }

    @Override
    public int getIntrinsicWidth() {
        return getActualBounds().width();
    }

    @Override
    public int getIntrinsicHeight() {
        return getActualBounds().height();
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable == null) {
            return;
        }
        Rect bounds = getBounds();
        int save = canvas.save();
        canvas.translate(bounds.left, bounds.top);
        drawable.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void setAlpha(int alpha) {
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (drawable != null) {
            drawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
