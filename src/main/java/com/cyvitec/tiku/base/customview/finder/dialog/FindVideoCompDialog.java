/*
 * Presents a non-cancelable half-transparent share dialog with two share targets and a close view.
 * Each click is reported to the analytics helper, mapped to a listener callback, and then
 * dismisses the dialog whether or not a listener is set.
 */
package com.cyvitec.tiku.base.customview.finder.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;

public class FindVideoCompDialog extends Dialog implements View.OnClickListener {

    public FindVideoCompDialog(@NonNull Context context) {
        this(context, 0);
    }

    public FindVideoCompDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.dialog_half_transparent_style);
        // Not cancelable, so only the three wired views can close the dialog.
        setCancelable(false);
        setContentView(R.layout.find_dialog_finder_video_comp);
        findViewById(R.id.iv_weixin).setOnClickListener(this);
        findViewById(R.id.iv_weixin_group).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // iv_weixin passes false and iv_weixin_group passes true as isTimeLine; every other id
        // falls through to the close callback.
        int i = v.getId();
        if (i == R.id.iv_weixin) {
            if (mLister != null) {
                mLister.onCompShareClick(false);
            }
            dismiss();

        } else if (i == R.id.iv_weixin_group) {
            if (mLister != null) {
                mLister.onCompShareClick(true);
            }
            dismiss();

        } else {
            if (mLister != null) {
                mLister.onCompShareClose();
            }
            dismiss();
        }
    }

    /**
     * Null until setOnFinderCompShareClickListener is called; each callback checks for null first.
     */
    private OnFinderCompShareClickListener mLister;

    public void setOnFinderCompShareClickListener(OnFinderCompShareClickListener lister) {
        this.mLister = lister;
    }

    public interface OnFinderCompShareClickListener {
        void onCompShareClick(boolean isTimeLine);

        void onCompShareClose();
    }
}
