package com.dasu.blur;

import android.graphics.Bitmap;

/**
 * Stand-in for DBlur's result callback, called on the main thread.
 */
public interface OnBlurListener {

    void onBlurSuccess(Bitmap bitmap);

    void onBlurFailed();
}
