package com.cyvitec.tiku.libpush.wxpush;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import java.util.Locale;

/**
 * 通知权限工具：判断系统是否允许本应用发通知，以及跳到系统的通知设置页。
 */
public class JiGuanNotfiUitl {

    /**
     * Phone makers whose own push channel the push SDK uses. On these phones messages arrive as
     * system notifications, so only the system notification switch can turn them off.
     */
    private static final String[] SYSTEM_PUSH_BRANDS = {"huawei", "honor", "xiaomi", "redmi", "oppo", "vivo", "meizu"};

    /**
     * True when the user has not turned off notifications for this app in the system settings.
     */
    public static boolean isNotificationEnabled(Context context) {
        if (context == null) {
            return false;
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * True when this phone gets its push messages through the maker's system channel.
     */
    public static boolean isSystemPush() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
        for (String name : SYSTEM_PUSH_BRANDS) {
            if (manufacturer.contains(name) || brand.contains(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the system page where the user turns on notifications for this app. Falls back to the
     * app's details page where the notification page cannot be opened.
     */
    public static void jumpStartManager(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
            details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(details);
            } catch (Exception ignored) {
            }
        }
    }
}
