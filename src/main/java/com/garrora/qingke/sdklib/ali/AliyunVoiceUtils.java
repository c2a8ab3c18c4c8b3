/*
 * A process-wide wrapper around the Alibaba Cloud NLS recognizer-with-recorder that delivers
 * recognition events to one registered listener. Each startRecognizer call goes through setParams,
 * which stops any current recognizer and builds a new one from the shared NlsClient. The new
 * recognizer gets the given token, a language-specific app key and fixed recognition options, and
 * is then started. SDK callbacks arrive in MyCallback, which logs them and forwards starts,
 * failures and results; getRsult parses the result messages as JSON to pull out the text. release
 * drops the listener and the client, and a later start creates a new client.
 */
package com.garrora.qingke.sdklib.ali;

import android.text.TextUtils;

import com.alibaba.idst.util.NlsClient;
import com.alibaba.idst.util.SpeechRecognizerWithRecorder;
import com.alibaba.idst.util.SpeechRecognizerWithRecorderCallback;
import com.garrora.qingke.sdk.sign.SignUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AliyunVoiceUtils {
    private final String TAG = "AliyunVoiceUtils";
    private NlsClient client;
    private SpeechRecognizerWithRecorder speechRecognizer;
    /**
     * End-of-sentence silence in ms, applied to every recognizer that setParams builds.
     */
    private final int defaultEndSilence = 600;
    private OnAliyunRecogListener mOnAliyunRecogListener;

    /**
     * volatile, so the double-checked creation in getInstance publishes a fully built instance.
     */
    private static volatile AliyunVoiceUtils instance = null;

    /**
     * Creates the single shared instance on first use and returns it on every call.
     */
    public static synchronized AliyunVoiceUtils getInstance() {
        if (instance == null) {
            synchronized (AliyunVoiceUtils.class) {
                if (instance == null) {
                    instance = new AliyunVoiceUtils();
                }
            }
        }
        return instance;
    }

    private AliyunVoiceUtils() {
        client = new NlsClient();
    }

    public void setParams(boolean isEn, String token, int endSilence) {
        // Stops the previous recognizer so an earlier session does not keep running once a new
        // recognizer replaces it.
        if (speechRecognizer != null) {
            speechRecognizer.stop();
        }
        // client is null after release(), and recreating it here lets the singleton be used again.
        if (client == null) {
            client = new NlsClient();
        }
        MyCallback callback = new MyCallback();
        speechRecognizer = client.createRecognizerWithRecorder(callback);
        speechRecognizer.setToken(token);
        // The app key comes from SignUtil: the English one when isEn is true, the Chinese one
        // otherwise.
        if (isEn) {
            speechRecognizer.setAppkey(SignUtil.getALiYunEn());
        } else {
            speechRecognizer.setAppkey(SignUtil.getALiYunCh());
        }
        //启用逆文本规整
        speechRecognizer.enableInverseTextNormalization(true);
        //关闭标点预测
        speechRecognizer.enablePunctuationPrediction(false);
        // 不返回中间识别结果
        speechRecognizer.enableIntermediateResult(false);
        // 关闭语音检测
        speechRecognizer.enableVoiceDetection(false);

        //开始静音检测超时时间，单位ms
        speechRecognizer.setMaxStartSilence(60 * 10000);
        //句子之间静音检测超时时间，单位ms（传入的 endSilence 未使用）
        speechRecognizer.setMaxEndSilence(defaultEndSilence);
    }

    public void startRecognizer(String token) {
        startRecognizer(false, token, defaultEndSilence);
    }

    public void startRecognizer(boolean isEn, String token) {
        startRecognizer(isEn, token, defaultEndSilence);
    }

    /**
     * Every start builds a fresh recognizer through setParams, so the token and language apply to
     * that session only.
     */
    public void startRecognizer(boolean isEn, String token, int endSilence) {
        setParams(isEn, token, endSilence);
        // speechRecognizer is non-null here because setParams has just assigned it.
        speechRecognizer.start();
    }

    public void stopRecognizer() {
        // Does nothing before the first start or after release.
        if (speechRecognizer == null) {
            return;
        }
        speechRecognizer.stop();
    }

    public void release() {
        // Once the listener is cleared, any later callback is only logged.
        mOnAliyunRecogListener = null;
        if (client != null) {
            client.release();
            client = null;
        }
        speechRecognizer = null;
    }

    /**
     * Bridges SDK events to the listener, logging each event with the current time; channel-close,
     * voice-data and volume events are not forwarded.
     */
    private class MyCallback implements SpeechRecognizerWithRecorderCallback {
        @Override
        public void onRecognizedStarted(String taskId, int status) {
            LogUtil.i(TAG, "OnRecognizedStarted " + taskId + ": " + status + "  time:" + System.currentTimeMillis());
            if (mOnAliyunRecogListener != null) {
                mOnAliyunRecogListener.onRecognizedStarted(taskId, status);
            }
        }

        @Override
        public void onTaskFailed(String taskId, int status) {
            LogUtil.i(TAG, "OnTaskFailed " + taskId + ": " + status + "  time:" + System.currentTimeMillis());
            if (mOnAliyunRecogListener != null) {
                mOnAliyunRecogListener.onTaskFailed(taskId, status);
            }
        }

        @Override
        public void onRecognizedResultChanged(String taskId, int status) {
            LogUtil.i(TAG, "OnRecognizedResultChanged " + taskId + ": " + status + "  time:" + System.currentTimeMillis());
            if (mOnAliyunRecogListener != null) {
                // Changed results are also delivered through onRecognizedCompleted, so the
                // listener receives both kinds through one method and can tell them apart only by
                // status.
                mOnAliyunRecogListener.onRecognizedCompleted(getRsult(taskId), status);
            }
        }

        @Override
        public void onRecognizedCompleted(String taskId, int status) {
            LogUtil.i(TAG, "OnRecognizedCompleted " + taskId + ": " + status + "  time:" + System.currentTimeMillis());
            if (mOnAliyunRecogListener != null) {
                mOnAliyunRecogListener.onRecognizedCompleted(getRsult(taskId), status);
            }
        }

        @Override
        public void onChannelClosed(String taskId, int status) {
            LogUtil.i(TAG, "OnChannelClosed " + taskId + ": " + status + "  time:" + System.currentTimeMillis());
        }

        @Override
        public void onVoiceData(byte[] data, int size) {

        }

        @Override
        public void onVoiceVolume(int volume) {

        }

    }

    /**
     * The SDK's first callback argument is parsed as a JSON message; for example,
     * {"payload":{"result":"hello"}} yields hello. Empty input, invalid JSON or a missing payload
     * gives an empty string.
     */
    private String getRsult(String taskId) {
        if (TextUtils.isEmpty(taskId)) {
            return "";
        }
        String strResult = "";
        try {
            JSONObject obj = new JSONObject(taskId);
            if (obj != null) {
                JSONObject payload = obj.optJSONObject("payload");
                if (payload != null) {
                    strResult = payload.optString("result");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return strResult;
    }

    public void setOnAliyunRecogListener(OnAliyunRecogListener onAliyunRecogListener) {
        mOnAliyunRecogListener = onAliyunRecogListener;
    }

    /**
     * Starts and failures pass the raw taskId string, while results arrive as extracted text.
     */
    public interface OnAliyunRecogListener {
        void onRecognizedStarted(String taskId, int status);

        void onTaskFailed(String taskId, int status);

        void onRecognizedCompleted(String result, int status);
    }
}
