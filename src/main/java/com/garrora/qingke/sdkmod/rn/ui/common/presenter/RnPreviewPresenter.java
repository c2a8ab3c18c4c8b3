/*
 * Drives the preview screen for one node. attachView listens on RxBus for download status events
 * and forwards only those whose pageFrom matches the view's simple class name, with the bundle
 * entry path appended. getPreviewInfo fetches the preview on an io thread and delivers it on the
 * main thread. submitPreviewDone posts a study record through SubStudyRecUtil. Each subscription
 * is added to disposables. assembleRnData builds a one-element JSON array string from picture
 * resources, for rn as its own comment says.
 */
package com.garrora.qingke.sdkmod.rn.ui.common.presenter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkasr.nco.entity.ResPic;
import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkasr.nco.entity.RnLocation;
import com.garrora.qingke.sdkasr.rco.util.rxbus.EvRnDownStatus;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdkbas.bse.entity.StudyRec;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.retrofit.request.GetRequest;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.rxbus.RxBusObserver;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdkmod.com.entity.GeneralNodeEntity;
import com.garrora.qingke.sdkmod.com.util.SubStudyRecUtil;
import com.garrora.qingke.sdkmod.rn.RnUrl;
import com.garrora.qingke.sdkmod.rn.ui.common.activity.RnPreviewActivity;
import com.garrora.qingke.sdkmod.rn.ui.common.contract.RnPreviewContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class RnPreviewPresenter extends BaseQkPresenter<RnPreviewContract.View, RnPreviewActivity> implements RnPreviewContract.Presenter {

    /**
     * Set true as soon as a submit starts and cleared only when that submit fails. It therefore
     * stays true both while a request is running and after one has succeeded, and callers can read
     * it to avoid sending twice.
     */
    public boolean isSubmitting;// 是否已经提交过了

    @Inject
    public RnPreviewPresenter() {
    }

    /**
     * Must run before any other method, because getView() and its lifecycle transformer both come
     * from the attached view. The bus subscription lasts until that lifecycle ends, and its
     * Disposable is also kept in disposables.
     */
    @Override
    public void attachView(RnPreviewContract.View view, RnPreviewActivity activity) {
        super.attachView(view, activity);
        RxBus.getDefault().toObserverable(EvRnDownStatus.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new RxBusObserver<EvRnDownStatus>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(EvRnDownStatus status) {
                        // Several pages post the same event type, so events posted for another
                        // page's class name are dropped. The path gets the bundle suffix, so
                        // "/data/x" is handed on as "/data/x/bundle_an/index.bundle".
                        if (TextUtils.equals(view.getClass().getSimpleName(), status.pageFrom)) {// 只处理自己发的RxBus
                            getView().rnResDownCallback(status.isDownSuccess, status.path + "/bundle_an/index.bundle");
                        }
                    }
                });
    }

    /**
     * Shows a loading dialog that both outcomes hide. The anonymous TypeToken keeps the full
     * generic type, so JsonConvert can parse the body into Result<GeneralNodeEntity> despite
     * erasure.
     */
    @Override
    public void getPreviewInfo(String nodeid) {
        getView().showLoadingDialog();
        GetRequest<Result<GeneralNodeEntity>> request = QkOkhttp.<Result<GeneralNodeEntity>>get(RnUrl.GET_STUDY_PREVIEW)
                .params("nodeid", nodeid);
        request.converter(new JsonConvert<Result<GeneralNodeEntity>>(new TypeToken<Result<GeneralNodeEntity>>() {
        }.getType())).adapt(new ObservableBody<Result<GeneralNodeEntity>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<GeneralNodeEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg("获取预习数据失败");
                        // The user sees only the fixed toast, while the throwable's message goes
                        // to the log.
                        Logger.e("RnPreviewPresenter", "get preview data fail:" + throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<GeneralNodeEntity> result) {
                        getView().hideLoadingDialog();
                        // A successful response whose res is null gets the same toast as a network
                        // error, so previewCallback is only called with non-null data.
                        if (result.res == null) {
                            getView().showToastMsg("获取预习数据失败");
                        } else {
                            getView().previewCallback(result.res);
                        }
                    }
                });
    }

    /**
     * The flag is raised before the request goes out. The reward result from a successful submit
     * is not read; only submitPreviewSuccess is signalled.
     */
    @Override
    public void submitPreviewDone(StudyRec rec) {
        isSubmitting = true;
        getView().showLoadingDialog();
        SubStudyRecUtil.recordSubmitSchedule(getView(), true, rec, new SubStudyRecUtil.DefaultSubStudyRecCall<Result<RewardRes>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onError(ResponeThrowable throwable) {
                // Shows the throwable's message and clears isSubmitting, so the user can submit
                // again after a failure.
                getView().hideLoadingDialog();
                getView().showToastMsg(throwable.getMessage());
                isSubmitting = false;
            }

            @Override
            public void onSuccess(@Nullable Result<RewardRes> rewardResResult) {
                getView().hideLoadingDialog();
                getView().submitPreviewSuccess();
            }
        });
    }

    /**
     * Returns a one-element array whose object carries qtype "14", qchoice "0" and an option array
     * with one entry per ResPic, holding its pic as url and its locationlist as list. Two pictures
     * give
     * [{"qtype":"14","qchoice":"0","option":[{"url":..,"list":[..]},{"url":..,"list":[..]}]}]. An
     * empty problist still yields the wrapper with "option":[].
     */
    public String assembleRnData(List<ResPic> problist) {// 组装rn需要的数据
        JsonArray rootArray = new JsonArray();
        JsonObject rootInfo = new JsonObject();
        rootInfo.addProperty("qtype", "14");
        rootInfo.addProperty("qchoice", "0");
        JsonArray optionArray = new JsonArray();

        for (ResPic resPic : problist) {
            JsonObject pdfInfo = new JsonObject();
            pdfInfo.addProperty("url", resPic.pic);
            // A null locationlist serializes to JsonNull, and getAsJsonArray then throws
            // IllegalStateException, so each ResPic needs a list, possibly empty.
            JsonArray pdfArray = GsonUtil.gson.toJsonTree(resPic.locationlist, new TypeToken<List<RnLocation>>() {
            }.getType()).getAsJsonArray();
            pdfInfo.add("list", pdfArray);
            optionArray.add(pdfInfo);
        }
        rootInfo.add("option", optionArray);
        rootArray.add(rootInfo);
        return rootArray.toString();
    }


}
