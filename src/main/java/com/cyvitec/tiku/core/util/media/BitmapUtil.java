/*
 * Decodes, rotates, compresses and saves bitmaps. Decoding reads the size first and then samples
 * down to a target size. EXIF orientation is applied by rotating. JPEG quality is lowered step by
 * step to meet a size cap. Saving writes PNG, either directly or on a worker thread that reports
 * back through the OnSaveListEner callbacks on the main looper. Each step takes and returns a
 * Bitmap, so they can be chained, and no state is shared between them.
 */
package com.cyvitec.tiku.core.util.media;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片解码、旋转、压缩与保存
 */
public class BitmapUtil {

    /**
     * 异步保存图片的回调，均在主线程回调
     */
    public interface OnSaveListEner {
        void onStart();

        void onSuccess(String path);

        void onFailure(String path);

        void onFinish();
    }

    /**
     * 按目标宽高计算采样率（2 的幂）
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // outHeight and outWidth are valid only after a bounds-only decode has filled these
        // options.
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // A non-positive target means no downsampling.
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Keeps both sides at least as large as requested. For 4000x3000 with a 1000x750
            // target: halves 2000x1500; 1 → 2 (1500≥750, 2000≥1000), 2 → 4 (750≥750, 1000≥1000),
            // then 375<750 stops, giving 4 and a 1000x750 decode.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * 按目标宽高采样解码本地图片，失败返回 null
     */
    public static Bitmap decodeBitmap(String path, int reqWidth, int reqHeight) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first pass allocates no pixels and only fills the dimensions. An undecodable file
        // leaves them unset, and the second decode then returns null.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 按照片 Exif 中的方向把图片转正
     */
    public static Bitmap reviewPicRotate(Bitmap bitmap, String path) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return bitmap;
        }
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            // A photo without the tag counts as normal, so it is not rotated.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                // Other values, including mirrored orientations, are left unrotated.
                default:
                    break;
            }
        } catch (IOException e) {
            // Unreadable EXIF leaves the degree at 0, and the bitmap is returned as given.
            e.printStackTrace();
        }
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Returns a new rotated bitmap with filtering on; the source bitmap is not recycled here.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 把图片质量压缩到不超过 maxSizeKb，返回重新解码的图片
     */
    public static Bitmap compressBySize(Bitmap bitmap, int maxSizeKb) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality drops by 10 down to a floor of 10, so an unreachable cap still returns the
        // quality-10 result. Size uses whole KB, rounded down: with maxSizeKb 100, 102,900 bytes
        // counts as 100 and passes.
        while (baos.toByteArray().length / 1024 > maxSizeKb && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // The result has the same dimensions as the input; only JPEG quality is lost, along with
        // any transparency.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()));
    }

    /**
     * 把图片以 PNG 写入 path，成功返回 true
     */
    public static boolean saveFile(Bitmap bitmap, String path) {
        // Compressing a recycled bitmap throws, so it is rejected up front.
        if (bitmap == null || bitmap.isRecycled() || TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value has no effect on the output.
            boolean compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            return compressed;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 在子线程保存图片，成功后通知相册刷新
     */
    public static void saveFile(final Context context, final Bitmap bitmap, final String path,
                                final OnSaveListEner listener) {
        // The handler is bound to the main looper whatever thread calls this, so the result
        // callbacks always run there.
        final Handler handler = new Handler(Looper.getMainLooper());
        if (listener != null) {
            // onStart runs right away on the calling thread, before the worker starts.
            listener.onStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The synchronous overload does the actual write on the worker thread.
                final boolean success = saveFile(bitmap, path);
                if (success && context != null) {
                    // Asks the media scanner to index the new file so gallery apps list it; this
                    // is sent only after a successful save.
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(new File(path))));
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With no listener, the file is still saved and scanned.
                        if (listener == null) {
                            return;
                        }
                        if (success) {
                            listener.onSuccess(path);
                        } else {
                            listener.onFailure(path);
                        }
                        // onFinish follows both outcomes, after onSuccess or onFailure.
                        listener.onFinish();
                    }
                });
            }
        }).start();
    }
}
