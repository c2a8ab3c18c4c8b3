/*
 * Holds the recording parameters passed to AudioRecord and derives the values for the WAV header;
 * with no setters, every instance records 16 kHz mono 16-bit PCM and only the output format
 * varies.
 */
package com.garrora.qingke.sdkmod.rn.customview.record;

import android.media.AudioFormat;

/**
 * 录音参数：输出格式，16kHz 单声道 16 位
 */
public class RecordConfig {

    /**
     * 录音文件格式
     */
    public enum RecordFormat {
        WAV(".wav");

        private final String extension;

        RecordFormat(String extension) {
            this.extension = extension;
        }

        public String getExtension() {
            return extension;
        }
    }

    private final RecordFormat format;
    private int sampleRate = 16000;
    private int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    private int encodingConfig = AudioFormat.ENCODING_PCM_16BIT;

    public RecordConfig(RecordFormat format) {
        this.format = format;
    }

    public RecordFormat getFormat() {
        return format;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannelConfig() {
        return channelConfig;
    }

    public int getEncodingConfig() {
        return encodingConfig;
    }

    /**
     * Any channel mask other than CHANNEL_IN_STEREO counts as one channel.
     */
    public int getChannelCount() {
        return channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
    }

    /**
     * Any encoding other than ENCODING_PCM_8BIT counts as 16 bits; with the defaults, 16000 × 1 ×
     * 16 / 8 gives 32000 bytes of audio per second.
     */
    public int getBitsPerSample() {
        return encodingConfig == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
    }
}
