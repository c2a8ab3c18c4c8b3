package com.alibaba.idst.util;

/**
 * Stand-in for Aliyun NLS's recognizer events. The first argument is the event's JSON text.
 */
public interface SpeechRecognizerWithRecorderCallback {

    void onRecognizedStarted(String msg, int status);

    void onTaskFailed(String msg, int status);

    void onRecognizedResultChanged(String msg, int status);

    void onRecognizedCompleted(String msg, int status);

    void onChannelClosed(String msg, int status);

    void onVoiceData(byte[] data, int size);

    void onVoiceVolume(int volume);
}
