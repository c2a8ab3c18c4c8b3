/*
 * Presenter for the example part of a knowledge point: it records submitted answers and video
 * progress with the study-record service, and it claims a coupon from a red packet.
 * setCourseSubmitInfo must be called before postAnswerInfo or postVideoTask, because getRequestMap
 * reads packetid, lessonid and nodeid from courseSubmitInfo. Answer submissions go through
 * SubStudyRecUtil.recordSubmitAnswer. Video and coupon requests are built here with QkOkhttp, run
 * on the io scheduler, are delivered on the main thread and are bound to the view's lifecycle.
 * Results reach the view through the contract callbacks, and completion is also broadcast as an
 * EvClassDayStudyComp event on RxBus.
 */
package com.garrora.qingke.sdkmod.nat.presenter.mathpra.knowledge;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkasr.nco.entity.CommitW;
import com.garrora.qingke.sdkasr.nco.entity.CourseSubmitInfo;
import com.garrora.qingke.sdkasr.nco.entity.MinorLearnInfo;
import com.garrora.qingke.sdkasr.nco.entity.QuestionAnswerResult;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvClassDayStudyComp;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.htp.util.RequestHeaderUtil;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdkmod.com.StudyConstant;
import com.garrora.qingke.sdkmod.com.entity.LedRedPacket;
import com.garrora.qingke.sdkmod.com.util.SubStudyRecUtil;
import com.garrora.qingke.sdkmod.nat.constant.QuestionConstant;
import com.garrora.qingke.sdkmod.nat.contract.mathpra.knowledge.CourseCheckPointExampleContract;
import com.garrora.qingke.sdkmod.nat.ui.fragment.mathpra.NatCheckPointExampleFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

/**
 * @describe 知识点 习题例题part
 */
public class NatCheckOutExpPresenter extends BaseQkPresenter<CourseCheckPointExampleContract.View, NatCheckPointExampleFragment> implements CourseCheckPointExampleContract.Presenter {
    /**
     * Source of the ids in every request map; it stays null until setCourseSubmitInfo is called,
     * and getRequestMap would then throw a NullPointerException.
     */
    private CourseSubmitInfo courseSubmitInfo;

    /**
     * The injected constructor sets nothing, so courseSubmitInfo has to be supplied separately
     * after injection.
     */
    @Inject
    public NatCheckOutExpPresenter() {
    }

    public void setCourseSubmitInfo(CourseSubmitInfo courseSubmitInfo) {
        this.courseSubmitInfo = courseSubmitInfo;
    }

    /**
     * 提交答案信息
     * @param info
     */
    @Override
    public void postAnswerInfo(CommitW info , int nowProgress , boolean isCorrect) {
        // The base map already has nodeid and platform "1"; the puts below repeat those keys with
        // the same values, so the map still holds one entry for each key.
        Map<String, String> map = getRequestMap();
        map.put("minorlearntype", String.valueOf(1));
        // The whole answer list travels as one JSON string in a single form field.
        map.put("minorlearn", GsonUtil.GsonString(info.list));
        map.put("platform", "1");
        map.put("progress", String.valueOf(nowProgress));
        map.put("rtype", "0");
        map.put("nodeid", courseSubmitInfo.nodeid);

        SubStudyRecUtil.recordSubmitAnswer(map, getView(), new SubStudyRecUtil.DefaultSubStudyRecCall<Result<QuestionAnswerResult>>() {

            @Override
            public void onError(ResponeThrowable throwable) {
                // The response can arrive after the view has detached, so both callbacks return
                // early instead of dereferencing a null view.
                if (getView() == null)
                    return;

                getView().hideLoadingDialog();
                getView().showToastMsg(throwable.getMessage());
            }

            @Override
            public void onSuccess(Result<QuestionAnswerResult> data) {
                if (getView() == null)
                    return;

                // This method never shows the dialog itself; it only hides whatever dialog the
                // caller opened.
                getView().hideLoadingDialog();

                // Only exact completion posts the event: nowProgress 100 posts it, while 99 skips
                // it. The event goes out before the view's postAnswerSuccess runs.
                if (nowProgress == 100) {
                    RxBus.getDefault().post(new EvClassDayStudyComp());
                }

                // isCorrect is the caller's own value passed back unchanged; the server result
                // does not decide it.
                getView().postAnswerSuccess(data.res,isCorrect);
            }
        });
    }

    private Map<String, String> getRequestMap() {
        // A TreeMap keeps the keys sorted, so iteration over the params is always lessonid,
        // nodeid, packetid, platform, followed by any added keys in alphabetical position.
        Map<String, String> map = new TreeMap<>();
        map.put("packetid", courseSubmitInfo.packetid);
        map.put("lessonid", courseSubmitInfo.lessonid);
        map.put("nodeid", courseSubmitInfo.nodeid);
        map.put("platform", String.valueOf(1));
        return map;
    }

    /**
     * @param progress      进度
     * @param isNeedCallBack    false:不需要请求回调
     */
    @Override
    public void postVideoTask(MinorLearnInfo info, int progress, boolean isNeedCallBack) {
        // Same base map as an answer, but progress is sent under the mainlearn fields rather than
        // minorlearn.
        Map<String, String> map = getRequestMap();
        map.put("progress", String.valueOf(progress));
        map.put("rtype", String.valueOf(0));
        map.put("mainlearntype", String.valueOf(1));

        map.put("mainlearn", GsonUtil.GsonString(info));

        // postSign(map) is evaluated when headers is called, so the KY-UKEY value covers only the
        // entries put before this chain; the map has to be complete at this point.
        QkOkhttp.<Result<QuestionAnswerResult>>post(QuestionConstant.RECORD_SUBMIT)
                .params(map)
                .headers("KY-UKEY", RequestHeaderUtil.postSign(map))
                .converter(new JsonConvert<Result<QuestionAnswerResult>>(new TypeToken<Result<QuestionAnswerResult>>() {
                }.getType()))
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<QuestionAnswerResult>>() {

                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        // A failure still calls postVideoComplete, so the view finishes its video
                        // step whether or not the record was saved.
                        if (getView() == null)
                            return;
                        getView().showToastMsg(throwable.getMessage());
                        getView().postVideoComplete();
                    }

                    @Override
                    protected void onSuccess(Result<QuestionAnswerResult> data) {
                        if (getView() == null)
                            return;
                        // Unlike postAnswerInfo, every successful video record posts the event,
                        // whatever the progress.
                        RxBus.getDefault().post(new EvClassDayStudyComp());
                        getView().postVideoComplete();
                        // With isNeedCallBack false the view gets only postVideoComplete. With
                        // true it also receives the credits from the result.
                        if (!isNeedCallBack)
                            return;
                        getView().postVideoSuccess(data.res.credits);
                    }
                });
    }

    @Override
    public void getLedRedPacket(boolean isShowLoading, String packetId, int couponState, int couponId) {
        // The dialog is shown only when requested, but both callbacks hide it regardless.
        if (isShowLoading)
            getView().showLoadingDialog();
        // couponState is not sent; only packetid and couponid go to the server, and couponState is
        // handed back to onLedRedPacket unchanged.
        QkOkhttp.<Result<LedRedPacket>>get(StudyConstant.PACKET_RECEIVECOUPON)
                .params("packetid", packetId)
                .params("couponid", couponId)
                .converter(new JsonConvert<Result<LedRedPacket>>(new TypeToken<Result<LedRedPacket>>() {
                }.getType()))
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<LedRedPacket>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<LedRedPacket> data) {
                        getView().hideLoadingDialog();
                        // With an empty result the dialog is closed and the view gets no callback.
                        if (data.res == null || data.res == null)
                            return;
                        getView().onLedRedPacket(data.res, couponState);
                    }
                });
    }
}
