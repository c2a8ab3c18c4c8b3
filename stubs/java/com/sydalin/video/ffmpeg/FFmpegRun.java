package com.sydalin.video.ffmpeg;

import android.os.Handler;
import android.os.Looper;

import de.sciss.jump3r.Main;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the FFmpeg command runner of the native ffmpeg library, which is not available
 * here. Each execute call counts as a running task until it ends; it reports onStart, runs the
 * command on a worker thread and reports onEnd on the main thread. A wav-to-mp3 command (codec
 * libmp3lame) is encoded by jump3r, a Java port of LAME; any other command reports
 * RESULT_UNAVAILABLE without producing output files.
 */
public class FFmpegRun {

    /**
     * Result code passed to onEnd: the command ran and wrote its output.
     */
    public static final int RESULT_SUCCESS = 0;
    /**
     * Result code passed to onEnd: the command ran and failed, as ffmpeg exits on an error.
     */
    public static final int RESULT_FAILED = 1;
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
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int result = runCommand(commands);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (FFmpegRun.class) {
                            taskCount--;
                        }
                        if (listener != null) {
                            listener.onEnd(result);
                        }
                    }
                });
            }
        }, "FFmpegRun").start();
    }

    /**
     * Runs one command: the input follows -i, the output is the last argument.
     */
    private static int runCommand(String[] commands) {
        List<String> args = Arrays.asList(commands);
        if (!args.contains("libmp3lame")) {
            return RESULT_UNAVAILABLE;
        }
        String input = commands[args.indexOf("-i") + 1];
        String output = commands[commands.length - 1];
        try {
            return new Main().run(new String[]{"--silent", "--noreplaygain", input, output}) == 0
                    ? RESULT_SUCCESS : RESULT_FAILED;
        } catch (Exception e) {
            return RESULT_FAILED;
        }
    }

    public interface FFmpegRunListener {
        void onStart();

        void onEnd(int resultCode);
    }
}
