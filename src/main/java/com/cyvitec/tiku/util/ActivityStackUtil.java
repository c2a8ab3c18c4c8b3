package com.cyvitec.tiku.util;

import android.app.Activity;
import android.content.Context;

import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.MyActivityManager;

/**
 * The older screens' questions about the app's screens: whether one is on top, whether an intent
 * has a taker, the version name (the program's AppUtil).
 */
public class ActivityStackUtil extends AppUtil {

    /**
     * True when the screen in front (as the application records it) has this simple class name.
     */
    public static boolean isTopActivity(Context context, String simpleName) {
        Activity top = MyActivityManager.getInstance().getCurrentActivity();
        return top != null && top.getClass().getSimpleName().equals(simpleName);
    }

    public static boolean isTop(Context context, String simpleName) {
        return isTopActivity(context, simpleName);
    }
}
