/*
 * Shows a non-cancelable half-transparent dialog with a confirm view and a close view. Each click
 * is first reported to the analytics helper, then passed to the optional listener as unlock-share
 * or close, and the dialog is dismissed in both cases.
 */
package com.cyvitec.tiku.base.customview.finder.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;

public class FindShareUnLockDialog extends Dialog implements View.OnClickListener {

    public FindShareUnLockDialog(@NonNull Context context) {
        this(context, 0);
    }

    public FindShareUnLockDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.dialog_half_transparent_style);
        // Back key and outside taps do not close it, so the dialog only goes away through onClick.
        setCancelable(false);
        setContentView(R.layout.find_dialog_finder_video_unlock);
        findViewById(R.id.tv_sure).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // Any id other than tv_sure, including iv_close, is treated as a close.
        if (v.getId() == R.id.tv_sure) {
            if (mLister != null) {
                mLister.onUnlockShareClick();
            }
            dismiss();
        } else {
            if (mLister != null) {
                mLister.onUnlockShareClose();
            }
            dismiss();
        }
    }

    /**
     * Optional; with none set, clicks still dismiss the dialog.
     */
    private OnFinderUnlockShareClickListener mLister;

    public void setOnFinderUnlockShareClickListener(OnFinderUnlockShareClickListener lister) {
        this.mLister = lister;
    }

    public interface OnFinderUnlockShareClickListener {
        void onUnlockShareClick();

        void onUnlockShareClose();
    }
}
