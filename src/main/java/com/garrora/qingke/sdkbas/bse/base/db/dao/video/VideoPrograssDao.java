/*
 * Declares storage for video playback progress keyed by a video id: save or update, an
 * asynchronous read through a callback, a synchronous read, and delete.
 */
package com.garrora.qingke.sdkbas.bse.base.db.dao.video;

import com.garrora.qingke.sdkbas.bse.base.db.entity.VideoPrograssEntity;
import com.garrora.qingke.sdklib.db.callback.ResultCallback;

public interface VideoPrograssDao {

    /**
     * 保存或者更新视频播放进度
     */
    ResultCallback saveOrUpdatePrograss(String keyTid, long curTime, long totalTime);
    /**
     * 获取视频播放进度
     */
    ResultCallback<VideoPrograssEntity> getPrograss(String tid);

    VideoPrograssEntity getProgressSyn(String tid);
    /**
     * 删除视频保存的进度
     */
    void deleteProgress(String tid);
}
