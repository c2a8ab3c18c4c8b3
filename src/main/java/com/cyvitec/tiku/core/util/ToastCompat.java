/*
 * Thin wrapper over Toast.makeText. The caller still has to show the returned Toast, and context
 * must be non-null because getApplicationContext is called on it.
 */
package com.cyvitec.tiku.core.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 创建：统一使用 Application 的 Context，避免持有页面导致泄漏
 */
public class ToastCompat {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }
}
