/*
 * Hashes a file's bytes with SHA-256 and returns 64 lowercase hex characters. It returns an empty
 * string for a null, missing or non-regular file, or on any read error.
 */
package com.garrora.qingke.sdklib.som.util.string;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * SHA-256摘要
 */
public class SHA256Util {

    /**
     * 文件内容的SHA-256，小写十六进制；读取失败时为空串
     */
    public static String getFileSignature(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            in = new FileInputStream(file);
            // Reads in 8 KB chunks so memory use does not grow with file size; only the len bytes
            // actually read go into the digest.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder builder = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking with 0xff turns a negative byte such as -1 into 255, which prints as ff.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
