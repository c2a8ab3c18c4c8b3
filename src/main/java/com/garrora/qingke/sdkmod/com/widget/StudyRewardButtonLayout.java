/*
 * Shows one or two action buttons for a reward page from a list of RewardPageConfig entries, and
 * reports which button was tapped to a CallBack as a position index. The three buttons are looked
 * up in onFinishInflate, so setButtonData and clicks only work after inflation. A one-entry list
 * shows only the confirm button. Any other list uses the left and right buttons for entries 0 and
 * 1.
 */
package com.garrora.qingke.sdkmod.com.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkasr.nco.entity.RewardPageConfig;
import com.garrora.qingke.sdkbase.wdt.customview.round.RoundTextView;
import com.garrora.qingke.sdkmod.com.R;

import java.util.List;

public class StudyRewardButtonLayout extends ConstraintLayout {

    RoundTextView tvLeftButton;
    RoundTextView tvRightButton;
    RoundTextView tvConfirm;

    public StudyRewardButtonLayout(Context context) {
        super(context);
    }

    public StudyRewardButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These lookups happen only after inflation; calling setButtonData earlier would find
        // these fields still null.
        tvLeftButton = findViewById(R.id.tvLeftButton);
        tvRightButton = findViewById(R.id.tvRightButton);
        tvConfirm = findViewById(R.id.tvConfirm);

        tvLeftButton.setOnClickListener(onClickListener);
        tvRightButton.setOnClickListener(onClickListener);
        tvConfirm.setOnClickListener(onClickListener);
    }

    private List<RewardPageConfig> pageConfigList;

    public void setButtonData(List<RewardPageConfig> list){
        // A null list leaves the current buttons and the previous pageConfigList untouched.
        if (list==null) {
            return;
        }
        this.pageConfigList = list;
        if (list.size()==1) {
            RewardPageConfig config = list.get(0);
            tvLeftButton.setVisibility(GONE);
            tvRightButton.setVisibility(GONE);
            tvConfirm.setVisibility(VISIBLE);
            tvConfirm.setText(config.buttonText);
            tvConfirm.setTextColor(config.buttonTextColor);
            // A zero background color is treated as unset and falls back to blueColor; for
            // example, buttonBgColor 0 paints blue, and any non-zero value is used as given.
            tvConfirm.setBackgroundColor(config.buttonBgColor==0? RewardPageConfig.blueColor : config.buttonBgColor);
        } else {
            // Everything is hidden first, so an empty list shows no buttons at all, and entries
            // after the second are ignored.
            tvConfirm.setVisibility(GONE);
            tvLeftButton.setVisibility(GONE);
            tvRightButton.setVisibility(GONE);
            for (int i = 0; i < list.size(); i++) {
                RewardPageConfig config = list.get(i);
                if (i==0) {
                    tvLeftButton.setVisibility(VISIBLE);
                    tvLeftButton.setText(config.buttonText);
                    tvLeftButton.setTextColor(config.buttonTextColor);
                    tvLeftButton.setBackgroundColor(config.buttonBgColor==0? RewardPageConfig.blueColor : config.buttonBgColor);
                } else if (i==1) {
                    tvRightButton.setVisibility(VISIBLE);
                    tvRightButton.setText(config.buttonText);
                    tvRightButton.setTextColor(config.buttonTextColor);
                    // The right button's unset color falls back to yellowColor, not the blue used
                    // by the left and confirm buttons.
                    tvRightButton.setBackgroundColor(config.buttonBgColor==0? RewardPageConfig.yellowColor : config.buttonBgColor);
                }
            }
        }
    }

    /**
     * Confirm reports position 0, the same as the left button, because in single-button mode it
     * stands for the list's only entry.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            int viewId = v.getId();
            if (viewId == R.id.tvLeftButton) {
                // Without a callback, a tap is only passed to the analytics tracker and has no
                // other effect.
                if (callBack!=null) {
                    callBack.onClick(0);
                }
            } else if (viewId == R.id.tvRightButton) {
                if (callBack!=null) {
                    callBack.onClick(1);
                }
            } else if (viewId == R.id.tvConfirm) {
                if (callBack!=null) {
                    callBack.onClick(0);
                }
            }
        }
    };

    CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack{
        void onClick(int position);
    }

}
