/*
 * Extends the Camera2 backend for API 23 and above so that the picture sizes come from the
 * camera's high-resolution JPEG outputs. When the camera reports no such outputs, it falls back to
 * the parent's size collection.
 */
package com.garrora.qingke.sdkmod.oth.customview.camera.api23.com.google.android.cameraview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.params.StreamConfigurationMap;

import com.garrora.qingke.sdkmod.oth.customview.camera.api21.com.google.android.cameraview.Camera2;
import com.garrora.qingke.sdkmod.oth.customview.camera.base.com.google.android.cameraview.CameraViewImpl;
import com.garrora.qingke.sdkmod.oth.customview.camera.base.com.google.android.cameraview.PreviewImpl;
import com.garrora.qingke.sdkmod.oth.customview.camera.base.com.google.android.cameraview.Size;
import com.garrora.qingke.sdkmod.oth.customview.camera.base.com.google.android.cameraview.SizeMap;

@TargetApi(23)
    public class Camera2Api23 extends Camera2 {

        public Camera2Api23(CameraViewImpl.Callback callback, PreviewImpl preview, Context context) {
            super(callback, preview, context);
        }

        @Override
        protected void collectPictureSizes(SizeMap sizes, StreamConfigurationMap map) {
            // A null result sends control straight to the parent's collection. Each reported size
            // is converted to this package's Size type before it is added.
            if(map.getHighResolutionOutputSizes(ImageFormat.JPEG)!=null) {
                for (android.util.Size size : map.getHighResolutionOutputSizes(ImageFormat.JPEG)) {
                    sizes.add(new Size(size.getWidth(), size.getHeight()));
                }
                // An empty array adds nothing, so the parent fills sizes instead. When at least
                // one high-resolution size was added, the parent's collection is skipped entirely.
                if (sizes.isEmpty()) {
                    super.collectPictureSizes(sizes, map);
                }
            }else {
                super.collectPictureSizes(sizes, map);
            }
        }
}
