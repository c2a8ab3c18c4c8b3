/*
 * Helpers around Glide for warming the disk cache with a url, loading a path into an ImageView
 * with decoded-resource disk caching, and turning a byte count into a readable size string. Both
 * loading methods catch and print any exception thrown while a request is being started, so
 * callers never receive one.
 */
package com.garrora.qingke.sdklib.gid.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.math.BigDecimal;

public class GlideCacheUtil {

    public static void clearImageMemoryCache() {
    }

    //存储到磁盘
    public static void cacheImageOfDisk(final Context context, final String url) {
        try {
            // preload() fetches and decodes the url as a bitmap without any target, and RESOURCE
            // keeps that decoded result on disk; IMMEDIATE moves the request ahead of others
            // waiting in Glide's queue.
            RequestOptions options = new RequestOptions();
            options.skipMemoryCache(false)
                    .priority(Priority.IMMEDIATE)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(context).asBitmap().load(url).apply(options).preload();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从内存中获取图片
     */
    public static void getImageFromMemory(Context context, String path, ImageView imageView) {
        try {
            RequestOptions options = new RequestOptions();
            // RESOURCE stores only the decoded resource on disk, not the original downloaded data.
            options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(context).load(path).apply(options).into(imageView);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Divides by 1024 at each step and returns at the first unit whose value drops below 1.
     * Example: 1536 gives kiloByte 1.5 and megaByte below 1, so the result is "1.50KB"; 500
     * returns "500.0Byte" because the raw double is concatenated without formatting.
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString rounds the printed decimal rather than the binary
            // value, so 1.005 becomes 1.01 with HALF_UP.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        // Values of 1024 TB or more still stay in TB.
        BigDecimal result4 = BigDecimal.valueOf(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

}
