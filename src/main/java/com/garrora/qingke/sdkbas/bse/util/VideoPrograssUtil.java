/*
 * Thin static wrapper over the video progress DAO obtained from the CommonDbFactory singleton.
 * Reads and writes are keyed by a string, and a null or empty key is rejected before the database
 * is touched.
 */
package com.garrora.qingke.sdkbas.bse.util;

import android.text.TextUtils;

import com.garrora.qingke.sdkbas.bse.base.db.CommonDbFactory;
import com.garrora.qingke.sdkbas.bse.base.db.dao.video.VideoPrograssDao;
import com.garrora.qingke.sdkbas.bse.base.db.entity.VideoPrograssEntity;

/**
 * 视频播放进度的读写，存在学习模块的数据库里，按视频的唯一 key 区分
 */
public class VideoPrograssUtil {

    /**
     * 同步读取进度，没有记录时返回 null
     */
    public static VideoPrograssEntity getVideoProgress(String keyCode) {
        if (TextUtils.isEmpty(keyCode)) {
            return null;
        }
        return CommonDbFactory.getInstance().getDao(VideoPrograssDao.class).getProgressSyn(keyCode);
    }

    /**
     * 保存视频进度，key 为空时不保存
     */
    public static void saveVideoPrograss(String keyCode, long currentPosition, long duration) {
        if (TextUtils.isEmpty(keyCode)) {
            return;
        }
        // Position and duration are passed through as given; no range check is done here.
        CommonDbFactory.getInstance().getDao(VideoPrograssDao.class).saveOrUpdatePrograss(keyCode, currentPosition, duration);
    }
}
