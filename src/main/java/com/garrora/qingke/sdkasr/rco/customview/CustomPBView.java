/*
 * Draws a percentage bar that can only move forward. It inflates a layout with a background image,
 * an overlay view and a percent label. setProgress clamps the value, ignores decreases, updates
 * the label and resizes the overlay to cover the unfilled part of the background. The stored
 * progress is reset when the view leaves the window, so a reattached bar can start again from
 * zero.
 */
package com.garrora.qingke.sdkasr.rco.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garrora.qingke.sdkasr.rco.R;
import com.garrora.qingke.sdklib.som.util.Logger;

public class CustomPBView extends LinearLayout {

    private ImageView ivBg;
    /**
     * Highest accepted progress, from 0 to 100. It only grows until the view is detached.
     */
    private int currentProgress = 0;
    private View viewProgress;
    private TextView tvPercent;
    private ImageView ivBgBlue;

    public CustomPBView(Context context) {
        this(context, null);
    }

    public CustomPBView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPBView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.qkrco_rn_resource_progress_view, this);
        ivBg = findViewById(R.id.ivBg);
        viewProgress = findViewById(R.id.viewProgress);
        tvPercent = findViewById(R.id.tvPercent);
        ivBgBlue = findViewById(R.id.iv_bg_blue);
    }

    private void initView() {

        int witdh = ivBg.getWidth();

        FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) viewProgress.getLayoutParams();

        fl.width = witdh;

        viewProgress.setLayoutParams(fl);
    }

    /**
     * 获取当前进度
     *
     * @return 当前进度
     */
    public int getProgress() {
        return currentProgress;
    }

    /**
     * 设置当前进度
     *
     * @param progress 当前进度
     */
    public void setProgress(int progress) {

        Logger.d("CustomPBView", "进度 ==" + progress);

        // Out-of-range input is clamped first, so -5 becomes 0 and 150 becomes 100.
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 100) {
            progress = 100;
        }
        // A lower value than the current one is dropped entirely, so neither the label nor the bar
        // moves backwards.
        if (currentProgress > progress) return;
        currentProgress = progress;

        tvPercent.setText(progress + "%");

        if (progress <= 100) {
            updateView();
        }
    }

    private void updateView() {
        int witdh = ivBg.getWidth();

        // Before layout the background width is 0. The label still updates, but the bar keeps its
        // old width until a later call.
        if (witdh <= 0) return;

        // Filled share in pixels. For example, a 300 px background at 40 percent gives 120, so the
        // overlay width becomes 180.
        int dif = currentProgress * witdh / 100;

        FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) viewProgress.getLayoutParams();

        fl.width = witdh - dif;

        viewProgress.setLayoutParams(fl);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Resetting here lets a fresh download start from 0 after the view is reattached, because
        // otherwise the forward-only check would reject it.
        currentProgress = 0;
    }
}
