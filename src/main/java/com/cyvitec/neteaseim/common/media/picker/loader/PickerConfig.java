/*
 * Sets up the shared ImageLoader singleton for the picker. Memory-cached images are kept to at
 * most 280 by 280, with normal thread priority and one cached size per image, and tasks run
 * last-in-first-out.
 */
package com.cyvitec.neteaseim.common.media.picker.loader;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class PickerConfig {
    public static void checkImageLoaderConfig(final Context context) {
        // Setup runs only when PickerlImageLoadTool.checkImageLoader() returns false. Otherwise
        // any existing configuration is kept.
        if (!PickerlImageLoadTool.checkImageLoader()) {
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                    context).memoryCacheExtraOptions(280, 280)
                    .threadPriority(Thread.NORM_PRIORITY)
                    .denyCacheImageMultipleSizesInMemory()
                    .tasksProcessingOrder(QueueProcessingType.LIFO).build();
            ImageLoader.getInstance().init(config);
        }
    }
}
