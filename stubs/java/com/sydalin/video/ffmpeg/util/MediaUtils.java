package com.sydalin.video.ffmpeg.util;

import com.sydalin.video.ffmpeg.FFmpegRun;
import com.sydalin.video.ffmpeg.util.entity.MixAudioEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the audio/video helpers of the native ffmpeg library: each one builds its ffmpeg
 * command and hands it to FFmpegRun.execute, which reports the result to the listener.
 */
public class MediaUtils {

    public static void wavTomp3(String wavPath, String mp3Path, FFmpegRun.FFmpegRunListener listener) {
        FFmpegRun.execute(new String[]{"ffmpeg", "-y", "-i", wavPath, "-acodec", "libmp3lame", mp3Path}, listener);
    }

    public static void mp3ToWav(String mp3Path, String wavPath, FFmpegRun.FFmpegRunListener listener) {
        FFmpegRun.execute(new String[]{"ffmpeg", "-y", "-i", mp3Path, "-acodec", "pcm_s16le", wavPath}, listener);
    }

    /**
     * Copies the video stream without its audio.
     */
    public static void extractVideo(String videoPath, String outPath, FFmpegRun.FFmpegRunListener listener) {
        FFmpegRun.execute(new String[]{"ffmpeg", "-y", "-i", videoPath, "-an", "-vcodec", "copy", outPath}, listener);
    }

    /**
     * Cuts the audio between startMs and endMs (milliseconds) into outPath.
     */
    public static void cutAudio(String audioPath, int startMs, int endMs, String outPath,
                                FFmpegRun.FFmpegRunListener listener) {
        FFmpegRun.execute(new String[]{"ffmpeg", "-y", "-i", audioPath, "-ss", String.valueOf(startMs / 1000f),
                "-to", String.valueOf(endMs / 1000f), outPath}, listener);
    }

    /**
     * Joins the wav files one after another.
     */
    public static void concatWav(List<String> wavPaths, String outPath, FFmpegRun.FFmpegRunListener listener) {
        List<String> cmd = new ArrayList<>();
        cmd.add("ffmpeg");
        cmd.add("-y");
        for (String path : wavPaths) {
            cmd.add("-i");
            cmd.add(path);
        }
        cmd.add("-filter_complex");
        cmd.add("concat=n=" + wavPaths.size() + ":v=0:a=1");
        cmd.add(outPath);
        FFmpegRun.execute(cmd.toArray(new String[0]), listener);
    }

    /**
     * Mixes each audio in at its start second over the base audio.
     */
    public static void mixMultiWav(String baseAudioPath, List<MixAudioEntity> audios, String outPath,
                                   FFmpegRun.FFmpegRunListener listener) {
        List<String> cmd = new ArrayList<>();
        cmd.add("ffmpeg");
        cmd.add("-y");
        cmd.add("-i");
        cmd.add(baseAudioPath);
        StringBuilder filter = new StringBuilder();
        StringBuilder inputs = new StringBuilder("[0]");
        for (int i = 0; i < audios.size(); i++) {
            cmd.add("-i");
            cmd.add(audios.get(i).wavPath);
            long delayMs = audios.get(i).start * 1000L;
            filter.append('[').append(i + 1).append("]adelay=").append(delayMs).append('|').append(delayMs)
                    .append("[a").append(i + 1).append("];");
            inputs.append("[a").append(i + 1).append(']');
        }
        filter.append(inputs).append("amix=inputs=").append(audios.size() + 1);
        cmd.add("-filter_complex");
        cmd.add(filter.toString());
        cmd.add(outPath);
        FFmpegRun.execute(cmd.toArray(new String[0]), listener);
    }
}
