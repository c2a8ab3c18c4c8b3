/*
 * Keeps a directory under a 50 MB cap. checkFileIsOverstep measures the whole tree recursively,
 * and when it is over, remove lists the top-level entries not in the exclusion set, sorts them in
 * FileEntity's natural order and deletes them one by one until the running total drops below the
 * cap. Sizes are sums of file lengths, and each entry is deleted children first. All members are
 * static.
 */
package com.garrora.qingke.sdkasr.rco.util;

import android.util.Log;

import com.garrora.qingke.sdkasr.rco.entity.FileEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class FileCacheUtil {
    /**
     * The cap is 52,428,800 bytes; the int product fits without overflow before it is widened to
     * long.
     */
    private static long overSize = 50 * 1024 * 1024;

    /*
     * @param filePath you want to cache files address
     * @param exceptList 哪些文件不参与计算
     * */
    private static List<FileEntity> getFileList(String filePath, HashSet<String> exceptList) {
        List<FileEntity> list = new ArrayList<>();
        File cacheDir = new File(filePath);

        File[] files = cacheDir.listFiles();
        if (files == null) {
            Log.e("error", "空目录");
            return list;
        }
        for (int i = 0; i < files.length; i++) {
            File fi = files[i];
            // The size is measured before the exclusion check, so excluded entries are still
            // walked recursively.
            long fileSize = getFolderSize(fi);
            String absolutePath = fi.getAbsolutePath();
            long modifyTime = fi.lastModified();
            // Exclusion compares absolute paths, so exceptList must hold absolute paths for an
            // entry to be kept.
            if (!exceptList.contains(absolutePath)) {
                list.add(new FileEntity(fileSize, absolutePath, modifyTime));
            }
        }
        Collections.sort(list);
        return list;
    }

    public static void checkFileIsOverstep(String path, HashSet<String> exceptList) {
        long fileSize = getFolderSize(new File(path));
        Log.e("lsy", "文件夹大小===" + fileSize);
        // A folder of exactly the cap does not trigger removal; only a strictly larger size does.
        if (fileSize > FileCacheUtil.overSize) {
            Log.e("lsy", "超过额定大小限制");
            remove(path, fileSize, exceptList);
        }
    }

    /**
     * 按排序后的顺序删除文件，直到总大小低于限制。
     *
     * @param path     回收文件位置
     * @param fileSize 整个文件夹总大小
     */
    private static void remove(String path, long fileSize, HashSet<String> exceptList) {
        // 拿到排序以后的文件列表
        List<FileEntity> fileList = getFileList(path, exceptList);
        Log.e("lsy", "获取出来的文件夹内的数据===" + fileList.toString());
        for (FileEntity f : fileList) {
            Log.e("lsy", "本次删除的文件===" + f.filePath);
            deleteDirectory(new File(f.filePath));
            // The total is not re-measured; each deleted entry's size, recorded before deletion,
            // is subtracted. For example, with 60 MB and entries of 8, 5 and 4 MB, the loop stops
            // after the second entry at 47 MB.
            fileSize -= f.fileSize;
            Log.e("lsy", "本次删除后剩余的大小===" + fileSize);
            if (fileSize < FileCacheUtil.overSize) {
                Log.e("lsy", "最后的大小===" + fileSize);
                break;
            }
        }
    }

    /**
     * 获取指定文件夹内所有文件大小的和
     */
    private static long getFolderSize(File file) {
        long size = 0;
        if (file.isFile()) {
            size = file.length();
        } else {
            try {
                File[] fileLists = file.listFiles();
                // For a path that is neither a file nor a listable directory, listFiles gives null
                // and this line throws. The catch then counts the path as 0.
                for (int i = 0; i < fileLists.length; i++) {
                    // 如果下面还有文件
                    if (fileLists[i].isDirectory()) {
                        size = size + getFolderSize(fileLists[i]);
                    } else {
                        size = size + fileLists[i].length();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return size;
    }

    private static void deleteDirectory(File cacheDir) {
        if (cacheDir.exists()) {
            if (cacheDir.isFile()) {
                cacheDir.delete();
            } else {
                File[] files = cacheDir.listFiles();
                if (files == null) {
                    return;
                }
                for (int i = 0; i < files.length; i++) {
                    // 如果下面还有文件
                    if (files[i].isDirectory()) {
                        deleteDirectory(files[i]);
                    } else {
                        files[i].delete();
                    }
                }
            }
            // The directory itself is removed last because a non-empty directory cannot be
            // deleted.
            cacheDir.delete();
        }

    }


}
