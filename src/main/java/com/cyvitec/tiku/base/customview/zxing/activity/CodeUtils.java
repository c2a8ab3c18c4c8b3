package com.cyvitec.tiku.base.customview.zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * Settings and results of the QR scanner.
 */
public class CodeUtils {

    public static final String LAYOUT_ID = "layout_id";

    /**
     * Gives the capture fragment the layout it shows over the camera preview.
     */
    public static void setFragmentArgs(CaptureFragment captureFragment, int layoutId) {
        Bundle bundle = new Bundle();
        bundle.putInt(LAYOUT_ID, layoutId);
        captureFragment.setArguments(bundle);
    }

    /**
     * What a scan ends with: the decoded text with a small grey picture of the frame it was read
     * from, or a failure when the camera can't be used.
     */
    public interface AnalyzeCallback {

        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }
}
