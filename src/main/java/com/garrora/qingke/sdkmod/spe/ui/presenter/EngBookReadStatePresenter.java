/*
 * Backs the book-state screen. It loads a book's detail from the server by node id and reacts to
 * three RxBus events by finishing the activity, reloading the last requested book, or forwarding a
 * zip download result. attachView sets up those subscriptions, each bound to the view's lifecycle
 * and recorded in disposables, so it must run before getBookDetail. The stored nodeid links the
 * refresh event to the latest request.
 */
package com.garrora.qingke.sdkmod.spe.ui.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkasr.rco.util.rxbus.EvRnDownStatus;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.retrofit.request.GetRequest;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.rxbus.RxBusObserver;
import com.garrora.qingke.sdkmod.spe.SpeConstant;
import com.garrora.qingke.sdkmod.spe.entity.EngReadBookBean;
import com.garrora.qingke.sdkmod.spe.ui.activity.SpeBookReadStateActivity;
import com.garrora.qingke.sdkmod.spe.ui.contract.EngBookReadStateContract;
import com.garrora.qingke.sdkmod.spe.ui.event.EvFinishBookState;
import com.garrora.qingke.sdkmod.spe.ui.event.EvRefreshBookState;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class EngBookReadStatePresenter extends BaseQkPresenter<EngBookReadStateContract.View, SpeBookReadStateActivity>
        implements EngBookReadStateContract.Presenter {

    /**
     * Public handle on the download-status subscription, set when that subscription starts; the
     * same disposable is also kept in disposables.
     */
    public Disposable downDisposable;
    /**
     * Id from the latest getBookDetail call, reused by the refresh event; it stays null until the
     * first call.
     */
    private String nodeid;

    @Inject
    public EngBookReadStatePresenter() {
    }

    @Override
    public void attachView(final EngBookReadStateContract.View view, SpeBookReadStateActivity activity) {
        super.attachView(view, activity);
        RxBus.getDefault()
                .toObserverable(EvFinishBookState.class)
                .compose(this.getView().getBindToLifecycle())
                .subscribe(new RxBusObserver<EvFinishBookState>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Kept in disposables in addition to the lifecycle binding applied above.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(EvFinishBookState evFinishBookState) {
                        getView().finishActivity();
                    }
                });

        RxBus.getDefault()
                .toObserverable(EvRefreshBookState.class)
                .compose(this.getView().getBindToLifecycle())
                .subscribe(new RxBusObserver<EvRefreshBookState>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(EvRefreshBookState evRefreshBookState) {
                        // Repeats the request with the stored id, so the view gets
                        // onGetBookSuccess again with fresh data.
                        getBookDetail(nodeid);
                    }
                });


        RxBus.getDefault()
                .toObserverable(EvRnDownStatus.class)
                .compose(this.getView().getBindToLifecycle())
                .subscribe(new RxBusObserver<EvRnDownStatus>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                        downDisposable = disposable;
                    }

                    @Override
                    public void onNext(EvRnDownStatus rnDownStatus) {
                        // Skips the event when the view has detached or the event itself is null.
                        if (null == getView() || rnDownStatus == null) return;
                        // Only events whose pageFrom equals this view's simple class name pass.
                        // For example, a SpeBookReadStateActivity view matches pageFrom
                        // "SpeBookReadStateActivity", and TextUtils.equals treats a null pageFrom
                        // as no match.
                        if (TextUtils.equals(view.getClass().getSimpleName(), rnDownStatus.pageFrom))
                            getView().zipResDownSuccess(rnDownStatus.isDownSuccess, rnDownStatus.path);
                    }
                });
    }

    @Override
    public void getBookDetail(@NotNull String id) {
        // Stored before the request is sent, so a later refresh event repeats this id even if the
        // request fails.
        nodeid = id;
        getView().showLoadingDialog();
        GetRequest getRequest = QkOkhttp.get(SpeConstant.STUDY_ENG_READBOOK);
        ((Observable<Result<EngReadBookBean>>) getRequest
                .params("nodeid", id)
                .converter(new JsonConvert<Result<EngReadBookBean>>(new TypeToken<Result<EngReadBookBean>>() {
                }.getType()))
                .adapt(new ObservableBody<Result<EngReadBookBean>>()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<EngReadBookBean>>() {
                    @Override
                    protected void onError(ResponeThrowable sResponeThrowable) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        // Failures show the server message as a toast; this view contract has no
                        // separate error callback.
                        getView().showToastMsg(sResponeThrowable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<EngReadBookBean> followUpBookInfoResult) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        // A null result or null res only hides the dialog and leaves the view
                        // without book data.
                        if (null != followUpBookInfoResult && null != followUpBookInfoResult.res) {
                            getView().onGetBookSuccess(followUpBookInfoResult.res);
                        }
                    }
                });
    }


    private void zipUnCompress(File zipFile, String targetPath) {

    }
}
