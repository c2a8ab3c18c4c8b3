/*
 * Configures Glide when it applies this module's options. It sets the view-tag id and makes
 * RGB_565 the default decode format. It sizes the memory cache and bitmap pool at 120% of the
 * MemorySizeCalculator estimate for the device, and puts a 100 MB disk cache in the app's internal
 * cache directory. registerComponents adds nothing.
 */
package com.cyvitec.tiku.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.cyvitec.tiku.R;

public class CustomCachingGlideModule implements GlideModule {

  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
  }

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    // Glide keeps its request on each view under this app-defined id, so the view's plain tag
    // stays free for app code.
    ViewTarget.setTagId(R.id.glide_tag_id);
    // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888. This roughly halves bitmap
    // memory but drops alpha and some colour depth.
    builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565));
    MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).build();
    int defaultMemoryCacheSize = calculator.getMemoryCacheSize();
    int defaultBitmapPoolSize = calculator.getBitmapPoolSize();

    //增加系统预估20%大小
    int customMemoryCacheSize = (int) (1.2 * defaultMemoryCacheSize);
    int customBitmapPoolSize = (int) (1.2 * defaultBitmapPoolSize);

    builder.setMemoryCache(new LruResourceCache(customMemoryCacheSize));
    builder.setBitmapPool(new LruBitmapPool(customBitmapPoolSize));
    // 100 * 1024 * 1024 is 104,857,600 bytes, which fits in an int.
    builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 100 * 1024 * 1024));
  }
}
