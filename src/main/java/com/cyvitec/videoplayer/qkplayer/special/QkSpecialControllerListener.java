package com.cyvitec.videoplayer.qkplayer.special;

/**
 * QKSpecialPlayerController额外的回调。页面在实现QkPlayerControllerListener的同时实现本接口，
 * 控制器就会把非全屏时的返回按钮交给页面处理。
 */
public interface QkSpecialControllerListener {

    /**
     * 非全屏时点击了返回按钮
     */
    void ivBackProcess();
}
