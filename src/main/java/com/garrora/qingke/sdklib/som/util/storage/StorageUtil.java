/*
 * Builds file paths under one root directory, with one subfolder per StorageType. init sets the
 * root; until it runs, getRootPath works out the default root on each call from the provider's
 * Context without storing it. Subfolders are created on first lookup, and hasEnoughSpaceForWrite
 * checks the free space under the root.
 */
package com.garrora.qingke.sdklib.som.util.storage;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.garrora.qingke.sdklib.som.ApplicationContextProvider;

import java.io.File;

/**
 * sdk的存储目录：根目录下每种StorageType一个子目录，用到时创建
 */
public class StorageUtil {

    /**
     * 写入文件前至少需要的剩余空间
     */
    private static final long THRESHOLD_MIN_SPACE = 20 * 1024 * 1024L;

    private static String sRootPath;

    /**
     * 设置存储根目录；rootPath为空时用应用的外部files目录，没有外部存储时用内部files目录
     */
    public static void init(Context context, String rootPath) {
        if (!TextUtils.isEmpty(rootPath)) {
            // A trailing '/' is added so the relative StorageType names join directly: a/b becomes
            // a/b/, and TYPE_AUDIO then gives a/b/audio/.
            sRootPath = rootPath.endsWith("/") ? rootPath : rootPath + "/";
        } else {
            sRootPath = defaultRoot(context);
        }
    }

    /**
     * 该类型的目录，以"/"结尾
     */
    public static String getDirectoryByDirType(StorageType fileType) {
        String dir = getRootPath() + fileType.getStoragePath();
        File file = new File(dir);
        if (!file.exists()) {
            // The result of mkdirs is ignored, so the returned path may name a folder that could
            // not be made.
            file.mkdirs();
        }
        return dir;
    }

    /**
     * 该类型目录下文件的完整路径
     */
    public static String getWritePath(String fileName, StorageType fileType) {
        return getDirectoryByDirType(fileType) + fileName;
    }

    /**
     * 根目录剩余空间不少于20M
     */
    public static boolean hasEnoughSpaceForWrite(Context context) {
        if (TextUtils.isEmpty(sRootPath)) {
            init(context, null);
        }
        File root = new File(getRootPath());
        if (!root.exists()) {
            root.mkdirs();
        }
        try {
            // If StatFs throws IllegalArgumentException for a path it cannot read,
            // File.getUsableSpace is used instead; it returns 0 for such a path, which reports not
            // enough space.
            StatFs statFs = new StatFs(root.getAbsolutePath());
            return statFs.getAvailableBytes() >= THRESHOLD_MIN_SPACE;
        } catch (IllegalArgumentException e) {
            return root.getUsableSpace() >= THRESHOLD_MIN_SPACE;
        }
    }

    private static String getRootPath() {
        if (TextUtils.isEmpty(sRootPath)) {
            return defaultRoot(ApplicationContextProvider.getApplicationContext());
        }
        return sRootPath;
    }

    private static String defaultRoot(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalFilesDir(null);
        }
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath() + "/";
    }
}
