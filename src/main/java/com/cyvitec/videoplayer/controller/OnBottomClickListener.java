/*
 * Bottom control bar callbacks for button taps and seek-bar drags.
 */
package com.cyvitec.videoplayer.controller;

import android.widget.SeekBar;

/**
 * 底部控制器的点击和拖动回调
 */
public interface OnBottomClickListener {

    /**
     * 播放/暂停按钮
     */
    void onPlayPauseClick();

    /**
     * 全屏/退出全屏按钮
     */
    void onExpandableClick();

    /**
     * Mirrors SeekBar.OnSeekBarChangeListener; fromUser is false when code set the progress.
     */
    void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

    void onStartTrackingTouch(SeekBar seekBar);

    void onStopTrackingTouch(SeekBar seekBar);
}
