/*
 * Creates Toasts in one place by passing the arguments straight to Toast.makeText; callers must
 * still call show.
 */
package com.garrora.qingke.sdklib.som.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 创建Toast，统一入口
 */
public class ToastCompat {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
