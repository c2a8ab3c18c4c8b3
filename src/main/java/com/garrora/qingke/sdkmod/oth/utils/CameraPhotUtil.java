package com.garrora.qingke.sdkmod.oth.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.IOException;

/**
 * 相册/相机图片工具，在应用的CameraPhotUtil之上判断闪光灯
 */
public class CameraPhotUtil extends com.cyvitec.tiku.base.util.finder.CameraPhotUtil {

    /**
     * Whether the device has a camera flash.
     */
    public static boolean isSupportCameraLedFlash(Context context) {
        PackageManager pm = context.getPackageManager();
        return pm != null && pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * The picture's file path, or an empty string when the Uri can't be read.
     */
    public static String getAbsolutePath(Context context, Uri uri) {
        try {
            return com.cyvitec.tiku.base.util.finder.CameraPhotUtil.getAbsolutePath(context, uri);
        } catch (IOException e) {
            return "";
        }
    }
}
