/*
 * Presenter for the common contract's view, accepting any host object; it adds nothing to the
 * base.
 */
package com.garrora.qingke.sdkbas.bse.base.presenter;

import com.garrora.qingke.sdkbas.bse.base.contract.CommonContract;

import javax.inject.Inject;

public class CommonePresenter extends BaseQkPresenter<CommonContract.View, Object>{

    @Inject
    public CommonePresenter() {
    }

}
