/*
 * Decodes images from resources or files at a reduced sample size, reads EXIF rotation, rescales,
 * and cuts round images. Both decoders make two passes over the same Options: a bounds-only pass
 * fills in the image size, then a real decode uses the inSampleSize from the inherited
 * calculateInSampleSize. createRoundBitmap center-crops the image, scales it, then draws it
 * through a shader into an oval.
 */
package com.garrora.qingke.sdklib.som.util.media;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

/**
 * 图片工具：采样解码、旋转校正、保存等与应用中的BitmapUtil相同，另有资源解码、缩放和圆形裁剪
 */
public class BitmapUtil extends com.cyvitec.tiku.core.util.media.BitmapUtil {

    /**
     * 按目标大小采样解码图片资源
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the decode returns no bitmap and only fills the size fields
        // of options. The flag must be cleared before the second call, or no pixels are decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * 按目标大小采样、按给定像素格式解码图片文件
     */
    public static Bitmap decodeBitmap(String path, int reqWidth, int reqHeight, Bitmap.Config config) {
        // A missing file is rejected up front. A null result can therefore mean a bad path, an
        // undecodable file or an out-of-memory decode.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        // inPreferredConfig is only a preference; the decoder may still choose another format.
        options.inPreferredConfig = config;
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap decodeBitmap(Resources res, int resId, int reqWidth, int reqHeight) {
        return decodeSampledBitmapFromResource(res, resId, reqWidth, reqHeight);
    }

    /**
     * 图片文件的拍摄旋转角度（0、90、180、270）
     */
    public static int getPicRotate(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // Mirrored or transposed orientations fall into the default branch and report 0, as
            // does an unreadable file.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * 缩放到给定宽高，保留透明通道
     */
    public static Bitmap compressBySizePNG(Bitmap bitmap, int targetWidth, int targetHeight) {
        // Bad arguments return the input bitmap itself; otherwise scaling is filtered for smoother
        // results.
        if (bitmap == null || targetWidth <= 0 || targetHeight <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
    }

    /**
     * 取图片中央width×height的区域，缩放到targetWidth×targetHeight并裁成圆形
     */
    public static Bitmap createRoundBitmap(Bitmap bitmap, int width, int height, int targetWidth, int targetHeight) {
        Bitmap output = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The crop size is capped at the source size and centered: a 300×200 source with width and
        // height 150 starts at (75, 25). The crop is then stretched to the target size, so unequal
        // target sides give an ellipse, not a circle.
        int cropWidth = Math.min(width, bitmap.getWidth());
        int cropHeight = Math.min(height, bitmap.getHeight());
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - cropWidth) / 2,
                (bitmap.getHeight() - cropHeight) / 2, cropWidth, cropHeight);
        Bitmap scaled = Bitmap.createScaledBitmap(cropped, targetWidth, targetHeight, true);
        paint.setShader(new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawOval(new RectF(0, 0, targetWidth, targetHeight), paint);
        return output;
    }
}
