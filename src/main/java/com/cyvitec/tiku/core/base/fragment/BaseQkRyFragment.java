/*
 * Base for list fragments on top of BaseQkFragment. Subclasses look up a SmartRefreshLayout and
 * RecyclerView by id, choose pull-down, pull-up or both, and override onPullDown and loadMore,
 * which the refresh listeners call. The BaseQkRyView callbacks drive an optional EmptyQkLayout and
 * end the refresh and load animations.
 */
package com.cyvitec.tiku.core.base.fragment;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.customview.EmptyQkLayout;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.smartrefresh.SmartRefreshLayout;
import com.cyvitec.tiku.core.customview.smartrefresh.api.RefreshLayout;
import com.cyvitec.tiku.core.customview.smartrefresh.listener.OnLoadmoreListener;
import com.cyvitec.tiku.core.customview.smartrefresh.listener.OnRefreshListener;
import com.cyvitec.tiku.core.customview.smartrefresh.listener.OnRefreshLoadmoreListener;

/**
 * T is the presenter type and P the adapter type, unlike BaseQkFragment where P names the
 * presenter.
 */
public abstract class BaseQkRyFragment<T extends BaseQkPresenter, P extends BaseQuickAdapter> extends BaseQkFragment<T> implements BaseQkRyView {

    /**
     * Never assigned here; the empty, error and loading views do nothing until a subclass sets it.
     */
    public EmptyQkLayout emptyQkLayout;

    protected SmartRefreshLayout smartRefreshLayout;

    protected P mAdapter;

    public RecyclerView recyclerView;

    /**
     * Both lookups need the fragment's view, so they only work once the view exists; before that
     * the field is left unchanged.
     */
    public void initSmartRefresh(@IdRes int id){
        View view = getView();
        if (view != null){
            smartRefreshLayout = (SmartRefreshLayout) getView().findViewById(id);
        }
    }


    public void initRecycleView(@IdRes int id){
        View view = getView();
        if (view != null){
            recyclerView = (RecyclerView) getView().findViewById(id);
        }
    }

    //设置下拉刷新
    public void setOnPullDownListener(){
        if (smartRefreshLayout == null) return;
        // Pull-down mode turns load-more off, so only onPullDown fires.
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onPullDown();
            }
        });
    }

    //下拉刷新
    public void onPullDown(){
    }

    //设置加载更多
    public void setOnPullUpListener(){
        // Pull-up mode turns refresh off, so only loadMore fires.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });
    }

    //上拉加载
    public void loadMore(){
    }

    /**
     * Turns off both gestures, for example on a list that is loaded once.
     */
    protected void setBothRefreshDisable(){
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setEnableRefresh(false);
    }

    //设置双向刷新
    public void setOnBothRefreshListener(){
        if (smartRefreshLayout == null) return;
        // Leaves the enable flags as they are and routes refresh to onPullDown and load-more to
        // loadMore.
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onPullDown();
            }
        });
    }

    //空的数据
    @Override
    public void showEmptyView() {
        if (emptyQkLayout != null) emptyQkLayout.showEmpty();
    }
    //网络错误
    @Override
    public void showNetErrView() {
        if (emptyQkLayout != null) emptyQkLayout.showError();
    }
    //加载刷新
    @Override
    public void showLoadingView() {
        if (emptyQkLayout != null) emptyQkLayout.showLoading();
    }
//结束刷新和加载
    @Override
    public void refreshComplete() {
        if (smartRefreshLayout == null) return;
        // Both animations are finished, so the caller need not say which one was running.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
    }
//还有更多数据
    @Override
    public void hasMoreData() {
    }
//没有更多数据了
    @Override
    public void noMoreData() {
    }
}
