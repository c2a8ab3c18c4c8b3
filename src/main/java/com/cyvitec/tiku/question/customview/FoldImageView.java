/*
 * Frame layout that creates a single ImageView of 85 by 85 dp, pinned to the top and centered
 * horizontally. It exposes that view through getImageView, so callers set the image on it
 * directly.
 */
package com.cyvitec.tiku.question.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvitec.tiku.core.util.sys.DeviceUtil;

public class FoldImageView extends FrameLayout {

    ImageView imageView;

    /**
     * All constructors chain to the three-argument one, so init runs exactly once per instance,
     * whichever constructor is used.
     */
    public FoldImageView(@NonNull Context context) {
        this(context,null);
    }

    public FoldImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FoldImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // 85 dp is converted to pixels for both the width and the height, giving a fixed square
        // child regardless of the frame's own size.
        FrameLayout.LayoutParams layoutParams = new LayoutParams(DeviceUtil.dip2px(getContext(),85),DeviceUtil.dip2px(getContext(),85));
        layoutParams.gravity= Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        imageView = new ImageView(getContext());
        addView(imageView,layoutParams);
    }

    public ImageView getImageView(){
        return imageView;
    }
}
