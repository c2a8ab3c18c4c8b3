/*
 * Presenter for the boss challenge's preparatory screen, tied to the common view contract, adding
 * nothing beyond BaseQkPresenter and built through its empty injectable constructor.
 */
package com.garrora.qingke.sdkmod.nat.presenter.mathpra.chall;

import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.base.contract.CommonContract;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;

import javax.inject.Inject;

public class NatChallBossPrePresenter extends BaseQkPresenter<CommonContract.View, BaseQkActivity> implements CommonContract.Presenter {

    @Inject
    public NatChallBossPrePresenter() {
    }

}
