/*
 * Presenter for the empty contract whose host type is Context; it adds no behaviour beyond the
 * base class and the contract.
 */
package com.garrora.qingke.sdkbas.bse.base.presenter.empty;

import android.content.Context;

import com.garrora.qingke.sdkbas.bse.base.contract.empty.EmptyContract;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;

import javax.inject.Inject;

public class EmptyPresenter extends BaseQkPresenter<EmptyContract.View, Context> implements EmptyContract.Presenter {

    @Inject
    public EmptyPresenter() {
    }

}
