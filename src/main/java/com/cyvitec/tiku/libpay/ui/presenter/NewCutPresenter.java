/*
 * Presenter that loads one batch of CutInfo items for a given skill id through
 * UserServiceApi.getPayCouponList, using "1" as the leading argument. The result goes straight to
 * the view with no paging or empty-state handling; only the loading, refresh-complete and
 * network-error states are driven here.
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
import com.cyvitec.tiku.libpay.ui.contract.NewCutListContract;

import io.reactivex.Observable;

import javax.inject.Inject;

public class NewCutPresenter extends BaseQkPresenter<NewCutListContract.View, Fragment> implements NewCutListContract.Presenter {

    @Inject
    UserServiceApi userServiceApi;

    @Inject
    public NewCutPresenter() {
    }

    @Override
    public void getCutList(boolean isShowLoadingView,String skillID, String extra) {
        if(isShowLoadingView){
            getView().showLoadingView();
        }

        // The offset is fixed at 0 and the extra argument at "0", so this always fetches only the
        // first batch of up to 20 items; skillID travels as the second API argument.
        Observable<Result<PatternList<CutInfo>>> resultObservable = getPayCouponList(skillID, 0, "0");

        resultObservable.compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<PatternList<CutInfo>>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        // The refresh indicator is stopped in both callbacks, and the error view
                        // appears only when the loading view was requested.
                        getView().refreshComplete();
                        if(isShowLoadingView){
                            getView().showNetErrView();
                        }
                    }

                    @Override
                    protected void onSuccess(Result<PatternList<CutInfo>> result) {
                        getView().refreshComplete();
                        // A null result, a null res or a null list ends silently. An empty but
                        // non-null list is still passed to onGetCutList, so the view itself must
                        // handle an empty state.
                        if(result == null || result.res == null || result.res.list == null){
                            return;
                        }
                        getView().onGetCutList( result.res.list);
                    }
                });
    }


    private Observable<Result<PatternList<CutInfo>>> getInterestList(String adId, int skip, String extra){

        return userServiceApi.getInterestList(adId, String.valueOf(20), String.valueOf(skip), extra);
    }

    private Observable<Result<PatternList<CutInfo>>> getPayCouponList(String adType, int skip, String extra){

        // This mirrors CutPresenter.getPayCouponList except for the leading fixed argument, which
        // is "1" here.
        return userServiceApi.getPayCouponList("1", adType, String.valueOf(20), String.valueOf(skip), extra);
    }

}
