/*
 * Generic RecyclerView adapter whose adapter positions run: an optional header row, the data
 * items, an optional footer row, then a load-more row. When the data is empty and an empty view is
 * set, the list instead shows the empty page, with the header and footer only if
 * setHeaderFooterEmpty allows them. getItemCount, getItemViewType and every notify call work out
 * positions from the same shared state: mData, the child counts of the header, footer and empty
 * containers, the flags and the load-more status. These helpers must therefore stay consistent
 * with one another. Binding the load-more row calls the load-more listener once and moves the
 * status to LOADING, and it stays there until the caller reports complete, end or fail.
 */
package com.cyvitec.tiku.core.customview.recycleviewadapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cyvitec.tiku.core.customview.recycleviewadapter.listener.RecycleViewEmptyListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 通用列表适配器：一种布局的数据项，加上头部、尾部、空白页和上拉加载更多。
 * 头部、尾部各是一个 LinearLayout，addHeaderView/addFooterView 往里面加 View；
 * 对外的 position（点击回调、getItem、setData、remove）都是数据下标，不含头部
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K>
        implements RecycleViewEmptyListener {

    /**
     * View types for the fixed rows; the types that data items report from getDefItemViewType must
     * not use these values.
     */
    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int FOOTER_VIEW = 0x00000333;
    public static final int EMPTY_VIEW = 0x00000555;

    private static final int LOAD_MORE_DEFAULT = 1;
    private static final int LOAD_MORE_LOADING = 2;
    private static final int LOAD_MORE_FAIL = 3;
    private static final int LOAD_MORE_END = 4;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    /**
     * Defaults to true, so calling setEmptyView is enough for the empty page to show whenever the
     * data is empty.
     */
    private boolean mIsUseEmpty = true;
    private boolean mHeadAndEmptyEnable;
    private boolean mFootAndEmptyEnable;

    private RecyclerView mRecyclerView;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private SpanSizeLookup mSpanSizeLookup;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable;
    /**
     * Becomes LOADING in autoLoadMore and stays there until loadMoreComplete, loadMoreEnd,
     * loadMoreFail, setNewData or a tap on the failed row resets it.
     */
    private int mLoadMoreStatus = LOAD_MORE_DEFAULT;
    /**
     * When this is set and the status is END, getLoadMoreViewCount returns 0, so the load-more row
     * disappears completely.
     */
    private boolean mLoadMoreEndGone;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        // Passing 0 leaves mLayoutResId at 0, which is how subclasses that supply their own
        // layouts, such as BaseMultiItemQuickAdapter, use this constructor.
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    /**
     * 把数据填到列表项上，position 是数据下标（不含头部）
     */
    protected abstract void convert(K helper, T item, int position);

    // ------------------------------------------------------------------ 数据

    public List<T> getData() {
        return mData;
    }

    /**
     * 下标越界时返回 null
     */
    @Nullable
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /**
     * 替换全部数据并刷新，同时结束上拉加载状态
     */
    public void setNewData(@Nullable List<T> data) {
        // Load-more is turned back on only if a listener was set; resetting the status lets the
        // next bind of the load-more row ask for the next page.
        this.mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mLoadMoreEnable = true;
        }
        mLoadMoreStatus = LOAD_MORE_DEFAULT;
        notifyDataSetChanged();
    }

    public void replaceData(@NonNull Collection<? extends T> data) {
        // Without this check, passing the adapter's own list would clear it and then copy nothing
        // back from it.
        if (data != mData) {
            mData.clear();
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(@NonNull T data) {
        mData.add(data);
        // The adapter position is the data index plus the header count; for example, with a header
        // and a list that has just grown to 5 items, position 5 is reported.
        notifyItemInserted(mData.size() - 1 + getHeaderLayoutCount());
        // If the list now holds exactly 1 item, it was empty before, so the empty page gives way
        // to data and the whole list is refreshed.
        compatibilityDataSizeChanged(1);
    }

    public void addData(int position, @NonNull T data) {
        mData.add(position, data);
        notifyItemInserted(position + getHeaderLayoutCount());
        compatibilityDataSizeChanged(1);
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        mData.addAll(newData);
        // This is the index of the first new item; for example, 3 old items plus 2 new ones with a
        // header give a start of 5 - 2 + 1 = 4.
        notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
        compatibilityDataSizeChanged(newData.size());
    }

    /**
     * 替换 index 处的数据并刷新该项
     */
    public void setData(int index, @NonNull T data) {
        mData.set(index, data);
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    public void remove(int position) {
        mData.remove(position);
        int internalPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(internalPosition);
        // A 0 here means the list has just become empty, so the whole list is refreshed to bring
        // up the empty page.
        compatibilityDataSizeChanged(0);
        // Rebinds the items after the removed one, because convert receives positions and these
        // have shifted. For example, removing index 1 from 5 items leaves 4, and 4 - 1 = 3 items
        // are rebound.
        notifyItemRangeChanged(internalPosition, mData.size() - position);
    }

    /**
     * 数据条数从 0 变化时（空白页换成数据，或反过来）整体刷新
     */
    private void compatibilityDataSizeChanged(int size) {
        final int dataSize = mData == null ? 0 : mData.size();
        // The passed size equals the current size only when the list went from 0 to size items, or
        // from 1 item to 0 when size is 0.
        if (dataSize == size) {
            notifyDataSetChanged();
        }
    }

    // ------------------------------------------------------------------ 头部、尾部、空白页

    public LinearLayout getHeaderLayout() {
        return mHeaderLayout;
    }

    public int addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The returned index is the view's place inside the header container, not an adapter
        // position.
        int index = mHeaderLayout.getChildCount();
        mHeaderLayout.addView(header, index);
        // Only the first child adds an adapter row; later children just make the existing header
        // row taller.
        if (mHeaderLayout.getChildCount() == 1) {
            int position = getHeaderViewPosition();
            // The position is -1 when the empty page is showing without a header, and in that case
            // no row is added.
            if (position != -1) {
                notifyItemInserted(position);
            }
        }
        return index;
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 0) {
            return;
        }
        mHeaderLayout.removeAllViews();
        int position = getHeaderViewPosition();
        if (position != -1) {
            notifyItemRemoved(position);
        }
    }

    public int addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int index = mFooterLayout.getChildCount();
        mFooterLayout.addView(footer, index);
        if (mFooterLayout.getChildCount() == 1) {
            int position = getFooterViewPosition();
            if (position != -1) {
                notifyItemInserted(position);
            }
        }
        return index;
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() == 0) {
            return;
        }
        mFooterLayout.removeAllViews();
        int position = getFooterViewPosition();
        if (position != -1) {
            notifyItemRemoved(position);
        }
    }

    /**
     * 有头部时为 1，否则为 0
     */
    public int getHeaderLayoutCount() {
        if (mHeaderLayout == null || mHeaderLayout.getChildCount() == 0) {
            return 0;
        }
        return 1;
    }

    public int getFooterLayoutCount() {
        if (mFooterLayout == null || mFooterLayout.getChildCount() == 0) {
            return 0;
        }
        return 1;
    }

    /**
     * When the header is shown, it is always at adapter position 0.
     */
    private int getHeaderViewPosition() {
        if (getEmptyViewCount() == 1 && !mHeadAndEmptyEnable) {
            return -1;
        }
        return 0;
    }

    private int getFooterViewPosition() {
        if (getEmptyViewCount() == 1) {
            if (!mFootAndEmptyEnable) {
                return -1;
            }
            // Example in empty mode with the header shown: header at 0, empty page at 1, footer at
            // 2.
            return (mHeadAndEmptyEnable && getHeaderLayoutCount() != 0) ? 2 : 1;
        }
        // The footer comes right after the data; the load-more row, if any, comes after the
        // footer.
        return getHeaderLayoutCount() + mData.size();
    }

    /**
     * 数据为空时显示的页面，替换之前设置的
     */
    @Override
    public void setEmptyView(View emptyView) {
        boolean insert = false;
        // A row is inserted only when the container is first created; later calls only swap the
        // content of the container, which is already a row.
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            insert = true;
        }
        ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
        if (lp != null) {
            // Copies the empty view's width and height onto the container, so that the empty page
            // takes the size it was given instead of MATCH_PARENT.
            ViewGroup.LayoutParams layoutParams = mEmptyLayout.getLayoutParams();
            layoutParams.width = lp.width;
            layoutParams.height = lp.height;
            mEmptyLayout.setLayoutParams(layoutParams);
        }
        // A view can have only one parent, so the empty view is taken out of any layout it already
        // belongs to.
        if (emptyView.getParent() instanceof ViewGroup) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(emptyView);
        mIsUseEmpty = true;
        if (insert && getEmptyViewCount() == 1) {
            // The empty row comes after the header only when the header is shown alongside the
            // empty page.
            int position = (mHeadAndEmptyEnable && getHeaderLayoutCount() != 0) ? 1 : 0;
            notifyItemInserted(position);
        }
    }

    @Override
    public void setEmptyViewHeight(int height) {
        // Does nothing before setEmptyView has been called.
        if (mEmptyLayout == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = mEmptyLayout.getLayoutParams();
        layoutParams.height = height;
        mEmptyLayout.setLayoutParams(layoutParams);
    }

    /**
     * 数据为空时头部、尾部是否和空白页一起显示
     */
    public void setHeaderFooterEmpty(boolean isHeadAndEmpty, boolean isFootAndEmpty) {
        // No notify call is made here, so the caller must refresh the list if the layout changes.
        mHeadAndEmptyEnable = isHeadAndEmpty;
        mFootAndEmptyEnable = isFootAndEmpty;
    }

    /**
     * 数据为空时是否显示空白页
     */
    public void isUseEmpty(boolean isUseEmpty) {
        mIsUseEmpty = isUseEmpty;
    }

    /**
     * 设置了空白页且没有数据时为 1
     */
    public int getEmptyViewCount() {
        if (mEmptyLayout == null || mEmptyLayout.getChildCount() == 0) {
            return 0;
        }
        if (!mIsUseEmpty) {
            return 0;
        }
        // The empty page counts only while the data is empty.
        return mData.size() != 0 ? 0 : 1;
    }

    // ------------------------------------------------------------------ 上拉加载更多

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        this.mRequestLoadMoreListener = requestLoadMoreListener;
        this.mLoadMoreEnable = true;
        // Keeps any RecyclerView already recorded by onAttachedToRecyclerView or
        // bindToRecyclerView.
        if (getRecyclerView() == null) {
            mRecyclerView = recyclerView;
        }
    }

    public void setEnableLoadMore(boolean enable) {
        // The row counts before and after are compared, so a notify call is made only when the
        // load-more row really appears or disappears.
        int oldLoadMoreCount = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        int newLoadMoreCount = getLoadMoreViewCount();
        if (oldLoadMoreCount == 1 && newLoadMoreCount == 0) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else if (oldLoadMoreCount == 0 && newLoadMoreCount == 1) {
            // Resetting to DEFAULT makes the row that has come back ask for data again the next
            // time it is bound.
            mLoadMoreStatus = LOAD_MORE_DEFAULT;
            notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    /**
     * 本次加载完成，还有更多
     */
    public void loadMoreComplete() {
        // Does nothing when no load-more row is shown, for example while the data is empty.
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoadMoreStatus = LOAD_MORE_DEFAULT;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /**
     * 没有更多数据了，显示到底提示
     */
    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /**
     * 没有更多数据了
     *
     * @param gone true 时不显示到底提示
     */
    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoadMoreEndGone = gone;
        mLoadMoreStatus = LOAD_MORE_END;
        // With gone, getLoadMoreViewCount now returns 0, so the row is removed at its old
        // position; that position does not depend on the load-more row itself.
        if (gone) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else {
            notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    /**
     * 加载失败，点击尾部重试
     */
    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoadMoreStatus = LOAD_MORE_FAIL;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /**
     * The row shows only if a listener is set, load-more is enabled, the status is not a hidden
     * END and the data is not empty.
     */
    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable) {
            return 0;
        }
        if (mLoadMoreStatus == LOAD_MORE_END && mLoadMoreEndGone) {
            return 0;
        }
        // An empty list never shows the load-more row, so the first page has to come from
        // setNewData or addData.
        if (mData.size() == 0) {
            return 0;
        }
        return 1;
    }

    private int getLoadMoreViewPosition() {
        // The load-more row is always the last row, after the header, the data and the footer.
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    private void bindLoadMoreView(BaseViewHolder holder) {
        TextView view = (TextView) holder.itemView;
        switch (mLoadMoreStatus) {
            case LOAD_MORE_FAIL:
                view.setText("加载失败，点击重试");
                break;
            case LOAD_MORE_END:
                view.setText("没有更多了");
                break;
            default:
                view.setText("正在加载...");
                break;
        }
    }

    private void autoLoadMore() {
        // Only DEFAULT starts a request; setting LOADING first stops later rebinds of the same row
        // from firing again.
        if (getLoadMoreViewCount() == 0 || mLoadMoreStatus != LOAD_MORE_DEFAULT) {
            return;
        }
        mLoadMoreStatus = LOAD_MORE_LOADING;
        if (getRecyclerView() != null) {
            // The listener is posted so that it runs after the current bind pass, because
            // RecyclerView rejects adapter notify calls made while it is computing a layout.
            getRecyclerView().post(new Runnable() {
                @Override
                public void run() {
                    mRequestLoadMoreListener.onLoadMoreRequested();
                }
            });
        } else {
            mRequestLoadMoreListener.onLoadMoreRequested();
        }
    }

    private View createLoadMoreView(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        // 14 dp of vertical padding, converted to pixels with the screen density.
        int padding = (int) (parent.getResources().getDisplayMetrics().density * 14);
        view.setPadding(0, padding, 0, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF999999);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the failed row rebinds it as DEFAULT, and that rebind goes through
                // autoLoadMore, which sends a new request.
                if (mLoadMoreStatus == LOAD_MORE_FAIL) {
                    mLoadMoreStatus = LOAD_MORE_DEFAULT;
                    notifyItemChanged(getLoadMoreViewPosition());
                }
            }
        });
        return view;
    }

    // ------------------------------------------------------------------ RecyclerView.Adapter

    @Override
    public int getItemCount() {
        // Example in empty mode with both header and footer enabled and present: 3 rows.
        if (getEmptyViewCount() == 1) {
            int count = 1;
            if (mHeadAndEmptyEnable && getHeaderLayoutCount() != 0) {
                count++;
            }
            if (mFootAndEmptyEnable && getFooterLayoutCount() != 0) {
                count++;
            }
            return count;
        }
        // Example: a header, 3 items, a footer and a load-more row give 1 + 3 + 1 + 1 = 6.
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        // In empty mode, position 0 is the header or the empty page, position 1 is the empty page
        // or the footer, and anything later is the footer.
        if (getEmptyViewCount() == 1) {
            boolean header = mHeadAndEmptyEnable && getHeaderLayoutCount() != 0;
            switch (position) {
                case 0:
                    return header ? HEADER_VIEW : EMPTY_VIEW;
                case 1:
                    return header ? EMPTY_VIEW : FOOTER_VIEW;
                default:
                    return FOOTER_VIEW;
            }
        }
        // Example with a header, 3 items and a footer: 0 is the header, 1 to 3 are data, 4 is the
        // footer and 5 is the load-more row.
        int numHeaders = getHeaderLayoutCount();
        if (position < numHeaders) {
            return HEADER_VIEW;
        }
        int adjPosition = position - numHeaders;
        if (adjPosition < mData.size()) {
            return getDefItemViewType(adjPosition);
        }
        adjPosition = adjPosition - mData.size();
        if (adjPosition < getFooterLayoutCount()) {
            return FOOTER_VIEW;
        }
        return LOADING_VIEW;
    }

    /**
     * 数据项的类型，多布局时由子类按数据决定
     */
    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context and inflater are taken from the parent each time a holder is created.
        this.mContext = parent.getContext();
        this.mLayoutInflater = LayoutInflater.from(mContext);
        K baseViewHolder;
        switch (viewType) {
            case LOADING_VIEW:
                baseViewHolder = createBaseViewHolder(createLoadMoreView(parent));
                break;
            case HEADER_VIEW:
                // There is only one header container, so it is taken out of any parent it still
                // has before it goes into a new holder.
                baseViewHolder = createBaseViewHolder(detach(mHeaderLayout));
                break;
            case EMPTY_VIEW:
                baseViewHolder = createBaseViewHolder(detach(mEmptyLayout));
                break;
            case FOOTER_VIEW:
                baseViewHolder = createBaseViewHolder(detach(mFooterLayout));
                break;
            default:
                baseViewHolder = onCreateDefViewHolder(parent, viewType);
                // Only data rows get the item click listener, and only when the holder is created,
                // so setOnItemClickListener must be called before the holders exist.
                bindViewClickListener(baseViewHolder);
                break;
        }
        baseViewHolder.bindAdapter(this);
        return baseViewHolder;
    }

    private View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(getItemView(mLayoutResId, parent));
    }

    protected View getItemView(@LayoutRes int layoutResId, ViewGroup parent) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    /**
     * This cast only works when K is BaseViewHolder; a subclass with its own holder type must
     * override this method.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    private void bindViewClickListener(final BaseViewHolder baseViewHolder) {
        if (baseViewHolder == null) {
            return;
        }
        final View view = baseViewHolder.itemView;
        if (mOnItemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position includes the header row.
                    int position = baseViewHolder.getLayoutPosition();
                    if (position == RecyclerView.NO_POSITION || mOnItemClickListener == null) {
                        return;
                    }
                    // Subtracting the header count turns the adapter position into a data index.
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position - getHeaderLayoutCount());
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        // Binds the holder to this adapter again, so that child clicks registered in convert reach
        // this adapter's listener.
        holder.bindAdapter(this);
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case LOADING_VIEW:
                bindLoadMoreView(holder);
                autoLoadMore();
                break;
            case HEADER_VIEW:
            case EMPTY_VIEW:
            case FOOTER_VIEW:
                break;
            default:
                // convert receives a data index, and getItem returns null for an index out of
                // range.
                int dataPosition = position - getHeaderLayoutCount();
                convert(holder, getItem(dataPosition), dataPosition);
                break;
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull K holder) {
        super.onViewAttachedToWindow(holder);
        int type = holder.getItemViewType();
        // In a staggered grid, the header, footer, empty page and load-more row each span every
        // column.
        if (isFixedViewType(type)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }

    protected boolean isFixedViewType(int type) {
        return type == EMPTY_VIEW || type == HEADER_VIEW || type == FOOTER_VIEW || type == LOADING_VIEW;
    }

    /**
     * 网格布局下头部、尾部、空白页、加载更多占满一行，其余按 SpanSizeLookup 决定
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // getSpanSize is given adapter positions, so the fixed rows are checked first
                    // by their view type.
                    int type = getItemViewType(position);
                    if (isFixedViewType(type)) {
                        return gridManager.getSpanCount();
                    }
                    if (mSpanSizeLookup == null) {
                        return 1;
                    }
                    // The custom lookup receives a data index, with the header subtracted.
                    return mSpanSizeLookup.getSpanSize(gridManager, position - getHeaderLayoutCount());
                }
            });
        }
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.mSpanSizeLookup = spanSizeLookup;
    }

    /**
     * 绑定到列表：设置适配器并记下 RecyclerView，供 getViewByPosition 使用
     */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        // setAdapter also calls onAttachedToRecyclerView, which records the same list and sets up
        // the grid span lookup.
        mRecyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * 按列表中的位置（含头部）找到某项里的子 View，该项不在屏幕上时返回 null
     */
    @Nullable
    public View getViewByPosition(int position, @IdRes int viewId) {
        return getViewByPosition(mRecyclerView, position, viewId);
    }

    /**
     * 同 getViewByPosition(position, viewId)，在给定的 RecyclerView 里找
     */
    @Nullable
    public View getViewByPosition(RecyclerView recyclerView, int position, @IdRes int viewId) {
        if (recyclerView == null) {
            return null;
        }
        // The position is a layout position that includes the header, and the result is cast to
        // BaseViewHolder.
        BaseViewHolder viewHolder = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
        if (viewHolder == null) {
            return null;
        }
        return viewHolder.getView(viewId);
    }

    // ------------------------------------------------------------------ 监听

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Nullable
    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    @Nullable
    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    /**
     * The position passed to the callback is a data index, with the header already subtracted.
     */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /**
     * Called only for data rows, with a data index; the value returned is the number of spans the
     * item takes.
     */
    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }
}
