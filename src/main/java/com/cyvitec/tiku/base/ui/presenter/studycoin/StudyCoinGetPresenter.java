/*
 * Drives the coin-reward dialog. Two helpers start looping view animations, and getStudyCoin asks
 * the API to add coins for the cached current user and passes the reply to the view.
 * OverShootInterpolator is a stateful curve. The animation helpers do not touch the view contract,
 * while getStudyCoin goes through getView() and so needs attachView first.
 */
package com.cyvitec.tiku.base.ui.presenter.studycoin;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.cyvitec.tiku.base.ui.activity.studycoin.dialog.StudyCoinGetActivity;
import com.cyvitec.tiku.base.ui.contract.studycoin.StudyCoinGetContract;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.newentity.HomePowerRes;

import javax.inject.Inject;

public class StudyCoinGetPresenter extends BaseQkPresenter<StudyCoinGetContract.View, StudyCoinGetActivity> implements StudyCoinGetContract.Presenter{

    @Inject
    UserServiceApi userServiceApi;

    @Inject
    public StudyCoinGetPresenter() {
    }

    /**
     * Pulses the view about its centre from 80% to full size over 800 ms and back again, repeating
     * until cleared, so one in-and-out cycle takes 1.6 s. A null view is ignored.
     */
    public void startOpenBtnScaleAnim(View view) {
        if (view == null) {
            return;
        }
        // Passing true makes the set's interpolator apply to the animations it holds.
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(800);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        set.addAnimation(scaleAnimation);
        view.startAnimation(set);
    }

    /**
     * Unlike startOpenBtnScaleAnim there is no null check, so the caller must pass a real
     * ImageView. It spins a full turn about its centre every 8 s at constant speed, endlessly.
     * clearAnimation runs first so any animation already on the view is replaced.
     */
    public void startRotateAnim(ImageView ivRotate) {
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        rotateAnimation.setDuration(8000);//设置动画持续时间
        rotateAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
        rotateAnimation.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        rotateAnimation.setStartOffset(10);//执行前的等待时间
        ivRotate.clearAnimation();
        ivRotate.setAnimation(rotateAnimation);
    }

    @Deprecated
    @Override
    public void getStudyCoin(boolean isShowLoading) {
        // The user id is read from UserInfoCache at call time, so it is whichever user is current
        // then. A reply with null res only hides the dialog.
        userServiceApi.addPower(UserInfoCache.getInstance().getCurrUid(), "")
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<HomePowerRes>>() {
                    @Override
                    protected void onError(ResponeThrowable error) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(error.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<HomePowerRes> res) {
                        getView().hideLoadingDialog();
                        if (res.res != null) {
                            getView().coinSuccess(res.res);
                        }
                    }
                });
    }



    /**
     * Each instance keeps its own x, so what it returns depends on how many times getInterpolation
     * has already been called.
     */
    public static class OverShootInterpolator implements Interpolator {

        private float tension;

        /**
         * scale becomes the starting x. With scale 1, the first call moves x to 0 and returns 1.
         * The second call moves x to -1 and returns (-1)²·(-(t+1)+t)+1 = 0 for any tension t.
         */
        public OverShootInterpolator(float tension,float scale) {
            this.tension = tension;
            this.x =  scale;
        }

        private float x;

        // Steps the stored x on every call; the input value is not used.
        @Override
        public float getInterpolation(float input) {
            this.x = (float) (this.x-1.0);
            return this.x * this.x * ((this.tension + 1) * this.x + this.tension) + 1;
        }
    }
}
