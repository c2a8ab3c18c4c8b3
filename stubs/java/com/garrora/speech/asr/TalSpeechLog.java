package com.garrora.speech.asr;

/**
 * Stand-in for the speech SDK's log hook: the app supplies where the SDK's log lines go.
 */
public class TalSpeechLog {

    private static OutLog outLog;

    public static void setOutLog(OutLog log) {
        outLog = log;
    }

    public static void i(String tag, String message) {
        if (outLog != null) {
            outLog.i(tag, message);
        }
    }

    public interface OutLog {
        void d(String tag, String message);

        void i(String tag, String message);

        void e(String tag, String message, Exception e);
    }
}
