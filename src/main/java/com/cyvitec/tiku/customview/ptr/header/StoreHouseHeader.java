/*
 * Pull-to-refresh header that draws a list of StoreHousePiece items. While pulling,
 * onUIPositionChange stores the pull percent, capped at 1, and onDraw flies each piece in from
 * above with rotation and growing scale. The pieces are staggered by index until each settles at
 * its position. On refresh begin, AnimationLoop posts itself on this view and starts scale
 * animations on the pieces in turn, while onDraw keeps invalidating. Completion or reset cancels
 * the loop, and reset also moves the pieces back. onMeasure fixes the height to contentHeight plus
 * the top and bottom offsets and centres the content horizontally.
 */
package com.cyvitec.tiku.customview.ptr.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;

import com.cyvitec.tiku.customview.ptr.PtrFrameLayout;
import com.cyvitec.tiku.customview.ptr.PtrUIHandler;
import com.cyvitec.tiku.customview.ptr.indicator.PtrIndicator;
import com.cyvitec.tiku.customview.ptr.util.DisplayUtil;

import java.util.ArrayList;

public class StoreHouseHeader extends View implements PtrUIHandler {

    /**
     * Public list read on every draw and by AnimationLoop.
     */
    public ArrayList<StoreHousePiece> pieces;

    private AnimationLoop loop;

    private int lineWidth;
    private float scale;
    private int dropHeight;

    /**
     * Share of the pull range each piece spends flying in; the remaining 0.3 is spread over the
     * pieces as start delays.
     */
    private float progressPerHight;

    private int loadingAniDuration;
    private int cycleDuration;
    private int pieceDuration;

    /**
     * Each loading animation scales a piece from animStart to animEnd.
     */
    private float animStart = 1.0f;
    private float animEnd = 0.4f;

    private Transformation transformation = new Transformation();

    private boolean loading = false;

    // pull to refresh progress
    private float progress = 0;

    private int offsetX;
    private int offsetY;

    // x position the pieces are reset to
    private int halfScreenWidth;

    private float pieceScale;

    private int contentWidth = 0;
    private int contentHeight = 0;

    /**
     * Each tick starts the scale animation on pieces spaced segment_count apart, then reposts
     * itself after duration ms until cancelled.
     */
    private class AnimationLoop implements Runnable {

        private int private_position = 0;
        private int segment_count = 0;
        private int lastDrawIndex = 0;
        private int duration = 0;

        private boolean isStart = true;

        private void begin() {
            isStart = true;
            private_position = 0;
            // begin needs a non-empty list and loadingAniDuration of at least the piece count,
            // since both are divisors; 1000 ms and 20 pieces give duration 50, segment_count 20
            // and lastDrawIndex 2.
            duration = loadingAniDuration / pieces.size();
            segment_count = cycleDuration / duration;
            lastDrawIndex = pieces.size() / segment_count + 1;
            run();
        }

        private void cancel() {
            isStart = false;
            // Uses the enclosing View's removeCallbacks, and isStart false stops a run already
            // executing from reposting.
            removeCallbacks(this);
        }

        @Override
        public void run() {
            int offset = private_position % segment_count;
            for (int i = 0; i < lastDrawIndex; i++) {
                int index = offset + segment_count * i;
                // Skips indices not yet reached, so on the first pass pieces start one per tick;
                // later indices wrap modulo the piece count.
                if (index <= private_position) {
                    int pos = index % pieces.size();
                    StoreHousePiece p = pieces.get(pos);
                    p.setFillAfter(false);
                    p.setFillEnabled(true);
                    p.setFillBefore(false);
                    p.setDuration(pieceDuration);
                    p.animateScale(animStart, animEnd);
                }
            }
            private_position++;
            if (isStart) {
                // Posted on the header view itself, so detaching the view drops the pending tick.
                postDelayed(this, duration);
            }
        }
    }

    private void init() {

        pieces = new ArrayList<>();

        lineWidth = -1;
        scale = 1.0f;
        dropHeight = -1;
        progressPerHight = 0.7f;

        loadingAniDuration = 1000;

        cycleDuration = loadingAniDuration;

        pieceDuration = 400;

        pieceScale = 0.4f;

        loop = new AnimationLoop();
        lastPosY = -1;

        // DisplayUtil is initialised before dp2px and screenWidth are read.
        DisplayUtil.init(getContext());

        lineWidth = DisplayUtil.dp2px(1);
        dropHeight = DisplayUtil.dp2px(40);
        // Pieces are reset to this x position when hidden or when the UI resets.
        halfScreenWidth = DisplayUtil.screenWidth /2;
    }

    public StoreHouseHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StoreHouseHeader(Context context) {
        super(context);
        init();
    }

    public StoreHouseHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private int lastPosY;

    private void startLoading() {
        loading = true;
        loop.begin();
        // Triggers the first onDraw, which keeps invalidating while loading is true.
        invalidate();
    }

    private void stopLoading() {
        loading = false;
        loop.cancel();
    }

    private int getBottomOffset() {
        return getPaddingBottom() + DisplayUtil.dp2px(10);
    }

    private int getTopOffset() {
        return getPaddingTop() + DisplayUtil.dp2px(10);
    }

    private void setProgress(float p) {
        progress = p;
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        stopLoading();
        int size = pieces.size();
        for (int i = 0; i < size; i++) {
            StoreHousePiece p = pieces.get(i);
            // Moves every piece back to the reset position after the loading animation stops.
            p.resetPosition(halfScreenWidth);
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {

        // Capped at 1 so pulling past the refresh point keeps every piece settled.
        setProgress(Math.min(1.f, indicator.getCurrentPercent()));
        invalidate();

    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        startLoading();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        stopLoading();
    }

    public void setLoadingAniDuration(int duration) {
        loadingAniDuration = duration;
        // Both values are used only in begin, so a change takes effect at the next refresh.
        cycleDuration = duration;
    }

    public int getLoadingAniDuration() {
        return loadingAniDuration;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

     public float getScale() {
        return scale;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float dp = progress;

        // The outer save lets restoreToCount undo the per-piece saves, including those skipped by
        // continue.
        final int saveCount = canvas.save();
        int size = this.pieces.size();
        for (int i = 0; i < size; i++) {
            canvas.save();
            StoreHousePiece p = pieces.get(i);
            float x = offsetX + p.position.x;
            float y = offsetY + p.position.y;
            if (loading) {
                // Advances the piece's running scale animation to the current drawing time.
                p.getTransformation(getDrawingTime(), transformation);
                canvas.translate(x, y);
            } else {
                if (dp == 0) {
                    p.resetPosition(halfScreenWidth);
                    // nothing is drawn; restoreToCount below balances the save
                    continue;
                } else {
                    // s is the piece's start delay in pull progress, and it settles at dp = 0.7 +
                    // s; with 10 pieces piece 5 has s = 0.15 and settles at 0.85.
                    float s = (1f - progressPerHight) * i / size;
                    float endDy = 1f - progressPerHight - s;
                    if (dp == 1f || (dp >= 1f - endDy)) {
                        canvas.translate(x, y);
                        p.setProgress(pieceScale);
                    } else {
                        float n;
                        if (dp <= s) {
                            n = 0;
                        } else {
                            // Fraction of the flight done; in that example dp 0.5 gives n =
                            // 0.35/0.7 = 0.5, so the piece is rotated 180 degrees, drawn at half
                            // scale, offset by half its randomX and raised by half dropHeight.
                            n = Math.min(1f, (dp - s) / progressPerHight);
                        }
                        float dx = (p.randomX * (1 - n));
                        float dy = -dropHeight * (1 - n);
                        Matrix matrix = new Matrix();
                        // Rotation and scale apply about the origin before the translate, so the
                        // piece spins and grows about its own origin and is then moved into place.
                        matrix.postRotate(360 * n);
                        matrix.postScale(n, n);
                        matrix.postTranslate(x + dx, y + dy);
                        p.setProgress(pieceScale * n);
                        canvas.concat(matrix);
                    }
                }
            }
            p.draw(canvas);
            canvas.restore();
        }

        if (loading) {
            // Keeps redrawing every frame so the pieces' scale animations advance.
            invalidate();
        }

        canvas.restoreToCount(saveCount);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed through unchanged, and the height is forced to the content
        // height plus both offsets.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(getTopOffset() + contentHeight + getBottomOffset(), MeasureSpec.EXACTLY));

        offsetX = (getMeasuredWidth() - contentWidth) / 2;
        offsetY = getTopOffset();

        // Overrides the 40 dp set in init, so pieces drop from the top offset, for example 10 dp
        // with no top padding.
        dropHeight = getTopOffset();
    }

}
