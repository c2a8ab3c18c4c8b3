/*
 * Builds the success card dialog and exposes its screenshot area and content views as public
 * fields for the caller to fill. Each share button only reports its platform to the listener and
 * leaves the dialog open. The close button reports a close and then dismisses the dialog.
 */
package com.cyvitec.tiku.base.customview.task;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.roundedimageview.RoundedImageView;

/**
 * 打卡成功卡片：头像、背景图、连续天数和二维码组成可截图分享的区域（rl_screenshot），下面是分享到
 * 微信好友 / 朋友圈的按钮和关闭按钮。页面直接往这些 View 里填内容。
 */
public class PunchCardSuccessDialog extends Dialog implements View.OnClickListener {

    /** 分享到微信好友 */
    public static final String SHARE_WX_FRIEND = "0";
    /** 分享到朋友圈 */
    public static final String SHARE_WX_CIRCLE = "1";

    /**
     * Set in the constructor from the layout; callers fill them after creating the dialog.
     */
    public RelativeLayout rl_screenshot;
    public ImageView civAvatar;
    public RoundedImageView riv_background_img;
    public TextView tv_continuedays;
    public ImageView iv_qrcode;

    /**
     * May stay null; the share buttons then do nothing, and close only dismisses.
     */
    private OnPunchCardShareClickListener mListener;

    public PunchCardSuccessDialog(@NonNull Context context) {
        // Uses the same half-transparent style as the interrupt dialog but, unlike it, stays
        // cancelable.
        super(context, R.style.dialog_half_transparent_style);
        setContentView(R.layout.task_dialog_punch_card_success);
        rl_screenshot = findViewById(R.id.rl_screenshot);
        civAvatar = findViewById(R.id.civAvatar);
        riv_background_img = findViewById(R.id.riv_background_img);
        tv_continuedays = findViewById(R.id.tv_continuedays);
        iv_qrcode = findViewById(R.id.iv_qrcode);
        findViewById(R.id.tv_share_wx).setOnClickListener(this);
        findViewById(R.id.tv_share_circle).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_share_wx) {
            if (mListener != null) {
                // Sharing does not dismiss the dialog; the caller decides whether to close it.
                mListener.onPunchCardShareClick(SHARE_WX_FRIEND);
            }
        } else if (id == R.id.tv_share_circle) {
            if (mListener != null) {
                mListener.onPunchCardShareClick(SHARE_WX_CIRCLE);
            }
        } else if (id == R.id.iv_close) {
            if (mListener != null) {
                // Reported before dismiss, while the dialog is still showing.
                mListener.onPunchCardShareClose();
            }
            dismiss();
        }
    }

    public void setOnPunchCardShareClickListener(OnPunchCardShareClickListener listener) {
        this.mListener = listener;
    }

    public interface OnPunchCardShareClickListener {
        /**
         * sharePlatform is SHARE_WX_FRIEND or SHARE_WX_CIRCLE.
         */
        void onPunchCardShareClick(String sharePlatform);

        void onPunchCardShareClose();
    }
}
