/*
 * Maps LoadView callbacks onto a state layout, a refreshable list and a loading dialog for list
 * screens. Subclasses assign stateLayout, recyclerHelper and adapter themselves, so each callback
 * does nothing while its target is still null. The loading dialog is created lazily and dismissed
 * when the view is destroyed.
 */
package com.cyvitec.tiku.ui.fragment;

import butterknife.BindView;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.customview.EmptyStateView;
import com.cyvitec.tiku.customview.LoadingDialog;
import com.cyvitec.tiku.customview.recyclerview.RefreshRecyclerView;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerManagerBuilder;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerMode;
import com.cyvitec.tiku.ui.adapter.RecyclerAdapter;
import com.cyvitec.tiku.ui.view.LoadView;

public abstract class BaseTitleLoadRecyclerFragment extends BaseFragment implements LoadView {

    public RecyclerAdapter adapter;

    public RecyclerManagerBuilder recyclerHelper;

    public LoadingDialog loadingDialog;


    @BindView(R.id.recyclerView)
    public RefreshRecyclerView recyclerView;

    /**
     * Not bound by ButterKnife; a subclass creates it, and until then the state callbacks are
     * no-ops.
     */
    public EmptyStateView stateLayout;


    @Override
    public void showLoadingView() {
        if (stateLayout != null) {
            stateLayout.showLoading();
        }
    }


    @Override
    public void showContent() {
        if (stateLayout != null) {
            stateLayout.showContent();
        }
    }


    @Override
    public void showNetworkError() {
        if (stateLayout != null) {
            stateLayout.showError();
        }
    }

    @Override
    public void showNoMoreData() {
        if (recyclerHelper != null) {
            // Switches the list helper to TOP mode before telling the user that no more data
            // exists.
            recyclerHelper.setMode(RecyclerMode.TOP);
        }
        showToastMsg("没有更多数据");
    }


    @Override
    public void showEmptyView() {
        if (stateLayout != null) {
            stateLayout.showEmpty();
        }
    }

    @Override
    public void finishRefresh() {
        if (recyclerView != null) {
            recyclerView.stopRefresh();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses any open dialog so it does not outlive the fragment's view.
        hideLoading();
    }


    @Override
    public void showLoading() {
        // Created on first use with the current context and reused for later calls.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.showDialog();
    }
}
