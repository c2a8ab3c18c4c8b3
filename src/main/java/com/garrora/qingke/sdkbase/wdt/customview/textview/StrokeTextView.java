package com.garrora.qingke.sdkbase.wdt.customview.textview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The study module's outlined text: the program's StrokeTextView under the name its screens import.
 */
public class StrokeTextView extends com.cyvitec.tiku.customview.StrokeTextView {

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StrokeTextView(Context context) {
        super(context);
    }
}
