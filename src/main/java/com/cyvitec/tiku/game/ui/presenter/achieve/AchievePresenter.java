/*
 * Presents the paged achievement list: it fills a missing user id from the cached user, loads a
 * page from the study service and hands the result to the view. It also formats progress figures
 * as two-colour text and subscribes to home-refresh events on the bus so the view reloads its
 * pager when one arrives. Network and bus subscriptions are bound to the view's lifecycle, so a
 * view must be attached before these methods are called.
 */
package com.cyvitec.tiku.game.ui.presenter.achieve;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.cyvitec.tiku.core.api.CommonServiceApi;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.game.ui.acitivity.achieve.AchievementActivity;
import com.cyvitec.tiku.game.ui.contract.achieve.AchieveContract;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.AchievementRes;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.util.rxbus.EvHomeRefresh;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class AchievePresenter extends BaseQkPresenter<AchieveContract.View, AchievementActivity> implements AchieveContract.Presenter {

    @Inject
    CommonServiceApi commonServiceApi;
    @Inject
    StudyServiceApi studyServiceApi;

    @Inject
    public AchievePresenter() {
    }

    @Override
    public void getAchiveList(String uid, final int skipIndex, final String type,final String fuid) {
        // A null or empty uid falls back to the cached user's id; if no user is cached, the
        // original value is sent as is.
        if (TextUtils.isEmpty(uid)){
            User user = UserInfoCache.getInstance().getUser();
            if (user!=null){
                uid = user.uid;
            }
        }
        getView().showLoadingDialog();
        // skipIndex is a page number, not an offset: page 2 becomes offset 40 with a page size of
        // 20.
        studyServiceApi.getAchiveList(uid,fuid,type,skipIndex*20,20)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<AchievementRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showNetErrView();
                        getView().showToastMsg(throwable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<AchievementRes> result) {
                        getView().hideLoadingDialog();
                        // A null result or body only dismisses the dialog; refreshComplete and
                        // onAchieveSuccess are not called on this path.
                        if (result == null || result.res == null){
                            return;
                        }
                        getView().refreshComplete();
                        // The page number goes along so the view receives which page the data
                        // belongs to.
                        getView().onAchieveSuccess(skipIndex,result.res);
                    }
                });
    }

    @Override
    public SpannableStringBuilder getPrograssText(int progress, int alltimes) {
        // For progress 3 of 10 the text reads "3/10", with "3" in the default colour and "/10" in
        // the given colour.
        SpannableStringBuilder allSp = new SpannableStringBuilder();
        allSp.append(String.valueOf(progress));
        SpannableString span = new SpannableString("/"+alltimes);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps any text inserted at either edge of the span outside the
        // colour.
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#340000")), 0,  span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        allSp.append(span);
        return allSp;
    }

    @Override
    @SuppressLint("CheckResult")
    public void registerListener() {
        // Each call adds another subscription, which lasts until the view's lifecycle binding ends
        // it.
        RxBus.getDefault()
                .toObserverable(EvHomeRefresh.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new Consumer<EvHomeRefresh>() {
                    @Override
                    public void accept(EvHomeRefresh evHomeRefresh) throws Exception {
                        // An event can arrive once no view is attached, so a null view is ignored.
                        if (getView()==null){
                            return;
                        }
                        getView().refreshPager();
                    }
                });

    }
}
