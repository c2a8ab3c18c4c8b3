/*
 * Shows a non-cancelable reminder that a live session has started. The constructor inflates the
 * layout, caches its views and wires the confirm and close buttons to onClick. setData then fills
 * the texts, starts the cover animation and loads the avatar. Either button notifies the optional
 * OnViewClickListener, stops the animation and dismisses, so setOnConfirmClickListener must be
 * called before the user taps for the callback to run.
 */
package com.garrora.qingke.sdkmod.com.widget.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkbase.wdt.customview.CircleImageView;
import com.garrora.qingke.sdklib.dog.base.BaseDialog;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.entity.MapLiveStart;

public class MapLiveStartRemindDialog extends BaseDialog implements View.OnClickListener{

    private ImageView ivClose;
    private TextView tvTitle;
    private TextView tvName;
    private TextView liveStatus;
    private CircleImageView civHeader;
    private Button btnConfirm;
    private ImageView ivPlayCover;

    private OnViewClickListener mListener;

    public MapLiveStartRemindDialog(@NonNull Context context) {
        this(context,0);
    }

    public MapLiveStartRemindDialog(@NonNull Context context, int theme) {
        super(context, R.style.dialog_half_transparent_style);
        setCancelable(false);
        setContentView(R.layout.qkcom_dialog_live_start_remind);
        initView();
        // Click handlers are attached after initView so both buttons route to this dialog's
        // onClick; since the dialog is not cancelable, these two buttons are its only exits here.
        findViewById(R.id.btnConfirm).setOnClickListener(this);
        findViewById(R.id.ivClose).setOnClickListener(this);
    }

    private void initView() {
        ivClose = (ImageView) findViewById(R.id.ivClose);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvName = (TextView) findViewById(R.id.tvName);
        liveStatus = (TextView) findViewById(R.id.liveStatus);
        btnConfirm = (Button) findViewById(R.id.btnConfirm);
        civHeader = (CircleImageView) findViewById(R.id.civHeader);
        ivPlayCover = (ImageView) findViewById(R.id.ivPlayCover);
    }

    public void setData(MapLiveStart mapLiveStart) {
        tvTitle.setText(mapLiveStart.title);
        tvName.setText(mapLiveStart.name);
        liveStatus.setText(mapLiveStart.status);
        btnConfirm.setText(mapLiveStart.button);
        ((AnimationDrawable)ivPlayCover.getDrawable()).start();
        // The avatar URL gets a "/100" suffix from getImgResizeForReward and is passed to
        // GlideUtils together with the default avatar drawable.
        GlideUtils.loadImageView(getContext(),getImgResizeForReward(mapLiveStart.onpic,100),civHeader, R.drawable.qkcom_avatar_default);
    }

    /**
     * Appends "/" and the size only for 50, 100 or 200, and returns head unchanged for any other
     * size; for example head "abc" with size 100 gives "abc/100", while size 80 gives "abc".
     */
    private String getImgResizeForReward(String head, int size) {
        String avatar = head;
        switch (size) {
            case 50:
            case 100:
            case 200:
                avatar += "/" + size;
                break;
            default:
        }
        return avatar;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        int viewId = v.getId();
        // Both branches notify the listener first, then stop the cover animation and dismiss; they
        // differ only in which callback runs.
        if (viewId == R.id.ivClose) {
            if (mListener != null) {
                mListener.onCloseClick();
            }
            ((AnimationDrawable) (ivPlayCover.getDrawable())).stop();
            dismiss();
        } else if (viewId == R.id.btnConfirm) {
            if (mListener != null) {
                mListener.onConfirmClick();
            }
            ((AnimationDrawable) (ivPlayCover.getDrawable())).stop();
            dismiss();
        }
    }

    public void setOnConfirmClickListener(OnViewClickListener listener) {
        mListener = listener;
    }

    public interface OnViewClickListener {
        void onCloseClick();
        void onConfirmClick();
    }
}
