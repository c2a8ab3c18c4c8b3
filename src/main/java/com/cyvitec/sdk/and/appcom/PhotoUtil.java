package com.cyvitec.sdk.and.appcom;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers shared by the app and the study module.
 */
public class PhotoUtil {

    public static final PhotoUtil INSTANCE = new PhotoUtil();

    private PhotoUtil() {
    }

    /**
     * Writes the bitmap as a JPEG of the given quality (0-100) to path, creating the parent
     * folder when needed, and recycles the bitmap afterwards when recycle is true. Returns false
     * when the file could not be written.
     */
    public boolean compressBitmap(Bitmap bitmap, int quality, String path, boolean recycle) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
            return ok;
        } catch (IOException e) {
            return false;
        } finally {
            if (recycle && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
