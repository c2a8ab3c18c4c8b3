/*
 * Adds directory, URL-name and save helpers to the inherited file utilities. The directory helpers
 * create missing folders with mkdirs. getNameFromUrl drops the query and keeps the last path
 * segment, and saveFile writes a whole byte array in one go.
 */
package com.garrora.qingke.sdklib.som.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具：删除、判断存在等与应用中的FileUtil相同，另有下载文件名和目录相关的方法
 */
public class FileUtil extends com.cyvitec.tiku.core.util.FileUtil {

    /**
     * 应用外部私有目录下的子目录，没有外部存储时用内部目录
     */
    public static File getExternalFilesDir(Context context, String type) {
        File dir = context.getExternalFilesDir(type);
        if (dir == null) {
            dir = new File(context.getFilesDir(), type);
        }
        if (!dir.exists()) {
            // A failed mkdirs is not reported, so the returned directory may still not exist.
            dir.mkdirs();
        }
        return dir;
    }

    public static void createDirIfNotExist(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return;
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * 链接最后一个"/"之后、"?"之前的部分
     */
    public static String getNameFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String name = url;
        // The query is cut off first so that a '/' inside it is not taken as the last one. For
        // example, a/b/c.mp3?x=1/2 becomes a/b/c.mp3 and then c.mp3. A URL ending in '/' gives an
        // empty name, and one with no '/' is returned whole.
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }

    /**
     * 下载到本地时使用的文件名，同getNameFromUrl
     */
    public static String getDownloadFileName(String url) {
        return getNameFromUrl(url);
    }

    /**
     * 把数据写入文件，父目录不存在时先创建
     */
    public static boolean saveFile(byte[] data, String filePath) {
        if (data == null || TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            // FileOutputStream replaces any existing content. On IOException the method returns
            // false, and the finally block still closes the stream.
            out = new FileOutputStream(file);
            out.write(data);
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
