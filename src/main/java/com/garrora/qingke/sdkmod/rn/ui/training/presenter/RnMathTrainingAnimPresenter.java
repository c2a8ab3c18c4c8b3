/*
 * Presenter for the training animation screen that adds no behavior of its own: attachView and
 * onFinsh only pass through to BaseQkPresenter, which holds the view and the activity.
 */
package com.garrora.qingke.sdkmod.rn.ui.training.presenter;

import android.annotation.SuppressLint;

import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdkmod.rn.ui.training.activity.RnMathTrainingAnimActivity;
import com.garrora.qingke.sdkmod.rn.ui.training.contract.RnMathTrainingAnimContract;

import javax.inject.Inject;

public class RnMathTrainingAnimPresenter extends BaseQkPresenter<RnMathTrainingAnimContract.View, RnMathTrainingAnimActivity> implements RnMathTrainingAnimContract.Presenter {



    /**
     * The empty inject-annotated constructor is what RnMathTrainingAnimPresenter_Factory calls to
     * create instances.
     */
    @Inject
    public RnMathTrainingAnimPresenter() {
    }



    @SuppressLint("CheckResult")
    @Override
    public void attachView(RnMathTrainingAnimContract.View view, RnMathTrainingAnimActivity activity) {
        super.attachView(view, activity);
    }


    @Override
    public void onFinsh() {
        super.onFinsh();
    }
}
