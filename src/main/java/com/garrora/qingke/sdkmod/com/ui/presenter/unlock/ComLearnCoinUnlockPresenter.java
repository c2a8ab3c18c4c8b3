/*
 * Spends learning power to unlock a lesson through a signed POST and reports the outcome to the
 * view. powernlock shows a loading dialog and puts lessonid in a TreeMap. That same map is both
 * sent as the form parameters and passed to RequestHeaderUtil.postSign for the KY-UKEY header. The
 * response is parsed into Result<PowerUnlock>. The dialog is hidden in every callback. The view
 * then gets onPowerUnlockSuccess with res, or onPowerUnlockFail on error or an empty body.
 */
package com.garrora.qingke.sdkmod.com.ui.presenter.unlock;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.retrofit.request.PostRequest;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.htp.util.RequestHeaderUtil;
import com.garrora.qingke.sdkmod.com.StudyConstant;
import com.garrora.qingke.sdkmod.com.ui.activity.unlock.ComLearnCoinUnlockActivity;
import com.garrora.qingke.sdkmod.com.ui.contract.unlock.LearnCoinUnlockContract;
import com.garrora.qingke.sdkmod.com.ui.entity.target.PowerUnlock;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

import javax.inject.Inject;

public class ComLearnCoinUnlockPresenter
        extends BaseQkPresenter<LearnCoinUnlockContract.View, ComLearnCoinUnlockActivity>
        implements LearnCoinUnlockContract.Presenter {

    @Inject
    public ComLearnCoinUnlockPresenter(){
    }

    @Override
    public void powernlock(String lessonId) {
        getView().showLoadingDialog();
        // A TreeMap keeps its keys in natural order. Because the same map feeds both params and
        // the signature, the signed values are exactly the ones sent.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("lessonid", lessonId);

        // The header is computed from the map right away, so any key added to the map after this
        // point would be sent unsigned.
        Observable<Result<PowerUnlock>> observable = QkOkhttp.<Result<PowerUnlock>>post(StudyConstant.MAP_POWER_UNLOCK)
                .params(map)
                .headers("KY-UKEY", RequestHeaderUtil.postSign(map))
                .converter(new JsonConvert<Result<PowerUnlock>>(new TypeToken<Result<PowerUnlock>>() {
                }.getType())).adapt(new ObservableBody());
        // Network work runs on io, and the callbacks run on the main thread, bound to the
        // activity's lifecycle.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().<Result<PowerUnlock>>getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<PowerUnlock>>() {
                    @Override
                    protected void onError(ResponeThrowable t) {
                        // On failure the view sees three things in order: the dialog closes, the
                        // error text is toasted, and onPowerUnlockFail is called.
                        getView().hideLoadingDialog();
                        getView().showToastMsg(t.getMessage());
                        getView().onPowerUnlockFail();
                    }

                    @Override
                    protected void onSuccess(Result<PowerUnlock> powerUnlockResult) {
                        // The dialog is hidden before the null check so it also closes on the
                        // empty-body path.
                        getView().hideLoadingDialog();

                        // When the body or its res is null, the view gets a failure call so it
                        // can restore its state.
                        if (null == powerUnlockResult || null == powerUnlockResult.res){
                            getView().onPowerUnlockFail();
                            return;
                        }

                        getView().onPowerUnlockSuccess(powerUnlockResult.res);

                    }
                });
    }
}
