/*
 * Drives the "mine" settings screen. It loads the user profile from UserServiceApi, keeps the last
 * result, can save it to the database, shows a one-time guide overlay and logs out. attachView
 * registers an observer on UserInfoCache and onDestroy unregisters it; each cache notification
 * pushes the cached user to the view. When getMineInfo is called with isUpdateDb true, the view is
 * updated only indirectly: the user is saved, the cache is notified by uid, and the observer
 * delivers the result.
 */
package com.cyvitec.tiku.base.ui.presenter.setting;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.ui.activity.setting.MineActivity;
import com.cyvitec.tiku.base.ui.contract.setting.MineContract;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.aes.AesPhoneUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.db.DbClient;
import com.cyvitec.tiku.lib.db.base.RequestCallBack;
import com.cyvitec.tiku.lib.db.dao.UserDao;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.garrora.qingke.sdklib.som.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

public class MinePresenter extends BaseQkPresenter<MineContract.View, MineActivity> implements MineContract.Presenter {


    @Inject
    UserServiceApi userServiceApi;
    @Inject
    SettingPrefHelper setting;
    @Inject
    GuideOneSettingHelper settingHelper;

    /**
     * Last user returned by getMineInfo. It stays null until a response with a non-null res
     * arrives, and it is exposed through getUser.
     */
    private User mUser;

    @Inject
    public MinePresenter() {
    }

    /**
     * Assumes it is registered only on a UserInfoCache.UserObservable, because of the cast. A null
     * user or a detached view skips the update.
     */
    Observer userInfoObserver = new Observer() {

        @Override
        public void update(Observable o, Object arg) {
            User user = ((UserInfoCache.UserObservable) o).getUser();
            if (user != null && getView() != null) {
                getView().userInfoSuccess(user);
            }
        }
    };

    @Override
    public void attachView(MineContract.View view, MineActivity activity) {
        super.attachView(view, activity);
        // Registered after super.attachView, so a notification that arrives later can find the
        // view through getView.
        registerUserObserver(true);
    }

    public void showGuide(Activity activity) {
        // The click handler below calls setIsShowMineGuide. While this flag reads true, the
        // overlay is not added.
        if(settingHelper.isShowMineGuide()){
            return;
        }
        FrameLayout contentLayout = activity.findViewById(android.R.id.content);
        // Inflated with attachToRoot false, so the addView call below is what places it on top of
        // the content frame.
        View guideLayout = LayoutInflater.from(activity).inflate(R.layout.view_mine_guide, contentLayout, false);
        guideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Reports the tap to the analytics SDK before the guide is dismissed.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                settingHelper.setIsShowMineGuide();
                contentLayout.removeView(v);
            }
        });
        contentLayout.addView(guideLayout);


    }

    @Override
    public void getMineInfo(final boolean isShowDialog, final boolean isUpdateDb) {
        if (isShowDialog) {
            getView().showLoadingDialog();
        }
        // observeOn moves the callbacks to the main thread so the view calls run on the UI thread.
        // The view's lifecycle transformer ties the subscription to the view's lifetime.
        userServiceApi.getUserMsg().observeOn(AndroidSchedulers.mainThread())
                .compose(getView().<Result<User>>getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<User>>() {
                    @Override
                    protected void onError(ResponeThrowable responeThrowable) {
                        // When no dialog was shown, an error is silent.
                        if (isShowDialog) {
                            getView().hideLoadingDialog();
                            getView().showToastMsg("获取信息失败");
                        }

                    }

                    @Override
                    protected void onSuccess(Result<User> user) {
                        if (isShowDialog) {
                            getView().hideLoadingDialog();
                        }
                        // A null res leaves mUser and the stored level unchanged.
                        if (user.res == null) {
                            return;
                        }
                        mUser = user.res;
                        // With isUpdateDb set, the view is not called here. It hears about the
                        // user through userInfoObserver once the database save succeeds.
                        if (isUpdateDb) {
                            updatDbUser(user.res);
                        } else {
                            getView().userInfoSuccess(user.res);
                        }
                        // Stores the level in preferences on every successful response, whichever
                        // path was taken above.
                        setting.setLevel(user.res.level);

                    }
                });


    }

    @Override
    public User getUser() {
        return mUser;
    }

    private void registerUserObserver(boolean isRegister) {
        UserInfoCache.getInstance().registerObservers(isRegister, userInfoObserver);
    }

    private void updatDbUser(final User newUser) {
        // Overwrites phone on the same object that mUser now references. After this call,
        // mUser.phone also holds the encrypted value.
        newUser.phone = AesPhoneUtil.encryptPhone(newUser.phone);
        DbClient.getDao(UserDao.class).saveOrUpdateUser(newUser).setCallback(new RequestCallBack<Void>() {
            @Override
            public void onSuccess(Void data) {
                UserInfoCache.getInstance().notifyChange(newUser.uid);
            }
            // Exceptions and failure codes are ignored, so the cache is not notified and the view
            // gets no update.
            @Override
            public void onException(Throwable e) {

            }
            @Override
            public void onFailed(int code) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the observer that attachView added, so the cache stops calling into this
        // presenter.
        registerUserObserver(false);
    }

    public void logout() {
        // Clears the rule-agreement setting before the logout attempt, whatever its result.
        setting.setIsAgreeRule("");
        getView().showLoadingDialog();
        Logger.i("TalFusion", "logout login state=" + TalAccApiFactory.getTalAccSession().getLoginStatus());
        // Success is reported only when getLoginStatus returns 1 and logout(0) returns true. Every
        // other path falls through to the false result below.
        if (TalAccApiFactory.getTalAccSession().getLoginStatus() == 1) {
            if(TalAccApiFactory.getTalAccSession().logout(0)){
                getView().hideLoadingDialog();
                getView().exitAccountSuccess(true);
                return;
            }
        }
        getView().hideLoadingDialog();
        getView().exitAccountSuccess(false);
    }
}
