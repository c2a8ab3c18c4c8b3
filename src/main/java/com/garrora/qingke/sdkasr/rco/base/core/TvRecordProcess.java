/*
 * Runs two voice flows for the script side: offline evaluation through AiLabUtils and recognition
 * through the AliyunVoiceUtils singleton. Each flow has its own busy flag, so a second start is
 * ignored while one runs. That flag is cleared by a result, by an error callback or by the
 * matching stop method. A shared cancel flag mutes result delivery for both flows until the next
 * start. Evaluation results go straight to the listener from the callback. Recognition results are
 * posted through a Handler built on the constructing thread's looper.
 */
package com.garrora.qingke.sdkasr.rco.base.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.garrora.qingke.sdkasr.rco.base.inter.RnRecordOprationListener;
import com.garrora.qingke.sdkasr.rco.base.inter.RnRecordResultListener;
import com.garrora.qingke.sdklib.ali.AliyunVoiceUtils;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.storage.StorageType;
import com.garrora.qingke.sdklib.som.util.storage.StorageUtil;
import com.garrora.qingke.sdklib.voc.AilabResultEntity;
import com.garrora.qingke.sdklib.voc.util.AiLabUtils;
import com.garrora.qingke.sdklib.voc.util.DefaultAilabResultListener;

public class TvRecordProcess implements RnRecordOprationListener {


    //是否正在评测
    private boolean isPinCeing = false;

    //是否识别中
    private boolean isShibieing;

    /**
     * Set once from AiLabUtils.getInstance(), and released in onDestory.
     */
    private AiLabUtils aiLabUtils;

    private RnRecordResultListener resultListener;

    /**
     * startTime is set when recognition reports it has started, and endTime when it completes or
     * fails; both are copied into each posted result.
     */
    private long startTime;
    private long endTime;

    /**
     * Holds the string from onRecognizedStarted and is sent along with the later result.
     */
    private String aliyunJson;

    /**
     * Set by cancelRecordCallBack and reset by either start method. It suppresses result delivery
     * but not the recording itself.
     */
    private boolean isCancelRecordCallback;

    public TvRecordProcess(RnRecordResultListener rnRecordResultListener) {
        this.resultListener = rnRecordResultListener;
        aiLabUtils = AiLabUtils.getInstance();
    }


    /**
     * 开始录音评测
     *
     * @param playVoice 是否播放录音提示音 true:播放 false:不播放
     * @param content   评测内容
     */
    @Override
    public void startEvaluationRecord(boolean playVoice, String content) {
        Logger.i("VoiceUtilsTest", "录音 pinceContent： " + content + " isPinCeing=" + isPinCeing);
        Logger.i("rnCallNative", "录音 pinceContent： " + content + " isPinCeing=" + isPinCeing);
        // A repeated start while an evaluation is running returns without replacing the listener
        // or starting a new file.
        if (isPinCeing) {
            return;
        }
        // Resetting here keeps a cancel from an earlier session from muting this one.
        isCancelRecordCallback = false;
        // The listener is installed before the busy flag is set and before recording begins, so a
        // callback arriving right after start already has somewhere to go.
        aiLabUtils.setAiLibListener(new DefaultAilabResultListener() {
            @Override
            public void evalResult(AilabResultEntity result) {
                Logger.i("rnCallNative", "ailab返回评测结果 index " + result + "，wavPath" + result.wavPath);
                Logger.i("VoiceUtilsTest", "ailab返回评测结果 index ，result：" + result + "，wavPath" + result.wavPath);
                // The busy flag is cleared even when delivery is cancelled, so a new evaluation
                // can start.
                isPinCeing = false;
                if (resultListener != null && !isCancelRecordCallback) {
                    resultListener.ailabEvaluationResult(result, result.wavPath);
                }
            }


            @Override
            public void evalError(int code, String message) {
                isPinCeing = false;
                Logger.i("rnCallNative", "ailab录音停止 code = " + code + ",message= " + message);
                Logger.i("VoiceUtilsTest", "ailab录音停止 code = " + code + ",message= " + message);
                if (resultListener != null && !isCancelRecordCallback) {
                    // An error is delivered as a null result with an empty path, so the listener
                    // must handle null.
                    resultListener.ailabEvaluationResult(null, "");
                }
            }
        });
        isPinCeing = true;
        // Each run writes to a fresh temp file named by the current millisecond, such as "<temp
        // dir>1234567890123.wav".
        String wavFileName = StorageUtil.getDirectoryByDirType(StorageType.TYPE_TEMP) + System.currentTimeMillis() + ".wav";
        aiLabUtils.startEvalOffline(content, wavFileName, playVoice);
    }


    /**
     * 停止录音
     */
    @Override
    public boolean stopEvaluationRecord() {
        Logger.i("rnCallNative", "rnCallNative stopEvaluationRecord=" + isPinCeing);
        Logger.i("VoiceUtilsTest", "停止录音成功，为true的时候，为false的时候表示没有录音开始录音 ");
        // Returns true only when an evaluation was running. The busy flag ends up false on both
        // paths.
        if (isPinCeing && aiLabUtils != null) {
            isPinCeing = false;
            this.aiLabUtils.stopAilab();
            Logger.i("rnCallNative", "stopRecord 停止语音评测");
            Logger.i("VoiceUtilsTest", "停止语音评测 ");
            return true;
        }
        isPinCeing = false;
        return false;
    }


    /**
     * 开始录音识别
     *
     * @param playVoice 是否播放录音提示音 true:播放 false:不播放
     * @param content   识别内容
     */
    @Override
    public void startIdentifyRecord(boolean playVoice, String content) {
        Logger.i("VoiceUtilsTest", "开始语音识别 ： " + content);
        Logger.i("rnCallNative", "rnCallNative startIdentifyRecord=" + isShibieing);
        // Same single-run guard as evaluation, checked before the listener on the singleton is
        // replaced.
        if (isShibieing) {
            return;
        }

        isShibieing = true;
        isCancelRecordCallback = false;
        AliyunVoiceUtils.getInstance().setOnAliyunRecogListener(new AliyunVoiceUtils.OnAliyunRecogListener() {
            @Override
            public void onRecognizedStarted(String s, int i) {
                Logger.i("VoiceUtilsTest", "识别开始 : " + s + ",code:" + i);
                startTime = System.currentTimeMillis();
                aliyunJson = s;
            }

            @Override
            public void onRecognizedCompleted(String s, int i) {
                Logger.i("VoiceUtilsTest", "识别完成 : " + s + ",code:" + i);
                isShibieing = false;
                // On completion endTime is set only when the result will be delivered, and the
                // result is posted with methodCode 1.
                if (resultListener != null && !isCancelRecordCallback) {
                    endTime = System.currentTimeMillis();
                    sendRecordMsg(s, 1);
                }
            }

            @Override
            public void onTaskFailed(String s, int i) {
                Logger.i("VoiceUtilsTest", "识别失败 : " + s + ",code:" + i);
                isShibieing = false;
                endTime = System.currentTimeMillis();
                if (resultListener != null && !isCancelRecordCallback) {
                    // A failure is posted with methodCode -1. aliyuanIdentifyFail below is then
                    // called even when callbacks are cancelled.
                    sendRecordMsg(s, -1);
                }
                if (resultListener != null) {
                    resultListener.aliyuanIdentifyFail(s, i, startTime, endTime);
                }
            }
        });
        AliyunVoiceUtils.getInstance().startRecognizer(playVoice, content);
    }


    /**
     * Unpacks the posted bundle into aliyunIdentifyResult. The listener is checked again because
     * onDestory may have cleared it after the post.
     */
    private Handler recordHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            if (data != null) {
                if (resultListener != null) {
                    int methodCode = data.getInt("methodCode");
                    String returnMsg = data.getString("msg");
                    resultListener.aliyunIdentifyResult(methodCode, returnMsg, data.getString("aliyunJson"),
                            data.getLong("startTime"), data.getLong("endTime"));
                }
            }
        }
    };


    /**
     * The bundle copies aliyunJson, startTime and endTime as they are when the message is sent,
     * not when it is handled.
     */
    private void sendRecordMsg(String msg, int methodCode) {
        Message message = recordHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        bundle.putInt("methodCode", methodCode);
        bundle.putString("aliyunJson", aliyunJson);
        bundle.putLong("startTime", startTime);
        bundle.putLong("endTime", endTime);
        message.setData(bundle);
        recordHandler.sendMessage(message);
    }

    /**
     * 结束录音识别
     */
    @Override
    public boolean stopIdentifyRecord() {
        Logger.i("BaseRnFragment", "rnCallNative stopIdentifyRecord= isShibieing=" + isShibieing);
        // Returns true only when recognition was running. In that case the listener is told
        // aliyunIdentifyStop before the recognizer is stopped.
        if (isShibieing) {
            isShibieing = false;
            if (resultListener != null) {
                resultListener.aliyunIdentifyStop();
            }
            AliyunVoiceUtils.getInstance().stopRecognizer();
            return true;
        }
        isShibieing = false;
        return false;
    }

    @Override
    public void cancelRecordCallBack() {
        isCancelRecordCallback = true;
    }


    @Override
    public void onDestory() {
        // Pending recognition messages are removed first, so no queued result reaches the listener
        // during teardown.
        recordHandler.removeCallbacksAndMessages(null);
        if (aiLabUtils != null) {
            aiLabUtils.cancel();
            aiLabUtils.releaseEngine();
        }
        // The singleton's listener is cleared so that later recognition callbacks no longer reach
        // this object.
        AliyunVoiceUtils.getInstance().setOnAliyunRecogListener(null);
        AliyunVoiceUtils.getInstance().stopRecognizer();
        resultListener = null;
    }

}
