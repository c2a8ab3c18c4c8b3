/*
 * Full-screen start screen for a challenge. It shows a background image under a fading animation
 * and plays an intro sound while visible. The start button closes it and reports code 1 to the
 * listener. Whoever creates it stores answer data, a time value and a WareMark with saveParams,
 * and reads them back through the restore methods after the click. Audio follows the dialog: show
 * starts it, onResume and onPause forward to the player, and dismiss destroys it.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.R2;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiClassComQue;
import com.garrora.qingke.sdkmod.rn.http.entity.courseware.WareMark;

import java.util.List;

public class AiTransitionChallengeSliceDialog extends BaseFullScreenDialog {

    @BindView(R2.id.btnStart)
    TextView          btnStart;
    @BindView(R2.id.img_bg)
    ImageView         imageView;
    @BindView(R2.id.iv_background_anim)
    ImageView          animBg;
    private List<AiClassComQue> answerData;
    private int                                time;
    private WareMark                           timeQue;
    private String mBgUrl;

    /**
     * mBgUrl is assigned after super(context) has already run init(). That is fine, because
     * refreshView reads it later, in onCreate on the first show.
     */
    private AiTransitionChallengeSliceDialog(Context context, String bgUrl) {
        super(context);
        mBgUrl = bgUrl;
    }

    public static AiTransitionChallengeSliceDialog createDialog(Context context, String bgUrl) {
        return new AiTransitionChallengeSliceDialog(context, bgUrl);
    }

    /**
     * 缓存数据, 用于之后回调
     */
    public void saveParams(List<AiClassComQue> answerData, int time, WareMark timeQue) {
        this.answerData = answerData;
        this.time = time;
        this.timeQue = timeQue;
    }

    /**
     * Returns the reference stored by saveParams, or null if saveParams was never called;
     * restoreTime gives 0 in that case.
     */
    public List<AiClassComQue> restoreAnswerData() {
        return answerData;
    }

    public int restoreTime() {
        return time;
    }

    public WareMark restoreTimeQue() {
        return timeQue;
    }

    @Override
    protected void init() {
    }

    protected int getLayout() {
        return R.layout.qkrn_activity_transition_challenge_slice;
    }

    @Override
    protected void refreshView() {
        starAlphaAnim(animBg,null,null,null);
        loadBgImageView(mBgUrl,imageView);
    }

    /**
     * 播放音频
     */
    @Override
    public void show() {
        // super.show() comes first, so on the first show onCreate has already run refreshView
        // before the intro audio starts.
        super.show();
        DataSource dataSource = new DataSource();
        String filePath = "music/sdkmod/rn/training_begin.mp3";
        dataSource.setAssetsPath(filePath);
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
        destroyPlayer();
    }

    @OnClick(R2.id.btnStart)
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (ClickUtil.isFastDoubleClick()) return;
        playClickMusic();
        // Dismissing first also destroys the intro audio. With a null listener the button only
        // closes the dialog, and code 1 tells the listener the start button was pressed.
        dismiss();
        if (onClickListener == null) return;
        int viewId = v.getId();
        if (viewId == R.id.btnStart) {
            onClickListener.onClick(v, this, 1);
        }
    }
}
