/*
 * Shows a course notice in a centred window with a transparent background, choosing one of two
 * content blocks by the showType passed to the constructor. Both clickable views share one click
 * listener. The close icon dismisses the dialog. The study action only forwards the dialog to the
 * registered OnHomeUpdateNoticeListener, which decides whether to dismiss it.
 */
package com.cyvitec.tiku.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;

/**
 * Description   课程通知
 */
public class GameHomeLandNoticeDialog extends Dialog {

    public static final String TAG = "GameHomeLandNoticeDialog";

    public static final String EXTRA_DATA = "extra_data";

    private OnHomeUpdateNoticeListener onHomeUpdateNoticeListener;
    /**
     * Stored at construction and applied in onCreate, after the layout is inflated.
     */
    private int showType;

    public GameHomeLandNoticeDialog(@NonNull Context context, int showType) {
        super(context, R.style.dialog_half_transparent_style);
        this.showType = showType;
    }

    private void initView() {
        findViewById(R.id.iv_action_close).setOnClickListener(listener);
        findViewById(R.id.tv_study_action).setOnClickListener(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_game_home_land_notice);
        setCancelable(true);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        // Half the screen width; for example, a 1080-pixel-wide screen gives 540.
        lp.width = (int) (DeviceUtil.getScreenW(getContext()) * 0.5F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Must follow setContentView, since both calls look up views in the inflated layout.
        initView();
        setShowType(showType);
    }

    private void setShowType(int type) {
        // Type 2 shows the magic block and hides the flower block; every other value shows the
        // flower block.
        if (type == 2){
            findViewById(R.id.ll_notice_flower).setVisibility(View.GONE);
            findViewById(R.id.ll_notice_magic).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.ll_notice_flower).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_notice_magic).setVisibility(View.GONE);
        }
    }

    private final View.OnClickListener listener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Reports the click to Sensors analytics before it is handled.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            int viewId = v.getId();
            //去学习
            if (viewId == R.id.tv_study_action) {
                if (onHomeUpdateNoticeListener != null) {
                    onHomeUpdateNoticeListener.onStudyClick(GameHomeLandNoticeDialog.this);
                }

            } else if (viewId == R.id.iv_action_close) {
                dismiss();
            }

        }
    };

    public void setHomeUpdateListener(OnHomeUpdateNoticeListener listener) {
        this.onHomeUpdateNoticeListener = listener;
    }

    /**
     * Implemented by the caller to react to the study action. It receives the dialog so it can
     * dismiss it.
     */
    public interface OnHomeUpdateNoticeListener {
        void onStudyClick(GameHomeLandNoticeDialog noticeDialog);
    }
}
