/*
 * Builds a skin download path through StudyFileUtil and lists the PNG files in a directory.
 */
package com.garrora.qingke.sdkmod.com.ui.listener;

import android.content.Context;
import android.text.TextUtils;

import com.garrora.qingke.sdkmod.com.util.StudyFileUtil;

import java.io.File;

public class SkinZipManagerServiceImpl implements SkinZipManagerService {

    @Override
    public String getDownloadSkinPath(Context context, String styleId) {
        // Passes the application context, not the caller's context, to StudyFileUtil.
        return StudyFileUtil.getStudyStylesDownloadPath(context.getApplicationContext(), styleId);
    }

    @Override
    public File[] loadSkinImage(String skinPath) {
        if (TextUtils.isEmpty(skinPath))
            return null;
        // Keeps regular files ending in .png in any letter case, such as "A.PNG"; listFiles
        // returns null when the path is not a readable directory, and the order of the files is
        // not defined.
        File[] files = new File(skinPath).listFiles(pathname -> pathname.isFile() && pathname.getName().toLowerCase().endsWith(".png"));
        return files;
    }
}
