/*
 * Builds a focusable popup around either an inflated layout or a given View. The constructor
 * measures that content once and then hands it to optional callbacks for binding data and clicks.
 * getWidth and getHeight are overridden to return the measured content size instead of the
 * configured layout size, so callers can compute drop-down offsets before showing. The Builder
 * keeps only one content source at a time, because each setView overload clears the other.
 */
package com.garrora.qingke.sdkbase.wdt.customview.popuwidow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;

/**
 * 通用气泡弹窗：由 Builder 指定内容（布局或 View）和宽高，创建时先量好内容的大小，
 * getWidth/getHeight 返回量出的像素值，方便调用方按弹窗大小算 showAsDropDown 的偏移
 */
public class CommonPopupWindow extends PopupWindow {

    private final View mPopupView;

    private CommonPopupWindow(Builder builder) {
        super(builder.context);
        // A View given through setView is used first; otherwise the layout is inflated with no
        // parent, so its root's layout_ attributes are not applied.
        mPopupView = builder.view != null ? builder.view
                : LayoutInflater.from(builder.context).inflate(builder.layoutResId, null);
        setContentView(mPopupView);
        setWidth(builder.width);
        setHeight(builder.height);
        // A non-null background, combined with outside-touchable and focusable, lets a tap outside
        // the popup or the Back key close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        // The callbacks below run after this measure, so content they change is not reflected in
        // getWidth or getHeight until it is measured again.
        mPopupView.measure(measureSpec(builder.width), measureSpec(builder.height));
        if (builder.viewInterface != null) {
            builder.viewInterface.getChildView(mPopupView, builder.layoutResId);
        }
        if (builder.imageViewInterface != null) {
            builder.imageViewInterface.getImageChildView(mPopupView, builder.layoutResId, builder.imageView);
        }
    }

    private static int measureSpec(int size) {
        // An explicit pixel size is measured exactly; WRAP_CONTENT (-2) and MATCH_PARENT (-1) are
        // both measured unconstrained, which gives the content's natural size.
        if (size >= 0) {
            return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        }
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    /**
     * 内容量出的宽度（像素）
     */
    @Override
    public int getWidth() {
        return mPopupView.getMeasuredWidth();
    }

    /**
     * 内容量出的高度（像素）
     */
    @Override
    public int getHeight() {
        return mPopupView.getMeasuredHeight();
    }

    /**
     * 弹窗创建后拿到内容 View，用来填数据、设置点击
     */
    public interface ViewInterface {
        /**
         * layoutResId is 0 when the content came from setView(View).
         */
        void getChildView(View view, int layoutResId);
    }

    /**
     * 同 ViewInterface，并给出 Builder.setImageView 指定的图片（弹窗所指的那张图）
     */
    public interface ImageViewInterface {
        void getImageChildView(View view, int layoutResId, ImageView imageView);
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private View view;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private ViewInterface viewInterface;
        private ImageViewInterface imageViewInterface;
        private ImageView imageView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(@LayoutRes int layoutResId) {
            this.layoutResId = layoutResId;
            this.view = null;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            this.layoutResId = 0;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.viewInterface = listener;
            return this;
        }

        public Builder setImageOnclickListener(ImageViewInterface listener) {
            this.imageViewInterface = listener;
            return this;
        }

        /**
         * 弹窗所指的图片，创建时交给 ImageViewInterface
         */
        public Builder setImageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public CommonPopupWindow create() {
            return new CommonPopupWindow(this);
        }
    }
}
