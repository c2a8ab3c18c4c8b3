/*
 * Sharing helpers. Two methods check whether the WeChat or QQ package is installed by asking
 * PackageManager for it, treating NameNotFoundException as absent. The others turn bitmaps into
 * byte arrays for share thumbnails, and one of them runs a compression loop that shrinks a JPEG
 * toward a size limit.
 */
package com.cyvitec.tiku.core.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cyvitec.tiku.core.R;

import java.io.ByteArrayOutputStream;

/**
 * 分享相关：客户端检测与分享缩略图处理
 */
public class SocialUtils {

    private static final String PACKAGE_WECHAT = "com.tencent.mm";
    private static final String PACKAGE_QQ = "com.tencent.mobileqq";

    public static boolean isInstalledWeChat(Context context) {
        return isInstalled(context, PACKAGE_WECHAT);
    }

    public static boolean isInstalledQQ(Context context) {
        return isInstalled(context, PACKAGE_QQ);
    }

    private static boolean isInstalled(Context context, String packageName) {
        if (context == null) {
            return false;
        }
        try {
            // Flag 0 asks for basic package info only. The result is not used; all that matters is
            // whether the lookup throws.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 图片转 PNG 字节，needRecycle 为 true 时转换后回收原图
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // compress finishes writing into the in-memory stream before recycle runs. A caller that
        // passes true must not use bmp afterwards.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    /**
     * 默认分享缩略图：应用图标
     */
    public static byte[] getDefaultShareImage(Context context) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        if (bitmap == null) {
            // A launcher icon that cannot be decoded gives an empty array instead of null.
            return new byte[0];
        }
        // The decoded bitmap belongs to this method alone, so it is recycled after the conversion.
        return bmpToByteArray(bitmap, true);
    }

    /**
     * 把图片字节压到不超过 maxSizeKb：先降 JPEG 质量，仍超出再按比例缩小
     */
    public static byte[] compressBitmap(byte[] data, int maxSizeKb) {
        // The limit is maxSizeKb times 1024 bytes. Null data, or data already within the limit, is
        // returned unchanged and keeps its original format.
        if (data == null || data.length <= maxSizeKb * 1024) {
            return data;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            // Bytes that cannot be decoded are returned as given, even though they are over the
            // limit.
            return data;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
        // Each pass lowers the quality by 10, giving 90, 80, down to 10 and at most nine
        // encodings. Once quality has reached 10, each further pass halves the width and height
        // instead, and every pass re-encodes. Example: a 1000x800 image still too large at quality
        // 10 becomes 500x400, then 250x200, until it fits.
        while (output.size() > maxSizeKb * 1024) {
            if (quality > 10) {
                quality -= 10;
            } else {
                int width = bitmap.getWidth() / 2;
                int height = bitmap.getHeight() / 2;
                if (width <= 0 || height <= 0) {
                    // The loop stops when a halved side would be 0, so the result can still be
                    // larger than maxSizeKb.
                    break;
                }
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
            output.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
        }
        return output.toByteArray();
    }
}
