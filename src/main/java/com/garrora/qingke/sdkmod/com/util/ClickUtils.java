package com.garrora.qingke.sdkmod.com.util;

import android.view.View;

/**
 * Click helpers for views.
 */
public class ClickUtils {

    /**
     * Sets a click listener that ignores a tap coming within duration milliseconds of the last
     * accepted tap on the same view.
     */
    public static void applySingleDebouncing(View view, final long duration, final View.OnClickListener listener) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;

            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                if (now - lastClickTime < duration) {
                    return;
                }
                lastClickTime = now;
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
