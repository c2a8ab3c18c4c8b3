/*
 * Avatar-style cropping layout that stacks a zoomable image view under a border overlay and gives
 * both the same horizontal padding. Callers set the image with setBitmap, may switch the crop
 * type, and then call clip to get the cropped result from the zoom view.
 */
package com.cyvitec.tiku.base.customview.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

/**
 * 仿微信选择头像那样裁剪图片
 *
 */
public class ClipImageLayout extends RelativeLayout
{

    private ClipZoomImageView mZoomImageView;
    private ClipImageBorderView mClipImageView;

    /**
     * 这里测试，直接写死了图片，真正使用过程中，可以提取为自定义属性
     */
    private int mHorizontalPadding = 20;

    public ClipImageLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        mZoomImageView = new ClipZoomImageView(context);
        mClipImageView = new ClipImageBorderView(context);

        mHorizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                mHorizontalPadding, getResources().getDisplayMetrics());

        mZoomImageView.setHorizontalPadding(mHorizontalPadding);
        mClipImageView.setHorizontalPadding(mHorizontalPadding);

        android.widget.RelativeLayout.LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // Order matters: the border view is added second, so it draws on top of the image it
        // frames.
        this.addView(mZoomImageView, lp);
        this.addView(mClipImageView, lp);



    }

    /**
     * 设置裁剪类型，类型为 2 时不留水平边距
     * @param cropType
     */
    public void setCropType(int cropType){
        // Type 2 zeroes the padding in both children, and no other type restores it, so an earlier
        // switch to type 2 sticks.
        if(mZoomImageView != null){
            mZoomImageView.setCropType(cropType);
            if(cropType == 2){
                mZoomImageView.setHorizontalPadding(0);
            }
        }
        if(mClipImageView != null){
            mClipImageView.setCropType(cropType);
            if(cropType == 2){
                mClipImageView.setHorizontalPadding(0);
            }
        }
    }

    /**
     * 裁剪图片
     * @return
     */
    public Bitmap clip()
    {
        // The crop itself is done by the zoom view; this layout only forwards the call.
        return mZoomImageView.clip();
    }

    /**
     * 设置待裁剪的图片
     * @param bitmap
     */
    public void setBitmap(Bitmap bitmap){
        mZoomImageView.setImageBitmap(bitmap);
    }
}
