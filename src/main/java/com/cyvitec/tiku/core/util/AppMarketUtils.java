/*
 * Opens the market details page for the calling app's own package name and does nothing for a null
 * activity.
 */
package com.cyvitec.tiku.core.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 应用市场
 */
public class AppMarketUtils {

    /**
     * 打开应用市场中本应用的详情页（去评分），没有应用市场时提示
     */
    public static void gotoMarket(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            MessageToast.showToast("没有找到应用市场");
        }
    }
}
