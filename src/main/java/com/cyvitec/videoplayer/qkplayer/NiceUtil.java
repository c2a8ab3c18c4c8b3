/*
 * Two stateless helpers: rounding dp to pixels, and walking Context wrappers up to an Activity.
 */
package com.cyvitec.videoplayer.qkplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * 播放器用到的尺寸转换和Activity查找工具
 */
public class NiceUtil {

    /**
     * dp转px，四舍五入到整像素
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 =
        // 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 从Context（可能是包装过的）找到所在的Activity，找不到返回null
     */
    public static Activity scanForActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            // Follows base contexts one wrapper at a time until it reaches an Activity or a
            // non-wrapper.
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }
}
