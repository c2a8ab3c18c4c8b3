/*
 * A lazily created, process-wide LRU cache of bitmaps, sized in kilobytes.
 */
package com.garrora.qingke.sdklib.lax.customview.blank.latex;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Memory cache of rendered formula bitmaps, keyed by formula source and text size, holding up to
 * an eighth of the app's memory.
 */
public class BitmapCacheUtil {

    private static volatile BitmapCacheUtil instance;

    private final LruCache<String, Bitmap> memoryCache;

    private BitmapCacheUtil() {
        // The budget is an eighth of the maximum heap in KB, with a floor of 1024; for example, a
        // 256 MB heap gives 262144 / 8 = 32768 KB.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024);
        memoryCache = new LruCache<String, Bitmap>(Math.max(1024, maxKb / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Entries are counted in KB with a minimum of 1, so even a tiny bitmap uses some
                // of the budget.
                return Math.max(1, bitmap.getByteCount() / 1024);
            }
        };
    }

    public static BitmapCacheUtil getInstance() {
        // Double-checked locking: instance is volatile, so other threads see a fully built cache.
        if (instance == null) {
            synchronized (BitmapCacheUtil.class) {
                if (instance == null) {
                    instance = new BitmapCacheUtil();
                }
            }
        }
        return instance;
    }

    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        // An existing entry is kept, not replaced, and this get also marks it as recently used.
        if (key != null && bitmap != null && memoryCache.get(key) == null) {
            memoryCache.put(key, bitmap);
        }
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return key == null ? null : memoryCache.get(key);
    }
}
