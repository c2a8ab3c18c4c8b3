/*
 * Decodes one tile from the app's assets as a 16 bit bitmap and returns null when the asset cannot
 * be opened or read; the stream is closed once opened, whatever the outcome.
 */
package com.cyvitec.tiku.game.customview.tileview.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads tiles from the app's assets, for example "tiles/0_1.jpg".
 */
public class BitmapProviderAssets implements BitmapProvider {

    @Override
    public Bitmap getBitmap(String path, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Tiles are opaque, so 16 bit colour halves their memory.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // Stays null if open() throws, so the finally block then has nothing to close.
        InputStream input = null;
        try {
            input = context.getAssets().open(path);
            return BitmapFactory.decodeStream(input, null, options);
        } catch (IOException e) {
            // The null is kept as a tile without a bitmap, which onDraw skips.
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
