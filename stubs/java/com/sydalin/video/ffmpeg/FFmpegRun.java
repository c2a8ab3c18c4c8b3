package com.sydalin.video.ffmpeg;

import android.os.Handler;
import android.os.Looper;

import de.sciss.jump3r.Main;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the FFmpeg command runner of the native ffmpeg library, which is not available
 * here. Each execute call counts as a running task until it ends; it reports onStart, runs the
 * command on a worker thread and reports onEnd on the main thread. A wav-to-mp3 command (codec
 * libmp3lame) is encoded by jump3r, a Java port of LAME; a wav command (codec pcm_s16le) has an mp3
 * input decoded by jump3r and its rate and channels (-ar, -ac) converted by javax.sound; any other
 * command reports RESULT_UNAVAILABLE without producing output files.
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
        String input = commands[args.indexOf("-i") + 1];
        String output = commands[commands.length - 1];
        if (args.contains("pcm_s16le")) {
            try {
                return writeWav(input, output, args);
            } catch (Exception e) {
                return RESULT_FAILED;
            }
        }
        if (!args.contains("libmp3lame")) {
            return RESULT_UNAVAILABLE;
        }
        try {
            return new Main().run(new String[]{"--silent", "--noreplaygain", input, output}) == 0
                    ? RESULT_SUCCESS : RESULT_FAILED;
        } catch (Exception e) {
            return RESULT_FAILED;
        }
    }

    /**
     * Writes output as 16-bit wav: an mp3 input is decoded first, then -ar and -ac, where given,
     * set the sample rate and channel count.
     */
    private static int writeWav(String input, String output, List<String> args) throws Exception {
        if (input.endsWith(".mp3")) {
            if (new Main().run(new String[]{"--silent", "--decode", input, output}) != 0) {
                return RESULT_FAILED;
            }
            if (!args.contains("-ar") && !args.contains("-ac")) {
                return RESULT_SUCCESS;
            }
            input = output;
        }
        AudioFormat format;
        byte[] samples;
        try (AudioInputStream in = AudioSystem.getAudioInputStream(new File(input))) {
            format = in.getFormat();
            float rate = args.contains("-ar") ? Float.parseFloat(args.get(args.indexOf("-ar") + 1)) : format.getSampleRate();
            int channels = args.contains("-ac") ? Integer.parseInt(args.get(args.indexOf("-ac") + 1)) : format.getChannels();
            format = new AudioFormat(rate, 16, channels, true, false);
            samples = AudioSystem.getAudioInputStream(format, in).readAllBytes();
        }
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(samples), format,
                samples.length / format.getFrameSize()), AudioFileFormat.Type.WAVE, new File(output));
        return RESULT_SUCCESS;
    }

    public interface FFmpegRunListener {
        void onStart();

        void onEnd(int resultCode);
    }
}
