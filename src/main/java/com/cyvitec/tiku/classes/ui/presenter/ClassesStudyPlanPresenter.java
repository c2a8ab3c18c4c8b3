/*
 * Presenter for a class study-plan screen. attachView subscribes to three RxBus event types
 * through the view's lifecycle transformer, and the network methods call StudyServiceApi or
 * ClassServiceApi and pass the result or an error message to the view. Most of them show the
 * loading dialog before the call and hide it in both callbacks. The gid field holds the last plan
 * requested; the bus handlers reuse it to reload the plan detail, and they ignore refresh events
 * until it is set. checkStudyPlanInfo goes on to getClassesPlanDetail whether the check succeeds
 * or fails. Pure helpers compute a rounded-up completion percentage, drive a rotating loading icon
 * and pad a team list to three slots.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.cyvitec.tiku.classes.api.ClassServiceApi;
import com.cyvitec.tiku.classes.ui.contract.ClassesStudyPlanContract;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.customview.classes.CustomRotateAnim;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.classes.CheckStudyPlanRes;
import com.cyvitec.tiku.lib.entity.classes.ClassesPlanList;
import com.cyvitec.tiku.lib.entity.classes.ClassesTeamItem;
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesPlanDetailDayTask;
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesPlanDetailWeek;
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesPlanDetialRes;
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesPlanOtherawards;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.cyvitec.tiku.lib.util.rxbus.EvChangeClasses;
import com.cyvitec.tiku.lib.util.rxbus.EvGetGiftSuccessRefresh;
import com.cyvitec.tiku.lib.util.rxbus.EvRefreshPlanList;
import com.cyvitec.tiku.lib.util.rxbus.EvStudyPlan;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ClassesStudyPlanPresenter extends BaseQkPresenter<ClassesStudyPlanContract.View, Fragment> implements ClassesStudyPlanContract.Presenter {

    @Inject
    StudyServiceApi studyServiceApi;
    @Inject
    ClassServiceApi clasServiceApi;
    /**
     * The gid of the plan last loaded. It is written by getClassesPlanDetail, checkStudyPlanInfo
     * and the EvChangeClasses handler, and read by the EvStudyPlan and EvRefreshPlanList handlers
     * to decide whether they can act.
     */
    private String gid;

    /**
     * The injected fields are filled by the members injector after this constructor returns, so
     * they are still null inside it.
     */
    @Inject
    public ClassesStudyPlanPresenter() {
    }


    @Override
    public void attachView(ClassesStudyPlanContract.View view, Fragment context) {
        // super.attachView runs first so that getView() returns this view when the subscriptions
        // below compose with its lifecycle binding.
        super.attachView(view, context);
        // Each of the three subscriptions is composed with getView().getBindToLifecycle(), so it
        // lives only as long as that binding allows.
        RxBus.getDefault().toObserverable(EvStudyPlan.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new Consumer<EvStudyPlan>() {
                    @Override
                    public void accept(EvStudyPlan evStudyPlan) throws Exception {
                        if (getView() == null || evStudyPlan == null) return;
                        // An EvStudyPlan that arrives before any gid is known is ignored.
                        // Otherwise the view is cleared first, so that stale rows are not shown
                        // while the detail for the current gid reloads.
                        if (!TextUtils.isEmpty(gid)) {
                            getView().clearData();
                            getClassesPlanDetail(gid);
                        }
                    }
                });
        //监听切换班级
        RxBus.getDefault().toObserverable(EvChangeClasses.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new Consumer<EvChangeClasses>() {
                    @Override
                    public void accept(final EvChangeClasses evClassesParams) throws Exception {
                        if (getView() == null || evClassesParams == null) return;
                        // cid, gid and classid must all be non-empty. An event missing any of them
                        // is dropped before gid is overwritten, so the current class stays in
                        // effect.
                        if (TextUtils.isEmpty(evClassesParams.gid)
                                || TextUtils.isEmpty(evClassesParams.cid)
                                || TextUtils.isEmpty(evClassesParams.classid)) {
                            return;
                        }
                        // gid is stored before the view and the reload are triggered, so later
                        // EvStudyPlan and EvRefreshPlanList events act on the new class.
                        gid = evClassesParams.gid;
                        getView().onChangeParams(evClassesParams.cid, evClassesParams.gid, evClassesParams.classid);
                        Logger.d("class_plan", "plan receive data :cid==>" + evClassesParams.cid + "  classid==>" + evClassesParams.classid + "  gid==>" + evClassesParams.gid);
                        getClassesPlanDetail(gid);
                    }
                });
        RxBus.getDefault().toObserverable(EvRefreshPlanList.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new Consumer<EvRefreshPlanList>() {
                    @Override
                    public void accept(EvRefreshPlanList evClassesParams) throws Exception {
                        if (getView() == null || evClassesParams == null) return;
                        // Nothing is loaded yet, so there is no week to move to.
                        if (TextUtils.isEmpty(gid)) {
                            return;
                        }
                        // A week of 0 is skipped; any other value, for example 3, is passed
                        // straight to updateWeek.
                        if (evClassesParams.week != 0) {
                            getView().updateWeek(evClassesParams.week);
                        }
                    }
                });
    }

    /**
     * 计划详情
     */
    @Override
    public void getClassesPlanDetail(String gid) {
        // Stores gid so that the bus handlers can later reload this same plan.
        this.gid = gid;
        getView().showLoadingDialog();
        studyServiceApi.getClassesPlanDetail(gid)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<ClassesPlanDetialRes>>() {
                    @Override
                    protected void onError(ResponeThrowable ex) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(ex.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<ClassesPlanDetialRes> result) {
                        getView().hideLoadingDialog();
                        // A null result only hides the dialog, and the view gets no detail
                        // callback.
                        if (result != null) {
                            getView().onClassesPlanDetail(result.res);
                        }
                    }
                });

    }

    /**
     * 计划 周详情
     */
    @Override
    public void getClassesPlanDetailWeek(String gid, String week) {
        // Unlike getClassesPlanDetail, this method leaves the gid field unchanged.
        getView().showLoadingDialog();
        studyServiceApi.getClassesPlanDetailWeek(gid, week)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<List<ClassesPlanDetailWeek>>>() {
                    @Override
                    protected void onError(ResponeThrowable ex) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(ex.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<List<ClassesPlanDetailWeek>> result) {
                        getView().hideLoadingDialog();
                        if (result != null) {
                            getView().onPlanWeek(result.res);
                        }
                    }
                });
    }

    /**
     * 计算进度百分比
     */
    public int getPercent(int totalDay, List<ClassesPlanList> dayTasks) {

        // Returns 0 for a zero or negative totalDay, which also guards the divisions below.
        if (totalDay <= 0) return 0;
        int completeNum = getCompleteNum(dayTasks);
        // The float ratio is used only to clamp the result. No completions gives 0, and
        // completions at or above totalDay give 100.
        float percent = completeNum / (totalDay * 1.0f);
        if (percent <= 0) {
            return 0;
        }
        if (percent >= 1) {
            return 100;
        }
        // Integer percentage, raised by one when there is a remainder, so any partial progress
        // rounds up. For 1 of 3 days done, 100/3 = 33 with remainder 1, giving 34. For 2 of 3,
        // 200/3 = 66 with remainder 2, giving 67.
        int result = completeNum * 100 / totalDay;
        if (completeNum * 100 % totalDay != 0) {
            result++;
        }
        return result;
    }

    public int getCompleteNum(List<ClassesPlanList> dayTasks) {
        // A collection that AppUtil.isEmptyColls reports as empty counts as 0 completed.
        if (AppUtil.isEmptyColls(dayTasks)) {
            return 0;
        }
        int completeNum = 0;
        //获取完成量
        for (ClassesPlanList dayTask : dayTasks) {
            // Only entries with state 1 count as done; every other state value is treated as
            // incomplete.
            if (dayTask.state == 1) {
                completeNum++;
            }
        }
        return completeNum;
    }

    public void startAnim(ImageView ivLoading) {
        // One-second turns at constant speed, repeated without end until stopAnim clears the
        // animation from the same view.
        CustomRotateAnim rotateAnim = CustomRotateAnim.getCustomRotateAnim();
        rotateAnim.setDuration(1000);
        rotateAnim.setRepeatCount(Animation.INFINITE);
        rotateAnim.setInterpolator(new LinearInterpolator());
        ivLoading.startAnimation(rotateAnim);
    }

    public void stopAnim(ImageView ivLoading) {
        // Accepts a null view, unlike startAnim.
        if (ivLoading == null) return;
        ivLoading.clearAnimation();
    }


    @Override
    public void checkStudyPlanInfo(final String gid) {
        // Stores gid and, unlike the other calls, shows no loading dialog. Either outcome then
        // calls getClassesPlanDetail, which shows and hides its own dialog.
        this.gid = gid;
        studyServiceApi.checkStudyPlanInfo(gid).compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<CheckStudyPlanRes>>() {
                    @Override
                    protected void onError(ResponeThrowable ex) {
                        // A failed check is not reported to the user; the plan detail is still
                        // loaded.
                        getView().hideLoadingDialog();
                        getClassesPlanDetail(gid);
                    }

                    @Override
                    protected void onSuccess(Result<CheckStudyPlanRes> result) {
                        getView().onCheckStudyPlanInfo(result.res);
                        getClassesPlanDetail(gid);
                    }
                });
    }


    @Override
    public void getGift(String cid, String gid, String classid) {
        getView().showLoadingDialog();
        clasServiceApi.getAwards(cid, gid, classid).compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<ClassesPlanOtherawards>>() {
                    @Override
                    protected void onError(ResponeThrowable ex) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(ex.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<ClassesPlanOtherawards> result) {
                        getView().hideLoadingDialog();
                        if (result != null && result.res != null) {
                            // A null res, a null list or an empty list hides the dialog without
                            // any callback to the view.
                            if (result.res.list != null && result.res.list.size() > 0) {
                                getView().onGetGiftSucc(result.res.list.get(0).prop);
                            }
                        }
                    }
                });
    }

    @Override
    public void sendRemind(String cid, final String gid, String classid, final int pos) {
        getView().showLoadingDialog();
        studyServiceApi.sendRemind(cid, gid, classid).compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable ex) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(ex.getMessage());
                        // The view hears of the failure after the toast; only the success path
                        // receives pos, which identifies the item the reminder was for.
                        getView().OnSendRemindFail();
                    }

                    @Override
                    protected void onSuccess(Result<Void> result) {
                        getView().hideLoadingDialog();
                        getView().OnSendRemindSuccess(pos);
                    }
                });
    }

    @Override
    public void cancelPlan(String classid) {
        getView().showLoadingDialog();
        clasServiceApi.cancelStudyPlan(classid).compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable ex) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(ex.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<Void> result) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg("删除成功");
                        // The view is told about the cancellation only after the success toast.
                        getView().onCancelPlan();
                    }
                });

    }

    /**
     * Calls the same endpoint as getGift, but ignores the response body. It returns the caller's
     * dayTask to the view and then broadcasts a refresh.
     */
    @Override
    public void getAwards(final String cid, final String gid, final String classid,
                          final ClassesPlanDetailDayTask dayTask) {
        getView().showLoadingDialog();
        clasServiceApi.getAwards(cid, gid, classid).compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<ClassesPlanOtherawards>>() {
                    @Override
                    protected void onError(ResponeThrowable ex) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(ex.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<ClassesPlanOtherawards> result) {
                        getView().hideLoadingDialog();
                        getView().onGetAwards(dayTask);

                        // Posted after the view callback, so other EvGetGiftSuccessRefresh
                        // subscribers refresh once the award is recorded.
                        RxBus.getDefault().post(new EvGetGiftSuccessRefresh());
                    }
                });
    }


    /**
     * 组装邀请组队成员列表
     */
    public static List<ClassesTeamItem> getInviteList(List<ClassesTeamItem> list) {
        // Always returns at least three slots: members are marked type 1 and empty slots type 0.
        // An empty input gives a new list of three placeholders. Otherwise the caller's own list
        // is modified and returned: one member becomes one type-1 entry plus two type-0 entries. A
        // list of three or more gets no padding and is not trimmed.
        List<ClassesTeamItem> inviteList = new ArrayList<>();
        if (AppUtil.isEmptyColls(list)) {
            for (int i = 0; i < 3; i++) {
                ClassesTeamItem item = new ClassesTeamItem();
                item.type = 0;
                inviteList.add(item);
            }
            return inviteList;
        }
        for (int i = 0; i < list.size(); i++) {
            list.get(i).type = 1;
        }
        // The size is captured before the loop, because adding placeholders to the same list would
        // otherwise change the bound while it runs.
        int itemSize = list.size();
        for (int i = 0; i < 3 - itemSize; i++) {
            ClassesTeamItem item = new ClassesTeamItem();
            item.type = 0;
            list.add(item);
        }
        return list;
    }

}
