package com.garrora.speech.Interface;

/**
 * Stand-in for the speech SDK's result of loading an offline model.
 */
public interface TalInitLocalCallback {

    void onSuccess();

    void onFail(int code, String msg);
}
