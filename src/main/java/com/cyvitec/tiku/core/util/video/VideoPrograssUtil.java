/*
 * Static helpers around the VideoPrograssDao taken from DbClient, used to read, save and delete a
 * video's stored playback position by a string key. playVideo reads asynchronously and always
 * answers through OnDbQueryVideoProgressListener, falling back to zeros. getVideoProgress returns
 * the DAO result directly and may be null. The write and delete helpers return silently on an
 * empty key. Each call fetches the DAO again and keeps no state here.
 */
package com.cyvitec.tiku.core.util.video;

import android.text.TextUtils;

import com.cyvitec.tiku.lib.db.DbClient;
import com.cyvitec.tiku.lib.db.base.RequestCallBack;
import com.cyvitec.tiku.lib.db.dao.VideoPrograssDao;
import com.garrora.qingke.sdkbas.bse.base.db.entity.VideoPrograssEntity;
import com.garrora.qingke.sdklib.som.util.Logger;

import javax.annotation.Nullable;

public class VideoPrograssUtil {

    /**
     * 播放视频,查询数据库获取播放进度
     */
    public static void playVideo(final String keyCode,
                                 final String url,
                                 final OnDbQueryVideoProgressListener listener) {
        // A null or empty key returns before any query, so the listener is never called in that
        // case.
        if (TextUtils.isEmpty(keyCode)) {
            return;
        }
        final VideoPrograssDao dao = DbClient.getDao(VideoPrograssDao.class);
        dao.getPrograss(keyCode).setCallback(new RequestCallBack<VideoPrograssEntity>() {
            @Override
            public void onSuccess(final VideoPrograssEntity entity) {
                if (listener != null) {
                    if (entity != null) {
                        // Both stored values are narrowed to int for the listener, and the url
                        // argument is passed through unchanged. For example, a stored position of
                        // 90000 and length of 300000 arrive as videoProgress 90000 and videoLength
                        // 300000.
                        listener.onDbVideoProgress(url, (int) (entity.msec), (int) entity.duration);
                        Logger.i("test", " onSuccess ==>" + entity.msec + " " + entity.duration);
                    } else {
                        // With no stored record the listener still fires, with 0 for both progress
                        // and length.
                        listener.onDbVideoProgress(url, 0, 0);
                    }
                }
            }

            @Override
            public void onFailed(final int errorCode) {
                if (listener != null) {
                    // A failed query is reported the same way as a missing record, as 0 and 0, so
                    // callers need only one code path.
                    listener.onDbVideoProgress(url, 0, 0);
                }
                Logger.i("test", " onFailed ==>");
            }

            @Override
            public void onException(final Throwable throwable) {
                if (listener != null) {
                    // Exceptions are handled like failures: the listener receives zeros.
                    listener.onDbVideoProgress(url, 0, 0);
                }
                Logger.i("test", " onFailed ==>");
            }
        });
    }

    /**
     * Returns the DAO result directly instead of through a callback, and it is nullable, so
     * callers must handle a missing record. Unlike the other helpers it does not check for an
     * empty key.
     */
    @Nullable
    public static VideoPrograssEntity getVideoProgress(String keyCode) {
        final VideoPrograssDao dao = DbClient.getDao(VideoPrograssDao.class);
        return dao.getProgressSyn(keyCode);
    }

    /**
     * 保存视频进度
     */
    public static void saveVideoPrograss(String keyCode, int currentPosition, int duration) {
        if (TextUtils.isEmpty(keyCode)) {
            return;
        }
        final VideoPrograssDao dao = DbClient.getDao(VideoPrograssDao.class);
        // Position and duration are handed to the DAO unchanged, keyed by keyCode.
        dao.saveOrUpdatePrograss(keyCode, currentPosition, duration);
    }


    /**
     * 删除
     */
    public static void deleteVideoProgress(final String keyCode) {
        if (TextUtils.isEmpty(keyCode)) {
            return;
        }
        final VideoPrograssDao dao = DbClient.getDao(VideoPrograssDao.class);
        dao.deleteProgress(keyCode);
    }

    /**
     * 保存大语文的视频进度
     */
    public static void saveYuwenVideoPro(String taskId, long position) {
        // Keyed by taskId rather than keyCode, and the position is a long, unlike the int used by
        // saveVideoPrograss.
        if (TextUtils.isEmpty(taskId)) {
            return;
        }
        final VideoPrograssDao dao = DbClient.getDao(VideoPrograssDao.class);
        dao.saveOrUpdateYuwenVideoPro(taskId, position);
    }

    /**
     * 保存大语文的视频观看时长
     */
    public static void saveYuwenVideoWatchTime(String watchStr, int videoDuration) {
        // Keyed by the watchStr string. An empty value skips the write.
        if (TextUtils.isEmpty(watchStr)) {
            return;
        }
        final VideoPrograssDao dao = DbClient.getDao(VideoPrograssDao.class);
        dao.saveOrUpdateYuwenWatchTime(watchStr, videoDuration);
    }
}
