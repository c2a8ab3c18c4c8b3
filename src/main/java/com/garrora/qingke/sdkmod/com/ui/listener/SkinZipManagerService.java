package com.garrora.qingke.sdkmod.com.ui.listener;

import android.content.Context;

import java.io.File;

/**
 * Locates downloaded skin packages and the png images inside them.
 */
public interface SkinZipManagerService {
    /**
     * 获取皮肤包目录中的png图片
     * @param path path
     * @return File[]
     */
    File[] loadSkinImage(String path);

    /**
     * 获取已下载的皮肤包路径
     * @param context context
     * @param styleId 风格ID
     * @return String
     */
    String getDownloadSkinPath(Context context, String styleId);

}
