/*
 * Presenter for a list of CutInfo items that fetches one of two server lists depending on cutType.
 * Type 1 comes from getInterestList, and any other value comes from getPayCouponList. Both use a
 * page size of 20 and the same skip offset, and they share one subscriber that drives the loading,
 * error, empty, no-more-data and list states of the view.
 */
package com.cyvitec.tiku.libpay.ui.presenter;

import androidx.fragment.app.Fragment;

import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.PatternList;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.newentity.CutInfo;
import com.cyvitec.tiku.libpay.ui.contract.CutListContract;

import io.reactivex.Observable;

import javax.inject.Inject;

public class CutPresenter extends BaseQkPresenter<CutListContract.View, Fragment> implements CutListContract.Presenter {

    @Inject
    UserServiceApi userServiceApi;

    @Inject
    public CutPresenter() {
    }

    @Override
    public void getCutList(boolean isShowLoadingView, int cutType, String sec, int skip, String extra) {
        // The loading view is shown only on request, and the same flag later decides whether a
        // failure shows the error view.
        if(isShowLoadingView){
            getView().showLoadingView();
        }
        
        Observable<Result<PatternList<CutInfo>>> resultObservable;
        // type 1: interest list, otherwise pay coupon list
        if(1 == cutType){
            resultObservable = getInterestList(sec, skip, extra);
        } else {
            resultObservable = getPayCouponList(sec, skip, extra);
        }

        resultObservable.compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<PatternList<CutInfo>>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().refreshComplete();
                        if(isShowLoadingView){
                            getView().showNetErrView();
                        }
                    }

                    @Override
                    protected void onSuccess(Result<PatternList<CutInfo>> result) {
                        getView().refreshComplete();
                        // Unlike CouponListPresenter, this also guards against a null result; both
                        // a null result and a null res end quietly.
                        if(result == null || result.res == null){
                            return;
                        }else if(skip == 0){
                            if (result.res.list == null || result.res.list.size() == 0){
                                getView().showEmptyView();
                                return;
                            }

                        }else if(result.res.list == null || result.res.list.size() == 0){
                            getView().noMoreData();
                            return;
                        }
                        // skip is echoed back so the view can decide between replacing the list
                        // and appending to it.
                        getView().onGetCutList(skip, result.res.list);
                    }
                });
    }


    private Observable<Result<PatternList<CutInfo>>> getInterestList(String adId, int skip, String extra){

        // sec is forwarded as the first argument, with the page size 20 and the offset converted
        // to strings.
        return userServiceApi.getInterestList(adId, String.valueOf(20), String.valueOf(skip), extra);
    }

    private Observable<Result<PatternList<CutInfo>>> getPayCouponList(String adType, int skip, String extra){

        // The leading argument is the fixed string "0", whereas NewCutPresenter sends "1" for the
        // same call; sec travels in the second position.
        return userServiceApi.getPayCouponList("0", adType, String.valueOf(20), String.valueOf(skip), extra);
    }

}
