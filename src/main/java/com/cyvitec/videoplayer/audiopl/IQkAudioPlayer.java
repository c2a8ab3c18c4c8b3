/*
 * Declares the playback contract that a controller drives: binding, loading a URL, transport
 * control, and state queries that match integer state codes. It also covers position and volume
 * reporting and teardown.
 */
package com.cyvitec.videoplayer.audiopl;

public interface IQkAudioPlayer {

    /**
     * An implementation also passes itself back to the controller, as AndroidMediaPlayer does.
     */
    void setmController(QkAudioPlayerController controller);

    void setUp(String url);

    void start();

    void start(long position);

    void restart();

    void pause();

    void seekTo(long time);

    void setVolume(int v);

    boolean isIdle();

    boolean isPreparing();

    boolean isPrepared();

    boolean isBufferingPlaying();

    boolean isBufferingPaused();

    boolean isPlaying();

    boolean isPaused();

    boolean isError();

    int getVolume();

    int getMaxVolume();

    boolean isCompleted();

    void continueFromLastPosition(boolean continueFromLastPosition);

    long getDuration();

    long getCurrentPosition();

    float getSpeed(float speed);

    long getTcpSpeed();

    void releasePlayer();

    void release();

    int getBufferPercentage();

    int getCurrentState();

}
