package com.cyvitec.tiku.game.customview.tileview.tiles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.cyvitec.tiku.game.customview.tileview.graphics.BitmapProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Draws the tiles of one detail level in scene units. Only the tiles inside the visible area are
 * decoded, on a background thread; tiles that leave it are dropped.
 */
public class TileCanvasView extends View {

    private final List<DetailLevel> mDetailLevels = new ArrayList<>();
    private final Map<String, Tile> mTiles = new HashMap<>();
    private final Set<String> mPending = new HashSet<>();
    /** Keys of the tiles in view at the last render. */
    private final Set<String> mVisible = new HashSet<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Rect mDrawRect = new Rect();

    private BitmapProvider mBitmapProvider;
    private ExecutorService mExecutor;
    private DetailLevel mCurrentLevel;
    private boolean mPaused;
    /** Bumped whenever loaded tiles become stale, so late results are thrown away. */
    private int mGeneration;

    public TileCanvasView(Context context) {
        super(context);
    }

    public void setBitmapProvider(BitmapProvider bitmapProvider) {
        mBitmapProvider = bitmapProvider;
        clearTiles();
    }

    /**
     * Adds a detail level, or replaces the one with the same scale. The loaded tiles are dropped.
     *
     * @param detailScale The map scale the tiles are made for; 1 means one tile pixel per scene unit.
     * @param pattern     Tile path with two int placeholders, filled with the column and the row.
     * @param tileWidth   Width of one tile in pixels.
     * @param tileHeight  Height of one tile in pixels.
     */
    public void putDetailLevel(float detailScale, String pattern, int tileWidth, int tileHeight) {
        for (Iterator<DetailLevel> it = mDetailLevels.iterator(); it.hasNext(); ) {
            if (it.next().scale == detailScale) {
                it.remove();
            }
        }
        mDetailLevels.add(new DetailLevel(detailScale, pattern, tileWidth, tileHeight));
        Collections.sort(mDetailLevels, (a, b) -> Float.compare(a.scale, b.scale));
        clearTiles();
    }

    /**
     * While paused no tile is decoded; the tiles already loaded are still drawn.
     */
    public void setPaused(boolean paused) {
        mPaused = paused;
    }

    /**
     * Loads the tiles that cover the visible area and drops the others.
     *
     * @param viewport The visible area in scene units.
     * @param scale    The map's current scale.
     */
    public void render(Rect viewport, float scale) {
        if (mPaused || mBitmapProvider == null || mDetailLevels.isEmpty()
                || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        DetailLevel level = chooseLevel(scale);
        if (level != mCurrentLevel) {
            clearTiles();
            mCurrentLevel = level;
        }
        // Size of one tile in scene units.
        float tileSceneWidth = level.tileWidth / level.scale;
        float tileSceneHeight = level.tileHeight / level.scale;
        int lastColumn = (int) Math.ceil(getWidth() / tileSceneWidth) - 1;
        int lastRow = (int) Math.ceil(getHeight() / tileSceneHeight) - 1;
        int firstVisibleColumn = Math.max(0, (int) (viewport.left / tileSceneWidth));
        int lastVisibleColumn = Math.min(lastColumn, (int) ((viewport.right - 1) / tileSceneWidth));
        int firstVisibleRow = Math.max(0, (int) (viewport.top / tileSceneHeight));
        int lastVisibleRow = Math.min(lastRow, (int) ((viewport.bottom - 1) / tileSceneHeight));

        mVisible.clear();
        for (int row = firstVisibleRow; row <= lastVisibleRow; row++) {
            for (int column = firstVisibleColumn; column <= lastVisibleColumn; column++) {
                String key = column + "_" + row;
                mVisible.add(key);
                if (!mTiles.containsKey(key) && !mPending.contains(key)) {
                    decode(level, column, row, key);
                }
            }
        }
        if (mTiles.keySet().retainAll(mVisible)) {
            invalidate();
        }
    }

    /**
     * Drops every tile and stops the decoding thread. A later render starts a new one.
     */
    public void destroy() {
        clearTiles();
        if (mExecutor != null) {
            mExecutor.shutdownNow();
            mExecutor = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Tile tile : mTiles.values()) {
            if (tile.bitmap == null) {
                continue;
            }
            mDrawRect.set(tile.left, tile.top, tile.right, tile.bottom);
            canvas.drawBitmap(tile.bitmap, null, mDrawRect, null);
        }
    }

    /**
     * Picks the smallest level made for at least the current scale, or the largest one.
     */
    private DetailLevel chooseLevel(float scale) {
        for (DetailLevel level : mDetailLevels) {
            if (level.scale >= scale) {
                return level;
            }
        }
        return mDetailLevels.get(mDetailLevels.size() - 1);
    }

    private void decode(final DetailLevel level, final int column, final int row, final String key) {
        if (mExecutor == null) {
            mExecutor = Executors.newSingleThreadExecutor();
        }
        mPending.add(key);
        final int generation = mGeneration;
        final BitmapProvider provider = mBitmapProvider;
        final Context context = getContext();
        final String path = String.format(Locale.US, level.pattern, column, row);
        mExecutor.execute(() -> {
            Bitmap decoded;
            try {
                decoded = provider.getBitmap(path, context);
            } catch (RuntimeException e) {
                // Treated like a missing tile, so the map keeps working.
                decoded = null;
            }
            final Bitmap bitmap = decoded;
            mMainHandler.post(() -> {
                if (generation != mGeneration) {
                    return;
                }
                mPending.remove(key);
                // The view may have moved on while the tile was read.
                if (!mVisible.contains(key)) {
                    return;
                }
                // A tile that cannot be read is kept without a bitmap, so it is not read again
                // while it stays in view.
                mTiles.put(key, new Tile(bitmap,
                        (int) (column * level.tileWidth / level.scale),
                        (int) (row * level.tileHeight / level.scale),
                        (int) ((column + 1) * level.tileWidth / level.scale),
                        (int) ((row + 1) * level.tileHeight / level.scale)));
                invalidate();
            });
        });
    }

    private void clearTiles() {
        mGeneration++;
        mTiles.clear();
        mPending.clear();
        mVisible.clear();
        mCurrentLevel = null;
        invalidate();
    }

    /**
     * A set of tiles made for one scale.
     */
    private static class DetailLevel {
        final float scale;
        final String pattern;
        final int tileWidth;
        final int tileHeight;

        DetailLevel(float scale, String pattern, int tileWidth, int tileHeight) {
            this.scale = scale;
            this.pattern = pattern;
            this.tileWidth = tileWidth;
            this.tileHeight = tileHeight;
        }
    }

    /**
     * A decoded tile, or null if it could not be read, and its bounds in scene units.
     */
    private static class Tile {
        final Bitmap bitmap;
        final int left;
        final int top;
        final int right;
        final int bottom;

        Tile(Bitmap bitmap, int left, int top, int right, int bottom) {
            this.bitmap = bitmap;
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }
}
