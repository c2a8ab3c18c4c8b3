/*
 * Loads the user's exchange log page by page for the store detail screen. requestAbreastOfTheTimes
 * resets to the first page and requestMoreData continues from the current page; both go through
 * getListData, which asks StoreServiceApi for dataSize rows at offset dataSize*dataPage for the
 * current uid. The dataPage counter is shared state: a full page advances it, while errors and
 * empty responses on the first page put it back to 0.
 */
package com.cyvitec.tiku.base.ui.presenter.flower;

import com.cyvitec.tiku.base.api.StoreServiceApi;
import com.cyvitec.tiku.base.ui.activity.flower.ExchangeStoreDetailActivity;
import com.cyvitec.tiku.base.ui.contract.flower.ExchangeDetailsContract;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.store.SafflowerConsumptionDetailsRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;

import javax.inject.Inject;

public class ExchangeStoreDetailPresenter extends BaseQkPresenter<ExchangeDetailsContract.View, ExchangeStoreDetailActivity> implements ExchangeDetailsContract.Presenter {

    @Inject
    StoreServiceApi mStoreServiceApi;

    /**
     * Page size sent as the count; a returned list at least this long is taken to mean more pages
     * may follow.
     */
    private static final int dataSize=20;
    private int dataPage = 0;

    @Inject
    public ExchangeStoreDetailPresenter() { }

    @Override
    public void requestMoreData() {
        // Loading more pages always shows the loading dialog.
        getListData(true);
    }

    @Override
    public void requestAbreastOfTheTimes(boolean isShowLoading) {
        dataPage = 0;
        getListData(isShowLoading);
    }

    private void getListData(final boolean isShowLoading){
        if (isShowLoading) {
            getView().showLoadingDialog();
        }
        // Example: with dataPage 2 the call sends count "20" and offset "40".
        mStoreServiceApi.getExLog(String.valueOf(dataSize),
                String.valueOf(dataSize*dataPage),
                UserInfoCache.getInstance().getCurrUid())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<SafflowerConsumptionDetailsRes>>() {
                    @Override
                    protected void onError(ResponeThrowable Throwable) {
                        if (isShowLoading) {
                            getView().hideLoadingDialog();
                        }
                        // After a failure the next request starts again from the first page.
                        dataPage = 0;
                        getView().showNetErrView();
                        getView().refreshComplete();
                        getView().showToastMsg(Throwable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<SafflowerConsumptionDetailsRes> Result) {
                        getView().refreshComplete();
                        if (isShowLoading) {
                            getView().hideLoadingDialog();
                        }
                        if (Result == null || Result.res == null) {
                            dataPage = 0;
                            getView().showEmptyView();
                            return;
                        }
                        if (Result.res.list != null){
                            // Example: 20 rows bumps dataPage for the next call, 7 rows marks the
                            // list complete, and 0 rows on a later page returns without updating
                            // the list.
                            if (Result.res.list.size() >= dataSize) {
                                //请求分页 count表示单页请求数量 page一定是从0开始 并且会自加
                                dataPage++;
                            } else if (Result.res.list.size() > 0){
                                getView().onAllDetailsLoadComplete();
                            } else {
                                if (dataPage != 0){
                                    return;
                                }
                                getView().showEmptyView();
                            }
                            // Reached for full and partial pages and for an empty first page,
                            // after the empty view is shown.
                            getView().onCreateExchangeList(Result.res);
                        } else {
                            if (dataPage == 0){
                                getView().showEmptyView();
                            }
                        }
                    }
                });
    }
}
