package com.garrora.qingke.sdkmod.qua.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The card stack of the special topic audio practice; it is the word card stack of the English
 * lessons, with the same adapter, holders and listeners.
 */
public class TouchCardView extends com.garrora.qingke.sdkmod.spe.ui.widget.TouchCardView {

    public TouchCardView(Context context) {
        super(context);
    }

    public TouchCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
