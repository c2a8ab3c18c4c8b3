/*
 * Deletes a file or a whole directory tree, recursing into the children before deleting the
 * parent.
 */
package com.cyvitec.tiku.core.util.sys;

import java.io.File;

/**
 * 文件操作工具类
 */
public class FileUtil {

    /**
     * 删除文件；目录连同其中的内容一起删除。不存在时什么也不做
     */
    public static void delete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            // listFiles returns null on an I/O error, which is skipped; the parent delete then
            // fails quietly if children remain.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        file.delete();
    }
}
