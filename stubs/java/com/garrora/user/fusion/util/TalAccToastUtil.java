package com.garrora.user.fusion.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Stand-in for the account sign-in SDK's toast helper.
 */
public class TalAccToastUtil {

    public static void showToast(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
