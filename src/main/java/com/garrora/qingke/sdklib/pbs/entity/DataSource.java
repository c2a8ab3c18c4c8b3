/*
 * Serializable description of what to play and how: the location, title and id, start position,
 * looping and progress-callback settings. SysMediaPlayer picks the location in the order
 * assetsPath, then uri, then data, while AVPlayer.getSourceUrl reports data first and then
 * assetsPath. The uri field is transient, so it is dropped whenever the object goes through Java
 * serialization.
 */
package com.garrora.qingke.sdklib.pbs.entity;

import android.net.Uri;

import java.io.Serializable;

/**
 * 播放的数据源：网络或本地地址(data)、Uri、assets文件路径三选一，另带播放参数
 */
public class DataSource implements Serializable {

    private String data;
    private String[] sourceList;
    private transient Uri uri;
    private String assetsPath;
    private String title;
    private String videoId;
    /**
     * 开始播放的位置，毫秒
     */
    private int startPos;
    private boolean loop;
    /**
     * 是否回调播放进度事件
     */
    private boolean enablePlayProgressCallBack;
    /**
     * 回调播放进度的间隔，毫秒
     */
    private int counterInterval = 1000;

    public DataSource() {
    }

    public DataSource(String data) {
        this.data = data;
    }

    /**
     * 按顺序连续播放的一组地址，data为第一个
     */
    public DataSource(String[] sourceList) {
        // The array is stored as given, not copied, so later changes to it show through
        // getSourceList. data keeps the first element as read here, and a null or empty array
        // leaves data null.
        this.sourceList = sourceList;
        if (sourceList != null && sourceList.length > 0) {
            this.data = sourceList[0];
        }
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String[] getSourceList() {
        return sourceList;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getAssetsPath() {
        return assetsPath;
    }

    public void setAssetsPath(String assetsPath) {
        this.assetsPath = assetsPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getStartPos() {
        return startPos;
    }

    public void setStartPos(int startPos) {
        // AVPlayer.start() uses this as the starting position in milliseconds, while start(int)
        // and rePlay ignore it.
        this.startPos = startPos;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        // SysMediaPlayer applies this when the source is set. AVPlayer.setLooping changes only the
        // decoder, not this field.
        this.loop = loop;
    }

    public boolean isEnablePlayProgressCallBack() {
        return enablePlayProgressCallBack;
    }

    public void setEnablePlayProgressCallBack(boolean enablePlayProgressCallBack) {
        this.enablePlayProgressCallBack = enablePlayProgressCallBack;
    }

    public int getCounterInterval() {
        return counterInterval;
    }

    public void setCounterInterval(int counterInterval) {
        // AVPlayer reads this on each tick as the delay before the next progress event. The first
        // event after a start or resume is posted without delay.
        this.counterInterval = counterInterval;
    }
}
