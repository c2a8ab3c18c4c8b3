/*
 * Runs the main screen's presenter, turning RxBus events and broadcasts into network calls through
 * the injected service APIs and passing the results back to the view. attachView starts a
 * domain-config fetch. registerListener must come after attachView, because it calls getView() to
 * bind every subscription to the view's lifecycle. The SettingPrefHelper preferences hold the
 * state that calls share: the push client id, per-day timestamps, the home-power flag and the
 * grade list. Broadcast receivers registered in registerListener are removed in onDestroy, which
 * also stops the live-status timer that startLiveCount runs outside the view lifecycle.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.garrora.user.fusion.manager.TalAccSdk;
import com.cyvitec.tiku.BuildConfig;
import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.ui.activity.main.MainActivity;
import com.cyvitec.tiku.base.ui.contract.main.MainContract;
import com.cyvitec.tiku.core.api.CommonServiceApi;
import com.cyvitec.tiku.core.api.StaticDataServiceApi;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.MyActivityManager;
import com.cyvitec.tiku.core.util.aes.AesPhoneUtil;
import com.cyvitec.tiku.core.util.date.DateUtils;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.db.DbClient;
import com.cyvitec.tiku.lib.db.base.RequestCallBack;
import com.cyvitec.tiku.lib.db.dao.UserDao;
import com.cyvitec.tiku.lib.entity.Environment;
import com.cyvitec.tiku.lib.entity.GradeCourse;
import com.cyvitec.tiku.lib.entity.HomeAdRes;
import com.cyvitec.tiku.lib.entity.HomeGradeRes;
import com.cyvitec.tiku.lib.entity.HomeSyncSchool;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.ShareSuccess;
import com.cyvitec.tiku.lib.entity.UpdateApk;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.entity.mine.MineCourseRes;
import com.cyvitec.tiku.lib.entity.update.UpdateStateEntity;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.newentity.HomeTrainDialogEntity;
import com.cyvitec.tiku.lib.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.cyvitec.tiku.lib.util.rxbus.EvCharmShareCom;
import com.cyvitec.tiku.lib.util.rxbus.EvGetGiftSuccessRefresh;
import com.cyvitec.tiku.lib.util.rxbus.EvGetUserInfo;
import com.cyvitec.tiku.lib.util.rxbus.EvGtReClientId;
import com.cyvitec.tiku.lib.util.rxbus.EvMainPage;
import com.cyvitec.tiku.lib.util.rxbus.EvRefreshForBuyVip;
import com.cyvitec.tiku.lib.util.rxbus.EvRefreshLive;
import com.cyvitec.tiku.lib.util.rxbus.EvRefreshMain;
import com.cyvitec.tiku.lib.util.rxbus.EvShare;
import com.cyvitec.tiku.lib.util.rxbus.EvVisitorLoginResult;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.sdkapp.QkSdkNoticeDown;
import com.cyvitec.tiku.sdkapp.QkSdkNoticeUp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class MainPresenter extends BaseQkPresenter<MainContract.View, MainActivity> implements MainContract.Presenter {

    /**
     * The app's domain configuration; a build that names its own server (BuildConfig.BASE_URL)
     * finds it there, under dm/, as it finds the app's API.
     */
    private static final String DOMAIN_CONFIG = TextUtils.isEmpty(BuildConfig.BASE_URL)
            ? "https://dm.domain-config.example/qingke.html" : BuildConfig.BASE_URL + "dm/qingke.html";

    @Inject
    HomeServiceApi homeServiceApi;
    @Inject
    CommonServiceApi commonServiceApi;
    /**
     * setting and helper are both injected SettingPrefHelper instances; helper is read only for
     * getCurUserId in getUserMsg, and every other preference read and write goes through setting.
     */
    @Inject
    SettingPrefHelper setting;
    @Inject
    SettingPrefHelper helper;
    @Inject
    StaticDataServiceApi dataServiceApi;
    @Inject
    GuideOneSettingHelper guideSetting;
    @Inject
    UserServiceApi userServiceApi;
    /**
     * Holds the subscription of the live-status interval from startLiveCount; each new start
     * replaces it, and onDestroy disposes it.
     */
    private Disposable disposable;
    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that builds the
     * presenter; it carries the deferred user refresh requested by EvGetUserInfo.
     */
    private Handler delayRefreshUser = new Handler();
    /**
     * Serves both as the interval period in seconds and as the multiplier that turns a tick count
     * into elapsed seconds, so ticks 0, 1, 2 report 0, 30 and 60.
     */
    private int REFRESH_TIME = 30;    //刷新直播状态时间间隔

    @Inject
    public MainPresenter() {
    }

    /**
     * Each chain calls getView() while it is being built, so the view must already be attached;
     * getBindToLifecycle ends each subscription together with the view.
     */
    @SuppressLint("CheckResult")
    @Override
    public void registerListener() {
        RxBus.getDefault().toObserverable(EvShare.class).compose(getView().getBindToLifecycle()).subscribe(new Consumer<EvShare>() {
            @Override
            public void accept(final EvShare evShare) throws Exception {
                if (getView() == null || evShare == null) {
                    return;
                }
                // A share earns experience only when it has both a token and a share type;
                // otherwise it is dropped without a request.
                if (TextUtils.isEmpty(evShare.token) || TextUtils.isEmpty(evShare.shareType)) {
                    return;
                }
                addUserExperience(evShare);
            }
        });

        RxBus.getDefault().toObserverable(EvGtReClientId.class).compose(getView().getBindToLifecycle()).subscribe(new Consumer<EvGtReClientId>() {
            @Override
            public void accept(EvGtReClientId evGtReClientId) throws Exception {
                if (getView() == null) {
                    return;
                }
                // Tourist users never report a push client id.
                if (UserInfoCache.isTouristUser()) {
                    return;
                }
                if (evGtReClientId == null) {
                    return;
                }
                // A changed id is stored and posted at once. An unchanged id is posted again only
                // when the stored post time is not today, and that time is then moved to now, so a
                // steady id is sent at most once per calendar day.
                String preClientId = setting.getPushClientId();
                if (!preClientId.equals(evGtReClientId.clientId)) {
                    setting.setPushClientId(evGtReClientId.clientId);
                    postPushClientId(evGtReClientId.clientId);
                } else {
                    if (!DateUtils.isToday(setting.getPostPushTime())) {
                        setting.setPostPushTime(System.currentTimeMillis());
                        postPushClientId(evGtReClientId.clientId);
                    }
                }
            }
        });
        RxBus.getDefault().toObserverable(EvRefreshMain.class).compose(getView().getBindToLifecycle()).subscribe(new Consumer<EvRefreshMain>() {
            @Override
            public void accept(EvRefreshMain evRefreshMain) throws Exception {
                if (getView() == null) {
                    return;
                }
                getHomeAd();
            }
        });

        RxBus.getDefault().toObserverable(EvVisitorLoginResult.class).compose(getView().getBindToLifecycle()).subscribe(loginResult -> {
            if (getView() == null) {
                return;
            }
            // After a visitor login the grade list is fetched again and the home-power flag is
            // raised; getHomeTrain clears the flag when its response arrives.
            getGradeList();
            setting.setNeedGetHomePower(true);
            Logger.d("mainPushId    EvVisitorLoginResult");
            getUserMsg();
        });

        RxBus.getDefault().toObserverable(EvGetUserInfo.class).compose(getView().getBindToLifecycle()).subscribe(new Consumer<EvGetUserInfo>() {
            @Override
            public void accept(EvGetUserInfo evGetUserInfo) throws Exception {
                if (getView() == null) {
                    return;
                }
                // Any pending delayed refresh is cancelled first, so repeated events collapse into
                // one: two delayed events 5 s apart give a single refresh 20 s after the second.
                delayRefreshUser.removeCallbacks(delayRunnable);
                if (evGetUserInfo.isDelayRefresh) {
                    //20秒后刷新个人信息
                    delayRefreshUser.postDelayed(delayRunnable, 20 * 1000);
                } else {
                    getUserMsg();
                }
            }
        });

        RxBus.getDefault().toObserverable(EvRefreshForBuyVip.class).compose(getView().getBindToLifecycle()).subscribe(new Consumer<EvRefreshForBuyVip>() {
            @Override
            public void accept(EvRefreshForBuyVip evRefreshForBuyVip) throws Exception {
                if (getView() == null) {
                    return;
                }
                getUserMsg();
            }
        });

        // Registers both the logout receiver and the study-SDK receiver; onDestroy unregisters
        // them through the same method with false.
        registerTalLogoutBoadcast(true);

        RxBus.getDefault().toObserverable(EvMainPage.class).compose(getView().getBindToLifecycle()).subscribe(new Consumer<EvMainPage>() {
            @Override
            public void accept(EvMainPage page) throws Exception {
                if (getView() == null){
                    return;
                }
                getView().goToPage(page.page);
            }
        });
        /**
         * 刷新用户信息
         */
        RxBus.getDefault().toObserverable(EvGetGiftSuccessRefresh.class).compose(getView().getBindToLifecycle()).subscribe(new Consumer<EvGetGiftSuccessRefresh>() {
            @Override
            public void accept(EvGetGiftSuccessRefresh evGetGiftSuccessRefresh) throws Exception {
                getUserMsg();
            }
        });
    }

    /**
     * The view gets true only when the query returns a non-empty list, and false when the request
     * fails; an empty or missing list sends nothing to the view.
     */
    @Override
    public void checkFlashCard() {
        homeServiceApi.getFlashCards("0", "1", "0").compose(getView().getBindToLifecycle()).subscribe(new BaseRxObserver<Result<MineCourseRes>>() {
            @Override
            protected void onError(ResponeThrowable throwable) {
                getView().checkFlashCard(false);
            }

            @Override
            protected void onSuccess(Result<MineCourseRes> mineCourseResResult) {
                if (mineCourseResResult != null && mineCourseResResult.res != null && mineCourseResResult.res.list != null && mineCourseResResult.res.list.size() > 0) {
                    getView().checkFlashCard(true);
                }
            }
        });
    }

    /**
     * A failure is ignored. On success, a share whose type is "2" is also announced on RxBus as
     * EvCharmShareCom.
     */
    private void addUserExperience(EvShare evShare) {
        commonServiceApi.addUserExperience(evShare).compose(getView().getBindToLifecycle()).subscribe(new BaseRxObserver<Result<ShareSuccess>>() {
            @Override
            protected void onError(ResponeThrowable throwable) {

            }

            @Override
            protected void onSuccess(Result<ShareSuccess> shareSuccessResult) {
                if (TextUtils.equals(evShare.shareType, "2")) {
                    RxBus.getDefault().post(new EvCharmShareCom());
                }
            }
        });
    }

    /**
     * The domain-config fetch has to wait until after super.attachView, because getDomainUrl needs
     * getView() for the lifecycle binding.
     */
    @Override
    public void attachView(MainContract.View view, MainActivity activity) {
        super.attachView(view, activity);
        getDomainUrl();
    }

    /**
     * Shows the dialog only when the server's version code is greater than the installed one and
     * the stored dialog time is not today. For example, server 120 against installed 118 shows it
     * unless that time is already today; a null payload or a failure shows nothing.
     */
    public void checkUpdate() {
        commonServiceApi.updateApk().compose(getView().getBindToLifecycle()).subscribe(new BaseRxObserver<Result<UpdateApk>>() {
            @Override
            protected void onError(ResponeThrowable throwable) {

            }

            @Override
            protected void onSuccess(Result<UpdateApk> updateApkResult) {
                if (updateApkResult.res == null) {
                    return;
                }
                if (DateUtils.isToday(setting.getUpdateDialogTime())) {
                    return;
                }
                int appVersion = AppUtil.getVersionCode(QkBaseApplication.getContext());
                if (updateApkResult.res.version > appVersion) {
                    getView().showUpdateApkDialog(updateApkResult.res);
                }
            }
        });
    }

    /**
     * The request is skipped when a fetch has already been recorded today. The time is written
     * only after a non-null environment arrives, so a failed or empty reply leaves it as it was
     * and the next attach tries again. setEnvironment must come before initSensorsData, which is
     * given setting to read.
     */
    private void getDomainUrl() {
        if (DateUtils.isToday(setting.getPreDomainTime())) {
            return;
        }
        commonServiceApi.getBaseUrl(DOMAIN_CONFIG).compose(getView().getBindToLifecycle()).subscribe(new BaseRxObserver<Result<Environment>>() {
            @Override
            protected void onSuccess(Result<Environment> environmentResult) {
                if (environmentResult.res == null) {
                    return;
                }
                setting.setPreDomainTime(System.currentTimeMillis());
                setting.setEnvironment(environmentResult.res);
                SensorsAPI.initSensorsData(QkBaseApplication.getContext(), setting);
            }

            @Override
            protected void onError(ResponeThrowable throwable) {

            }
        });
    }

    /**
     * Fire and forget: the result and any failure are both ignored, and callers store the new id
     * or time before posting.
     */
    private void postPushClientId(String clientId) {
        Logger.d("mainPushId  postPushClientId()");
        dataServiceApi.postPushClientId(clientId).compose(getView().getBindToLifecycle()).subscribe(new BaseRxObserver<Result<Void>>() {
            @Override
            protected void onSuccess(Result<Void> voidResult) {

            }

            @Override
            protected void onError(ResponeThrowable throwable) {

            }
        });
    }

    /**
     * Posted by delayRefreshUser 20 s after a delayed EvGetUserInfo; it checks the view again
     * because the view may have detached during the wait.
     */
    Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
            if (getView() == null) {
                return;
            }
            getUserMsg();
        }
    };

    /**
     * Any successful response clears the home-power flag raised after a visitor login; the view
     * then receives result.res, which may be null.
     */
    @Override
    public void getHomeTrain(String courseCode) {
        userServiceApi.getHomeTrain(courseCode).compose(getView().getBindToLifecycle()).subscribe(new BaseRxObserver<Result<HomeTrainDialogEntity>>() {
            @Override
            protected void onSuccess(Result<HomeTrainDialogEntity> result) {
                setting.setNeedGetHomePower(false);
                if (result != null) {
                    getView().onHomeTrain(result.res);
                }
            }

            @Override
            protected void onError(ResponeThrowable throwable) {

            }
        });
    }

    @Override
    public void getHomeAd() {
        // Uses the home sync grade from settings and falls back to the cached user's grade when
        // that is empty.
        String grade = setting.getHomeSyncGrade();
        if (TextUtils.isEmpty(grade)) {
            grade = UserInfoCache.getInstance().getUser().grade;
        }
        commonServiceApi.getHomeAd(grade).compose(getView().getBindToLifecycle()).subscribe(new BaseRxObserver<Result<HomeAdRes>>() {
            @Override
            protected void onSuccess(Result<HomeAdRes> homeAdResResult) {
                getView().onHomeAd(homeAdResResult.res);
            }

            @Override
            protected void onError(ResponeThrowable throwable) {

            }
        });
    }

    /**
     * Results are delivered on the main thread, so view callbacks and cache updates run on the UI
     * thread. On failure, users who are not tourists still move the dialog sequence to step 2.
     */
    @Override
    public void getUserMsg() {
        Logger.d("mainPushId  getUserMsg() dialogSequence(1)");
        userServiceApi.getUserMsg().observeOn(AndroidSchedulers.mainThread()).compose(getView().getBindToLifecycle()).subscribe(new BaseRxObserver<Result<User>>() {
            @Override
            protected void onError(ResponeThrowable throwable) {
                if (getView() == null){
                    return;
                }
                if (UserInfoCache.isTouristUser()) {
                    return;
                }
                getView().dialogSequence(2);
            }

            @Override
            protected void onSuccess(Result<User> userResult) {
                if (userResult.res == null) {
                    return;
                }
                QkSdkNoticeDown.notifyUserChange();
                // The view receives this object before its phone field is replaced for
                // non-visitors. The same object is then saved, so the database holds the encrypted
                // phone.
                getView().onUserMsg(userResult.res);
                if (!getView().isVisitorUser()) {
                    getView().dialogSequence(2);
                    //非游客用户对手机号加密
                    userResult.res.phone = AesPhoneUtil.encryptPhone(userResult.res.phone);
                }
                DbClient.getDao(UserDao.class).saveOrUpdateUser(userResult.res).setCallback(new RequestCallBack<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // Once the save succeeds, the cache is told that the current user changed.
                        // A one-shot observer then refreshes the SensorsAPI profile and the view's
                        // public data, and unregisters itself after it has notified a view.
                        UserInfoCache.getInstance().notifyChange(helper.getCurUserId());
                        UserInfoCache.getInstance().registerObservers(true, new Observer() {
                            @Override
                            public void update(Observable o, Object arg) {
                                SensorsAPI.profile();
                                if (getView() == null) {
                                    return;
                                }
                                getView().onUpdateSensorsPublicData();
                                UserInfoCache.getInstance().registerObservers(false, this);
                            }
                        });
                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable t) {

                    }
                });
            }
        });
    }

    /**
     * 获取年级列表并保存
     */
    @Override
    public void getGradeList() {
        // A null, missing or empty list leaves the stored grade list as it is; otherwise the
        // flattened list from packageData is saved as a JSON string.
        dataServiceApi.getHomeGrade().observeOn(AndroidSchedulers.mainThread()).compose(getView().getBindToLifecycle()).subscribe(new BaseRxObserver<Result<HomeGradeRes>>() {
            @Override
            protected void onSuccess(Result<HomeGradeRes> homeGradeReOutResult) {
                if (homeGradeReOutResult.res == null || homeGradeReOutResult.res.list == null || homeGradeReOutResult.res.list.size() <= 0 || setting == null) {
                    return;
                }
                setting.saveGradeList(GsonUtil.GsonString(packageData(homeGradeReOutResult.res.list)));
            }

            @Override
            protected void onError(ResponeThrowable throwable) {

            }
        });
    }

    /**
     * Flattens schools into one sectioned list: each school with courses becomes a header
     * GradeCourse with itemType 1, followed by its own courses, which are changed in place to
     * itemType 0. Null schools and schools with no courses are dropped; schools A(2), B(0) and
     * C(1) give [A, a1, a2, C, c1].
     */
    private List<GradeCourse> packageData(List<HomeSyncSchool> list) {
        List<GradeCourse> courses = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            HomeSyncSchool school = list.get(i);
            if (school == null || AppUtil.isEmptyColls(school.list)) {
                continue;
            }
            courses.add(new GradeCourse(school.id, school.name, 1));
            for (int j = 0; j < school.list.size(); j++) {
                GradeCourse course = school.list.get(j);
                course.itemType = 0;
                courses.add(course);
            }
        }
        return courses;
    }

    /**
     * Sends a state code to onPrimary: -1 when the request fails, 3 when the response or its
     * payload is null, and the server's state otherwise.
     */
    @Override
    public void primaryUpdate() {
        userServiceApi.primaryUpdate().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(getView().getBindToLifecycle()).subscribe(new BaseRxObserver<Result<UpdateStateEntity>>() {
            @Override
            protected void onError(ResponeThrowable throwable) {
                if (getView() == null){
                    return;
                }
                getView().onPrimary(-1);
            }

            @Override
            protected void onSuccess(Result<UpdateStateEntity> result) {
                if (getView() == null){
                    return;
                }
                if (result == null || result.res == null) {
                    getView().onPrimary(3);
                    return;
                }
                getView().onPrimary(result.res.state);
            }
        });
    }

    /**
     * Posts EvRefreshLive with count*REFRESH_TIME elapsed seconds on each tick and disposes once
     * that reaches leftTime, though the tick that reaches it is still posted. With leftTime 70 it
     * posts 0, 30, 60 and then 90, where it stops; with leftTime 0 it stops on the first tick
     * after posting 0.
     */
    public void startLiveCount(final long leftTime) {
        Logger.i("leftTime: " + leftTime);
        io.reactivex.Observable.interval(REFRESH_TIME, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new io.reactivex.Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // A new start disposes any earlier interval, so each presenter runs at most one
                // live timer.
                disposable();
                disposable = d;
            }

            @Override
            public void onNext(Long count) {
                if (count * REFRESH_TIME >= leftTime) {
                    Logger.i("disposable count");
                    disposable();
                }else {
                    Logger.i("count : " + count * REFRESH_TIME);
                }
                RxBus.getDefault().post(new EvRefreshLive(count * REFRESH_TIME));
            }

            @Override
            public void onError(Throwable e) {
                disposable();
            }

            @Override
            public void onComplete() {
                disposable();
            }
        });
    }

    /**
     * Disposes only a subscription that is still live, so repeated calls from onNext, onError,
     * onComplete and onDestroy have no further effect.
     */
    private void disposable() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * The type code (default -100) and msg are read only for the log. The intent is then passed to
     * logoutLogin; isReceiveLogout is shared with qkSdkBroadCastReceiver, so only the first logout
     * from either receiver reaches the view.
     */
    BroadcastReceiver talBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int code = -100;
            if (intent != null && intent.hasExtra("type")) {
                code = intent.getIntExtra("type", code);
            }
            String message = "logout没有msg这个参数";
            if (intent != null && intent.hasExtra("msg")) {
                message = intent.getStringExtra("msg");
            }
            Logger.i("TalFusion", "logout receive code=" + code + " msg=" + message);
            if (getView() == null || isReceiveLogout) {
                return;
            }
            isReceiveLogout = true;
            getView().logoutLogin(intent);
        }
    };
    /**
     * Chooses by action_type. The open-app action routes protocolUrl from the current tracked
     * activity and opens nothing when there is none; user change fetches the user again; logout is
     * handled like the other receiver; upgrade reports state 0 to onPrimary.
     */
    BroadcastReceiver qkSdkBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String actionType = intent.getStringExtra("action_type");
            Logger.i("QkStudySdk", "actionType=" + actionType);
            if (TextUtils.equals(actionType, "com.garrora.qingke.studycenter.open.app.pro")) {
                Activity currentActivity = MyActivityManager.getInstance().getCurrentActivity();
                String protocolUrl = intent.getStringExtra("protocolUrl");
                if (currentActivity != null) {
                    CyviTecProtocol.protocolGoActivity(currentActivity, protocolUrl, 3, "");
                }
                Logger.i("QkStudySdk", "protocolUrl=" + protocolUrl);
            } else if (TextUtils.equals(actionType, "com.garrora.qingke.studycenter.user.change")) {
                getUserMsg();
            } else if (TextUtils.equals(actionType, "com.garrora.qingke.studycenter.logout")) {
                String message = intent.getStringExtra("msg");
                // The code is read only for logging and is not passed on.
                int code = intent.getIntExtra("code", 0);
                Logger.i("QkStudySdk", "msg=" + message + ",code=" + code);
                if (getView() == null || isReceiveLogout) {
                    return;
                }
                isReceiveLogout = true;
                // Sets type to -100, the same default the other receiver uses, so logoutLogin sees
                // a type extra from either source.
                intent.putExtra("type", -100);
                getView().logoutLogin(intent);
            }else if (TextUtils.equals(actionType, "com.garrora.qingke.studycenter.user.upgrade")) {
                getView().onPrimary(0);
            }

        }
    };

    /**
     * Set by either receiver and never cleared in this class, so logoutLogin runs at most once for
     * each presenter.
     */
    private boolean isReceiveLogout;

    /**
     * With true, it registers the logout receiver through TalAccSdk; with false, it unregisters
     * that receiver from the application context. The study-SDK receiver follows the same flag
     * through QkSdkNoticeUp.
     */
    private void registerTalLogoutBoadcast(boolean register) {
        if (register) {
            TalAccSdk.getInstance().registLogoutBroadcast(talBroadcastReceiver);
        } else {
            QkBaseApplication.getContext().unregisterReceiver(talBroadcastReceiver);
        }
        QkSdkNoticeUp.registerLocalBroadcast(register, qkSdkBroadCastReceiver);
    }

    /**
     * Receivers are removed and the live timer disposed before the base teardown, because the
     * timer is not bound to the view lifecycle.
     */
    @Override
    public void onDestroy() {
        registerTalLogoutBoadcast(false);
        disposable();
        super.onDestroy();
    }

}
