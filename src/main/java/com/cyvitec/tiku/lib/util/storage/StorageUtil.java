package com.cyvitec.tiku.lib.util.storage;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.cyvitec.tiku.lib.StaticContext;

import java.io.File;

/**
 * Paths under the app's storage root: one directory per StorageType, created on demand.
 */
public class StorageUtil {

    /**
     * Space a download or a saved file needs at least.
     */
    private static final long THRESHOLD_MIN_SPACE = 20 * 1024 * 1024L;

    private static String sRootPath;

    /**
     * Sets the storage root. A null or empty rootPath picks the app's external files directory,
     * or its internal one when there is no external storage.
     */
    public static void init(Context context, String rootPath) {
        if (!TextUtils.isEmpty(rootPath)) {
            sRootPath = rootPath.endsWith("/") ? rootPath : rootPath + "/";
        } else {
            sRootPath = defaultRoot(context);
        }
    }

    /**
     * Directory path of the given type, ending in "/". Before init the default root of the
     * application context is used.
     */
    public static String getDirectoryByDirType(StorageType fileType) {
        String dir = getRootPath() + fileType.getStoragePath();
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir;
    }

    /**
     * Full path for fileName inside the directory of the given type.
     */
    public static String getWritePath(String fileName, StorageType fileType) {
        return getDirectoryByDirType(fileType) + fileName;
    }

    /**
     * True when the storage root has at least 20 MB free.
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
            StatFs statFs = new StatFs(root.getAbsolutePath());
            return statFs.getAvailableBytes() >= THRESHOLD_MIN_SPACE;
        } catch (IllegalArgumentException e) {
            return root.getUsableSpace() >= THRESHOLD_MIN_SPACE;
        }
    }

    private static String getRootPath() {
        if (TextUtils.isEmpty(sRootPath)) {
            return defaultRoot(StaticContext.getContext());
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
