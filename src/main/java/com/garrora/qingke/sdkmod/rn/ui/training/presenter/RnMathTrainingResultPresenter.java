/*
 * Presenter for the training result screen with no behavior of its own: onFinsh only defers to
 * BaseQkPresenter, and the empty inject-annotated constructor lets
 * RnMathTrainingResultPresenter_Factory build it.
 */
package com.garrora.qingke.sdkmod.rn.ui.training.presenter;

import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdkmod.rn.ui.training.activity.RnMathTrainingResultActivity;
import com.garrora.qingke.sdkmod.rn.ui.training.contract.RnMathTrainingResultContract;

import javax.inject.Inject;

public class RnMathTrainingResultPresenter extends BaseQkPresenter<RnMathTrainingResultContract.View, RnMathTrainingResultActivity> implements RnMathTrainingResultContract.Presenter {

    @Inject
    public RnMathTrainingResultPresenter() {
    }

    @Override
    public void onFinsh() {
        super.onFinsh();
    }
}
