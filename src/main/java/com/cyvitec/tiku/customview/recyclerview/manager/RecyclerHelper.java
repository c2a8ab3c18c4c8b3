/*
 * Wraps a caller's adapter in an inner adapter that puts header views before its items and footer
 * views after them, then hands that wrapper, the layout manager, decorations, mode and listeners
 * to a RefreshRecyclerView. Settings made before into() are kept in fields and replayed there, and
 * settings made after it are also pushed straight to the stored view. A data observer on the
 * caller's adapter shifts its change events by the header count, so the wrapper's positions stay
 * in step. A grid layout gets a span lookup that gives each header and footer a full row.
 */
package com.cyvitec.tiku.customview.recyclerview.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.tiku.customview.recyclerview.RefreshRecyclerView;
import com.cyvitec.tiku.customview.recyclerview.adapter.ItemClickListeners;
import com.cyvitec.tiku.customview.recyclerview.listener.OnLoadMoreListener;
import com.cyvitec.tiku.customview.recyclerview.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One list's setup: adapter, layout manager, mode, listeners, decorations and header/footer views,
 * put into a RefreshRecyclerView by into(). Header views come before the adapter's items, and item
 * positions given to the click listener leave them out.
 */
public class RecyclerHelper {

    /**
     * View types for header and footer rows. The caller's adapter must not use either value as its
     * own type, or onCreateViewHolder would build an empty frame instead of asking that adapter.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    /**
     * Integer.MIN_VALUE / 2 is -1073741824, distinct from TYPE_HEADER, so header and footer
     * holders are kept in separate recycled pools.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE / 2;

    /**
     * Back-reference returned by getManager, so chained setup calls can reach the builder again.
     */
    private final RecyclerManagerBuilder manager;
    private final RecyclerView.Adapter adapter;
    private final RecyclerView.LayoutManager layoutManager;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private final List<RecyclerView.ItemDecoration> decorations = new ArrayList<>();
    /**
     * The adapter actually set on the RecyclerView. Its positions count the headers first, then
     * the caller's items, then the footers.
     */
    private final WrapAdapter wrapAdapter = new WrapAdapter();
    private RecyclerMode mode = RecyclerMode.NONE;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private ItemClickListeners.OnItemClickListener itemClickListener;
    /**
     * Null until into() runs. Each setter checks it to decide whether to forward the change now or
     * leave it for into().
     */
    private RefreshRecyclerView view;

    RecyclerHelper(RecyclerManagerBuilder manager, RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        this.manager = manager;
        this.adapter = adapter;
        this.layoutManager = layoutManager;
        // The caller's adapter reports changes in its own positions, so each range is shifted by
        // the current header count before the wrapper reports it. With 2 headers, inserting 2
        // items at 3 becomes inserted positions 5 and 6.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                wrapAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                wrapAdapter.notifyItemRangeChanged(start + headers.size(), count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                wrapAdapter.notifyItemRangeInserted(start + headers.size(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                wrapAdapter.notifyItemRangeRemoved(start + headers.size(), count);
            }

            // A move is reported as a full refresh rather than mapped to shifted positions.
            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                wrapAdapter.notifyDataSetChanged();
            }
        });
        // The lookup is installed only when the manager is a GridLayoutManager at construction.
        // Other managers lay out headers and footers like any other row.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With 3 spans, 1 header and 5 items: position 0 gives item -1 and spans 3;
                    // positions 1 to 5 span 1 each; position 6 gives item 5, past the last item,
                    // and spans 3.
                    int item = position - headers.size();
                    return item >= 0 && item < adapter.getItemCount() ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    public RecyclerManagerBuilder getManager() {
        return manager;
    }

    public RecyclerMode getMode() {
        return mode;
    }

    RefreshRecyclerView getView() {
        return view;
    }

    /**
     * Stores the mode for into() and, once the list is attached, applies it to the view at once.
     */
    public RecyclerHelper setMode(RecyclerMode mode) {
        this.mode = mode;
        if (view != null) {
            view.setMode(mode);
        }
        return this;
    }

    public RecyclerHelper setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        if (view != null) {
            view.setRefreshListener(listener);
        }
        return this;
    }

    public RecyclerHelper setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        if (view != null) {
            view.setLoadMoreListener(listener);
        }
        return this;
    }

    public RecyclerHelper setOnLoadListener(OnLoadMoreListener listener) {
        return setOnLoadMoreListener(listener);
    }

    /**
     * Not forwarded to the view; the listener is read when rows are bound, so rows bound before
     * this call only get it on their next bind.
     */
    public RecyclerHelper setOnItemClickListener(ItemClickListeners.OnItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    /**
     * Kept for a later into() as well as added to a view that is already attached.
     */
    public RecyclerHelper addItemDecoration(RecyclerView.ItemDecoration decoration) {
        decorations.add(decoration);
        if (view != null) {
            view.getRecyclerView().addItemDecoration(decoration);
        }
        return this;
    }

    public void addHeaderView(View header) {
        headers.add(header);
        // A full refresh, because every position after the new header shifts by one.
        wrapAdapter.notifyDataSetChanged();
    }

    public void removeHeaderView(View header) {
        // List.remove drops only the first match and returns false when the view is absent, in
        // which case no refresh is sent.
        if (headers.remove(header)) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void addFooterView(View footer) {
        footers.add(footer);
        wrapAdapter.notifyDataSetChanged();
    }

    /**
     * Takes a header or footer view out of the list.
     */
    public void removeView(View v) {
        // The non-short-circuit | tries both lists, so the view is taken out of both the headers
        // and the footers, and one refresh covers both.
        if (headers.remove(v) | footers.remove(v)) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getHeaderViewCount() {
        return getHeaderCount();
    }

    /**
     * Puts the list into the view: layout manager, decorations, adapter, mode and listeners.
     */
    public RefreshRecyclerView into(RefreshRecyclerView view, Context context) {
        // Stored first, so setters called from now on forward to this view.
        this.view = view;
        RecyclerView rv = view.getRecyclerView();
        // The layout manager, along with any grid span lookup installed in the constructor, is set
        // before the wrapper adapter, so the wrapper's rows are laid out by it.
        rv.setLayoutManager(layoutManager);
        for (RecyclerView.ItemDecoration decoration : decorations) {
            rv.addItemDecoration(decoration);
        }
        rv.setAdapter(wrapAdapter);
        view.setMode(mode);
        view.setRefreshListener(refreshListener);
        view.setLoadMoreListener(loadMoreListener);
        return view;
    }

    /**
     * attachTo, attach and init all do exactly what into() does.
     */
    public RefreshRecyclerView attachTo(RefreshRecyclerView view, Context context) {
        return into(view, context);
    }

    public RefreshRecyclerView attach(RefreshRecyclerView view, Context context) {
        return into(view, context);
    }

    public RefreshRecyclerView init(RefreshRecyclerView view, Context context) {
        return into(view, context);
    }

    /**
     * Marks header and footer rows. Because the class is private, no holder from the caller's
     * adapter can be one, so the instanceof test in binding tells the two kinds apart.
     */
    private static class FixedHolder extends RecyclerView.ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
        }
    }

    private class WrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            // With 2 headers, 3 items and 1 footer the wrapper has 6 positions: 0–1 are headers,
            // 2–4 are items and 5 is the footer.
            return headers.size() + adapter.getItemCount() + footers.size();
        }

        @Override
        public int getItemViewType(int position) {
            int item = position - headers.size();
            if (item < 0) {
                return TYPE_HEADER;
            }
            // In that example, position 4 maps to item 2 and takes the caller's type, while
            // position 5 maps to item 3, past the items, and is a footer.
            return item < adapter.getItemCount() ? adapter.getItemViewType(item) : TYPE_FOOTER;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
                // No header or footer view is placed here; an empty full-width frame is made, and
                // the actual view is put into it at bind time.
                FrameLayout frame = new FrameLayout(parent.getContext());
                frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new FixedHolder(frame);
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Binding without payloads goes through the payload version with an empty list, so
            // both paths share one body.
            onBindViewHolder(holder, position, new ArrayList<Object>());
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (holder instanceof FixedHolder) {
                // A header or footer view is held in a frame, and moves to whichever holder shows
                // its position now.
                int item = position - headers.size();
                // The footer index is the item offset minus the caller's item count; in the
                // example, position 5 gives item 3 and then footers.get(0).
                View v = item < 0 ? headers.get(position) : footers.get(item - adapter.getItemCount());
                FrameLayout frame = (FrameLayout) holder.itemView;
                // A View can have only one parent, so it is detached from whichever frame held it
                // before. When it already sits in this frame, nothing is done.
                if (v.getParent() != frame) {
                    if (v.getParent() instanceof ViewGroup) {
                        ((ViewGroup) v.getParent()).removeView(v);
                    }
                    frame.removeAllViews();
                    frame.addView(v);
                }
                return;
            }
            // The caller's adapter gets its own position, without the header offset.
            adapter.onBindViewHolder(holder, position - headers.size(), payloads);
            if (itemClickListener != null) {
                // The listener is replaced on each bind and reads the position when clicked, so an
                // item that moved after binding still reports its current index.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int item = holder.getAdapterPosition() - headers.size();
                        // Clicks with no current position (-1) or outside the caller's items are
                        // ignored. The index passed on leaves out the headers.
                        if (item >= 0 && item < adapter.getItemCount()) {
                            itemClickListener.onItemClick(holder, item);
                        }
                    }
                });
            }
        }
    }
}
