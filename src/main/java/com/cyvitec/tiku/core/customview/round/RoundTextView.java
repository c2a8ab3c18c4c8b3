/*
 * Keeps a text view's background a solid pill shape. The constructor swaps a plain color
 * background, or no background, for a rounded drawable. setBackgroundColor recolors that same
 * drawable, and onSizeChanged keeps the corner radius at half the height. Any other drawable set
 * in XML is left as it is.
 */
package com.cyvitec.tiku.core.customview.round;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 圆角按钮文字：背景是半高圆角的纯色块，setBackgroundColor 只改填充色、保留圆角
 */
public class RoundTextView extends AppCompatTextView {

    private GradientDrawable mRoundBg;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only a ColorDrawable or a missing background is converted; a missing one becomes
        // transparent, so later color changes still land on the rounded drawable.
        Drawable background = getBackground();
        int color = Color.TRANSPARENT;
        if (background instanceof ColorDrawable) {
            color = ((ColorDrawable) background).getColor();
        }
        if (background == null || background instanceof ColorDrawable) {
            setBackgroundColor(color);
        }
        // Text is centered unless the XML sets android:gravity itself.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "gravity") == null) {
            setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        if (mRoundBg == null) {
            mRoundBg = new GradientDrawable();
            mRoundBg.setShape(GradientDrawable.RECTANGLE);
        }
        mRoundBg.setColor(color);
        // Before the first layout getHeight() is 0, so the corners start square; onSizeChanged
        // then corrects them, e.g. to 20px for a 40px tall view.
        mRoundBg.setCornerRadius(getHeight() / 2f);
        setBackground(mRoundBg);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mRoundBg != null) {
            mRoundBg.setCornerRadius(h / 2f);
        }
    }
}
