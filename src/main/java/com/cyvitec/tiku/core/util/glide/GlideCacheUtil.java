/*
 * Static helpers around Glide's caches. They clear the in-memory cache, preload a URL into the
 * disk cache, load a URL into an ImageView with the same disk strategy, and format a byte count as
 * a readable size. The Glide calls catch and print any exception rather than passing it to the
 * caller. The methods keep no state and need no particular call order.
 */
package com.cyvitec.tiku.core.util.glide;

import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;

import java.math.BigDecimal;

/**
 * Glide缓存工具
 */
public class GlideCacheUtil {

    /**
     * 清除图片内存缓存
     */
    public static void clearImageMemoryCache() {
        try {
            // When called from any other thread the method silently does nothing, since Glide's
            // clearMemory must run on the main thread.
            if (Looper.myLooper() == Looper.getMainLooper()) { //只能在主线程执行
                Glide.get(QkBaseApplication.getContext()).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 预加载图片获得图片缓存
     */
    public static void cacheImageOfDisk(Context context,String url){
        try{
            RequestOptions option = new RequestOptions();
            // RESOURCE stores the decoded result on disk rather than the source data, and
            // preload() fetches it with no visible target.
            option.skipMemoryCache(false).priority(Priority.IMMEDIATE).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(option)
                    .preload();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 从缓存中加载图片到ImageView
     */
    public static void getImageFromMemory(Context context,String url, ImageView target){
        try{
            RequestOptions option = new RequestOptions();
            // Uses the same RESOURCE disk strategy as cacheImageOfDisk and leaves the memory cache
            // at Glide's default.
            option.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(context)
                    .load(url)
                    .apply(option)
                    .into(target);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 格式化单位
     */
    public static String getFormatSize(double size) { // B/K/M/G,
        // Each step divides by 1024 and returns at the first unit whose next larger value would
        // fall below 1; e.g. 1536 gives kiloByte 1.5 and megaByte about 0.0015, so the result is
        // "1.50KB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Below 1024 the raw double is concatenated without rounding, so 500 yields
            // "500.0Byte".
            return size + "Byte";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString keeps the printed decimal value before two-place
            // HALF_UP rounding.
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

        double teraByte = gigaByte / 1024;
        if (teraByte < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        // TB is the largest unit, so 2^50 bytes ends up here as "1024.00TB".
        BigDecimal result4 = BigDecimal.valueOf(teraByte);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }
}
