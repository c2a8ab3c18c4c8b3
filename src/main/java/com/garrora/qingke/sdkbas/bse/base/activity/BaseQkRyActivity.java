/*
 * Base activity for list screens that pairs a SmartRefreshLayout, a RecyclerView with adapter P
 * and an EmptyQkLayout for page states. Subclasses look up views with initSmartRefresh and
 * initRecyclerView once the content view exists, for example from init, and assign emptyQkLayout
 * themselves. Each method quietly does nothing while its view is null. The listener setters send
 * pull-down to onPullDown and load-more to loadMore, empty hooks for subclasses to override, and
 * refreshComplete stops both spinners and shows the content.
 */
package com.garrora.qingke.sdkbas.bse.base.activity;

import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkRyView;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdkbase.wdt.customview.EmptyQkLayout;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdkbase.wdt.customview.smartrefresh.SmartRefreshLayout;
import com.garrora.qingke.sdkbase.wdt.customview.smartrefresh.api.RefreshLayout;
import com.garrora.qingke.sdkbase.wdt.customview.smartrefresh.listener.OnLoadmoreListener;
import com.garrora.qingke.sdkbase.wdt.customview.smartrefresh.listener.OnRefreshListener;
import com.garrora.qingke.sdkbase.wdt.customview.smartrefresh.listener.OnRefreshLoadmoreListener;

public abstract class BaseQkRyActivity<T extends BaseQkPresenter, P extends BaseQuickAdapter>
        extends BaseQkActivity<T>
        implements BaseQkRyView {
    public EmptyQkLayout emptyQkLayout;
    protected SmartRefreshLayout smartRefreshLayout;
    protected RecyclerView recyclerView;
    protected P mAdapter;

    public void initSmartRefresh(@IdRes int id) {
        // The lookup works only after setContentView; a wrong id leaves the field null, and every
        // refresh setter then returns early.
        smartRefreshLayout = findViewById(id);
    }

    public void initRecyclerView(@IdRes int id) {
        recyclerView = findViewById(id);
    }

    @Override
    public void showEmptyView() {
        if (emptyQkLayout != null){
            emptyQkLayout.showEmpty();
        }
    }

    public void showEmptyView(int emptyBGDrawable, int emptyImgDrawable, String emptyText, int emptyTextColor) {
        if (emptyQkLayout != null){
            // The image and text go to showEmpty, then the background and text color are applied.
            // emptyBGDrawable is handed over as given, whereas setEmptyViewBg first resolves a
            // color resource.
            emptyQkLayout.showEmpty(emptyImgDrawable,emptyText);
            emptyQkLayout.setmEmptyViewBg(emptyBGDrawable);
            emptyQkLayout.setEmptyTextColor(emptyTextColor);
        }
    }

    @Override
    public void showNetErrView() {
        if (emptyQkLayout != null){
            emptyQkLayout.showError();
        }
    }

    @Override
    public void showLoadingView() {
        if (emptyQkLayout != null){
          emptyQkLayout.showLoading();
        }
    }

    @Override
    public void refreshComplete() {
        if (emptyQkLayout != null){
        emptyQkLayout.showContentOrComplete();
        }
        if (smartRefreshLayout != null){
            // Both finish calls are made whichever action was running, so one refreshComplete call
            // serves both the pull-down and the load-more paths.
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void noMoreData() {
    }

    @Override
    protected void onDestroy() {
        if (emptyQkLayout != null) {
            // The empty layout is torn down before super.onDestroy, that is before the base class
            // clears the view tree.
            emptyQkLayout.onDestroy();
        }
        super.onDestroy();
    }

    public void setEmptyViewBg(@ColorRes int srcColor) {
        if (emptyQkLayout != null) {
            // The color resource is resolved to a color value here before it is passed on.
            emptyQkLayout.setmEmptyViewBg(getResources().getColor(srcColor));
        }
    }

    public void setErrorViewBg(@ColorRes int srcColor) {
        if (emptyQkLayout != null) {
            emptyQkLayout.setmErrorViewBg(getResources().getColor(srcColor));
        }
    }

    public void setLoadingViewBg(@ColorRes int srcColor) {
        if (emptyQkLayout != null) {
            emptyQkLayout.setmLoadingViewBg(getResources().getColor(srcColor));
        }
    }

    public void setOnPullDownListener() {
        if (smartRefreshLayout == null){
            return;
        }
        // Pull-down only: load-more is disabled, while the refresh enable flag is left as it was.
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onPullDown();
            }
        });
    }

    public void setOnLoadMoreListener() {
        if (smartRefreshLayout == null){
            return;
        }
        // Load-more only: pull-to-refresh is disabled, so calling this after setOnPullDownListener
        // turns pull-down off even though its listener stays set.
        smartRefreshLayout.setEnableLoadmore(true);
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });

    }

    public void setOnBothRefreshListener() {
        if (smartRefreshLayout == null){
            return;
        }
        // Only the listener is set; the enable flags are untouched, so pair this with
        // setEnableBothRefresh when both gestures are needed.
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

    public void setDisableBothRefresh() {
        if (smartRefreshLayout == null){
            return;
        }
        // Only the enable flags change; any listeners already set stay attached.
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setEnableRefresh(false);
    }

    public void setEnableBothRefresh() {
        if (smartRefreshLayout == null){
            return;
        }
        smartRefreshLayout.setEnableLoadmore(true);
        smartRefreshLayout.setEnableRefresh(true);
    }

    public void setDisableLoadmore() {
        if (smartRefreshLayout == null){
            return;
        }
        smartRefreshLayout.setEnableLoadmore(false);
    }
    public void setEnableLoadmore() {
        if (smartRefreshLayout == null){
            return;
        }
        smartRefreshLayout.setEnableLoadmore(true);
    }

    /**
     * Default hooks do nothing; the listener setters above call them when a gesture fires.
     */
    public void loadMore() {
    }

    public void onPullDown() {
    }
}
