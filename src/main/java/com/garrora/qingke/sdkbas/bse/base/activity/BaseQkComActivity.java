/*
 * Base activity that routes the page-state calls (empty, network error, loading, success) to a
 * single StatusLayout. statusLayout is never assigned here, so a subclass has to set it; until
 * then every one of these methods does nothing.
 */
package com.garrora.qingke.sdkbas.bse.base.activity;

import androidx.annotation.ColorRes;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkRyView;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdkbase.wdt.customview.StatusLayout;

public abstract class  BaseQkComActivity<T extends BaseQkPresenter>
        extends BaseQkActivity<T>
        implements BaseQkRyView {
    public StatusLayout statusLayout;

    @Override
    public void showEmptyView() {
        if (statusLayout != null){
            statusLayout.showEmpty();
        }
    }

    @Override
    public void showNetErrView() {
        if (statusLayout != null){
            statusLayout.showError();
        }
    }

    @Override
    public void showLoadingView() {
        if (statusLayout != null){
            statusLayout.showLoading();
        }
    }

    @Override
    public void refreshComplete() {
        if (statusLayout != null){
            statusLayout.showSuccess();
        }
    }

    @Override
    public void noMoreData() {
    }


    /**
     * These setters pass the color resource id straight to StatusLayout without resolving it to a
     * color, unlike the matching setters in BaseQkRyActivity.
     */
    public void setEmptyViewBg(@ColorRes int srcColor) {
        if (statusLayout != null){
            statusLayout.setEmptyViewBg(srcColor);
        }
    }

    public void setErrorViewBg(@ColorRes int srcColor) {
        if (statusLayout != null){
            statusLayout.setErrorViewBg(srcColor);
        }
    }

    public void setLoadingViewBg(@ColorRes int srcColor) {
        if (statusLayout != null){
          statusLayout.setLoadingViewBg(srcColor);
        }
    }
}
