/*
 * Shared camera values: orientation angles in degrees, a default 4:3 aspect ratio, and integer
 * codes for lens facing and flash modes.
 */
package com.garrora.qingke.sdkmod.oth.customview.camera.base.com.google.android.cameraview;

public  interface Constants {
        int LANDSCAPE_90 = 90;
        int LANDSCAPE_270 = 270;
        AspectRatio DEFAULT_ASPECT_RATIO = AspectRatio.of(4, 3);

        int FACING_BACK = 0;
        int FACING_FRONT = 1;

        int FLASH_OFF = 0;
        int FLASH_ON = 1;
        int FLASH_TORCH = 2;
        int FLASH_AUTO = 3;
        int FLASH_RED_EYE = 4;
}
