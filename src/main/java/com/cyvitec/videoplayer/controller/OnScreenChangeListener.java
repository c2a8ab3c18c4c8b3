package com.cyvitec.videoplayer.controller;

/**
 * 横竖屏切换的回调
 */
public interface OnScreenChangeListener {

    /**
     * @param orientation 切换后的方向，OrientationUtil.VERTICAL 或 OrientationUtil.HORIZONTAL
     */
    void OnScreenChange(int orientation);
}
