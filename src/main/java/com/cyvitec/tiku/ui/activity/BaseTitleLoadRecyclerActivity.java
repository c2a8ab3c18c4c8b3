/*
 * Base for list screens that implement LoadView. It maps each load callback onto the bound
 * RefreshRecyclerView and onto an adapter, a mode controller, a page helper and an empty-state
 * view that subclasses assign. Every callback null-checks the object it uses, so any of them may
 * be left unset. The loading dialog is created on first use and reused after that.
 */
package com.cyvitec.tiku.ui.activity;

import butterknife.BindView;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.customview.EmptyStateView;
import com.cyvitec.tiku.customview.LoadingDialog;
import com.cyvitec.tiku.customview.recyclerview.RefreshRecyclerView;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerHelper;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerManagerBuilder;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerMode;
import com.cyvitec.tiku.ui.adapter.RecyclerAdapter;
import com.cyvitec.tiku.ui.contract.LoadView;

public abstract class BaseTitleLoadRecyclerActivity extends BaseActivity implements LoadView {

    @BindView(R.id.recyclerView)
    public RefreshRecyclerView recyclerView;

    /**
     * These fields are public and are assigned by subclasses. This class creates only
     * loadingDialog, inside showLoading.
     */
    public LoadingDialog loadingDialog;
    public RecyclerAdapter adapter;
    public RecyclerManagerBuilder loadController;
    public RecyclerHelper pageHolder;
    public EmptyStateView stateView;


    @Override
    public void showEmptyState() {
        if (stateView != null) {
            stateView.showEmpty();
        }
    }

    @Override
    public void showErrorState() {
        if (stateView != null) {
            stateView.showError();
        }
    }

    @Override
    public void onNoMoreData() {
        if (loadController != null) {
            // With no more data, the controller is switched to RecyclerMode.TOP before the "no
            // more data" toast is shown.
            loadController.setMode(RecyclerMode.TOP);
        }
        showToastMsg("没有更多数据");
    }

    @Override
    public void showContentState() {
        if (stateView != null) {
            stateView.showContent();
        }
    }

    @Override
    public void onDataLoaded() {
        if (recyclerView != null) {
            recyclerView.refreshComplete();
        }
        // After a load, the refresh indicator is stopped and the controller takes the mode held by
        // the page helper's manager, so the list mode follows whatever the helper decided. The
        // helper, its manager and the controller must all be non-null.
        if (loadController != null && pageHolder != null && pageHolder.getManager() != null) {
            loadController.setMode(pageHolder.getManager().getMode());
        }
    }

    @Override
    public void showNetworkError() {
        if (stateView != null) {
            stateView.showNetworkError();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        loadingDialog.show();
    }

}
