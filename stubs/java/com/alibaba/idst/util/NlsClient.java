package com.alibaba.idst.util;

/**
 * Stand-in for Aliyun NLS's client: makes recognizers that record from the microphone.
 */
public class NlsClient {

    private boolean released;

    public SpeechRecognizerWithRecorder createRecognizerWithRecorder(SpeechRecognizerWithRecorderCallback callback) {
        return new SpeechRecognizerWithRecorder(this, callback);
    }

    boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
    }
}
