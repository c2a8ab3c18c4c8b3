package com.cyvitec.tiku.util;

import android.content.Context;
import android.widget.ImageView;

import com.cyvitec.tiku.core.util.glide.GlideUtils;

/**
 * Image loading of the older screens, through the program's Glide helpers. The drawable given
 * is shown while the image loads and when it fails.
 */
public class ImageLoader {

    public static void load(Context context, String url, int defaultRes, ImageView imageView) {
        GlideUtils.loadAvatar(context, url, defaultRes, imageView);
    }

    public static void loadImage(Context context, String url, int defaultRes, ImageView imageView) {
        GlideUtils.loadAvatar(context, url, defaultRes, imageView);
    }

    public static void displayImage(Context context, String url, int defaultRes, ImageView imageView) {
        GlideUtils.loadAvatar(context, url, defaultRes, imageView);
    }
}
