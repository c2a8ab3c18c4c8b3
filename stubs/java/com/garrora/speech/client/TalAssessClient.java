package com.garrora.speech.client;

import android.content.Context;
import android.text.TextUtils;

import com.garrora.speech.Interface.TalEvaluatorListener;
import com.garrora.speech.Interface.TalInitLocalCallback;
import com.garrora.speech.asr.TalSpeechLog;
import com.garrora.speech.entity.TalEvalParams;
import com.garrora.speech.entity.TalLanguageType;

import java.io.File;

/**
 * Stand-in for the speech SDK's pronunciation assessment. It has no engine and never holds an
 * authorisation, so it evaluates nothing: loading a model and starting an assessment are refused
 * through the callbacks with the SDK's codes (1155 model path missing, 1115 empty text, 1100 not
 * authorised).
 */
public class TalAssessClient {

    public static final int CODE_NO_AUTH = 1100;
    public static final int CODE_EMPTY_TEXT = 1115;
    public static final int CODE_MODEL_MISSING = 1155;

    private static final TalAssessClient INSTANCE = new TalAssessClient();

    private Context context;
    private TalEvaluatorListener listener;
    private TalEvalParams params;

    public static TalAssessClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void setAssessListener(TalEvaluatorListener listener) {
        this.listener = listener;
    }

    public void assessSetParam(TalEvalParams params) {
        this.params = params;
    }

    public void createLocalEngine(String modelPath, TalLanguageType languageType, TalInitLocalCallback callback) {
        if (callback == null) {
            return;
        }
        if (TextUtils.isEmpty(modelPath) || !new File(modelPath).exists()) {
            callback.onFail(CODE_MODEL_MISSING, "model path not found");
        } else {
            callback.onFail(CODE_NO_AUTH, "not authorised");
        }
    }

    public void assessStartListening(String requestJson) {
        TalSpeechLog.i("TalAssessClient", "assessStartListening refused");
        if (listener == null) {
            return;
        }
        if (TextUtils.isEmpty(requestJson)) {
            listener.onAssessError(CODE_EMPTY_TEXT, "text empty");
        } else {
            listener.onAssessError(CODE_NO_AUTH, "not authorised");
        }
    }

    /**
     * Nothing is ever recording, so there is nothing to stop.
     */
    public void assessStopListening() {
    }

    public void assessCancel() {
        listener = null;
    }
}
