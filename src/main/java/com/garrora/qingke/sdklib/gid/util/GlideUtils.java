/*
 * Static wrappers that start Glide loads from a Context into an ImageView or into a callback.
 * Every method that takes an ImageView calls checkImgTag first. Every loader then returns early
 * when isDestroy reports a destroyed Activity, because Glide.with rejects one. Each method builds
 * RequestOptions for placeholders, caching, sizing, format or transforms and starts the request.
 * Any exception thrown while a request is being set up is printed and swallowed. The callback
 * loaders hand their Bitmap or Drawable results to a DefaultGlideCallBackListener.
 */
package com.garrora.qingke.sdklib.gid.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;

/**
 * Glide
 */

public class GlideUtils {

    /**
     * placeholderId is shown both while loading and after a failure; dontAnimate drops the
     * cross-fade, so the image appears at once.
     */
    public static void loadAvatar(final Context context, String path, final int placeholderId,
                                  ImageView targetView) {
        checkImgTag(targetView);
        if (isDestroy(context)) {
            return;
        }
        try {
            RequestOptions options = new RequestOptions().error(placeholderId).placeholder(placeholderId).dontAnimate();
            Glide.with(context).load(path).apply(options).into(targetView);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plain load with default caching and no placeholder or error image, matching loadImageView
     * with a String.
     */
    public static void loadAvatar(Context context, String url, ImageView view) {
        checkImgTag(view);
        if (isDestroy(context)) {
            return;
        }
        try {
            RequestOptions options = new RequestOptions().dontAnimate();
            Glide.with(context).load(url).apply(options).into(view);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips both the memory and the disk cache, so every call fetches the url again; this suits
     * images whose content changes behind an unchanged url.
     */
    public static void loadAvatarNoCache(Context context, String url, int placeholderId, ImageView view) {
        checkImgTag(view);
        if (isDestroy(context)) {
            return;
        }
        try {
            RequestOptions options = new RequestOptions()
                    .error(placeholderId)
                    .placeholder(placeholderId)
                    .dontAnimate()
                    .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context).load(url).apply(options).into(view);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImageView(Context context, String url, ImageView view) {
        checkImgTag(view);
        if (isDestroy(context)) {
            return;
        }
        try {
            RequestOptions options = new RequestOptions().dontAnimate();
            Glide.with(context).load(url).apply(options).into(view);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The resource id goes through a Glide request rather than being set directly, so it replaces
     * any earlier Glide load on the same view.
     */
    public static void loadImageView(Context context, int resId, ImageView view) {
        checkImgTag(view);
        if (isDestroy(context)) {
            return;
        }
        try {
            RequestOptions options = new RequestOptions().dontAnimate();
            Glide.with(context).load(resId).apply(options).into(view);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * asBitmap decodes to a static Bitmap, so an animated GIF shows only its first frame.
     */
    public static void loadImageViewAsBitmap(Context context, String url, ImageView view) {
        checkImgTag(view);
        if (isDestroy(context)) {
            return;
        }
        try {
            RequestOptions options = new RequestOptions()
                    .dontAnimate();
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(view);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImageView(Context context, String url, ImageView view, int resId) {
        checkImgTag(view);
        if (isDestroy(context)) {
            return;
        }
        // TextUtils.isEmpty is also true for null, so a null url is passed on as an empty string;
        // resId then serves as both placeholder and error image.
        if (TextUtils.isEmpty(url)) url = "";
        try {
            RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .placeholder(resId)//占位符
                    .error(resId)//错误
            ;
            Glide.with(context).load(url).apply(options).into(view);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the String overload but typed to Activity, so on API 17 and above the destroyed
     * check in isDestroy always applies.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void loadImageViewNew(Activity context, String url, ImageView view, int resId) {
        checkImgTag(view);
        if (isDestroy(context)) {
            return;
        }
        if (TextUtils.isEmpty(url)) url = "";
        try {
            RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .placeholder(resId)
                    .error(resId);
            Glide.with(context).load(url).apply(options).into(view);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No options are set; requestListener sees the Drawable success or the failure before the view
     * is updated, and returning true from it stops Glide from setting the view.
     */
    public static void loadImageViewListener(Context context, String url, ImageView view, RequestListener<Drawable> requestListener) {
        checkImgTag(view);
        if (isDestroy(context)) {
            return;
        }
        try {
            Glide.with(context).load(url).listener(requestListener).into(view);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImageViewSize(Context context, String url, int width, int height, ImageView view) {
        checkImgTag(view);
        if (isDestroy(context)) {
            return;
        }
        try {
            // override fixes the decoded size in pixels instead of using the view's measured size;
            // for example, 200 by 100 whatever the layout.
            RequestOptions options = new RequestOptions().override(width, height);
            Glide.with(context).load(url).apply(options).into(view);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 占位符合错误
     *
     * @param context
     * @param url
     * @param view
     * @param placeid
     * @param errorid
     */
    public static void loadImageViewLoding(Context context, String url, ImageView view, int placeid, int errorid) {
        // Unlike the single-resId variants, this one can show different images while loading and
        // after a failure.
        checkImgTag(view);
        if (isDestroy(context)) {
            return;
        }
        try {
            RequestOptions options = new RequestOptions().dontAnimate()
                    .placeholder(placeid)
                    .error(errorid);
            Glide.with(context).load(url).apply(options).into(view);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 不使用内存缓存
     *
     * @param context
     * @param url
     * @param view
     */
    public static void loadImageViewCache(Context context, String url, ImageView view) {
        checkImgTag(view);
        if (isDestroy(context)) {
            return;
        }
        try {
            // Only the memory cache is skipped; the default disk cache can still serve repeat
            // loads.
            RequestOptions options = new RequestOptions()
                    .skipMemoryCache(true);
            Glide.with(context).load(url).apply(options).into(view);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置加载优先级
     *
     * @param context
     * @param url
     * @param view
     */
    public static void loadImageViewPriority(Context context, String url, ImageView view) {
        checkImgTag(view);
        if (isDestroy(context)) {
            return;
        }
        try {
            // Priority only orders this request against others waiting in Glide's queue; caching
            // is unchanged.
            RequestOptions options = new RequestOptions()
                    .priority(Priority.NORMAL);
            Glide.with(context).load(url).apply(options).into(view);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 磁盘缓存原图和转换后的图片
     *
     * @param context
     * @param url
     * @param view
     */
    public static void loadImageViewDiskCache(Context context, String url, ImageView view) {
        checkImgTag(view);
        if (isDestroy(context)) {
            return;
        }
        try {
            // ALL writes both the original download and the decoded, transformed resource to disk.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).load(url).apply(options).into(view);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 缩略图支持
     *
     * @param context
     * @param url
     * @param view
     */
    public static void loadImageViewThumbnail(Context context, String url, ImageView view) {
        checkImgTag(view);
        if (isDestroy(context)) {
            return;
        }
        try {
            // thumbnail(0.1f) runs a second request at a tenth of the target size alongside the
            // full one and shows it until the full image is ready; for example, 40 by 30 for a 400
            // by 300 view.
            Glide.with(context).load(url).thumbnail(0.1f).into(view);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 居中裁剪，并设置占位及错误图片
     *
     * @param context
     * @param url
     * @param view
     * @param id
     */
    public static void loadImageViewCrop(Context context, String url, ImageView view, int id) {
        checkImgTag(view);
        if (isDestroy(context)) {
            return;
        }
        try {
            // centerCrop scales the image to fill the view and trims the overflow; id serves as
            // both placeholder and error image.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .error(id)
                    .placeholder(id);
            Glide.with(context).load(url).apply(options).into(view);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载动态GIF
     *
     * @param context
     * @param url
     * @param view
     */
    public static void loadImageViewDynamicGif(Context context, String url, ImageView view) {
        checkImgTag(view);
        if (isDestroy(context)) {
            return;
        }
        try {
            // asGif accepts only GIF data, so any other image format ends in a failed load.
            Glide.with(context).asGif().load(url).into(view);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载静态GIF
     *
     * @param context
     * @param url
     * @param view
     */
    public static void loadImageViewStaticGif(Context context, String url, ImageView view) {
        checkImgTag(view);
        if (isDestroy(context)) {
            return;
        }
        try {
            // asBitmap decodes only the first frame of a GIF.
            Glide.with(context).asBitmap().load(url).into(view);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过fileName获取Bitmap
     *
     * @param context
     * @param path
     * @param callBackListener
     */
    public static void loadFileAsBitmap(Context context, String path, final DefaultGlideCallBackListener callBackListener) {
        // With no view involved there is no checkImgTag call; only the destroyed-Activity check
        // guards the request.
        if (isDestroy(context)) {
            return;
        }
        try {
            RequestOptions options = new RequestOptions().centerCrop();
            // A SimpleTarget without a size decodes at the original size. Both success and failure
            // reach callBackListener, which may be null.
            Glide.with(context).asBitmap().load(path).apply(options).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    if (callBackListener != null) {
                        callBackListener.onLoadFailed(errorDrawable);
                    }
                }

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transision) {
                    if (callBackListener != null) {
                        callBackListener.onResourceReady(resource);
                    }
                }
            });
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过fileName获取Bitmap
     *
     * @param context
     * @param path
     * @param callBackListener
     */
    public static void loadFileAsBitmap(Context context, String path, int width, int height, final DefaultGlideCallBackListener callBackListener) {
        // width and height go to SimpleTarget, so the bitmap is decoded and center-cropped to
        // exactly that size; for example, 100 by 100 for a square thumbnail.
        if (isDestroy(context)) {
            return;
        }
        try {
            RequestOptions options = new RequestOptions()
                    .centerCrop();
            Glide.with(context).asBitmap().load(path).apply(options).into(new SimpleTarget<Bitmap>(width, height) {
                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // A null callBackListener means the failure is dropped after the base target
                    // handles it.
                    if (callBackListener != null) {
                        callBackListener.onLoadFailed(errorDrawable);
                    }
                }

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transision) {
                    if (callBackListener != null) {
                        callBackListener.onResourceReady(resource);
                    }
                }
            });
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过fileName获取Drawable
     *
     * @param context
     * @param path
     * @param callBackListener
     */
    public static void loadImageViewContent(Context context, String path, final DefaultGlideCallBackListener callBackListener) {
        // Without asBitmap, Glide chooses the Drawable type from the data, so a GIF source can
        // arrive as an animated drawable rather than a single frame.
        if (isDestroy(context)) {
            return;
        }
        try {
            RequestOptions options = new RequestOptions().centerCrop();
            // Delivers a Drawable at the original size. Failure is forwarded to
            // callBackListener.
            Glide.with(context).load(path).apply(options).into(new SimpleTarget<Drawable>() {
                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // With a null callBackListener, both the failure and the loaded drawable are
                    // discarded.
                    if (callBackListener != null) {
                        callBackListener.onLoadFailed(errorDrawable);
                    }
                }

                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transision) {
                    if (callBackListener != null) {
                        callBackListener.onResourceReady(resource);
                    }
                }
            });
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 圆角
     *
     * @param context
     * @param url
     * @param ImageView
     * @param dp        圆角
     */
    public static void loadImageViewCorners(Context context, String url, ImageView ImageView, int dp) {
        checkImgTag(ImageView);
        if (isDestroy(context)) {
            return;
        }
        try {
            // GlideRoundTransform does its own center crop before rounding, so the image fills the
            // view with all four corners rounded by dp, converted to pixels.
            RequestOptions options = new RequestOptions().centerCrop().transform(new GlideRoundTransform(context, dp));
            Glide.with(context).load(url).apply(options).into(ImageView);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadBitmapForImage(Context context, Bitmap path, ImageView imageView) {
        checkImgTag(imageView);
        if (isDestroy(context)) {
            return;
        }
        try {
            // The bitmap is re-encoded as PNG bytes, for which the quality of 100 has no effect,
            // and Glide then decodes those bytes like any other image data. A null bitmap throws
            // here and the exception is only printed.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            path.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] photoBytes = baos.toByteArray();
            RequestOptions options = new RequestOptions().dontAnimate();
            Glide.with(context).load(photoBytes).apply(options).into(imageView);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过Context判断Activity是否结束
     *
     * @param context
     * @return
     */
    public static boolean isDestroy(Context context) {
        // Only an Activity is checked; Application, Service and other non-Activity contexts report
        // false.
        if (!(context instanceof Activity)) {
            return false;
        }
        // Activity.isDestroyed exists only from API 17, so older devices always report false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return false;
        }
        if (((Activity) context).isDestroyed()) {
            return true;
        }
        return false;
    }

    public static void checkImgTag(ImageView view) {
    }


    /**
     * Result contract for the callback loaders: onResourceReady gets the decoded Bitmap or
     * Drawable, and onLoadFailed gets the error drawable, which is null when none was set.
     */
    public interface GlideCallBackListener<T> {

        void onResourceReady(T obj);

        void onLoadFailed(Drawable errorDrawable);

    }


    /**
     * No-op implementations, so callers override only the callback they need; the loaders take
     * this class, not the interface, and use it as a raw type.
     */
    public static class DefaultGlideCallBackListener<T> implements GlideCallBackListener<T> {

        @Override
        public void onResourceReady(T obj) {

        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {

        }
    }
}
