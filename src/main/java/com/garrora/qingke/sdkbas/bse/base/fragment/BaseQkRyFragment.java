/*
 * Base list fragment that adds a refresh layout, a RecyclerView, an empty-state layout and an
 * adapter slot on top of BaseQkFragment. Subclasses locate the refresh and list views by id once
 * the fragment view exists, then choose either pull-down only or pull-down plus load-more. Both
 * choices route to the overridable onPullDown and loadMore hooks, which do nothing here. The
 * state-view methods and refreshComplete do nothing until the matching views are set.
 */
package com.garrora.qingke.sdkbas.bse.base.fragment;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkRyView;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdkbase.wdt.customview.EmptyQkLayout;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdkbase.wdt.customview.smartrefresh.SmartRefreshLayout;
import com.garrora.qingke.sdkbase.wdt.customview.smartrefresh.api.RefreshLayout;
import com.garrora.qingke.sdkbase.wdt.customview.smartrefresh.listener.OnRefreshListener;
import com.garrora.qingke.sdkbase.wdt.customview.smartrefresh.listener.OnRefreshLoadmoreListener;

/**
 * @desc <p>带有EmptyQkLayout,smartRefreshLayout,recycleView
 */
public abstract class BaseQkRyFragment<T extends BaseQkPresenter, P extends BaseQuickAdapter> extends BaseQkFragment<T> implements BaseQkRyView {
    /**
     * Not assigned in this class; the show methods skip silently while it is null.
     */
    public EmptyQkLayout emptyQkLayout;

    protected SmartRefreshLayout smartRefreshLayout;

    protected P mAdapter;

    public RecyclerView recyclerView;

    /**
     * getView is null before the view is created; in that case the field keeps its previous value.
     */
    public void initSmartRefresh(@IdRes int resId) {
        if (getView() != null) {
            smartRefreshLayout = getView().findViewById(resId);
        }

    }

    public void initRecycleView(@IdRes int resId) {
        if (getView() != null) {
            recyclerView = getView().findViewById(resId);
        }
    }

    /**
     * Does nothing unless initSmartRefresh ran first. It turns load-more off and routes refresh to
     * onPullDown.
     */
    public void setOnPullDownListener(){
        if(smartRefreshLayout == null){
            return;
        }
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                onPullDown();
            }
        });
    }

    /**
     * Leaves the load-more enabled flag as it is, and routes refresh and load-more to onPullDown
     * and loadMore.
     */
    public void setOnBothRefreshListener(){
        if(smartRefreshLayout == null){
            return;
        }
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                onPullDown();
            }
        });
    }

    @Override
    public void showEmptyView() {
        if (emptyQkLayout != null) {
            emptyQkLayout.showEmpty();
        }
    }

    @Override
    public void showNetErrView() {
        if (emptyQkLayout != null) {
            emptyQkLayout.showError();
        }
    }

    @Override
    public void showLoadingView() {
        if (emptyQkLayout != null) {
            emptyQkLayout.showLoading();
        }
    }

    //刷新加载结束
    @Override
    public void refreshComplete() {
        if (smartRefreshLayout == null) {
            return;
        }
        // Both refresh and load-more are finished, because one method ends either kind of pull.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
    }

    //加载更多,父类不做处理
    public void loadMore() {
    }

    //再无数据
    @Override
    public void noMoreData() {
    }

    //下拉刷新,父类-不做处理
    public void onPullDown() {
    }

}
