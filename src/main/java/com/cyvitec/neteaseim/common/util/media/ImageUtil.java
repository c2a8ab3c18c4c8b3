package com.cyvitec.neteaseim.common.util.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cyvitec.tiku.lib.util.storage.StorageType;
import com.cyvitec.tiku.lib.util.storage.StorageUtil;
import com.cyvitec.tiku.lib.util.string.MD5;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Pictures for sending: a copy scaled to at most MAX_SIDE pixels a side, named by the picture's
 * MD5, and a small thumbnail beside it.
 */
public class ImageUtil {

    private static final int MAX_SIDE = 1280;
    private static final int THUMB_SIDE = 256;

    /**
     * The scaled copy of imageFile in the temporary folder, or null when it is no picture.
     */
    public static File getScaledImageFileWithMD5(File imageFile, String mimeType) {
        String name = MD5.getFileMD5(imageFile) + (mimeType != null && mimeType.endsWith("png") ? ".png" : ".jpg");
        File out = new File(StorageUtil.getWritePath(name, StorageType.TYPE_TEMP));
        return scale(imageFile, out, MAX_SIDE) ? out : null;
    }

    /**
     * Writes imageFile's thumbnail as "thumb_" beside it; false when it could not.
     */
    public static boolean makeThumbnail(Context context, File imageFile) {
        return scale(imageFile, new File(imageFile.getParentFile(), "thumb_" + imageFile.getName()), THUMB_SIDE);
    }

    private static boolean scale(File in, File out, int maxSide) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(in.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > maxSide) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(in.getAbsolutePath(), options);
        if (bitmap == null) {
            return false;
        }
        File parent = out.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream stream = new FileOutputStream(out)) {
            Bitmap.CompressFormat format = out.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            return bitmap.compress(format, 85, stream);
        } catch (Exception e) {
            return false;
        } finally {
            bitmap.recycle();
        }
    }
}
