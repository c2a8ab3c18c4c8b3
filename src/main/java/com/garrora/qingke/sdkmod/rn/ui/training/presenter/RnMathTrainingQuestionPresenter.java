/*
 * Fetches a level's questions and submits answers over HTTP, reporting each outcome to the view.
 * It also listens on the RxBus for rn download status and download-exit events. attachView must be
 * called first: it sets up both bus subscriptions, and the request methods rely on getView(). The
 * status subscription is kept in downloadDisposed so it can dispose itself after the first event
 * addressed to this page, while the exit subscription turns each event into the view's onError.
 * Requests are tagged with the presenter so onFinsh can cancel them.
 */
package com.garrora.qingke.sdkmod.rn.ui.training.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkasr.rco.util.rxbus.EvRnDownStatus;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdkbas.bse.sp.SettingPrefHelper;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.htp.util.RequestHeaderUtil;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.rxbus.RxBusObserver;
import com.garrora.qingke.sdkmod.rn.http.entity.rxbus.EvRNDownloadExit;
import com.garrora.qingke.sdkmod.rn.ui.training.activity.RnMathTrainingQuestionActivity;
import com.garrora.qingke.sdkmod.rn.ui.training.contract.RnMathTrainingQuestionContract;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingQuestionEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

public class RnMathTrainingQuestionPresenter extends BaseQkPresenter<RnMathTrainingQuestionContract.View, RnMathTrainingQuestionActivity> implements RnMathTrainingQuestionContract.Presenter {


    /**
     * Disposable of the EvRnDownStatus subscription. It is set in that subscription's onSubscribe
     * and used in its onNext to stop listening. It stays null until attachView has subscribed.
     */
    private Disposable downloadDisposed;

    @Inject
    public RnMathTrainingQuestionPresenter() {
    }


    @Override
    public void onFinsh() {
        QkOkhttp.getInstance().cancelTag(this);
        super.onFinsh();
    }

    @Override
    public void attachView(RnMathTrainingQuestionContract.View view, RnMathTrainingQuestionActivity qkActivity) {
        super.attachView(view, qkActivity);
        //rn临时更新
        RxBus.getDefault().toObserverable(EvRnDownStatus.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new RxBusObserver<EvRnDownStatus>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable is kept for self-disposal and also added to the shared
                        // set. Unlike the exit listener, this override does not call
                        // super.onSubscribe.
                        downloadDisposed = d;
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(EvRnDownStatus evRnDownStatus) {
                        if (null == getView() || null == evRnDownStatus) {
                            return;
                        }

                        // Events carry the simple class name of the page that requested the
                        // update. Comparing it with the attached view's class keeps updates meant
                        // for other pages out. Only the first match is handled, because the
                        // subscription is disposed before the view is told.
                        if (TextUtils.equals(view.getClass().getSimpleName(), evRnDownStatus.pageFrom)) {
                            //释放rx
                            downloadDisposed.dispose();
                            getView().rnTempUpdateComp(evRnDownStatus);
                        }
                    }
                });
        // Each download-exit event received while a view is attached is reported through onError,
        // the same callback used for failed requests.
        RxBus.getDefault().toObserverable(EvRNDownloadExit.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new RxBusObserver<EvRNDownloadExit>() {
                    @Override
                    public void onNext(EvRNDownloadExit exit) {
                        if (null == getView() || null == exit) {
                            return;
                        }
                        getView().onError();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        disposables.add(disposable);
                    }
                });


    }


    @Override
    public void requestQuestionInfo(String levelId, String packetId) {
        // Unlike the challenge requests, this method always shows the loading dialog.
        getView().showLoadingDialog();

        // Sends a GET to answer with levelId as id and packetId as oid, passing both values
        // through as given.
        Observable<Result<TrainingQuestionEntity>> resource = QkOkhttp.<Result<TrainingQuestionEntity>>get(SettingPrefHelper.getInstance().getApiUrl() + "api/drive/drive/answer")
                .tag(this)
                .params("id", levelId, new boolean[0])
				.params("oid", packetId, new boolean[0])
                .converter(new JsonConvert<Result<TrainingQuestionEntity>>(new TypeToken<Result<TrainingQuestionEntity>>() {
				}.getType()))
                .adapt(new ObservableBody<Result<TrainingQuestionEntity>>());

        resource.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<TrainingQuestionEntity>>() {
                    @Override
                    protected void onError(ResponeThrowable error) {
                        if (null == getView())
                            return;
                        getView().hideLoadingDialog();
                        getView().showToastMsg(error.sMessage);
                        getView().onError();
                    }

                    @Override
                    protected void onSuccess(Result<TrainingQuestionEntity> trainingUnitListResResult) {
                        if (null == getView())
                            return;

                        // A missing result or an empty question list counts as a failure. The
                        // dialog is hidden only on this path; on success this method leaves it
                        // showing and passes the result to onResultQuestionInfo.
                        if (trainingUnitListResResult.res == null || trainingUnitListResResult.res.list == null || trainingUnitListResResult.res.list.size() < 1) {
                            getView().hideLoadingDialog();
                            getView().onTrainingUnitListError();
                            return;
                        }
                        getView().onResultQuestionInfo(trainingUnitListResResult.res);
                    }
                });
    }


    @Override
    public void submitQuestionResult(final Map<String, String> param) {

        // POSTs the caller's map as parameters to submit, with a KY-UKEY header that
        // RequestHeaderUtil.postSign computes from the same map. No loading dialog is shown here,
        // although both callbacks hide one.
        Observable<Result<Void>> resource = QkOkhttp.<Result<Void>>post(SettingPrefHelper.getInstance().getApiUrl() + "api/drive/drive/submit")

                .tag(this)
                .params(param)
                .headers("KY-UKEY", RequestHeaderUtil.postSign(param))
                .converter(new JsonConvert<Result<Void>>(new TypeToken<Result<Void>>() {
                }.getType()))
                .adapt(new ObservableBody<Result<Void>>());

        resource.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable error) {
                        if (null == getView())
                            return;
                        getView().hideLoadingDialog();
                        getView().showToastMsg(error.sMessage);
                        getView().onError();
                    }

                    @Override
                    protected void onSuccess(Result<Void> trainingUnitListResResult) {
                        if (null == getView())
                            return;
                        getView().hideLoadingDialog();
                        // The response carries no body, so success echoes the map's state entry
                        // back to the view; a map without that key hands the view null.
                        getView().onResultSubmit(param.get("state"));
                    }
                });
    }
}
