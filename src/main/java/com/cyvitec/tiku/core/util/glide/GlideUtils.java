/*
 * Static wrappers that build a Glide request for a Context and deliver the result to an ImageView
 * or a SimpleTarget. Each variant fixes a different mix of placeholder and error drawables, size
 * override, cache policy, priority, thumbnail, crop, GIF handling, listener or rounded corners.
 * Every loader calls isDestroy first and returns without starting a request when the context is an
 * Activity that is already destroyed. getGlideLazyUrl separately wraps a URL with a header derived
 * from its top domain. The class holds no state, so results reach the caller only through the
 * target or listener passed in.
 */
package com.cyvitec.tiku.core.util.glide;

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
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.cyvitec.tiku.lib.util.TopDomainUtil;

import java.io.ByteArrayOutputStream;

public class GlideUtils {
    /**
     * glide加载图片
     */
    public static void loadAvatar(Context context, String rul, int error, ImageView imageView){
        // Glide.with throws for a destroyed Activity, so each loader returns before calling it.
        if (isDestroy(context)) {
            return;
        }

        RequestOptions options = new RequestOptions();
        // One drawable serves both as the placeholder while loading and as the image shown on
        // failure; dontAnimate turns off the default transition.
        options.error(error).placeholder(error).dontAnimate();

        Glide.with(context)
                .load(rul)
                .apply(options)
                .into(imageView);
    }

    /**
     * glide 加载图片
     */
    public static void loadAvatar(Context context, String rul, ImageView imageView){
        if (isDestroy(context)) {
            return;
        }

        RequestOptions options = new RequestOptions();
        options.dontAnimate();

        Glide.with(context)
                .load(rul)
                .apply(options)
                .into(imageView);
    }

    /**
     *加载不缓存图片
     */
    public static void loadAvatarNoCache(Context context, String rul, int error, ImageView imageView){
        if (isDestroy(context)) {
            return;
        }

        RequestOptions options = new RequestOptions();
        options.error(error).placeholder(error).dontAnimate();
        // Neither the memory cache nor the disk cache is read or written, so each call fetches the
        // source again.
        options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context)
                .load(rul)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载图片
     */
    public static void loadImageView(Context context, String res, ImageView imageView){
        if (isDestroy(context)) {
            return;
        }

        RequestOptions options = new RequestOptions();
        options.dontAnimate();

        Glide.with(context)
                .load(res)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载图片
     */
    public static void loadImageRes(Context context, int imageRes, ImageView imageView){
        if (isDestroy(context)) {
            return;
        }

        // load(int) treats the argument as an Android resource id rather than a URL.
        Glide.with(context)
                .load(imageRes)
                .apply(new RequestOptions().dontAnimate())
                .into(imageView);
    }

    /**
     * 加载图片，带占位图
     */
    public static void loadImageView(Context context, String res, ImageView imageView,int error){
        if (isDestroy(context)) {
            return;
        }

        // A null string becomes "", so a null URL and an empty one are handled alike.
        if(TextUtils.isEmpty(res)){
            res = "";
        }

        RequestOptions options = new RequestOptions();
        options.dontAnimate().placeholder(error).error(error);

        Glide.with(context)
                .load(res)
                .apply(options)
                .into(imageView);
    }
    /**
     * 加载图片，带占位图
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void loadImageViewNew(Activity activity, String res, ImageView imageView,int error){
        if (isDestroy(activity)) {
            return;
        }

        if(TextUtils.isEmpty(res)){
            res = "";
        }
        // Activity.isDestroyed needs API 17, which the RequiresApi annotation declares to callers.
        if(!activity.isDestroyed()){
            RequestOptions options = new RequestOptions();
            options.dontAnimate().placeholder(error).error(error);

            Glide.with(activity)
                    .load(res)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * 加载图片，指定尺寸
     */
    public static void loadImageViewSize(Context context, String res, int width, int height, ImageView imageView){
        if (isDestroy(context)) {
            return;
        }

        RequestOptions options = new RequestOptions();
        // override makes Glide decode to the given pixel size instead of the ImageView's measured
        // size.
        options.override(width, height);

        Glide.with(context)
                .load(res)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载图片
     */
    public static void loadImageViewLoding(Context context, String res, ImageView imageView, int default_image, int error_image){
        if (isDestroy(context)) {
            return;
        }

        RequestOptions options = new RequestOptions();
        options.dontAnimate().placeholder(default_image).error(error_image);

        Glide.with(context)
                .load(res)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载图片
     */
    public static void loadImageViewLodingSize(Context context, String res, int width, int height, ImageView imageView, int default_image, int error_image){
        if (isDestroy(context)) {
            return;
        }

        RequestOptions options = new RequestOptions();
        options.override(width, height).placeholder(default_image).error(error_image);

        Glide.with(context)
                .load(res)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载图片不使用内存缓存
     */
    public static void loadImageViewCache(Context context, String res, ImageView imageView){
        if (isDestroy(context)) {
            return;
        }

        RequestOptions options = new RequestOptions();
        // Only the memory cache is skipped; disk caching keeps Glide's default strategy.
        options.skipMemoryCache(true);

        Glide.with(context)
                .load(res)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载图片，优先级
     */
    public static void loadImageViewPriority(Context context, String res, ImageView imageView){
        if (isDestroy(context)) {
            return;
        }

        RequestOptions options = new RequestOptions();
        // NORMAL is also the priority Glide uses when none is set.
        options.priority(Priority.NORMAL);

        Glide.with(context)
                .load(res)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载图片 磁盘缓存
     */
    public static void loadImageViewDiskCache(Context context, String res, ImageView imageView){
        if (isDestroy(context)) {
            return;
        }

        RequestOptions options = new RequestOptions();
        // ALL caches both the original source data and the decoded resource on disk.
        options.diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(res)
                .apply(options)
                .into(imageView);
    }


    /**
     * Same disk policy as loadImageViewDiskCache, plus a listener that Glide notifies of success
     * or failure before it updates the ImageView; the listener's return value can stop that
     * update.
     */
    public static void setImageViewDiskCache(Context context, String res, RequestListener<Drawable> requestListener, ImageView imageView){
        if (isDestroy(context)) {
            return;
        }

        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(res)
                .apply(options)
                .listener(requestListener)
                .into(imageView);
    }

    /**
     * 加载图片 缩略图
     */
    public static void loadImageViewThumbnail(Context context, String res, ImageView imageView){
        if (isDestroy(context)) {
            return;
        }

        Glide.with(context)
                .load(res)
                .thumbnail(0.1f)
                .into(imageView);
    }

    /**
     * 加载图片 居中裁剪
     */
    public static void loadImageViewCrop(Context context, String res, ImageView imageView){
        if (isDestroy(context)) {
            return;
        }

        RequestOptions options = new RequestOptions();
        options.centerCrop();

        Glide.with(context)
                .load(res)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载动图
     */
    public static void loadImageViewDynamicGif(Context context, String url, ImageView imageView){
        if (isDestroy(context)) {
            return;
        }

        Glide.with(context)
                .asGif()
                .load(url)
                .into(imageView);
    }

    /**
     * 加载图片，只加载第一帧为静态图
     */
    public static void loadImageViewStaticGif(Context context, String url, ImageView imageView){
        if (isDestroy(context)) {
            return;
        }

        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(imageView);
    }

    /**
     * 加载图片 监听
     * @param requestListener 加载监听
     */
    public static void loadImageViewListener(Context context, String res, ImageView imageView, RequestListener<Drawable> requestListener){
        if (isDestroy(context)) {
            return;
        }

        Glide.with(context)
                .load(res)
                .listener(requestListener)
                .into(imageView);
    }

    /**
     * 将Bitmap转成字节数组后加载到ImageView
     */
    public static void loadBitmapForImage(Context context, Bitmap bitmap, ImageView imageView){
        if (isDestroy(context)) {
            return;
        }
        // The bitmap is encoded to PNG (the quality argument is ignored for lossless PNG), and
        // Glide then decodes these bytes again; a null bitmap throws here, outside any Glide
        // handling.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG,100,stream);
        byte[] bytes = stream.toByteArray();

        RequestOptions options = new RequestOptions();
        options.dontAnimate();

        Glide.with(context)
                .load(bytes)
                .apply(options)
                .into(imageView);
    }


    /**
     * 按照最短边进行裁剪
     * glide 加载 设置成简单的自定义目标   SimpleTarget
     */
    public static void loadImageViewContent(Context context, String resId, SimpleTarget<Drawable> target){
        if (isDestroy(context)) {
            return;
        }

        RequestOptions options = new RequestOptions();
        // centerCrop scales the image to fill the target size and cuts off the overflow on the
        // longer side; the SimpleTarget receives the resulting Drawable.
        options.centerCrop();

        Glide.with(context)
                .load(resId)
                .apply(options)
                .into(target);
    }


    /**
     * glide 加载 设置成简单的自定义Bitmap
     */
    public static void loadFileAsBitmap(Context context, String res, SimpleTarget<Bitmap> target){
        if (isDestroy(context)) {
            return;
        }

        RequestOptions options = new RequestOptions();
        options.centerCrop();

        // asBitmap delivers a Bitmap instead of a Drawable to the target, after the same center
        // crop.
        Glide.with(context)
                .asBitmap()
                .load(res)
                .apply(options)
                .into(target);
    }


    /**
     * 加载图片  圆角
     * @param radius  圆角大小(dp)
     */
    public static void loadImageViewCorners(Context context, String res, ImageView imageView, int radius){
        if (isDestroy(context)) {
            return;
        }

        RequestOptions options = new RequestOptions();
        // radius is given in dp; GlideRoundTransform center-crops to the target size itself and
        // then rounds all four corners.
        options.centerCrop().transform(new GlideRoundTransform(context, radius));

        Glide.with(context)
                .load(res)
                .apply(options)
                .into(imageView);
    }


    public static boolean isDestroy(Context context){
        // Application, Service and other non-Activity contexts are never treated as destroyed, so
        // loads always go ahead for them.
        if (!(context instanceof Activity)){
            return false;
        }
        // isDestroyed exists only from API 17, so on older devices an Activity is always reported
        // as not destroyed.
        return Build.VERSION.SDK_INT >= 17 && ((Activity)context).isDestroyed();
    }
    /**
     * 根据实际的Url取出对应的topDomain，作为refer请求头懒加载添加。
     * @param url 原始Url
     */
    public static GlideUrl getGlideLazyUrl(String url){
        // Returns null for null or empty input, and callers must handle that before passing the
        // result to Glide.
        if (TextUtils.isEmpty(url)){
            return null;
        }
        // The top domain is computed once here and attached under the header name "refer" to each
        // request made with this GlideUrl; the GlideUrl cache key is the URL string alone.
        return new GlideUrl(
                url,
                new LazyHeaders.Builder()
                        .addHeader("refer", TopDomainUtil.getTopDomain(url))
                        .build());

    }
}
