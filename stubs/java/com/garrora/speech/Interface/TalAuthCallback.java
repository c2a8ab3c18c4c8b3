package com.garrora.speech.Interface;

/**
 * Stand-in for the speech SDK's authorisation result.
 */
public interface TalAuthCallback {

    void onSuccess();

    void onFail(int code, String msg);
}
