/*
 * Drives a store screen: it loads the prize list in pages of PAGE_SIZE, sends exchange and sale
 * requests for single props, runs a footer countdown that reloads the list when it ends, and
 * tracks which items the user has picked. Each network call goes through the injected
 * StoreServiceApi with the current uid from UserInfoCache. Each call is composed with the view's
 * lifecycle transformer and reports back through ExchangeStoreContract.View callbacks. dataPage is
 * shared by the first-page request, the load-more request and the list callbacks. onDestroy
 * cancels the timer and clears the selection.
 */
package com.cyvitec.tiku.base.ui.presenter.flower;

import android.os.CountDownTimer;

import com.cyvitec.tiku.base.api.StoreServiceApi;
import com.cyvitec.tiku.base.ui.activity.flower.ExchangeStoreActivity;
import com.cyvitec.tiku.base.ui.contract.flower.ExchangeStoreContract;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.util.date.DateUtils;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.store.ExchangePropResult;
import com.cyvitec.tiku.lib.entity.store.ExchangeStoreRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 兑换商品
 */
public class ExchangeStorePresenter extends BaseQkPresenter<ExchangeStoreContract.View, ExchangeStoreActivity> implements ExchangeStoreContract.Presenter {

    /**
     * Filled by member injection after the constructor has run, so it is still null inside the
     * constructor.
     */
    @Inject
    StoreServiceApi mStoreServiceApi;
    //每次请求的商品数
    public static final int PAGE_SIZE = 100;
    //请求的页数
    private int dataPage;
    //倒计时
    private FooterCountDown countDown;
    //已选中的商品
    List<ExchangeStoreRes.PackagePropInfo> array = new ArrayList<>();

    @Inject
    public ExchangeStorePresenter() {

    }

    @Override
    public void requestExchangeStoreProp(boolean isShowLoading) {
        // Resetting dataPage before the call makes the offset sent 0, so a refresh always starts
        // from the first page.
        dataPage = 0;
        requestExchangeStoreList(isShowLoading, PAGE_SIZE, dataPage);
    }

    @Override
    public void requestExchangeStorePropMore() {
        // Uses dataPage as advanced by the previous successful list response. For example, after
        // two full pages dataPage is 2 and the offset sent is 200. This path never shows the
        // loading dialog.
        requestExchangeStoreList(false, PAGE_SIZE, dataPage);
    }

    /**
     * 底部下一波奖品刷新倒计时
     *
     * @param timeClose php计算的时间
     */
    @Override
    public void calculationFooterCountDown(int timeClose) {
        // Any running timer is cancelled first, so only one countdown ticks and only one reload
        // fires when it finishes.
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
        // The total time and the tick interval are both converted by
        // DateUtils.phpTimeConvertJavaTime: the total from timeClose and the interval from 60.
        countDown = new FooterCountDown(
                DateUtils.phpTimeConvertJavaTime(timeClose),
                DateUtils.phpTimeConvertJavaTime(60));
        countDown.start();
    }

    /**
     * 兑换奖品
     *
     * @param isShowLoading 是否显示loading对话框
     * @param propId        奖品的id
     */
    @Override
    public void exchangePropAction(boolean isShowLoading, int propId) {
        if (isShowLoading) {
            getView().showLoadingDialog();
        }
        // The prop id is sent as a string with the current uid, and the lifecycle transform ties
        // the subscription to the view.
        mStoreServiceApi.exchangePropAction(String.valueOf(propId),
                UserInfoCache.getInstance().getCurrUid())
                .compose(getView().<Result<ExchangePropResult>>getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<ExchangePropResult>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        // The response can arrive after the view has detached, so the callback
                        // stops when getView() is null.
                        if (getView() == null) return;
                        // The error view and dialog hiding apply only to calls that showed the
                        // dialog; refreshComplete and the toast run in every case.
                        if (isShowLoading) {
                            getView().showNetErrView();
                            getView().hideLoadingDialog();
                        }
                        getView().refreshComplete();
                        getView().showToastMsg(throwable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<ExchangePropResult> result) {
                        if (getView() == null) return;
                        getView().refreshComplete();
                        if (isShowLoading) {
                            getView().hideLoadingDialog();
                        }
                        // A missing result or payload shows the empty view instead of the exchange
                        // result.
                        if (result == null || result.res == null) {
                            getView().showEmptyView();
                            return;
                        }
                        getView().onCreatedPropExchangeResult(result.res);
                    }
                });
    }

    @Override
    public void salePropAction(boolean isShowLoading, String propId, int type) {

        // Follows the same flow as exchangePropAction, but for a sale, and passes the prop id as
        // given.
        if (isShowLoading) {
            getView().showLoadingDialog();
        }
        mStoreServiceApi.salePropAction(
                propId,
                UserInfoCache.getInstance().getCurrUid())
                .compose(getView().<Result<ExchangePropResult>>getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<ExchangePropResult>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {

                        if (isShowLoading) {
                            getView().showNetErrView();
                            getView().hideLoadingDialog();
                        }

                        getView().refreshComplete();
                        getView().showToastMsg(throwable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<ExchangePropResult> result) {
                        getView().refreshComplete();

                        if (isShowLoading) {
                            getView().hideLoadingDialog();
                        }

                        // Only a null result leads to the empty view; otherwise result.res is
                        // forwarded as it is.
                        if (result == null) {
                            getView().showEmptyView();
                            return;
                        }
                        getView().onCreatedPropSaleResult(result.res);
                    }
                });
    }

    /**
     * 请求兑换商店的商品列表
     *
     * @param isShowLoading 是否显示loading
     * @param page          从第0页开始
     * @param pageSize      条数
     */
    private void requestExchangeStoreList(final boolean isShowLoading, int pageSize, int page) {
        // Shows the loading dialog only when the caller asked for it; the callbacks hide it under
        // the same flag.
        if (isShowLoading) getView().showLoadingDialog();
        // The third argument is an item offset, page * pageSize. For example, page 3 with a page
        // size of 100 sends 300.
        mStoreServiceApi.getFlowerStoreList(
                UserInfoCache.getInstance().getCurrUid(),
                pageSize,
                page * pageSize)
                .compose(getView().<Result<ExchangeStoreRes>>getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<ExchangeStoreRes>>() {
                    @Override
                    protected void onError(final ResponeThrowable throwable) {
                        if (isShowLoading) {
                            getView().hideLoadingDialog();
                            getView().showNetErrView();
                        }
                        // A failure resets paging, so the next load-more fetches the first page
                        // again.
                        dataPage = 0;
                        getView().refreshComplete();
                        getView().showToastMsg(throwable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<ExchangeStoreRes> result) {
                        getView().refreshComplete();
                        if (isShowLoading) {
                            getView().hideLoadingDialog();
                        }

                        // A missing result or payload shows the empty view and also resets paging
                        // to the first page.
                        if (result == null || result.res == null) {
                            getView().showEmptyView();
                            dataPage = 0;
                            return;
                        }
                        // 不足一页时说明已全部加载
                        if (result.res.list != null && result.res.list.size() == PAGE_SIZE) {
                            dataPage++;
                        } else {
                            getView().onAllPropLoadComplete();
                            dataPage++;
                        }
                        // The view receives the page after the completion signal, if there is one.
                        getView().onCreateExchangeStorePrize(result.res);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the timer here means onTick and onFinish no longer reach the view or start a
        // reload after destruction.
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
        // Clears isSelected on every picked item as well as emptying the list.
        clearSelected();
    }


    /**
     * Inner CountDownTimer that reads the presenter's mView and calls its methods directly,
     * pushing the remaining time on each tick and reloading when it finishes.
     */
    private final class FooterCountDown extends CountDownTimer {

        FooterCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Android passes the remaining milliseconds, and dividing by 1000 gives whole seconds:
            // 3,599,500 becomes 3599. DateUtils then splits that into the three values the footer
            // shows.
            int[] times = DateUtils.dateSurplusQuantity((int) (millisUntilFinished / 1000));
            mView.onFooterDateUpdate(times[0], times[1], times[2]);
        }

        @Override
        public void onFinish() {
            // Reloads the first page without a loading dialog, resetting dataPage through
            // requestExchangeStoreProp.
            requestExchangeStoreProp(false);
        }
    }

    public boolean hasSelected(ExchangeStoreRes.PackagePropInfo packagePropInfo) {
        // Membership uses List.contains, so it follows PackagePropInfo's equals.
        return array.contains(packagePropInfo);
    }

    public void selectGoods(ExchangeStoreRes.PackagePropInfo packagePropInfo) {
        // Skips an item that is already picked, so each item is held at most once.
        if (hasSelected(packagePropInfo)) return;

        // Keeps the item's own isSelected flag in step with the list.
        packagePropInfo.isSelected = true;
        array.add(packagePropInfo);
    }

    public void removeGoods(ExchangeStoreRes.PackagePropInfo packagePropInfo) {
        // Clears the flag even when the item was not in the list; remove drops only the first
        // equal entry.
        packagePropInfo.isSelected = false;
        array.remove(packagePropInfo);
    }

    public void clearSelected() {
        // Flags are reset before the list is emptied, so no item keeps isSelected true once it
        // leaves the list.
        for (int i = 0; i < array.size(); ++i) {
            array.get(i).isSelected = false;
        }
        array.clear();
    }

    public ArrayList<ExchangeStoreRes.PackagePropInfo> getSelectGoods() {
        // The cast holds because array is created as an ArrayList. Callers get the live list, not
        // a copy, so any change they make alters the selection.
        return (ArrayList<ExchangeStoreRes.PackagePropInfo>) array;
    }

    public int getSelectCount() {
        return array.size();
    }

}
