/*
 * Runs an audio practice card screen. It fetches the card by node id over HTTP, plays the card's
 * audio through an AVPlayer, and records the learner's voice with AiLabUtils for offline scoring,
 * passing results to the view. Playback and recording never run together: starting a recording
 * pauses the player, and playing card audio cancels a recording in progress. The isRecording flag
 * and a Handler drive the microphone animation and a timed auto-stop. initAiLabAndNetAudioPlayer
 * must run before startRecordAndScore, which uses aiLabUtils without a null check.
 */
package com.garrora.qingke.sdkmod.qua.ui.presenter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.pbs.AVPlayer;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdklib.som.util.storage.StorageType;
import com.garrora.qingke.sdklib.som.util.storage.StorageUtil;
import com.garrora.qingke.sdklib.voc.AilabResultEntity;
import com.garrora.qingke.sdklib.voc.util.AiLabUtils;
import com.garrora.qingke.sdklib.voc.util.AilabResultListener;
import com.garrora.qingke.sdklib.voc.util.DefaultAilabResultListener;
import com.garrora.qingke.sdkmod.qua.constant.QuaConstant;
import com.garrora.qingke.sdkmod.qua.ui.activity.QuaVegetableAudioPracticeActivity;
import com.garrora.qingke.sdkmod.qua.ui.contract.QuaVegetableAudioPracticeContract;
import com.garrora.qingke.sdkmod.qua.ui.entity.specal.VegetablesStudy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import javax.inject.Inject;

public class QuaVegetableAudioPracticePresenter
        extends QuaVegetableBasePracticePresenter<QuaVegetableAudioPracticeContract.View, QuaVegetableAudioPracticeActivity>
        implements QuaVegetableAudioPracticeContract.Presenter {

    private static final String TAG = "QuaVegetableAudioPracticePresenter";
    /** 录音中的 开启动画*/
    public static final int MSG_ANIMATION_MICROPHONE_WAVE_START = 1;
    /** 录音中的 停止动画*/
    public static final int MSG_ANIMATION_MICROPHONE_WAVE_END = 2;
    /** 录音计时到，自动结束录音 */
    public static final int MSG_ANIMATION_MICROPHONE_DELAYED_15s = 3;

    /**
     * Created by initAudioPlayer and null until then, which the play, pause and lifecycle methods
     * check for.
     */
    private AVPlayer avPlayer;
    private AiLabUtils aiLabUtils;
    /**
     * True from the moment startRecordAndScore starts an evaluation until stopAiLabRecord or
     * pauseAiLabRecord clears it. It decides whether a tap starts or stops recording.
     */
    private boolean isRecording = false;
    /**
     * Set in onPause from whether audio was playing, so onResume resumes only that playback. It is
     * cleared after each resume.
     */
    private boolean playingBeforePause = false;

    /**
     * Created on the first playCardAudio call and reused after that; only its data path changes.
     */
    private DataSource dataSource;

    /**
     * Path of the latest recording, a timestamped wav under the temp directory, built as <temp
     * dir><millis>.wav.
     */
    private String curRecWavPath;

    /**
     * The two wave messages start and clear the view's microphone animation. The timeout message
     * stops recording only if it is still active, so a timeout that arrives after a manual stop
     * does nothing. Returning true marks each message as handled.
     */
    private final Handler.Callback mAnimCallback = msg -> {
        switch (msg.what) {
            case MSG_ANIMATION_MICROPHONE_WAVE_START:
                getView().execMicrophoneWaveAnim();
                break;
            case MSG_ANIMATION_MICROPHONE_WAVE_END:
                getView().clearMicrophoneWaveAnim();
                break;
            case MSG_ANIMATION_MICROPHONE_DELAYED_15s:
                // 录音计时到，仍在录音则结束录音
                if (isAiLabRecording())
                    stopAiLabRecord();
                break;
        }
        return true;
    };

    /**
     * Built on the constructing thread's Looper. onDestroy drops every pending message so no
     * callback reaches a destroyed view.
     */
    private final Handler mAnimHandler = new Handler(mAnimCallback);

    @Inject
    public QuaVegetableAudioPracticePresenter() {
    }

    /**
     * Releases the engine and the player before super.onDestroy, while both fields are still set.
     */
    @Override
    public void onDestroy() {
        if (aiLabUtils != null) {
            aiLabUtils.releaseEngine();
        }
        if (avPlayer != null) {
            avPlayer.stop();
            avPlayer.destroy();
        }
        mAnimHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Shows the loading dialog, then sends a GET with nodeid on an IO thread and delivers the
     * result on the main thread; the lifecycle binding ties the request to the view. Both
     * callbacks recheck getView() for null. A success with no res hides the dialog but reports
     * nothing.
     */
    @Override
    public void getAudioPracticeCardData(String nodeId) {
        getView().showLoadingDialog();
        ((Observable<Result<VegetablesStudy>>) QkOkhttp.<Result<VegetablesStudy>>get(QuaConstant.study_vegetables_audio_practice)
                .params("nodeid", nodeId)
                .converter(new JsonConvert<Result<VegetablesStudy>>(new TypeToken<Result<VegetablesStudy>>() {
                }.getType()))
                .adapt(new ObservableBody()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<VegetablesStudy>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        if (getView() == null) return;
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<VegetablesStudy> result) {
                        if (getView() == null) return;
                        getView().hideLoadingDialog();
                        if (result != null && result.res != null) {
                            getView().onAudioPracticeCardDataCreate(result.res);
                        }
                    }
                });
    }

    @Override
    public void initAiLabAndNetAudioPlayer(Context context) {
        initAiLab();
        initAudioPlayer();
    }

    private void initAiLab() {
        aiLabUtils = AiLabUtils.getInstance();
        aiLabUtils.setAiLibListener(mAiLabResultListener);
    }

    private void initAudioPlayer() {
        avPlayer = new AVPlayer(0);
        // Only the start and completion events reach the view; other event types are ignored.
        avPlayer.setOnPlayerEventListener((type, bundle) -> {
            switch (type) {
                // 开始播放
                case -99004:
                    getView().startsCardAudioPlaying();
                    break;
                // 播放完成
                case -99016:
                    getView().onCardAudioPlayCompleted();
                    break;
            }
        });
    }


    /**
     * 点击 录音/停止
     */
    @Override
    public void startRecordAndScore(int comuntIndex, String evalText) {
        // Works as a toggle: a tap while recording stops the recording and sends it for scoring.
        if (isAiLabRecording()) {
            stopAiLabRecord();
        } else {
            // Playback is paused and the view is told before recording begins, so the two never
            // overlap.
            pauseCardAudioPlay();
            getView().stopCardAudioPlaying();
            startRecordBefore();
            // Registers the listener again on the AiLabUtils instance before each recording.
            aiLabUtils.setAiLibListener(mAiLabResultListener);
            curRecWavPath = StorageUtil.getDirectoryByDirType(StorageType.TYPE_TEMP) + System.currentTimeMillis() + ".wav";
            aiLabUtils.startEvalOffline(evalText, curRecWavPath, true);
            // The flag is set after the engine call, so if startEvalOffline throws, the presenter
            // stays in the not-recording state.
            setRecord(true);
        }
    }

    /**
     * 点击录音后的动画
     *   播放 麦克风动画
     */
    private void startRecordBefore() {
        //开启录音五秒后自动结束的 msg
        if(mAnimHandler.hasMessages(MSG_ANIMATION_MICROPHONE_DELAYED_15s)){
            mAnimHandler.removeMessages(MSG_ANIMATION_MICROPHONE_DELAYED_15s);
        }
        // Auto-stop fires 1000*5 = 5000 ms after the tap. Any earlier pending timeout is removed
        // first, so only one is ever queued.
        mAnimHandler.sendEmptyMessageDelayed(MSG_ANIMATION_MICROPHONE_DELAYED_15s, 1000*5);
        mAnimHandler.sendEmptyMessage(MSG_ANIMATION_MICROPHONE_WAVE_START);
    }

    /**
     * Cancels the pending auto-stop and ends the wave animation; both pauseAiLabRecord and
     * stopAiLabRecord use it.
     */
    private void pauseRecordBefore() {
        if(mAnimHandler.hasMessages(MSG_ANIMATION_MICROPHONE_DELAYED_15s)){
            mAnimHandler.removeMessages(MSG_ANIMATION_MICROPHONE_DELAYED_15s);
        }
        mAnimHandler.sendEmptyMessage(MSG_ANIMATION_MICROPHONE_WAVE_END);
    }

    /**
     * 暂停播放语音
     */
    @Override
    public void pauseCardAudioPlay() {
        if (avPlayer != null) {
            avPlayer.pause();
        }
    }

    @Override
    public void pauseAiLabRecord() {
        // Ends the recording through cancel(), while stopAiLabRecord calls stopAilab(), whose log
        // line says the recording goes on to evaluation.
        setRecord(false);
        pauseRecordBefore();
        if (aiLabUtils != null) {
            aiLabUtils.cancel();
        }
    }

    @Override
    public void stopAiLabRecord() {
        setRecord(false);
        pauseRecordBefore();
        if (aiLabUtils != null) {
            Logger.d("录音中，停止录音， 去评测");
            aiLabUtils.stopAilab();
        }
    }

    private boolean isAiLabRecording() {
        return isRecording;
    }


    private void setRecord(boolean record) {
        isRecording = record;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only audio that was playing when onPause paused it.
        if (avPlayer != null && playingBeforePause && !avPlayer.isPlaying()) {
            avPlayer.resume();
        }
        // Cleared even when nothing was resumed, so audio the user had stopped is not restarted by
        // a later resume.
        playingBeforePause = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (avPlayer != null) {
            // Read before pausing, because isPlaying would report false afterwards.
            playingBeforePause = avPlayer.isPlaying();
            avPlayer.pause();
        }
        // A recording in progress is cancelled rather than scored when the screen pauses. The call
        // also works when nothing is recording: it only clears the flag, drops messages and calls
        // cancel.
        pauseAiLabRecord();
    }


    /**
     * 播放题卡上面的音频；
     */
    @Override
    public void playCardAudio(String localPath) {
        if (isAiLabRecording()) {
            pauseAiLabRecord();
        }
        if (avPlayer != null) {
            // The previous source is stopped and released before the new path is set, so each call
            // starts playback from the given file.
            avPlayer.stop();
            avPlayer.releaseMediaSource();
            if(dataSource==null)
                dataSource = new DataSource();
            dataSource.setData(localPath);
            avPlayer.setDataSource(dataSource);
            avPlayer.start();
        }
    }

    /**
     * Empty: this presenter takes no action on the finish state.
     */
    @Override
    public void voicePracticeSECFinish(String state) {

    }

    /**
     * Set on AiLabUtils in initAiLab and again before each recording. A result reaches the view
     * only if it names a wav file that exists and has length above 0. A missing or empty file is
     * only logged, and a null result or empty path shows a toast.
     */
    private final AilabResultListener mAiLabResultListener = new DefaultAilabResultListener() {

        @Override
        public void evalResult(AilabResultEntity result) {
            super.evalResult(result);
            if (result != null && !TextUtils.isEmpty(result.wavPath)) {
                File file = new File(result.wavPath);
                if (file.exists() && file.length() > 0) {
                    getView().onAudioRecordingCreated(result);
                } else {
                    Logger.e(TAG, "录音失败，没有生成文件, 长度：" + file.length());
                }
            } else {
                MessageToast.showToast("录音失败，没有拿到地址");
            }
        }

        @Override
        public void evalError(int errorId, String error) {
            super.evalError(errorId, error);
            // After the default handling, the engine's error text is shown as a big toast.
            MessageToast.showBigToast(error);
        }
    };

}
