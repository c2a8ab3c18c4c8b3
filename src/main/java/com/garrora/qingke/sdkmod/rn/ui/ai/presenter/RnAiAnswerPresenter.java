/*
 * Presenter for RnAiAnswerActivity that has no logic of its own yet.
 */
package com.garrora.qingke.sdkmod.rn.ui.ai.presenter;

import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdkmod.rn.ui.ai.contract.RnAiAnswerContract;

import javax.inject.Inject;

public class RnAiAnswerPresenter extends BaseQkPresenter<RnAiAnswerContract.View, BaseQkActivity> {


    @Inject
    public RnAiAnswerPresenter() {
    }
}
