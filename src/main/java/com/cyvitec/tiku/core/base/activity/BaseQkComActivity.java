/*
 * Base for plain pages that routes the BaseQkRyView state calls (empty, error, loading, done) to a
 * StatusLayout the subclass must assign. While statusLayout is null every call does nothing, and
 * the paging callbacks are no-ops here.
 */
package com.cyvitec.tiku.core.base.activity;

import androidx.annotation.ColorRes;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.customview.StatusLayout;

/**
 * Description: 普通目录页
 */

public abstract class BaseQkComActivity<T extends BaseQkPresenter> extends BaseQkActivity<T> implements BaseQkRyView {
    /**
     * 状态布局---空、网络错误、加载中
     */
    public StatusLayout statusLayout;


    @Override
    public void showEmptyView() {
        if (statusLayout != null) {
            statusLayout.showEmpty();
        }
    }

    @Override
    public void hasMoreData() {
        //普通目录页无此功能
    }

    @Override
    public void noMoreData() {
        //普通目录页无此功能
    }

    @Override
    public void showNetErrView() {
        if (statusLayout != null) {
            statusLayout.showError();
        }
    }

    @Override
    public void showLoadingView() {
        if (statusLayout != null) {
            statusLayout.showLoading();
        }
    }

    @Override
    public void refreshComplete() {
        // Completion maps to the success state of the layout.
        if (statusLayout != null) {
            statusLayout.showSuccess();
        }
    }

    public void setEmptyViewBg(@ColorRes int emptyBg) {
        // The color resource id is passed to StatusLayout as it is, not resolved to a color first.
        if (statusLayout!=null)statusLayout.setEmptyViewBg(emptyBg);
    }

    public void setErrorViewBg(@ColorRes int errorBg) {
        if (statusLayout!=null)statusLayout.setErrorViewBg(errorBg);
    }

    public void setLoadingViewBg(@ColorRes int loadingBg) {
        if (statusLayout!=null)statusLayout.setLoadingViewBg(loadingBg);
    }

}
