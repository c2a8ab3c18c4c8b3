/*
 * Fetches live-class playback data for one course node and hands it to the view.
 * getLiveBackPlayData shows a loading dialog and sends a GET with the node id. The JSON body is
 * parsed into a Result wrapping a LiveBackInfo, and either the payload or the error message is
 * delivered to the view on the main thread. Both paths hide the dialog before doing anything else.
 */
package com.garrora.qingke.sdkmod.nat.presenter.live;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdkmod.com.StudyConstant;
import com.garrora.qingke.sdkmod.nat.contract.live.NatLiveResultContract;
import com.garrora.qingke.sdkmod.nat.entity.LiveBackInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Keeps no state of its own and reaches the UI only through getView(), so a view must be attached
 * when getLiveBackPlayData starts.
 */
public class NatLiveResultPresenter extends BaseQkPresenter<NatLiveResultContract.View, BaseQkActivity> implements NatLiveResultContract.Presenter {
    /**
     * Empty injectable constructor that the generated factory calls before running member
     * injection.
     */
    @Inject
    public NatLiveResultPresenter() {

    }

    @Override
    public void getLiveBackPlayData(String nodeId) {
        getView().showLoadingDialog();
        // The anonymous TypeToken subclass keeps the full generic type Result<LiveBackInfo> for
        // the converter. Work runs on the IO scheduler and results are observed on the Android
        // main thread, so the callbacks can touch the view directly.
        QkOkhttp.get(StudyConstant.COURSE_LIVE_BACK)
                .params("nodeid", nodeId)
                .converter(new JsonConvert<Result<LiveBackInfo>>(new TypeToken<Result<LiveBackInfo>>() {
                }.getType()))
                .adapt(new ObservableBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().<Result<LiveBackInfo>>getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<LiveBackInfo>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        // The view may have detached before the response arrives. Returning early
                        // then skips every UI call.
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        getView().showToastMsg(e.getMessage());
                        getView().onGetNodeInfoError();
                    }

                    @Override
                    protected void onSuccess(Result<LiveBackInfo> stringResult) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        // Only the res field is forwarded, passed on as-is without checking it.
                        getView().onGetNodeInfoSuccess(stringResult.res);
                    }
                });
    }

}
