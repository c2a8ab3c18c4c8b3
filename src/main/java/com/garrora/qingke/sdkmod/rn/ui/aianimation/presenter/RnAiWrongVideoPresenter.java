/*
 * Fragment-hosted presenter whose only work is to broadcast that a video finished. It has no state
 * and never touches the view; listeners learn of completion through the default RxBus.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter;

import com.garrora.qingke.sdkbas.bse.base.fragment.BaseQkFragment;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.EvAiWorldComplete;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.contract.RnWorldOutlookContract;

import javax.inject.Inject;

/**
 * 唯一个矫正视频
 */

public class RnAiWrongVideoPresenter extends BaseQkPresenter<RnWorldOutlookContract.View, BaseQkFragment> implements RnWorldOutlookContract.Presenter {

    @Inject
    public RnAiWrongVideoPresenter() {

    }

    /**
     * Wraps the given video id in an EvAiWorldComplete event and posts it on the default RxBus to
     * whoever subscribes.
     */
    @Override
    public void videoComplete(int vid) {

        //通知
        RxBus.getDefault().post(new EvAiWorldComplete(vid));
    }
}
