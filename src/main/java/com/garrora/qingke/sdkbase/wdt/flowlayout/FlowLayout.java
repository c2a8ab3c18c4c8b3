package com.garrora.qingke.sdkbase.wdt.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Lays children out left to right and wraps to a new row when the next child does not fit the
 * width. Child margins are honoured. The study module's name for the app's
 * {@link com.cyvitec.tiku.core.customview.flowlayout.FlowLayout}, which does the layout.
 */
public class FlowLayout extends com.cyvitec.tiku.core.customview.flowlayout.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
