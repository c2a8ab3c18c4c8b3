/*
 * A LinearLayout with no behavior of its own. Both constructors only pass through, so it lays out
 * its children exactly as LinearLayout does.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class AILiveBottomBar  extends LinearLayout {


    public AILiveBottomBar(Context context) {
        super(context);
    }

    public AILiveBottomBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
