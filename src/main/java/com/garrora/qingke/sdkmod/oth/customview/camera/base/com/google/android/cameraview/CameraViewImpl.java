/*
 * Defines the contract each camera backend fulfils. A backend gets a callback for open, close and
 * picture events, plus a preview that supplies the on-screen view. It exposes start and stop, and
 * settings for facing, aspect ratio, autofocus, flash and orientation.
 */
package com.garrora.qingke.sdkmod.oth.customview.camera.base.com.google.android.cameraview;

import android.view.View;

import java.util.Set;

public abstract class CameraViewImpl {

    protected final Callback mCallback;

    protected final PreviewImpl mPreview;

    public CameraViewImpl(Callback callback, PreviewImpl preview) {
        mCallback = callback;
        mPreview = preview;
    }

    /**
     * Delegates to the preview passed at construction, so the returned view is whatever that
     * preview supplies.
     */
    public View getView() {
        return mPreview.getView();
    }

    public abstract boolean start();

    public abstract void stop();

    public abstract boolean isCameraOpened();

    public abstract void setFacing(int facing);

    public abstract int getFacing();

    public abstract Set<AspectRatio> getSupportedAspectRatios();

    /**
     * @return {@code true} if the aspect ratio was changed.
     */
    public abstract boolean setAspectRatio(AspectRatio ratio);

    public abstract AspectRatio getAspectRatio();

    public abstract void setAutoFocus(boolean autoFocus);

    public abstract boolean getAutoFocus();

    public abstract void setFlash(int flash);

    public abstract int getFlash();

    public abstract void takePicture();

    public abstract void setDisplayOrientation(int displayOrientation);

    public abstract SizeMap getSupportedPictureSizes();

    public interface Callback {

        void onCameraOpened();

        void onCameraClosed();

        /**
         * Receives the captured image bytes; the backend that calls it decides their encoding.
         */
        void onPictureTaken(byte[] data);

    }

}
