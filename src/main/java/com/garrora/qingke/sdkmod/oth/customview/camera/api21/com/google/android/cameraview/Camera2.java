/*
 * Drives one camera through camera2 for the shared camera view. start picks a camera of the
 * requested facing, gathers its preview and JPEG sizes, sets up the JPEG reader and asks for the
 * device; the open finishes in mCameraDeviceCallback. Both that callback and the preview's surface
 * callback call startCaptureSession, which proceeds only once the device, the surface and the
 * reader all exist. The session callback then applies focus and flash and starts the repeating
 * preview. Setters write into mPreviewRequestBuilder and re-issue the preview. takePicture copies
 * those settings into a still capture, whose bytes reach mCallback through the reader listener.
 */
package com.garrora.qingke.sdkmod.oth.customview.camera.api21.com.google.android.cameraview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.garrora.qingke.sdkmod.oth.customview.camera.base.com.google.android.cameraview.AspectRatio;
import com.garrora.qingke.sdkmod.oth.customview.camera.base.com.google.android.cameraview.CameraViewImpl;
import com.garrora.qingke.sdkmod.oth.customview.camera.base.com.google.android.cameraview.Constants;
import com.garrora.qingke.sdkmod.oth.customview.camera.base.com.google.android.cameraview.PreviewImpl;
import com.garrora.qingke.sdkmod.oth.customview.camera.base.com.google.android.cameraview.Size;
import com.garrora.qingke.sdkmod.oth.customview.camera.base.com.google.android.cameraview.SizeMap;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Set;
import java.util.SortedSet;

/**
 * Camera backend on the camera2 API: opens the camera of the chosen facing, shows the preview in
 * the preview surface and takes JPEG pictures through an ImageReader.
 */
@TargetApi(21)
public class Camera2 extends CameraViewImpl {

    private static final String TAG = "Camera2";

    /**
     * May be null; chooseCameraIdByFacing then returns false and start fails.
     */
    private final CameraManager mCameraManager;

    /**
     * Set together with mCameraCharacteristics by chooseCameraIdByFacing; the characteristics
     * later supply focus modes, sizes and sensor orientation.
     */
    private String mCameraId;
    private CameraCharacteristics mCameraCharacteristics;
    /**
     * Non-null from onOpened until stop, disconnect or error; isCameraOpened reads only this
     * field.
     */
    private CameraDevice mCamera;
    private CameraCaptureSession mCaptureSession;
    /**
     * Rebuilt for every session in startCaptureSession. The focus and flash setters write into it,
     * and takePicture copies from it, so it must exist before a picture is taken.
     */
    private CaptureRequest.Builder mPreviewRequestBuilder;
    private ImageReader mImageReader;

    /**
     * collectCameraInfo keeps only preview ratios that also have a picture size.
     */
    private final SizeMap mPreviewSizes = new SizeMap();
    private final SizeMap mPictureSizes = new SizeMap();

    private int mFacing = Constants.FACING_BACK;
    private AspectRatio mAspectRatio = Constants.DEFAULT_ASPECT_RATIO;
    private boolean mAutoFocus = true;
    private int mFlash = Constants.FLASH_OFF;
    /**
     * Degrees given by the caller; used to rotate the JPEG.
     */
    private int mDisplayOrientation;

    public Camera2(Callback callback, PreviewImpl preview, Context context) {
        super(callback, preview);
        mCameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        // A new or resized surface starts a session if the camera is already open.
        mPreview.setCallback(new PreviewImpl.Callback() {
            @Override
            public void onSurfaceChanged() {
                startCaptureSession();
            }
        });
    }

    private final CameraDevice.StateCallback mCameraDeviceCallback = new CameraDevice.StateCallback() {

        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            // Stored before startCaptureSession, because that method checks isCameraOpened.
            mCamera = camera;
            mCallback.onCameraOpened();
            startCaptureSession();
        }

        @Override
        public void onClosed(@NonNull CameraDevice camera) {
            mCallback.onCameraClosed();
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            // Clearing the field makes isCameraOpened false, so no session is started on the lost
            // device.
            camera.close();
            mCamera = null;
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
            Log.e(TAG, "onError: " + camera.getId() + " (" + error + ")");
            camera.close();
            mCamera = null;
        }
    };

    private final CameraCaptureSession.StateCallback mSessionCallback = new CameraCaptureSession.StateCallback() {

        @Override
        public void onConfigured(@NonNull CameraCaptureSession session) {
            // The device may have been lost while the session was being configured.
            if (mCamera == null) {
                return;
            }
            mCaptureSession = session;
            // Focus and flash are written into the builder before the first repeating request uses
            // it.
            updateAutoFocus();
            updateFlash();
            try {
                mCaptureSession.setRepeatingRequest(mPreviewRequestBuilder.build(), null, null);
            } catch (CameraAccessException | IllegalStateException e) {
                Log.e(TAG, "Failed to start camera preview.", e);
            }
        }

        @Override
        public void onConfigureFailed(@NonNull CameraCaptureSession session) {
            Log.e(TAG, "Failed to configure capture session.");
        }

        @Override
        public void onClosed(@NonNull CameraCaptureSession session) {
            // Only the current session is cleared. An older session that closes after a new one
            // was made leaves the new one in place.
            if (mCaptureSession != null && mCaptureSession.equals(session)) {
                mCaptureSession = null;
            }
        }
    };

    private final ImageReader.OnImageAvailableListener mOnImageAvailableListener = new ImageReader.OnImageAvailableListener() {

        @Override
        public void onImageAvailable(ImageReader reader) {
            // acquireNextImage returns null when no image is queued.
            Image image = reader.acquireNextImage();
            if (image == null) {
                return;
            }
            try {
                Image.Plane[] planes = image.getPlanes();
                if (planes.length > 0) {
                    // A JPEG image carries its bytes in the first plane; they are copied out
                    // because the buffer belongs to the image closed below.
                    ByteBuffer buffer = planes[0].getBuffer();
                    byte[] data = new byte[buffer.remaining()];
                    buffer.get(data);
                    mCallback.onPictureTaken(data);
                }
            } finally {
                // Closing frees the slot in the reader, which holds at most 2 images.
                image.close();
            }
        }
    };

    @Override
    public boolean start() {
        // With no camera of this facing, nothing is opened and start returns false.
        if (!chooseCameraIdByFacing()) {
            return false;
        }
        collectCameraInfo();
        prepareImageReader();
        // True means only that the open was requested; success arrives through onOpened.
        return startOpeningCamera();
    }

    @Override
    public void stop() {
        // Closed in order: session, then device, then reader.
        if (mCaptureSession != null) {
            mCaptureSession.close();
            mCaptureSession = null;
        }
        if (mCamera != null) {
            mCamera.close();
            mCamera = null;
        }
        if (mImageReader != null) {
            mImageReader.close();
            mImageReader = null;
        }
    }

    @Override
    public boolean isCameraOpened() {
        return mCamera != null;
    }

    @Override
    public void setFacing(int facing) {
        if (mFacing == facing) {
            return;
        }
        mFacing = facing;
        // While the camera is closed, the new facing takes effect only at the next start.
        if (isCameraOpened()) {
            stop();
            start();
        }
    }

    @Override
    public int getFacing() {
        return mFacing;
    }

    @Override
    public Set<AspectRatio> getSupportedAspectRatios() {
        return mPreviewSizes.ratios();
    }

    @Override
    public SizeMap getSupportedPictureSizes() {
        return mPictureSizes;
    }

    @Override
    public boolean setAspectRatio(AspectRatio ratio) {
        // Returns false for null, for the current ratio and for a ratio without preview sizes.
        if (ratio == null || ratio.equals(mAspectRatio) || !mPreviewSizes.ratios().contains(ratio)) {
            return false;
        }
        mAspectRatio = ratio;
        // The reader is resized for the new ratio; the session is rebuilt only if one was running,
        // and otherwise the next session uses the new ratio.
        prepareImageReader();
        if (mCaptureSession != null) {
            mCaptureSession.close();
            mCaptureSession = null;
            startCaptureSession();
        }
        return true;
    }

    @Override
    public AspectRatio getAspectRatio() {
        return mAspectRatio;
    }

    @Override
    public void setAutoFocus(boolean autoFocus) {
        if (mAutoFocus == autoFocus) {
            return;
        }
        mAutoFocus = autoFocus;
        // Before the first session the builder does not exist, and onConfigured applies the stored
        // value.
        if (mPreviewRequestBuilder != null) {
            updateAutoFocus();
            updatePreview();
        }
    }

    @Override
    public boolean getAutoFocus() {
        return mAutoFocus;
    }

    @Override
    public void setFlash(int flash) {
        if (mFlash == flash) {
            return;
        }
        mFlash = flash;
        if (mPreviewRequestBuilder != null) {
            updateFlash();
            updatePreview();
        }
    }

    @Override
    public int getFlash() {
        return mFlash;
    }

    @Override
    public void takePicture() {
        // Does nothing unless the device, the session and the reader all exist.
        if (mCamera == null || mCaptureSession == null || mImageReader == null) {
            return;
        }
        try {
            CaptureRequest.Builder captureRequestBuilder = mCamera.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            captureRequestBuilder.addTarget(mImageReader.getSurface());
            // Copies focus, exposure and flash from the preview so the still matches what the
            // preview used.
            captureRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, mPreviewRequestBuilder.get(CaptureRequest.CONTROL_AF_MODE));
            captureRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, mPreviewRequestBuilder.get(CaptureRequest.CONTROL_AE_MODE));
            captureRequestBuilder.set(CaptureRequest.FLASH_MODE, mPreviewRequestBuilder.get(CaptureRequest.FLASH_MODE));
            captureRequestBuilder.set(CaptureRequest.JPEG_ORIENTATION, getJpegOrientation());
            mCaptureSession.capture(captureRequestBuilder.build(), null, null);
        } catch (CameraAccessException | IllegalStateException e) {
            Log.e(TAG, "Cannot capture a still picture.", e);
        }
    }

    @Override
    public void setDisplayOrientation(int displayOrientation) {
        mDisplayOrientation = displayOrientation;
        // Also forwarded to the preview so it can rotate its image.
        mPreview.setDisplayOrientation(mDisplayOrientation);
    }

    /**
     * Picks the first camera that faces the requested way.
     */
    private boolean chooseCameraIdByFacing() {
        if (mCameraManager == null) {
            return false;
        }
        // Any facing other than FACING_FRONT looks for a back lens.
        int internalFacing = mFacing == Constants.FACING_FRONT
                ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
        try {
            // Takes the first match in the manager's list order.
            for (String id : mCameraManager.getCameraIdList()) {
                CameraCharacteristics characteristics = mCameraManager.getCameraCharacteristics(id);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == internalFacing) {
                    mCameraId = id;
                    mCameraCharacteristics = characteristics;
                    return true;
                }
            }
        } catch (CameraAccessException e) {
            Log.e(TAG, "Failed to get a list of camera devices", e);
        }
        return false;
    }

    /**
     * Fills the preview and picture sizes; ratios that have no picture size are dropped.
     */
    private void collectCameraInfo() {
        mPreviewSizes.clear();
        mPictureSizes.clear();
        // Without a map both size sets stay empty, so prepareImageReader leaves no reader and
        // startCaptureSession never proceeds.
        StreamConfigurationMap map = mCameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (map == null) {
            return;
        }
        android.util.Size[] previewSizes = map.getOutputSizes(SurfaceTexture.class);
        if (previewSizes != null) {
            for (android.util.Size size : previewSizes) {
                mPreviewSizes.add(new Size(size.getWidth(), size.getHeight()));
            }
        }
        collectPictureSizes(mPictureSizes, map);
        // Copied to an array so ratios can be removed from mPreviewSizes while looping.
        for (AspectRatio ratio : mPreviewSizes.ratios().toArray(new AspectRatio[0])) {
            if (!mPictureSizes.ratios().contains(ratio)) {
                mPreviewSizes.remove(ratio);
            }
        }
        // If the current ratio was dropped, the first ratio the set yields becomes current.
        if (!mPreviewSizes.isEmpty() && !mPreviewSizes.ratios().contains(mAspectRatio)) {
            mAspectRatio = mPreviewSizes.ratios().iterator().next();
        }
    }

    /**
     * Adds the JPEG output sizes of the camera.
     */
    protected void collectPictureSizes(SizeMap sizes, StreamConfigurationMap map) {
        android.util.Size[] outputSizes = map.getOutputSizes(ImageFormat.JPEG);
        if (outputSizes == null) {
            return;
        }
        for (android.util.Size size : outputSizes) {
            sizes.add(new Size(size.getWidth(), size.getHeight()));
        }
    }

    /**
     * The JPEG reader takes the largest picture size of the current ratio.
     */
    private void prepareImageReader() {
        if (mImageReader != null) {
            mImageReader.close();
            mImageReader = null;
        }
        SortedSet<Size> sizes = mPictureSizes.sizes(mAspectRatio);
        if (sizes == null || sizes.isEmpty()) {
            return;
        }
        Size largest = sizes.last();
        // The reader holds at most 2 images at once.
        mImageReader = ImageReader.newInstance(largest.getWidth(), largest.getHeight(), ImageFormat.JPEG, 2);
        // With a null handler the listener runs on the calling thread's looper.
        mImageReader.setOnImageAvailableListener(mOnImageAvailableListener, null);
    }

    @SuppressLint("MissingPermission")
    private boolean startOpeningCamera() {
        try {
            // With a null handler the state callbacks run on the calling thread's looper.
            mCameraManager.openCamera(mCameraId, mCameraDeviceCallback, null);
            return true;
        } catch (CameraAccessException | SecurityException e) {
            Log.e(TAG, "Failed to open camera: " + mCameraId, e);
            return false;
        }
    }

    /**
     * Starts the preview once both the camera and the preview surface are ready.
     */
    private void startCaptureSession() {
        // Called from both onOpened and onSurfaceChanged; whichever comes second starts the
        // session.
        if (!isCameraOpened() || !mPreview.isReady() || mImageReader == null) {
            return;
        }
        Size previewSize = chooseOptimalSize();
        // The buffer size is set before the surface is taken, so the preview gets frames of the
        // chosen size.
        mPreview.setBufferSize(previewSize.getWidth(), previewSize.getHeight());
        Surface surface = mPreview.getSurface();
        try {
            mPreviewRequestBuilder = mCamera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            mPreviewRequestBuilder.addTarget(surface);
            // Camera2 captures may target only surfaces the session was created with, so the
            // reader's surface is registered here for takePicture.
            mCamera.createCaptureSession(Arrays.asList(surface, mImageReader.getSurface()), mSessionCallback, null);
        } catch (CameraAccessException e) {
            Log.e(TAG, "Failed to start camera session", e);
        }
    }

    /**
     * The smallest preview size of the current ratio that covers the preview view, else the
     * largest one.
     */
    private Size chooseOptimalSize() {
        // Sizes are compared with width as the longer side. Example: a 1080x1920 view gives longer
        // 1920 and shorter 1080. Among 1280x720, 1920x1080 and 2560x1440, the first that covers it
        // in the set's order is 1920x1080.
        int surfaceLonger = Math.max(mPreview.getWidth(), mPreview.getHeight());
        int surfaceShorter = Math.min(mPreview.getWidth(), mPreview.getHeight());
        SortedSet<Size> candidates = mPreviewSizes.sizes(mAspectRatio);
        if (candidates == null || candidates.isEmpty()) {
            // With no size of this ratio, the view's own dimensions are used.
            return new Size(surfaceLonger, surfaceShorter);
        }
        for (Size size : candidates) {
            if (size.getWidth() >= surfaceLonger && size.getHeight() >= surfaceShorter) {
                return size;
            }
        }
        // If no size covers the view, the last size in the set is used.
        return candidates.last();
    }

    private void updateAutoFocus() {
        if (mAutoFocus) {
            int[] modes = mCameraCharacteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
            // Focus is treated as unsupported when there are no modes or only OFF; mAutoFocus is
            // then forced false so getAutoFocus reports it.
            if (modes == null || modes.length == 0 || (modes.length == 1 && modes[0] == CameraCharacteristics.CONTROL_AF_MODE_OFF)) {
                mAutoFocus = false;
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF);
            } else {
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            }
        } else {
            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF);
        }
    }

    private void updateFlash() {
        // For ON, AUTO and RED_EYE the exposure routine fires the flash and FLASH_MODE stays off.
        // TORCH keeps the lamp lit through FLASH_MODE_TORCH. FLASH_OFF and any unknown value fall
        // to the default.
        switch (mFlash) {
            case Constants.FLASH_ON:
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH);
                mPreviewRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
                break;
            case Constants.FLASH_TORCH:
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                mPreviewRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
                break;
            case Constants.FLASH_AUTO:
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
                mPreviewRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
                break;
            case Constants.FLASH_RED_EYE:
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH_REDEYE);
                mPreviewRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
                break;
            default:
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                mPreviewRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
                break;
        }
    }

    private void updatePreview() {
        // Without a session, the builder change waits for onConfigured to apply it.
        if (mCaptureSession == null) {
            return;
        }
        try {
            mCaptureSession.setRepeatingRequest(mPreviewRequestBuilder.build(), null, null);
        } catch (CameraAccessException | IllegalStateException e) {
            Log.e(TAG, "Failed to update camera preview.", e);
        }
    }

    /**
     * Rotation of the JPEG so that it stands upright for the current display orientation.
     */
    private int getJpegOrientation() {
        Integer sensorOrientation = mCameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        int sensor = sensorOrientation == null ? 0 : sensorOrientation;
        int sign = mFacing == Constants.FACING_FRONT ? 1 : -1;
        // Example: sensor 90 and display 90 give 0 on a back camera, (90 - 90 + 360) % 360, and
        // 180 on a front camera. Adding 360 keeps the result non-negative: sensor 0 and display
        // 270 on the back camera give 90.
        return (sensor + mDisplayOrientation * sign + 360) % 360;
    }
}
