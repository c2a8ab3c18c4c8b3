/*
 * Drives the bottom control bar of a course recording screen: the previous/next buttons, the
 * recorder widget, the "play my recording" and "original audio" buttons, a hint strip and a
 * go-to-read button. One AVPlayer plays the guide audio, the user's own recording and the initial
 * audio, and the audioState field records which of these is current so the shared player-event
 * listener can react correctly. Clicks and recorder callbacks update audioState and the view
 * states, then forward to ControllerActionListener. Animator sets move the buttons between the
 * recording and playback layouts. BottomHandler times the hint auto-hide and the no-volume
 * auto-finish of a recording.
 */
package com.garrora.qingke.sdkmod.moe.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garrora.qingke.sdklib.exo.util.AVPlayerSound;
import com.garrora.qingke.sdklib.pbs.AVPlayer;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.pbs.event.OnPlayerEventListener;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdklib.sor.event.SectionsPageClickEvent;
import com.garrora.qingke.sdkmod.moe.R;
import com.garrora.qingke.sdkmod.moe.R2;
import com.garrora.qingke.sdkmod.moe.animation.CheAnimUtil;
import com.garrora.qingke.sdkmod.moe.customview.course.ChePlayEareLayout;
import com.garrora.qingke.sdkmod.moe.customview.course.CheRecorderLayout;
import com.garrora.qingke.sdkmod.moe.customview.course.CheRecorderListener;
import com.garrora.qingke.sdkmod.moe.customview.lyrics.model.LyricsLineInfo;
import com.garrora.qingke.sdkmod.moe.entity.MoeCourseInfo;
import com.garrora.qingke.sdkmod.moe.ui.activity.dub.CheSynCourseRecordActivity;
import com.garrora.qingke.sdkmod.moe.ui.activity.dub.CheSynPoetryRecordActivity;

import java.lang.ref.WeakReference;

/**
 * Binds the bar's views with ButterKnife in the constructor and must get onDestroy to release the
 * player, handler messages, animators and bindings. It also receives recorder callbacks as a
 * CheRecorderListener once initView registers it.
 */
public class BottomController implements CheRecorderListener {

    @BindView(R2.id.tvPrev)
    TextView tvPrev;
    @BindView(R2.id.tvNext)
    TextView tvNext;
    @BindView(R2.id.recorderLayout)
    CheRecorderLayout recorderLayout;
    @BindView(R2.id.playEareLayout)
    ChePlayEareLayout playEareLayout;
    @BindView(R2.id.rePlayLayout)
    ChePlayEareLayout rePlayLayout;
    @BindView(R2.id.llHintRoot)
    LinearLayout llHintRoot;
    @BindView(R2.id.tvHint)
    TextView tvHint;
    @BindView(R2.id.tvGotoRead)
    TextView tvGotoRead;

    /**
     * Posts delayed messages back to this controller through a weak reference, so a queued message
     * cannot keep it alive.
     */
    private BottomHandler bottomHandler;
    private static final int NO_VOLUME_DELAY = 1;
    private static final int HIDE_HINT = 2;

    /**
     * The recorder scale-down that starts the upward bottom animation. It is kept so
     * bottomAnimCancel can cancel it separately from the set that contains it.
     */
    private Animator scaleRecord;
    private Animator animatorRestore;
    /**
     * Holds whichever up or down animation set is running. It is replaced on each start and nulled
     * by bottomAnimCancel.
     */
    private AnimatorSet animatorSet;

    private Activity activity;
    private Unbinder unBinder;

    private ControllerActionListener actionListener;

    private BottomAnimEndListener bottomAnimEndListener;

    private AVPlayer avPlayer;
    /**
     * Values this class sets: 0 after go-to-read, 1 guided line playback, 2 own recording
     * playback, 3 recording, 4 recording finished, 5 after a player event -99016 outside the
     * initial play, and 6 initial auto play. Re-entry into recording is blocked while it is 3.
     */
    private int audioState;


    public BottomController(Activity activity, View root) {
        this.activity = activity;
        unBinder = ButterKnife.bind(this, root);
        bottomHandler = new BottomHandler(this);
        createAvPlayer();
    }


    /**
     * Player id 0 and the shared event listener are attached once here. initialPlay attaches the
     * same listener again before each start.
     */
    private void createAvPlayer() {
        avPlayer = new AVPlayer(0);
        avPlayer.setOnPlayerEventListener(coursePlayEventListener);

    }

    public void setActionListener(ControllerActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setBottomAnimEndListener(BottomAnimEndListener bottomAnimEndListener) {
        this.bottomAnimEndListener = bottomAnimEndListener;
    }


    /**
     * Sets the starting layout: the playback buttons get their labels and artwork, while both step
     * buttons and the recorder are hidden. Status 0 hides both playback buttons. The recorder
     * callbacks start only after this method registers them.
     */
    public void initView() {
        playEareLayout.setShowTvPlayDesc();
        rePlayLayout.setShowTvPlayDesc();
        playEareLayout.setLottiePath("lottie/sdkmod/che/playback.json");
        rePlayLayout.setDefaultImgResId(R.drawable.qkcom_replay_record_second, R.drawable.qkcom_play_record_replay_new, "原音");
        tvNext.setVisibility(View.INVISIBLE);
        tvPrev.setVisibility(View.INVISIBLE);
        recorderLayout.setVisibility(View.INVISIBLE);
        setPlayMyRecViewStatus(0);
        recorderLayout.setRecorderListener(this);
    }

    /**
     * When true, the player-event listener ignores every event, so the playback status, progress
     * and auto-play callbacks are not delivered.
     */
    private boolean forPoetry;

    public void setForPoetry(boolean forPoetry) {
        this.forPoetry = forPoetry;
    }


    /**
     * Every click first cancels the recorder's pending reset, its record tag and the no-volume
     * timer, even when no listener is set. Each branch ignores fast repeated taps, plays the
     * common button sound and reports the button label for analytics before acting.
     */
    @OnClick({R2.id.tvNext, R2.id.playEareLayout, R2.id.tvPrev, R2.id.rePlayLayout, R2.id.tvGotoRead})
    public void onViewClicked(View view) {
        recorderLayout.removeResetHandler();
        recorderLayout.clearRecordTag();
        removeVolumeDelayMessage();
        if (actionListener == null) {
            return;
        }
        int i = view.getId();
        if (i == R.id.tvNext) {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            AVPlayerSound.getInstance().play(AVPlayerSound.getAssetPathSource("music/sdkbas/yw_syn/yw_syn_normal_btn.wav"));
            // Stops any audio and in-flight bar animation before the listener moves to the next
            // sentence. The back button is revealed because a following sentence now exists.
            avPlayer.pause();
            bottomAnimCancel();
            if (!tvPrev.isShown()) {
                tvPrev.setVisibility(View.VISIBLE);
            }
            if (TextUtils.equals(tvNext.getText(), "下一句")) {
                // The analytics label follows the button's current text, which setTvNextVisible
                // switches between "下一句" and "完成".
                SectionsPageButtonClick("下一句");
            } else if (TextUtils.equals(tvNext.getText(), "完成")) {
                SectionsPageButtonClick("完成");
            }
            actionListener.onNextBtnPressed();
        } else if (i == R.id.playEareLayout) {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            AVPlayerSound.getInstance().play(AVPlayerSound.getAssetPathSource("music/sdkbas/yw_syn/yw_syn_normal_btn.wav"));
            SectionsPageButtonClick("回放");
            actionListener.onOwnBtnPressed();

        } else if (i == R.id.tvPrev) {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            AVPlayerSound.getInstance().play(AVPlayerSound.getAssetPathSource("music/sdkbas/yw_syn/yw_syn_normal_btn.wav"));
            bottomAnimCancel();
            avPlayer.pause();
            SectionsPageButtonClick("上一句");
            actionListener.onPreBtnPressed();
            // After stepping back, the earlier sentence is treated as already recorded: status 1
            // puts the recorder in retry mode and shows both playback buttons. Next is forced back
            // to "下一句".
            setPlayMyRecViewStatus(1);
            tvNext.setText("下一句");
            tvNext.setVisibility(View.VISIBLE);
        } else if (i == R.id.rePlayLayout) {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            AVPlayerSound.getInstance().play(AVPlayerSound.getAssetPathSource("music/sdkbas/yw_syn/yw_syn_normal_btn.wav"));
            // Status 3 marks the original-audio button as playing and the own-recording button as
            // stopped before the listener starts the playback.
            setPlayMyRecViewStatus(3);
            SectionsPageButtonClick("原音");
            actionListener.onReplayBtnPressed();
        } else if (i == R.id.tvGotoRead) {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            AVPlayerSound.getInstance().play(AVPlayerSound.getAssetPathSource("music/sdkbas/yw_syn/yw_syn_normal_btn.wav"));
            if (TextUtils.equals(tvGotoRead.getText(), "去朗读")) {
                SectionsPageButtonClick("去朗读");
            } else if (TextUtils.equals(tvGotoRead.getText(), "我要配音")) {
                SectionsPageButtonClick("我要配音");
            }
            actionListener.onGotoReadPressed();
            // Resetting the player and audioState to 0 drops the initial audio, so its completion
            // can no longer trigger autoPlayComplete. The go-to-read button and the hint are
            // hidden for the rest of the screen.
            audioState = 0;
            avPlayer.reset();
            tvGotoRead.setVisibility(View.GONE);
            llHintRoot.setVisibility(View.GONE);
            tvHint.setVisibility(View.GONE);
        }

    }


    /**
     * Returns the three bottom views to scale 1 and zero offset. Listeners are removed before
     * cancel because cancel still fires onAnimationEnd, which would otherwise play the recording
     * or restore clickability on a cancelled run.
     */
    private void bottomAnimCancel() {
        if (recorderLayout != null) {
            recorderLayout.setScaleX(1);
            recorderLayout.setScaleY(1);
            recorderLayout.setTranslationY(0);
        }
        if (playEareLayout != null) {
            playEareLayout.setTranslationY(0);
        }
        if (rePlayLayout != null) {
            rePlayLayout.setTranslationY(0);
        }
        if (scaleRecord != null) {
            scaleRecord.removeAllListeners();
            scaleRecord.cancel();
        }
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            animatorSet = null;
        }
    }


    /**
     * Status codes: 0 hides both playback buttons; 1 retry mode with own-recording playing; 2 both
     * shown and idle; 3 original playing; 4 both shown with offsets and scale cleared; 5 full
     * reset with the back button hidden. Unknown codes do nothing, and nothing runs once the
     * activity is finishing.
     */
    public void setPlayMyRecViewStatus(int status) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (status == 0) {
            setReplayAndEareVisibility(View.INVISIBLE);
        } else if (status == 1) {
            recorderLayout.retryStatus();
            setReplayAndEareVisibility(View.VISIBLE);
            setReplayAndEareState(true, false);
        } else if (status == 2) {
            setReplayAndEareVisibility(View.VISIBLE);
            setReplayAndEareState(false, false);
        } else if (status == 3) {
            setReplayAndEareVisibility(View.VISIBLE);
            setReplayAndEareState(false, true);
        } else if (status == 4) {
            setReplayAndEareVisibility(View.VISIBLE);
            restoreReplayAndEare();
        } else if (status == 5) {
            recorderLayout.reset();
            setReplayAndEareVisibility(View.INVISIBLE);
            restoreReplayAndEare();
            setPreBtnVisibility(false);
        }

    }

    private void restoreReplayAndEare() {
        recorderLayout.setScaleX(1);
        recorderLayout.setScaleY(1);
        playEareLayout.setTranslationY(0);
        recorderLayout.setTranslationY(0);
        rePlayLayout.setTranslationY(0);
    }

    /**
     * The first flag drives the own-recording button's playing look, and the second drives the
     * original-audio button.
     */
    private void setReplayAndEareState(boolean myEareState, boolean initState) {
        playEareLayout.setPlayState(myEareState);
        rePlayLayout.setPlayState(initState);
    }

    private void setReplayAndEareVisibility(int visibile) {
        playEareLayout.setVisibility(visibile);
        rePlayLayout.setVisibility(visibile);
    }

    /**
     * Hides both playback buttons and stops their playing look so they appear only when the scale
     * step of the animation ends. The path is kept for playback once the whole animation has
     * finished.
     */
    public void setAnimMyRecViewStatus(String path) {
        playEareLayout.setVisibility(View.INVISIBLE);
        playEareLayout.setPlayState(false);
        rePlayLayout.setVisibility(View.INVISIBLE);
        rePlayLayout.setPlayState(false);
        startBottomAnim(path);
    }

    /**
     * Runs in two phases. First the recorder scales and all clicks are disabled. After that the
     * recorder and both playback buttons slide up together. Clicks return only when the set ends,
     * after the recording has been handed to the listener, or played here if no listener is set.
     */
    private void startBottomAnim(String path) {
        scaleRecord = CheAnimUtil.getScaleAnimator(recorderLayout);
        scaleRecord.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                setBottomBtnClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // Undoes the scale before the slide so the recorder moves at full size and shows
                // its retry state beside the playback buttons.
                recorderLayout.setScaleX(1);
                recorderLayout.setScaleY(1);
                setReplayAndEareVisibility(View.VISIBLE);
                setRecorderLayoutRetry();
            }
        });

        Animator retryRecordAnim = CheAnimUtil.getBottomTranslationUpAnim(recorderLayout);
        Animator myEareAnim = CheAnimUtil.getBottomTranslationUpAnim(playEareLayout);
        Animator initRecAnim = CheAnimUtil.getBottomTranslationUpAnim(rePlayLayout);
        animatorSet = new AnimatorSet();
        // after(scaleRecord) makes the three translations wait for the scale animator, so the
        // set's end fires only after both phases.
        animatorSet.play(retryRecordAnim)
                .with(myEareAnim)
                .with(initRecAnim)
                .after(scaleRecord);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                if (bottomAnimEndListener != null) {
                    bottomAnimEndListener.onBottomAnimEnd(path);
                } else {
                    playOwnVoice(path);
                }
                setBottomBtnClickable(true);
            }
        });
        animatorSet.start();
    }

    /**
     * Restarts from the beginning only if the player still holds this exact path. A false result
     * tells the caller that it must load the file, for example through playOwnVoice.
     */
    public boolean ownVoiceReplay(String path) {
        if (TextUtils.equals(path, avPlayer.getSourceUrl())) {
            avPlayer.rePlay(0);
            return true;
        }
        return false;
    }

    public void playOwnVoice(String path) {
        // State 2 makes the player listener switch the playback buttons to status 2 when a -99016
        // event arrives, or to status 1 on status codes 3 and 4.
        audioState = 2;
        DataSource dataSource = new DataSource();
        dataSource.setData(path);
        avPlayer.setDataSource(dataSource);
        avPlayer.start(0);
    }

    /**
     * play=true shows the idle playback buttons and the next button labelled by complete.
     * play=false hides them, hides next and resets the recorder for a fresh take.
     */
    public void setPlayVoiceStatus(boolean play, boolean complete) {
        if (play) {
            setPlayMyRecViewStatus(2);
            setTvNextVisible(true, complete);
        } else {
            setPlayMyRecViewStatus(0);
            setTvNextVisible(false, complete);
            recorderLayout.reset();
        }
    }

    /**
     * Clears queued handler messages first so none reach views after teardown. Unbinding is last
     * because ButterKnife nulls the bound fields and the earlier steps still use those views.
     */
    public void onDestroy() {
        if (bottomHandler != null) {
            bottomHandler.removeCallbacksAndMessages(null);
        }
        if (animatorRestore != null) {
            animatorRestore.removeAllListeners();
            animatorRestore.cancel();
        }
        avPlayer.destroy();
        if (recorderLayout != null) {
            recorderLayout.onDestory();
        }
        if (playEareLayout != null) {
            playEareLayout.setPlayState(false);
        }
        if (rePlayLayout != null) {
            rePlayLayout.setPlayState(false);
        }
        AVPlayerSound.getInstance().stop();
        bottomAnimCancel();
        if (unBinder != null) {
            unBinder.unbind();
        }

    }

    /**
     * Ignored while already recording. Clearing the handler's start time and hiding the step and
     * playback buttons immediately keeps them out of reach during the take. The player is paused
     * so the guide audio does not play over the recording.
     */
    @Override
    public void startRecord() {
        if (audioState == 3) {
            return;
        }
        bottomHandler.clearFirstTime();
        audioState = 3;
        tvNext.setVisibility(View.INVISIBLE);
        tvPrev.setVisibility(View.INVISIBLE);
        // Reports "录音" or "重录" according to the recorder's own label at the moment recording
        // starts.
        recorderLayoutClickEvent();
        setPlayMyRecViewStatus(0);
        avPlayer.pause();

        if (actionListener != null) {
            actionListener.startRecord();
        }
    }

    @Override
    public void recordComplte() {
        // Stops the no-volume timer so a late message cannot prepare another completion for a take
        // that has already ended.
        audioState = 4;
        removeVolumeDelayMessage();
        if (actionListener != null) {
            actionListener.recordComplete();
        }
    }

    @Override
    public void recordCountDown() {
    }

    /**
     * Same guard and state as startRecord. The playback buttons are slid down by animation rather
     * than hidden at once, because they were visible in the retry layout.
     */
    @Override
    public void rerecord() {
        if (audioState == 3) {
            return;
        }
        bottomHandler.clearFirstTime();
        audioState = 3;
        tvNext.setVisibility(View.INVISIBLE);
        tvPrev.setVisibility(View.INVISIBLE);
        recorderLayoutClickEvent();
        bottomDownAnimatorStart();
        avPlayer.pause();
        if (actionListener != null) {
            actionListener.startRecord();
        }

    }

    /**
     * The up animation is cancelled with its listeners removed so its end handler cannot play the
     * old recording. The three views then slide down together, and at the end the playback buttons
     * are removed with their offsets cleared so a later up animation starts from zero.
     */
    private void bottomDownAnimatorStart() {
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        Animator retryDown = CheAnimUtil.getBottomTranslationDownAnim(recorderLayout);
        Animator myEareDown = CheAnimUtil.getBottomTranslationDownAnim(playEareLayout);
        Animator initEareDown = CheAnimUtil.getBottomTranslationDownAnim(rePlayLayout);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(retryDown, myEareDown, initEareDown);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Unlike the end handler, this has no finishing check because it only toggles
                // clickable flags.
                setBottomBtnClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                playEareLayout.setVisibility(View.GONE);
                rePlayLayout.setVisibility(View.GONE);
                playEareLayout.setTranslationY(0);
                rePlayLayout.setTranslationY(0);
                recorderLayout.recordingStatus();
                setBottomBtnClickable(true);
            }
        });
        animatorSet.start();
    }

    /**
     * 播放完成状态回调
     */
    private OnPlayerEventListener coursePlayEventListener = new OnPlayerEventListener() {
        // Dispatches on the player's event code. For -99016, state 6 stops the player and reports
        // autoPlayComplete, while other states settle to 5. -99019 forwards progress. -99031 reads
        // the status code in int_data.
        @Override
        public void onPlayerEvent(int eventCode, Bundle bundle) {
            if (forPoetry) {
                return;
            }
            switch (eventCode) {
                case -99016:
                    // The early return skips the transition to state 5, so audioState stays 6
                    // after the auto play ends.
                    if (audioState == 6
                            && actionListener != null) {
                        if (avPlayer != null) {
                            avPlayer.stop();
                        }
                        actionListener.autoPlayComplete();
                        return;
                    }

                    if (audioState == 2) {
                        setPlayMyRecViewStatus(2);
                    }
                    audioState = 5;
                    break;
                case -99019:
                    if (actionListener == null) {
                        return;
                    }
                    int duration = bundle.getInt("int_arg1");
                    int current = bundle.getInt("int_arg2");
                    int bufferedPosition = bundle.getInt("int_arg3");
                    // The current audioState is forwarded so the listener can tell which kind of
                    // playback the progress belongs to. loopPlay is the value last passed to
                    // seekToAudioStartTime.
                    actionListener.playProgressUpdate(audioState, duration, current, bufferedPosition, loopPlay);
                    break;
                case -99031:
                    int statusCode = bundle.getInt("int_data");
                    // Codes 4 and 3 both put the playback buttons back in status 1 when the own
                    // recording was playing. Code 3 also asks the listener to autoPlay during the
                    // initial play (state 6).
                    if (statusCode == 4) {
                        if (audioState == 2) {
                            setPlayMyRecViewStatus(1);
                        }
                    } else if (statusCode == 3) {
                        if (audioState == 2) {
                            setPlayMyRecViewStatus(1);
                        } else if (audioState == 6) {
                            if (actionListener == null) {
                                return;
                            }
                            actionListener.autoPlay();
                        }
                    }

                    break;
            }
        }
    };

    /**
     * Each call shows the hint and restarts a 5000 ms hide timer. Calling again at 3 s therefore
     * keeps it visible until 8 s, because the earlier HIDE_HINT is removed first.
     */
    public void setHintInfo(String hint) {
        llHintRoot.setVisibility(View.VISIBLE);
        tvHint.setText(hint);
        bottomHandler.removeMessages(HIDE_HINT);
        bottomHandler.sendEmptyMessageDelayed(HIDE_HINT, 5000);
    }


    /**
     * Stored only to be passed along with progress updates. The data source used in
     * seekToAudioStartTime always loops, whatever this flag is.
     */
    private boolean loopPlay = true;

    /**
     * 句子、艺术课内引导播放
     */
    public void seekToAudioStartTime(LyricsLineInfo lyricsLineInfo, String playUrl, int current, boolean loopPlay) {
        // When the line has split sub-lines, current selects the sub-line whose start time is
        // used. Otherwise the whole line's start time is used. The source loops and reports
        // progress every 200 units of its counter.
        if (lyricsLineInfo == null) {
            return;
        }
        this.loopPlay = loopPlay;
        audioState = 1;
        LyricsLineInfo playSplitLine = lyricsLineInfo;
        if (lyricsLineInfo.mSplitJuLrcLineInfos != null) {
            playSplitLine = lyricsLineInfo.mSplitJuLrcLineInfos.get(current);
        }
        DataSource dataSource = new DataSource();
        dataSource.setData(playUrl);
        dataSource.setLoop(true);
        dataSource.setEnablePlayProgressCallBack(true);
        dataSource.setCounterInterval(200);
        avPlayer.setDataSource(dataSource);
        avPlayer.start(playSplitLine.mStartTime);
    }

    /**
     * 歌词、古诗引导播放
     */
    public void lrcPlay() {
        // Player state 6 is restarted from 0. Any other state is started with plain start().
        if (avPlayer.getState() == 6) {
            avPlayer.rePlay(0);
        } else {
            avPlayer.start();
        }
    }


    public void setAudioState(int audioState) {
        this.audioState = audioState;
    }

    public int getAudioState() {
        return audioState;
    }

    public AVPlayer getAvPlayer() {
        return avPlayer;
    }

    public CheRecorderLayout getRecorderLayout() {
        return recorderLayout;
    }

    public View getRecorderCildView() {
        return recorderLayout.findViewById(R.id.flRecordContent);
    }


    /**
     * Seeks beyond the end are clamped to the player's duration. For example, 9000 with a 7000
     * duration seeks to 7000. The long is then narrowed to int for the player call.
     */
    public void setPlaySeekTo(long msec) {
        if (avPlayer != null) {
            if (msec > avPlayer.getDuration()) {
                msec = avPlayer.getDuration();
            }
            avPlayer.seekTo((int) msec);
        }
    }

    /**
     * Hidden uses GONE rather than INVISIBLE. The label chosen here decides which analytics name
     * the next click reports.
     */
    public void setTvNextVisible(boolean visible, boolean complete) {
        tvNext.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (complete) {
            tvNext.setText("完成");
        } else {
            tvNext.setText("下一句");
        }
    }

    public void setPreBtnVisibility(boolean visible) {
        tvPrev.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    public void setRecorderLayoutRestore() {
        recorderLayout.reset();
    }


    public void setRecorderLayoutRetry() {
        recorderLayout.retryStatus();
    }

    public void setAiAnalyzeSuccessStatus() {
        recorderLayout.setAiAnalyzeSuccessStatus();
    }


    public void setRecorderMaxTime(int maxTime) {
        recorderLayout.setRecorderMaxTime(maxTime);
    }

    /**
     * Shows the recorder with a sound and a scale-restore animation. The field is cleared when the
     * animation ends so onDestroy only cancels one that is still running.
     */
    public void setRecorderLayoutVisibleAndAnimator() {
        recorderLayout.setVisibility(View.VISIBLE);
        AVPlayerSound.getInstance().play(
                AVPlayerSound.getAssetPathSource("music/sdkmod/che/btn_appear.mp3")
        );
        animatorRestore = CheAnimUtil.getScaleRestoreAnimator(recorderLayout);
        animatorRestore.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animatorRestore.removeAllListeners();
                animatorRestore.cancel();
                animatorRestore = null;
            }
        });
        animatorRestore.start();

    }


    public void setTvGotoReadText(String text) {
        tvGotoRead.setText(text);
    }

    /**
     * State 6 and the re-registered listener route this playback's later events to autoPlay and
     * autoPlayComplete.
     */
    public void initialPlay(String playUrl) {
        avPlayer.removeMediaSource();
        DataSource dataSource = new DataSource();
        dataSource.setData(playUrl);
        dataSource.setEnablePlayProgressCallBack(true);
        avPlayer.setDataSource(dataSource);
        audioState = 6;
        avPlayer.setOnPlayerEventListener(coursePlayEventListener);
        avPlayer.start();
    }

    /**
     * The go-to-read button is not included. It has its own switch, setGotoReadBtnClickClickable.
     */
    public void setBottomBtnClickable(boolean clickable) {
        recorderLayout.setClickable(clickable);
        rePlayLayout.setClickable(clickable);
        playEareLayout.setClickable(clickable);
        tvNext.setClickable(clickable);
        tvPrev.setClickable(clickable);
    }

    public void playAssetPath(DataSource dataSource) {
        avPlayer.releaseMediaSource();
        avPlayer.setDataSource(dataSource);
        avPlayer.start();
    }

    public void setGotoReadBtnClickClickable(boolean clickable) {
        if (tvGotoRead != null) {
            tvGotoRead.setClickable(clickable);
        }
    }

    /**
     * Volume detected: the recorder animates and the no-volume timer is dropped with its start
     * time cleared, so the next quiet period is counted from zero.
     */
    public void volumeAnimatorStart() {
        removeVolumeDelayMessage();
        if (recorderLayout != null) {
            recorderLayout.volumeAnimatorStart();
        }
    }

    /**
     * The handler is recreated if needed. At most one NO_VOLUME_DELAY message is queued. The
     * handler does not repost, so the elapsed time is checked only when this method is called
     * again.
     */
    public void volumeAnimatorRestore() {
        if (recorderLayout != null) {
            recorderLayout.volumeAnimatorRestore();
        }

        if (bottomHandler == null) {
            bottomHandler = new BottomHandler(this);
        }
        if (!bottomHandler.hasMessages(NO_VOLUME_DELAY)) {
            bottomHandler.sendEmptyMessage(NO_VOLUME_DELAY);
        }
    }

    public void removeVolumeDelayMessage() {
        if (bottomHandler == null) {
            return;
        }
        bottomHandler.clearFirstTime();
        bottomHandler.removeMessages(NO_VOLUME_DELAY);
    }


    /**
     * firstTime marks when the current run of no-volume messages began. 0 means no run is in
     * progress, which clearFirstTime restores.
     */
    public static class BottomHandler extends Handler {
        private WeakReference<BottomController> instance;
        private long firstTime;

        void clearFirstTime() {
            firstTime = 0;
        }

        BottomHandler(BottomController context) {
            instance = new WeakReference<>(context);
        }

        /**
         * Example: first message at uptime 20000 sets firstTime, and a message at 30500 gives l =
         * 10500 > 10000. The recorder is told to prepare completion and the timer restarts. The
         * hint case returns early when the hint root is already hidden or unbound.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BottomController controller = instance.get();
            if (controller == null) {
                return;
            }
            switch (msg.what) {
                case NO_VOLUME_DELAY:
                    long current = SystemClock.uptimeMillis();
                    if (firstTime == 0) {
                        firstTime = current;
                    }
                    final long l = current - firstTime;
                    if (l > 10000) {
                        controller.recorderLayout.recordCompletePrepared();
                        firstTime = 0;
                    }
                    break;
                case HIDE_HINT:
                    if (controller.llHintRoot == null || !controller.llHintRoot.isShown()) {
                        return;
                    }
                    controller.llHintRoot.setVisibility(View.GONE);

                    break;

            }
        }
    }

    /**
     * The course info comes only from the two recording activities. With any other host, or a null
     * info, no analytics event is sent.
     */
    private void SectionsPageButtonClick(String buttonName) {
        MoeCourseInfo moeCourseInfo = null;
        if (activity instanceof CheSynPoetryRecordActivity) {
            moeCourseInfo = ((CheSynPoetryRecordActivity) activity).getMoeCourseInfo();
        } else if (activity instanceof CheSynCourseRecordActivity) {
            moeCourseInfo = ((CheSynCourseRecordActivity) activity).getMoeCourseInfo();
        }
        if (moeCourseInfo != null) {
            //句子、艺术课内页点击事件
            SectionsPageClickEvent.SectionsPageButtonClick(moeCourseInfo.nodeid, moeCourseInfo.type, buttonName);
        }
    }

    private void recorderLayoutClickEvent() {
        TextView tvRecordDesc = recorderLayout.findViewById(R.id.tvRecorderDesc);
        if (tvRecordDesc != null) {
            if (TextUtils.equals(tvRecordDesc.getText(), "录音")) {
                SectionsPageButtonClick("录音");
            } else if (TextUtils.equals(tvRecordDesc.getText(), "重录")) {
                SectionsPageButtonClick("重录");
            }
        }
    }
}
