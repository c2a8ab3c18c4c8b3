package com.cyvitec.tiku.game.customview.tileview.graphics;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Loads the bitmap of one tile. It is called from a background thread.
 */
public interface BitmapProvider {
    /**
     * @param path    The tile's path, built from a detail level's pattern with its column and row.
     * @param context A context object.
     * @return The decoded tile, or null if it cannot be read.
     */
    Bitmap getBitmap(String path, Context context);
}
