/*
 * Works out timing, line placement and drawing inside onDraw on the UI thread, unlike the engine's
 * view, which does that work on a handler thread of its own.
 */
package master.flame.qkdanmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import master.flame.qkdanmaku.controller.DrawHandler;
import master.flame.qkdanmaku.danmaku.model.BaseDanmaku;
import master.flame.qkdanmaku.danmaku.model.DanmakuTimer;
import master.flame.qkdanmaku.danmaku.model.IDanmakus;
import master.flame.qkdanmaku.danmaku.model.android.AndroidDisplayer;
import master.flame.qkdanmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.qkdanmaku.danmaku.model.android.DanmakuContext;
import master.flame.qkdanmaku.danmaku.parser.BaseDanmakuParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the danmaku engine's view: a plain view that keeps the added items and draws them
 * on its own timer. An item shows once the timer reaches its time, in the first line where it fits
 * (a scrolling item needs the line's last item to have cleared the right edge); it then scrolls
 * from right to left, or stays centred for TYPE_FIX_TOP, for DURATION times the context's speed
 * factor, and is let go. Items are measured and drawn by the context's cache stuffer, or as plain
 * white text without one.
 */
public class DanmakuView extends View {

    private static final long DURATION = 3800;
    /**
     * Every plain-text item is drawn at this one size times the scale, and always in white,
     * whereas the engine draws each item in its own text size and color.
     */
    private static final float TEXT_SIZE_SP = 18;

    private final List<Item> items = new ArrayList<>();
    private final TextPaint paint = new TextPaint();
    private final DanmakuTimer timer = new DanmakuTimer();
    private final AndroidDisplayer.DisplayerConfig displayerConfig = new AndroidDisplayer.DisplayerConfig();
    private DrawHandler.Callback callback;
    private DanmakuContext danmakuContext;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private long baseTime;
    private long pausedAt;
    private float lineHeight;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /**
     * Takes the settings and the parser's items, then reports prepared on the next frame.
     */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        danmakuContext = context;
        items.clear();
        IDanmakus danmakus = parser == null ? null : parser.getDanmakus();
        if (danmakus != null) {
            for (BaseDanmaku danmaku : danmakus.getCollection()) {
                addDanmaku(danmaku);
            }
        }
        prepared = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (prepared && callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    /**
     * This view draws its items straight to the canvas each frame, with or without the cache.
     */
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    public void start() {
        started = true;
        paused = false;
        baseTime = SystemClock.uptimeMillis();
        invalidate();
    }

    public void pause() {
        if (started && !paused) {
            paused = true;
            pausedAt = SystemClock.uptimeMillis();
        }
    }

    public void resume() {
        if (started && paused) {
            baseTime += SystemClock.uptimeMillis() - pausedAt;
            paused = false;
            invalidate();
        }
    }

    /**
     * Lets every item go and stops; the view needs prepare again to be used.
     */
    public void release() {
        clearDanmakusOnScreen();
        if (danmakuContext != null && danmakuContext.getCacheStuffer() != null) {
            danmakuContext.getCacheStuffer().clearCaches();
        }
        prepared = false;
        started = false;
        paused = false;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Milliseconds played since start, pauses left out.
     */
    public long getCurrentTime() {
        if (!started) {
            return 0;
        }
        return (paused ? pausedAt : SystemClock.uptimeMillis()) - baseTime;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        if (danmaku == null || danmakuContext == null) {
            return;
        }
        if (danmakuContext.isDuplicateMergingEnabled() && !TextUtils.isEmpty(danmaku.text)) {
            for (Item item : items) {
                if (TextUtils.equals(item.danmaku.text, danmaku.text)) {
                    return;
                }
            }
        }
        measure(danmaku);
        lineHeight = Math.max(lineHeight, danmaku.paintHeight);
        items.add(new Item(danmaku));
        invalidate();
    }

    public void clearDanmakusOnScreen() {
        for (Item item : items) {
            releaseItem(item);
        }
        items.clear();
        invalidate();
    }

    private void resetPaint() {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                getResources().getDisplayMetrics()) * danmakuContext.getScaleTextSize());
    }

    private void measure(BaseDanmaku danmaku) {
        resetPaint();
        BaseCacheStuffer stuffer = danmakuContext.getCacheStuffer();
        if (stuffer != null) {
            stuffer.measure(danmaku, paint, false);
        }
        if (danmaku.paintWidth <= 0 && danmaku.text != null) {
            resetPaint();
            Paint.FontMetrics metrics = paint.getFontMetrics();
            danmaku.paintWidth = paint.measureText(danmaku.text.toString()) + 2 * danmaku.padding;
            danmaku.paintHeight = metrics.bottom - metrics.top + 2 * danmaku.padding;
        }
    }

    private void releaseItem(Item item) {
        BaseCacheStuffer.Proxy proxy = danmakuContext == null ? null : danmakuContext.getCacheStufferProxy();
        if (proxy != null) {
            proxy.releaseResource(item.danmaku);
        }
    }

    private long duration() {
        return (long) (DURATION * danmakuContext.getScrollSpeedFactor());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started || danmakuContext == null) {
            return;
        }
        long now = getCurrentTime();
        timer.update(now);
        if (callback != null) {
            callback.updateTimer(timer);
        }
        boolean hadItems = !items.isEmpty();
        long duration = duration();
        Iterator<Item> iterator = items.iterator();
        while (iterator.hasNext()) {
            Item item = iterator.next();
            BaseDanmaku danmaku = item.danmaku;
            long elapsed = now - danmaku.getTime();
            if (elapsed < 0) {
                continue;
            }
            if (item.line < 0) {
                int line = findLine(danmaku, now);
                if (line < 0) {
                    // No free line: try again on the next frame.
                    danmaku.setTime(now);
                    continue;
                }
                item.line = line;
                BaseCacheStuffer.Proxy proxy = danmakuContext.getCacheStufferProxy();
                if (proxy != null) {
                    proxy.prepareDrawing(danmaku, false);
                }
                if (callback != null) {
                    callback.danmakuShown(danmaku);
                }
            }
            if (elapsed > duration) {
                releaseItem(item);
                iterator.remove();
                continue;
            }
            float left = left(danmaku, now);
            float top = item.line * (lineHeight + danmakuContext.getDanmakuMargin());
            draw(danmaku, canvas, left, top);
        }
        if (!items.isEmpty()) {
            if (!paused) {
                postInvalidateOnAnimation();
            }
        } else if (hadItems && callback != null) {
            callback.drawingFinished();
        }
    }

    private float left(BaseDanmaku danmaku, long now) {
        if (danmaku.getType() == BaseDanmaku.TYPE_FIX_TOP) {
            return (getWidth() - danmaku.paintWidth) / 2;
        }
        float progress = (float) (now - danmaku.getTime()) / duration();
        return getWidth() - (getWidth() + danmaku.paintWidth) * progress;
    }

    /**
     * The first line this item fits in, or -1 when it must wait: a scrolling item needs the
     * line's items to have cleared the right edge by the margin, a fixed one an empty line.
     */
    private int findLine(BaseDanmaku danmaku, long now) {
        int margin = danmakuContext.getDanmakuMargin();
        int lines = (int) (getHeight() / Math.max(1f, lineHeight + margin));
        int maximum = danmakuContext.getMaximumLines(danmaku.getType());
        if (maximum > 0) {
            lines = Math.min(lines, maximum);
        }
        lines = Math.max(lines, 1);
        for (int line = 0; line < lines; line++) {
            boolean free = true;
            for (Item other : items) {
                if (other.line != line || other.danmaku.getType() != danmaku.getType()) {
                    continue;
                }
                if (danmaku.getType() == BaseDanmaku.TYPE_FIX_TOP
                        || left(other.danmaku, now) + other.danmaku.paintWidth + margin > getWidth()) {
                    free = false;
                    break;
                }
            }
            if (free) {
                return line;
            }
        }
        return danmakuContext.isPreventOverlapping(danmaku.getType()) ? -1 : 0;
    }

    private void draw(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
        BaseCacheStuffer stuffer = danmakuContext.getCacheStuffer();
        if (stuffer != null && danmaku.tag != null) {
            stuffer.drawDanmaku(danmaku, canvas, left, top, false, displayerConfig);
            return;
        }
        if (danmaku.text != null) {
            resetPaint();
            canvas.drawText(danmaku.text.toString(), left + danmaku.padding,
                    top + danmaku.padding - paint.getFontMetrics().top, paint);
        }
    }

    private static class Item {
        final BaseDanmaku danmaku;
        int line = -1;

        Item(BaseDanmaku danmaku) {
            this.danmaku = danmaku;
        }
    }
}
