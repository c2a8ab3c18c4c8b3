package com.garrora.qingke.sdkmod.oth.customview.camera.base.com.google.android.cameraview;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.View;

/**
 * The view the camera preview is drawn into; it tells its callback when its surface changes.
 */
public abstract class PreviewImpl {

    /**
     * Told when the preview surface becomes ready or changes size.
     */
    public interface Callback {
        void onSurfaceChanged();
    }

    private Callback mCallback;

    private int mWidth;
    private int mHeight;

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public abstract Surface getSurface();

    public abstract View getView();

    public abstract void setDisplayOrientation(int displayOrientation);

    public abstract boolean isReady();

    public abstract SurfaceTexture getSurfaceTexture();

    /**
     * Sets the size of the buffers the camera draws into.
     */
    public abstract void setBufferSize(int width, int height);

    protected void dispatchSurfaceChanged() {
        if (mCallback != null) {
            mCallback.onSurfaceChanged();
        }
    }

    protected void setSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
