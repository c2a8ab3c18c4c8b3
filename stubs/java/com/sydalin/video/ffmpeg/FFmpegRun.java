package com.sydalin.video.ffmpeg;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the FFmpeg command runner of the native ffmpeg library, which is not available
 * here. Each execute call counts as a running task until it ends; it reports onStart and then
 * onEnd with RESULT_UNAVAILABLE on the main thread, without producing output files.
 */
public class FFmpegRun {

    /**
     * Result code passed to onEnd: no ffmpeg engine ran the command.
     */
    public static final int RESULT_UNAVAILABLE = -1;

    private static int taskCount;

    /**
     * Number of commands started and not yet ended.
     */
    public static synchronized int getFfmpegTaskCount() {
        return taskCount;
    }

    public static void execute(final String[] commands, final FFmpegRunListener listener) {
        synchronized (FFmpegRun.class) {
            taskCount++;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart();
                }
                synchronized (FFmpegRun.class) {
                    taskCount--;
                }
                if (listener != null) {
                    listener.onEnd(RESULT_UNAVAILABLE);
                }
            }
        });
    }

    public interface FFmpegRunListener {
        void onStart();

        void onEnd(int resultCode);
    }
}
