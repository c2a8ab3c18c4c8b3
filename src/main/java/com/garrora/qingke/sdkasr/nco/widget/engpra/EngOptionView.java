/*
 * LinearLayout subclass that only forwards the three standard view constructors, so it can be
 * declared in layout XML; the left-right option helper fills it with one row per option.
 */
package com.garrora.qingke.sdkasr.nco.widget.engpra;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class EngOptionView extends LinearLayout {


    public EngOptionView(Context context) {
        super(context);
    }

    public EngOptionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EngOptionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
