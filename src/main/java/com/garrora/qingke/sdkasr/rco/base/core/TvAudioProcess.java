/*
 * Plays audio through two players: a clip player whose end is reported back to the script side
 * through a listener, and a background player that can loop. Paths to play are resolved by prefix.
 * The word "record" selects a full recording path, and http/https URLs pass through unchanged. The
 * "applocalpath" prefix is stripped, and any other path is joined to the folder of a bundle path.
 * The lifecycle methods pause and resume both players together. onDestory stops and destroys both
 * and drops the listener.
 */
package com.garrora.qingke.sdkasr.rco.base.core;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.garrora.qingke.sdkasr.rco.base.inter.RnAudioPlayResultListener;
import com.garrora.qingke.sdklib.pbs.AVPlayer;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.pbs.event.OnErrorEventListener;
import com.garrora.qingke.sdklib.pbs.event.OnPlayerEventListener;
import com.garrora.qingke.sdklib.som.util.Logger;

import java.io.File;

public class TvAudioProcess {

    private static final String TAG = TvAudioProcess.class.getSimpleName();

    //播放声音
    public AVPlayer avAudioPlayer = new AVPlayer(0);

    //背景音乐
    public AVPlayer bgAvAudioPlayer;
    /**
     * 用于播放完成之后给js反调回去
     */
    private RnAudioPlayResultListener audioPlayResultListener;

    private String audioPlayCallRnName;

    public void setAudioResultListener(RnAudioPlayResultListener listener) {
        audioPlayResultListener = listener;
    }

    public TvAudioProcess() {
        // Finish events from the clip player, including clips started by playAssetsMusic, are
        // forwarded as "setFinishAudio" with value 1.
        avAudioPlayer.setOnPlayerEventListener(new OnPlayerEventListener() {
            @Override
            public void onPlayerEvent(int eventCode, Bundle bundle) {
                // -99016: 播放完成
                if (eventCode == -99016) {
                    // The listener may never have been set, or onDestory may have cleared it, so a
                    // finish event with no listener is dropped.
                    if (audioPlayResultListener != null) {
                        audioPlayResultListener.nativeCallRnMethod("setFinishAudio", 1);
                    }
                }
            }
        });

        avAudioPlayer.setOnErrorEventListener(new OnErrorEventListener() {
            @Override
            public void onErrorEvent(int i, Bundle bundle) {

            }
        });

        // 背景音乐
        bgAvAudioPlayer = new AVPlayer();
    }


    /**
     * 播放音频
     *
     * @param audioPath 音频路径
     * @param rnPath    rn路径
     */
    public boolean setPlayAudio(String audioName, String audioPath, String rnPath, String recordFilePath) {
        // The earlier clip's source is released before any path check, so a call that later
        // returns false has still dropped the previous source.
        avAudioPlayer.releaseMediaSource();

        audioPlayCallRnName = audioName;

        DataSource avSource = new DataSource();
        String audioAbsPath;
        // TextUtils.equals tolerates a null audioPath here, but the else branch calls startsWith
        // on it, so a null audioPath throws there.
        if (TextUtils.equals(audioPath, "record")) {
            // record 播放的是录音文件，路径是全路径
            if (!checkFilePathIsExsit(recordFilePath)) {
                // Returns false without calling setDataSource or start when the recording path is
                // empty or the file does not exist.
                return false;
            }
            Uri uri = Uri.fromFile(new File(recordFilePath));
            avSource.setUri(uri);
        } else {
            // URLs are handed over as data with no existence check, so a bad URL still returns
            // true.
            if (audioPath.startsWith("http://") || audioPath.startsWith("https://")) {
                avSource.setData(audioPath);
            } else {
                if (audioPath.startsWith("applocalpath")) {
                    // "applocalpath" is 12 characters, so "applocalpath/sdcard/a.mp3" becomes
                    // "/sdcard/a.mp3".
                    audioAbsPath = audioPath.substring(12);
                } else {
                    // For example, rnPath "/data/rn/index.bundle" and audioPath "snd/a.mp3" give
                    // "/data/rn/snd/a.mp3". With an empty rnPath, audioPath is used as is.
                    audioAbsPath = getRnPath(rnPath).concat(audioPath);
                }
                Logger.i("rnCallNative audioAbsPath=" + audioAbsPath);
                Uri uri = Uri.fromFile(new File(audioAbsPath));
                avSource.setUri(uri);
                // The existence check runs after setUri but before setDataSource, so a missing
                // file returns false and nothing starts.
                if (!checkFilePathIsExsit(audioAbsPath)) {
                    return false;
                }
            }
        }

        avAudioPlayer.setDataSource(avSource);

        avAudioPlayer.start();
        return true;
    }

    /**
     * 播放Assets文件夹的音频文件
     */
    public void playAssetsMusic(String filePath) {
        // Shares the clip player with setPlayAudio, so finishing an asset clip also sends
        // "setFinishAudio" to the listener.
        DataSource dataSource = new DataSource();
        dataSource.setAssetsPath(filePath);
        avAudioPlayer.setDataSource(dataSource);
        avAudioPlayer.start();
    }

    public void stopAudio() {
        avAudioPlayer.stop();
    }


    public void stopAllAudio() {
        avAudioPlayer.stop();
        bgAvAudioPlayer.stop();
    }
    /**
     * 播放背景音
     *
     * @param audioPath 音频路径
     * @param rnPath    rn路径
     * @param isLoop    是否循环
     */
    public boolean playBgAudio(String audioPath, String rnPath, boolean isLoop) {
        // Uses the same URL and bundle-relative rules as setPlayAudio, but has no "record" or
        // "applocalpath" handling.
        DataSource avSource = new DataSource();
        String audioAbsPath;
        if (audioPath.startsWith("http://") || audioPath.startsWith("https://")) {
            avSource.setData(audioPath);
        } else {
            audioAbsPath = getRnPath(rnPath).concat(audioPath);
            Logger.i("rnCallNative audioAbsPath=" + audioAbsPath);

            Uri uri = Uri.fromFile(new File(audioAbsPath));
            avSource.setUri(uri);
            if (!checkFilePathIsExsit(audioAbsPath)) {
                return false;
            }
        }
        //背景音乐 支持本地文件和网络文件
        avSource.setLoop(isLoop);
        bgAvAudioPlayer.setDataSource(avSource);
        bgAvAudioPlayer.start();
        return true;
    }

    /**
     * 关闭背景音乐
     */
    public void stopBgAudio() {
        bgAvAudioPlayer.stop();
    }

    // -------------------  file path start -------------------------

    /**
     * 判断文件是否存在
     *
     * @param filePath 文件path
     * @return true：存在
     * false：不存在
     */
    public boolean checkFilePathIsExsit(String filePath) {
        // Returns false for null or empty paths without touching the file system.
        return !TextUtils.isEmpty(filePath) && new File(filePath).exists();
    }

    /**
     * 获取 rn 文件夹路径
     *
     * @param bundleFilePath bundle文件路径
     * @return rn 文件的父文件夹
     */
    public String getRnPath(String bundleFilePath) {
        if (TextUtils.isEmpty(bundleFilePath)) {
            return "";
        }

        // For example, "a/b/c.bundle" gives "a/b/", "c.bundle" with no slash gives "", and "/x"
        // gives "/".
        int lastIndex = bundleFilePath.lastIndexOf("/");
        if (lastIndex < 0) {
            return "";
        }

        String parent = bundleFilePath.substring(0, lastIndex);
        return parent + "/";
    }

    // -------------------  file path end -------------------------

    public void onPause() {
        avAudioPlayer.pause();
        bgAvAudioPlayer.pause();
    }

    public void onResume() {
        avAudioPlayer.resume();
        bgAvAudioPlayer.resume();
    }

    /**
     * Both players are stopped before being destroyed, and the listener is cleared so later events
     * cannot call back into the script side.
     */
    public void onDestory() {
        stopAllAudio();

        avAudioPlayer.destroy();
        bgAvAudioPlayer.destroy();

        audioPlayResultListener = null;
    }
}
