/*
 * Presenter for a fragment that shows a class's activity feed. It loads the feed for a class id,
 * checks the study-plan status for a gid, sends like and unlike requests, and reshapes feed and
 * reminder data for display. The request methods call getView() for both lifecycle binding and
 * callbacks, so they rely on a view already attached through attachView. Inside attachView it
 * subscribes to two RxBus events. A class change forwards the new ids to the view and rechecks the
 * plan. A study-plan event rechecks the plan and asks the view to reload its class data.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.cyvitec.tiku.classes.ui.contract.ClassesDynaContract;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.classes.CheckStudyPlanRes;
import com.cyvitec.tiku.lib.entity.classes.ClassedRemind;
import com.cyvitec.tiku.lib.entity.classes.ClassesDynaEntity;
import com.cyvitec.tiku.lib.entity.classes.ClassesDynaNotiEntity;
import com.cyvitec.tiku.lib.entity.classes.ClassesDynaRes;
import com.cyvitec.tiku.lib.entity.classes.DynaNotiWarp;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.cyvitec.tiku.lib.util.rxbus.EvChangeClasses;
import com.cyvitec.tiku.lib.util.rxbus.EvStudyPlan;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class ClassesDynaPresenter extends BaseQkPresenter<ClassesDynaContract.View, Fragment> implements ClassesDynaContract.Presenter {

    @Inject
    StudyServiceApi studyServiceApi;
    @Inject
    UserServiceApi   userServiceApi;

    /**
     * Lists the entity types that packageData accepts. Arrays.binarySearch in isContainType needs
     * this array kept in ascending order.
     */
    private int[] array = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};

    @Inject
    public ClassesDynaPresenter() {
    }

    @Override
    public void attachView(ClassesDynaContract.View view, Fragment mContext) {
        super.attachView(view, mContext);

        // Both bus subscriptions are composed with the view's lifecycle binding so they end with
        // the view. They are set up after super.attachView, so getView() is available when they
        // are built.
        RxBus.getDefault().toObserverable(EvChangeClasses.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new Consumer<EvChangeClasses>() {
                    @Override
                    public void accept(EvChangeClasses evClasses) throws Exception {
                        // The event is ignored unless cid, gid and classid are all non-empty, so
                        // the view never receives a partial set of parameters.
                        if (getView() == null || evClasses == null || TextUtils.isEmpty(evClasses.gid) || TextUtils.isEmpty(evClasses.cid) || TextUtils.isEmpty(evClasses.classid)) {
                            return;
                        }
                        getView().onChangeParams(evClasses.cid, evClasses.gid, evClasses.classid);
                        Logger.d("class_plan", "dyna receive data :cid==>" + evClasses.cid + "  classid==>" + evClasses.classid + "  gid==>" + evClasses.gid);
                        // The plan check is keyed by gid alone, even though all three ids were
                        // validated.
                        checkStudyPlanInfo(evClasses.gid);
                    }
                });

        RxBus.getDefault().toObserverable(EvStudyPlan.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new Consumer<EvStudyPlan>() {
                    @Override
                    public void accept(EvStudyPlan evStudyPlan) throws Exception {
                        if (getView() == null || evStudyPlan == null) {
                            return;
                        }

                        // Rechecks the plan first, then asks the view to reload its class data.
                        checkStudyPlanInfo(evStudyPlan.gid);
                        getView().requestCLassesData();
                    }
                });

    }

    //班级动态
    @Override
    public void getClassesDyna(String classId) {
        studyServiceApi.getClassesDyna(classId)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<ClassesDynaRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().showToastMsg(throwable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<ClassesDynaRes> result) {
                        // A missing result or body is dropped silently. Errors surface instead as
                        // a toast built from the throwable's sMessage.
                        if (result == null || result.res == null) {
                            return;
                        }
                        getView().onClassesDyna(result.res);
                    }
                });
    }

    /**
     * Groups reminder items into pairs, one DynaNotiWarp per pair, keeping their order. For
     * example, 5 items give the wrappers [0,1], [2,3] and [4]. When there is no data or its list
     * is empty, the method returns a new empty list.
     */
    public List<DynaNotiWarp> packageNotifyData(ClassedRemind data) {
        List<DynaNotiWarp> dynaNotiWarps = new ArrayList<>();
        if (data == null || AppUtil.isEmptyColls(data.list)) {
            return dynaNotiWarps;
        }

        // The step of 2 means each iteration consumes up to two items.
        for (int i = 0; i < data.list.size(); i = i + 2) {
            DynaNotiWarp dynaNoti = new DynaNotiWarp();
            dynaNoti.items = new ArrayList<>();
            if (!AppUtil.isIllegalIndex(data.list, i)) {
                dynaNoti.items.add(data.list.get(i));
            }
            // This bounds check trims the last wrapper to a single item when the list size is odd.
            if (!AppUtil.isIllegalIndex(data.list, i + 1)) {
                dynaNoti.items.add(data.list.get(i + 1));
            }
            dynaNotiWarps.add(dynaNoti);
        }
        return dynaNotiWarps;
    }

    //检查学习计划
    @Override
    public void checkStudyPlanInfo(String gid) {

        // Both outcomes hide the loading dialog. An error shows no message. A success passes
        // result.res straight to onCheckStudyPlanInfo.
        studyServiceApi.inspectStudyPlanInfo(gid)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<CheckStudyPlanRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(Result<CheckStudyPlanRes> result) {
                        getView().hideLoadingDialog();
                        getView().onCheckStudyPlanInfo(result.res);
                    }
                });

    }

    @Override
    public void doLike(final String classId, String dynamicId, int opt, String commentId, final int position) {
        // opt is sent as its decimal string. The success callback reuses the same int to choose
        // which view method to call.
        userServiceApi.doLike(classId, dynamicId, String.valueOf(opt), commentId)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().showToastMsg(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<Void> result) {
                        // opt 1 reports a like at position. Any other value reports a cancelled
                        // like at that same position.
                        if (opt == 1) {
                            getView().doLikeSuccess(position);
                        } else {
                            getView().cancelLikeSuccess(position);
                        }
                    }
                });
    }

    private boolean isContainType(int type) {

        // Returns true for any type in 1..10 with the current array, because binarySearch returns
        // a negative index for absent keys.
        return Arrays.binarySearch(array, type) >= 0;
    }

    /**
     * Returns a new list holding only the entities whose type passes isContainType, keeping their
     * order. For example, types [3, 12, 7] give [3, 7]. The input list is not modified.
     */
    public List<ClassesDynaEntity> packageData(List<ClassesDynaEntity> originData) {
        List<ClassesDynaEntity> data = new ArrayList<>();
        if (AppUtil.isEmptyColls(originData)) {
            return data;
        }
        for (ClassesDynaEntity entity : originData) {
            if (isContainType(entity.type)) {
                data.add(entity);
            }
        }
        return data;
    }
}
