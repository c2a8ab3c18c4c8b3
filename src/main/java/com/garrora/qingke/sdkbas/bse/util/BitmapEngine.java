/*
 * Shrinks an image file to at most 1280 px on its long side and writes it as JPEG. A bounds-only
 * decode picks a power-of-two sample size, a second decode loads the reduced bitmap, and an exact
 * rescale trims it to the limit before it is compressed to the target file.
 */
package com.garrora.qingke.sdkbas.bse.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：把 srcFile 缩到长边不超过 MAX_SIDE 像素，按 JPEG 质量 QUALITY 写到 tagFile
 */
public class BitmapEngine {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private final File srcFile;
    private final File tagFile;

    public BitmapEngine(File srcFile, File tagFile) {
        this.srcFile = srcFile;
        this.tagFile = tagFile;
    }

    /**
     * 返回写出的文件；原图读不出来或写文件失败时返回 null
     */
    public File compress() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcFile.getAbsolutePath(), options);
        int sample = 1;
        // 采样率取 2 的幂，解码后长边不小于 MAX_SIDE 的一半
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcFile.getAbsolutePath(), options);
        if (bitmap == null) {
            return null;
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide > MAX_SIDE) {
            float scale = (float) MAX_SIDE / longSide;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        try (FileOutputStream out = new FileOutputStream(tagFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            out.flush();
            return tagFile;
        } catch (IOException e) {
            return null;
        } finally {
            // Runs on both the success and the IOException path and frees the pixels of the bitmap
            // that was written, which is the scaled copy when rescaling happened.
            bitmap.recycle();
        }
    }
}
