/*
 * A Glide BitmapTransformation that center-crops the incoming bitmap to the requested size and
 * then redraws it with rounded corners on all four corners, only the left side, or only the right
 * side. The constructor converts the radius from dp to pixels once, and the corner type chosen
 * there selects the drawing branch in roundCrop. transform runs the crop before the rounding, and
 * roundCrop paints the cropped image through a BitmapShader onto a bitmap taken from Glide's pool
 * when one is available.
 */
package com.cyvitec.tiku.core.util.glide;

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
import com.cyvitec.tiku.core.customview.smartrefresh.util.DensityUtil;

import java.security.MessageDigest;

/**
 * 图片圆角转换
 */
public class GlideRoundTransform extends BitmapTransformation {

    //圆角类型：全部、左侧、右侧
    public static final int All = 1;
    /**
     * Any other cornerType value falls to the default branch of roundCrop, which draws the bitmap
     * with square corners.
     */
    public static final int LEFT = 2;
    public static final int RIGHT = 3;

    /**
     * Each instance keeps its own radius, set when it is constructed.
     */
    private int radius;
    //圆角类型
    private int cornerType = All;

    /**
     * Twice the pixel radius: the width of the rounded strip drawn for LEFT and RIGHT.
     */
    private int diameter;

    public GlideRoundTransform(Context context) {
        // Defaults to a 4 dp radius on all corners.
        this(context, 4);
    }

    public GlideRoundTransform(Context context, float dp) {
        // The context argument is not read; DensityUtil does the dp-to-pixel conversion.
        radius = DensityUtil.dp2px(dp);
        diameter = radius * 2;
        this.cornerType = All;
    }

    public GlideRoundTransform(Context context, float dp, int cornerType) {
        radius = DensityUtil.dp2px(dp);
        diameter = radius * 2;
        this.cornerType = cornerType;
    }


    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first means the corners are cut at the final size instead of being scaled along
        // with the image.
        return roundCrop(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    /**
     * 圆角处理
     *
     * @param pool BitmapPool
     * @param source 原图
     * @return 圆角处理后的图片
     */
    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        // A null input yields a null result with no drawing.
        if (source == null) return null;

        // Reuses a pooled ARGB_8888 bitmap of the same size when Glide has one, otherwise
        // allocates; ARGB_8888 keeps the alpha channel that leaves the cut corners transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader paints source pixels at their own coordinates, so whatever shape is drawn
        // with this paint shows the matching part of the image.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        float height = source.getHeight();
        float width = source.getWidth();

        switch (cornerType) {
            case All:
                canvas.drawRoundRect(rectF, radius, radius, paint);
                break;
            // 左侧圆角
            case LEFT:
                // The rounded rectangle is only diameter wide, and the plain rectangle from x =
                // radius to the right edge hides its right-hand corners; with radius 8 px on a 100
                // px bitmap, the rounded part spans 0–16 and the square part spans 8–100.
                canvas.drawRoundRect(new RectF(0f, 0f, diameter, height), radius, radius, paint);
                canvas.drawRect(new RectF(radius, 0f, width, height), paint);
                break;

            // 右侧圆角
            case RIGHT:
                // Mirror of LEFT: the rounded strip spans the last diameter pixels, and the plain
                // rectangle covers everything up to width - radius.
                canvas.drawRoundRect(new RectF(width - diameter, 0f, width, height), radius, radius, paint);
                canvas.drawRect(new RectF(0f, 0f, width - radius, height), paint);
                break;
            default:
                canvas.drawRect(rectF, paint);
                break;
        }
        return result;
    }

    public String getId() {
        return getClass().getName() + Math.round(radius);
    }
}
