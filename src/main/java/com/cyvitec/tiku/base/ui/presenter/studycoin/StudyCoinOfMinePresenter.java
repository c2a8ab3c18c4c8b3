/*
 * Presents the user's own study-coin data. It loads that data from HomeServiceApi on request, and
 * it asks the view to refresh its coin display whenever UserInfoCache reports a non-null user.
 * attachView registers the user observer with UserInfoCache and onDestroy unregisters it, so that
 * pair of calls bounds how long the cache can call back into this presenter. Request results reach
 * the view through onStudyCoinOfMine or onStudyCoinOfMineFail.
 */
package com.cyvitec.tiku.base.ui.presenter.studycoin;

import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.ui.activity.studycoin.StudyCoinOfMineActivity;
import com.cyvitec.tiku.base.ui.contract.studycoin.StudyCoinOfMineContract;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.studycoin.CoinOfMine;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;

import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

public class StudyCoinOfMinePresenter extends BaseQkPresenter<StudyCoinOfMineContract.View,StudyCoinOfMineActivity> implements StudyCoinOfMineContract.Presenter {
    @Inject
    HomeServiceApi homeService;

    @Inject
    public StudyCoinOfMinePresenter() {
    }

    @Override
    public void attachView(StudyCoinOfMineContract.View view, StudyCoinOfMineActivity activity) {
        super.attachView(view, activity);
        registerUserObserver(true);
    }

    /**
     * Created together with the presenter, so the same instance is registered and later
     * unregistered. It casts the notifying Observable to UserInfoCache.UserObservable, so
     * notifications must come from that type.
     */
    Observer userInfoObserver = new Observer() {

        @Override
        public void update(Observable observable, Object data) {
            if (((UserInfoCache.UserObservable) observable).getUser() == null) {
                return;
            }
            if (getView() != null) {
                getView().updateUserCoin();
            }
        }

    };

    private void registerUserObserver(boolean enable) {
        UserInfoCache.getInstance().registerObservers(enable, userInfoObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerUserObserver(false);
    }

    @Override
    public void getStudyCoinOfMine(boolean showLoadingDialog) {
        // The dialog is optional, but both callbacks call hideLoadingDialog even when false was
        // passed.
        if(showLoadingDialog)
        {
            getView().showLoadingDialog();
        }
        homeService.getCoinOfMineData().compose(getView().getBindToLifecycle()).subscribe(new BaseRxObserver<Result<CoinOfMine>>() {
            @Override
            protected void onError(ResponeThrowable throwable) {
                getView().hideLoadingDialog();
                getView().showToastMsg(throwable.sMessage);
                getView().onStudyCoinOfMineFail();
            }

            @Override
            protected void onSuccess(Result<CoinOfMine> data) {
                getView().hideLoadingDialog();
                // A success response with a null res goes to the same failure callback as an
                // error, but without the toast.
                if(data.res != null)
                {
                    getView().onStudyCoinOfMine(data.res);
                }else {
                    getView().onStudyCoinOfMineFail();
                }
            }
        });
    }

}
