/*
 * RecyclerView with its three standard view constructors forwarded unchanged and its own touch
 * handling replaced. Only onTouchEvent is overridden; onInterceptTouchEvent and the rest are
 * inherited as they are.
 */
package com.garrora.qingke.sdkbase.wdt.customview.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class NoConsumerTouchRecyclerView extends RecyclerView {

    public NoConsumerTouchRecyclerView(@NonNull Context context) {
        super(context);
    }

    public NoConsumerTouchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoConsumerTouchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * return false 表示不消费touch事件，交给上层处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // super.onTouchEvent is never called, so RecyclerView's own drag scrolling and fling
        // handling do not run for events that reach here.
        return false;
    }
}
