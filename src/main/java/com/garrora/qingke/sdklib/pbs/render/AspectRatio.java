package com.garrora.qingke.sdklib.pbs.render;

/**
 * 视频画面在控件内的显示比例
 */
public enum AspectRatio {
    /**
     * 按16:9居中显示
     */
    AspectRatio_16_9,
    /**
     * 按4:3居中显示
     */
    AspectRatio_4_3,
    /**
     * 保持视频比例，铺满控件，超出部分裁掉
     */
    AspectRatio_MATCH_PARENT,
    /**
     * 拉伸到控件大小
     */
    AspectRatio_FILL_PARENT,
    /**
     * 保持视频比例，完整显示在控件内
     */
    AspectRatio_FIT_PARENT,
    /**
     * 视频原始大小
     */
    AspectRatio_ORIGIN
}
