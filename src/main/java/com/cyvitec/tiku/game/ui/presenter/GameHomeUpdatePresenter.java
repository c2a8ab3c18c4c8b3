/*
 * Runs a home upgrade screen. getHomeInfo loads land info for a game id, and doHomeUpdate sends an
 * upgrade or build action for it, each reporting the outcome back to the view. The isShowLoading
 * flag controls both whether a dialog is shown and whether the callbacks hide it. Each callback
 * returns early once the view is detached. The build button is re-enabled on a network error, on
 * state 2 and on any unknown state.
 */
package com.cyvitec.tiku.game.ui.presenter;

import android.app.Activity;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.game.api.GameServiceApi;
import com.cyvitec.tiku.game.ui.contract.GameHomeUpdateContract;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.myhome.HomeLandInfoRes;
import com.cyvitec.tiku.lib.entity.myhome.HomeUpdateResultRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;

import javax.inject.Inject;

public class GameHomeUpdatePresenter extends BaseQkPresenter<GameHomeUpdateContract.View, Activity>
        implements GameHomeUpdateContract.Presenter {

    /**
     * It has type GameServiceApi despite its name, and it is set by the members injector after
     * construction.
     */
    @Inject
    GameServiceApi myHomeServiceApi;

    @Inject
    public GameHomeUpdatePresenter() {

    }

    @Override
    public void attachView(GameHomeUpdateContract.View view, Activity mContext) {
        super.attachView(view, mContext);

    }

    @Override
    public void getHomeInfo(final boolean isShowLoading, String game_id) {
        if (isShowLoading) {
            getView().showLoadingDialog();
        }
        myHomeServiceApi.getHomeLandInfo(game_id).compose(getView().getBindToLifecycle()).subscribe(new BaseRxObserver<Result<HomeLandInfoRes>>() {

            @Override
            protected void onError(ResponeThrowable throwable) {
                if (getView() == null) return;
                // Errors reach the view only when loading was shown, so a silent refresh that
                // fails leaves the screen unchanged.
                if (isShowLoading) {
                    getView().hideLoadingDialog();
                    getView().showError();
                }
            }

            @Override
            protected void onSuccess(Result<HomeLandInfoRes> result) {
                if (getView() == null) return;
                if (isShowLoading) {
                    getView().hideLoadingDialog();
                }
                // A missing payload is treated the same as a failure.
                if (result.res == null) {
                    getView().showError();
                } else {
                    getView().homeLandInfo(result.res);
                }
            }
        });
    }

    @Override
    public void doHomeUpdate(final boolean isShowLoading, String game_id, int action_type) {
        if (isShowLoading) {
            getView().showLoadingDialog();
        }
        // action_type is passed through unchanged.
        myHomeServiceApi.doUpdateOrBuild(game_id, action_type).compose(getView().getBindToLifecycle()).subscribe(new BaseRxObserver<Result<HomeUpdateResultRes>>() {


            @Override
            protected void onError(ResponeThrowable throwable) {
                if (getView() == null) return;
                if (isShowLoading) {
                    getView().hideLoadingDialog();
                }
                getView().showToastMsg(throwable.sMessage);
                // A failed request makes the build button tappable again so the user can retry.
                getView().setBuildClickable(true);
            }

            @Override
            protected void onSuccess(Result<HomeUpdateResultRes> result) {
                if (getView() == null) return;
                if (isShowLoading) {
                    getView().hideLoadingDialog();
                }
                // State 1 goes to updateSuccess and state 3 to updateCrit, and for these two the
                // button is left as it is. State 2 goes to updateFailed and re-enables the button.
                // Any other state shows errmsg and re-enables the button.
                if (result.state == 1) {
                    getView().updateSuccess(result.res);
                } else if (result.state == 2) {
                    getView().updateFailed(result.res);
                    getView().setBuildClickable(true);
                } else if (result.state == 3) {
                    getView().updateCrit(result.res);
                } else {
                    getView().showToastMsg(result.errmsg);
                    getView().setBuildClickable(true);
                }
            }
        });
    }
}
