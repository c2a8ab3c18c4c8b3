/*
 * Drives a tap-to-record button. After a double-tap guard and a record-permission check, a tap
 * starts or finishes a recording, and the view moves through idle heartbeat, recording,
 * analysis-loading, complete and re-record looks. A static UpdateHandler holding a weak reference
 * runs three message loops: RECORDING every 200 ms to shrink the countdown ring and finish at
 * maxRecordTime, RECORDING_TEXT every 800 ms to cycle the dots of the recording caption, and a
 * one-off RECORDING_RESET that restarts the heartbeat. recorderStatus, together with whether a
 * RECORDING message is pending, decides what a tap does. The listener hears when recording starts,
 * is redone or completes.
 */
package com.garrora.qingke.sdkmod.moe.customview.course;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkbase.wdt.customview.progress.CircleProgressBar;
import com.garrora.qingke.sdkbase.wdt.customview.smartrefresh.util.DensityUtil;
import com.garrora.qingke.sdklib.exo.util.AVPlayerSound;
import com.garrora.qingke.sdklib.pis.inter.PermissionListener;
import com.garrora.qingke.sdklib.pis.util.PermissionUtil;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdkmod.moe.R;
import com.garrora.qingke.sdkmod.moe.animation.CheAnimUtil;
import com.garrora.qingke.sdkmod.moe.customview.AnimatorImageView;

import java.lang.ref.WeakReference;

public class CheRecorderLayout extends FrameLayout implements View.OnClickListener {
    /**
     * 录音进度刷新
     */
    public static final int RECORDING = 2;
    /**
     * 录音中文案刷新
     */
    public static final int RECORDING_TEXT = 3;
    /**
     * 重置录音Layout
     */
    public static final int RECORDING_RESET = 4;


    /**
     * Besides showing analysis loading, its visibility makes checkAiNotComplete ignore taps.
     */
    AnimatorImageView ivDots;
    ImageView ivRecordIcon;
    TextView tvRecorderDesc;
    View flRecordContent;
    /**
     * 录音图标父容器
     */
    RelativeLayout rlRecordIconContent;
    /**
     * 录音图标的波浪形
     */
    ImageView ivVoiceBg;
    LottieAnimationView lottieAnimView;
    LottieAnimationView recordLottieAnimView;
    /**
     * 圆 录音进度条
     */
    CircleProgressBar circleProgress;
    /**
     * May be null; every callback checks it first.
     */
    CheRecorderListener recorderListener;

    private UpdateHandler handler;
    /**
     * 当前录音状态，1录音中，2未录音
     */
    private int recorderStatus = 2;
    /**
     * Number of dots, 0 to 3, in the recording caption; captions of type 1 or 2 set it back to 0.
     */
    private int recordCount;
    /**
     * Set when the recording look starts; each RECORDING tick measures elapsed time from it.
     */
    public long startSystemMills;
    /**
     * 35dp in pixels, computed on first layout change and cached.
     */
    private int circleRadiusNormal;
    /**
     * Natural caption height, measured once; 0 means not yet measured.
     */
    private int tvRecorderDescHeight;
    /**
     * The single rotation animator, replaced by volumeAnimatorStart and volumeAnimatorRestore and
     * stopped by clearAnimatorY.
     */
    private ObjectAnimator animatorY;
    /**
     * Makes reset schedule the delayed heartbeat only once until removeResetHandler clears it.
     */
    private boolean isReset;
    private Animator scaleAnimatorVoiceBg;
    private Animator scaleAnimatorVoice;
    /**
     * Recording length in milliseconds; it stays 0 until setRecorderMaxTime is called, and then
     * the first RECORDING tick ends the recording at once.
     */
    private int maxRecordTime;

    public CheRecorderLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the root's layout_ attributes from XML are dropped and
        // addView gives it this FrameLayout's default params.
        View view = inflater.inflate(R.layout.qkmoe_che_syn_che_record_view_layout, null, false);
        circleProgress = view.findViewById(R.id.circleProgress);
        ivRecordIcon = view.findViewById(R.id.ivRecordIcon);
        tvRecorderDesc = view.findViewById(R.id.tvRecorderDesc);
        flRecordContent = view.findViewById(R.id.flRecordContent);
        rlRecordIconContent = view.findViewById(R.id.rlRecordIconContent);
        ivVoiceBg = view.findViewById(R.id.ivVoiceBg);
        lottieAnimView = view.findViewById(R.id.lottieAnimView);
        recordLottieAnimView = view.findViewById(R.id.recordLottieAnimView);
        ivDots = view.findViewById(R.id.ivDots);
        circleProgress.setVisibility(GONE);

        flRecordContent.setOnClickListener(this);
        this.addView(view);
        // Created after the views are found; the state methods post and remove messages on it.
        handler = new UpdateHandler(this);
    }

    /**
     * 设置录音总时长
     *
     * @param maxRecordTime 录音总时长（毫秒）
     */
    public void setRecorderMaxTime(int maxRecordTime) {
        this.maxRecordTime = maxRecordTime;
        // The ring's total is in milliseconds; recordingStatus fills it to this value and the
        // ticks count it down.
        circleProgress.setTotlaProgress(maxRecordTime);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (ClickUtil.isFastDoubleClick()) return;
        if (checkAiNotComplete()) return;
        // getContext() must be an Activity here, or the cast throws.
        PermissionUtil.checkRecordPermission((Activity) getContext(), new PermissionListener() {
            @Override
            public void permisstionGrant() {
                startRecord();
            }

            @Override
            public boolean permisstionDenied() {
                return false;
            }
        });
    }

    private boolean checkAiNotComplete() {
        // Taps are ignored once the caption reads "录音完成" (recording complete) or while the dots
        // view is shown; isShown also needs every ancestor to be visible.
        return "录音完成".equals(tvRecorderDesc.getText().toString()) || ivDots.isShown();
    }

    /**
     * A pending RECORDING message means a recording is running, so a tap with status 1 finishes
     * it, while no pending message with status 2 starts one. Other combinations do nothing: after
     * a re-record tap the status is 1 with no timer, so taps stay inert until recordingStatus
     * runs.
     */
    private void startRecord() {
        removeResetHandler();
        clearRecordTag();
        clearAnimatorY();
        if (handler.hasMessages(RECORDING)) {
            if (recorderStatus == 1) {
                // 完成录音
                recordCompletePrepared();
            }
        } else if (recorderStatus == 2) {
            //开始录音
            AVPlayerSound.getInstance().play(AVPlayerSound.getAssetPathSource("music/sdkbas/yw_syn/yw_syn_record_btn.mp3"));
            startRecorderPrepared();
        }
    }

    private void startRecorderPrepared() {
        recorderStatus = 1;
        cancelRecordIconAnim();
        ivVoiceBg.setVisibility(GONE);
        // When the caption shows "重录" (re-record), only the listener's rerecord is called and the
        // recording look is not entered here.
        if ("重录".equals(tvRecorderDesc.getText().toString())) {
            setTranslationY(0);
            if (recorderListener != null) {
                recorderListener.rerecord();
            }
        } else {
            if (recorderListener != null) {
                recorderListener.startRecord();
            }
            recordingStatus();
        }
    }

    /**
     * 录音中的状态
     */
    public void recordingStatus() {
        setTranslationY(0);
        // With type 3 the text argument is not written; the caption loop builds the text.
        setRecorderDesc("录音中···", RECORDING_TEXT);
        ivRecordIcon.setImageResource(R.drawable.qkmoe_voice_rectangle);
        circleProgress.setVisibility(VISIBLE);
        circleProgress.setProgress(maxRecordTime);
        startSystemMills = System.currentTimeMillis();
        handler.sendEmptyMessage(RECORDING);
        // Plays the looping mask animation; the wave animation is only loaded here and is played
        // later by volumeAnimatorStart.
        lottieBgAnimPlay();
    }

    /**
     * 录音时触发录音波浪
     */
    public void volumeAnimatorStart() {
        // The tag records which volume animation ran last, so repeated calls start the flip only
        // once until clearRecordTag or volumeAnimatorRestore changes it.
        if ("volumeAnimatorStart".equals(ivRecordIcon.getTag())) return;
        clearAnimatorY();
        animatorY = CheAnimUtil.getRotationY(ivRecordIcon);
        // When the flip ends, the icon is hidden and the looping wave Lottie takes its place.
        animatorY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animatorY.removeAllListeners();
                animatorY.cancel();
                ivRecordIcon.setRotationY(0);
                ivRecordIcon.setVisibility(GONE);
                recordLottieAnimView.setVisibility(VISIBLE);
                recordLottieAnimView.playAnimation();
            }
        });
        animatorY.start();
        ivRecordIcon.setTag("volumeAnimatorStart");
    }

    public void clearRecordTag() {
        if (ivRecordIcon != null)
            ivRecordIcon.setTag(null);
    }

    /**
     * 恢复抖动图标
     */
    public void volumeAnimatorRestore() {
        // Runs only after volumeAnimatorStart has set a tag, and once per start.
        if (ivRecordIcon.getTag() == null) return;
        if ("volumeAnimatorRestore".equals(ivRecordIcon.getTag())) return;
        clearAnimatorY();
        ivRecordIcon.setVisibility(VISIBLE);
        ivRecordIcon.setImageResource(R.drawable.qkmoe_voice_rectangle);
        recordLottieAnimView.cancelAnimation();
        recordLottieAnimView.setVisibility(GONE);

        //抖动恢复
        animatorY = CheAnimUtil.getRotationRestoreY(ivRecordIcon);
        animatorY.start();
        ivRecordIcon.setTag("volumeAnimatorRestore");
    }

    /**
     * Listeners are removed before cancel because cancel also fires onAnimationEnd, which would
     * otherwise swap in the wave view.
     */
    private void clearAnimatorY() {
        if (animatorY != null) {
            animatorY.removeAllListeners();
            animatorY.cancel();
        }
        ivRecordIcon.setRotationY(0);
    }

    /**
     * 录音的背景动画
     */
    private void lottieBgAnimPlay() {
        lottieAnimView.setVisibility(VISIBLE);
        // Type 4 keeps the caption loop running, moves the caption down to 136dp and restores the
        // normal circle radius.
        setRecorderDesc("录音中···", 4);
        //mask
        lottieAnimView.setAnimation("lottie/sdkmod/che/recording.json");
        lottieAnimView.setRepeatCount(LottieDrawable.INFINITE);

        //录音波纹的动画
        recordLottieAnimView.setAnimation("lottie/sdkmod/che/wave.json");
        recordLottieAnimView.setRepeatCount(LottieDrawable.INFINITE);

        lottieAnimView.playAnimation();
    }

    /**
     * 录音波纹及背景动画
     */
    private void lottieAnimPlay() {
        recordLottieAnimView.setVisibility(VISIBLE);
        lottieAnimView.setVisibility(VISIBLE);
        setRecorderDesc("录音中···", 4);
        //录音波纹的动画
        recordLottieAnimView.setAnimation("lottie/sdkmod/che/wave.json");
        recordLottieAnimView.setRepeatCount(LottieDrawable.INFINITE);
        //mask
        lottieAnimView.setAnimation("lottie/sdkmod/che/recording.json");
        lottieAnimView.setRepeatCount(LottieDrawable.INFINITE);

        recordLottieAnimView.playAnimation();
        lottieAnimView.playAnimation();
    }

    /**
     * Reached by a tap during recording or by the RECORDING tick at time-up. The view is already
     * in the loading look when the listener hears recordComplte.
     */
    public void recordCompletePrepared() {
        clearRecordTag();
        clearAnimatorY();
        recorderStatus = 2;
        // Removing RECORDING is what makes the next tap count as a start rather than a finish.
        handler.removeMessages(RECORDING);
        circleProgress.setProgress((float) circleProgress.getTotlaProgress());
        circleProgress.setVisibility(GONE);
        recordLottieAnimView.cancelAnimation();
        recordLottieAnimView.setVisibility(GONE);
        lottieAnimView.cancelAnimation();
        lottieAnimView.setVisibility(GONE);
        ivRecordIcon.setImageResource(R.drawable.qkmoe_white_voice_new);
        ivRecordIcon.setVisibility(VISIBLE);
        setAiAnalyzeLoadingStatus();
        if (recorderListener != null) {
            recorderListener.recordComplte();
        }
    }

    public void setRecorderListener(CheRecorderListener recorderListener) {
        this.recorderListener = recorderListener;
    }

    /**
     * Drops every pending message, including the caption loop and the delayed heartbeat; the
     * handler itself stays usable afterwards.
     */
    public void onDestory() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (lottieAnimView != null)
            lottieAnimView.cancelAnimation();
        if (recordLottieAnimView != null)
            recordLottieAnimView.cancelAnimation();
        cancelRecordIconAnim();
    }

    @Override
    protected void onDetachedFromWindow() {
        onDestory();
        super.onDetachedFromWindow();
    }

    /**
     * Idle heartbeat look; it also runs from RECORDING_RESET three seconds after reset.
     */
    public void startRecordIconAnim() {
        cancelRecordIconAnim();
        setRecorderDesc("录音", 1);
        ivVoiceBg.setVisibility(VISIBLE);
        scaleAnimatorVoice = CheAnimUtil.getHeartbeatScaleAnimator(rlRecordIconContent);
        scaleAnimatorVoiceBg = CheAnimUtil.getHeartbeatScaleBgAnimator(ivVoiceBg);
        scaleAnimatorVoice.start();
        scaleAnimatorVoiceBg.start();
    }


    /**
     * Cancelling an ObjectAnimator leaves views at their mid-animation values, so scale and
     * rotation are set back to rest by hand.
     */
    private void cancelRecordIconAnim() {
        if (scaleAnimatorVoiceBg != null) {
            scaleAnimatorVoiceBg.cancel();
        }
        if (scaleAnimatorVoice != null) {
            scaleAnimatorVoice.cancel();
        }
        clearAnimatorY();
        rlRecordIconContent.setScaleX(1);
        rlRecordIconContent.setScaleY(1);
        ivRecordIcon.setScaleX(1);
        ivRecordIcon.setScaleY(1);
    }

    /**
     * 显示静态点图片 模拟评测时旋转动画
     */
    private void setAiAnalyzeLoadingStatus() {
        cancelRecordIconAnim();
        restoreView(R.drawable.qkmoe_white_voice_new);
        // Ideographic spaces with type 2 keep the caption's height and position while it shows
        // nothing.
        setRecorderDesc("　　　", 2);
        ivDots.setVisibility(VISIBLE);
    }

    /**
     * 显示静态麦克风图片 表示录音成功
     */
    public void setAiAnalyzeSuccessStatus() {
        cancelRecordIconAnim();
        restoreView(R.drawable.qkmoe_white_voice_new);
        ivDots.setVisibility(GONE);
        setRecorderDesc("录音完成", 2);
        tvRecorderDesc.setBackgroundResource(0);
    }

    /**
     * Common reset of the icon, the ring and both Lottie views. It stops only RECORDING; the
     * setRecorderDesc call that follows handles the caption loop.
     */
    private void restoreView(int drawableSrc) {
        ivVoiceBg.setVisibility(GONE);
        //重置handler
        handler.removeMessages(RECORDING);
        circleProgress.setProgress((float) 0);
        circleProgress.setVisibility(GONE);
        ivRecordIcon.setRotationY(0);
        ivRecordIcon.setImageResource(drawableSrc);
        ivRecordIcon.setVisibility(VISIBLE);
        recordLottieAnimView.cancelAnimation();
        recordLottieAnimView.setVisibility(GONE);
        lottieAnimView.cancelAnimation();
        lottieAnimView.setVisibility(GONE);
    }


    /**
     * Static, with a weak reference, so pending messages don't keep the view alive; messages for a
     * collected view are dropped. The no-argument Handler constructor binds it to the constructing
     * thread's Looper.
     */
    public static class UpdateHandler extends Handler {

        private WeakReference<CheRecorderLayout> instance;

        public UpdateHandler(CheRecorderLayout recorderLayout) {
            instance = new WeakReference<>(recorderLayout);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            CheRecorderLayout recorderLayout = instance.get();
            if (recorderLayout == null) return;
            switch (message.what) {
                case RECORDING:
                    // Elapsed milliseconds. With maxRecordTime 10000, a tick at 4000 smooths the
                    // ring to 6000 and posts the next tick; a tick at or past 10000 completes the
                    // recording first.
                    int current = (int) (System.currentTimeMillis() - recorderLayout.startSystemMills);
                    if (current >= recorderLayout.maxRecordTime) {
                        recorderLayout.recordCompletePrepared();
                    } else {
                        Message msg = Message.obtain();
                        msg.what = RECORDING;
                        // The 200 ms period matches the 200 ms smoothing below, so each step
                        // animates into the next.
                        sendMessageDelayed(msg, 200);
                    }
                    recorderLayout.circleProgress.setProgressSmooth(recorderLayout.maxRecordTime - current, 200);
                    break;
                case RECORDING_TEXT:
                    // Returning here also ends the caption loop.
                    if (recorderLayout.tvRecorderDesc == null) return;
                    detDescText(recorderLayout.tvRecorderDesc, recorderLayout.recordCount);
                    // Counts 0, 1, 2, 3, then wraps to 0, one step per 800 ms.
                    recorderLayout.recordCount++;
                    if (recorderLayout.recordCount > 3) {
                        recorderLayout.recordCount = 0;
                    }
                    // Re-posts itself until a type 1 or 2 caption or onDestory removes it.
                    recorderLayout.handler.sendEmptyMessageDelayed(RECORDING_TEXT, 800);
                    break;
                case RECORDING_RESET:
                    recorderLayout.startRecordIconAnim();
                    break;
            }
        }

        /**
         * The text is always 6 characters: the 3-character prefix, recordCount dots, then 3 minus
         * recordCount full-width spaces. For example, count 2 gives the prefix plus two dots and
         * one space, so the width stays steady. The 0.4 scale narrows characters 3 to 5, the dots
         * and spaces.
         */
        private void detDescText(TextView tvRecorderDesc, int recordCount) {
            StringBuilder descText = new StringBuilder(3);
            descText.append("录音中");
            for (int i = 0; i < recordCount; i++) {
                descText.append("·");
            }
            for (int i = 0; i < 3 - recordCount; i++) {
                descText.append("　");
            }
            SpannableString spannableString = new SpannableString(descText.toString());
            ScaleXSpan scaleXSpan = new ScaleXSpan((float) 0.4);
            spannableString.setSpan(scaleXSpan, 3, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvRecorderDesc.setText(spannableString);
        }
    }


    /**
     * @desc 无动作时重置录音，延迟后重新开始录音图标动画
     */
    public void reset() {
        handler.removeMessages(RECORDING);
        this.recorderStatus = 2;
        circleProgress.setProgress((float) 0);
        circleProgress.setVisibility(GONE);
        ivRecordIcon.setRotationY(0);
        ivRecordIcon.setImageResource(R.drawable.qkmoe_white_voice_new);
        ivRecordIcon.setVisibility(VISIBLE);
        recordLottieAnimView.cancelAnimation();
        recordLottieAnimView.setVisibility(GONE);
        lottieAnimView.cancelAnimation();
        lottieAnimView.setVisibility(GONE);
        if (!isReset) {
            cancelRecordIconAnim();
            isReset = true;
            ivVoiceBg.setVisibility(INVISIBLE);
            setRecorderDesc("录音", 1);
            handler.sendEmptyMessageDelayed(RECORDING_RESET, 3 * 1000);
        }
    }

    /**
     * 处理录音重置
     *
     * @desc isReset 是否处理录音重置
     * RECORDING_RESET 重置handler
     */
    public void removeResetHandler() {
        // startRecord calls this on every accepted tap, so a tap cancels a pending heartbeat
        // restart and re-arms reset.
        isReset = false;
        if (handler.hasMessages(RECORDING_RESET)) {
            handler.removeMessages(RECORDING_RESET);
        }
    }


    /**
     * 显示重录
     */
    public void retryStatus() {
        // Hiding the dots lets taps pass checkAiNotComplete again; the "重录" caption then routes
        // the next tap to rerecord.
        ivDots.setVisibility(GONE);
        cancelRecordIconAnim();
        this.recorderStatus = 2;
        restoreView(R.drawable.qkmoe_white_voice_new);
        setRecorderDesc("重录", 2);
    }

    /**
     * 设置录音文案
     *
     * @param newDesc desc
     * @param newType type  ,1 录音  2 AI评测/录音完成/重录  3、4 录音中（文案由handler循环刷新）
     */
    private void setRecorderDesc(String newDesc, int newType) {
        // Types 3 and 4 start the caption loop only if no loop message is pending. Other types
        // stop the loop, reset the dot count and show the text. Either way the layout is adjusted
        // for the type.
        tvRecorderDesc.setVisibility(VISIBLE);
        if (newType != RECORDING_TEXT && newType != 4) {
            recordCount = 0;
            handler.removeMessages(RECORDING_TEXT);
            tvRecorderDesc.setText(newDesc);
        } else {
            if (!handler.hasMessages(RECORDING_TEXT)) {
                handler.sendEmptyMessage(RECORDING_TEXT);
            }
        }
        resetRecordIconLayout(newType);
    }

    /**
     * 重新设置录音动画布局
     *
     * @param newType 布局类型，与setRecorderDesc的type一致
     */
    private void resetRecordIconLayout(int newType) {
        if (tvRecorderDesc == null) return;
        if (tvRecorderDescHeight == 0) {
            // measure(0, 0) passes UNSPECIFIED specs, which gives the caption's natural height.
            tvRecorderDesc.measure(0, 0);
            tvRecorderDescHeight = tvRecorderDesc.getMeasuredHeight();
        }
        if (circleRadiusNormal == 0) {
            circleRadiusNormal = DensityUtil.dp2px(35);
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        // Only applies when this view sits in a ConstraintLayout, where circleRadius is the
        // distance of its circular constraint.
        if (!(params instanceof ConstraintLayout.LayoutParams)) return;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) params;
        FrameLayout.LayoutParams topParams = (FrameLayout.LayoutParams) tvRecorderDesc.getLayoutParams();
        switch (newType) {
            case 0:
                topParams.topMargin = DensityUtil.dp2px(80);
                layoutParams.circleRadius = circleRadiusNormal;
                break;
            case 1:
                topParams.topMargin = DensityUtil.dp2px(80);
                // With density 3, a 60px caption and circleRadiusNormal 105px, this is 105 - (240
                // + 60 - 264) / 2 = 87px; integer division truncates.
                layoutParams.circleRadius = circleRadiusNormal - (DensityUtil.dp2px(80) + tvRecorderDescHeight - DensityUtil.dp2px(88)) / 2;
                break;
            case 2:
                topParams.topMargin = DensityUtil.dp2px(66);
                // With the same numbers this is 105 - (18 + 60) / 2 = 66px, which pulls the view
                // inward as the caption rises to 66dp.
                layoutParams.circleRadius = circleRadiusNormal - (DensityUtil.dp2px(6) + tvRecorderDescHeight) / 2;
                break;
            case 3:
                topParams.topMargin = DensityUtil.dp2px(70);
                layoutParams.circleRadius = circleRadiusNormal - (DensityUtil.dp2px(2) + tvRecorderDescHeight) / 2;
                break;
            case 4:
                topParams.topMargin = DensityUtil.dp2px(136);
                layoutParams.circleRadius = circleRadiusNormal;
                break;
        }
        // The top margin changes on every type, so the caption's layout params are reapplied each
        // time.
        topParams.gravity = Gravity.CENTER_HORIZONTAL;
        tvRecorderDesc.setLayoutParams(topParams);
    }
}
