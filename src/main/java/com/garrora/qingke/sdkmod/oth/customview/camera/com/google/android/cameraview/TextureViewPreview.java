/*
 * Backs the preview with a TextureView added to the parent at full size, keeping the stored size
 * and the rotation transform in step with its SurfaceTexture. When the surface is created or
 * resized, it records the size, rebuilds the transform, then notifies the callback. When the
 * surface is destroyed, it sets the size to zero.
 */
package com.garrora.qingke.sdkmod.oth.customview.camera.com.google.android.cameraview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.garrora.qingke.sdkmod.oth.customview.camera.base.com.google.android.cameraview.PreviewImpl;

/**
 * Preview drawn into a TextureView that fills the camera view.
 */
@TargetApi(14)
class TextureViewPreview extends PreviewImpl {

    private final TextureView mTextureView;

    /**
     * Display rotation in degrees, expected to be 0, 90, 180 or 270; configureTransform reads it.
     */
    private int mDisplayOrientation;

    TextureViewPreview(Context context, ViewGroup parent) {
        mTextureView = new TextureView(context);
        parent.addView(mTextureView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // The size is stored before the transform is built because configureTransform
                // reads getWidth and getHeight. The callback fires last so it sees both the new
                // size and the new transform.
                setSize(width, height);
                configureTransform();
                dispatchSurfaceChanged();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                setSize(width, height);
                configureTransform();
                dispatchSurfaceChanged();
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets the TextureView release the SurfaceTexture itself.
                setSize(0, 0);
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return mTextureView.getSurfaceTexture();
    }

    @Override
    public Surface getSurface() {
        // Wraps the current SurfaceTexture in a new Surface on each call.
        return new Surface(mTextureView.getSurfaceTexture());
    }

    @Override
    public View getView() {
        return mTextureView;
    }

    @Override
    public void setDisplayOrientation(int displayOrientation) {
        mDisplayOrientation = displayOrientation;
        configureTransform();
    }

    @Override
    public boolean isReady() {
        return mTextureView.getSurfaceTexture() != null;
    }

    @Override
    public void setBufferSize(int width, int height) {
        // Needs the SurfaceTexture, so it is meant to be called once isReady is true.
        mTextureView.getSurfaceTexture().setDefaultBufferSize(width, height);
    }

    /**
     * In landscape the buffer is turned to follow the display; upright it needs no change.
     */
    private void configureTransform() {
        Matrix matrix = new Matrix();
        // True for 90 and 270. With width w and height h, the corners are remapped. At 90 the
        // top-left corner goes to (0,h) and the top-right to (0,0), a quarter turn stretched to
        // fill w by h. At 270 the top-left goes to (w,0).
        if (mDisplayOrientation % 180 == 90) {
            int width = getWidth();
            int height = getHeight();
            matrix.setPolyToPoly(
                    new float[]{0.f, 0.f, width, 0.f, 0.f, height, width, height}, 0,
                    mDisplayOrientation == 90
                            ? new float[]{0.f, height, 0.f, 0.f, width, height, width, 0.f}
                            : new float[]{width, 0.f, width, height, 0.f, 0.f, 0.f, height}, 0,
                    4);
        } else if (mDisplayOrientation == 180) {
            // Half turn about the centre, for example (540,960) for a 1080x1920 view.
            matrix.postRotate(180, getWidth() / 2f, getHeight() / 2f);
        }
        // At 0 degrees the identity matrix is set, which clears any earlier transform.
        mTextureView.setTransform(matrix);
    }
}
