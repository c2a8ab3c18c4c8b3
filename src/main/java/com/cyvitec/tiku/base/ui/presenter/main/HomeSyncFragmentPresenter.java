/*
 * Presenter for the home sync course screen. It loads home data for a grade, turns the response
 * into a flat list of typed rows for the view, and decides when the screen must reload. Reloads
 * hinge on the needRefresh flag. Bus events (payment success, study coin unlock, visitor login)
 * set it, and so does a ten-minute age check in onResume. eventRefresh acts only while uiIsShow is
 * true, so a flag raised while hidden waits for the next onResume. attachView must run before any
 * request, since every call binds to the view's lifecycle through getView().
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.ui.contract.main.HomeSyncContract;
import com.cyvitec.tiku.base.ui.fragment.home.HomeSyncCourseFragment;
import com.cyvitec.tiku.core.api.CommonServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.TimeUtil;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeCommCourse;
import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeSyncRes;
import com.cyvitec.tiku.lib.entity.home.sync.HomeSyncCourse;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.util.rxbus.EvHomePostCamp;
import com.cyvitec.tiku.lib.util.rxbus.EvHomeTeachingChange;
import com.cyvitec.tiku.lib.util.rxbus.EvPaySuccessResult;
import com.cyvitec.tiku.lib.util.rxbus.EvStudyCoinUnlock;
import com.cyvitec.tiku.lib.util.rxbus.EvVisitorLoginResult;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import javax.inject.Inject;

public class HomeSyncFragmentPresenter extends BaseQkPresenter<HomeSyncContract.View, HomeSyncCourseFragment> implements HomeSyncContract.Presenter {
    @Inject
    HomeServiceApi homeServiceApi;

    @Inject
    CommonServiceApi commonServiceApi;

    @Inject
    SettingPrefHelper settingPrefHelper;


    /**
     * Set true in onResume and false in onPause; eventRefresh checks it so a refresh is only
     * handed to a shown view.
     */
    private boolean uiIsShow;//界面显示隐藏

    /**
     * Pending-reload flag; it is cleared once a refresh reaches the view, so it survives while the
     * screen is hidden.
     */
    private boolean needRefresh;

    /**
     * Time of the last successful home load from TimeUtil.currentTimeMillis; 0 means none has
     * succeeded yet and turns off the ten-minute check.
     */
    private long saveRefreshTime;

    @Inject
    public HomeSyncFragmentPresenter() {

    }

    @SuppressLint("CheckResult")
    @Override
    public void attachView(HomeSyncContract.View view, HomeSyncCourseFragment fragment) {
        super.attachView(view, fragment);
        // The first three subscriptions share one pattern: mark the screen stale, then refresh at
        // once only if it is visible.
        RxBus.getDefault().toObserverable(EvPaySuccessResult.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(evPaySuccessResult -> {
                    needRefresh = true;
                    eventRefresh();
                });

        RxBus.getDefault().toObserverable(EvStudyCoinUnlock.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(evStudyCoinUnlock -> {
                    if (getView() == null || evStudyCoinUnlock == null) {
                        return;
                    }
                    needRefresh = true;
                    eventRefresh();
                });
        RxBus.getDefault().toObserverable(EvVisitorLoginResult.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(evVisitorLoginResult -> {
                    needRefresh = true;
                    eventRefresh();
                });

        // A camp-hide event sends its camp id to the server; a missing event or empty id is
        // dropped.
        RxBus.getDefault().toObserverable(EvHomePostCamp.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(camp -> {
                    if (getView() == null || camp == null || TextUtils.isEmpty(camp.id))
                        return;
                    postStopShowCamp(camp.id);
                });
        // Teaching-change events are observed on the main thread because the handler updates the
        // view.
        RxBus.getDefault().toObserverable(EvHomeTeachingChange.class)
                .compose(getView().getBindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(evHomeTeachingChange -> {
                    if (getView() == null || evHomeTeachingChange == null || evHomeTeachingChange.id == null)
                        return;
                    getView().showSubjectTip(evHomeTeachingChange.id);
                });
    }

    /**
     * Both conditions must hold; when the screen is hidden the flag stays set and onResume replays
     * it.
     */
    private void eventRefresh() {
        if (uiIsShow && needRefresh) {
            needRefresh = false;
            getView().onEventRefresh(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        uiIsShow = true;
        // This can already trigger the refresh when the last load is ten or more minutes old,
        // which clears needRefresh before the check below.
        isNeedRefreshHomeApi();//判断是否需要刷新home api
        if (needRefresh && getView() != null) {
            eventRefresh();
            needRefresh = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        uiIsShow = false;
    }

    /**
     * The cast assumes the notifying Observable is a UserInfoCache.UserObservable, which holds for
     * the registration in registerUserObserver.
     */
    private Observer userInfoObserver = (o, arg) -> {
        User user = ((UserInfoCache.UserObservable) o).getUser();
        if (user == null || getView() == null) return;
        getView().onUserMsg(user);
    };

    /**
     * Pass true to add and false to remove; the same observer instance is used both ways, so
     * removal matches what was added.
     */
    public void registerUserObserver(boolean register) {
        UserInfoCache.getInstance().registerObservers(register, userInfoObserver);
    }

    @Override
    public void jumpToMineActivity() {
        // Tourist users go to the login route instead of the mine page.
        if (UserInfoCache.isTouristUser()) {
            ARouter.getInstance().build("/comn/gologin")
                    .navigation();
        } else {
            getView().jumpToMineActivity();
        }
    }

    @Override
    public void getHomeInfoWithGrade(boolean needLoading, String grade_id) {
        if (needLoading) {
            getView().showLoadingDialog();
        }
        // Both outcomes end the pull-to-refresh and hide the loading dialog even when needLoading
        // was false; errors also call onHomeInfoError and toast the server message.
        homeServiceApi.getHomeInfo(grade_id)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<HomeSyncRes>>() {
                    @Override
                    protected void onError(ResponeThrowable responeThrowable) {
                        if (getView() == null) return;
                        getView().refreshComplete();
                        getView().hideLoadingDialog();
                        getView().onHomeInfoError();
                        getView().showToastMsg(responeThrowable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<HomeSyncRes> resResult) {
                        if (getView() == null) return;
                        getView().refreshComplete();
                        getView().hideLoadingDialog();

                        if (resResult != null && resResult.res != null) {
                            getView().onHomeInfo(resResult.res);
                            // Only joined_camps == 1 is stored as having camps; any other value
                            // stores false.
                            settingPrefHelper.setHasCamps(resResult.res.joined_camps == 1);
                        }
                        // Stamped even when the body is empty, so any successful call restarts the
                        // ten-minute timer.
                        saveRefreshTime = TimeUtil.currentTimeMillis();
                    }
                });

    }

    @Override
    public void postStopShowCamp(String id) {
        // Errors are shown as a toast; success needs no UI change.
        homeServiceApi.postStopShowCamp(id)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable responeThrowable) {
                        getView().showToastMsg(responeThrowable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<Void> voidResult) {

                    }
                });
    }

    /**
     * Builds rows in a fixed section order: camps, recommendations, free courses, synced courses.
     * Each non-empty section adds a title row (itemType 1) and then its content. Camps, recommend
     * and free courses each become one row of itemType 4, 5 and 3, while each synced course
     * becomes its own itemType 2 row. An all-empty response yields an empty list.
     */
    public List<HomeSyncCourse> getCourseList(HomeSyncRes res) {
        List<HomeSyncCourse> list = new ArrayList<>();
        if (!AppUtil.isEmptyColls(res.camps)) {
            HomeSyncCourse title = new HomeSyncCourse();
            title.title = "体验课";
            title.itemType = 1;
            list.add(title);

            HomeSyncCourse course = new HomeSyncCourse();
            course.camps = res.camps;
            course.itemType = 4;
            list.add(course);
        }
        if (!AppUtil.isEmptyColls(res.recommend)) {
            // Copies the response's system time onto every recommended course, changing the
            // response objects in place.
            for (HomeCommCourse course : res.recommend) {
                course.systime = res.systemtime;
            }
            HomeSyncCourse title = new HomeSyncCourse();
            title.title = "为你推荐";
            title.itemType = 1;
            list.add(title);

            HomeSyncCourse course = new HomeSyncCourse();
            course.itemType = 5;
            course.recommend = res.recommend;
            list.add(course);
            // If any recommended course has live info, the view starts a countdown sized to the
            // live that ends last.
            if (hasLive(res.recommend)) {
                getView().startLiveCountDown(getLastLiveTime(res.recommend, res.systime));
            }
        }
        //本周限免
        if (!AppUtil.isEmptyColls(res.freecourses)) {
            HomeSyncCourse title = new HomeSyncCourse();
            title.title = "本周限免";
            title.itemType = 1;
            list.add(title);

            HomeSyncCourse syncCourse = new HomeSyncCourse();
            syncCourse.itemType = 3;
            syncCourse.freecourses = res.freecourses;
            list.add(syncCourse);
        }

        //精选同步课程
        if (!AppUtil.isEmptyColls(res.courses)) {
            HomeSyncCourse title = new HomeSyncCourse();
            title.title = "精选同步课程";
            title.itemType = 1;
            list.add(title);
            // Course objects from the response are reused as rows; pos is each one's index within
            // this section, so the third course gets pos 2.
            for (int i = 0; i < res.courses.size(); i++) {
                HomeSyncCourse course = res.courses.get(i);
                course.itemType = 2;
                course.pos = i;
                list.add(course);
            }
        }

        return list;
    }

    /**
     * 判断是否要刷新Home api
     */
    public void isNeedRefreshHomeApi() {
        // Skipped until a first successful load has set saveRefreshTime.
        if (saveRefreshTime != 0) {
            long refreshTimeMillis = TimeUtil.currentTimeMillis();
            long diffMillis = refreshTimeMillis - saveRefreshTime;
            // Integer division floors to whole minutes: 599999 ms gives 9 and no refresh, 600000
            // ms gives 10 and a refresh.
            long diffMin = diffMillis / 1000 / 60;
            if (diffMin >= 10) {
                if (getView() == null) return;
                needRefresh = true;
                eventRefresh();
            }
        }
    }

    /**
     * 是否有直播
     */
    public boolean hasLive(List<HomeCommCourse> list) {
        // Returns true at the first course with a non-null live entry; an empty list gives false.
        for (HomeCommCourse commCourse : list) {
            if (commCourse.live != null) return true;
        }
        return false;
    }

    /**
     * 获取最后一个直播时间
     */
    public long getLastLiveTime(List<HomeCommCourse> list, long current) {
        // Starting at 0 keeps the result from going negative, so when every etime is at or before
        // current the result is 0. Example: current 1000 with etimes 1500 and 1800 gives diffs 500
        // and 800, so 800 is returned.
        long lastTime = 0;
        for (HomeCommCourse commCourse : list) {
            if (commCourse.live != null) {
                long diffTime = commCourse.live.etime - current;
                if (lastTime < diffTime) {
                    lastTime = diffTime;
                }
            }
        }
        return lastTime;
    }
}
