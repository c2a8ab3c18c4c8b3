/*
 * Declares callbacks for a player overlay: bar visibility, back, pause, play status, seek and
 * progress, jumps to the next or previous mark, medal progress and a playing check.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.classroom_process;

public interface CoverListener {
    void topBottomVisible(boolean show);
    void ivBackProcess();
    void restartPause(boolean pause);
    void videoPlayStatus(int status);
    void videoSeek(boolean showProgress, int seek);
    void playProgress(long progress, long total);
    void trackTouchSeekBar(int progress);
    void advanceSeek();
    void retreatSeek();
    void showMedalProcess();
    boolean isPlaying();
}
