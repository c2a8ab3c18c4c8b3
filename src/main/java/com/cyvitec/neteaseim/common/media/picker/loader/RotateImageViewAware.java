/*
 * Adapts an ImageView to Universal Image Loader's ImageAware interface and holds the view only
 * weakly. Once the view is collected, every method returns a neutral value instead of failing.
 * getWidth and getHeight choose a target size in a fixed order: first the measured size when
 * checking is enabled, then the layout params, then the view's private max dimension read by
 * reflection. Bitmaps delivered through setImageBitmap are passed to BitmapUtil.reviewPicRotate
 * with the stored path before they are shown, while drawables are set unchanged.
 */
package com.cyvitec.neteaseim.common.media.picker.loader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.cyvitec.tiku.core.util.media.BitmapUtil;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class RotateImageViewAware implements ImageAware {
    protected Reference<ImageView> imageViewRef;
    protected boolean checkActualViewSize;
    /**
     * This is the file path handed to reviewPicRotate for every bitmap. It stays null when the
     * boolean constructor is called directly.
     */
    private String path;

    public RotateImageViewAware(ImageView imageView, String path) {
        // This constructor always sets checkActualViewSize to false, so sizes come only from the
        // layout params or the max dimension fields.
        this(imageView, false);
        this.path = path;
    }

    public RotateImageViewAware(ImageView imageView, boolean checkActualViewSize) {
        this.imageViewRef = new WeakReference<ImageView>(imageView);
        this.checkActualViewSize = checkActualViewSize;
    }

    /**
     * Reads an int field declared on ImageView by reflection. It returns 0 when the field is
     * missing or inaccessible, or when its value is 0 or less or exactly Integer.MAX_VALUE. So an
     * unbounded max of Integer.MAX_VALUE yields 0.
     */
    private static int getImageViewFieldValue(Object object, String fieldName) {
        int value = 0;

        try {
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            int fieldValue = ((Integer) field.get(object));

            if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) { // fix wrong value of mMaxWidth and mMaxHeight
                value = fieldValue;
            }
        } catch (Exception e) {
            // field missing or inaccessible: fall back to 0
        }
        return value;
    }

    @Override
    public int getHeight() {
        int height = 0;

        ImageView imageView = imageViewRef.get();
        if (imageView != null) {
            final ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // A WRAP_CONTENT height skips the measured height. Example: with checking off and
            // params.height 200, the result is 200. With MATCH_PARENT (-1) and an unset max
            // height, -1 falls through to the reflection step, which returns 0.
            if (checkActualViewSize && params != null && params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                height = imageView.getHeight(); // Get actual image height
            }
            if (height <= 0 && params != null) height = params.height; // Get layout height parameter
            if (height <= 0) height = getImageViewFieldValue(imageView, "mMaxHeight"); // Check maxHeight parameter
        }

        return height;
    }

    @Override
    public int getId() {
        ImageView imageView = imageViewRef.get();
        // After the view is collected, the id falls back to this wrapper's own hash, so the id
        // follows the view only while the view is reachable.
        return imageView == null ? super.hashCode() : imageView.hashCode();
    }

    @Override
    public ViewScaleType getScaleType() {
        ImageView imageView = imageViewRef.get();

        // Returns null rather than a default scale type once the view is gone.
        return imageView != null ? ViewScaleType.fromImageView(imageView) : null;
    }

    @Override
    public int getWidth() {
        int width = 0;

        ImageView imageView = imageViewRef.get();
        if (imageView != null) {
            final ViewGroup.LayoutParams params = imageView.getLayoutParams();
            if (checkActualViewSize && params != null && params.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                width = imageView.getWidth(); // Get actual image width
            }
            if (width <= 0 && params != null) width = params.width; // Get layout width parameter
            if (width <= 0) width = getImageViewFieldValue(imageView, "mMaxWidth"); // Check maxWidth parameter
        }

        return width;
    }

    @Override
    public ImageView getWrappedView() {
        return imageViewRef.get();
    }

    @Override
    public boolean isCollected() {
        // Returns true once the weak reference has been cleared. From then on, both setters return
        // false and do nothing.
        return imageViewRef.get() == null;
    }

    @Override
    public boolean setImageBitmap(Bitmap bitmap) {
        ImageView imageView = imageViewRef.get();
        if (imageView != null) {
            // Rotation happens only on this path. It uses the path given to the constructor, and
            // setImageDrawable below applies no rotation.
            imageView.setImageBitmap(BitmapUtil.reviewPicRotate(bitmap, path));
            return true;
        }

        return false;
    }

    @Override
    public boolean setImageDrawable(Drawable drawable) {
        ImageView imageView = imageViewRef.get();
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
            return true;
        }

        return false;
    }
}
