/*
 * Runs the video practice screen: it fetches the video card by node id, saves watch progress, and
 * turns courseware marks into a lookup keyed by time. Network results reach the view on the main
 * thread. The view then handles navigation from the flags passed to requestSavePlayVideoProgress,
 * and the save path reports completion even on failure so the page can still move on.
 */
package com.garrora.qingke.sdkmod.qua.ui.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.entity.StudyRec;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvClassDayStudyComp;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdkmod.com.util.SubStudyRecUtil;
import com.garrora.qingke.sdkmod.qua.constant.QuaConstant;
import com.garrora.qingke.sdkmod.qua.ui.activity.QuaVegetableVideoPractiseActivity;
import com.garrora.qingke.sdkmod.qua.ui.contract.QuaVegetableVideoPractiseContract;
import com.garrora.qingke.sdkmod.qua.ui.entity.courseware.WareMark;
import com.garrora.qingke.sdkmod.qua.ui.entity.specal.VegetablesStudy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class QuaVegetableVideoPractisePresenter extends QuaVegetableBasePracticePresenter<QuaVegetableVideoPractiseContract.View,QuaVegetableVideoPractiseActivity> implements QuaVegetableVideoPractiseContract.Presenter {


    @Inject
    public QuaVegetableVideoPractisePresenter() {
    }

    @Override
    public void attachView(QuaVegetableVideoPractiseContract.View view,  QuaVegetableVideoPractiseActivity lifecycleOwner) {
        // Only delegates to the base attachView.
        super.attachView(view, lifecycleOwner);
    }


    /**
     * Follows the same fetch pattern as the audio card: a loading dialog, an IO-thread GET with
     * nodeid, main-thread delivery and a null check on the view. A success without res reports
     * nothing.
     */
    @Override
    public void getEngSpecVideoInfo(String nodeId) {
        getView().showLoadingDialog();
        ((Observable<Result<VegetablesStudy>>) QkOkhttp.<Result<VegetablesStudy>>get(QuaConstant.study_vegetables_video_practice)
                .params("nodeid", nodeId)
                .converter(new JsonConvert<Result<VegetablesStudy>>(new TypeToken<Result<VegetablesStudy>>() {
                }.getType()))
                .adapt(new ObservableBody()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<VegetablesStudy>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        if (getView() == null) return;
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<VegetablesStudy> result) {
                        if (getView() == null) return;
                        getView().hideLoadingDialog();
                        if (result != null && result.res != null) {
                            getView().onGetVideoInfoSuccess(result.res);
                        }
                    }
                });
    }

    /**
     * 保存进度
     *
     * @param rec 主要参数
     * @param isRefreshMap 是否刷新学习地图
     * @param isGotoNextPage 是否去下一页
     * @param isClosePage 是否关闭当前页面
     */
    @Override
    public void requestSavePlayVideoProgress(StudyRec rec, boolean ask, boolean isRefreshMap,boolean isGotoNextPage,boolean isClosePage) {
        // Saves rec through SubStudyRecUtil.recordSubmitSchedule, passing the current view and
        // true.
        SubStudyRecUtil.recordSubmitSchedule(getView(), true, rec, new SubStudyRecUtil.DefaultSubStudyRecCall<Result<RewardRes>>() {
            @Override
            public void onError(ResponeThrowable responeThrowable) {
                getView().hideLoadingDialog();
                getView().showToastMsg(responeThrowable.sMessage);

                //即使失败了也可以回调的
                getView().subStudyProCompl(isGotoNextPage, isClosePage);
            }

            @Override
            public void onSuccess(Result<RewardRes> result) {
                getView().hideLoadingDialog();
                // Completion goes to the view with the same two flags as on the error path, before
                // any map refresh event.
                getView().subStudyProCompl(isGotoNextPage, isClosePage);

                // Only on success, and only when isRefreshMap is set, is an EvClassDayStudyComp
                // event posted on the default RxBus.
                if (isRefreshMap)
                    RxBus.getDefault().post(new EvClassDayStudyComp());
            }
        });
    }

    /**
     * 对课件的mark点进行处理。
     */
    public Map<String, WareMark> getPoints(List<WareMark> wareMarks) {
        // Null or empty input returns an immutable empty map, so callers must not add entries to
        // the result.
        if (wareMarks == null || wareMarks.size() == 0) {
            return Collections.emptyMap();
        }
        Map<String, WareMark> map = new HashMap<>(wareMarks.size());
        int position = 0;
        for (WareMark mark : wareMarks) {
            // Marks are numbered in list order from 0, and the caller's mark objects are changed
            // in place.
            mark.autoIncreId = position++;
            //课件里标记为0s的点，按1s处理。
            if (TextUtils.equals(mark.times, "0")) {
                mark.times = "1";
            }
            // Keyed by times, so a later mark with the same time replaces an earlier one while
            // each keeps its own autoIncreId. A "0" mark and a "1" mark therefore collide under
            // "1".
            map.put(mark.times, mark);
        }
        return map;
    }
}
