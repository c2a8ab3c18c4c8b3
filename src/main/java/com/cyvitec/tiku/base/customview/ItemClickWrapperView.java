/*
 * FrameLayout that claims every touch for itself, so its children never receive touch events and
 * the wrapper alone handles clicks. A whole item can then act as one click target even if it
 * contains clickable children.
 */
package com.cyvitec.tiku.base.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemClickWrapperView extends FrameLayout {
    public ItemClickWrapperView(@NonNull Context context) {
        super(context);
    }

    public ItemClickWrapperView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemClickWrapperView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
