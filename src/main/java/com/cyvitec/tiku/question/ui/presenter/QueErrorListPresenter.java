/*
 * Presenter for ErrorQueListContract.View hosted in a BaseQkActivity; it adds nothing to
 * BaseQkPresenter, and Dagger builds it through the @Inject constructor.
 */
package com.cyvitec.tiku.question.ui.presenter;

import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.question.ui.contract.ErrorQueListContract;

import javax.inject.Inject;

public class QueErrorListPresenter extends BaseQkPresenter<ErrorQueListContract.View, BaseQkActivity>{

    @Inject
    public QueErrorListPresenter(){
    }

}
