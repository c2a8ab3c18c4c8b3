/*
 * Manages downloaded APK files named by version in an app-specific folder. saveApk writes a stream
 * there, isApkFileDownloaded finds it again, getUninatllApkInfo checks that it parses, and
 * installApk hands it to the system installer. All paths come from getApkFile, so the same version
 * string always maps to the same file. The application context comes from QkBaseApplication.
 */
package com.cyvitec.tiku.core.util.download;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.cyvitec.tiku.core.base.application.QkBaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 应用升级：安装包的保存、查找、校验与安装
 */
public class UpdateUtil {

    private static final String APK_DIR = "apk";
    private static final String APK_PREFIX = "qingke_";
    private static final String APK_SUFFIX = ".apk";

    /**
     * 安装包目录：应用外部私有目录下的 apk/，不可用时用内部目录
     */
    private static File getApkDir() {
        Context context = QkBaseApplication.getContext();
        // getExternalFilesDir returns null when external storage is unavailable.
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, APK_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static File getApkFile(String version) {
        // Version "2.3.1" maps to apk/qingke_2.3.1.apk.
        return new File(getApkDir(), APK_PREFIX + version + APK_SUFFIX);
    }

    /**
     * 删除已下载的所有安装包
     */
    public static void deleteOldApk() {
        File[] files = getApkDir().listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                // Removes every plain file in the folder, including leftover .tmp files;
                // subfolders are kept.
                file.delete();
            }
        }
    }

    /**
     * 把下载流写成该版本的安装包；先写临时文件，写完再改名，中途失败不留半个安装包
     */
    public static File saveApk(InputStream inputStream, String version) throws IOException {
        File file = getApkFile(version);
        // The temp file sits in the same folder, so the final renameTo stays on one file system.
        File temp = new File(file.getPath() + ".tmp");
        FileOutputStream fos = new FileOutputStream(temp);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
        } finally {
            // Both streams are closed even on failure, so saveApk takes ownership of the caller's
            // stream.
            fos.close();
            inputStream.close();
        }
        if (file.exists()) {
            // Any earlier package saved under the same version is replaced.
            file.delete();
        }
        if (!temp.renameTo(file)) {
            throw new IOException("rename failed: " + temp);
        }
        return file;
    }

    /**
     * 该版本的安装包已下载时返回文件，否则返回 null
     */
    public static File isApkFileDownloaded(String version) {
        File file = getApkFile(version);
        // A zero-length file counts as not downloaded; completeness is checked separately by
        // getUninatllApkInfo.
        return file.exists() && file.length() > 0 ? file : null;
    }

    /**
     * 安装包能被系统解析（下载完整）时为 true
     */
    public static boolean getUninatllApkInfo(String filePath) {
        try {
            PackageInfo info = QkBaseApplication.getContext().getPackageManager()
                    .getPackageArchiveInfo(filePath, 0);
            // getPackageArchiveInfo returns null when the file cannot be parsed as a package, such
            // as a truncated download.
            return info != null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 调起系统安装界面
     */
    public static void installApk(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        Context context = QkBaseApplication.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Starting an activity from the application context rather than an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // The authority must match a FileProvider declared with packageName +
                // ".fileprovider". getUriForFile throws IllegalArgumentException when none matches
                // or the path is not covered.
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                // Lets the installer read the content URI it is given.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (IllegalArgumentException e) {
                // 没有声明 FileProvider 时直接用文件地址
                uri = Uri.fromFile(file);
            }
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
