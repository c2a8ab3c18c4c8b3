/*
 * Lists one class's items of a given dynamic type in a vertical RecyclerView, with loading, error
 * and empty overlays on top. init attaches the presenter, installs the adapter supplied by the
 * subclass, and wires scroll-triggered paging and retry. It then shows the loading overlay and
 * asks the presenter for fresh data. The presenter answers through the view callbacks, which
 * switch overlays, toggle the canLoadMore flag and push data into the adapter. Subclasses supply
 * the type and the adapter; the class id comes from the "classId" argument.
 */
package com.cyvitec.tiku.new_classes.ui.fragment.dynamic;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvitec.tiku.core.customview.common.CommonEmptyView;
import com.cyvitec.tiku.core.customview.common.CommonErrorView;
import com.cyvitec.tiku.core.customview.common.CommonLoadingView;
import com.cyvitec.tiku.core.customview.recyclerview.OnLoadMoreListener;
import com.cyvitec.tiku.core.customview.recyclerview.RecyclerViewLoadMoreDelegate;
import com.cyvitec.tiku.lib.entity.newclasses.dynamic.DynamicBase;
import com.cyvitec.tiku.new_classes.R;
import com.cyvitec.tiku.new_classes.ui.adapter.dynamic.BaseDynamicAdapter;
import com.cyvitec.tiku.new_classes.ui.contract.dynamic.IDynamicContact;
import com.cyvitec.tiku.new_classes.ui.fragment.base.BaseClassesFragment;
import com.cyvitec.tiku.new_classes.ui.presenter.dynamic.BaseDynamicPresenter;

import java.util.List;

public abstract class BaseDynamicFragment<P extends BaseDynamicPresenter> extends BaseClassesFragment<P>
        implements IDynamicContact.View {

    @BindView(R.id.clas_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.clas_loading_view)
    CommonLoadingView loadingView;
    @BindView(R.id.clas_empty_view)
    CommonEmptyView emptyView;
    @BindView(R.id.clas_error_view)
    CommonErrorView errorView;

    private OnRefreshFinishListener refreshFinishListener;
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Starts false, so scroll paging stays off until loadMoreFinish or loadMoreError turns it on;
     * noMore turns it off again.
     */
    private boolean canLoadMore;

    private BaseDynamicAdapter mAdapter;

    @Override
    public int layoutId() {
        return R.layout.clas_fragment_dynamic;
    }

    @Override
    protected void init() {
        presenter.attachView(this, this);

        mAdapter = createAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        // Only a listener set before init runs is attached; setting one later does not affect the
        // current RecyclerView.
        if (scrollListener != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
        recyclerView.addOnScrollListener(new RecyclerViewLoadMoreDelegate(new OnLoadMoreListener() {
            @Override
            public boolean canLoadMore() {
                return canLoadMore;
            }

            @Override
            public void onLoadMore() {
                // Uses the same class id and type as refresh, so paging continues the list that
                // refresh started.
                presenter.loadMore(restoreClassId(), getDynamicType());
            }
        }));
        // A retry repeats the initial load: it shows the loading overlay, then refreshes.
        errorView.setRetryClick(() -> {
            showLoading();
            refresh();
            return null;
        });

        emptyView.setViewContent(R.drawable.take_search_empty, getString(R.string.class_empty_text),
                null);

        // The loading overlay stays up until the presenter calls showContent, showEmptyView or
        // showErrorView.
        showLoading();
        refresh();
    }

    @Override
    protected void bundleData(@Nullable Bundle bundleData) {

    }

    public void setOnRefreshFinishListener(OnRefreshFinishListener refreshFinishListener) {
        this.refreshFinishListener = refreshFinishListener;
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public abstract int getDynamicType();

    public abstract BaseDynamicAdapter createAdapter();

    public void refresh() {
        presenter.refreshData(restoreClassId(), getDynamicType());
    }

    @Override
    public void onRefreshFinish(boolean success) {
        if (refreshFinishListener != null) {
            refreshFinishListener.onRefreshFinish(success);
        }
    }

    @Override
    public void showLoading() {
        // INVISIBLE rather than GONE keeps each overlay's layout space reserved while it is
        // hidden.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showErrorView() {
        loadingView.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showEmptyView() {
        loadingView.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent() {
        // With all three overlays hidden, the RecyclerView underneath is visible.
        loadingView.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void loadMoreError() {
        // Turning paging back on after an error lets the next scroll to the end try again.
        canLoadMore = true;
    }

    @Override
    public void loadMoreFinish() {
        canLoadMore = true;
    }

    @Override
    public void noMore() {
        canLoadMore = false;
    }

    @Override
    public void onDataLoaded(List<DynamicBase> datum) {
        // Reads whatever adapter is currently set on the RecyclerView; if it is null or not a
        // BaseDynamicAdapter, the data is dropped.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof BaseDynamicAdapter) {
            ((BaseDynamicAdapter) adapter).setData(datum);
        }
    }

    @Override
    public void onDestroyView() {
        // This removes both the external scroll listener and the load-more delegate, so neither
        // fires against a destroyed view.
        if (recyclerView != null) {
            recyclerView.clearOnScrollListeners();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Null when init never ran, or when the subclass supplied no adapter.
        if (mAdapter != null) {
            mAdapter.destroy();
        }
        super.onDestroy();
    }

    public interface OnRefreshFinishListener {
        void onRefreshFinish(boolean success);
    }

    /**
     * Returns null when the fragment has no arguments, and that null is passed on to the presenter
     * unchanged.
     */
    private String restoreClassId() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            return arguments.getString("classId");
        }
        return null;
    }
}
