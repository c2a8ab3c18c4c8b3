/*
 * Drives the course-ware screen by turning view requests into network calls and reporting the
 * results back to the attached view. attachView must run first, because it subscribes to
 * download-status events on the bus and keeps that subscription in downDisposable until a matching
 * event arrives. Progress, exit and answer submissions go through SubStudyRecUtil, and each of
 * their callbacks hides the loading dialog before reporting. getStudyAnswerRec, getPoints and
 * getDialogConfig are helpers the view calls to shape data and dialogs without any network access.
 */
package com.garrora.qingke.sdkmod.rn.ui.suyan.presenter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkasr.rco.util.rxbus.EvRnDownStatus;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdkbas.bse.entity.Page;
import com.garrora.qingke.sdkbas.bse.entity.StudyRec;
import com.garrora.qingke.sdklib.dog.base.CommonDialogConfigOptions;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.rxbus.RxBusObserver;
import com.garrora.qingke.sdkmod.com.util.SubStudyRecUtil;
import com.garrora.qingke.sdkmod.rn.RnUrl;
import com.garrora.qingke.sdkmod.rn.http.entity.courseware.AnswerUser;
import com.garrora.qingke.sdkmod.rn.http.entity.courseware.CourseWare;
import com.garrora.qingke.sdkmod.rn.http.entity.courseware.RnWareCommit;
import com.garrora.qingke.sdkmod.rn.http.entity.courseware.WareMark;
import com.garrora.qingke.sdkmod.rn.ui.suyan.activity.RnCourseWareActivity;
import com.garrora.qingke.sdkmod.rn.ui.suyan.contract.RnCourseWareContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class RnCourseWarePresenter extends BaseQkPresenter<RnCourseWareContract.View, BaseQkActivity>
        implements RnCourseWareContract.Presenter {

    /**
     * Handle of the download-status subscription, set in onSubscribe. It is disposed after the
     * first event addressed to this screen, so later events are not delivered.
     */
    public Disposable downDisposable;

    @Inject
    public RnCourseWarePresenter() {
    }

    @Override
    public void attachView(final RnCourseWareContract.View view, final BaseQkActivity baseQkActivity) {
        super.attachView(view, baseQkActivity);
        // The subscription is bound to the view's lifecycle and also registered in disposables, so
        // it ends with the screen even if no matching event ever arrives.
        RxBus.getDefault().toObserverable(EvRnDownStatus.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new RxBusObserver<EvRnDownStatus>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        downDisposable=d;
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(EvRnDownStatus evRnDownStatus) {
                        if (getView() == null || evRnDownStatus == null) {
                            return;
                        }
                        // Only events whose pageFrom equals this activity's simple class name are
                        // handled; events meant for other pages are ignored here.
                        if (TextUtils.equals(RnCourseWareActivity.class.getSimpleName(), evRnDownStatus.pageFrom)) {
                            downDisposable.dispose();
                            // For example, a path of /data/rn becomes
                            // /data/rn/bundle_an/index.bundle. isDownSuccess is forwarded as is,
                            // so a failed download is reported through the same callback.
                            getView().rnResDownSuccess(evRnDownStatus.isDownSuccess, evRnDownStatus.path + "/bundle_an/index.bundle");
                        }
                    }
                });
    }

    /**
     * 查看知识点下的视频
     *
     */
    @Override
    public void videoPointList(String nodeid) {
        // The dialog is shown before the request and hidden in both callbacks. The GET runs on the
        // io scheduler and its result is delivered on the main thread. Binding to the view's
        // lifecycle stops delivery once the screen goes away.
        getView().showLoadingDialog();
        ((Observable) QkOkhttp.get(RnUrl.attainment_story)
                .params("nodeid", nodeid)
                .converter(new JsonConvert<Result<CourseWare>>(new TypeToken<Result<CourseWare>>() {
                }.getType()))
                .adapt(new ObservableBody()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<CourseWare>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().getVideoInfoFail(throwable);
                    }

                    @Override
                    protected void onSuccess(Result<CourseWare> response) {
                        getView().hideLoadingDialog();
                        // A response is usable only when res, resource and a non-empty file list
                        // are all present. Otherwise the user sees a toast, and the view gets
                        // getVideoInfoFail with null instead of a throwable.
                        if (response.res == null || response.res.resource == null || response.res.resource.file == null || response.res.resource.file.size() <= 0) {
                            getView().showToastMsg("没有返回数据");
                            getView().getVideoInfoFail(null);
                            return;
                        }
                        // The video list must also be non-empty; a missing or empty list is
                        // handled the same way as a missing file list.
                        if(response.res.resource.video==null || response.res.resource.video.size()<=0){
                            getView().showToastMsg("没有返回数据");
                            getView().getVideoInfoFail(null);
                            return;
                        }
                        getView().videoInfoOrPoints(response.res);
                    }
                });
    }

    /**
     * 获取答题记录
     *
     */
    public SparseIntArray getStudyAnswerRec(CourseWare reviewTranRes) {
        //答题记录
        SparseIntArray answerArray = new SparseIntArray();
        // Key and value are both the question id, so the array works as a set of answered qids,
        // and a qid repeated in sdata is stored once. With no record, answer or sdata, the result
        // is empty.
        if (reviewTranRes.record != null && reviewTranRes.record.answer != null && reviewTranRes.record.answer.sdata != null) {
            for (RnWareCommit sdataBean : reviewTranRes.record.answer.sdata) {
                answerArray.put(sdataBean.qid, sdataBean.qid);
            }
        }
        return answerArray;
    }


    @Override
    public void submitVideoProgress(boolean showDialog, StudyRec rec) {
        // Unlike exitVideoProgress, showing the dialog is optional here, but both callbacks hide
        // it either way.
        if (showDialog) {
            getView().showLoadingDialog();
        }
        SubStudyRecUtil.recordSubmitSchedule(getView(), true, rec, new
                SubStudyRecUtil.DefaultSubStudyRecCall<Result<RewardRes>>() {
                    @Override
                    public void onError(ResponeThrowable e) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(e.sMessage);
                    }

                    @Override
                    public void onSuccess(Result<RewardRes> response) {
                        getView().hideLoadingDialog();
                        // A successful call with no res hides the dialog without notifying the
                        // view.
                        if (response.res == null) {
                            return;
                        }
                        getView().subVideoProCompl(rec, response.res);
                    }
                });
    }

    @Override
    public void exitVideoProgress(StudyRec rec) {
        // Exit always reports exactly one outcome through exitSubCompl: true on success regardless
        // of res, and false on error.
        getView().showLoadingDialog();
        SubStudyRecUtil.recordSubmitSchedule(getView(), true, rec, new
                SubStudyRecUtil.DefaultSubStudyRecCall<Result<RewardRes>>() {
                    @Override
                    public void onError(ResponeThrowable e) {
                        getView().hideLoadingDialog();
                        getView().exitSubCompl(false);
                    }

                    @Override
                    public void onSuccess(Result<RewardRes> response) {
                        getView().hideLoadingDialog();
                        getView().exitSubCompl(true);
                    }
                });
    }

    @Override
    public void submitRnAnswer(final StudyRec rec) {
        // No loading dialog is shown here, yet both callbacks hide one. rec.getSubmitParam()
        // supplies the request parameters.
        SubStudyRecUtil.recordSubmitAnswer(rec.getSubmitParam(), getView(), new SubStudyRecUtil.DefaultSubStudyRecCall<Result<Page<AnswerUser>>>() {
            @Override
            public void onError(ResponeThrowable e) {
                getView().hideLoadingDialog();
                getView().showToastMsg(e.sMessage);
                // The view receives null both on error and when res is missing, so subRnAnswerComp
                // must accept a null list.
                getView().subRnAnswerComp(null);
            }
            @Override
            public void onSuccess(Result<Page<AnswerUser>> response) {
                getView().hideLoadingDialog();
                getView().subRnAnswerComp(response.res == null ? null : response.res.list);
            }
        });
    }

    /**
     * Builds a lookup of marks keyed by their times value and numbers the marks in list order,
     * changing the passed objects in place. A null or empty list yields a new empty map.
     */
    public Map<Integer, WareMark> getPoints(List<WareMark> points) {
        if (points == null || points.size() == 0) {
            return new HashMap<>();
        }
        Map<Integer, WareMark> pointsMap = new HashMap<>(points.size());
        int i = 0;
        for (WareMark point : points) {
            point.autoIncreId = i++;
            // A time of 0 becomes 1. Because the map is keyed by times, marks with equal times
            // overwrite each other. For times 0, 1 and 5: the first mark becomes 1 with
            // autoIncreId 0, the second (id 1) replaces it under key 1, and the map ends with keys
            // 1 and 5.
            if (point.times == 0) {
                //时间为0时按1处理
                point.times = 1;
            }
            pointsMap.put(point.times, point);
        }
        return pointsMap;
    }

    /**
     * Builds a dialog that cannot be cancelled or dismissed by touching outside it, showing the
     * caller's content and button texts.
     */
    public CommonDialogConfigOptions getDialogConfig(Context context, String content, final String cancel, final String Confirm) {
        return new CommonDialogConfigOptions(context)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .content(content)
                .cancelText(cancel)
                .confirmText(Confirm)
                .confirmColor(Color.parseColor("#FFFFFF"))
                .cancelColor(Color.parseColor("#828d93"));
    }
}
