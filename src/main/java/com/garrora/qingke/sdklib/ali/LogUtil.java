/*
 * Accepts a tag and a message and returns without writing anything.
 */
package com.garrora.qingke.sdklib.ali;

import android.text.TextUtils;

public class LogUtil {
    public static void i(String TAG, String msg) {
        if (TextUtils.isEmpty(TAG)) {
            return;
        }
    }

}
