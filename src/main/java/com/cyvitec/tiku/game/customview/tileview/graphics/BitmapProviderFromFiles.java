package com.cyvitec.tiku.game.customview.tileview.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads tiles from files, such as those of a downloaded skin. A relative path is read from the
 * app's files folder.
 */
public class BitmapProviderFromFiles implements BitmapProvider {

    private final File mBaseDir;

    public BitmapProviderFromFiles(Context context) {
        mBaseDir = context.getFilesDir();
    }

    @Override
    public Bitmap getBitmap(String path, Context context) {
        File file = new File(path);
        if (!file.isAbsolute()) {
            file = new File(mBaseDir, path);
        }
        // A missing tile leaves its place empty, showing the map's background colour.
        if (!file.isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream input = null;
        try {
            input = new FileInputStream(file);
            return BitmapFactory.decodeStream(input, null, options);
        } catch (IOException e) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
