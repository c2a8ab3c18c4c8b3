/*
 * Describes one skin entry, combining server-supplied text fields (names, pictures, colors,
 * platform values, cache key) with client-side download state, progress, local path and selection
 * flag. The STATE_ constants name download stages. Nothing in this class reads them, so callers
 * set and compare these values themselves.
 */
package com.cyvitec.tiku.lib.entity.myhome;

public class GameSkinItem {

    /**
     * Stage codes step by ten, from 0 for remote up to 40 for updating; only these five values are
     * defined here.
     */
    public static final int STATE_NET = 0;      //远程
    public static final int STATE_LOCAL = 10;   //本地
    public static final int STATE_LOADING = 20; //loading
    public static final int STATE_SUCCESS = 30; //下载成功
    public static final int STATE_UPDATEING = 40; //更新中

    /**
     * An unset value stays 0, which equals STATE_NET.
     */
    public int downloadState;//下载状态
    public long progress;//下载进度
    /**
     * Starts as an empty string rather than null, so string operations work before a path is
     * known.
     */
    public String localPath = "";//本地路径
    public int selectType;//本地 选择状态，1代表选择 0代表未选择
    public String have;
    public String sid;
    public String name;
    public String thumbpic;
    public String aios;
    public String aandroid;
    public String utime;
    public String bgcolor;
    public String groundpic;
    public String cachekey;
    public String spiritpic;




    public int state;

    /**
     * Builds one line of field values, with string fields wrapped in single quotes; a null string
     * field prints as null.
     */
    @Override
    public String toString() {
        return "GameSkinItem{" +
                "downloadState=" + downloadState +
                ", progress=" + progress +
                ", localPath='" + localPath + '\'' +
                ", selectType=" + selectType +
                ", have='" + have + '\'' +
                ", sid='" + sid + '\'' +
                ", name='" + name + '\'' +
                ", thumbpic='" + thumbpic + '\'' +
                ", aios='" + aios + '\'' +
                ", aandroid='" + aandroid + '\'' +
                ", utime='" + utime + '\'' +
                ", bgcolor='" + bgcolor + '\'' +
                ", groundpic='" + groundpic + '\'' +
                ", cachekey='" + cachekey + '\'' +
                ", state=" + state +
                '}';
    }
}
