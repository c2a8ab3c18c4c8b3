/*
 * Shows a full-screen dialog with one tappable text, the content string given to the factory
 * method. Tapping the text dismisses the dialog and then reports the tap to the inherited click
 * listener with code 1. The companion ViewBinding class fills the views in, so tvContent stays
 * null until binding runs; that is why refreshView and setText check it first.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.R2;

public class AiPublishTaskDialog extends BaseFullScreenDialog {

    @BindView(R2.id.tvContent)
    TextView tvContent;
    /**
     * Kept apart from the view, so getContent still returns the factory value after setText
     * changes what is shown.
     */
    private String content;

    private AiPublishTaskDialog(Context context, String content) {
        super(context);
        this.content = content;
    }

    public static AiPublishTaskDialog createDialog(Context context, String content) {
        return new AiPublishTaskDialog(context, content);
    }

    public String getContent() {
        return content;
    }

    @Override
    protected int getLayout() {
        return R.layout.qkrn_dialog_publish_task;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void refreshView() {
        if (tvContent != null) {
            tvContent.setText(content);
        }
    }

    @OnClick(R2.id.tvContent)
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // Rapid repeat taps return here, before the sound, the dismissal or the listener run.
        if (ClickUtil.isFastDoubleClick()){
            return;
        }
        playClickMusic();
        dismiss();
        if (onClickListener != null) {
            onClickListener.onClick(view, this, 1);
        }
    }

    public void setText(String text) {
        if (tvContent != null) {
            tvContent.setText(text);
        }
    }

}
