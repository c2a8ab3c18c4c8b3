/*
 * Reads an audio file's duration in milliseconds through MediaMetadataRetriever. It returns 0 for
 * an empty path, missing metadata or any error, including non-numeric metadata.
 */
package com.garrora.qingke.sdklib.som.util.media;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

/**
 * 音频文件信息
 */
public class MediaUtil {

    /**
     * 音频文件的时长，毫秒；读不到时为0
     */
    public static long getAudioTotalDur(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return TextUtils.isEmpty(duration) ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            return 0;
        } finally {
            // The retriever holds native resources, so it is released on every path, including the
            // returns inside the try.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
