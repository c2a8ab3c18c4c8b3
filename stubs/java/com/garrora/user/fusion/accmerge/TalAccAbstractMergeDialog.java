package com.garrora.user.fusion.accmerge;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrora.user.fusion.util.TalAccToastUtil;

/**
 * Stand-in for the account sign-in SDK's merge dialog frame: a dimmed mask, the page area
 * (rlContent) and a loading overlay (vLoadingContent).
 */
public abstract class TalAccAbstractMergeDialog extends Dialog {

    protected RelativeLayout rlContent;
    protected View vLoadingContent;
    private TextView tvLoading;

    public TalAccAbstractMergeDialog(Context context) {
        super(context);
        setCancelable(false);
        FrameLayout root = new FrameLayout(context);
        View mask = new View(context);
        mask.setBackgroundColor(0x99000000);
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickTranslucentLayer();
            }
        });
        root.addView(mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rlContent = new RelativeLayout(context);
        root.addView(rlContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        LinearLayout loading = new LinearLayout(context);
        loading.setOrientation(LinearLayout.VERTICAL);
        loading.setGravity(Gravity.CENTER);
        loading.setBackgroundColor(0xCC000000);
        loading.addView(new ProgressBar(context));
        tvLoading = new TextView(context);
        tvLoading.setTextColor(Color.WHITE);
        loading.addView(tvLoading);
        loading.setVisibility(View.GONE);
        vLoadingContent = loading;
        root.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
    }

    public void showLoading(String message) {
        tvLoading.setText(message);
        vLoadingContent.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        vLoadingContent.setVisibility(View.GONE);
    }

    public void showSuccess(String message) {
        hideLoading();
        TalAccToastUtil.showToast(getContext(), message);
    }

    /**
     * The user tapped the mask around the page.
     */
    protected abstract void clickTranslucentLayer();
}
