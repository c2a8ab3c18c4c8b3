/*
 * Unlike the study cover, leaves the seek setting alone at construction and lets callers switch it
 * at runtime through isShowSeekbar.
 */
package com.garrora.qingke.sdklib.exo.cover;

import android.content.Context;

/**
 * 可以关闭拖动的控制栏：未看完的视频不允许拖动进度
 */
public class SpecControllerCover extends ControllerCover {

    public SpecControllerCover(Context context) {
        super(context);
    }

    /**
     * 是否显示拖动条并允许拖动
     */
    public void isShowSeekbar(boolean isShow) {
        setSeekEnable(isShow);
    }
}
