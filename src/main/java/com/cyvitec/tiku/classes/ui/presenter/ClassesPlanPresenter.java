/*
 * Drives a study-plan screen hosted in a Fragment. It loads the plan, the plan-check info, gifts
 * and reminders through studyServiceApi and hands results to the view. It also has helpers for
 * completion percentages, a spinner animation and padding an invite list to three slots.
 * attachView subscribes to three RxBus events bound to the view's lifecycle, and each event
 * reloads through checkStudyPlanInfo, which then calls getClassesPlan whether it succeeds or
 * fails. The gid field is shared by all of these paths, and attachView must run before any loader
 * because every loader calls getView().
 */
package com.cyvitec.tiku.classes.ui.presenter;

import android.text.TextUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.cyvitec.tiku.classes.ui.contract.ClassesPlanContract;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.customview.classes.CustomRotateAnim;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.classes.CheckStudyPlanRes;
import com.cyvitec.tiku.lib.entity.classes.ClassesPlanList;
import com.cyvitec.tiku.lib.entity.classes.ClassesPlanRes;
import com.cyvitec.tiku.lib.entity.classes.ClassesTeamItem;
import com.cyvitec.tiku.lib.entity.classes.GetGiftRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.cyvitec.tiku.lib.util.rxbus.EvChangeClasses;
import com.cyvitec.tiku.lib.util.rxbus.EvRefreshPlanList;
import com.cyvitec.tiku.lib.util.rxbus.EvStudyPlan;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ClassesPlanPresenter extends BaseQkPresenter<ClassesPlanContract.View, Fragment>
        implements ClassesPlanContract.Presenter {

    /**
     * Set by the members injector after construction and used by every network call below.
     */
    @Inject
    StudyServiceApi studyServiceApi;
    /**
     * Last group id used for loading. The two refresh events reuse it, so they do nothing until a
     * load or class change has set it.
     */
    private String gid;

    @Inject
    public ClassesPlanPresenter() {
    }

    @Override
    public void attachView(ClassesPlanContract.View view, Fragment fragment) {
        // The base attach comes first because the subscriptions below call getView() to bind to
        // its lifecycle.
        super.attachView(view, fragment);

        // 学习计划
        RxBus.getDefault().toObserverable(EvStudyPlan.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new Consumer<EvStudyPlan>() {
                    @Override
                    public void accept(EvStudyPlan bus) throws Exception {
                        if (getView() != null && bus != null) {
                            // A refresh event before any gid is known is ignored.
                            if (!TextUtils.isEmpty(gid)) {
                                checkStudyPlanInfo(gid);
                            }
                        }
                    }
                });

        //学习计划有变化
        RxBus.getDefault().toObserverable(EvRefreshPlanList.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new Consumer<EvRefreshPlanList>() {
                    @Override
                    public void accept(EvRefreshPlanList evRefreshFlanList) throws Exception {
                        if (getView() != null && evRefreshFlanList != null) {
                            if (!TextUtils.isEmpty(gid)) {
                                checkStudyPlanInfo(gid);
                            }
                        }
                    }
                });

        //切换班级时更新参数并重新加载计划
        RxBus.getDefault().toObserverable(EvChangeClasses.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new Consumer<EvChangeClasses>() {
                    @Override
                    public void accept(EvChangeClasses bus) throws Exception {
                        if (getView() != null && bus != null) {
                            // All three ids must be non-empty. Otherwise the event is dropped and
                            // gid keeps its old value.
                            if (!TextUtils.isEmpty(bus.gid)
                                    && !TextUtils.isEmpty(bus.cid)
                                    && !TextUtils.isEmpty(bus.classid)) {
                                // gid is stored before reloading so that later refresh events
                                // target the newly selected class.
                                gid = bus.gid;
                                getView().onChangeParams(bus.cid, bus.gid, bus.classid);
                                Logger.d("class_plan", "plan receive data :cid==>"+bus.cid+
                                        "  classid==>"+bus.classid+"  gid==>"+bus.gid);
                                checkStudyPlanInfo(gid);
                            }
                        }
                    }
                });
    }

    @Override
    public void getClassesPlan(String gid) {
        // Recorded so that refresh events can repeat the load for this group.
        this.gid = gid;
        Logger.d("class_plan", "plan get data :gid==>"+gid);
        studyServiceApi.getClassesPlan(gid)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<ClassesPlanRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().showToastMsg(throwable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<ClassesPlanRes> result) {
                        // A null result is skipped. result.res itself is forwarded without a null
                        // check.
                        if (result != null) {
                            getView().onClassesPlan(result.res);
                        }
                    }
                });
    }

    /**
     * 已完成数占总数的百分比，小数部分向上取整
     */
    public int getPercent(int allNum, List<ClassesPlanList> data) {
        // A zero or negative total returns 0, which also avoids dividing by zero below.
        if (allNum <= 0) {
            return 0;
        }

        // Worked example: with 1 of 3 complete, 1*100/3 = 33 with remainder 1, so 34 is returned.
        // With 3 of 3 the ratio is 1, which returns 100. Completed counts above allNum also cap at
        // 100.
        float percentNum = (float) (getCompleteNum(data) / (float) allNum);
        if (percentNum <= 0) {
            return 0;
        } else if (percentNum >= 1) {
            return 100;
        } else {
            int percent = getCompleteNum(data) * 100 / allNum;
            // Integer division truncates, and any nonzero remainder adds 1, which rounds the
            // fraction up.
            return getCompleteNum(data) * 100 % allNum != 0 ? percent + 1 : percent;
        }
    }

    /**
     * Counts entries whose state equals 1. A list that AppUtil.isEmptyColls reports as empty gives
     * 0.
     */
    public int getCompleteNum(List<ClassesPlanList> list) {
        if (AppUtil.isEmptyColls(list)) {
            return 0;
        }

        int complateNum = 0;
        for (ClassesPlanList bean : list) {
            if (bean.state == 1) {
                complateNum++;
            }
        }
        return complateNum;
    }

    /**
     * 开始旋转
     */
    public void startAnim(ImageView img) {
        CustomRotateAnim anim = CustomRotateAnim.getCustomRotateAnim();
        anim.setDuration(1000);
        // A repeat count of -1 is Animation.INFINITE, so the image spins in one-second linear
        // cycles until stopAnim clears it.
        anim.setRepeatCount(-1);
        anim.setInterpolator(new LinearInterpolator());
        img.startAnimation(anim);
    }

    /**
     * 停止旋转
     */
    public void stopAnim(ImageView img) {
        // A null image is ignored, so stopAnim can be called before the view exists.
        if (img == null) {
            return;
        }

        img.clearAnimation();
    }


    @Override
    public void checkStudyPlanInfo(final String gid) {
        // Stored so that the follow-up getClassesPlan and later refresh events use this group.
        this.gid = gid;
        studyServiceApi.checkStudyPlanInfo(gid)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<CheckStudyPlanRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        // A failed check still goes on to load the plan, after hiding the loading
                        // dialog.
                        getView().hideLoadingDialog();
                        getClassesPlan(gid);
                    }

                    @Override
                    protected void onSuccess(Result<CheckStudyPlanRes> result) {
                        // On success the view receives the check result before the plan load
                        // starts.
                        getView().onCheckStudyPlanInfo(result.res);
                        getClassesPlan(gid);
                    }
                });
    }

    @Override
    public void getGift(String userid, String gid, String classid) {
        // The fourth argument is always the literal "1". Only the three ids vary between calls.
        studyServiceApi.getGift(userid, gid, classid, "1")
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<GetGiftRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().showToastMsg(throwable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<GetGiftRes> result) {
                        // Only a non-null payload reaches the view. Otherwise success produces no
                        // callback.
                        if (result != null && result.res != null) {
                            getView().onGetGiftSucc(result.res);
                        }
                    }
                });
    }

    @Override
    public void sendRemind(String gid, String uid, String classId, final int positon) {
        // The dialog opened here is hidden on both outcomes before the view is notified.
        getView().showLoadingDialog();
        studyServiceApi.sendRemind(gid, uid, classId)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.getMessage());
                        getView().OnSendRemindFail();
                    }

                    @Override
                    protected void onSuccess(Result<Void> result) {
                        getView().hideLoadingDialog();
                        // The position is passed back so the view can update the row that sent the
                        // reminder.
                        getView().OnSendRemindSuccess(positon);
                    }
                });
    }

    /**
     * Pads a team list to at least three entries, marking real members with type 1 and
     * placeholders with type 0. Empty input returns a new list of three placeholders. Any other
     * input is modified in place and returned. Example: two members become types [1,1,0]. Five
     * members become five type-1 entries with no padding.
     */
    public static List<ClassesTeamItem> getInviteList(List<ClassesTeamItem> result) {
        List<ClassesTeamItem> data = new ArrayList<>();
        if (AppUtil.isEmptyColls(result)) {
            for (int j = 0; j < 3; j++) {
                ClassesTeamItem bean = new ClassesTeamItem();
                bean.type = 0;
                data.add(bean);
            }
            return data;
        }

        for (int k = 0; k < result.size(); k++) {
            result.get(k).type = 1;
        }

        int num = result.size();
        // When num is 3 or more, 3 - num is at most 0, so no placeholders are added.
        for (int j = 0; j < 3 - num; j++) {
            ClassesTeamItem bean = new ClassesTeamItem();
            bean.type = 0;
            result.add(bean);
        }

        return result;
    }
}
