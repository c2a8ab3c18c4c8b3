/*
 * Builds directory paths for downloaded study skins under the app's external "study_skin" folder,
 * and takes file names from URLs.
 */
package com.garrora.qingke.sdkmod.com.util;

import android.content.Context;
import android.text.TextUtils;

import com.garrora.qingke.sdklib.som.util.FileUtil;

import java.io.File;

public class StudyFileUtil {

    /**
     * The path is used as a directory and is created if missing before it is returned.
     */
    public static String getStudyStylesDownloadPath(Context context, String path) {
        String downloadPath = FileUtil.getExternalFilesDir(context, "study_skin").getAbsolutePath() + File.separator + path;
        FileUtil.createDirIfNotExist(downloadPath);
        return downloadPath;
    }

    /**
     * Returns the text after the last separator, so "a/b/c.zip" gives "c.zip"; null or empty input
     * gives "".
     */
    public static String getFileName(String url) {
        String md5 = "";
        if (TextUtils.isEmpty(url))
            return md5;

        if (url.contains(File.separator)) {
            md5 = url.substring(url.lastIndexOf(File.separator) + 1);
        } else
            md5 = url;

        return md5;
    }

}
