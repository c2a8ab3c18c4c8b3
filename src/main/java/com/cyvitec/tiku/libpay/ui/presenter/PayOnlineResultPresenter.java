/*
 * A presenter for the payment result screen that holds only an injected PayServiceApi, set by
 * PayOnlineResultPresenter_MembersInjector after the empty constructor runs.
 */
package com.cyvitec.tiku.libpay.ui.presenter;

import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.libpay.api.PayServiceApi;
import com.cyvitec.tiku.libpay.ui.contract.PayOnlineResultContract;

import javax.inject.Inject;

public class PayOnlineResultPresenter extends BaseQkPresenter<PayOnlineResultContract.View,BaseQkActivity> implements PayOnlineResultContract.Presenter {
    @Inject
    PayServiceApi payServiceApi;
    @Inject
    public PayOnlineResultPresenter() {

    }
}
