/*
 * Presenter for the home study screen. It fetches home info for a grade, book and optional
 * subject, and it loads the grade-and-book list, caches it as JSON in settings, then fetches home
 * info. Payment-success, study-coin-unlock and visitor-login bus events request a refresh, but the
 * refresh is deferred until the screen is visible. uiIsShow and needRefresh track this, with
 * onResume and onPause updating uiIsShow. User changes from UserInfoCache reach the view through
 * an observer added by registerUserObserver.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import android.annotation.SuppressLint;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.ui.contract.main.HomeStudyContract;
import com.cyvitec.tiku.core.api.CommonServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.Page;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeGradeEntity;
import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeStudyRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.util.GsonUtil;
import com.cyvitec.tiku.lib.util.rxbus.EvPaySuccessResult;
import com.cyvitec.tiku.lib.util.rxbus.EvStudyCoinUnlock;
import com.cyvitec.tiku.lib.util.rxbus.EvVisitorLoginResult;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import java.util.Observer;

import javax.inject.Inject;

public class HomeStudyFragmentPresenter extends BaseQkPresenter<HomeStudyContract.View, Fragment> implements HomeStudyContract.Presenter {
    @Inject
    CommonServiceApi commonServiceApi;
    @Inject
    HomeServiceApi homeServiceApi;
    @Inject
    SettingPrefHelper settingPrefHelper;
    @Inject
    public HomeStudyFragmentPresenter() {}

    /**
     * uiIsShow is true between onResume and onPause. needRefresh records a refresh event that
     * arrived while the screen was hidden.
     */
    private boolean uiIsShow, needRefresh;

    /**
     * Casts the observable to UserInfoCache.UserObservable, so this observer should only be
     * registered with UserInfoCache. Null users and a detached view are ignored.
     */
    private Observer userInfoObserver = (observable, o) -> {
        UserInfoCache.UserObservable userObservable = (UserInfoCache.UserObservable) observable;
        User user = userObservable.getUser();
        if (null != user) {
            if (getView() != null) {
                getView().onUserMsg(user);
            }
        }
    };

    @SuppressLint("CheckResult")
    @Override
    public void attachView(HomeStudyContract.View iv, Fragment c) {
        super.attachView(iv, c);
        // Each of the three events sets needRefresh and then tries to refresh. While the screen is
        // hidden, the flag waits for onResume.
        RxBus.getDefault().toObserverable(EvPaySuccessResult.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(evPaySuccessResult -> {
                    needRefresh = true;
                    eventRefresh();
                });
        RxBus.getDefault().toObserverable(EvStudyCoinUnlock.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(evStudyCoinUnlock -> {
                    if (getView() != null && evStudyCoinUnlock != null) {
                        needRefresh = true;
                        eventRefresh();
                    }
                });
        RxBus.getDefault().toObserverable(EvVisitorLoginResult.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(evVisitorLoginResult -> {
                    needRefresh = true;
                    eventRefresh();
                });
    }

    /**
     * Clears the flag before notifying the view, so a burst of events while visible triggers only
     * one refresh.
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
        // When the view is null, the flag is kept, so the refresh is still owed on a later resume.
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
     * Passes observe straight through to UserInfoCache together with the same observer instance.
     */
    public void registerUserObserver(boolean observe) {
        UserInfoCache.getInstance().registerObservers(observe, userInfoObserver);
    }

    @Override
    public void getHomeInfoWithGrade(boolean showLoading) {
        // Omitted ids are sent as empty strings.
        this.getHomeInfoWithGrade(showLoading, "", "", "");
    }

    @Override
    public void getHomeInfoWithGrade(boolean showLoading, String gradeId, String bookId) {
        this.getHomeInfoWithGrade(showLoading, gradeId, bookId, "");
    }

    @Override
    public void getHomeInfoWithGrade(boolean showLoading, String gradeId, String bookId, String subjectId) {
        if (showLoading) {
            getView().showLoadingDialog();
        }
        homeServiceApi.getHomeInfoWithGrade(gradeId, bookId,subjectId)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<HomeStudyRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        // Both callbacks stop pull-to-refresh and hide the dialog even when
                        // showLoading was false.
                        if (getView() != null) {
                            getView().refreshComplete();
                            getView().hideLoadingDialog();
                            getView().onHomeInfoError();
                            getView().showToastMsg(throwable.sMessage);
                        }
                    }

                    @Override
                    protected void onSuccess(Result<HomeStudyRes> result) {
                        if (getView() == null) return;
                        getView().refreshComplete();
                        getView().hideLoadingDialog();
                        // A null result only ends the refresh and leaves the shown content as it
                        // was.
                        if (result != null && result.res != null) {
                            getView().onHomeInfo(result.res);
                        }
                    }
                });
    }

    @Override
    public void getGradeAndBookList(HomeGradeEntity currGradeEntity) {
        commonServiceApi.getGradeAndBookList()
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Page<HomeGradeEntity>>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        // Errors are only logged, and no home info request follows.
                        throwable.printStackTrace();
                    }

                    @Override
                    protected void onSuccess(Result<Page<HomeGradeEntity>> result) {
                        // result itself is not null-checked. An empty list returns without caching
                        // anything or fetching home info.
                        if (result.res == null || AppUtil.isEmptyColls(result.res.list)) return;

                        if (settingPrefHelper != null) {
                            settingPrefHelper.saveGradeBookList(GsonUtil.GsonString(result.res.list));
                        }

                        // Chains into a home info fetch with the loading dialog. It uses the
                        // current grade and book if one is given, otherwise empty ids.
                        if (currGradeEntity != null) getHomeInfoWithGrade(true, currGradeEntity.grade, currGradeEntity.book);
                        else getHomeInfoWithGrade(true);
                    }
                });
    }

    @Override
    public void jumpToMineActivity() {
        // Tourist users are routed to the login page instead of the mine screen.
        if (UserInfoCache.isTouristUser()) {
            // 当前是游客登录，需要登录
            ARouter.getInstance().build("/comn/gologin").navigation();
        } else {
            getView().jumpToMineActivity();
        }
    }
}
