package com.cyvitec.tiku.lib.db.dao;

import com.cyvitec.tiku.lib.db.callback.ResultCallback;
import com.garrora.qingke.sdkbas.bse.base.db.entity.VideoPrograssEntity;

/**
 * Each tid identifies one video. saveOrUpdatePrograss writes position and length together, while
 * each Yuwen method writes only one of them.
 */
public interface VideoPrograssDao {

    /**
     * 保存或者更新视频课程的进度
     * @param tid 视频id
     * @param msec 当前播放进度
     * @param duration 时长
     */
    ResultCallback saveOrUpdatePrograss(String tid, long msec, long duration);
    /**
     * 获取视频课程的进度
     * @param tid 视频id
     */
    ResultCallback<VideoPrograssEntity> getPrograss(String tid);
    /**
     * 同步获取视频进度（不与UI产生交互）
     */
    VideoPrograssEntity getProgressSyn(String tid);
    /**
     * 保存或者更新视频课程的进度
     * @param tid 视频id
     * @param msec 当前播放进度
     */
    void saveOrUpdateYuwenVideoPro(String tid, long msec);
    /**
     * 保存或更新视频看的时间
     * @param tid 视频id
     * @param secods 观看时长
     */
    void saveOrUpdateYuwenWatchTime(String tid, int secods);

    /**
     * 删除一个视频进度
     * @param tid 视频id
     */
    void deleteProgress(String tid);
}
