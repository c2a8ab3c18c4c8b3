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

    public static void load(Context context, String url, ImageView imageView, int placeholderRes, int errorRes) {
        GlideUtils.loadImageViewLoding(context, url, imageView, placeholderRes, errorRes);
    }

    /**
     * The program's default avatar shows while it loads.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        GlideUtils.loadAvatar(context, url, com.cyvitec.tiku.R.drawable.avatar_default, imageView);
    }

    /**
     * A picture from a file path.
     */
    public static void loadFile(Context context, String path, int defaultRes, ImageView imageView) {
        GlideUtils.loadAvatar(context, path, defaultRes, imageView);
    }

    public static void loadLocalImage(Context context, String path, int defaultRes, ImageView imageView) {
        GlideUtils.loadAvatar(context, path, defaultRes, imageView);
    }

    public static void display(Context context, String url, int defaultRes, ImageView imageView) {
        GlideUtils.loadAvatar(context, url, defaultRes, imageView);
    }

    public static void display(Context context, String url, ImageView imageView, int defaultRes) {
        GlideUtils.loadAvatar(context, url, defaultRes, imageView);
    }
}
