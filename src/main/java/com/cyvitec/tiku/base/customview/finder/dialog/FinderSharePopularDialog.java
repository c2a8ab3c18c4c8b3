/*
 * Works like the other finder share dialogs: a non-cancelable half-transparent dialog whose two
 * share views and close view each report the click, call the optional listener and then dismiss.
 * The share target reaches the listener as a string position rather than a boolean.
 */
package com.cyvitec.tiku.base.customview.finder.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;

public class FinderSharePopularDialog extends Dialog implements View.OnClickListener {

    public FinderSharePopularDialog(@NonNull Context context) {
        this(context, 0);
    }

    public FinderSharePopularDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.dialog_half_transparent_style);
        setCancelable(false);
        setContentView(R.layout.find_dialog_finder_video_popular);
        findViewById(R.id.iv_weixin).setOnClickListener(this);
        findViewById(R.id.iv_weixin_group).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // iv_weixin maps to position "0" and iv_weixin_group to "1"; any other id, such as
        // iv_close, goes to onPopularShareClose.
        int i = v.getId();
        if (i == R.id.iv_weixin) {
            if (mLister != null) {
                mLister.onPopularShareClick("0");
            }
            dismiss();

        } else if (i == R.id.iv_weixin_group) {
            if (mLister != null) {
                mLister.onPopularShareClick("1");
            }
            dismiss();

        } else {
            if (mLister != null) {
                mLister.onPopularShareClose();
            }
            // Dismissal comes after the callback, so the listener runs while the dialog is still
            // showing.
            dismiss();
        }
    }

    private OnFinderPopularShareClickListener mLister;

    public void setOnFinderPopularShareClickListener(OnFinderPopularShareClickListener lister) {
        this.mLister = lister;
    }

    public interface OnFinderPopularShareClickListener {
        /**
         * From this dialog, position is only ever "0" or "1".
         */
        void onPopularShareClick(String position);

        void onPopularShareClose();
    }
}
