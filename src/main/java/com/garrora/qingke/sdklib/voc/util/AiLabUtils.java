/*
 * Runs one speech pronunciation assessment at a time through a single shared instance. It first
 * copies the bundled offline models to app storage, then authorises the SDK, then loads the local
 * engine for the current language, and finally records and scores the speech and hands an
 * AilabResultEntity to the registered listener. startRealEval chooses the next missing step, and
 * each async step calls startRealEval again on success, so one startEvalOffline call walks the
 * whole chain. The flags isLoadOffPackage, isInitSuccess, evalOffPackIsSuc and isRecording hold
 * that progress. Every listener event is posted to the main thread and dropped when no listener is
 * set, so setAiLibListener must be called before starting.
 */
package com.garrora.qingke.sdklib.voc.util;

import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.garrora.qingke.sdklib.som.ApplicationContextProvider;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.voc.AilabResultEntity;
import com.garrora.qingke.sdklib.voc.entity.TalEnterParams;
import com.garrora.qingke.sdklib.voc.entity.TalQKResult;
import com.garrora.qingke.sdklib.voc.entity.WordScore;
import com.garrora.speech.Interface.TalAuthCallback;
import com.garrora.speech.Interface.TalEvaluatorListener;
import com.garrora.speech.Interface.TalInitLocalCallback;
import com.garrora.speech.asr.TalSpeechLog;
import com.garrora.speech.client.TalAssessClient;
import com.garrora.speech.client.TalAuthClient;
import com.garrora.speech.entity.TalAudioChanel;
import com.garrora.speech.entity.TalEvalParams;
import com.garrora.speech.entity.TalLanguageType;
import com.garrora.speech.entity.TalSdkParams;
import com.garrora.speech.entity.TalServerType;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * Description: ailab语音评测封装
 */
public class AiLabUtils {
    public static final String TAG = "AiLabUtils";
    public static final int CORRECT_SCORES = 70;//认为该分数为正确,统计发音准确率使用

    /**
     * volatile makes sure the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile AiLabUtils instance;
    /**
     * Bound to the main looper, so every listener event runs on the UI thread; activityFinsh
     * clears its whole queue.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Becomes true only when authorisation succeeds. It is reset by auth failure, by an error with
     * code 1100 and by a result with code 1105; while it is false, startRealEval reruns the copy
     * and auth steps.
     */
    private boolean isInitSuccess;
    /**
     * 是否正在加载离线库
     */
    boolean isLoadOffPackage;
    /**
     * Becomes the files-dir path ending in "/qksdk/ailab/" only after every asset copied;
     * loadOffEvalPack builds the engine config path from it.
     */
    private String offline_package_path;
    /**
     * 离线库加载是否成功
     */
    boolean evalOffPackIsSuc;
    private boolean isOnlineMode;
    public TalLanguageType languageType;
    /**
     * One parameter object is reused across sessions; fields are overwritten before each start and
     * passed to assessSetParam.
     */
    TalEvalParams talEvalParams = new TalEvalParams();
    String evalText;
    String recordPath;
    /**
     * Default 90 is replaced by every startEvalOffline call and copied into
     * talEvalParams.vadPauseSec by startRealEval, so the 5f set in the constructor never reaches a
     * session.
     */
    private int vad_pause_sec = 90;//默认静音断开设置
    /**
     * Blocks a second startTalEval while one session is live; the results, error and stop
     * callbacks and stopAilab clear it.
     */
    private boolean isRecording;//执是否正在评测
    /**
     * Start time used by onAssessResults to reject recordings shorter than one second.
     */
    private long startRecMills;
    private AilabResultListener evalResultListener;
    /**
     * Holds the paths whose start was announced and whose result has not yet arrived; it is
     * changed only inside runnables posted to the main thread.
     */
    private List<String> recordTask = new ArrayList<>();

    /**
     * Sets the session defaults once for the shared parameter object and routes SDK logs through
     * the app Logger.
     */
    private AiLabUtils() {
        talEvalParams.vadMaxSec = -1f;
        talEvalParams.vadPauseSec = 5f;
        talEvalParams.vadStSilSec = 10f;
        talEvalParams.suffixPenalQuick = 1f;
        talEvalParams.serverType = TalServerType.SERVER_TYPE_NATIVE;
        talEvalParams.audioChanel = TalAudioChanel.CHANEL_SINGLE;
        setEnableLog();
    }

    public static AiLabUtils getInstance() {
        if (instance == null) {
            synchronized (AiLabUtils.class) {
                if (instance == null) {
                    instance = new AiLabUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Forwards SDK log output to the app Logger; the error variant drops the tag.
     */
    private void setEnableLog() {
        TalSpeechLog.setOutLog(new TalSpeechLog.OutLog() {
            @Override
            public void d(String tag, String message) {
                Logger.d(tag, message);
            }

            @Override
            public void i(String tag, String message) {
                Logger.i(tag, message);
            }

            @Override
            public void e(String tag, String message, Exception e) {
                Logger.e(message, e);
            }
        });
    }

    /**
     * A language switch forces an engine reload: with English loaded, a Chinese request gives ZH
     * != EN, so evalOffPackIsSuc becomes false and startRealEval loads the Chinese config. The
     * first call also differs because languageType starts null.
     */
    public void startEvalOffline(String text, String wavPath, int vad_pause_sec, boolean isEnglish) {
        isOnlineMode = false;
        this.vad_pause_sec = vad_pause_sec;
        TalLanguageType newType = isEnglish ? TalLanguageType.LANG_TYPE_EN : TalLanguageType.LANG_TYPE_ZH;
        if (newType != languageType) {
            evalOffPackIsSuc = false;
        }
        languageType = newType;
        startRealEval(text, wavPath);
    }

    public void startEvalOffline(String text, String wavPath, boolean isEnglish) {
        startEvalOffline(text, wavPath, 90, isEnglish);
    }

    /**
     * Stores text and path first so every async step can resume with the same input, then picks
     * exactly one step: reject while busy, copy and authorise, load the engine, or start the
     * assessment.
     */
    final void startRealEval(String text, String wavPath) {
        Logger.i(TAG, "startRealEval isLoadOffPackage=" + isLoadOffPackage
                + ",ailab sdk verison=");
        evalText = text;
        recordPath = wavPath;
        talEvalParams.vadPauseSec = vad_pause_sec;
        talEvalParams.languageType = languageType;
        // -99999 has no mapping in callBackError, so this message reaches the listener unchanged.
        if (isLoadOffPackage) {
            callBackError(-99999, "正在离线库加载中，请稍等");
            return;
        }
        if (isInitSuccess) {
            if (evalOffPackIsSuc || isOnlineMode) {
                startTalEval();
            } else {
                loadOffEvalPack();
            }
        } else {
            initCopyAndAuth(true);
        }
    }


    /**
     * Returns silently when a session is live or no listener is set, so the caller gets no event
     * at all in those cases.
     */
    private void startTalEval() {
        Logger.i(TAG, "startTalEval==>" + " isRecording=" + isRecording + ",静音停止时间=" + vad_pause_sec + " text=" + evalText);
        Logger.i(TAG, "talEvalParams:" + GsonUtil.GsonString(talEvalParams));
        if (isRecording || evalResultListener == null) {
            return;
        }
        isRecording = true;
        startRecMills = System.currentTimeMillis();
        talEvalParams.saveFilePath = recordPath;
        // A fresh listener is installed for every session, so its callbacks read recordPath and
        // startRecMills from the latest start.
        TalAssessClient.getInstance().setAssessListener(new TalEvaluatorListener() {
            @Override
            public void onAssessInitialLocalEngine() {
                Logger.i(TAG, "onAssessInitialLocalEngine 初始化成功，开始录音");
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (evalResultListener == null) {
                            return;
                        }
                        evalResultListener.evalStart();
                        // The path is tracked only once the engine reports it is ready and a
                        // listener is still set.
                        recordTask.add(recordPath);
                    }
                });
            }

            @Override
            public void onAssessResults(final String result) {

                // Cleared on the SDK callback thread before posting, so a new start can pass the
                // guard immediately.
                isRecording = false;
                Logger.i(TAG, "onAssessResults 评测结果,result=" + result);
                // Parsed off the main thread; null here means the JSON could not be mapped, which
                // is reported as -1.
                final TalQKResult talAssessResult = GsonUtil.GsonToBean(result, TalQKResult.class);
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Removed before the listener check, so the path leaves the task list even
                        // when the listener is gone.
                        recordTask.remove(recordPath);
                        if (evalResultListener == null) {
                            return;
                        }
                        if (talAssessResult == null) {
                            evalResultListener.evalError(-1, "返回结果失败");
                            return;
                        }
                        // Forces authorisation to run again on the next startRealEval; the result
                        // is still checked below.
                        if (talAssessResult.code == 1105) { //权限失败时候再重新进行评测
                            isInitSuccess = false;
                        }
                        if (talAssessResult.data == null) {
                            callBackError(talAssessResult.code, "返回结果失败");
                            return;
                        }
                        // Elapsed time counts from startTalEval, engine start-up included. For
                        // example, a result 800 ms after the start gives -10000 even when data is
                        // present.
                        if (Math.abs(System.currentTimeMillis() - startRecMills) < 1000) {
                            callBackError(-10000, "说话时间太短哦");
                        } else {
                            AilabResultEntity ailabResultEntity = getEvalResult(talAssessResult);
                            ailabResultEntity.wavPath = recordPath;
                            evalResultListener.evalResult(ailabResultEntity);
                        }
                    }
                });
            }

            @Override
            public void onAssessPartialResults(String s) {
            }

            @Override
            public void onVolumeUpdate(final int volume) {
                Log.e("jbl", volume + "==volume");
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (evalResultListener == null) {
                            return;
                        }
                        evalResultListener.evalVolumeChange(volume);
                    }
                });

            }

            @Override
            public void onAssessError(int code, String s) {
                // callBackError posts to the main thread itself, so no extra post is needed here.
                isRecording = false;
                Logger.i(TAG, "onStoplistening 评测错误 code=" + code + " msg = " + s);
                callBackError(code, s);
            }

            @Override
            public void onStopListening() {
                isRecording = false;
                Logger.i(TAG, "onStoplistening 停止评测");
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (evalResultListener == null) {
                            return;
                        }
                        evalResultListener.evelStop();
                    }
                });
            }
        });
        // Parameters must be set before listening starts; the request JSON comes from getParams.
        TalAssessClient.getInstance().assessSetParam(talEvalParams);
        TalAssessClient.getInstance().assessStartListening(getParams(evalText));
    }

    /**
     * Builds the request JSON: core_type is "en.pred.score" for English and "cn.pred.score"
     * otherwise, and rank is always 100.
     */
    private String getParams(String text) {
        TalEnterParams talEnterParams = new TalEnterParams();
        talEnterParams.text = text;
        if (languageType == TalLanguageType.LANG_TYPE_EN) {
            talEnterParams.core_type = "en.pred.score";
        } else {
            talEnterParams.core_type = "cn.pred.score";
        }
        talEnterParams.rank = 100;
        return GsonUtil.GsonString(talEnterParams);
    }

    /**
     * Expects data.fluency and data.core_type to be present. Scores are truncated by the int cast,
     * so a total_score of 87.9 becomes 87.
     */
    private AilabResultEntity getEvalResult(TalQKResult talAssessResult) {
        AilabResultEntity ailabResultEntity = new AilabResultEntity();
        ailabResultEntity.score = (int) talAssessResult.data.total_score;
        ailabResultEntity.contScore = (int) talAssessResult.data.fluency.overall;
        ailabResultEntity.pronScore = (int) talAssessResult.data.pron_score;
        ailabResultEntity.lstPhonemeScore = new ArrayList<>();
        // A core_type ending in "snt.score" reads the flat words list. One ending in "pred.score",
        // the type getParams requests, flattens every sentence's snt_details in order. Any other
        // type leaves the list empty; null entries are skipped.
        if (talAssessResult.data.core_type.endsWith("snt.score") && talAssessResult.data.words != null) {
            for (TalQKResult.DataBean.SentencesBean.SntDetailsBean sntDetailsBean : talAssessResult.data.words) {
                if (sntDetailsBean == null) {
                    continue;
                }
                WordScore wordScore = new WordScore();
                wordScore.score = (int) sntDetailsBean.score;
                wordScore.word = sntDetailsBean.word;
                ailabResultEntity.lstPhonemeScore.add(wordScore);
            }
        } else if (talAssessResult.data.core_type.endsWith("pred.score") && talAssessResult.data.sentences != null) {
            for (TalQKResult.DataBean.SentencesBean sentences : talAssessResult.data.sentences) {
                if (sentences.snt_details == null) {
                    continue;
                }
                for (TalQKResult.DataBean.SentencesBean.SntDetailsBean sntDetailsBean : sentences.snt_details) {
                    if (sntDetailsBean == null) {
                        continue;
                    }
                    WordScore wordScore = new WordScore();
                    wordScore.score = (int) sntDetailsBean.score;
                    wordScore.word = sntDetailsBean.word;
                    ailabResultEntity.lstPhonemeScore.add(wordScore);
                }
            }

        }
        return ailabResultEntity;

    }

    /**
     * The config path is offline_package_path plus a language folder and cfg file, e.g. English
     * gives <files>/qksdk/ailab/offline_v2.13.0.en.native/cfg_en.json.
     */
    private void loadOffEvalPack() {
        isLoadOffPackage = true;
        Logger.i(TAG, "加载离线库开始 ");
        TalAssessClient.getInstance();
        String dictName = languageType == TalLanguageType.LANG_TYPE_EN ? "offline_v2.13.0.en.native" + File.separator + "cfg_en.json" : "offline_v2.13.0.cn.native" + File.separator + "cfg_cn.json";
        String mLocalOfflineEngineModelCreated = offline_package_path + File.separator + dictName;
        TalAssessClient.getInstance().createLocalEngine(mLocalOfflineEngineModelCreated, languageType, new TalInitLocalCallback() {
            @Override
            public void onSuccess() {
                // Flags are updated on the main thread before re-entering startRealEval, which now
                // passes both checks and reaches startTalEval.
                uiHandler.post(() -> {
                    evalOffPackIsSuc = true;
                    isLoadOffPackage = false;
                    Logger.i(TAG, "加载离线库成功");
                    startRealEval(evalText, recordPath);
                });


            }

            @Override
            public void onFail(int i, String s) {
                uiHandler.post(() -> {
                    Logger.i(TAG, "加载离线库失败 code=" + i + ",msg=" + s);
                    evalOffPackIsSuc = false;
                    // The busy flag is cleared on failure too, otherwise every later startRealEval
                    // would be rejected with -99999.
                    isLoadOffPackage = false;
                    callBackError(i, s);

                });
            }
        });

    }


    /**
     * Maps known SDK codes to user-facing messages and passes unknown codes through with the
     * original text. It is posted to the main thread and does nothing without a listener, so the
     * side effects of 1100 and 1145 also happen only when a listener is set.
     */
    final void callBackError(int code, String msg) {
        uiHandler.post(() -> {
            if (evalResultListener == null) {
                return;
            }
            String error_msg = msg;
            // Code 1100 also resets authorisation, so the next start reruns copy and auth.
            if (code == 1100) {
                error_msg = "无授权";
                /**无权限下次重新授权*/
                isInitSuccess = false;
            } else if (code == 1101) {
                error_msg = "授权参数配置为空";
            } else if (code == 1105) {
                error_msg = "录音权限未打开";
            } else if (code == 1115) {
                error_msg = "测评文本为空";
            } else if (code == 1120) {
                error_msg = "测评参数错误";
            } else if (code == 1125) {
                error_msg = "接口频繁调用";
            } else if (code == 1140) {
                error_msg = "网络连接不通";
            } else if (code == 1141) {
                error_msg = "在线服务连接失败在线";
            } else if (code == 1142) {
                error_msg = "中间包超时";
            } else if (code == 1143) {
                error_msg = "尾包超时";
            } else if (code == 1145) {
                error_msg = "上次测评未停止,请您再试一次";
                // Code 1145 means a session was still open, so it is stopped here to let the next
                // attempt start.
                TalAssessClient.getInstance().assessStopListening();
            } else if (code == 1146) {
                error_msg = "离线引擎初始化正在进行，不能同时初始化";
            } else if (code == 1150) {
                error_msg = "评测结果json解析失败";
            } else if (code == 1155) {
                error_msg = "传入的模型路径不存在";
            } else if (code == 4001) {
                error_msg = "未知错误,请您再试一次";
            } else if (code == 4002) {
                error_msg = "cfg.json解析失败";
            } else if (code == 4003) {
                error_msg = "参数json解析失败";
            } else if (code == 4005) {
                error_msg = "模型初始化失败";
            } else if (code == 4006) {
                error_msg = "模型还未成功初始化";
            } else if (code == 4007) {
                error_msg = "不支持的单词长度";
            } else if (code == 4008) {
                error_msg = "参考文本构建失败";
            } else if (code == 4009) {
                error_msg = "录音失败,请您再试一次";
            } else if (code == 4010) {
                error_msg = "DetectOOV文本解析失败";
            } else if (code == 5001) {
                error_msg = "不能再接受更多链接";
            } else if (code == 5002) {
                error_msg = "注册失败";
            } else if (code == 5003) {
                error_msg = "发送了一个无效frame";
            } else if (code == 5004) {
                error_msg = "无效的链接";
            } else if (code == 5005) {
                error_msg = "发送音频数据过快，超过了设置的缓存限制";
            } else if (code == 5006) {
                error_msg = "没有发送模型控制参数直接发送音频数据错误";
            } else if (code == 5007) {
                error_msg = "心跳响应超时";
            } else if (code == 5008) {
                error_msg = "内部未知错误";
            } else if (code == 5009) {
                error_msg = "模型返回结果不对";
            } else if (code == 10001) {
                error_msg = "鉴权失败";
            }
            evalResultListener.evalError(code, error_msg);
        });
    }

    /***
     * 初始化拷贝和鉴权
     */
    public void initCopyAndAuth(boolean isStart) {
        // The busy flag is set before the async copy, so overlapping startRealEval calls are
        // rejected. When isStart is true, the assessment resumes once auth succeeds.
        Logger.i(TAG, "checkSdcardPermission start isLoadOffPackage=" + isLoadOffPackage);
        isLoadOffPackage = true;
        preareReource(isStart);
    }


    /**
     * 把assets中的ailab离线库拷贝到应用files目录中
     */
    private void preareReource(boolean isStart) {
        Logger.i(TAG, "prepareResource start");
        // Runs on an io thread and copies each file under assets/models/<dir>/ to
        // <files>/qksdk/ailab/<dir>/, overwriting on every run and only one folder deep. Any
        // exception skips the path assignment and lands in onError.
        Observable.create((ObservableOnSubscribe<String>) e -> {

            String dirPath = ApplicationContextProvider.getApplicationContext().getFilesDir().getAbsolutePath() + "/qksdk/ailab/";
            File dirFile = new File(dirPath);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            AssetManager asset = ApplicationContextProvider.getApplicationContext().getAssets();
            for (String s : asset.list("models")) {
                String path = "models" + File.separator + s;
                for (String file : asset.list(path)) {
                    FileUtils.copyInputStreamToFile(asset.open(path + File.separator + file), new File(dirPath + s + File.separator + file));
                }
            }

            offline_package_path = dirPath;

            // The empty string only signals that the copy finished; the next step runs in onNext
            // on the main thread.
            e.onNext("");
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(String s) {
                Logger.i(TAG, "prepareResource end");
                startAilabAuth(isStart);
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG, "prepareResource error " + e);
                isLoadOffPackage = false;
                // String.valueOf turns a null exception message into the text "null" rather than
                // throwing.
                callBackError(-1, String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /***
     * 鉴权
     */
    private void startAilabAuth(boolean isStart) {
        // The client needs the application context before authorisation. With isStart false, this
        // only authorises and starts nothing.
        TalAssessClient.getInstance().init(ApplicationContextProvider.getApplicationContext()
        );
        TalSdkParams talSdkParams = new TalSdkParams();
        talSdkParams.setAppId("YOUR_AILAB_APP_ID");
        TalAuthClient.getInstance().startAuthPaas(talSdkParams, new TalAuthCallback() {
            @Override
            public void onSuccess() {
                Logger.i(TAG, "startAilabAuth onSuccess");
                // With isStart true, re-entering startRealEval goes on to load the engine, because
                // evalOffPackIsSuc is still false at this point.
                isLoadOffPackage = false;
                isInitSuccess = true;
                if (isStart) {
                    startRealEval(evalText, recordPath);
                }
            }

            @Override
            public void onFail(int i, String s) {
                isLoadOffPackage = false;
                isInitSuccess = false;
                Logger.i(TAG, "startAilabAuth onFail code=" + i + ",msg=" + s);
                // The failure is posted here and posted again by callBackError, and the listener
                // is checked at both points.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (evalResultListener == null) {
                            return;
                        }
                        callBackError(i, s);
                    }
                });

            }
        });
    }

    /**
     * Only one listener is kept; setting a new one replaces the old one for every later event.
     */
    public void setAiLibListener(AilabResultListener ailabResultListener) {
        evalResultListener = ailabResultListener;
    }

    /**
     * The flag is cleared at once; the SDK then reports its own stop and result callbacks.
     */
    public void stopAilab() {
        Logger.i(TAG, "stopAilab==>");
        isRecording = false;
        TalAssessClient.getInstance().assessStopListening();
    }

    public void activityOnPause() {
        stopAilab();
    }

    public void releaseEngine() {
        activityFinsh();

    }

    /**
     * The listener is cleared before cancelling, so every event still queued from this session is
     * dropped.
     */
    public void cancel() {
        evalResultListener = null;
        TalAssessClient.getInstance().assessCancel();
    }

    /**
     * Removes every pending posted runnable as well, so queued results and errors are lost; the
     * SDK session itself is not stopped here.
     */
    public void activityFinsh() {
        evalResultListener = null;
        uiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns the live list, so callers see later additions and removals.
     */
    public List<String> getAiLabTasks() {
        return recordTask;
    }
}
