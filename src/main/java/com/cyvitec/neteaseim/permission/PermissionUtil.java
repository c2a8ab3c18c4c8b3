package com.cyvitec.neteaseim.permission;

import android.hardware.Camera;

/**
 * Checks the camera permission by opening the camera, which also covers systems that grant it
 * without asking and then refuse the camera.
 */
public class PermissionUtil {

    public static boolean checkCameraPermission() {
        Camera camera = null;
        try {
            camera = Camera.open();
            // Setting parameters fails on some systems when the permission is missing.
            camera.setParameters(camera.getParameters());
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }
}
