/*
 * Presenter for QueAfterPractiseContract.View hosted in a BaseQkActivity; it adds nothing to
 * BaseQkPresenter, and its @Inject constructor lets Dagger create it.
 */
package com.cyvitec.tiku.question.ui.presenter;

import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.question.ui.contract.QueAfterPractiseContract;

import javax.inject.Inject;

public class QueAfterPractisePresenter extends BaseQkPresenter<QueAfterPractiseContract.View, BaseQkActivity> {


    @Inject
    public QueAfterPractisePresenter(){
    }

}
