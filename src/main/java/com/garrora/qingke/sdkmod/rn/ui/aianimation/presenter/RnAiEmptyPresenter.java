/*
 * A presenter with no view or activity type and no behaviour, built through its @Inject
 * constructor.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter;

import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;

import javax.inject.Inject;

public class RnAiEmptyPresenter extends BaseQkPresenter {

    @Inject
    public RnAiEmptyPresenter() {

    }
}
