/*
 * RelativeLayout that starts with a fully transparent background, so only its children or a
 * background set by a subclass show.
 */
package com.garrora.qingke.sdkmod.rn.customview.ailive;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BubbleLayout extends RelativeLayout {
    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#00000000"));
    }
}
