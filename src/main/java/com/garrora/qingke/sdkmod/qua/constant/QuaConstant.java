package com.garrora.qingke.sdkmod.qua.constant;

import com.garrora.qingke.sdkbas.bse.sp.SettingPrefHelper;

/**
 * Endpoint URLs of the special topic lessons, built by joining the configured API base with a
 * fixed path.
 */
public class QuaConstant {

    /**
     * 蔬菜野生动物园听音练习
     */
    public static final String study_vegetables_audio_practice = SettingPrefHelper.getInstance().getApiUrl() + "api/node/vegetable/audiopractice";
    /**
     * 蔬菜野生动物园视频练习
     */
    public static final String study_vegetables_video_practice = SettingPrefHelper.getInstance().getApiUrl() + "api/node/vegetable/videopractice";
    /**
     * 恐龙例题-视频信息
     */
    public static final String SKU_VIDEO_INFO = SettingPrefHelper.getInstance().getApiUrl() + "api/node/dinosaur/videoinfo";
    /**
     * 恐龙例题-找答案视频信息
     */
    public static final String SKU_FIND_ANSWER = SettingPrefHelper.getInstance().getApiUrl() + "api/node/dinosaur/findanswer";
    /**
     * 恐龙例题-总复习视频信息
     */
    public static final String SKU_FULL_GOODS = SettingPrefHelper.getInstance().getApiUrl() + "api/node/dinosaur/fullreview";
}
