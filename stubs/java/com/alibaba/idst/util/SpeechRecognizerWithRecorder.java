package com.alibaba.idst.util;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for Aliyun NLS's recording recognizer. The speech service is not reachable here, so a
 * start is reported as a failed task (status 400 without a token or app key, 503 otherwise) and
 * the channel is closed; no text is ever recognised.
 */
public class SpeechRecognizerWithRecorder {

    public static final int STATUS_BAD_REQUEST = 400;
    public static final int STATUS_UNAVAILABLE = 503;

    private final NlsClient client;
    private final SpeechRecognizerWithRecorderCallback callback;
    private String token;
    private String appkey;
    /**
     * These options are stored but never read, since no request is ever sent.
     */
    private boolean inverseTextNormalization;
    private boolean punctuationPrediction;
    private boolean intermediateResult;
    private boolean voiceDetection;
    private int maxStartSilence;
    private int maxEndSilence;

    SpeechRecognizerWithRecorder(NlsClient client, SpeechRecognizerWithRecorderCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void enableInverseTextNormalization(boolean enable) {
        inverseTextNormalization = enable;
    }

    public void enablePunctuationPrediction(boolean enable) {
        punctuationPrediction = enable;
    }

    public void enableIntermediateResult(boolean enable) {
        intermediateResult = enable;
    }

    public void enableVoiceDetection(boolean enable) {
        voiceDetection = enable;
    }

    public void setMaxStartSilence(int millis) {
        maxStartSilence = millis;
    }

    public void setMaxEndSilence(int millis) {
        maxEndSilence = millis;
    }

    /**
     * Returns 0 when the request was made, -1 when the client was released.
     */
    public int start() {
        if (client.isReleased()) {
            return -1;
        }
        // Both failure events run on the caller's thread before start returns, unlike the Aliyun
        // SDK, which reports events later from its own connection.
        if (callback != null) {
            int status = TextUtils.isEmpty(token) || TextUtils.isEmpty(appkey) ? STATUS_BAD_REQUEST : STATUS_UNAVAILABLE;
            String event = event(status == STATUS_BAD_REQUEST ? "token or appkey missing" : "speech service unavailable", status);
            callback.onTaskFailed(event, status);
            callback.onChannelClosed(event, status);
        }
        return 0;
    }

    public int stop() {
        return 0;
    }

    private static String event(String message, int status) {
        try {
            return new JSONObject()
                    .put("header", new JSONObject()
                            .put("task_id", UUID.randomUUID().toString().replace("-", ""))
                            .put("status", status)
                            .put("status_text", message))
                    .toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
