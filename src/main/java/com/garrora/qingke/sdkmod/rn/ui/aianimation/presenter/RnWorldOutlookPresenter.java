/*
 * Activity-hosted presenter with the same single job as the fragment version: videoComplete posts
 * an EvAiWorldComplete carrying the video id on the default RxBus. It holds no state and does not
 * call the view.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter;

import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.EvAiWorldComplete;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.contract.RnWorldOutlookContract;

import javax.inject.Inject;

public class RnWorldOutlookPresenter extends BaseQkPresenter<RnWorldOutlookContract.View, BaseQkActivity> implements RnWorldOutlookContract.Presenter {

    @Inject
    public RnWorldOutlookPresenter() {

    }

    @Override
    public void videoComplete(int vid) {
        //通知
        RxBus.getDefault().post(new EvAiWorldComplete(vid));
    }
}
