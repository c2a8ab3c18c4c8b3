/*
 * Helpers for deleting files and directory trees, checking paths, choosing the app's storage root
 * and writing a Bitmap as a PNG file. Both delete methods go depth-first and remove a directory's
 * children before the directory itself, because File.delete does not remove a non-empty directory.
 * Failures are swallowed. The deletes ignore their boolean results, and the bitmap save logs the
 * error and returns false.
 */
package com.cyvitec.tiku.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件操作工具类
 */
public class FileUtil {

    /**
     * 删除文件；目录连同其中的内容一起删除
     */
    public static void delete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            // listFiles returns null on an I/O error, so the null check skips the children instead
            // of throwing.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        // Runs for plain files, and for directories once their contents are gone. The result is
        // ignored, so a file that cannot be deleted is left without notice.
        file.delete();
    }

    /**
     * 删除目录下的所有文件
     *
     * @param deleteThisPath 为 true 时连目录本身也删除
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Children are always removed with true, so deleteThisPath only decides the
                    // top path. Example: a/b/c.txt with false removes c.txt and b but keeps a, now
                    // empty.
                    deleteFolderFile(child.getAbsolutePath(), true);
                }
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }

    public static boolean isFileExist(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        return new File(filePath).exists();
    }

    /**
     * 应用的文件根目录：有外部存储时用外部私有目录，否则用内部目录
     */
    public static String getSdkRootDir(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable, which triggers the
        // fallback to the internal files directory.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 以 PNG 格式保存图片，父目录不存在时先创建
     */
    public static boolean saveBitmapAsFile(Bitmap bitmap, File file) {
        if (bitmap == null || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        // The result of mkdirs is ignored. If the directory is still missing, FileOutputStream
        // throws an IOException and the method returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The stream is closed in finally on every path. A close error is only logged and does
            // not change the value already being returned.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
