package com.cyvitec.tiku.game.customview.tileview.markers;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.cyvitec.tiku.game.customview.game.GameAchieveLayer;
import com.cyvitec.tiku.game.customview.game.GameEditLayer;
import com.cyvitec.tiku.game.customview.game.GameLandLayer;
import com.cyvitec.tiku.game.customview.game.GameLottieLayer;
import com.cyvitec.tiku.game.customview.game.GameTopLayer;

/**
 * Places child views at scene coordinates. Children keep their scene size; the map scales the
 * whole layer when it draws, so positions and sizes here are always in scene units.
 * <p>
 * The map's own marker layout holds the game layers, which are marker layouts themselves.
 */
public class MarkerLayout extends ViewGroup {

    /** Width of the scene this layer covers. */
    protected int object24Width;
    /** Height of the scene this layer covers. */
    protected int object24Height;

    /** The scale the map currently draws this layer at. */
    private float mScale = 1;

    private final Rect mHitRect = new Rect();

    public MarkerLayout(Context context) {
        super(context);
        setClipChildren(false);
    }

    /**
     * @param width  The scene width this layer covers.
     * @param height The scene height this layer covers.
     */
    public MarkerLayout(Context context, int width, int height) {
        this(context);
        object24Width = width;
        object24Height = height;
    }

    /**
     * Adds a view at a scene position. The view keeps the width and height of the layout params it
     * already has. A null anchor places the view's left or top edge at the position; -0.5f would
     * centre it.
     *
     * @return The view that was added.
     */
    public View addMarker(View view, int x, int y, Float anchorX, Float anchorY) {
        ViewGroup.LayoutParams current = view.getLayoutParams();
        LayoutParams params;
        if (current instanceof LayoutParams) {
            params = (LayoutParams) current;
        } else if (current != null) {
            params = new LayoutParams(current.width, current.height);
        } else {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        params.x = x;
        params.y = y;
        params.anchorX = anchorX == null ? 0f : anchorX;
        params.anchorY = anchorY == null ? 0f : anchorY;
        addView(view, params);
        return view;
    }

    /**
     * Moves a marker of this layer to a new scene position, keeping its anchors. The view's
     * current layout params give its size.
     */
    public void moveMarker(View view, int x, int y) {
        ViewGroup.LayoutParams current = view.getLayoutParams();
        LayoutParams params;
        if (current instanceof LayoutParams) {
            params = (LayoutParams) current;
        } else {
            params = new LayoutParams(current.width, current.height);
        }
        params.x = x;
        params.y = y;
        view.setLayoutParams(params);
    }

    public void removeMarker(View view) {
        removeView(view);
    }

    /**
     * Records the scale the map draws at, so that tap positions can be turned into scene units.
     */
    public void setScale(float scale) {
        mScale = scale;
    }

    /**
     * Called by the map when it scrolls.
     *
     * @param xDist        Horizontal scroll position in pixels.
     * @param yDist        Vertical scroll position in pixels.
     * @param screenWidth  Width of the visible map area.
     * @param screenHeight Height of the visible map area.
     */
    public void onTileScrollChanged(int xDist, int yDist, int screenWidth, int screenHeight) {
    }

    /**
     * Finds the top visible child under a tap.
     *
     * @param x Tap position in scaled pixels from the scene's left edge.
     * @param y Tap position in scaled pixels from the scene's top edge.
     * @return The child, or null if the tap misses every child.
     */
    public View getViewFromTap(int x, int y) {
        int sceneX = (int) (x / mScale);
        int sceneY = (int) (y / mScale);
        // Later children are drawn on top, so they are hit first.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            // The hit rect follows translation and rotation, such as a floating marker's.
            child.getHitRect(mHitRect);
            if (mHitRect.contains(sceneX, sceneY)) {
                return child;
            }
        }
        return null;
    }

    public GameLandLayer getGameLandLayer() {
        return findLayer(GameLandLayer.class);
    }

    public GameEditLayer getGameEditLayer() {
        return findLayer(GameEditLayer.class);
    }

    public GameLottieLayer getGameLottieLayer() {
        return findLayer(GameLottieLayer.class);
    }

    public GameAchieveLayer getGameAchieveLayer() {
        return findLayer(GameAchieveLayer.class);
    }

    public GameTopLayer getGameTopLayer() {
        return findLayer(GameTopLayer.class);
    }

    /**
     * @return The first child of the given type, or null before the layers are added.
     */
    private <T extends View> T findLayer(Class<T> type) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (type.isInstance(child)) {
                return type.cast(child);
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            int left = params.x + (int) (params.anchorX * width);
            int top = params.y + (int) (params.anchorY * height);
            child.layout(left, top, left + width, top + height);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p.width, p.height);
    }

    /**
     * Size and scene position of a marker.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        /** Scene x of the marker's anchor point. */
        public int x;
        /** Scene y of the marker's anchor point. */
        public int y;
        /** Offset as a fraction of the marker's width, 0 puts its left edge at x. */
        public float anchorX;
        /** Offset as a fraction of the marker's height, 0 puts its top edge at y. */
        public float anchorY;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
