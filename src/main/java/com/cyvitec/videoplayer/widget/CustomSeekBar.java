/*
 * SeekBar that can be made to ignore touch while still showing progress. A flag set through
 * setSeekable decides in onTouchEvent whether touches reach the normal SeekBar handling; progress
 * set from code is not affected by it.
 */
package com.cyvitec.videoplayer.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * @usage : 用于控制seekBar能否拖动
 */
public class CustomSeekBar extends SeekBar {
    /**
     * Starts true, so the bar behaves like a plain SeekBar until setSeekable(false) is called.
     */
    private boolean mSeekable = true;
    
    public CustomSeekBar(Context context) {
        super(context);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 是否可以拖动
     * @param seekable
     */
    public void setSeekable(boolean seekable) {
        mSeekable = seekable;
    }

    /**
     * 当前SeekBar是否可以拖动
     * @return
     */
    public boolean isSeekable() {
        return mSeekable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //不可拖动
        if (!mSeekable) {
            // Returning false leaves the touch unconsumed, so the thumb does not move and no
            // tracking callbacks fire.
            return false;
        }
        return super.onTouchEvent(event);
    }
}
