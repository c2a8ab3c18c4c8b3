/*
 * Runs the scan loop. onResume makes a fresh decoder thread and opens the camera once the surface
 * exists, either at once or from surfaceCreated, and onPause closes the camera and stops the
 * thread. Each decode result is posted back to the main thread. There a miss requests the next
 * frame, and a hit sets finished and reports the text with a thumbnail. The shared CameraManager
 * singleton is created here on first use.
 */
package com.cyvitec.tiku.base.customview.zxing.activity;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyvitec.tiku.base.customview.zxing.camera.CameraManager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * QR scanner screen part: the camera preview with the layout from CodeUtils.setFragmentArgs over
 * it. While resumed it takes one preview frame at a time and decodes it off the main thread;
 * the first QR code read ends the scan with onAnalyzeSuccess. A camera that can't be opened ends
 * it with onAnalyzeFailed.
 */
public class CaptureFragment extends Fragment implements SurfaceHolder.Callback, CameraManager.FrameCallback {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Used by one decoder thread at a time, with its state cleared after each decode.
     */
    private final QRCodeReader reader = new QRCodeReader();
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    private CodeUtils.AnalyzeCallback analyzeCallback;
    private SurfaceView surfaceView;
    private boolean hasSurface;
    /**
     * Once true, frames and results are ignored; nothing here sets it back, so a second scan needs
     * a new fragment.
     */
    private boolean finished;
    private ExecutorService decoder;

    public CaptureFragment() {
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        surfaceView = new SurfaceView(getActivity());
        root.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Bundle arguments = getArguments();
        int layoutId = arguments == null ? 0 : arguments.getInt(CodeUtils.LAYOUT_ID);
        if (layoutId != 0) {
            root.addView(inflater.inflate(layoutId, root, false));
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A shut-down executor can't take new tasks, so each resume gets a new one to match the
        // shutdownNow in onPause.
        decoder = Executors.newSingleThreadExecutor();
        SurfaceHolder holder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    public void onPause() {
        CameraManager cameraManager = CameraManager.get();
        // Null when the camera was never set up.
        if (cameraManager != null) {
            cameraManager.stopPreview();
            cameraManager.closeDriver();
        }
        // shutdownNow interrupts a decode in flight and drops queued ones; a result already posted
        // is discarded by onDecoded, since the fragment is no longer resumed.
        decoder.shutdownNow();
        // A pending surface callback is removed here and added again by the next onResume.
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    private void initCamera(SurfaceHolder holder) {
        if (CameraManager.get() == null) {
            CameraManager.init(getActivity());
        }
        CameraManager cameraManager = CameraManager.get();
        try {
            cameraManager.openDriver(holder);
            cameraManager.startPreview();
        } catch (Exception e) {
            // On failure the driver is closed and no frame is requested, so the scan stops.
            cameraManager.closeDriver();
            if (analyzeCallback != null) {
                analyzeCallback.onAnalyzeFailed();
            }
            return;
        }
        // Asks for the first frame; later requests come only from onDecoded after a miss.
        cameraManager.requestPreviewFrame(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            // The surface can arrive after a pause, when the camera must stay closed.
            if (isResumed()) {
                initCamera(holder);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * Decodes a preview frame on the decoder thread. No code in it asks for the next frame; a
     * code ends the scan.
     */
    @Override
    public void onFrame(final byte[] data, final int width, final int height) {
        if (finished || decoder == null || decoder.isShutdown()) {
            return;
        }
        decoder.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap frame = null;
                String text = null;
                try {
                    // The whole frame is read as luminance, with no crop and no mirroring.
                    PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                            0, 0, width, height, false);
                    Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
                    text = result.getText();
                    // The thumbnail is built only when a code was found, so a miss leaves both
                    // frame and text null.
                    frame = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
                            source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
                } catch (Exception e) {
                    // No readable QR code in this frame.
                } finally {
                    // Runs after every attempt, hit or miss, so no state carries into the next
                    // frame.
                    reader.reset();
                }
                final Bitmap decodedFrame = frame;
                final String decodedText = text;
                // Results go back to the main thread, where the camera requests and callbacks run.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onDecoded(decodedFrame, decodedText);
                    }
                });
            }
        });
    }

    private void onDecoded(Bitmap frame, String text) {
        // Ignores results that land after the scan ended or after a pause.
        if (finished || !isResumed()) {
            return;
        }
        if (text == null) {
            CameraManager.get().requestPreviewFrame(this);
            return;
        }
        // Set before the callback so that any result still queued is ignored.
        finished = true;
        if (analyzeCallback != null) {
            analyzeCallback.onAnalyzeSuccess(frame, text);
        }
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }
}
