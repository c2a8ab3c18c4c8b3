package com.cyvitec.tiku.base.customview.zxing.activity;

import android.content.Context;

import com.cyvitec.tiku.base.customview.zxing.camera.CameraManager;

/**
 * Set-up of the QR scanner, done before a CaptureFragment is made.
 */
public class ZXingLibrary {

    /**
     * Records the screen's size, from which the camera picks its preview size.
     */
    public static void initDisplayOpinion(Context context) {
        CameraManager.init(context);
    }
}
