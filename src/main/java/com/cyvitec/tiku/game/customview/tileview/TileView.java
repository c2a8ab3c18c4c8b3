package com.cyvitec.tiku.game.customview.tileview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.cyvitec.tiku.game.customview.game.GameLayerListener;
import com.cyvitec.tiku.game.customview.tileview.graphics.BitmapProvider;
import com.cyvitec.tiku.game.customview.tileview.markers.MarkerLayout;
import com.cyvitec.tiku.game.customview.tileview.tiles.TileCanvasView;
import com.cyvitec.tiku.game.customview.tileview.widgets.ScalingLayout;
import com.cyvitec.tiku.game.customview.tileview.widgets.ZoomPanLayout;

/**
 * The homeland map: a pannable, zoomable scene that draws its background from tiles and holds
 * the game layers in a {@link MarkerLayout}. Tiles and markers are laid out in scene units and
 * drawn at the current scale by a {@link ScalingLayout}.
 * <p>
 * A tap is handed to the game layers from the top one down, until one of them takes it.
 */
public class TileView extends ZoomPanLayout {

    private final ScalingLayout mScalingLayout;
    private final TileCanvasView mTileCanvasView;
    private final MarkerLayout mMarkerLayout;
    private final Rect mViewport = new Rect();

    private TileScaleListner mScaleListner;
    private boolean mShouldRenderWhilePanning;

    public TileView(Context context) {
        this(context, null);
    }

    public TileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScalingLayout = new ScalingLayout(context);
        mTileCanvasView = new TileCanvasView(context);
        mMarkerLayout = new MarkerLayout(context);
        mScalingLayout.addView(mTileCanvasView);
        mScalingLayout.addView(mMarkerLayout);
        addView(mScalingLayout);
    }

    /**
     * @return The layout holding the game layers, which are added with {@link #addMarker}.
     */
    public MarkerLayout getMarkerLayout() {
        return mMarkerLayout;
    }

    /**
     * Adds a view to the map's marker layout at a scene position.
     */
    public View addMarker(View view, int x, int y, Float anchorX, Float anchorY) {
        return mMarkerLayout.addMarker(view, x, y, anchorX, anchorY);
    }

    /**
     * Sets where tiles are read from. The loaded tiles are dropped.
     */
    public void setBitmapProvider(BitmapProvider bitmapProvider) {
        mTileCanvasView.setBitmapProvider(bitmapProvider);
        renderTiles();
    }

    /**
     * When false, new tiles are only loaded once panning or zooming stops.
     */
    public void setShouldRenderWhilePanning(boolean shouldRenderWhilePanning) {
        mShouldRenderWhilePanning = shouldRenderWhilePanning;
    }

    /**
     * Adds a set of tiles for a scale.
     *
     * @param detailScale The map scale the tiles are made for.
     * @param pattern     Tile path with two int placeholders, filled with the column and the row,
     *                    such as "skin/tiles/%d_%d.jpg".
     * @param tileWidth   Width of one tile in pixels.
     * @param tileHeight  Height of one tile in pixels.
     */
    public void addDetailLevel(float detailScale, String pattern, int tileWidth, int tileHeight) {
        mTileCanvasView.putDetailLevel(detailScale, pattern, tileWidth, tileHeight);
        renderTiles();
    }

    /**
     * Replaces the set of tiles for a scale, such as when another skin is chosen.
     */
    public void updateDetailLevel(float detailScale, String pattern, int tileWidth, int tileHeight) {
        mTileCanvasView.putDetailLevel(detailScale, pattern, tileWidth, tileHeight);
        renderTiles();
    }

    /**
     * The listener is told of every scale change; null removes it.
     */
    public void setScaleListner(TileScaleListner scaleListner) {
        mScaleListner = scaleListner;
    }

    /**
     * Stops loading tiles, such as while the page is hidden.
     */
    public void pause() {
        mTileCanvasView.setPaused(true);
    }

    public void resume() {
        mTileCanvasView.setPaused(false);
        renderTiles();
    }

    /**
     * Stops motion and tile loading and drops the tiles. The map is not used afterwards.
     */
    public void destroy() {
        stopMotion();
        mTileCanvasView.setPaused(true);
        mTileCanvasView.destroy();
    }

    @Override
    protected void onScaleChanged(float scale) {
        mScalingLayout.setScale(scale);
        mMarkerLayout.setScale(scale);
        if (mScaleListner != null) {
            mScaleListner.onScaleLevel(scale);
        }
        if (mShouldRenderWhilePanning || !isPanning()) {
            renderTiles();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (int i = 0; i < mMarkerLayout.getChildCount(); i++) {
            View layer = mMarkerLayout.getChildAt(i);
            if (layer instanceof GameLayerListener) {
                ((GameLayerListener) layer).onTileScrollChanged(l, t, getWidth(), getHeight());
            }
        }
        if (mShouldRenderWhilePanning || !isPanning()) {
            renderTiles();
        }
    }

    @Override
    protected void onPanEnd() {
        renderTiles();
    }

    @Override
    protected void onTap(int x, int y) {
        // Layers added later are drawn on top, so they are asked first.
        for (int i = mMarkerLayout.getChildCount() - 1; i >= 0; i--) {
            View layer = mMarkerLayout.getChildAt(i);
            if (layer.getVisibility() == VISIBLE && layer instanceof GameLayerListener
                    && ((GameLayerListener) layer).processClickHit(x, y)) {
                return;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        renderTiles();
    }

    /**
     * Loads the tiles for the part of the scene now in view.
     */
    private void renderTiles() {
        float scale = getScale();
        mViewport.set((int) (getScrollX() / scale), (int) (getScrollY() / scale),
                (int) Math.ceil((getScrollX() + getWidth()) / scale),
                (int) Math.ceil((getScrollY() + getHeight()) / scale));
        mTileCanvasView.render(mViewport, scale);
    }
}
