/*
 * Shows a full-screen review dialog that animates a background and three stars and plays a fixed
 * success sound from the app assets. Playback follows the dialog's life through inherited player
 * helpers: show starts it, onResume resumes it, onPause pauses it and dismiss destroys it. Tapping
 * the next button dismisses the dialog, which also stops the sound, and then reports code 1 to the
 * listener.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdklib.pbs.AVPlayer;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.R2;

public class AiReviewDialog extends BaseFullScreenDialog {

    private AVPlayer avAudioPlayer;
    @BindView(R2.id.tvTitle)
    TextView tvTitle;
    @BindView(R2.id.iv_background_anim)
    ImageView mIvBackgroundAnim;
    @BindView(R2.id.iv_star1)
    ImageView star1;
    @BindView(R2.id.iv_star2)
    ImageView star2;
    @BindView(R2.id.iv_star3)
    ImageView star3;
    @BindView(R2.id.btnNext)
    Button btnNext;


    private AiReviewDialog(Context context) {
        super(context);
    }

    public static AiReviewDialog createDialog(Context context) {
        return new AiReviewDialog(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.qkrn_dialog_review;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void refreshView() {
        // Passes the background view and the three star views to the inherited star animation on
        // every refresh.
        starAlphaAnim(mIvBackgroundAnim, star1, star2, star3);

    }

    @OnClick(R2.id.btnNext)
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        playClickMusic();
        // Dismissing first means destroyPlayer has already run by the time the listener is called.
        dismiss();
        if (onClickListener != null) {
            onClickListener.onClick(view, this, 1);
        }
    }



    @Override
    public void show() {
        // The player starts only after super.show, so the sound begins once the dialog is on
        // screen.
        super.show();
        DataSource dataSource = new DataSource();
        dataSource.setAssetsPath("music/sdkmod/nat/ability_challenge/challenge_success.mp3");
        startPlayer(dataSource);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumePlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayer();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after super.dismiss on every dismissal, including the one inside onClick.
        destroyPlayer();
    }
}
