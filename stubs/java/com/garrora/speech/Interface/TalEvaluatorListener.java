package com.garrora.speech.Interface;

/**
 * Stand-in for the speech SDK's pronunciation assessment events.
 */
public interface TalEvaluatorListener {

    void onAssessInitialLocalEngine();

    void onAssessResults(String result);

    void onAssessPartialResults(String result);

    void onVolumeUpdate(int volume);

    void onAssessError(int code, String msg);

    void onStopListening();
}
