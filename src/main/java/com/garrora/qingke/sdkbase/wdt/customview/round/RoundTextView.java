/*
 * Draws the text view's background as a pill: setBackgroundColor puts the color into one
 * GradientDrawable with a corner radius of half the height and installs it, and onSizeChanged
 * keeps that radius in step with the height.
 */
package com.garrora.qingke.sdkbase.wdt.customview.round;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 圆角背景的文字：setBackgroundColor 设置的颜色画成两端半圆的胶囊形背景
 */
public class RoundTextView extends AppCompatTextView {

    private final GradientDrawable mBackground = new GradientDrawable();

    public RoundTextView(Context context) {
        super(context);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundColor(int color) {
        mBackground.setColor(color);
        // Before the first layout the height is 0, so the corners stay square until onSizeChanged;
        // a height of 40 gives radius 20.
        mBackground.setCornerRadius(getHeight() / 2f);
        setBackground(mBackground);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 圆角随高度变化，保持两端是半圆
        mBackground.setCornerRadius(h / 2f);
    }
}
