/*
 * Shows a vertical window of adapter rows with the current item in the middle. It discards and
 * rebuilds every row whenever the item, row count, cyclic flag, adapter or adapter data change. A
 * drag adds up a pixel offset that shifts all rows through translationY. Each full row height of
 * offset moves currentItem one step through setCurrentItem and is subtracted, and release snaps to
 * the nearer row. Changed listeners hear each setCurrentItem change, from drags or from code;
 * scroll listeners bracket each drag.
 */
package com.cyvitec.tiku.core.customview.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.cyvitec.tiku.core.customview.wheelview.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直显示 visibleItems 行，当前项在正中；上下拖动逐项切换，松手对齐到整项
 */
public class WheelView extends LinearLayout {

    /**
     * Five rows means the current row with two above and two below.
     */
    private static final int DEF_VISIBLE_ITEMS = 5;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    /** 循环滚动：末项之后接首项 */
    private boolean isCyclic;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    /** 手指拖动中尚未换算成整项的位移 */
    private float scrollingOffset;
    /**
     * Y of the previous event, so each move adds only the distance since then.
     */
    private float lastTouchY;
    /**
     * Set on a drag's first nonzero move and cleared at release, so a plain tap reports neither
     * start nor finish.
     */
    private boolean isScrollingPerformed;
    /** 当前项上下的两条线，标出松手后选中的那一行 */
    private final Paint centerLinePaint = new Paint();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildItems();
        }

        @Override
        public void onInvalidated() {
            rebuildItems();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Rows stack top to bottom in the order rebuildItems adds them; the line stroke is one density
     * unit wide in pixels.
     */
    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setClickable(true);
        centerLinePaint.setColor(0xFF8A8A8A);
        centerLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /**
     * Moves the observer to the new adapter so that only its changes rebuild this wheel.
     * currentItem is clamped to the new count without notifying listeners, e.g. 20 with 12 items
     * becomes 11, and becomes 0 when there are no items.
     */
    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        int count = getItemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(count - 1, 0);
        }
        rebuildItems();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 切到第 index 项，越界时取最近的有效项；有变化时通知 {@link OnWheelChangedListener}
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // Cyclic mode wraps, so -1 with 12 items gives 11 and 13 gives 1; adding count keeps
        // Java's signed % non-negative. Otherwise the index is clamped, so 15 gives 11.
        index = isCyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
        if (index == currentItem) {
            return;
        }
        // Listeners run before rebuildItems, so inside onChanged getCurrentItem already gives the
        // new index while the old rows are still shown.
        int old = currentItem;
        currentItem = index;
        notifyChangingListeners(old, currentItem);
        rebuildItems();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        rebuildItems();
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    public void setCyclic(boolean cyclic) {
        isCyclic = cyclic;
        rebuildItems();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /**
     * 按当前项重新摆放可见的各行，首尾之外用空白项补齐
     */
    private void rebuildItems() {
        // Old rows are handed back to the adapter as convertView, top one first.
        List<View> cached = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            cached.add(getChildAt(i));
        }
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        // Rows run from currentItem-half to currentItem+half, so 5 visible items give indexes c-2
        // to c+2; an even 4 also gives half 2 and five rows.
        int half = visibleItems / 2;
        int count = getItemsCount();
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            View convertView = cached.isEmpty() ? null : cached.remove(0);
            // In cyclic mode out-of-range rows wrap, e.g. i = -2 with 10 items shows item 8;
            // otherwise they get a filler row. The count check avoids a modulo by zero.
            int index = isCyclic && count > 0 ? (i % count + count) % count : i;
            View item = (index >= 0 && index < count)
                    ? viewAdapter.getItem(index, convertView, this)
                    : viewAdapter.getEmptyItem(convertView, this);
            // A null, such as the one the base getEmptyItem returns, becomes a blank View so the
            // slot still holds a row.
            if (item == null) {
                item = new View(getContext());
            }
            // After removeAllViews, reused rows have no parent. A view returned twice already has
            // one and is skipped, since addView would throw.
            if (item.getParent() == null) {
                addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
        // Keeps a rebuild during a drag from snapping the rows back to rest.
        applyOffset();
    }

    private int getItemHeight() {
        View first = getChildCount() > 0 ? getChildAt(0) : null;
        int height = first == null ? 0 : first.getHeight();
        // Before layout the first row reports 0, so the wheel height is split evenly, e.g. 250 px
        // over 5 rows gives 50.
        if (height <= 0 && getHeight() > 0) {
            height = getHeight() / visibleItems;
        }
        // At least 1, so the stepping loops in scrollBy always shrink the offset and end.
        return Math.max(height, 1);
    }

    private void applyOffset() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(scrollingOffset);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int half = visibleItems / 2;
        if (getChildCount() > half) {
            // Child half is the centre row. getTop and getBottom ignore translationY, so the two
            // lines stay fixed while rows slide under them; super runs first, so the lines are
            // drawn over the rows.
            View center = getChildAt(half);
            canvas.drawLine(0, center.getTop(), getWidth(), center.getTop(), centerLinePaint);
            canvas.drawLine(0, center.getBottom(), getWidth(), center.getBottom(), centerLinePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                if (getParent() != null) {
                    // Stops a scrolling parent from taking the gesture; returning true keeps the
                    // following move and up events coming to this view.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastTouchY;
                lastTouchY = event.getY();
                if (!isScrollingPerformed && dy != 0) {
                    isScrollingPerformed = true;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                scrollBy(dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                finishScrolling();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * 位移累计满一行就切换一项：向下拖看到上一项，向上拖看到下一项
     */
    private void scrollBy(float dy) {
        scrollingOffset += dy;
        int itemHeight = getItemHeight();
        // For example, with 50 px rows an offset of 120 steps back two items and leaves 20. At
        // item 0 without cyclic mode the loop stops and the offset keeps growing, so rows follow
        // the finger past the end until release. Upward offsets are handled the same way below.
        while (scrollingOffset >= itemHeight && (isCyclic || currentItem > 0)) {
            scrollingOffset -= itemHeight;
            setCurrentItem(currentItem - 1);
        }
        while (scrollingOffset <= -itemHeight && (isCyclic || currentItem < getItemsCount() - 1)) {
            scrollingOffset += itemHeight;
            setCurrentItem(currentItem + 1);
        }
        applyOffset();
    }

    /**
     * 松手后对齐到最近的整项，并通知滑动结束
     */
    private void finishScrolling() {
        int itemHeight = getItemHeight();
        // The leftover offset must pass half a row, so 30 of 50 px moves one item back while 20
        // stays put. At an end, setCurrentItem clamps and nothing changes.
        if (scrollingOffset > itemHeight / 2f) {
            setCurrentItem(currentItem - 1);
        } else if (scrollingOffset < -itemHeight / 2f) {
            setCurrentItem(currentItem + 1);
        }
        // Reset and applied even when no item changed, because setCurrentItem rebuilds only on a
        // change.
        scrollingOffset = 0;
        applyOffset();
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }
}
