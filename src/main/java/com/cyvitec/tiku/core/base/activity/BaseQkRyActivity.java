/*
 * Base for list pages that adds a SmartRefreshLayout, a RecyclerView and an EmptyQkLayout state
 * view to BaseQkActivity. Subclasses call initSmartRefresh and initRecyclerView with view ids,
 * then one of the listener setters, and override onPullDown and loadMore. refreshComplete ends
 * both refresh animations and shows the content. The adapter and emptyQkLayout are assigned by
 * subclasses, and each helper returns or does nothing while its view is null.
 */
package com.cyvitec.tiku.core.base.activity;

import androidx.annotation.ColorRes;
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
 * Description: 用于列表页面,列表UI交互
 */

public abstract class BaseQkRyActivity<T extends BaseQkPresenter, P extends BaseQuickAdapter> extends BaseQkActivity<T> implements BaseQkRyView {
    /**
     * 刷新
     */
    protected SmartRefreshLayout smartRefreshLayout;
    /**
     * 布局
     */
    protected RecyclerView recyclerView;
    /**
     * 适配器
     */
    protected P mAdapter;
    /**
     * 状态布局---空、网络错误、加载中
     */
    public EmptyQkLayout emptyQkLayout;

    /**
     * Call after setContentView with an id from the layout; the refresh helpers below all return
     * early until this has set the field.
     */
    public void initSmartRefresh(@IdRes int id) {
        smartRefreshLayout = (SmartRefreshLayout) findViewById(id);
    }

    public void initRecyclerView(@IdRes int id) {
        recyclerView = (RecyclerView) findViewById(id);
    }

    /**
     * Pull-down only: load-more is switched off, and refresh keeps whatever enabled state it had.
     */
    public void setOnPullDownListener() {//下拉刷新
        if (smartRefreshLayout == null) return;
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                onPullDown();
            }
        });
    }

    /**
     * Load-more only: refresh is switched off, so a page that needs both gestures should use
     * setOnBothRefreshListener instead.
     */
    public void setOnLoadMoreListener() {//上拉加载
        if (smartRefreshLayout == null) return;
        smartRefreshLayout.setEnableLoadmore(true);
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadMore();
            }
        });
    }

    /**
     * Registers one listener for both gestures but leaves the enable flags unchanged, so combine
     * it with setEnableBothRefresh if either gesture was disabled.
     */
    public void setOnBothRefreshListener() {//上拉、下拉同时刷新
        if (smartRefreshLayout == null) return;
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

    public void setDisableBothRefresh() {//禁用--上拉、下拉
        if (smartRefreshLayout == null) return;
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setEnableRefresh(false);
    }

    public void setEnableBothRefresh() {//启用--上拉、下拉
        if (smartRefreshLayout == null) return;
        smartRefreshLayout.setEnableLoadmore(true);
        smartRefreshLayout.setEnableRefresh(true);
    }

    public void setDisableLoadmore() {//禁用--上拉
        if (smartRefreshLayout == null) return;
        smartRefreshLayout.setEnableLoadmore(false);
    }

    public void setEnableLoadmore() {//启用--上拉
        if (smartRefreshLayout == null) return;
        smartRefreshLayout.setEnableLoadmore(true);
    }

    @Override
    public void showEmptyView() {
        if (emptyQkLayout != null) {
            emptyQkLayout.showEmpty();
        }
    }

    /**
     * bgColor and txtColor are passed on as color values, not resource ids, unlike setEmptyViewBg,
     * which resolves a resource first; drawable and msg go to showEmpty.
     */
    public void showEmptyView(int bgColor, int drawable, String msg, int txtColor){
        if (emptyQkLayout != null) {
            emptyQkLayout.showEmpty(drawable,msg);
            emptyQkLayout.setmEmptyViewBg(bgColor);
            emptyQkLayout.setEmptyTextColor(txtColor);
        }
    }

    @Override
    public void hasMoreData() {
        //目录再次请求反馈状态，有更多
    }

    @Override
    public void noMoreData() {
        //目录再次请求反馈状态，无更多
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

    @Override
    public void refreshComplete() {
        // The state view is updated before the early return, so it still changes on pages without
        // a refresh layout.
        if (emptyQkLayout != null) {
            emptyQkLayout.showContentOrComplete();
        }
        if (smartRefreshLayout == null) return;
        // Both finish calls run whichever gesture was active, so this one method ends either
        // animation.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
    }

    /**
     * 页面关闭
     */
    @Override
    protected void onDestroy() {
        // The state layout is released before the base class dismisses the dialog and unbinds the
        // views.
        if (emptyQkLayout != null) {
            emptyQkLayout.onDestroy();
        }
        super.onDestroy();
    }


    public void setEmptyViewBg(@ColorRes int emptyBg) {
        // Resolves the color resource with getResources().getColor before passing it on.
        if (emptyQkLayout != null) emptyQkLayout.setmEmptyViewBg(getResources().getColor(emptyBg));
    }

    public void setErrorViewBg(@ColorRes int errorBg) {
        if (emptyQkLayout != null) emptyQkLayout.setmErrorViewBg(getResources().getColor(errorBg));
    }

    public void setLoadingViewBg(@ColorRes int loadingBg) {
        if (emptyQkLayout != null)
            emptyQkLayout.setmLoadingViewBg(getResources().getColor(loadingBg));
    }

    /**
     * 下拉
     */
    public void onPullDown() {

    }

    /**
     * 加载更多
     */
    public void loadMore() {

    }

}
