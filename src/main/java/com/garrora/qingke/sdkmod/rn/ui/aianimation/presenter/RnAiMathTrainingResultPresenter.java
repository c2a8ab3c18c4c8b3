/*
 * Presenter for the training result screen that adds nothing to BaseQkPresenter; it only fixes the
 * contract's view type and the activity type, and is built through its injectable constructor.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter;

import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.activity.RnAiTrainingResultActivity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.contract.RnAiMathTrainingResultContract;

import javax.inject.Inject;

public class RnAiMathTrainingResultPresenter extends BaseQkPresenter<RnAiMathTrainingResultContract.View, RnAiTrainingResultActivity>
        implements RnAiMathTrainingResultContract.Presenter {

    @Inject
    public RnAiMathTrainingResultPresenter() {

    }
}
