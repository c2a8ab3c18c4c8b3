/*
 * Drives the read-along screen on top of the shared recognition presenter. It fetches a book's
 * pages from the server by node id and reads a locally downloaded lrc.json for the same book,
 * delivering each to the view on the main thread. Both chains use getView() and the view's
 * lifecycle binding, so attachView must run before either call. The one-sentence recording length
 * is fixed when the presenter is built.
 */
package com.garrora.qingke.sdkmod.spe.ui.presenter;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.retrofit.request.GetRequest;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdkmod.spe.SpeConstant;
import com.garrora.qingke.sdkmod.spe.entity.EngReadBookBean;
import com.garrora.qingke.sdkmod.spe.entity.FollowUpBookInfo;
import com.garrora.qingke.sdkmod.spe.ui.activity.SpeBookReadFollowActivity;
import com.garrora.qingke.sdkmod.spe.ui.contract.EngBookReadFollowContract;
import com.garrora.qingke.sdkmod.spe.util.ABCBookReadingUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import javax.inject.Inject;

/**
 * @desc:英语绘本file阅读的
 */
public class EngBookReadFollowPresenter extends BaseRecognizePresenter<EngBookReadFollowContract.View, SpeBookReadFollowActivity>
        implements EngBookReadFollowContract.Presenter {
    private static final String TAG = "EngBookReadFollowPresenter";

    @Inject
    public EngBookReadFollowPresenter() {
        //一句话录音时间为15秒
        setRecordTime(15000L);
    }

    @Override
    public void attachView(EngBookReadFollowContract.View view, SpeBookReadFollowActivity activity) {
        super.attachView(view, activity);
    }

    @Override
    public void getEngBookPagesList(String id) {
        getView().showLoadingDialog();
        // GET request carrying nodeid; JsonConvert parses the body into Result<EngReadBookBean>
        // through the TypeToken, and ObservableBody turns it into an Observable of that body,
        // which is why the cast is needed.
        GetRequest getRequest = QkOkhttp.get(SpeConstant.STUDY_ENG_READBOOK);
        ((Observable<Result<EngReadBookBean>>) getRequest
                .params("nodeid", id)
                .converter(new JsonConvert<Result<EngReadBookBean>>(new TypeToken<Result<EngReadBookBean>>() {
                }.getType()))
                .adapt(new ObservableBody<Result<EngReadBookBean>>()))
                .compose(getView().getBindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxObserver<Result<EngReadBookBean>>() {

                    @Override
                    protected void onError(ResponeThrowable sResponeThrowable) {
                        // The response can arrive after the view has detached; returning here
                        // keeps the callback from touching it.
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        // Failures surface only as a toast of the server message;
                        // onGetEngBookPagesListError is not called from this path.
                        getView().showToastMsg(sResponeThrowable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<EngReadBookBean> followUpBookInfoResult) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        // A null result or null res only hides the dialog, and then no page-list
                        // callback reaches the view.
                        if (null != followUpBookInfoResult && null != followUpBookInfoResult.res) {
                            getView().onGetEngBookPagesListSuccess(followUpBookInfoResult.res);
                        }
                    }
                });
    }

    /**
     * @param id
     * @desc 本地读取跟读接口得数据
     */
    @Override
    public void loadBookInfo(String id) {
        // The file is read and parsed on an io thread; every straight apostrophe in the JSON text
        // is replaced with ‘ before Gson maps it to FollowUpBookInfo.
        Flowable.create((FlowableOnSubscribe<FollowUpBookInfo>) emitter -> {
                    FollowUpBookInfo info = GsonUtil.GsonToBean(ABCBookReadingUtils.getDownloadJson(id, "lrc.json").replaceAll("\\'", "‘"),
                            FollowUpBookInfo.class);
                    // A null parse result becomes an error with the message "none", which the
                    // subscriber logs under TAG and reports through
                    // onLoadLocalBookReadFollowInfoError.
                    if (info == null) {
                        emitter.onError(new RuntimeException("none"));
                    } else {
                        emitter.onNext(info);
                    }
                    // After onError the stream has already terminated, so this completion takes
                    // effect only on the onNext path.
                    emitter.onComplete();
                },
                BackpressureStrategy.BUFFER
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new ResourceSubscriber<FollowUpBookInfo>() {
                    @Override
                    public void onNext(FollowUpBookInfo info) {
                        getView().onLoadLocalBookReadFollowInfoSuccess(info);
                    }

                    @Override
                    public void onError(Throwable t) {
                        Logger.e(TAG, "获取文件失败：" + t.getMessage());
                        getView().onLoadLocalBookReadFollowInfoError();
                    }

                    // Nothing to do here; the result was already handed over in onNext.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
