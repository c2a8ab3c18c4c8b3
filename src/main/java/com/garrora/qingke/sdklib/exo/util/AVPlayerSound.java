/*
 * A lazily created, process-wide wrapper around one AVPlayer that plays data sources, such as
 * asset files built by getAssetPathSource. Each play call releases the current media source, sets
 * the new one and starts playback, so the same player is reused for every sound.
 */
package com.garrora.qingke.sdklib.exo.util;

import com.garrora.qingke.sdklib.pbs.AVPlayer;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.pbs.event.OnPlayerEventListener;

public class AVPlayerSound {

    private AVPlayer avPlayer;
    private static AVPlayerSound instance;


    private AVPlayerSound() {
        avPlayer = new AVPlayer();
    }

    /**
     * Synchronized so that two threads calling it first at the same time cannot create two
     * players.
     */
    public static synchronized AVPlayerSound getInstance() {
        if (instance == null) {
            instance = new AVPlayerSound();
        }
        return instance;
    }


    public static DataSource getAssetPathSource(String assetPath) {
        DataSource dataSource = new DataSource();
        dataSource.setAssetsPath(assetPath);
        return dataSource;
    }

    public void removeListener() {
        avPlayer.setOnPlayerEventListener(null);
    }

    public void play(DataSource dataSource) {
        play(dataSource, null);
    }

    /**
     * A null listener keeps whatever listener was set before; call removeListener to clear it.
     */
    public void play(DataSource dataSource, OnPlayerEventListener listener) {
        avPlayer.releaseMediaSource();
        avPlayer.setDataSource(dataSource);
        if (listener != null) {
            avPlayer.setOnPlayerEventListener(listener);
        }
        avPlayer.start();
    }

    public void stop() {
        avPlayer.stop();
    }

    /**
     * Releases the media source before resetting the player, in the same order play uses.
     */
    public void reset() {
        avPlayer.releaseMediaSource();
        avPlayer.reset();
    }
}
