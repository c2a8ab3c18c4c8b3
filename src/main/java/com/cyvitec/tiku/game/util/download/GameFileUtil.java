package com.cyvitec.tiku.game.util.download;

import android.content.Context;

import com.cyvitec.tiku.core.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 家园皮肤文件：皮肤目录、解压皮肤包
 */
public class GameFileUtil {

    private static final String SKIN_DIR = "game_skin";

    /**
     * Folder that holds the downloaded skin packs and their unzipped folders.
     */
    public static String getGameSKinPath(Context context) {
        File skinDir = new File(FileUtil.getSdkRootDir(context), SKIN_DIR);
        if (!skinDir.exists()) {
            skinDir.mkdirs();
        }
        return skinDir.getAbsolutePath();
    }

    public static boolean isFileExist(String path) {
        return FileUtil.isFileExist(path);
    }

    /**
     * Unzips a skin pack into outPath and returns the skin's folder: the pack's single top folder
     * when it has one, else a folder named after the pack.
     */
    public static String UnZipFolder(String zipFileString, String outPath) throws IOException {
        File zip = new File(zipFileString);
        try (ZipFile zipFile = new ZipFile(zip)) {
            String topDir = getSingleTopDir(zipFile);
            File target;
            File skinDir;
            if (topDir != null) {
                target = new File(outPath);
                skinDir = new File(outPath, topDir);
            } else {
                String name = zip.getName();
                int dot = name.lastIndexOf('.');
                target = new File(outPath, dot > 0 ? name.substring(0, dot) : name);
                skinDir = target;
            }
            String targetRoot = target.getCanonicalPath() + File.separator;
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File file = new File(target, entry.getName());
                // Entries that would land outside the target folder are skipped.
                if (!file.getCanonicalPath().startsWith(targetRoot)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (InputStream in = zipFile.getInputStream(entry); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
            }
            return skinDir.getAbsolutePath();
        }
    }

    /**
     * The folder every entry sits in, or null when entries sit at the top or in several folders.
     */
    private static String getSingleTopDir(ZipFile zipFile) {
        String top = null;
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        while (entries.hasMoreElements()) {
            String name = entries.nextElement().getName();
            int slash = name.indexOf('/');
            if (slash <= 0) {
                return null;
            }
            String dir = name.substring(0, slash);
            if (top == null) {
                top = dir;
            } else if (!top.equals(dir)) {
                return null;
            }
        }
        return top;
    }
}
