package com.sydalin.video.ffmpeg;

/**
 * Stand-in for the ffmpeg command builders of the native ffmpeg library: builds the argument
 * lists that FFmpegRun.execute takes.
 */
public class FFmpegCommands {

    /**
     * Re-encodes a wav as 16 kHz mono 16-bit PCM.
     */
    public static String[] compressWav(String inputPath, String outputPath) {
        return new String[]{"ffmpeg", "-y", "-i", inputPath, "-ar", "16000", "-ac", "1",
                "-acodec", "pcm_s16le", outputPath};
    }
}
