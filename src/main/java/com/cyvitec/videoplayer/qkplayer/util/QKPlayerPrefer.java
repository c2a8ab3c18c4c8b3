/*
 * Stores and reads playback positions as long values keyed by a caller-chosen string, in one
 * private SharedPreferences file. getInstance lazily builds one shared object from the application
 * context, and all writes go through a single editor kept from construction.
 */
package com.cyvitec.videoplayer.qkplayer.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @usage :播放进度记录工具类
 */
public class QKPlayerPrefer {

    protected SharedPreferences mSharedPreferences;

    /**
     * Name of the preferences file; changing it orphans every position saved under the old name.
     */
    private String FILE_NAME = "qingke_yuwen_palyer";

    /**
     * One editor is reused for every write, so each put or remove is followed by apply to commit
     * it.
     */
    protected SharedPreferences.Editor mEditor;

    private static volatile QKPlayerPrefer instance;

    public QKPlayerPrefer(Context aContext) {
        mSharedPreferences = aContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
    }

    public static QKPlayerPrefer getInstance(Context context) {
        // Double-checked lock: the outer test skips locking once built, the inner test stops two
        // threads that both saw null from each creating an object.
        if (instance == null) {
            synchronized (QKPlayerPrefer.class) {
                if (instance == null) {
                    instance = new QKPlayerPrefer(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 保存播放进度
     *
     * @param key
     * @param position
     */
    public void savePlayPosition(String key, long position) {
        // apply writes to disk in the background, so a read right after still sees the new value
        // from memory.
        mEditor.putLong(key, position).apply();
    }

    /**
     * 获取保存的播放进度
     *
     * @param key
     */
    public long getSavedPlayPosition(String key) {
        // A key never saved, or cleared, reads as 0, which is the same as a saved position of 0.
        return mSharedPreferences.getLong(key, 0);
    }

    /**
     * 清除保存的播放进度
     */
    public void clear(String key) {
        mEditor.remove(key).apply();
    }
}
