package com.cyvitec.tiku.libpush.wxpush;

import android.content.Context;

import java.io.File;

/**
 * 推送 SDK 的辅助方法。
 */
public class WxPushUtil {

    private static final String PUSH_LOG_DIR = "pushlog";

    /**
     * Folder where the push SDK writes its log: the app's external files folder when there is
     * one, else its internal files folder. The folder is created when missing.
     */
    public static String getPushLogPath(Context context) {
        File dir = context.getExternalFilesDir(PUSH_LOG_DIR);
        if (dir == null) {
            dir = new File(context.getFilesDir(), PUSH_LOG_DIR);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
