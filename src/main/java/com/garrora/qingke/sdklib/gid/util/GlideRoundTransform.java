/*
 * Glide bitmap transformation that center-crops the source to the requested output size and then
 * repaints it with rounded corners. cornerType picks all four corners, only the left pair or only
 * the right pair, and any other value yields an unrounded copy. The radius is given in dp and
 * converted to pixels once, in the constructor.
 */
package com.garrora.qingke.sdklib.gid.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.garrora.qingke.sdklib.som.util.DensityUtil;

import java.security.MessageDigest;

public class GlideRoundTransform extends BitmapTransformation {

    public static final int All = 1;
    public static final int LEFT = 2;
    public static final int RIGHT = 3;
    /**
     * radius is in pixels as returned by DensityUtil.dp2px; diameter, twice that, is the width of
     * the rounded strip drawn for LEFT and RIGHT.
     */
    private int radius = 0;
    private int cornerType = All;
    private int diameter;

    public GlideRoundTransform(Context mContext, float dp) {
        this.radius = DensityUtil.dp2px(dp);
        this.diameter = radius * 2;
    }

    public GlideRoundTransform(Context mContext, float dp, int cornerType) {
        this.radius = DensityUtil.dp2px(dp);
        this.diameter = radius * 2;
        this.cornerType = cornerType;
    }

    /**
     * Defaults to a 4 dp radius on all corners.
     */
    public GlideRoundTransform(Context context) {
        this(context, 4);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Center-cropping first makes the bitmap exactly outWidth by outHeight, so the shapes
        // drawn in roundCrop cover the whole output.
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return roundCrop(pool, bitmap);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // ARGB_8888 keeps an alpha channel so the cut-away corners stay transparent; a fresh
        // bitmap is created only when the pool returns null.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The CLAMP shader maps source pixels one to one onto the canvas, so every shape drawn
        // with this paint reveals the matching part of the source.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        float height = source.getHeight();
        float width = source.getWidth();

        switch (cornerType) {
            case All:
                canvas.drawRoundRect(rectF, radius, radius, paint);
                break;
            // A rounded strip from 0 to diameter, then a square rect from radius to width that
            // covers the strip's right-hand corners. Example: radius 8 and width 100 draw a strip
            // over 0 to 16 and a rect over 8 to 100, so only the left corners are rounded.
            case LEFT:
                canvas.drawRoundRect(new RectF(0, 0, diameter, height), radius, radius, paint);
                canvas.drawRect(new RectF(radius, 0, width, height), paint);
                break;
            // Mirror of LEFT: the strip sits at the right edge, and the square rect from 0 to
            // width minus radius hides the strip's left-hand corners.
            case RIGHT:
                canvas.drawRoundRect(new RectF(width - diameter, 0, width, height), radius, radius, paint);
                canvas.drawRect(new RectF(0, 0, width - radius, height), paint);
                break;
            default:
                canvas.drawRect(rectF, paint);
                break;
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    /**
     * Class name followed by the pixel radius. For example, radius 8 gives a name ending in
     * "GlideRoundTransform8"; cornerType is not included.
     */
    public String getId() {
        return getClass().getName() + Math.round(radius);
    }

}
