/*
 * Turns an image uri into a readable file path for callers that need a path instead of a stream.
 * getAbsolutePath tries three sources in order: the path of a file uri, the data column the
 * content resolver reports for the uri, and then a byte copy of the uri's stream in the cache
 * folder. The copy is made only when the reported path is empty or cannot be read.
 */
package com.cyvitec.tiku.base.util.finder;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 相册/相机图片工具。
 */
public class CameraPhotUtil {

    /**
     * The file path of a picked picture. A file uri gives its path; a content uri gives the media
     * store's file path, or, where the store hands out no path, a copy in the app's cache folder.
     */
    public static String getAbsolutePath(Context context, Uri uri) throws IOException {
        if (uri == null) {
            throw new IOException("no picture uri");
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // A failed query gives null here, and a reported path that cannot be read also falls
        // through to the copy, so a reported path is returned only when it is readable.
        String path = queryDataColumn(context, uri);
        if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    private static String queryDataColumn(Context context, Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            // Any exception from the query, such as an uri the provider cannot answer, ends in
            // null, and the finally block closes the cursor on every way out.
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // getColumnIndex gives -1 when the provider has no such column, so that case also
                // ends in null.
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) throws IOException {
        // Each copy is named from the current time in milliseconds, so a new copy does not
        // overwrite one made at an earlier moment.
        File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            // The input is closed even when creating or writing the output file throws, and that
            // exception still reaches the caller.
            in.close();
            if (out != null) {
                out.close();
            }
        }
        return file.getAbsolutePath();
    }
}
