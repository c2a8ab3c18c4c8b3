package com.garrora.speech.client;

import com.garrora.speech.Interface.TalAuthCallback;
import com.garrora.speech.asr.TalSpeechLog;
import com.garrora.speech.entity.TalSdkParams;

/**
 * Stand-in for the speech SDK's authorisation. The speech service that grants it is not
 * reachable here, so every request is refused with 1100 (not authorised), or 1101 without an app
 * id.
 */
public class TalAuthClient {

    public static final int CODE_NO_AUTH = 1100;
    public static final int CODE_NO_PARAMS = 1101;

    private static final TalAuthClient INSTANCE = new TalAuthClient();

    public static TalAuthClient getInstance() {
        return INSTANCE;
    }

    public void startAuthPaas(TalSdkParams params, TalAuthCallback callback) {
        if (callback == null) {
            return;
        }
        TalSpeechLog.i("TalAuthClient", "startAuthPaas refused");
        if (params == null || params.getAppId() == null || params.getAppId().isEmpty()) {
            callback.onFail(CODE_NO_PARAMS, "auth params empty");
        } else {
            callback.onFail(CODE_NO_AUTH, "not authorised");
        }
    }
}
