/*
 * Lists the SDK's storage subfolders. Each holds a relative path ending in '/' that StorageUtil
 * appends to its root.
 */
package com.garrora.qingke.sdklib.som.util.storage;

/**
 * sdk存储根目录下按用途划分的子目录。序号会写入Parcel，只能在末尾追加
 */
public enum StorageType {
    /**
     * 临时文件，启动时可清空
     */
    TYPE_TEMP("temp/"),
    /**
     * 下载的课程资源包解压前的临时目录
     */
    TYPE_RNTEMP("rntemp/"),
    /**
     * 音频
     */
    TYPE_AUDIO("audio/"),
    /**
     * 皮肤资源
     */
    TYPE_SKIN("skin/"),
    /**
     * 古诗资源
     */
    TYPE_POETRY("poetry/"),
    /**
     * 绘本资源
     */
    TYPE_READBOOK("readbook/"),
    /**
     * 绘本录音
     */
    TYPE_READBOOK_AUDIO("readbook/audio/");

    private final String storageDirectoryName;

    StorageType(String storageDirectoryName) {
        this.storageDirectoryName = storageDirectoryName;
    }

    /**
     * Returns a relative name, not a full path; TYPE_READBOOK_AUDIO's folder sits inside
     * TYPE_READBOOK's.
     */
    public String getStoragePath() {
        return storageDirectoryName;
    }
}
