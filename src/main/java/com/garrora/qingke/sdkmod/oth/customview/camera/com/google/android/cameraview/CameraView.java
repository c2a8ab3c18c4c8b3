/*
 * Hosts the camera preview and passes control calls to a backend chosen by API level. The
 * constructor adds the TextureView preview as a child, then builds the backend with that preview
 * and the callback bridge. Backend events come back through the bridge and go to every registered
 * Callback, with this view as the source. Public methods mostly forward to the backend, and the
 * display rotation is passed on once the view is attached.
 */
package com.garrora.qingke.sdkmod.oth.customview.camera.com.google.android.cameraview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Surface;
import android.widget.FrameLayout;

import com.garrora.qingke.sdkmod.oth.customview.camera.api21.com.google.android.cameraview.Camera2;
import com.garrora.qingke.sdkmod.oth.customview.camera.api23.com.google.android.cameraview.Camera2Api23;
import com.garrora.qingke.sdkmod.oth.customview.camera.base.com.google.android.cameraview.AspectRatio;
import com.garrora.qingke.sdkmod.oth.customview.camera.base.com.google.android.cameraview.CameraViewImpl;
import com.garrora.qingke.sdkmod.oth.customview.camera.base.com.google.android.cameraview.PreviewImpl;
import com.garrora.qingke.sdkmod.oth.customview.camera.base.com.google.android.cameraview.SizeMap;

import java.util.ArrayList;
import java.util.Set;

/**
 * Camera preview view. Its first child is the preview; pictures and open/close events go to the
 * callbacks added with {@link #addCallback(Callback)}.
 */
public class CameraView extends FrameLayout {

    /**
     * Backend fixed at construction; every camera operation in this view goes through it.
     */
    private final CameraViewImpl mImpl;

    /**
     * Initialized before the constructor body runs, so it already exists when it is handed to the
     * backend.
     */
    private final CallbackBridge mCallbacks = new CallbackBridge();

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Built first because both backends take it as an argument. Building it also adds its
        // TextureView as this layout's first child.
        PreviewImpl preview = new TextureViewPreview(context, this);
        // Below API 23 the Camera2 backend is used; from 23 on, the Camera2Api23 one is used.
        if (Build.VERSION.SDK_INT < 23) {
            mImpl = new Camera2(mCallbacks, preview, context);
        } else {
            mImpl = new Camera2Api23(mCallbacks, preview, context);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skipped in the layout editor and when no display is attached, since the rotation is read
        // from getDisplay().
        if (!isInEditMode() && getDisplay() != null) {
            mImpl.setDisplayOrientation(toDegrees(getDisplay().getRotation()));
        }
    }

    /**
     * Maps a Surface.ROTATION_ constant to degrees; any other value, including ROTATION_0, gives
     * 0.
     */
    private static int toDegrees(int rotation) {
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * Opens the camera and starts the preview.
     */
    public void start() {
        mImpl.start();
    }

    /**
     * Stops the preview and closes the camera.
     */
    public void stop() {
        mImpl.stop();
    }

    public boolean isCameraOpened() {
        return mImpl.isCameraOpened();
    }

    public void addCallback(Callback callback) {
        mCallbacks.add(callback);
    }

    public void removeCallback(Callback callback) {
        mCallbacks.remove(callback);
    }

    public Set<AspectRatio> getSupportedAspectRatios() {
        return mImpl.getSupportedAspectRatios();
    }

    public SizeMap getSupportedPictureSizes() {
        return mImpl.getSupportedPictureSizes();
    }

    public void setAspectRatio(AspectRatio ratio) {
        // Requests layout only when the backend's setAspectRatio returns true; otherwise the
        // layout is left as it is.
        if (mImpl.setAspectRatio(ratio)) {
            requestLayout();
        }
    }

    public AspectRatio getAspectRatio() {
        return mImpl.getAspectRatio();
    }

    /**
     * @param flash one of the FLASH_ values in Constants
     */
    public void setFlash(int flash) {
        mImpl.setFlash(flash);
    }

    public int getFlash() {
        return mImpl.getFlash();
    }

    /**
     * Takes a picture; the bytes arrive in {@link Callback#onPictureTaken(CameraView, byte[])}.
     */
    public void takePicture() {
        mImpl.takePicture();
    }

    /**
     * Hands the backend's events to every added callback with this view.
     */
    private class CallbackBridge implements CameraViewImpl.Callback {

        /**
         * Kept in the order added. Duplicates are allowed, and remove drops only the first match.
         */
        private final ArrayList<Callback> mCallbacks = new ArrayList<>();

        void add(Callback callback) {
            mCallbacks.add(callback);
        }

        void remove(Callback callback) {
            mCallbacks.remove(callback);
        }

        @Override
        public void onCameraOpened() {
            // Callbacks run in the order they were added, each given the outer CameraView.
            for (Callback callback : mCallbacks) {
                callback.onCameraOpened(CameraView.this);
            }
        }

        @Override
        public void onCameraClosed() {
            for (Callback callback : mCallbacks) {
                callback.onCameraClosed(CameraView.this);
            }
        }

        @Override
        public void onPictureTaken(byte[] data) {
            for (Callback callback : mCallbacks) {
                callback.onPictureTaken(CameraView.this, data);
            }
        }
    }

    /**
     * Events of a camera view.
     */
    public abstract static class Callback {

        /**
         * The methods are empty, so subclasses override only the events they need.
         */
        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }
}
